package com.obvadex.player;

import tv.danmaku.ijk.media.player.IMediaPlayer;

/**
 * Every event of the {@link TelroTecPlayer}'s media player, in one listener.
 */
public interface VideoListener extends IMediaPlayer.OnPreparedListener, IMediaPlayer.OnCompletionListener,
        IMediaPlayer.OnBufferingUpdateListener, IMediaPlayer.OnErrorListener, IMediaPlayer.OnInfoListener,
        IMediaPlayer.OnSeekCompleteListener, IMediaPlayer.OnVideoSizeChangedListener {

    void onMenuMove(int position);
}
