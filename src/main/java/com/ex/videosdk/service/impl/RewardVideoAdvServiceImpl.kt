/*
 * Runs a host-started reward video in steps. First it gets the SDK config, cached or fetched. Then
 * it creates the last-episode reward task and loads and shows the ad through
 * RewardVideoAdvAdapterService. After a rewarded ad closes, the server checks the task and the
 * unlocked episodes reach the listener. Only one ad is kept, and every outcome goes to the
 * listener set by setOnRewardVideoAdvListener; without one, outcomes are dropped.
 */
package com.ex.videosdk.service.impl

import advlistener.RewardVideoAdvListener
import advservice.RewardVideoAdvService
import android.app.Activity
import com.ex.videosdk.BCVideoSDK
import com.ex.videosdk.BCVideoSDKApi
import com.ex.videosdk.R
import com.ex.videosdk.base.BCApplication
import com.ex.videosdk.bean.SDKConfig
import com.ex.videosdk.domain.dto.RewardVideoAdvInitConfig
import com.ex.videosdk.service.Error
import com.ex.videosdk.service.listener.OnApiCallbackListener
import com.ex.videosdk.service.listener.OnCallbackListener
import com.ex.videosdk.service.listener.open.OnRewardVideoAdvListener
import com.talledor.common.network.base.AppException
import request.RequestException

/**
 * The reward video the host starts for a video (BCVideoSDK.startRewardVideo): a reward task on the
 * server, the ad through the host's ad network, then the task verified by the server; each step is
 * told to the OnRewardVideoAdvListener.
 */
class RewardVideoAdvServiceImpl {

    private var listener: OnRewardVideoAdvListener? = null

    private val adapterService = RewardVideoAdvAdapterService().apply {
        // The ad strategy is read once, when this object is made, so a later change is not seen by
        // this instance.
        setAdvStrategy(if (BCVideoSDK.getInstance().advStrategy == 2) SecondaryAdvStrategy() else DefaultAdvStrategy2())
    }

    /**
     * The ad of the latest task; it is destroyed when a new task starts, so the old ad's events
     * stop.
     */
    private var advService: RewardVideoAdvService? = null

    fun setOnRewardVideoAdvListener(listener: OnRewardVideoAdvListener) {
        this.listener = listener
    }

    fun startRewardVideo(activity: Activity, videoId: Int, extra: String) {
        val config = BCApplication.appViewModelInstance.config.value
        if (config != null) {
            createTask(activity, videoId, extra, config)
            return
        }
        // The SDK config (and with it the login) is fetched first when no screen has yet.
        try {
            // Failure arrives two ways: as an AppException through onError, or as a
            // RequestException thrown by the call.
            BCVideoSDKApi.instance.getSDKConfig(object : OnApiCallbackListener<SDKConfig> {
                override fun onSuccess(data: SDKConfig) {
                    createTask(activity, videoId, extra, data)
                }

                override fun onError(e: AppException) {
                    listener?.onError(Error(e.errCode, e.errorMsg))
                }
            })
        } catch (e: RequestException) {
            listener?.onError(Error(e.code, e.message))
        }
    }

    private fun createTask(activity: Activity, videoId: Int, extra: String, config: SDKConfig) {
        val api = BCApplication.gApiViewModelInstance
        api.motivationCreateLastEpisodeTask(videoId, 0, { task ->
            if (task.is_unlock == 1) {
                // An already unlocked task skips the ad; onUnlock gets no episode list.
                listener?.onUnlock(null)
                return@motivationCreateLastEpisodeTask
            }
            // Without a task id, the flow stops and the listener hears nothing.
            val taskId = task.task_id ?: return@motivationCreateLastEpisodeTask
            advService?.destroy()
            // A fresh config is made for each task, so the ad loads with this call's activity and
            // extra data.
            adapterService.initConfig(RewardVideoAdvInitConfig(config, activity, extra))
            adapterService.requestAdv(BCVideoSDK.getInstance().userId, taskId, object : OnCallbackListener<RewardVideoAdvService> {
                override fun onSuccess(data: RewardVideoAdvService) {
                    advService = data
                    // The listener is set inside onSuccess, before the adapter sends the ecpm and
                    // asks the host to show the ad, so neither is missed.
                    data.setAdvListener(TaskAdvListener(activity, taskId, data))
                }

                override fun onError(e: RequestException?) {
                    // A null exception is reported with code 0.
                    listener?.onError(Error(e?.code ?: 0, e?.message))
                }
            })
        }, { e ->
            listener?.onError(Error(e.errCode, e.errorMsg))
        })
    }

    /**
     * Passes the ad's events on, sends its ecpm for the task, and has the task verified once the ad
     * that gave its reward is closed.
     */
    private inner class TaskAdvListener(
        private val activity: Activity,
        private val taskId: String,
        private val service: RewardVideoAdvService
    ) : RewardVideoAdvListener {

        private var ecpm = 0
        private var rewarded = false

        override fun onEcpmLevel(ecpmLevel: Int) {
            ecpm = ecpmLevel
            // Sends the ecpm for the task. mediumAdPlatform must be numeric, or toInt throws. The
            // results of the call are ignored.
            BCApplication.gApiViewModelInstance.updateMotivationEcpm(
                taskId, ecpmLevel, service.mediumAdPlatform.toInt(), 5, {}, {})
        }

        override fun onADShow() {
            listener?.onShow()
            // The exposure carries the ecpm from onEcpmLevel, which the adapter sends before the
            // show.
            listener?.onExposure(ecpm)
        }

        override fun onReward(info: Map<*, *>, ecpm: Int) {
            rewarded = true
            listener?.onReward(info, ecpm)
        }

        /**
         * The close always reaches the listener, but only a rewarded ad has its task checked,
         * using the close's ecpm. State 1 delivers the unlocked episodes; any other state is
         * reported as an error, with the state as its code.
         */
        override fun onADClose(ecpm: Int) {
            listener?.onClose(ecpm)
            if (!rewarded) {
                return
            }
            BCApplication.gApiViewModelInstance.motivationCheckTask(taskId, ecpm, 10, { check ->
                if (check.state == 1) {
                    listener?.onUnlock(check.unlock_episode_list)
                } else {
                    listener?.onError(Error(check.state, activity.getString(R.string.adv_verification_fail)))
                }
            }, { e ->
                listener?.onError(Error(e.errCode, e.errorMsg))
            })
        }

        override fun onError(error: Error) {
            listener?.onError(error)
        }
    }
}
