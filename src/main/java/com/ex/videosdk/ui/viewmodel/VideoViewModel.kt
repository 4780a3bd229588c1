package com.ex.videosdk.ui.viewmodel

import com.ex.videosdk.base.viewmodel.BaseViewModel

/**
 * The view model of its screens; they keep no state of their own in it.
 */
class VideoViewModel : BaseViewModel()
