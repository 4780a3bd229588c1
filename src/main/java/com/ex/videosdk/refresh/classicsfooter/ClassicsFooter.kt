package com.ex.videosdk.refresh.classicsfooter

import android.content.Context
import android.util.AttributeSet

/**
 * The SDK's name for SmartRefreshLayout's classic footer (refresh-footer-classics).
 */
class ClassicsFooter @JvmOverloads constructor(context: Context, attrs: AttributeSet? = null) :
    com.scwang.smart.refresh.footer.ClassicsFooter(context, attrs)
