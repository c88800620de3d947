/*
 * Plays a splash video on a SurfaceView and shows a still frame from the file as a cover until the
 * video starts drawing. playVideo starts two paths at once: a background frame grab whose result
 * is posted to the main thread, and a MediaPlayer that prepares asynchronously and starts only
 * once the surface exists. The surfaceReady, prepared and savedPosition fields link the
 * SurfaceHolder callbacks to the player, so whichever of "surface created" and "player prepared"
 * comes second starts playback. The host calls onStop/onResume to pause and resume, and onDestroy
 * to release everything.
 */
package com.dorvinia.cylavik.commonbusiness.ad.managers;

import android.graphics.Bitmap;
import android.graphics.Color;
import android.graphics.PixelFormat;
import android.graphics.drawable.BitmapDrawable;
import android.media.AudioManager;
import android.media.MediaMetadataRetriever;
import android.media.MediaPlayer;
import android.os.SystemClock;
import android.view.SurfaceHolder;
import android.view.SurfaceView;
import android.view.View;

import com.zentezo.component.tekiapm.tracer.block.MethodTracer;
import com.zentezo.zalnera.common.AppLogServiceProvider;
import com.dorvinia.cylavik.common.base.utils.taskexecutor.MyTaskExecutor;
import com.dorvinia.cylavik.lzlogan.Logz;

import java.io.File;

public class MediaSplashPlayer implements SurfaceHolder.Callback {
    /**
     * Receives start and error events; every call site checks it for null, so a null listener just
     * silences them.
     */
    private 	OnMediaSplashPlayListener listener;
    /**
     * Always 0, so the first playVideoInner call is the one that reports onPlayerStart and clears
     * the cover.
     */
    private final int startPosition = 0;  //视频播放开始的时间
    private String videoPath;
    private MediaPlayer mediaPlayer = null;
    private SurfaceHolder surfaceHolder;
    private boolean paused;
    /**
     * Set once the first frame is rendered; showFirstFrame checks it so a late cover bitmap never
     * hides the running video.
     */
    private volatile boolean started;
    private SurfaceView surfaceView;
    /**
     * Kept so clearCover can cancel the grab if the video starts first; showFirstFrame clears it
     * once the grab has delivered.
     */
    private Runnable frameTask;

    // 状态保存
    private int savedPosition = 0;
    /**
     * True only between surfaceCreated and surfaceDestroyed/onDestroy; startPlay does nothing
     * while it is false.
     */
    private boolean surfaceReady = false;
    /**
     * Set only by onPrepared and cleared whenever the player is rebuilt or reset, so
     * surfaceCreated knows a prepared player is waiting for a surface.
     */
    private boolean prepared = false;

    public MediaSplashPlayer(SurfaceView surfaceView, OnMediaSplashPlayListener listener) {
        this.surfaceView = surfaceView;
        this.surfaceHolder = surfaceView.getHolder();
        surfaceHolder.setFormat(PixelFormat.TRANSLUCENT);
        this.listener = listener;
        // Registering here means surfaceCreated may arrive before or after playVideo; both orders
        // are handled.
        surfaceHolder.addCallback(this);
    }

    /**
     * Runs the decode on MyTaskExecutor's worker, then posts the bitmap or error text back so
     * views are touched only on the main thread.
     */
    private void extractFirstFrame(String videoPath) {
        frameTask = new Runnable() {
            @Override
            public void run() {
                long start = SystemClock.elapsedRealtime();
                String error = null;
                Bitmap frame = null;
                try {
                    // try-with-resources closes the retriever when the block ends, including when
                    // setDataSource throws.
                    try (MediaMetadataRetriever retriever = new MediaMetadataRetriever()) {
                        retriever.setDataSource(videoPath);
                        frame = retriever.getFrameAtTime();
                        if (frame == null) {
                            error = "first frame is null";
                        }
                    }
                } catch (Exception e) {
                    // Any failure becomes a message string instead of propagating, so the
                    // main-thread step always runs.
                    error = e.toString();
                }
                // Effectively final copies are needed because the inner Runnable captures them.
                Bitmap fFrame = frame;
                String fError = error;
                long cost = SystemClock.elapsedRealtime() - start;
                MyTaskExecutor.INSTANCE.postToMain(new Runnable() {
                    @Override
                    public void run() {
                        showFirstFrame(fFrame, fError, cost);
                    }
                });
            }
        };
        MyTaskExecutor.INSTANCE.execute(frameTask);
    }

