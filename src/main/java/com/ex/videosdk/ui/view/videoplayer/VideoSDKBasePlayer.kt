/*
 * Hosts a Tencent VOD player (TXVodPlayer) inside a FrameLayout whose top, content and bottom
 * layers are view bindings named by a subclass's type arguments and inflated by reflection into a
 * base layout. Player events arrive through onPlayEvent, which drives updatePlayState and
 * updateVideoProgress. Those two switch the play/pause icon, show the seek bar and feed it
 * progress in seconds. pause and resume hold back their effect until the prepared event marks the
 * player initialized, and resume restarts from the beginning once playback has ended. A runnable
 * that reposts itself hides the controls after a delay while playback is neither initial nor
 * ended.
 */
package com.ex.videosdk.ui.view.videoplayer

import android.annotation.SuppressLint
import android.content.Context
import android.os.Bundle
import android.util.AttributeSet
import android.util.Log
import android.view.LayoutInflater
import android.view.MotionEvent
import android.widget.FrameLayout
import android.widget.SeekBar
import android.widget.TextView
import androidx.viewbinding.ViewBinding
import callback.ClickCallBack
import callback.VideoPlayerCallback
import com.ex.videosdk.R
import com.ex.videosdk.databinding.EvsLayoutVideoBaseBinding
import com.ex.videosdk.ext.util.getLayoutInflater
import com.ex.videosdk.ext.view.gone
import com.ex.videosdk.ext.view.invisible
import com.ex.videosdk.ext.view.visible
import com.ex.videosdk.ext.view.visibleOrGone
import com.tencent.rtmp.ITXVodPlayListener
import com.tencent.rtmp.TXPlayInfoParams
import com.tencent.rtmp.TXVodPlayConfig
import com.tencent.rtmp.TXVodPlayer
import com.tencent.rtmp.ui.TXCloudVideoView
import java.lang.reflect.ParameterizedType

/**
 * 腾讯视频播放器基类
 */
