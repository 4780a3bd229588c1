/*
 * Wraps a ViewPager2 and decides which ancestor may claim a drag, but never intercepts touches
 * itself. The first event of each gesture stops ancestors from intercepting. Once the finger
 * passes the touch slop, a drag across the pager's axis lets them intercept again, and a drag
 * along it keeps them out. onFinishInflate must run before any touch arrives, because it supplies
 * both the slop and the pager; without the pager every touch is ignored.
 */
package com.ex.videosdk.ui.view

import android.content.Context
import android.view.MotionEvent
import android.view.View
import android.view.ViewConfiguration
import android.widget.FrameLayout

import androidx.viewpager2.widget.ViewPager2

import kotlin.math.absoluteValue

//不允许子&父视图同时接收滑动事件
class DisableNestedScrollableHost : FrameLayout {

    constructor(context: Context) : super(context)

    /**
     * Zero until onFinishInflate reads the system slop in pixels.
     */
    private var touchSlop = 0
    private var initialX = 0f
    private var initialY = 0f
    private var parentViewPager: ViewPager2? = null


    /**
     * 根据滑动方向决定是否允许父视图拦截事件，本身不拦截
     */

    private fun handleInterceptTouchEvent(ev: MotionEvent): Boolean {
        val parentViewPager = parentViewPager ?: return false

        // Get the parent ViewPager2 orientation
        val orientation = parentViewPager.orientation

        if (ev.action == MotionEvent.ACTION_DOWN) {
            initialX = ev.x
            initialY = ev.y
            //按下时先阻止父视图拦截事件
            parent.requestDisallowInterceptTouchEvent(true)
        } else if (ev.action == MotionEvent.ACTION_MOVE) {
            val dx = ev.x - initialX
            val dy = ev.y - initialY
            val isVpHorizontal = orientation == ViewPager2.ORIENTATION_HORIZONTAL

            val scaledDx = dx.absoluteValue
            val scaledDy = dy.absoluteValue
            if (scaledDx > touchSlop || scaledDy > touchSlop) {
                // Example with a horizontal pager and slop 8: dx 30, dy 5 makes the right side
                // false, which differs from true, so ancestors stay blocked; dx 5, dy 30 makes
                // true == true and lets them intercept.
                if (isVpHorizontal == (scaledDy > scaledDx)) {
                    // Gesture is perpendicular, allow all parents to intercept
                    parent.requestDisallowInterceptTouchEvent(false)
                } else {
                    // 手势与ViewPager2方向一致，阻止父视图拦截
                    parent.requestDisallowInterceptTouchEvent(true)
                }
            }
        }
        return false
    }

    override fun onInterceptTouchEvent(ev: MotionEvent): Boolean {
        handleInterceptTouchEvent(ev)
        return false
    }

    //丢弃横向未消费的滑动距离
    override fun onNestedScroll(target: View, dxConsumed: Int, dyConsumed: Int, dxUnconsumed: Int, dyUnconsumed: Int) {
        // Passing 0 means ancestors never receive this host's unconsumed horizontal distance;
        // vertical leftover passes through unchanged.
        super.onNestedScroll(target, dxConsumed, dyConsumed, 0, dyUnconsumed)
    }

    // 横向嵌套滑动时直接接受
    override fun onStartNestedScroll(child: View, target: View, nestedScrollAxes: Int): Boolean {
        // Only a mask that is exactly the horizontal axis is accepted here; any mask that includes
        // the vertical bit falls to the default handling.
        return if (SCROLL_AXIS_HORIZONTAL == nestedScrollAxes) {
            true
        } else super.onStartNestedScroll(child, target, nestedScrollAxes)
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

        // The first ViewPager2 among the direct children wins; if there is none, inflation fails
        // with IllegalStateException.
        parentViewPager
            ?: throw IllegalStateException("The root child of ViewPager2Container must contains a ViewPager2")


    }
}
