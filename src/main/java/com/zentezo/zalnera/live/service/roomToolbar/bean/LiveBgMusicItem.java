/*
 * A background-music list row. It shows an index, the song name and a duration, and it paints a
 * progress bar behind them while its song is the one the player holds. setSongInfo binds a song
 * and decides through LiveMusicPlayManager whether this row is current. Only then does it register
 * its position listener with the supplied Listener. Position callbacks update the bar and the
 * remaining time. When the song ends, or the row is not current, the callback resets the row and
 * posts a single finished notification.
 */
package com.zentezo.zalnera.live.service.roomToolbar.bean;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.zentezo.component.tekiapm.tracer.block.MethodTracer;
import com.zentezo.zalnera.live.service.roomToolbar.manager.LiveMusicPlayManager;
import com.zalnera.base.utils.PPLogUtil;
import com.dorvinia.cylavik.common.base.models.bean.SongInfo;
import com.dorvinia.cylavik.common.base.utils.TextUtils;
import com.dorvinia.cylavik.common.base.utils.ViewUtils;
import com.dorvinia.cylavik.common.base.views.widget.VectorDrawableImageView;
import com.dorvinia.cylavik.common.managers.notification.NotificationCenter;
import com.dorvinia.cylavik.livebusiness.R;

/**
 * <p>
 * 背景音乐列表项，实时显示播放进度
 */
public class LiveBgMusicItem extends RelativeLayout {

    private TextView mIndexView;
    private VectorDrawableImageView mVectorDrawableImageView;
    private TextView mNameView;
    private TextView mDurationView;
    private Paint mPaintCurrent;
    /**
     * The 16dp left inset, in pixels, where the progress bar starts.
     */
    private float mP_16;
    /**
     * The width and height recorded in onMeasure and used by onDraw for the bar's size.
     */
    private int mHeight;
    private int mWidth;
    //当前歌曲进度的最大值
    private float mMaxProgress = 1;
    //当前歌曲进度值
    private float mProgress;

    //标识当前音乐是否正在播放
    private boolean isPlaying;
    /**
     * Stored one-based for display, so adapter position 0 shows "1.".
     */
    private int mIndex;
    private SongInfo mSonInfo;
    /**
     * Set by renderView when the player holds this row's song path. It gates both the bar drawing
     * and the progress branch of the position callback.
     */
    boolean mIsShowProcessFlag;

    private OnPlayPositionListener onPlayPositionListener = new OnPlayPositionListener() {
        @Override
        public String getPath() {
            return mSonInfo == null ? "" : mSonInfo.path;
        }

        @Override
        public void onPlayPosition(long max, long currentProgress) {
            MethodTracer.i(20967);
            long remainDuration = max - currentProgress;

            // The finish branch runs when the row is not current or 50 ms or less remains. For
            // example, max 180000 and current 179960 leave 40, which counts as finished. The
            // branch restores the full song time, clears the bar and posts the finished
            // notification at most once.
            if (!(mIsShowProcessFlag && remainDuration > 50)) {
                isPlaying = false;
                if (mSonInfo != null) {
                    mDurationView.setText(mSonInfo.time);
                }
                mProgress = 0;
                tryPostPlayCompleteFlag();
            } else {
                // For example, 90000 of 180000 gives a fraction of 0.5. Because mMaxProgress stays
                // 1, onDraw uses this fraction directly.
                float progress = (float) currentProgress / max;

                // A changed fraction also updates the remaining-time text, e.g. 90000 ms shows 90
                // s. The row is redrawn on every update.
                if (mProgress != progress) {
                    mDurationView.setText(TextUtils.formatDuration(remainDuration / 1000));
                }
                invalidate();
                mProgress = progress;
                isPlaying = true;
                // Re-arms tryPostPlayCompleteFlag so the next finish can post again.
                postPlayCompleteFlag = false;
            }
            MethodTracer.o(20967);
        }
    };

    public LiveBgMusicItem(Context context) {
        this(context, null);
    }

