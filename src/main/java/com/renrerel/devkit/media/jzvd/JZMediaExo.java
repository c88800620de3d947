/*
 * Every command is posted to a main-looper handler, so calls from any thread run in order on the
 * thread that builds the player. prepare builds a new player, start plays it, and release tears it
 * down and nulls it, after which queued commands do nothing. The listener turns player states into
 * the controller's callbacks. The shared SAVED_SURFACE lets a player built after the texture
 * appeared draw into it at once.
 */
package com.renrerel.devkit.media.jzvd;

import android.graphics.SurfaceTexture;
import android.os.Handler;
import android.os.Looper;
import android.view.Surface;

import com.google.android.exoplayer2.ExoPlaybackException;
import com.google.android.exoplayer2.MediaItem;
import com.google.android.exoplayer2.Player;
import com.google.android.exoplayer2.SimpleExoPlayer;
import com.google.android.exoplayer2.video.VideoSize;
import com.renrerel.devkit.media.core.MediaController;

/**
 * The ExoPlayer engine: plays the controller's data source into the texture view and reports
 * prepared, buffering (701/702), first frame (3), size, seek, completion and errors back to the
 * controller. All player calls run on the main looper, where the player was built.
 */
public class JZMediaExo extends JZMediaInterface {
    private final Handler mainHandler = new Handler(Looper.getMainLooper());
    private SimpleExoPlayer player;
    private Surface surface;
    /**
     * Set on a player's first READY state, so prepared() fires once per player and not after every
     * seek or rebuffer; release clears it.
     */
    private boolean prepared;
    /**
     * Pairs the buffering-end info with an earlier buffering start, so a READY state with no
     * buffering before it sends no end.
     */
    private boolean buffering;

    private final Player.Listener listener = new Player.Listener() {
        @Override
        public void onPlaybackStateChanged(int state) {
            if (state == Player.STATE_BUFFERING) {
                buffering = true;
                jzvd.info(MediaController.MEDIA_MSG_INFO_BUFFERING_START, 0);
            } else if (state == Player.STATE_READY) {
                if (buffering) {
                    buffering = false;
                    jzvd.info(MediaController.MEDIA_MSG_INFO_BUFFERING_END, 0);
                }
                if (!prepared) {
                    prepared = true;
                    jzvd.prepared();
                }
                jzvd.bufferProgress(player.getBufferedPercentage());
            } else if (state == Player.STATE_ENDED) {
                jzvd.autoCompletion();
            }
        }

        @Override
        public void onPlayerError(ExoPlaybackException error) {
            // Adds 1000 to the exception's type, so a source error (type 0) reaches the controller
            // as 1000. This keeps it apart from the code 1 that prepare sends for a missing url.
            jzvd.error(1000 + error.type, 0);
        }

        @Override
        public void onVideoSizeChanged(VideoSize videoSize) {
            jzvd.videoSizeChanged(videoSize.width, videoSize.height);
        }

        @Override
        public void onRenderedFirstFrame() {
            jzvd.info(MediaController.MEDIA_MSG_INFO_VIDEO_RENDERING_START, 0);
        }

        @Override
        public void onPositionDiscontinuity(Player.PositionInfo oldPosition, Player.PositionInfo newPosition, int reason) {
            // Only seeks count as complete; other jumps, such as a loop restarting, are ignored.
            if (reason == Player.DISCONTINUITY_REASON_SEEK) {
                jzvd.seekComplete();
            }
        }
    };

    public JZMediaExo(MediaController jzvd) {
        super(jzvd);
    }

    @Override
    public void prepare() {
        mainHandler.post(() -> {
            JZDataSource source = jzvd.getJzDataSource();
            if (source == null || source.url == null) {
                jzvd.error(1, 0);
                return;
            }
            player = new SimpleExoPlayer.Builder(jzvd.mContext).build();
            player.addListener(listener);
            // With REPEAT_MODE_ONE the player restarts instead of reaching STATE_ENDED, so a
            // looping source never reports completion.
            player.setRepeatMode(source.looping ? Player.REPEAT_MODE_ONE : Player.REPEAT_MODE_OFF);
            player.setVolume(source.isMute ? 0f : 1f);
            player.setMediaItem(MediaItem.fromUri(source.url));
            if (SAVED_SURFACE != null) {
                setSurface(SAVED_SURFACE);
            }
            // The player prepares without playing: READY then reports prepared(), and the video
            // waits for start().
            player.setPlayWhenReady(false);
            player.prepare();
        });
    }

    @Override
    public void start() {
        mainHandler.post(() -> {
            if (player != null) {
                player.play();
                // started() is reported as soon as play is called, not when frames appear; the
                // first frame arrives separately as the rendering-start info.
                jzvd.started();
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
                player.removeListener(listener);
                player.release();
                player = null;
            }
            if (surface != null) {
                surface.release();
                surface = null;
            }
            prepared = false;
        });
    }

    @Override
    public long getCurrentPosition() {
        return player == null ? 0 : player.getCurrentPosition();
    }

    @Override
    public long getDuration() {
        // ExoPlayer reports an unknown duration as a negative constant, which is clamped to 0
        // here.
        return player == null ? 0 : Math.max(0, player.getDuration());
    }

    @Override
    public void setVolume(float leftVolume, float rightVolume) {
        mainHandler.post(() -> {
            if (player != null) {
                // One volume is used for both channels: left 1 and right 0 give 0.5.
                player.setVolume((leftVolume + rightVolume) / 2f);
            }
        });
    }

    /**
     * Must run on the main looper with a player set. The previous Surface is released before the
     * new texture is wrapped, so only one Surface is held at a time.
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
        // Stored at once, not posted, so a prepare that runs later still finds the texture.
        SAVED_SURFACE = texture;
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
        if (SAVED_SURFACE == texture) {
            SAVED_SURFACE = null;
        }
        // Returning true lets the texture view release the SurfaceTexture itself.
        return true;
    }

    @Override
    public void onSurfaceTextureUpdated(SurfaceTexture texture) {
    }
}
