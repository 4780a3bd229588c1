package com.ex.videosdk.base

import com.ex.videosdk.ui.viewmodel.AppViewModel
import com.ex.videosdk.ui.viewmodel.EventViewModel

/**
 * Cached on first read, which throws if initialize has not yet run.
 */
val appViewModel: AppViewModel by lazy { BCApplication.appViewModelInstance }

val eventViewModel: EventViewModel by lazy { BCApplication.eventViewModelInstance }
