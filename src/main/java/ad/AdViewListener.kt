/*
 * Implementers receive the banner view, which may be null, a failure, a close, and exposure
 * reports keyed by an integer type along with a medium that may be null.
 */
package ad

import android.view.View
import com.ex.videosdk.bean.SDKConfigMedium
import com.ex.videosdk.service.Error

/**
 * What becomes of a banner ad on the episode player: its view, errors, close and exposures
 * with the medium it came from.
 */
interface AdViewListener {

    fun onAdViewReady(view: View?)

    fun onError(error: Error)

    fun onAdClose()

    fun postAdExposure(type: Int, item: SDKConfigMedium?)
}
