/*
 * Set the close callback before calling show, which reports an unloaded or destroyed ad by
 * returning false.
 */
package adv

/**
 * One loaded banner ad.
 */
interface BannerAdvService {

    /**
     * [callback] runs when the ad is closed.
     */
    fun setCallback(callback: () -> Unit)

    /**
     * @return false when the ad is not loaded, or destroyed.
     */
    fun show(): Boolean

    fun destroy()
}