    public LiveBgMusicItem(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public LiveBgMusicItem(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initView(context);
    }

    /**
     * Inflates the row layout into this view itself, then looks up its four children.
     */
    private void initView(Context context) {
        MethodTracer.i(20970);
        View.inflate(context, R.layout.view_live_bgmusic_list_item, this);
        setBackgroundResource(R.drawable.lizhi_list_item_selector);
        // Sets a 50dp floor for the row height.
        setMinimumHeight(ViewUtils.dpToPx(context, 50.0F));
        mIndexView = (TextView) findViewById(R.id.indexViewId);
        mVectorDrawableImageView = (VectorDrawableImageView) findViewById(R.id.playingFlagViewId);
        mNameView = (TextView) findViewById(R.id.songNameViewId);
        mDurationView = (TextView) findViewById(R.id.songDurationViewId);

        this.mPaintCurrent = new Paint();
        mPaintCurrent.setColor(Color.parseColor("#fdeacb"));
        mPaintCurrent.setAntiAlias(true);
        mP_16 = ViewUtils.dpToPx(getContext(), 16.0F);
        MethodTracer.o(20970);
    }

    /**
     * Double-checked so that re-entrant or concurrent callbacks do not post the finished
     * notification more than once. The flag stays set after posting and is cleared when playback
     * progress is reported again, so each finish posts once.
     */
    private void tryPostPlayCompleteFlag() {
        MethodTracer.i(20971);
        if (postPlayCompleteFlag) {
            MethodTracer.o(20971);
            return;
        }

        synchronized (this) {
            if (postPlayCompleteFlag) {
                MethodTracer.o(20971);
                return;
            }
            postPlayCompleteFlag = true;
            PPLogUtil.logFormatted("%s", "post PlayCompleteFlag");
            NotificationCenter.getInstance().postNotification("music_play_finished_befor");
        }
        MethodTracer.o(20971);
    }

    /**
     * Volatile so that the unsynchronized first check in tryPostPlayCompleteFlag sees writes made
     * by other threads.
     */
    private volatile boolean postPlayCompleteFlag;

    @Override
    protected void onDraw(Canvas canvas) {
        MethodTracer.i(20968);
        super.onDraw(canvas);
        PPLogUtil.logFormatted("mIsShowProcessFlag=%s,mProgress=%s", mIsShowProcessFlag, mProgress);
        if (mIsShowProcessFlag) {
            // Fills from the 16dp left inset with a width of progress over max times the row
            // width less the inset, so a full bar ends at the right edge.
            if (mProgress > 0) {
                // For example, a width of 400px, an inset of 48px and a progress of 0.5 give a
                // rectangle from 48 to 0.5 × 352 + 48 = 224.
                canvas.drawRect(mP_16, 0, mProgress / mMaxProgress * (mWidth - mP_16) + mP_16, mHeight, mPaintCurrent);
            }
        }
        MethodTracer.o(20968);
    }

    /**
     * Records the default size for each dimension and makes it the measured size. getDefaultSize
     * returns the spec size under both AT_MOST and EXACTLY, so the measured size follows the space
     * the parent offers rather than the inflated content. The suggested minimum is used only under
     * UNSPECIFIED.
     */
    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        MethodTracer.i(20969);
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);
        mWidth = getDefaultSize(getSuggestedMinimumWidth(), widthMeasureSpec);
        mHeight = getDefaultSize(getSuggestedMinimumHeight(), heightMeasureSpec);
        setMeasuredDimension(mWidth, mHeight);
        MethodTracer.o(20969);
    }

    /**
     * A reused row may still be registered for an earlier song, so its listener is removed first.
     * renderView adds it back only if this song is the one now playing.
     */
    public void setSongInfo(SongInfo songInfo, int index, Listener listener) {
        MethodTracer.i(20972);
        this.mSonInfo = songInfo;
        mIndex = index + 1;
        if (listener != null) {
            listener.removeListener(onPlayPositionListener);
        }
        renderView(listener);
        MethodTracer.o(20972);
    }

    /**
     * The row counts as current when the player holds its path, and the spectrum animation plays
     * only if the player is also playing. A current but paused row keeps its bar visible, but it
     * gets no position updates. The local isPlaying hides the field of the same name and does not
     * change it.
     */
    private void renderView(Listener listener) {
        MethodTracer.i(20973);
        if (mSonInfo != null) {
            String index = String.valueOf(mIndex) + ".";
            mIndexView.setText(index);
            mNameView.setText(mSonInfo.name);
            boolean isPlaying = LiveMusicPlayManager.getInstance().isPlaying();
            mDurationView.setText(mSonInfo.time);
            boolean hasPath = LiveMusicPlayManager.getInstance().hasPath(mSonInfo.path);
            boolean isPlayingCur = hasPath;
            if (hasPath) {
                mIsShowProcessFlag = true;
            } else {
                mIsShowProcessFlag = false;
                isPlayingCur = false;
                // When the row is not current, its bar is cleared. A current row keeps its last
                // fraction until the next callback.
                mProgress = 0;
            }
            // INVISIBLE keeps the index's space, so the name does not shift while the spectrum
            // icon shows. A row that is not current removes the icon with GONE.
            mIndexView.setVisibility(isPlayingCur ? INVISIBLE : VISIBLE);
            mVectorDrawableImageView.setVisibility(isPlayingCur ? VISIBLE : GONE);
            if (isPlaying && isPlayingCur) {
                startPlaySpec();
                if (listener != null) {
                    listener.addListener(onPlayPositionListener);
                }
            } else {
                stopPlaySpec();
            }
        }
        MethodTracer.o(20973);
    }

    private void startPlaySpec() {
        MethodTracer.i(20974);
        mVectorDrawableImageView.playVectorAnim(R.drawable.playing_spectrum_vector_anim_18);
        MethodTracer.o(20974);
    }

    private void stopPlaySpec() {
        MethodTracer.i(20975);
        mVectorDrawableImageView.stopVectorAnim(R.drawable.playing_spectrum_vector_anim_18);
        MethodTracer.o(20975);
    }


    /**
     * Stops the spectrum animation once the row leaves the window.
     */
    @Override
    protected void onDetachedFromWindow() {
        MethodTracer.i(20976);
        super.onDetachedFromWindow();
        mVectorDrawableImageView.stopVectorAnim(R.drawable.playing_spectrum_vector_anim_18);
        MethodTracer.o(20976);
    }

    /**
     * Supplied by the owner of the position updates. The row registers and removes its single
     * OnPlayPositionListener through it.
     */
    public interface Listener {
        void addListener(OnPlayPositionListener onPlayPositionListener);

        void removeListener(OnPlayPositionListener onPlayPositionListener);
    }

    /**
     * getPath returns the path of the row's current song, or an empty string when no song is
     * bound. onPlayPosition receives the total length and the current position in the same unit.
     */
    public interface OnPlayPositionListener {
        String getPath();

        void onPlayPosition(long duration, long currentProgress);
    }

}