    private void showFirstFrame(Bitmap frame, String error, long cost) {
        // Dropping the frame once the video has started is what keeps the cover from being set
        // over live playback.
        if (started) return;
        if (surfaceView == null) {
            return;
        }
        frameTask = null;
        if (frame != null) {
            AppLogServiceProvider.get().getSplashAd().i("\u5f00\u5c4f\u89c6\u9891\u9996\u5e27\u63d0\u53d6\u5b8c\u6210 cost=%sms", cost);
            BitmapDrawable drawable = new BitmapDrawable(surfaceView.getResources(), frame);
            // The bitmap is set as the view background; it stays until clearCover replaces it with
            // transparent.
            surfaceView.setBackground(drawable);
        }
        if (error != null) {
            Logz.e("load first frame error:" + error);
        }
    }

    //播放视频
    private void playVideoInner(final int msec) {
        // The outer catch turns any unexpected failure in setup into a single onPlayerError with
        // the "playVideoInner" prefix.
        try {
            AppLogServiceProvider.get().getSplashAd().i("playVideoInner msec=%s", msec);
            // If the file has gone, no player is built and no listener call is made.
            if (!new File(videoPath).exists()) {
                //视频文件没有了，不播放。
                Logz.e("ad file lost");
                return;
            }
            mediaPlayer = new MediaPlayer();
            // A fresh player is not prepared yet; onPrepared sets this back to true.
            prepared = false;
            try {
                mediaPlayer.setDataSource(videoPath);
            } catch (Exception e) {
                if (listener != null) {
                    listener.onPlayerError("setDataSource error:" + e.getMessage());
                }
            }
            mediaPlayer.setAudioStreamType(AudioManager.STREAM_MUSIC);
            // Looping keeps the video repeating until onStop, surfaceDestroyed or onDestroy stops
            // it.
            mediaPlayer.setLooping(true);
            mediaPlayer.setOnPreparedListener(new MediaPlayer.OnPreparedListener() {
                @Override
                public void onPrepared(MediaPlayer mp) {
                    prepared = true;
                    // Passing msec through means a player rebuilt after surface loss resumes at
                    // the saved point, e.g. 4200 ms.
                    startPlay(msec);
                }
            });

            mediaPlayer.setOnSeekCompleteListener(new MediaPlayer.OnSeekCompleteListener() {
                @Override
                public void onSeekComplete(MediaPlayer mp) {
                    try {
                        AppLogServiceProvider.get().getSplashAd().i("onSeekComplete getCurrentPosition =" + mp.getCurrentPosition());
                    } catch (Exception e) {
                        if (MediaSplashPlayer.this.listener != null) {
                            MediaSplashPlayer.this.listener.onPlayerError("onSeekComplete error:" + e.getMessage());
                        }
                    }
                }
            });
            mediaPlayer.setOnCompletionListener(new MediaPlayer.OnCompletionListener() {
                @Override
                public void onCompletion(MediaPlayer mp) {
                    try {
                        // Rechecked because onDestroy may already have released and nulled the
                        // player.
                        if (mediaPlayer != null) {
                            prepared = false;
                            mediaPlayer.reset();
                        }
                    } catch (Exception e) {
                        if (MediaSplashPlayer.this.listener != null) {
                            MediaSplashPlayer.this.listener.onPlayerError("onCompletion error:" + e.getMessage());
                        }
                    }
                }
            });
            mediaPlayer.setOnErrorListener(new MediaPlayer.OnErrorListener() {
                @Override
                public boolean onError(MediaPlayer mp, int what, int extra) {
                    if (listener!=null) {
                        listener.onPlayerError("onError");
                    }
                    // For error code -38 with a known path, the player is reset, given the same
                    // file and prepared again; onPrepared then calls startPlay with the same msec.
                    if (what == -38) {
                        if (videoPath != null) {
                            prepared = false;
                            mp.reset(); //reset
                            try {
                                mp.setDataSource(videoPath);
                                mp.prepareAsync(); //准备播放
                            } catch (Exception e) {
                                if (listener!=null) {
                                    listener.onPlayerError("prepareAsync error:"+e.getMessage());
                                }
                            }
                            // Returning true tells MediaPlayer the error is handled, so it does
                            // not go on to call the completion listener.
                            return true;
                        }
                    }
                    return false;
                }
            });

            mediaPlayer.setOnInfoListener(new MediaPlayer.OnInfoListener() {
                @Override
                public boolean onInfo(MediaPlayer mp, int what, int extra) {
                    if (what == MediaPlayer.MEDIA_INFO_VIDEO_RENDERING_START) {
                        //第一次渲染开始的时候回调，第一次播放视频
                        try {
                            // Only the play started at position 0 reports start and clears the
                            // cover.
                            if (msec == 0) {
                                if (listener != null) {
                                    listener.onPlayerStart();
                                }
                                started = true;
                                clearCover();
                            }
                        } catch (Exception e) {
                            if (listener != null) {
                                listener.onPlayerError("onInfo error:" + e.getMessage());
                            }
                        }
                    }
                    // Returning false leaves every info event unconsumed, including the
                    // rendering-start one.
                    return false;
                }
            });
            try {
                AppLogServiceProvider.get().getSplashAd().i("prepareAsync \u5f00\u5c4f\u9875\u51c6\u5907\u64ad\u653e\u89c6\u9891");
                // prepareAsync returns at once; playback starts later from onPrepared.
                mediaPlayer.prepareAsync();
            } catch (IllegalStateException e) {
                if (listener != null) {
                    listener.onPlayerError("prepareAsync error:" + e.getMessage());
                }
            }
        } catch (Exception e) {
            if (listener != null) {
                listener.onPlayerError("playVideoInner error:" + e.getMessage());
            }
        }
    }

