package com.ex.videosdk.ui.adapter

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import com.ex.videosdk.R
import com.ex.videosdk.bean.VideoDetailBean
import com.tencent.rtmp.ITXVodPlayListener
import com.tencent.rtmp.TXPlayInfoParams
import com.tencent.rtmp.TXVodPlayer
import com.tencent.rtmp.ui.TXCloudVideoView

// 简单的视频播放 Adapter
class VideoAdapter : RecyclerView.Adapter<VideoAdapter.VideoViewHolder>(), ITXVodPlayListener {
    /**
     * Keyed by adapter position, so a position's player is reused on every later bind until the
     * adapter leaves its list.
     */
    val players: MutableMap<Int, TXVodPlayer> = mutableMapOf()  // 存储所有播放器对象
    private var autoPlay = false                                 // 默认只有第一条记录自动播放
    val playerViews: MutableMap<Int, TXCloudVideoView> = mutableMapOf()   // 存储所有视频 View 对象
    var videoList: List<VideoDetailBean> = emptyList()
        set(value) {
            field = value
            notifyDataSetChanged()
        }

    override fun getItemCount(): Int {
        return videoList.size
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): VideoViewHolder {
        val view = LayoutInflater.from(parent.context)
                .inflate(R.layout.evs_layout_item_video_detail, parent, false)
        return VideoViewHolder(view)
    }


    override fun onBindViewHolder(holder: VideoViewHolder, position: Int) {
        holder.bindPlayer(position)
    }

    /**
     * Pauses instead of releasing, so the player stays in players for its position's next bind.
     */
    override fun onViewRecycled(holder: VideoViewHolder) {
        holder.pausePlayer()
        super.onViewRecycled(holder)
    }

    override fun onDetachedFromRecyclerView(recyclerView: RecyclerView) {
        // The list is gone: every player is stopped and released.
        players.values.forEach { it.stopPlay(true) }
        players.clear()
        playerViews.clear()
        super.onDetachedFromRecyclerView(recyclerView)
    }


    override fun onPlayEvent(player: TXVodPlayer?, event: Int, param: Bundle?) {
    }

    override fun onNetStatus(player: TXVodPlayer?, status: Bundle?) {
    }

    inner class VideoViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {
        var player: TXVodPlayer? = null
        var playerView: TXCloudVideoView = itemView.findViewById(R.id.txCloudViewDetailList)

        fun bindPlayer(position: Int) {
            // Only position 0 autoplays: the flag is set on a new player and decides the resume
            // below.
            autoPlay = position == 0

            // 判断该位置是否已有播放器
            val player = players[position] ?: TXVodPlayer(itemView.context).apply {
                setAutoPlay(autoPlay)
                setVodListener(this@VideoAdapter)
                setPlayerView(playerView)
                startVodPlay(TXPlayInfoParams(videoList[position].video_app_id ?: -1,
                        videoList[position].tcplayer_file_id, videoList[position].tcplayer_sign))
                // 存储播放器和视频 View，方便后续使用
                players[position] = this
                playerViews[position] = playerView
            }
            // A reused player renders into this holder's view, which may not be the one it was
            // built with.
            player.setPlayerView(playerView)
            playerViews[position] = playerView
            this.player = player

            // 恢复播放: only the autoplaying first position; the others stay prepared.
            if (autoPlay) player.resume()
        }

        fun pausePlayer() {
            player?.pause()
        }
    }
}
