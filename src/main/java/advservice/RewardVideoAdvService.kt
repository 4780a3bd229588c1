/*
 * There is no show method, so callers attach a listener, read isInitialized and checkIsVisitingAdv
 * to learn whether the ad is loaded or on screen, and call destroy when done.
 */
package advservice

import advlistener.RewardVideoAdvListener

/**
 * One reward video, shown as soon as it is loaded.
 */
interface RewardVideoAdvService {

    /**
     * The ad platform of the medium the ad came from.
     */
    val mediumAdPlatform: String

    fun setAdvListener(listener: RewardVideoAdvListener)

    /**
     * @return true once the ad is loaded.
     */
    fun isInitialized(): Boolean

    /**
     * @return true from the ad being shown until it is closed or fails.
     */
    fun checkIsVisitingAdv(): Boolean

    fun destroy()
}