    /**
     * 取消首帧提取并清除封面背景
     */
    private void clearCover() {
        if (frameTask != null) {
            MyTaskExecutor.INSTANCE.cancel(frameTask);
            frameTask = null;
        }
        if (surfaceView != null) {
            surfaceView.setBackgroundColor(Color.TRANSPARENT);
        }
    }

    private void startPlay(final int msec) {
        try {
            if (!surfaceReady) {
                // Returning here is not final: surfaceCreated later sees prepared and calls
                // startPlay itself.
                AppLogServiceProvider.get().getSplashAd().ir("startPlay", "surface not created");
                return;
            }
            if (mediaPlayer == null) {
                return;
            }
            // The display is attached here, not at creation, because the surface may not exist
            // until surfaceCreated.
            mediaPlayer.setDisplay(surfaceHolder);
            // The isPlaying check makes a second call, from onPrepared and surfaceCreated both,
            // harmless.
            if (!mediaPlayer.isPlaying()) {
                mediaPlayer.start();
                AppLogServiceProvider.get().getSplashAd().ir("startPlay", "\u5f00\u5c4f\u9875\u64ad\u653e\u89c6\u9891");
                //从多少秒开始 0开始
                if (msec > 0 && msec < mediaPlayer.getDuration()) {
                    mediaPlayer.seekTo(msec);
                }
            }
        } catch (IllegalArgumentException e) {
            if (listener != null) {
                listener.onPlayerError("startPlay error:" + e.getMessage());
            }
        }
    }

    /**
     * 页面销毁时候释放视频
     */
    public void onDestroy() {
        try {
            AppLogServiceProvider.get().getSplashAd().i("onDestroy \u5f00\u5c4f\u9875\u9500\u6bc1\u89c6\u9891");
            if (mediaPlayer != null) {
                if (mediaPlayer.isPlaying()) {
                    mediaPlayer.stop();
                }
            }
        } catch (Exception e) {
            if (listener != null) {
                listener.onPlayerError("onDestroy error:" + e.getMessage());
            }
        } finally {
            // Run in finally so the cover is cleared, the player released and the callback removed
            // even if stop threw.
            clearCover();
            surfaceReady = false;
            if (mediaPlayer != null) {
                AppLogServiceProvider.get().getSplashAd().i("onDestroy \u5f00\u5c4f\u9875\u91ca\u653e\u89c6\u9891");
                mediaPlayer.release();
                mediaPlayer = null;
            }
            // Removing the callback stops later surface events from rebuilding a player after
            // release.
            surfaceHolder.removeCallback(this);
        }

    }

    public void onResume() {
        try {
            // paused is set only by onStop, so this resumes just a pause that onStop made, not a
            // player that surfaceDestroyed stopped.
            if (mediaPlayer != null && paused && !mediaPlayer.isPlaying()) {
                mediaPlayer.start();
                AppLogServiceProvider.get().getSplashAd().i("MediaSplashPlayer onResume \u5f00\u5c4f\u9875\u6062\u590d\u64ad\u653e\u89c6\u9891");
                paused = false;
            }
        } catch (Exception e) {
            if (listener != null) {
                listener.onPlayerError("onResume error:" + e.getMessage());
            }
        }
    }

