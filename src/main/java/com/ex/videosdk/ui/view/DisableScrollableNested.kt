/*
 * Lets a configurable layout decide, on each move, whether its parent may take the gesture, while
 * always passing the event on to its own children. The mode is read once at construction from a
 * styled attribute and is 0 when the attribute or the attribute set is absent. Bit 1 keeps the
 * parent out unless horizontal travel beats vertical by more than 500 px; bit 2 does the same with
 * the axes swapped. While the shared scroll lock is set, as CustomSeekBar does during a drag, the
 * parent is kept out on every event.
 */
package com.ex.videosdk.ui.view

import android.content.Context
import android.util.AttributeSet
import android.view.MotionEvent
import android.view.ViewGroup
import android.widget.LinearLayout

import com.ex.videosdk.R
import com.ex.videosdk.base.SharedViewModels

import kotlin.math.abs

//可控制滑动禁止方向
class DisableScrollableNested : LinearLayout {
    //是否禁止左右滑动 1 禁止左右滑动 2禁止上下滑动，和值3不需要设置
    private var mSideModel = 0

    //初始时的x坐标
    var mInitialTouchX = -1f

    //初始时的y坐标
    var mInitialTouchY = -1f

    //按下时置为true
    var splitFlag = false


    @JvmOverloads
    constructor(context: @JvmSuppressWildcards Context, attrs: @JvmSuppressWildcards AttributeSet? = null, defStyleAttr: @JvmSuppressWildcards Int = ViewGroup.LayoutParams.MATCH_PARENT) : super(context, attrs, defStyleAttr) {
        init(attrs, defStyleAttr)
    }

    private fun init(attrs: AttributeSet?, defStyleAttr: Int) {
        val a = if (attrs != null) context.theme
                .obtainStyledAttributes(
                        attrs,
                        R.styleable.SrlCustomViewPage2Nested, defStyleAttr, 0) else return
        try {
            // With the default 0, move events trigger no parent calls, so only the lock branch and
            // down recording have any effect.
            mSideModel = a.getInteger(R.styleable.SrlCustomViewPage2Nested_custom_forbid_slide_mode, 0)
        } finally {
            a.recycle()
        }
    }

    override fun dispatchTouchEvent(ev: MotionEvent?): Boolean {
        ev?.let {
            if (!SharedViewModels.appViewModel.isDisableScroll) {
                if (ev.action == MotionEvent.ACTION_DOWN) {
                    mInitialTouchX = ev.x
                    mInitialTouchY = ev.y
                    //按下时记录坐标
                    splitFlag = true
                } else if (ev.action == MotionEvent.ACTION_MOVE) {
                    var dx = 0f
                    var dy = 0f
                    //设置了禁止模式时才计算位移
                    if (mSideModel and 3 > 0) {
                        dx = abs(ev.x - mInitialTouchX)
                        dy = abs(ev.y - mInitialTouchY)
                    }

                    //控制父类是否可以接受子类的移动事件，true即为不接收
                    if (mSideModel and 1 == 1) {
                        // Example with mode 1: dx 600, dy 50 gives 50 > 100, which is false, so
                        // the parent may intercept; dx 300, dy 10 gives 10 > -200, so the parent
                        // stays out.
                        if (dy > dx-500) {
                            parent.requestDisallowInterceptTouchEvent(true)
                        } else {
                            parent.requestDisallowInterceptTouchEvent(false)
                        }
                    }
                    // With mode 3 both checks run, and this second call decides the outcome.
                    if (mSideModel and 2 == 2) {
                        if (dx > dy-500) {
                            parent.requestDisallowInterceptTouchEvent(true)
                        } else {
                            parent.requestDisallowInterceptTouchEvent(false)
                        }
                    }
                }
            } else {
                parent.requestDisallowInterceptTouchEvent(true)
                return super.dispatchTouchEvent(ev)
            }
        }



        return super.dispatchTouchEvent(ev)
    }

}
