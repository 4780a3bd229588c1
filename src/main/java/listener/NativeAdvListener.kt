/*
 * A render failure may pass no view, and an exposure may come with no medium, so implementations
 * must handle both nulls.
 */
package listener

import android.view.View
import com.ex.videosdk.bean.SDKConfigMedium
import com.ex.videosdk.service.Error

/**
 * What becomes of a loaded feed (native express) ad: its rendered view, errors and exposures
 * with the medium it came from.
 */
interface NativeAdvListener {

    fun onRenderSuccess(view: View)

    fun onRenderFail(view: View?)

    fun onError(error: Error)

    fun onExposure(index: Int, medium: SDKConfigMedium?)
}
