/*
 * Wraps a ViewPager2 and shares drags between its first child and its ancestors, taking the
 * gesture itself when that child cannot scroll any further. A down event stops ancestors from
 * intercepting. After the slop, a drag across the pager's axis lets them intercept again. A drag
 * along the axis keeps them out only while the first child can still scroll that way; otherwise it
 * lets them in and intercepts. onFinishInflate must run first to set the slop and find the pager,
 * which here only supplies the orientation.
 */
package com.ex.videosdk.ui.view

import android.content.Context
import android.view.MotionEvent
import android.view.View
import android.view.ViewConfiguration
import android.widget.FrameLayout

import androidx.viewpager2.widget.ViewPager2

import kotlin.math.absoluteValue

//当需要设置子视图和父视图同时接收滑动事件的时候
class EnableNestedScrollableHost : FrameLayout {

    constructor(context: Context) : super(context)

    private var touchSlop = 0
    private var initialX = 0f
    private var initialY = 0f
    private var parentViewPager: ViewPager2? = null


    /**
     * 增加是否抱着事件的方法，如果没有抱着事件，就放开Viewpager2的焦点
     */

    private fun handleInterceptTouchEvent(ev: MotionEvent): Boolean {
        val parentViewPager = parentViewPager ?: return false

        // Get the parent ViewPager2 orientation
        val orientation = parentViewPager.orientation

        if (ev.action == MotionEvent.ACTION_DOWN) {
            initialX = ev.x
            initialY = ev.y
            parent.requestDisallowInterceptTouchEvent(true)
        } else if (ev.action == MotionEvent.ACTION_MOVE) {
            val dx = ev.x - initialX
            val dy = ev.y - initialY
            val isVpHorizontal = orientation == ViewPager2.ORIENTATION_HORIZONTAL

            // assuming ViewPager2 touch-slop is 2x touch-slop of child
            val scaledDx = dx.absoluteValue * if (isVpHorizontal) .5f else 1f
            val scaledDy = dy.absoluteValue * if (isVpHorizontal) 1f else .5f

            if (scaledDx > touchSlop || scaledDy > touchSlop) {
                if (isVpHorizontal == (scaledDy > scaledDx)) {
                    // Gesture is perpendicular, allow all parents to intercept
                    parent.requestDisallowInterceptTouchEvent(false)
                } else {

                    // 如果子视图不能继续滑动，就交给父类处理
                    if (!canChildScroll(orientation, if (isVpHorizontal) dx else dy)) {
                        parent.requestDisallowInterceptTouchEvent(false)
                        // Returning true makes onInterceptTouchEvent intercept, so the children
                        // receive a cancel and later events in the gesture go to this host.
                        return true

                    } else {
                        // Gesture is parallel, child can still scroll in that direction
                        parent.requestDisallowInterceptTouchEvent(true)
                    }
                }
            }
        }
        return false
    }

    private fun canChildScroll(orientation: Int, delta: Float): Boolean {
        // Finger motion and content motion have opposite signs, so dx -20.7 becomes 20 and asks
        // whether content can scroll toward its end. 0 and 1 are ViewPager2's horizontal and
        // vertical constants. The child checked is at index 0, which need not be the pager found
        // at inflation.
        val direction = -delta.toInt()
        return when (orientation) {
            0 -> getChildAt(0).canScrollHorizontally(direction)
            1 -> getChildAt(0).canScrollVertically(direction)
            else -> throw IllegalArgumentException()
        }
    }

    override fun onInterceptTouchEvent(ev: MotionEvent): Boolean {
        return handleInterceptTouchEvent(ev)
    }

    public override fun onFinishInflate() {
        super.onFinishInflate()
        touchSlop = ViewConfiguration.get(context).scaledTouchSlop
        var child = 0

        while (child < childCount) {
            val view = getChildAt(child)
            if (view is ViewPager2) {
                parentViewPager = view
                break
            }
            ++child
        }

        parentViewPager
                ?: throw IllegalStateException("The root child of ViewPager2Container must contains a ViewPager2")


    }
}
