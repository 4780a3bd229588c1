/*
 * Spreads equal gaps across a grid by giving each column a share of the spacing on its left and
 * right. The right inset of one column and the left inset of the next always add up to spacing,
 * even after integer division. With spanCount of zero or less, fixed insets are used instead.
 */
package com.ex.videosdk.ui.adapter

import android.graphics.Rect
import android.view.View
import androidx.recyclerview.widget.RecyclerView

class GridSpacingItemDecoration(var spanCount: Int, var spacing: Int, var includeEdge: Boolean) :
    RecyclerView.ItemDecoration() {
    override fun getItemOffsets(
        outRect: Rect,
        view: View,
        parent: RecyclerView,
        state: RecyclerView.State
    ) {
        val position = parent.getChildAdapterPosition(view)
        var column = if (spanCount > 0) position % spanCount else position
        if (includeEdge) {
            if (spanCount > 0) {
                // With spanCount 3 and spacing 30, columns 0, 1 and 2 get left/right 30/10, 20/20
                // and 10/30, so the outer edges and the inner gaps are all 30.
                outRect.left = spacing - column * spacing / spanCount
                outRect.right = (column + 1) * spacing / spanCount
            } else {
                outRect.left = spacing
                outRect.right = spacing
            }
            if (position < spanCount) {
                outRect.top = spacing
            }
            outRect.bottom = spacing
        } else {
            if (spanCount > 0) {
                // Without edges, the same grid gives 0/20, 10/10 and 20/0, so inner gaps stay 30
                // and the outer edges get nothing.
                outRect.left = column * spacing / spanCount
                outRect.right = spacing - (column + 1) * spacing / spanCount
            } else {
                outRect.left = 0
                outRect.right = 0
            }
            if (position >= spanCount) {
                outRect.top = spacing
            }
        }
    }

}
