/*
 * Default empty bodies let each screen override only the taps it handles. Taps that concern one
 * drama or episode pass its VideoDetailBean, and the others pass nothing.
 */
package callback

import com.ex.videosdk.bean.VideoDetailBean

/**
 * Button taps on the players' overlays; every method does nothing unless overridden.
 */
interface ClickCallBack {
    fun onCollectClick(videoInfo: VideoDetailBean) {}
    fun onLikeClick(videoInfo: VideoDetailBean) {}
    fun onViewAllClick(videoInfo: VideoDetailBean) {}
    fun onShareClick(videoInfo: VideoDetailBean) {}
    /**
     * Takes no arguments, so the handler must track the current episode itself.
     */
    fun onAutoUnlockClick() {}
    fun onPaymentClick() {}
    fun onBackClick() {}
    fun onFastGoClick() {}
    fun onListClick() {}
    fun onCommentClick(videoInfo: VideoDetailBean) {}
    fun onSpeedClick() {}
    fun onMoreClick() {}
    fun onDetailClick(videoInfo: VideoDetailBean) {}
    fun onCloseClick() {}
    fun onLogin() {}
    fun onShare(videoInfo: VideoDetailBean) {}
    fun onCancel() {}
}
