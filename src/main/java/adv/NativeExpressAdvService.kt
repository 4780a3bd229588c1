/*
 * The ad's view reaches callers only through the listener, so setAdvListener has to come before
 * show for the view to be received.
 */
package adv

import listener.NativeAdvListener

/**
 * One loaded feed (native express) ad.
 */
interface NativeExpressAdvService {

    fun setAdvListener(listener: NativeAdvListener)

    /**
     * Hands the ad's view to the listener (onRenderSuccess).
     * @return false when the ad is not loaded, or destroyed.
     */
    fun show(): Boolean

    fun destroy()
}
