package com.ex.videosdk.base

import com.ex.videosdk.ui.viewmodel.AppViewModel
import com.ex.videosdk.ui.viewmodel.EventViewModel

/**
 * Read on each access, so a second initialize (the plugin's store) is seen; throws if initialize
 * has not yet run.
 */
val appViewModel: AppViewModel get() = BCApplication.appViewModelInstance

val eventViewModel: EventViewModel get() = BCApplication.eventViewModelInstance

/**
 * The shared view models, for callers that name the holder.
 */
object SharedViewModels {
    @get:JvmName("appViewModelValue")
    val appViewModel: AppViewModel get() = BCApplication.appViewModelInstance

    @get:JvmName("eventViewModelValue")
    val eventViewModel: EventViewModel get() = BCApplication.eventViewModelInstance

    fun getAppViewModel() = BCApplication.appViewModelInstance

    fun getEventViewModel() = BCApplication.eventViewModelInstance
}
