package com.ex.videosdk.ui.view

import android.content.Context
import android.util.AttributeSet
import android.view.MotionEvent

import androidx.appcompat.widget.AppCompatSeekBar

import com.ex.videosdk.base.SharedViewModels

class CustomSeekBar : AppCompatSeekBar {
    constructor(context: Context) : this(context, null)
    constructor(context: Context, attrs: AttributeSet?) : this(context, attrs, androidx.appcompat.R.attr.seekBarStyle)
    constructor(context: Context, attrs:  AttributeSet?, defStyleAttr: Int):super(context,attrs,defStyleAttr)

    /**
     * Re-claims the gesture on every event so an ancestor pager cannot take over mid-drag; the
     * shared scroll lock stays set until ACTION_UP or ACTION_CANCEL arrives.
     */
    override fun dispatchTouchEvent(event: MotionEvent?): Boolean {
        // 设置不允许父类拦截事件
        parent.requestDisallowInterceptTouchEvent(true)
        // 拖动期间禁止页面滑动，手指松开或手势取消时恢复
        event?.let {
            SharedViewModels.appViewModel.isDisableScroll =
                it.action != MotionEvent.ACTION_UP && it.action != MotionEvent.ACTION_CANCEL
        }

        return super.dispatchTouchEvent(event)
    }
}
