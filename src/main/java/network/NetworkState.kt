/*
 * Holds one process-wide connection state stream, built lazily on the first getInstance call,
 * which NetworkStateCallback posts into.
 */
package network

import model.ConnectionState
import com.talledor.common.livedata.EventLiveData

class NetworkState {
    companion object {
        private val lazyInstance: Lazy<NetworkState> =
            lazy(mode = LazyThreadSafetyMode.SYNCHRONIZED,
                initializer = { NetworkState() })

        fun getInstance(): NetworkState = lazyInstance.value
    }

    val state = EventLiveData<ConnectionState>()
}
