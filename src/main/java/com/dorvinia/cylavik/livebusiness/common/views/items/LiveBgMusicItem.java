/*
 * Renders one row of a background-music list: a 1-based index, the song name, a duration and a
 * playing indicator, plus a progress bar painted behind the row for the song that the shared play
 * manager reports as loaded. setSongInfo binds a song and asks the manager whether its path is
 * current; only then does it mark the row for progress and register the row's position listener
 * with the caller's Listener. Position callbacks update the progress fraction and remaining-time
 * text and request a redraw, and onDraw paints the bar from that fraction. When playback reaches
 * its end, the row restores the stored duration and posts a finish notification once.
 */
package com.dorvinia.cylavik.livebusiness.common.views.items;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.dorvinia.cylavik.common.base.views.widget.VectorDrawableImageView;
import com.dorvinia.cylavik.common.managers.notification.NotificationCenter;
import com.dorvinia.cylavik.livebusiness.R;
import com.zentezo.zalnera.live.service.roomToolbar.manager.LiveMusicPlayManager;
import com.dorvinia.cylavik.common.base.utils.TextUtils;
import com.dorvinia.cylavik.sdk.platformtools.Logger;
import com.dorvinia.cylavik.sdk.platformtools.StringUtils;
import com.dorvinia.cylavik.common.base.utils.ViewUtils;
import com.dorvinia.cylavik.common.base.models.bean.SongInfo;

/**
 * 列表条目：背景音乐
 */
public class LiveBgMusicItem extends RelativeLayout {
    private SongInfo songInfo;
    private int index;
    private TextView songNameView;
    /**
     * Left edge of the progress bar in pixels, set to 16dp in initViews.
     */
    private float progressStartX;
    /**
     * Fraction of the song played, from 0 to 1; onDraw divides it by maxProgress, which stays 1,
     * so it maps directly to the bar's length.
     */
    private float progress;
    private float maxProgress = 1f;
    private Paint progressPaint;
    private TextView durationView;
    private VectorDrawableImageView playingFlagView;     //单曲播放状态指示标识
    private int measuredWidth;
    private int measuredHeight;
    boolean showProgressFlag;   //是否显示进度的标识
    private TextView indexView;
    /**
     * Set once the finish notification has been posted, and cleared by the next progress report;
     * volatile so the unlocked first check in postPlayCompleteFlag sees writes made on other
     * threads.
     */
    private volatile boolean playCompleteFlag;
    private boolean progressVisible;

    public LiveBgMusicItem(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initViews(context);
    }

    public LiveBgMusicItem(Context context) {
        this(context, null);
    }

