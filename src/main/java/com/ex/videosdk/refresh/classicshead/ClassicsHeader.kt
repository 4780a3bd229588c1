package com.ex.videosdk.refresh.classicshead

import android.content.Context
import android.util.AttributeSet

/**
 * The SDK's name for SmartRefreshLayout's classic header (refresh-header-classics).
 */
class ClassicsHeader @JvmOverloads constructor(context: Context, attrs: AttributeSet? = null) :
    com.scwang.smart.refresh.header.ClassicsHeader(context, attrs)
