/*
 * Plays the controller's data source through ExoPlayer and reports readiness, buffer percent,
 * video size, completed seeks, completion and errors back to the controller. Each call that
 * changes the player is posted to the main looper. isPlaying, getCurrentPosition and getDuration
 * read the player directly on the caller's thread and return false or 0 while no player exists.
 * prepare builds the player, start plays it and release tears it down. The surface texture may
 * arrive before or after prepare: it is saved and applied in prepare, or applied at once if a
 * player already exists.
 */
package com.dorvinia.cylavik.common.mediacontroller;

import android.graphics.SurfaceTexture;
import android.os.Handler;
import android.os.Looper;
import android.view.Surface;

import com.google.android.exoplayer2.ExoPlaybackException;
import com.google.android.exoplayer2.MediaItem;
import com.google.android.exoplayer2.Player;
import com.google.android.exoplayer2.SimpleExoPlayer;
import com.google.android.exoplayer2.video.VideoSize;
import com.renrerel.devkit.media.jzvd.JZDataSource;

/**
 * The controller's default player (CommonMediaController.setUrl): ExoPlayer plays the
 * controller's data source and reports prepared, buffering, size, seek, completion and errors back
 * to it. All player calls run on the main looper, where the player is built.
 */
public class CommonMediaExo extends CommonMediaInterface {
    private final Handler mainHandler = new Handler(Looper.getMainLooper());
    private SimpleExoPlayer player;
    private SurfaceTexture savedTexture;
    private Surface surface;
    private boolean prepared;

    private final Player.Listener listener = new Player.Listener() {
        @Override
        public void onPlaybackStateChanged(int state) {
            if (state == Player.STATE_READY) {
                // Buffer progress is reported on every ready state, including after buffering and
                // seeks.
                controller.notifyBufferProgress(player.getBufferedPercentage());
                // READY recurs after each rebuffer or seek, so the flag limits onPrepared2 to once
                // per player until release resets it.
                if (!prepared) {
                    prepared = true;
                    controller.onPrepared2();
                }
            } else if (state == Player.STATE_ENDED) {
                controller.complete();
            }
        }

        @Override
        public void onPlayerError(ExoPlaybackException error) {
            // Player errors are reported as 1000 plus ExoPlaybackException.type, so type 0 becomes
            // 1000 and stays apart from code 1 for a missing source.
            controller.onError(1000 + error.type, 0);
        }

        @Override
        public void onVideoSizeChanged(VideoSize videoSize) {
            controller.notifyVideoSizeChanged(videoSize.width, videoSize.height);
        }

        @Override
        public void onPositionDiscontinuity(Player.PositionInfo oldPosition, Player.PositionInfo newPosition, int reason) {
            // Only seek-driven jumps count; discontinuities with other reasons are ignored.
            if (reason == Player.DISCONTINUITY_REASON_SEEK) {
                controller.notifySeekComplete();
            }
        }
    };

    public CommonMediaExo(CommonMediaController controller) {
        super(controller);
    }

    @Override
    public void prepare() {
        mainHandler.post(() -> {
            JZDataSource source = controller.getDataSource();
            // A missing source or URL reports error 1 and builds no player.
            if (source == null || source.url == null) {
                controller.onError(1, 0);
                return;
            }
            player = new SimpleExoPlayer.Builder(controller.getContext2()).build();
            player.addListener(listener);
            // Looping repeats the single item; otherwise playback ends and reports completion.
            player.setRepeatMode(source.looping ? Player.REPEAT_MODE_ONE : Player.REPEAT_MODE_OFF);
            player.setVolume(source.isMute ? 0f : 1f);
            player.setMediaItem(MediaItem.fromUri(source.url));
            if (savedTexture != null) {
                setSurface(savedTexture);
            }
            // Prepares without auto-play, so playback waits for start().
            player.setPlayWhenReady(false);
            player.prepare();
        });
    }

    @Override
    public void start() {
        mainHandler.post(() -> {
            if (player != null) {
                player.play();
                // The timer starts only if a player existed when this post ran.
                controller.startTimer();
            }
        });
    }

    @Override
    public void pause() {
        mainHandler.post(() -> {
            if (player != null) {
                player.pause();
            }
        });
    }

    @Override
    public boolean isPlaying() {
        return player != null && player.isPlaying();
    }

    @Override
    public void seekTo(long time) {
        mainHandler.post(() -> {
            if (player != null) {
                player.seekTo(time);
            }
        });
    }

    @Override
    public void release() {
        mainHandler.post(() -> {
            if (player != null) {
                // The listener is removed before release so the controller gets no further
                // callbacks.
                player.removeListener(listener);
                player.release();
                player = null;
            }
            if (surface != null) {
                surface.release();
                surface = null;
            }
            // Cleared so the next player reports prepared again.
            prepared = false;
        });
    }

    @Override
    public long getCurrentPosition() {
        return player == null ? 0 : player.getCurrentPosition();
    }

    @Override
    public long getDuration() {
        // ExoPlayer gives a negative duration while it is unknown, and that is clamped to 0.
        return player == null ? 0 : Math.max(0, player.getDuration());
    }

    @Override
    public void setVolume(float left, float right) {
        mainHandler.post(() -> {
            if (player != null) {
                // One volume for both channels, their average: 1 and 0 give 0.5.
                player.setVolume((left + right) / 2f);
            }
        });
    }

    /**
     * The caller must make sure player is non-null. Any earlier Surface is released before the new
     * texture is wrapped.
     */
    private void setSurface(SurfaceTexture texture) {
        if (surface != null) {
            surface.release();
        }
        surface = new Surface(texture);
        player.setVideoSurface(surface);
    }

    @Override
    public void onSurfaceTextureAvailable(SurfaceTexture texture, int width, int height) {
        // Saved before posting so that a prepare which runs later still attaches this texture.
        savedTexture = texture;
        mainHandler.post(() -> {
            if (player != null) {
                setSurface(texture);
            }
        });
    }

    @Override
    public void onSurfaceTextureSizeChanged(SurfaceTexture texture, int width, int height) {
    }

    @Override
    public boolean onSurfaceTextureDestroyed(SurfaceTexture texture) {
        if (savedTexture == texture) {
            savedTexture = null;
        }
        // Returning true tells TextureView the texture may be released.
        return true;
    }

    @Override
    public void onSurfaceTextureUpdated(SurfaceTexture texture) {
    }
}