    public LiveBgMusicItem(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    private void initViews(Context context) {
        inflate(context, R.layout.view_live_bgmusic_list_item, this);
        setBackgroundResource(R.drawable.lizhi_list_item_selector);
        //设置最小高度
        setMinimumHeight(ViewUtils.dpToPx(context, 50));
        indexView = (TextView) findViewById(R.id.indexViewId);
        playingFlagView = (VectorDrawableImageView) findViewById(R.id.playingFlagViewId);
        songNameView = (TextView) findViewById(R.id.songNameViewId);
        durationView = (TextView) findViewById(R.id.songDurationViewId);
        progressPaint = new Paint();
        progressPaint.setColor(Color.parseColor("#fdeacb"));
        progressPaint.setAntiAlias(true);
        progressStartX = ViewUtils.dpToPx(getContext(), 16);
    }

    /**
     * 剩余时长大于50ms时显示剩余时间与进度，否则恢复原时长并发出播放完成通知
     */
    private OnPlayPositionListener playPositionListener = new OnPlayPositionListener() {
        @Override
        public String getPath() {
            return songInfo == null ? "" : songInfo.path;
        }

        @Override
        public void onPlayPosition(long duration, long pos) {
            // Example: a duration of 200000 ms and a pos of 50000 ms give a progress of 0.25 and a
            // remaining text built from 150 seconds; once 50 ms or less is left, or this row is
            // not the current song, the else branch resets the row.
            if (showProgressFlag && duration - pos > 50) {
                float newProgress = (float) pos / (float) duration;
                // The remaining-time text changes only when the fraction moves; the row is
                // redrawn on every update.
                if (progress != newProgress)
                    durationView.setText(TextUtils.formatDuration((duration - pos) / 1000));
                invalidate();
                progress = newProgress;
                progressVisible = true;
                playCompleteFlag = false;
            } else {
                //重置为原来的时长信息
                if (songInfo != null) {
                    durationView.setText(songInfo.time);
                }

                // Zeroing progress makes onDraw skip the bar on the next draw.
                progress = 0;
                progressVisible = false;

                // Fires once until playback progress is reported again.
                postPlayCompleteFlag();
            }
        }
    };


    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        Logger.debug("mIsShowProcessFlag=%s,mProgress=%s", showProgressFlag, progress);
        if (showProgressFlag && progress > 0) {
            float startX = progressStartX;
            // Width is the row's width minus the 16dp start, so a full bar ends at the right edge.
            float endX = startX + progress / maxProgress * (measuredWidth - startX);
            // Example: a 1080 px row with a 48 px start and progress 0.25 gives endX = 48 + 0.25 ×
            // 1032 = 306; the bar fills the full measured height.
            canvas.drawRect(startX, 0, endX, measuredHeight, progressPaint);
        }
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);
        // getDefaultSize takes the spec size under AT_MOST and EXACTLY, and the suggested minimum
        // (which includes the 50dp minimum height) only under UNSPECIFIED; the stored values are
        // what onDraw uses.
        measuredWidth = getDefaultSize(getSuggestedMinimumWidth(), widthMeasureSpec);
        measuredHeight = getDefaultSize(getSuggestedMinimumHeight(), heightMeasureSpec);
        setMeasuredDimension(measuredWidth, measuredHeight);
    }

    /**
     * The flag stays set after posting and is cleared when playback progress is reported again,
     * so the notification is posted once per finish.
     */
    private void postPlayCompleteFlag() {
        if (!playCompleteFlag) {
            // Double-checked: the unlocked test skips the lock in the common case, and the second
            // test inside the lock keeps two racing callers from both posting.
            synchronized (LiveBgMusicItem.this) {
                if (!playCompleteFlag) {
                    playCompleteFlag = true;
                    Logger.debug("%s", "post PlayCompleteFlag");
                    //播放完毕以后发出通知
                    NotificationCenter.getInstance().postNotification("music_play_finished_befor");
                }
            }
        }
    }

    /**
     * 设置歌曲信息
     */
    public void setSongInfo(SongInfo songInfo, int position, Listener listener) {
        this.songInfo = songInfo;
        //注意：此处index从1开始
        this.index = position + 1;
        // The row's listener is always detached first, so a recycled row that no longer shows the
        // playing song stops receiving positions; refreshViews re-adds it only for the current
        // song while the manager is playing.
        if (listener != null)
            listener.removeListener(playPositionListener);
        refreshViews(listener);
    }

    private void refreshViews(Listener listener) {
        if (songInfo != null) {
            SongInfo si = songInfo;
            String indexStr = String.valueOf(index) + ".";
            indexView.setText(indexStr);
            songNameView.setText(si.name);
            // Whether the manager is playing at all, separate from whether this row's path is the
            // loaded one.
            boolean isMixPlaying = LiveMusicPlayManager.getInstance().isPlaying();
            LiveMusicPlayManager.getInstance().getCurrentSong();
            durationView.setText(si.time);
            boolean isPlaying = false;
            // A row whose path the manager holds swaps its index for the playing indicator; every
            // other row drops any leftover progress.
            if (LiveMusicPlayManager.getInstance().hasPath(si.path)) {
                isPlaying = true;
                //当前播放的歌曲，显示进度条
                showProgressFlag = true;
            } else {
                //非当前播放的歌曲，不显示进度条
                showProgressFlag = false;
                progress = 0;
            }
            indexView.setVisibility(isPlaying ? View.INVISIBLE : View.VISIBLE);
            playingFlagView.setVisibility(isPlaying ? View.VISIBLE : View.GONE);
            // The spectrum animation and position updates run only while the manager is playing
            // this song; a current but paused song keeps the indicator visible and still.
            if (isMixPlaying && isPlaying) {
                startSpectrumAnim();
                if (listener != null)
                    listener.addListener(playPositionListener);
            } else {
                stopSpectrumAnim();
            }
        }
    }

    /**
     * 开始播放频谱动画
     */
    private void startSpectrumAnim() {
        playingFlagView.playVectorAnim(R.drawable.playing_spectrum_vector_anim_18);
    }

    /**
     * 停止播放频谱动画
     */
    private void stopSpectrumAnim() {
        playingFlagView.stopVectorAnim(R.drawable.playing_spectrum_vector_anim_18);
    }

    @Override
    protected void onDetachedFromWindow() {
        super.onDetachedFromWindow();
        // Stops the spectrum animation once the row leaves the window.
        stopSpectrumAnim();
    }

    /**
     * Contract for position listeners; getPath lets the caller match updates to the row showing
     * that path, and this row returns an empty string when no song is bound.
     */
    public interface OnPlayPositionListener {
        /**
         * 播放的路径，用于匹配与之相对应的监听器更新进度条
         */
        String getPath();

        /**
         * 播放位置变化
         *
         * @param duration 总时长
         * @param pos      当前播放位置
         */
        void onPlayPosition(long duration, long pos);
    }

    /**
     * Registry that the caller passes to setSongInfo; the row adds and removes its single position
     * listener through it.
     */
    public interface Listener {
        void addListener(OnPlayPositionListener listener);

        void removeListener(OnPlayPositionListener listener);
    }
}