@SuppressLint("ClickableViewAccessibility")
open class VideoSDKBasePlayer<VBContent : ViewBinding, VBTop : ViewBinding, VBBottom : ViewBinding> : FrameLayout,
    ITXVodPlayListener {
    lateinit var vbRoot: EvsLayoutVideoBaseBinding
    lateinit var vbContent: VBContent
    lateinit var vbTop: VBTop
    lateinit var vbBottom: VBBottom

    @JvmField
    protected var clickCallBack: ClickCallBack? = null
    private var videoPlayerObserver: VideoPlayerCallback? = null

    /**
     * Bit set in mFlags once the player reports it is prepared; until then pause and resume only
     * record the request.
     */
    private val FLAGS_INIT = 1
    /**
     * Bit recording that resume was asked for before preparation, so updatePlayState(INIT) can run
     * it later.
     */
    private val FLAGS_INIT_DO_RESUME = 2

    var lastClickTime: Long = 0
    lateinit var txCloudView: TXCloudVideoView
    lateinit var txVodPlayer: TXVodPlayer
    @get:JvmName("playInfoValue")
    @set:JvmName("playInfoValue")
    lateinit var playInfo: TXPlayInfoParams
    // The URL of a video started through playWithUrl; null for one started by file id.
    private var playUrl: String? = null
    lateinit var seekBarProgress: SeekBar

    var mFlags: Int = 0
    /**
     * Duration and position in seconds, as passed to updateVideoProgress; mDuration scales seek
     * bar positions into seek times.
     */
    private var mDuration: Long = 0
    private var mProgress: Long = 0
    /**
     * Delay in milliseconds before dismissControlTask hides the controls, and between its repeats.
     */
    var mDismissControlTime: Long = 2500
    var mPostDismiss = false
    var mAutoDismissAllWidget = true
    var mCurrentPlayState: PlayState = PlayState.INIT
    var mIsReTry264 = false

    constructor(context: Context) : super(context) {
        init(context)
    }

    constructor(context: Context, attrs: AttributeSet?) : super(context, attrs) {
        init(context)
    }

    constructor(context: Context, attrs: AttributeSet?, defStyleAttr: Int) : super(context, attrs, defStyleAttr) {
        init(context)
    }

    constructor(context: Context, attrs: AttributeSet?, defStyleAttr: Int, defStyleRes: Int) : super(
        context,
        attrs, defStyleAttr, defStyleRes
    ) {
        init(context)
    }

    fun getVideoPlayerObserver(): VideoPlayerCallback? {
        return videoPlayerObserver
    }

    fun setVideoPlayerObserver(videoPlayerObserver: VideoPlayerCallback?) {
        this.videoPlayerObserver = videoPlayerObserver
    }

    fun setVideoPlayerCallBack(videoPlayerObserver: VideoPlayerCallback): VideoSDKBasePlayer<VBContent, VBTop, VBBottom> {
        this.videoPlayerObserver = videoPlayerObserver
        return this
    }

    /**
     * 初始化VBContent
     *
     * @param context Context
     */
    open fun init(context: Context?) {
        // Reads the three type arguments of the direct superclass, so a subclass must extend this
        // class with concrete binding classes. A raw or still-generic subclass makes the cast to
        // ParameterizedType or Class fail here, during construction.
        val vbContentType = (this.javaClass.genericSuperclass as ParameterizedType).actualTypeArguments[0] as Class<VBContent>
        val vbTopType = (this.javaClass.genericSuperclass as ParameterizedType).actualTypeArguments[1] as Class<VBTop>
        val vbBottomType = (this.javaClass.genericSuperclass as ParameterizedType).actualTypeArguments[2] as Class<VBBottom>

        // Each binding class must declare a static inflate(LayoutInflater), which is invoked with
        // a null receiver below. The views are created without a parent and are attached to the
        // base layout's containers afterwards.
        val contentBindMethod = vbContentType.getDeclaredMethod("inflate", LayoutInflater::class.java)
        val topBindMethod = vbTopType.getDeclaredMethod("inflate", LayoutInflater::class.java)
        val bottomBindMethod = vbBottomType.getDeclaredMethod("inflate", LayoutInflater::class.java)

        vbContent = contentBindMethod.invoke(null, context?.getLayoutInflater()) as VBContent
        vbTop = topBindMethod.invoke(null, context?.getLayoutInflater()) as VBTop
        vbBottom = bottomBindMethod.invoke(null, context?.getLayoutInflater()) as VBBottom

        val inflater = context?.getLayoutInflater()

        // A null context fails here at the !!, even though the inflate calls above accepted a null
        // inflater.
        vbRoot = EvsLayoutVideoBaseBinding.inflate(inflater!!, this, true)

        with(vbRoot) {
            layoutVideoBaseTop.addView(vbTop.root)
            layoutVideoBaseContent.addView(vbContent.root)
            layoutVideoBaseBottom.addView(vbBottom.root)

            this@VideoSDKBasePlayer.txCloudView = txCloudView

            // The player must exist before the listeners below are set, because they call pause,
            // resume and txVodPlayer.
            initPlayer(context)
            //区分播放按钮，还是视频暂停控件
            ivPause.setOnClickListener {
                // The button acts on the player's live playing flag, while a tap on the root view
                // below acts on mCurrentPlayState.
                if (txVodPlayer.isPlaying) {
                    pause()
                    videoPlayerObserver?.onPauseClick()
                } else {
                    resume()
                    videoPlayerObserver?.onPlayClick()
                }
            }
            //点击画面控制播放/暂停
            root.setOnClickListener {
                // Any state other than PAUSE leads to pause; the controls are then shown and the
                // hide timer is restarted.
                if (mCurrentPlayState == PlayState.PAUSE) {
                    resume()
                } else {
                    pause()
                }
                showAllWidget()
                startDismissControlViewTimer()
            }

            //视频进度条
            with(vbBottom) {
                seekBarProgress = findViewById(R.id.bottomProgress)
            }
            // The seek bar stays hidden until the first PLAYING state makes it visible.
            seekBarProgress.progress = -1
            seekBarProgress.invisible()
            seekBarProgress.setOnSeekBarChangeListener(object : SeekBar.OnSeekBarChangeListener {
                override fun onProgressChanged(seekBar: SeekBar, progress: Int, fromUser: Boolean) {

                    // Maps the bar position to seconds for the time label; with max 100, progress
                    // 25 and mDuration 200 the label reads "00:50 / 03:20".
                    val percentage = progress.toFloat() / seekBar.max
                    val currentSeekPosition = mDuration * percentage
                    vbRoot.tvProgressTime.text =
                        "${formattedTime(currentSeekPosition.toLong())} / ${formattedTime(mDuration)}"
                    seekBar.progress = progress
                }

                override fun onStartTrackingTouch(seekBar: SeekBar) {
                    vbRoot.tvProgressTime.visible()
                }

                override fun onStopTrackingTouch(seekBar: SeekBar) {
                    vbRoot.tvProgressTime.gone()
                    val progress = seekBar.progress
                    val max = seekBar.max
                    // Seeks only for a position inside 0..max. The same mapping as above turns
                    // that position into seconds for seek, and a paused video is resumed so it
                    // continues from the new point.
                    if (progress < 0 || progress > max) {
                        return
                    }
                    val percentage = progress.toFloat() / max
                    val currentSeekPosition = mDuration * percentage
                    txVodPlayer.seek(currentSeekPosition)
                    if (mCurrentPlayState == PlayState.PAUSE) {
                        resume()
                    }
                }
            })
        }
    }

    private fun initPlayer(context: Context?) {

        txVodPlayer = TXVodPlayer(context)
        txVodPlayer.setPlayerView(txCloudView)

        //视频默认清晰度
        val txPlayConfig = TXVodPlayConfig()
        // The preferred resolution is given as a pixel count, 1280 × 720 = 921600.
        txPlayConfig.setPreferredResolution((1280 * 720).toLong())
        txVodPlayer.setConfig(txPlayConfig)

        //动态码率
        txVodPlayer.setBitrateIndex(-1)
        //解码方式，默认硬解
        txVodPlayer.enableHardwareDecode(true)
        // Routes every playback event of this player to onPlayEvent.
        txVodPlayer.setVodListener(this)
    }

    fun playWithFileId(playInfo: TXPlayInfoParams): VideoSDKBasePlayer<VBContent, VBTop, VBBottom> {
        this.playInfo = playInfo
        // Clearing the URL makes a replay after END, and the error logs, use playInfo instead.
        playUrl = null
        txVodPlayer.startVodPlay(this.playInfo)
        updateVideoProgress(0, 0, 0)
        Log.i(TAG, "playWithFileId: $playInfo")
        return this
    }

    fun playWithUrl(url: String): VideoSDKBasePlayer<VBContent, VBTop, VBBottom> {
        // playInfo is left as it was; logVideo and a replay fall back to it only when playUrl is
        // null.
        playUrl = url
        txVodPlayer.startVodPlay(url)
        updateVideoProgress(0, 0, 0)
        return this
    }

    fun pause() {
        // Before preparation this only clears the pending-resume bit, so whichever of pause or
        // resume came last wins once INIT arrives.
        if (mFlags and FLAGS_INIT != FLAGS_INIT) {
            mFlags = mFlags and FLAGS_INIT_DO_RESUME.inv()
            return
        }
        txVodPlayer.pause()
        videoPlayerObserver?.onPlayPause()
        updatePlayState(PlayState.PAUSE)
    }

    fun resume() {
        // Before preparation the request is stored as a bit and carried out later by
        // updatePlayState(INIT).
        if (mFlags and FLAGS_INIT != FLAGS_INIT) {
            mFlags = mFlags or FLAGS_INIT_DO_RESUME
            return
        }
        // A video replays from END by its URL, or else by its playInfo.
        if (mCurrentPlayState == PlayState.END) {
            // 播放结束后从头重新播放
            reset()
            // reset detaches the listener, so it is attached again here before the video restarts
            // from time zero with the same source it last used.
            videoPlayerObserver?.onPlayResume()
            txVodPlayer.setStartTime(0f)
            txVodPlayer.setVodListener(this)
            playUrl?.let { playWithUrl(it) } ?: playWithFileId(playInfo)
            updateVideoProgress(0, 0, 0)
            return
        }
        // Guarded so that onPlayResume fires only when the player was not already playing.
        if (!txVodPlayer.isPlaying) {
            txVodPlayer.resume()
            videoPlayerObserver?.onPlayResume()
        }
    }

    fun stop() {
        txVodPlayer.stopPlay(false)
        txCloudView.onDestroy()
    }

    fun setAutoPlayer(autoPlay: Boolean): VideoSDKBasePlayer<VBContent, VBTop, VBBottom> {
        txVodPlayer.setAutoPlay(autoPlay)
        return this
    }


    /**
     * Clamps negatives to zero, stores the values, and maps them onto the seek bar's primary and
     * secondary progress. With max 120, current 30 and duration 120, the primary becomes 30. A
     * duration of 0 gives a ratio of 1, which fills the bar.
     */
    fun updateVideoProgress(current: Long, duration: Long, playable: Long) {
        var current = current
        if (current < 0) {
            current = 0
        }

        mProgress = when {
            current < 0 -> 0
            else -> current
        }

        mDuration = when {
            duration < 0 -> 0
            else -> duration
        }

        val percentage = if (duration > 0) current.toFloat() / duration else 1f
        if (0 <= percentage && percentage <= 1) {
            seekBarProgress.progress = Math.round(percentage * seekBarProgress.max)
        }

        // Buffered share of the video. Playable 60 of mDuration 120 with max 120 gives a secondary
        // progress of 60, and playable 0 empties it. A positive playable with mDuration 0 divides
        // to infinity, fails the range check and leaves the old value.
        var fraction = if (playable > 0) playable.toFloat() / mDuration else 1f
        if (playable == 0L) {
            fraction = 0f
        }
        if (0 <= fraction && fraction <= 1) {
            val perSecondaryPosition = Math.round(fraction * seekBarProgress.max)
            seekBarProgress.secondaryProgress = perSecondaryPosition
        }
    }


    private fun logVideo(code: Int, message: String) {
        // When playUrl is null, playInfo must already be set, or reading the lateinit property
        // throws.
        Log.e(TAG, "logVideo: code:[${code}]-------{${message}}, fileId: ${playUrl ?: playInfo.fileId}")
    }

    /**
     * 根据时间戳转format时间
     *
     * @param second 时间戳
     * @return 格式化时间
     */
    fun formattedTime(second: Long): String {
        // Splits seconds into hours, minutes and seconds, leaving out hours when they are zero:
        // 3725 gives "01:02:05" and 125 gives "02:05".
        val hh = second / 3600
        val mm = second % 3600 / 60
        val ss = second % 60
        return if (0L == hh) {
            "${asTwoDigit(mm)}:${asTwoDigit(ss)}"
        } else "${asTwoDigit(hh)}:${asTwoDigit(mm)}:${asTwoDigit(ss)}"
    }

    fun asTwoDigit(digit: Long): String {
        // Adds a leading zero to values below 10; values of 100 or more keep all their digits.
        return (if (digit < 10) "0" else "") + digit
    }


    /**
     * Applies the side effects of the new state and records it only at the end, so code run inside
     * a branch, such as the deferred resume, still sees the previous state. INIT, PAUSE and END
     * show the play icon, while PLAYING and LOADING show the pause icon and start the hide timer.
     */
    open fun updatePlayState(playState: PlayState) {
        when (playState) {
            PlayState.INIT -> {
                // Marks the player as prepared and, if resume was asked for earlier, clears that
                // request and resumes now.
                mFlags = mFlags or FLAGS_INIT
                if (mFlags and FLAGS_INIT_DO_RESUME == FLAGS_INIT_DO_RESUME) {
                    mFlags = mFlags and FLAGS_INIT_DO_RESUME.inv()
                    resume()
                }
                cancelDismissControlViewTimer()
                vbRoot.ivPause.setImageResource(R.mipmap.superplayer_ic_vod_play_normal)
            }
            PlayState.PLAYING -> {
                seekBarProgress.visible()
                startDismissControlViewTimer()
                vbRoot.ivPause.setImageResource(R.mipmap.superplayer_ic_vod_pause_normal)
            }
            PlayState.LOADING -> {
                startDismissControlViewTimer()
                vbRoot.ivPause.setImageResource(R.mipmap.superplayer_ic_vod_pause_normal)
            }
            PlayState.PAUSE -> {
                cancelDismissControlViewTimer()
                vbRoot.ivPause.setImageResource(R.mipmap.superplayer_ic_vod_play_normal)
            }
            PlayState.END -> {
                cancelDismissControlViewTimer()
                vbRoot.ivPause.setImageResource(R.mipmap.superplayer_ic_vod_play_normal)
            }
        }
        mCurrentPlayState = playState
    }

    val currentTime: Float
        get() = txVodPlayer.currentPlaybackTime

    val isPlaying: Boolean
        get() = txVodPlayer.isPlaying

    fun setPlayInfo(playInfo: TXPlayInfoParams) {
        this.playInfo = playInfo
    }

    fun getPlayInfo(): TXPlayInfoParams = playInfo

    /**
     * 腾讯云视频播放器各种事件监听
     *
     * @param player Player
     * @param event  事件
     * @param param  参数
     */
    override fun onPlayEvent(player: TXVodPlayer, event: Int, param: Bundle) {
        // Each branch maps a player event code to a state or progress update; codes without a
        // branch have an effect only through the negative-code check below.
        when (event) {
            2003 -> {
                updatePlayState(PlayState.PLAYING)
            }
            //开始播放
            2004 -> {
                videoPlayerObserver?.onPlayBegin(param.getString("EVT_PLAY_NAME"))
                updatePlayState(PlayState.PLAYING)
            }
            //HEVC 解码失败
            -2304 -> {
                Log.e(TAG, "PLAY_ERR_HEVC_DECODE_FAIL: ${playUrl ?: playInfo.fileId}")
            }
            //播放进度
            2005 -> {
                val progress = param.getInt("EVT_PLAY_PROGRESS_MS")
                val duration = param.getInt("EVT_PLAY_DURATION_MS")
                val playable = param.getInt("EVT_PLAYABLE_DURATION_MS")
                if (duration != 0) {
                    // Converts milliseconds to whole seconds by integer division, so 2999 ms
                    // becomes 2. The seek bar is updated only when the duration is nonzero, but
                    // the observer always receives the values.
                    updateVideoProgress(progress / 1000.toLong(), duration / 1000.toLong(), playable / 1000.toLong())
                }
                videoPlayerObserver?.onPlayProgress(progress / 1000.toLong(), duration / 1000.toLong(), playable / 1000.toLong())
            }

            //加载中
            2007 -> {
                videoPlayerObserver?.onPlayLoading()
                updatePlayState(PlayState.LOADING)
            }

            //播放结束
            2006 -> {
                videoPlayerObserver?.onPlayEvtEnd()
                updatePlayState(PlayState.END)
            }

            //准备完成事件
            2013 -> {
                startDismissControlViewTimer()
                updatePlayState(PlayState.INIT)
                videoPlayerObserver?.onPlayPrepare()
            }

            //视频时长
            2010 -> {
                val duration: Int = param.getInt("EVT_PLAY_DURATION")
                // The seek bar's range becomes this duration value, which the percentage math in
                // updateVideoProgress and the seek listener scales against.
                seekBarProgress.max = duration
            }
        }


        // 错误处理
        if (event < 0) {
            txVodPlayer.stopPlay(true)
            if (mIsReTry264) {
                updatePlayState(PlayState.PAUSE)
                logVideo(40002, param.getString("EVT_MSG") ?: "")
            } else {
                logVideo(40001, param.getString("EVT_MSG") ?: "")
                mIsReTry264 = true
                videoPlayerObserver?.onReTry()
            }
        }
    }

    override fun onNetStatus(player: TXVodPlayer?, bundle: Bundle?) {
    }

    @SuppressLint("ClickableViewAccessibility")
    override fun onTouchEvent(event: MotionEvent): Boolean {
        // Consumes every touch that reaches this view, so it does not pass on to views underneath.
        return true
    }

    open fun showAllWidget() {
        vbRoot.ivPause.visible()
        vbContent.root.visible()
        vbBottom.root.visible()
    }

    open fun hideAllWidget() {
        // The pause button stays visible only while the player is not playing; neither this method
        // nor showAllWidget touches the top layer.
        vbRoot.ivPause.visibleOrGone(!txVodPlayer.isPlaying)
        vbContent.root.gone()
        vbBottom.root.gone()
    }

    fun cancelDismissControlViewTimer() {
        mPostDismiss = false
        // Drops any pending run of dismissControlTask, and clearing mPostDismiss stops it from
        // reposting itself.
        removeCallbacks(dismissControlTask)
    }

    fun startDismissControlViewTimer() {
        // Cancelling first keeps at most one hide task pending.
        cancelDismissControlViewTimer()
        mPostDismiss = true
        postDelayed(dismissControlTask, mDismissControlTime)
    }

    var dismissControlTask: Runnable = object : Runnable {
        override fun run() {
            // Controls stay visible in INIT and END. In any other state the task hides them and,
            // while mPostDismiss is set, reposts itself, so they are hidden again every
            // mDismissControlTime ms until the timer is cancelled.
            if (!mAutoDismissAllWidget) {
                return
            }
            if (mCurrentPlayState != PlayState.INIT && mCurrentPlayState != PlayState.END) {
                hideAllWidget()
                if (mPostDismiss) {
                    postDelayed(this, mDismissControlTime)
                }
            }
        }
    }

    /**
     * 停止播放并重置状态
     */
    fun reset() {
        // The listener is removed before stopping, and resume attaches it again before restarting
        // playback.
        txVodPlayer.setVodListener(null)
        txVodPlayer.stopPlay(false)
        videoPlayerObserver?.onPlayInit()
        updatePlayState(PlayState.INIT)
    }

    fun setClickCallBack(clickCallBack: ClickCallBack?) {
        this.clickCallBack = clickCallBack
    }

    fun getClickCallBack(): ClickCallBack? {
        return clickCallBack
    }

    /**
     * 播放状态
     */
    enum class PlayState {
        INIT,
        PLAYING,
        PAUSE,
        LOADING,
        END
    }

    fun seekTo(time: Int) {
        // Passes the value straight to the player's integer seek overload; no state or progress
        // update happens here.
        txVodPlayer.seek(time)
    }

    /**
     * 隐藏微信备案号
     */
    fun hideRegistrationNumber() {
        // The lookup is nullable, so both methods do nothing when the layouts lack this view.
        val wxRegistrationNumberTv = findViewById<TextView?>(R.id.tvWxRegistrationNumber)
        wxRegistrationNumberTv?.gone()
    }

    /**
     * 显示微信备案号
     */
    fun showRegistrationNumber() {
        val wxRegistrationNumberTv = findViewById<TextView?>(R.id.tvWxRegistrationNumber)
        wxRegistrationNumberTv?.visible()
    }

    companion object {
        const val TAG = "VideoPlayer"
    }
}
