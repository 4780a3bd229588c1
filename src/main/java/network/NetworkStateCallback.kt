/*
 * Turns system connectivity callbacks into ConnectionState values posted to the shared
 * NetworkState stream. Posts that would repeat the current value are skipped. onAvailable marks
 * the state connected, and onLosing and onLost mark it disconnected. Capability changes only log
 * which transport a validated network uses. A null current value counts as a change, so the first
 * availability or loss callback always posts.
 */
package network

import logging.Logger
import android.net.ConnectivityManager
import android.net.LinkProperties
import android.net.Network
import android.net.NetworkCapabilities
import model.ConnectionState

class NetworkStateCallback : ConnectivityManager.NetworkCallback() {
    val TAG = "NetworkStateCallBack"

    /**
     * Posts connected and logs when no value exists yet. When the value is disconnected, it posts
     * connected but does not log. An already connected state is left alone.
     */
    override fun onAvailable(network: Network) {
        super.onAvailable(network)
        val state = NetworkState.getInstance().state.value
        state?.also {
            if (!it.isConnected()) {
                NetworkState.getInstance().state.postValue(ConnectionState(true))
            }
        } ?: run {
            NetworkState.getInstance().state.postValue(ConnectionState(true))
            Logger.log(TAG, "网络已链接")
        }
    }

    /**
     * Mirrors onAvailable for a network about to drop: it posts disconnected only if there is no
     * value yet or the value is connected.
     */
    override fun onLosing(network: Network, maxMsToLive: Int) {
        super.onLosing(network, maxMsToLive)
        val state = NetworkState.getInstance().state.value
        state?.also {
            if (it.isConnected()) {
                NetworkState.getInstance().state.postValue(ConnectionState(false))
            }
        } ?: run {
            NetworkState.getInstance().state.postValue(ConnectionState(false))
            Logger.log(TAG, "网络已断开")
        }
    }

    /**
     * With no value yet, null != false is true, so an unset state also gets disconnected posted
     * and logged.
     */
    override fun onLost(network: Network) {
        super.onLost(network)
        // A network is mostly lost with no onLosing first; only a change is posted.
        if (NetworkState.getInstance().state.value?.isConnected() != false) {
            NetworkState.getInstance().state.postValue(ConnectionState(false))
            Logger.log(TAG, "网络已断开")
        }
    }

    override fun onBlockedStatusChanged(network: Network, blocked: Boolean) {
        super.onBlockedStatusChanged(network, blocked)
    }

    override fun onLinkPropertiesChanged(network: Network, linkProperties: LinkProperties) {
        super.onLinkPropertiesChanged(network, linkProperties)
    }

    override fun onUnavailable() {
        super.onUnavailable()
    }

    override fun onCapabilitiesChanged(
        network: Network,
        networkCapabilities: NetworkCapabilities
    ) {
        super.onCapabilitiesChanged(network, networkCapabilities)
        // WiFi is checked before cellular, so a validated network with both transports is logged
        // as WiFi. No state is posted here.
        if (networkCapabilities.hasCapability(NetworkCapabilities.NET_CAPABILITY_VALIDATED)
        ) {
            when {
                networkCapabilities.hasTransport(NetworkCapabilities.TRANSPORT_WIFI) -> {
                    Logger.log(TAG, "wifi已经连接")
                }
                networkCapabilities.hasTransport(NetworkCapabilities.TRANSPORT_CELLULAR) -> {
                    Logger.log(TAG, "数据流量已经连接")
                }
                else -> {
                    Logger.log(TAG, "其他网络")
                }
            }
        }
    }
}
