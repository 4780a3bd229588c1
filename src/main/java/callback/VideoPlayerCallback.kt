/*
 * Default empty bodies let a listener override only the events it needs.
 */
package callback

/**
 * Playback events of the players (times in seconds); every method does nothing unless overridden.
 */
interface VideoPlayerCallback {
    fun onPauseClick() {}
    fun onPlayClick() {}
    fun onPlayPause() {}
    fun onPlayResume() {}
    /**
     * name may be null, so handlers must not assume a title is present.
     */
    fun onPlayBegin(name: String?) {}
    fun onPlayProgress(current: Long, duration: Long, playable: Long) {}
    fun onPlayLoading() {}
    fun onPlayEvtEnd() {}
    fun onPlayPrepare() {}
    fun onReTry() {}
    fun onPlayInit() {}
}
