/*
 * Reward and close both carry the ad's ecpm as an int, while onEcpmLevel reports a level on its
 * own.
 */
package advlistener

import com.ex.videosdk.service.Error

/**
 * What becomes of a loaded reward video: shown, rewarded, closed, its ecpm level, errors.
 */
interface RewardVideoAdvListener {

    fun onADShow()

    fun onReward(info: Map<*, *>, ecpm: Int)

    fun onADClose(ecpm: Int)

    fun onEcpmLevel(ecpmLevel: Int)

    fun onError(error: Error)
}
