/*
 * Bottom popup whose body is either a ready view or a layout resource that is inflated when
 * content is added. addInnerContent inflates the layout only for a positive layout id, adds the
 * result to bottomPopupContainer, then passes it to the optional listener, so setListener must
 * come before content is added.
 */
package com.ex.videosdk.veiw.xpop

import android.annotation.SuppressLint
import android.content.Context
import android.view.LayoutInflater
import android.view.View
import com.ex.videosdk.veiw.xpop.core.BottomPopupView

@SuppressLint("ViewConstructor")
class BottomPopupViewEx: BottomPopupView {
    private var mImplLayoutId = 0
    var contentView: View? = null
    private var listener: OnContentAddedListener? = null

    constructor(context: Context, contentView: View?) : super(context){
        this.contentView = contentView
    }

    /**
     * Chains with a null view, so contentView stays null until addInnerContent inflates the
     * layout.
     */
    constructor(context: Context, implLayoutId: Int) : this(context, null) {
        mImplLayoutId = implLayoutId
    }

    override fun getImplLayoutId(): Int {
        return mImplLayoutId
    }

    override fun addInnerContent() {
        if (mImplLayoutId > 0){
            // Inflated with attachToRoot false, so the view is added to the container only once,
            // by the addView below.
            contentView = LayoutInflater.from(context).inflate(implLayoutId, bottomPopupContainer, false)
        }
        bottomPopupContainer.addView(contentView)
        // With no view or no listener set, the callback is skipped.
        contentView?.let { listener?.onContentAdded(it) }
    }

    fun setListener(listener: OnContentAddedListener) {
        this.listener = listener
    }

    fun interface OnContentAddedListener {
        fun onContentAdded(view: View)
    }
}