    public void onStop() {
        try {
            AppLogServiceProvider.get().getSplashAd().i("onStop \u5f00\u5c4f\u9875\u6682\u505c\u64ad\u653e\u89c6\u9891");
            if (mediaPlayer != null) {
                if (mediaPlayer.isPlaying()) {
                    // A stopped or unprepared player is left alone; only a playing one is paused
                    // and flagged.
                    mediaPlayer.pause();
                    paused = true;
                }
            }
        } catch (Exception e) {
            if (listener != null) {
                listener.onPlayerError("onStop error:" + e.getMessage());
            }
        }
    }

    public void playVideo(String md5VideoPath) {
        try {
            AppLogServiceProvider.get().getSplashAd().i("playVideo md5VideoPath=%s", md5VideoPath);
            videoPath = md5VideoPath;
            // With no view nothing starts, though videoPath is still recorded.
            if (surfaceView != null) {
                // The grab starts before the player so a cover can appear while the player is
                // still preparing.
                extractFirstFrame(md5VideoPath);
                surfaceView.setVisibility(View.VISIBLE);
                playVideoInner(startPosition);
            }
        } catch (Exception e) {
            if (listener != null) {
                listener.onPlayerError("playVideo error:" + e.getMessage());
            }
        }
    }

    /**
     * SurfaceHolder.Callback
     */
    @Override
    public void surfaceCreated(SurfaceHolder holder) {
        try {
            surfaceReady = true;
            AppLogServiceProvider.get().getSplashAd().i("surfaceCreated");

            // 如果之前有保存的播放位置，继续播放
            if (savedPosition > 0) {
                AppLogServiceProvider.get().getSplashAd().i("\u4ece\u4e4b\u524d\u4f4d\u7f6e\u7ee7\u7eed\u64ad\u653e\uff1a" + savedPosition);
                // Resuming after the surface was destroyed releases the old stopped player and
                // builds a new MediaPlayer. Because msec is nonzero, onPlayerStart is not called
                // again and the cover is not cleared again.
                if (mediaPlayer != null) {
                    mediaPlayer.release();
                    mediaPlayer = null;
                }
                playVideoInner(savedPosition);
                // Reset so a later surfaceCreated without a new surfaceDestroyed does not rebuild
                // the player again.
                savedPosition = 0;
            } else if (mediaPlayer != null && prepared && !mediaPlayer.isPlaying()) {
                // 之前没准备好，现在重新开始播放
                AppLogServiceProvider.get().getSplashAd().i("\u4e4b\u524d\u6ca1\u51c6\u5907\u597d\uff0c\u73b0\u5728\u91cd\u65b0\u5f00\u59cb\u64ad\u653e");
                // Here savedPosition is 0, so startPlay only attaches the display and starts from
                // the beginning without seeking.
                startPlay(savedPosition);
            }
        } catch (Exception e) {
            Logz.e(e);
            if (listener != null) {
                listener.onPlayerError(e.getMessage());
            }
        }
    }

    /**
     * Size and format changes need no action; the display set in startPlay follows the same
     * holder.
     */
    @Override
    public void surfaceChanged(SurfaceHolder holder, int format, int width, int height) {

    }

    @Override
    public void surfaceDestroyed(SurfaceHolder holder) {
        // Stopping instead of pausing means the player cannot simply be restarted, which is why
        // surfaceCreated builds a new one from savedPosition.
        AppLogServiceProvider.get().getSplashAd().i("surfaceDestroyed");
        try {
            surfaceReady = false;
            // Only a playing player records a position; if it was paused or not yet prepared,
            // savedPosition stays as it was.
            if (mediaPlayer != null && mediaPlayer.isPlaying()) {
                // 保存当前播放位置
                savedPosition = mediaPlayer.getCurrentPosition();
                // 停止但不释放
                mediaPlayer.stop();
            }
        } catch (Exception e) {
            if (listener != null) {
                listener.onPlayerError("surfaceDestroyed error:" + e.getMessage());
            }
        }
    }

    /**
     * onPlayerStart fires once, on the first rendered frame of the play from position 0;
     * onPlayerError gets a text prefixed with the step that failed.
     */
    public interface OnMediaSplashPlayListener {
        void onPlayerStart();

        void onPlayerError(String tag);
    }

}
