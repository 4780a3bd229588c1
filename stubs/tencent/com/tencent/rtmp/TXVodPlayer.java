// Stand-in for Tencent's player SDK (com.tencent.rtmp.*), which no registry serves: the VOD player,
// a renderer that is not rebuilt. It plays no media: each video it is given lasts DURATION_MS, and
// it reports to its listener, on the main looper, the events a player sends: prepared (2013), the
// duration (2010), begin (2004), progress (2005) every PROGRESS_INTERVAL_MS of play at its rate, and
// end (2006). Pause, resume, seek, rate, stop and isPlaying answer from its own state; with auto-play
// off it stays prepared until resume. Its clock is the main looper's (postDelayed).
package com.tencent.rtmp;

import android.content.Context;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import com.tencent.rtmp.ui.TXCloudVideoView;

public class TXVodPlayer {
    private static final int PLAY_EVT_PLAY_BEGIN = 2004;
    private static final int PLAY_EVT_PLAY_PROGRESS = 2005;
    private static final int PLAY_EVT_PLAY_END = 2006;
    private static final int PLAY_EVT_PLAY_DURATION = 2010;
    private static final int PLAY_EVT_VOD_PLAY_PREPARED = 2013;
    public static final int DURATION_MS = 10_000;
    public static final int PROGRESS_INTERVAL_MS = 1_000;

    private final Handler handler = new Handler(Looper.getMainLooper());
    private final Runnable tick = this::tick;
    private final Runnable begin = () -> report(PLAY_EVT_PLAY_BEGIN, new Bundle());
    private ITXVodPlayListener listener;
    private TXCloudVideoView playerView;
    private TXVodPlayConfig config;
    private int bitrateIndex = -1;
    private boolean autoPlay = true;
    private boolean prepared;
    private boolean playing;
    private boolean ended;
    private int positionMs;
    private int startTimeMs;
    private float rate = 1f;

    public TXVodPlayer(Context context) {
    }

    public void setPlayerView(TXCloudVideoView playerView) {
        // The view is only stored in this stub and nothing is drawn into it; the real player
        // renders the video's frames into this view.
        this.playerView = playerView;
    }

    public void setConfig(TXVodPlayConfig config) {
        // The config is stored but never read in this stub; the real player applies these
        // settings, such as the preferred resolution, to what it plays.
        this.config = config;
    }

    public void setBitrateIndex(int index) {
        // The index is only stored in this stub; the real player switches to the stream at this
        // bitrate index.
        bitrateIndex = index;
    }

    /** There is no hardware decoder here: false. */
    public boolean enableHardwareDecode(boolean enable) {
        return false;
    }

    public void setVodListener(ITXVodPlayListener listener) {
        this.listener = listener;
    }

    public void setAutoPlay(boolean autoPlay) {
        this.autoPlay = autoPlay;
    }

    /** Where the next play starts, in seconds. */
    public void setStartTime(float seconds) {
        startTimeMs = Math.round(seconds * 1000);
    }

    public void startVodPlay(TXPlayInfoParams params) {
        // The params are ignored in this stub; the real player looks up and plays the file they
        // name.
        start();
    }

    public int startVodPlay(String url) {
        // The url is never read and the result is always 0 in this stub; the real player plays the
        // url and returns a non-zero code when it cannot start.
        start();
        return 0;
    }

    private void start() {
        handler.removeCallbacksAndMessages(null);
        positionMs = Math.min(Math.max(startTimeMs, 0), DURATION_MS);
        startTimeMs = 0;
        prepared = false;
        playing = false;
        ended = false;
        handler.post(() -> {
            prepared = true;
            report(PLAY_EVT_VOD_PLAY_PREPARED, new Bundle());
            Bundle duration = new Bundle();
            duration.putInt("EVT_PLAY_DURATION", DURATION_MS / 1000);
            report(PLAY_EVT_PLAY_DURATION, duration);
            if (autoPlay) {
                play();
            }
        });
    }

    public void pause() {
        playing = false;
        handler.removeCallbacks(begin);
        handler.removeCallbacks(tick);
    }

    public void resume() {
        if (prepared && !playing && !ended) {
            play();
        }
    }

    private void play() {
        playing = true;
        handler.post(begin);
        handler.postDelayed(tick, PROGRESS_INTERVAL_MS);
    }

    private void tick() {
        positionMs = Math.min(positionMs + Math.round(PROGRESS_INTERVAL_MS * rate), DURATION_MS);
        Bundle progress = new Bundle();
        progress.putInt("EVT_PLAY_PROGRESS_MS", positionMs);
        progress.putInt("EVT_PLAY_DURATION_MS", DURATION_MS);
        progress.putInt("EVT_PLAYABLE_DURATION_MS", DURATION_MS);
        report(PLAY_EVT_PLAY_PROGRESS, progress);
        if (positionMs < DURATION_MS) {
            handler.postDelayed(tick, PROGRESS_INTERVAL_MS);
        } else {
            playing = false;
            ended = true;
            report(PLAY_EVT_PLAY_END, new Bundle());
        }
    }

    private void report(int event, Bundle param) {
        if (listener != null) {
            listener.onPlayEvent(this, event, param);
        }
    }

    /** Stops playing; nothing is reported after it until the next startVodPlay. */
    public int stopPlay(boolean clearLastFrame) {
        handler.removeCallbacksAndMessages(null);
        prepared = false;
        playing = false;
        return 0;
    }

    public boolean isPlaying() {
        return playing;
    }

    public void seek(float seconds) {
        positionMs = Math.min(Math.max(Math.round(seconds * 1000), 0), DURATION_MS);
        if (positionMs < DURATION_MS) {
            ended = false;
        }
    }

    public void seek(int seconds) {
        seek((float) seconds);
    }

    public float getCurrentPlaybackTime() {
        return positionMs / 1000f;
    }

    public void setRate(float rate) {
        this.rate = rate;
    }
}
