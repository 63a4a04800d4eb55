/*
 * Wraps one IjkMediaPlayer and one Surface made from the child TextureView. load() builds a fresh
 * player every time. The surface is attached by whichever side arrives second: load() attaches a
 * surface that already exists, and the texture callback attaches a new surface to a player that
 * already exists. Each player callback reads the videoListener field when it fires, so
 * setVideoListener also takes effect after load().
 */
package com.obvadex.player;

import android.content.Context;
import android.graphics.SurfaceTexture;
import android.util.AttributeSet;
import android.view.Surface;
import android.view.TextureView;
import android.widget.FrameLayout;

import java.io.IOException;

import tv.danmaku.ijk.media.player.IMediaPlayer;
import tv.danmaku.ijk.media.player.IjkMediaPlayer;

/**
 * Plays one stream (setPath, then load) on a texture filling this view. Playback starts as soon as the stream is
 * prepared; every player event goes to the VideoListener. stop() halts it and release() frees the player, after
 * which load() can start again.
 */
public class TelroTecPlayer extends FrameLayout implements TextureView.SurfaceTextureListener {
    private String path;
    private VideoListener videoListener;
    private IMediaPlayer mediaPlayer;
    private Surface surface;

    public TelroTecPlayer(Context context) {
        this(context, null);
    }

    public TelroTecPlayer(Context context, AttributeSet attrs) {
        super(context, attrs);
        TextureView textureView = new TextureView(context);
        textureView.setSurfaceTextureListener(this);
        addView(textureView, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
    }

    public void setPath(String path) {
        this.path = path;
    }

    public void setVideoListener(VideoListener videoListener) {
        this.videoListener = videoListener;
    }

    public void load() throws IOException {
        // Frees any earlier player before the field is overwritten with the new one.
        release();
        IjkMediaPlayer player = new IjkMediaPlayer();
        mediaPlayer = player;
        player.setOnPreparedListener(mp -> {
            // Playback starts before the listener is told, so onPrepared receives a player that is
            // already playing.
            mp.start();
            if (videoListener != null) videoListener.onPrepared(mp);
        });
        player.setOnCompletionListener(mp -> {
            if (videoListener != null) videoListener.onCompletion(mp);
        });
        player.setOnBufferingUpdateListener((mp, percent) -> {
            if (videoListener != null) videoListener.onBufferingUpdate(mp, percent);
        });
        player.setOnSeekCompleteListener(mp -> {
            if (videoListener != null) videoListener.onSeekComplete(mp);
        });
        player.setOnVideoSizeChangedListener((mp, width, height, sarNum, sarDen) -> {
            if (videoListener != null) videoListener.onVideoSizeChanged(mp, width, height, sarNum, sarDen);
        });
        // With no listener, error and info events report false, meaning they were not handled
        // here.
        player.setOnErrorListener((mp, what, extra) -> videoListener != null && videoListener.onError(mp, what, extra));
        player.setOnInfoListener((mp, what, extra) -> videoListener != null && videoListener.onInfo(mp, what, extra));
        try {
            player.setDataSource(path);
        } catch (IllegalArgumentException | IllegalStateException e) {
            // The half-built player is freed before the failure is rethrown, so mediaPlayer is
            // null afterwards and isPlaying() reports false.
            release();
            throw new IOException("cannot open " + path, e);
        }
        if (surface != null) player.setSurface(surface);
        // Preparation runs in the background and load() returns before it ends; the prepared
        // callback above starts playback later.
        player.prepareAsync();
    }

    public boolean isPlaying() {
        try {
            // A player in a state where isPlaying is not allowed throws IllegalStateException, and
            // that case is reported as not playing.
            return mediaPlayer != null && mediaPlayer.isPlaying();
        } catch (IllegalStateException e) {
            return false;
        }
    }

    public void stop() {
        if (mediaPlayer == null) return;
        try {
            mediaPlayer.stop();
        } catch (IllegalStateException ignored) {
            // Not started yet (still preparing): there is nothing to stop.
        }
    }

    public void release() {
        if (mediaPlayer == null) return;
        mediaPlayer.release();
        mediaPlayer = null;
    }

    @Override
    public void onSurfaceTextureAvailable(SurfaceTexture texture, int width, int height) {
        // If load() runs later, it attaches this surface itself; otherwise the current player
        // receives it here.
        surface = new Surface(texture);
        if (mediaPlayer != null) mediaPlayer.setSurface(surface);
    }

    @Override
    public void onSurfaceTextureSizeChanged(SurfaceTexture texture, int width, int height) {
    }

    @Override
    public boolean onSurfaceTextureDestroyed(SurfaceTexture texture) {
        // The player is detached before the surface is released, so it does not keep drawing into
        // a freed surface.
        if (mediaPlayer != null) mediaPlayer.setSurface(null);
        if (surface != null) {
            surface.release();
            surface = null;
        }
        // Returning true lets the TextureView release the SurfaceTexture itself.
        return true;
    }

    @Override
    public void onSurfaceTextureUpdated(SurfaceTexture texture) {
    }
}
