// Stand-in for the Aliyun player SDK's native player (no media engine here): it draws nothing and
// decodes nothing. prepare() reports loading, prepared and (with auto-play) the start of rendering;
// while started it advances the position with the clock and reports it through OnInfoListener,
// and reports completion at the end. All callbacks arrive on the main thread, as posted events.
package com.aliyun.player;

import android.os.Handler;
import android.os.Looper;
import android.os.SystemClock;
import android.view.SurfaceHolder;

import com.aliyun.player.bean.ErrorInfo;
import com.aliyun.player.bean.InfoBean;
import com.aliyun.player.bean.InfoCode;
import com.aliyun.player.nativeclass.MediaInfo;
import com.aliyun.player.nativeclass.PlayerConfig;
import com.aliyun.player.nativeclass.TrackInfo;
import com.aliyun.player.source.VidAuth;

import java.util.Collections;

final class StandInAliPlayer implements AliPlayer {
    /** Length of every stand-in medium; system property aliyun.standin.duration_ms overrides it. */
    static final long DEFAULT_DURATION_MS = 60_000L;
    private static final long TICK_MS = 250L;

    private final Handler handler = new Handler(Looper.getMainLooper());
    private PlayerConfig config = new PlayerConfig();
    private boolean autoPlay;
    private VidAuth source;
    private int state = idle;
    private long duration;
    private long position;
    private long startedAt;
    private long positionAtStart;
    private boolean rendered;
    private MediaInfo mediaInfo;

    private OnPreparedListener onPrepared;
    private OnRenderingStartListener onRenderingStart;
    private OnCompletionListener onCompletion;
    private OnErrorListener onError;
    private OnStateChangedListener onStateChanged;
    private OnInfoListener onInfo;
    private OnLoadingStatusListener onLoadingStatus;

    private final Runnable tick = new Runnable() {
        @Override public void run() {
            if (state != started) return;
            long now = currentPosition();
            if (now >= duration) {
                position = duration;
                report(InfoCode.CurrentPosition, position);
                setState(completion);
                if (onCompletion != null) onCompletion.onCompletion();
                return;
            }
            report(InfoCode.CurrentPosition, now);
            // Reports the whole medium as buffered on every tick, unlike the SDK, which reports
            // how far it has actually downloaded.
            report(InfoCode.BufferedPosition, duration);
            handler.postDelayed(this, TICK_MS);
        }
    };

    @Override public PlayerConfig getConfig() { return config; }

    @Override public void setConfig(PlayerConfig config) { if (config != null) this.config = config; }

    @Override public void setAutoPlay(boolean autoPlay) { this.autoPlay = autoPlay; }

    @Override public void setDataSource(VidAuth vidAuth) {
        source = vidAuth;
        mediaInfo = null;
        setState(initalized);
    }

    @Override public void prepare() {
        final VidAuth prepared = source;
        if (onLoadingStatus != null) onLoadingStatus.onLoadingBegin();
        handler.post(() -> {
            if (prepared == null || prepared != source) {
                if (prepared == null) fail(-1, "no data source");
                return;
            }
            duration = Long.getLong("aliyun.standin.duration_ms", DEFAULT_DURATION_MS);
            position = 0L;
            rendered = false;
            // The media info always lists no tracks here, unlike the SDK, which lists the tracks
            // of the prepared source.
            mediaInfo = new MediaInfo(Collections.<TrackInfo>emptyList());
            if (onLoadingStatus != null) {
                onLoadingStatus.onLoadingProgress(100, 0f);
                onLoadingStatus.onLoadingEnd();
            }
            setState(IPlayer.prepared);
            if (onPrepared != null) onPrepared.onPrepared();
            if (autoPlay && state == IPlayer.prepared) start();
        });
    }

    @Override public void start() {
        if (state != IPlayer.prepared && state != paused && state != completion) return;
        if (state == completion) position = 0L;
        positionAtStart = position;
        startedAt = SystemClock.uptimeMillis();
        setState(started);
        if (!rendered) {
            rendered = true;
            if (onRenderingStart != null) onRenderingStart.onRenderingStart();
        }
        handler.removeCallbacks(tick);
        handler.postDelayed(tick, TICK_MS);
    }

    @Override public void pause() {
        if (state != started) return;
        position = currentPosition();
        handler.removeCallbacks(tick);
        setState(paused);
    }

    @Override public void stop() {
        handler.removeCallbacks(tick);
        position = 0L;
        if (state != idle) setState(stopped);
    }

    @Override public void release() {
        handler.removeCallbacksAndMessages(null);
        source = null;
        state = idle;
        onPrepared = null;
        onRenderingStart = null;
        onCompletion = null;
        onError = null;
        onStateChanged = null;
        onInfo = null;
        onLoadingStatus = null;
    }

    @Override public void seekTo(long target, SeekMode mode) {
        long clamped = Math.max(0L, duration > 0 ? Math.min(target, duration) : target);
        position = clamped;
        positionAtStart = clamped;
        startedAt = SystemClock.uptimeMillis();
        report(InfoCode.CurrentPosition, clamped);
    }

    @Override public long getCurrentPosition() { return currentPosition(); }

    @Override public long getDuration() { return duration; }

    /**
     * Width, and height below, stay 0 in this stub, unlike the SDK, which reports the prepared
     * video's size.
     */
    @Override public int getVideoWidth() { return 0; }

    @Override public int getVideoHeight() { return 0; }

    /**
     * Volume is ignored here, unlike the SDK, which applies it to playback.
     */
    @Override public void setVolume(float volume) { }

    @Override public void setDisplay(SurfaceHolder holder) { }

    @Override public void redraw() { }

    @Override public MediaInfo getMediaInfo() { return mediaInfo; }

    /**
     * Gives null for every type in this stub, and selectTrack below does nothing, unlike the SDK,
     * which reports and switches the source's tracks.
     */
    @Override public TrackInfo currentTrack(int type) { return null; }

    @Override public void selectTrack(int index) { }

    @Override public void setOnPreparedListener(OnPreparedListener l) { onPrepared = l; }

    @Override public void setOnRenderingStartListener(OnRenderingStartListener l) { onRenderingStart = l; }

    @Override public void setOnCompletionListener(OnCompletionListener l) { onCompletion = l; }

    @Override public void setOnErrorListener(OnErrorListener l) { onError = l; }

    @Override public void setOnStateChangedListener(OnStateChangedListener l) { onStateChanged = l; }

    @Override public void setOnInfoListener(OnInfoListener l) { onInfo = l; }

    @Override public void setOnLoadingStatusListener(OnLoadingStatusListener l) { onLoadingStatus = l; }

    /**
     * The listener is dropped, so its track callbacks never fire here, unlike the SDK, which
     * reports each track switch to it.
     */
    @Override public void setOnTrackChangedListener(OnTrackChangedListener l) { }

    private long currentPosition() {
        if (state != started) return position;
        return Math.min(duration, positionAtStart + (SystemClock.uptimeMillis() - startedAt));
    }

    private void setState(int newState) {
        state = newState;
        if (onStateChanged != null) onStateChanged.onStateChanged(newState);
    }

    private void report(InfoCode code, long value) {
        if (onInfo != null) onInfo.onInfo(new InfoBean(code, value));
    }

    private void fail(int code, String msg) {
        setState(error);
        if (onError != null) onError.onError(new ErrorInfo(code, msg, null));
    }
}
