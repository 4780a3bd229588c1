package com.ex.videosdk.refresh

import android.content.Context
import android.util.AttributeSet

/**
 * The SDK's name for SmartRefreshLayout (io.github.scwang90 refresh-layout-kernel).
 */
open class SmartRefreshLayout @JvmOverloads constructor(context: Context, attrs: AttributeSet? = null) :
    com.scwang.smart.refresh.layout.SmartRefreshLayout(context, attrs)
