/*
 * An immutable snapshot of connectivity; each change of state needs a new instance.
 */
package model

/**
 * The device's network state as the connectivity callback last reported it.
 */
class ConnectionState(private val connected: Boolean) {
    fun isConnected(): Boolean = connected
}
