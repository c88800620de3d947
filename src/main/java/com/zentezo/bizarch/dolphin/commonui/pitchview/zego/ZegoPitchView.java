/*
 * Draws a horizontally scrolling pitch chart: five staff lines, bars for the standard notes, bars
 * for the spans the singer hit, a triangle indicator at a fixed X, and score labels that fade and
 * rise. setStandardPitch loads and sorts the notes and fits the vertical scale to them.
 * setCurrentSongProgress records hits, moves the indicator toward a target Y and re-anchors a
 * progress clock. A Choreographer frame loop then extrapolates the shown song time between reports
 * and invalidates. dispatchDraw paints everything relative to mStartTime. onLayout must run before
 * the geometry fields hold real values, and the frame loop runs only while the view is attached
 * and visible.
 */
package com.zentezo.bizarch.dolphin.commonui.pitchview.zego;

import android.content.Context;
import android.content.res.Resources;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Path;
import android.graphics.Rect;
import android.os.Looper;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.Choreographer;
import android.view.View;
import android.view.animation.PathInterpolator;
import android.widget.FrameLayout;

import androidx.annotation.Nullable;

import com.zentezo.bizarch.dolphin.commonui.pitchview.model.DolphinCommonUIPitchData;
import com.zentezo.component.tekiapm.tracer.block.MethodTracer;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.TreeSet;

public class ZegoPitchView extends FrameLayout {
    /**
     * Receives the indicator position (fixed X, animated Y) and the center Y of the note under the
     * play head, or null when no note is current. notifyPitchIndicatorPositionChanged calls it
     * only when one of these values differs from the last call.
     */
    public interface OnPitchIndicatorPositionListener {
        void onPitchIndicatorPositionChanged(float avatarX, float avatarY, @Nullable Float standardY);
    }

    /**
     * Fires when the hit state flips, or when the hit center moves while hit. gapX is the
     * indicator X and gapY is the center Y of the hit pitch. On a miss the last hit center is
     * reported again.
     */
    public interface OnPitchHitChangeListener {
        void onPitchHitChanged(boolean hasHit, float gapX, float gapY);
    }

    /**
     * Fires each time accumulated hit time reaches LONG_HIT_THRESHOLD_MS, with the indicator
     * position at that moment.
     */
    public interface OnLongHitListener {
        void onLongHit(float startX, float startY);
    }

    private static final long NANOS_PER_MILLISECOND = 1_000_000L;
    /**
     * Caps how far the shown time may run past the last anchor while no new report arrives. It is
     * also how long the frame loop keeps running after an anchor.
     */
    private static final long MAX_PROGRESS_EXTRAPOLATION_MS = 200L;
    /**
     * A gap of at least this many ms between the predicted and reported progress makes the clock
     * jump instead of easing.
     */
    private static final long PROGRESS_RESYNC_THRESHOLD_MS = 250L;
    private static final long LONG_HIT_THRESHOLD_MS = 800L;
    /**
     * Share of the progress error applied per report. For example, predicted 1000 and reported
     * 1050 gives a new anchor of 1000 + round(50 × 0.2) = 1010.
     */
    private static final double PROGRESS_CORRECTION_GAIN = 0.2d;

    /**
     * setCurrentSongProgress looks back interval plus offset from each report, 60 + 30 = 90 ms
     * with these defaults. The offset is computed once at construction, so assigning the interval
     * later does not change it.
     */
    public long ESTIMATED_CALL_INTERVAL = 60L;
    public long ESTIMATED_CALL_INTERVAL_OFFSET = ESTIMATED_CALL_INTERVAL / 2;

    /**
     * Together these span 3900 ms across the view width, and the indicator sits 1040/3900 of the
     * way in. For a 390 px wide view, mUnitWidth is 0.1 px per ms and mMidX is 104.
     */
    public static final long TIME_TO_PLAY_ON_SCREEN = 2860L;
    public static final long TIME_ELAPSED_ON_SCREEN = 1040L;

    /**
     * Fallback pitch range for the linear vertical scale, used until notes with positive values
     * set mDisplayMinPitch and mDisplayMaxPitch.
     */
    public static final int MUSIC_MIN_PITCH = 10;
    public static final int MUSIC_MAX_PITCH = 90;
    /**
     * The avatar size plus half the line spacing form the empty margin above and below the
     * drawable area.
     */
    private static final float AVATAR_SIZE_DP = 16f;
    private static final float PITCH_MARK_HEIGHT_DP = 8f;
    private static final float PITCH_LINE_SPACING_DP = 8f;

    // 每条线的宽度
    private float mBackgroundLineHeight = 0.5f;
    /**
     * mTimeLineWidth is the thickness of the vertical play-head line, converted to px in initView.
     */
    private float mTimeLineWidth = 0.5f;
    /**
     * Duration in ms of the indicator's vertical glide, copied from ESTIMATED_CALL_INTERVAL at
     * construction. A value of zero or less makes every move instant.
     */
    public long TRIANGLE_ANIM_TIME = ESTIMATED_CALL_INTERVAL;
    public final static int MAX_BACKGROUND_LINE_NUM = 5;

    /**
     * Half-width and full height of the indicator triangle in px, assigned in the constructor from
     * 5 dp and 7 dp.
     */
    public final float TRIANGLE_WIDTH;
    public final float TRIANGLE_HEIGHT;

    // 每一个歌音符坐标列表
    private final List<DolphinCommonUIPitchData> mMusicPitchList = new ArrayList<>();

    // 用户演唱的命中点坐标列表
    private final List<DolphinCommonUIPitchData> mHitRectList = new ArrayList<>();

    // 标准音高
    private Paint mStandardPitchPaint;
    // 命中音高
    private Paint mHitPitchPaint;
    // 命中音高描边
    private Paint mHitPitchBorderPaint;
    // 画正五线谱
    private Paint mStaffPaint;
    // 中间时间轴
    private Paint mVerticalLinePaint;
    // 中间指示器
    private Paint mTrianglePaint;
    // 分数绘制
    private Paint mScorePaint;

    // 第一行线的offset
    private float mCanvasMarginY;
    // 每毫秒对应的像素宽度
    private float mUnitWidth;
    // 中间指示器的坐标
    private float mMidX;
    private float mMidY;

    /**
     * Linear glide of mMidY from mPitchAnimationStartY to mPitchAnimationTargetY over
     * TRIANGLE_ANIM_TIME. It is timed in System.nanoTime units, the same time base as
     * Choreographer frame times.
     */
    private boolean mPitchAnimationRunning;
    private float mPitchAnimationStartY;
    private float mPitchAnimationTargetY;
    private long mPitchAnimationStartTimeNanos;

    /**
     * Progress clock. The song was at mProgressAnchorMs at time mProgressAnchorTimeNanos. While
     * mProgressAdvancing is true, the shown time is the anchor plus the elapsed time, capped.
     * mLastAuthoritativeProgressMs is the last reported value, and mLastAppliedProgressMs is the
     * last shown value; only a hard reset may move the shown time below it.
     */
    private boolean mHasProgressAnchor;
    private boolean mProgressAdvancing;
    private boolean mProgressFramePosted;
    private long mProgressAnchorTimeNanos;
    private long mProgressAnchorMs;
    private long mLastAuthoritativeProgressMs;
    private long mLastAppliedProgressMs;

    /**
     * Bar thickness in px, set in onLayout from the configured dp or from a 4 dp default.
     */
    private float mPitchBarHeight;
    /**
     * Initial paint colors. setUIConfig later replaces the colors on the paints, not these fields.
     */
    private final int mStandardPitchColor = Color.parseColor("#FF5D3B94");
    private final int mHitPitchColor = Color.parseColor("#FF3751");
    private final int mPitchIndicatorColor = Color.WHITE;
    private final int mStaffColor = Color.parseColor("#33FFFFFF");
    private final int mVerticalLineColor = Color.parseColor("#FFA87BF1");
    private final int mScoreTextColor = Color.WHITE;
    private float mHitPitchBorderWidth;
    private boolean mShowPitchIndicator = true;
    /**
     * Zero or less means onLayout uses the 4 dp default bar height.
     */
    private float mConfiguredPitchBarHeightDp = 0f;
    /**
     * Song time at the left edge of the view. Each clock update keeps it at mDisplayedSongTime
     * minus TIME_ELAPSED_ON_SCREEN.
     */
    private long mStartTime = 0;
    /**
     * Raw value from the last report. mDisplayedSongTime is the smoothed value used for drawing
     * and for the play-head note lookup.
     */
    private long mCurrentSongTime;

    private long mDisplayedSongTime;

    /**
     * Pitch the indicator is steered to: a note value shifted by the offset × 4, zero for the
     * unvoiced case, or the raw input when no note is near.
     */
    private int mCurrentMusicPitch;

    private int mDisplayMinPitch = MUSIC_MIN_PITCH;
    private int mDisplayMaxPitch = MUSIC_MAX_PITCH;
    /**
     * Compact layout from updatePitchLineCenterYMap. When a pitch has an entry, getPitchCenterY
     * uses it instead of the linear scale.
     */
    private final Map<Integer, Float> mPitchLineCenterYMap = new HashMap<>();
    /**
     * Center Y of the note at mCachedStandardPitchIndex. It is cleared whenever the layout or the
     * note list changes, so a stale Y is never reused.
     */
    @Nullable
    private Float mCachedStandardPitchCenterY;
    @Nullable
    private OnPitchIndicatorPositionListener mPitchIndicatorPositionListener;
    @Nullable
    private OnPitchHitChangeListener mPitchHitChangeListener;
    @Nullable
    private OnLongHitListener mLongHitListener;
    /**
     * Values sent in the last position callback, compared against the next call to skip repeats.
     */
    private boolean mHasNotifiedPitchIndicatorPosition;
    private float mLastNotifiedAvatarX;
    private float mLastNotifiedAvatarY;
    private float mLastNotifiedStandardY;
    private boolean mLastNotifiedHasStandardPitch;
    /**
     * Last hit state and center sent to the hit listener. They are also replayed to a newly set
     * listener.
     */
    private boolean mLastHitState;
    private float mLastHitCenterX;
    private float mLastHitCenterY;
    /**
     * Hit time carried toward the next long-hit event.
     */
    private long mLongHitAccumulatedMs;
    /**
     * Per-caller start hints for getCurrentMusicIndex. Time mostly moves forward, so each search
     * usually scans only a few entries from its hint.
     */
    private int mCachedStandardPitchIndex = -1;
    private int mLastStdSearchIdx = 0;
    private int mLastHitSearchIdx = 0;
    private int mLastProgressSearchIdx = 0;
    private int mLastCurrentPitchSearchIdx = 0;

    /**
     * All four control points lie on y = x, so this curve maps each input to itself and the score
     * rise is linear.
     */
    PathInterpolator pathInterpolator = new PathInterpolator(0.5f, 0.5f, 0.5f, 0.5f);

    // 动画偏移量
    private float mScoreOffsetY = 0;
    /**
     * A negative mScoreOffsetX puts the score label to the left of the indicator, right-aligned
     * against it.
     */
    private float mScoreOffsetX = 0;
    /**
     * Distance a score label rises, and the lowest top it may start from. It is 30 dp plus the
     * height of "+0", and onLayout caps it at half the canvas height.
     */
    private float mAnimHeight = 0;
    /**
     * Reused on every draw so that drawing allocates no path or rect.
     */
    private final Path mTrianglePath = new Path();
    private final Rect mTempRect = new Rect();

    //异步动画 Start
    //画面内的score的动画
    public int ANIM_START_TIME = 200;
    public int ANIM_STARTING_TIME = 400;
    public int ANIM_RUNNING_TIME = 400;
    public int ANIM_END_TIME = 300;
    public int ANIM_TOTAL_TIME = ANIM_START_TIME + ANIM_STARTING_TIME + ANIM_RUNNING_TIME + ANIM_END_TIME;
    /**
     * Filled through post() in addScore and pruned in drawPitchPoint, so both touch it on the UI
     * thread.
     */
    private final List<ZGKTVScore> scoreList = new ArrayList<>();
    // 异步动画 end
    private final Choreographer.FrameCallback mProgressFrameCallback = new Choreographer.FrameCallback() {
        @Override
        public void doFrame(long frameTimeNanos) {
            MethodTracer.i(66622);
            // Cleared first so that postProgressFrame can queue this callback again, both from
            // this frame and from later reports.
            mProgressFramePosted = false;
            // Ends the loop while the view is hidden, detached or has no anchor. The visibility
            // and attach callbacks restart it.
            if (!isAttachedToWindow() || !isShown() || getWindowVisibility() != VISIBLE || !mHasProgressAnchor) {
                MethodTracer.o(66622);
                return;
            }
            // Reposts only while the clock is still extrapolating or the indicator is still
            // gliding. Otherwise the loop idles until the next report.
            boolean shouldContinue = applyInterpolatedPresentation(frameTimeNanos);
            if (shouldContinue) {
                postProgressFrame();
            }
            MethodTracer.o(66622);
        }
    };

    public ZegoPitchView(Context context) {
        this(context, null);
    }

    public ZegoPitchView(Context context, @Nullable AttributeSet attrs) {
        this(context, attrs, 0);
    }

    /**
     * initView runs first because it sets up the paints and margins. The final triangle sizes can
     * only be assigned in a constructor.
     */
    public ZegoPitchView(Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initView();

        TRIANGLE_WIDTH = getRawSize(5);
        TRIANGLE_HEIGHT = getRawSize(7);
    }

    /**
     * Adds one hit span [beginTime, beginTime + duration] and keeps the list ordered. If an
     * existing span covers beginTime and has the same pitch, it is stretched to the new end when
     * that end is later; for example, 1000+100 followed by 1090+50 becomes 1000+140. A span with a
     * different pitch is inserted after the covering one. With no covering span, the new span is
     * appended when it starts past the last end + 1, and otherwise inserted before the first span
     * that begins later.
     */
    private void addHitRectList(long beginTime, long duration, int value) {
        MethodTracer.i(67188);
        if (mHitRectList.size() == 0) {
            mHitRectList.add(new DolphinCommonUIPitchData(beginTime, duration, value));
            MethodTracer.o(67188);
            return;
        }
        int index = binarySearch(mHitRectList, beginTime);
        if (index == -1) {
            DolphinCommonUIPitchData lastData = mHitRectList.get(mHitRectList.size() - 1);
            if (lastData.getBeginTime() + lastData.getDuration() + 1 >= beginTime) {
                int size = mHitRectList.size();
                for (int i = 0; i < size; i++) {
                    DolphinCommonUIPitchData data = mHitRectList.get(i);
                    if (data.getBeginTime() > beginTime) {
                        mHitRectList.add(i, new DolphinCommonUIPitchData(beginTime, duration, value));
                        break;
                    }
                }
            } else {
                mHitRectList.add(new DolphinCommonUIPitchData(beginTime, duration, value));
            }
        } else {
            DolphinCommonUIPitchData data = mHitRectList.get(index);
            if (data.getValue() == value) {
                long totalDuration = beginTime + duration - data.getBeginTime();
                if (totalDuration > data.getDuration()) {
                    mHitRectList.set(index, new DolphinCommonUIPitchData(data.getBeginTime(), totalDuration, data.getValue()));
                }
            } else {
                mHitRectList.add(index + 1, new DolphinCommonUIPitchData(beginTime, duration, value));
            }
        }
        MethodTracer.o(67188);
    }

    /**
     * 二分查找法
     **/
    private static int binarySearch(List<DolphinCommonUIPitchData> list, long time) {
        MethodTracer.i(67189);
        int i = 0;
        int j = list.size() - 1;
        while (i <= j) {
            int low = (i + j) / 2;
            DolphinCommonUIPitchData data = list.get(low);

            // The extra 1 ms lets a span ending just before time still match, so back-to-back
            // reports of the same pitch merge instead of piling up.
            if (time > data.getBeginTime() + data.getDuration() + 1) {
                i = low + 1;
            } else if (time >= data.getBeginTime()) {
                MethodTracer.o(67189);
                return low;
            } else {
                j = low - 1;
            }
        }
        MethodTracer.o(67189);
        return -1;
    }

    /**
     * Converts dp to px with the context's display metrics, falling back to the system resources.
     * For example, 16 dp at density 2 gives 32 px.
     */
    private float getRawSize(float value) {
        MethodTracer.i(67212);
        Context context = getContext();
        Resources res = context == null ? Resources.getSystem() : context.getResources();
        float raw = TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP,
                value, res.getDisplayMetrics());
        MethodTracer.o(67212);
        return raw;
    }

    /**
     * Drawable height: view height minus padding and the top and bottom margins, never below 0
     * (for example, before layout).
     */
    private float getCanvasHeight() {
        MethodTracer.i(67206);
        float height = Math.max(0f, getHeight() - getPaddingTop() - getPaddingBottom() - mCanvasMarginY * 2f);
        MethodTracer.o(67206);
        return height;
    }

    /**
     * Turns the incoming pitch code into a shift in steps of 4: codes 2 to 4 give 0, which
     * setCurrentSongProgress counts as a hit; 1 gives −2; 5 gives +2. Any other code gives −1,
     * which setCurrentSongProgress treats as "show pitch 0". For note value 40, code 5 aims at 48
     * and code 1 at 32.
     */
    private int getOffsetPitch(int pitch) {
        switch (pitch) {
            case 2:
            case 3:
            case 4:
                return 0;
            case 1:
                return -2;
            case 5:
                return 2;
            default:
                return -1;
        }
    }

    /**
     * 获取音高对应的中心Y坐标
     */
    private float getPitchCenterY(int pitch) {
        MethodTracer.i(67208);
        Float centerY = mPitchLineCenterYMap.get(pitch);
        if (centerY != null) {
            MethodTracer.o(67208);
            return centerY;
        }
        centerY = getPitchRectCenterY(pitch);
        MethodTracer.o(67208);
        return centerY;
    }

    /**
     * Linear scale: the maximum pitch centers at top + bar/2 and the minimum at top + bar/2 +
     * travel. Example: top 40, height 200, bar 8, range 10..90, pitch 50 gives 40 + 4 + (40/80) ×
     * 192 = 140. Pitches outside the range clamp to the area edges, so pitch 0 lands on the bottom
     * edge.
     */
    private float getPitchRectCenterY(int pitch) {
        MethodTracer.i(67207);
        float top = getPaddingTop() + mCanvasMarginY;
        float canvasHeight = getCanvasHeight();
        if (pitch < mDisplayMinPitch) {
            MethodTracer.o(67207);
            return top + canvasHeight;
        }
        if (pitch > mDisplayMaxPitch) {
            MethodTracer.o(67207);
            return top;
        }
        int pitchRange = mDisplayMaxPitch - mDisplayMinPitch;
        if (pitchRange <= 0) {
            MethodTracer.o(67207);
            return top + canvasHeight * 0.5f;
        }
        float travelHeight = Math.max(0f, canvasHeight - mPitchBarHeight);
        float centerY = top + mPitchBarHeight * 0.5f + (mDisplayMaxPitch - pitch) / (float) pitchRange * travelHeight;
        MethodTracer.o(67207);
        return centerY;
    }

    /**
     * 根据当前的音高值,获取对应线的top
     */
    private float getPitchTop(int pitch) {
        // Top edge of the bar centered on the pitch's Y, using the same mapping as the indicator.
        MethodTracer.i(67205);
        float v = getPitchCenterY(pitch) - mPitchBarHeight / 2;
        MethodTracer.o(67205);
        return v;
    }

    private static long getPitchEndTime(DolphinCommonUIPitchData data) {
        MethodTracer.i(67191);
        long endTime = data.getBeginTime() + data.getDuration();
        MethodTracer.o(67191);
        return endTime;
    }

    private float getInterpolatorValue(float factor) {
        MethodTracer.i(67204);
        final float t = pathInterpolator.getInterpolation(factor);
        MethodTracer.o(67204);
        return t;
    }

    /**
     * 获得当前音符的索引
     *
     */
    private int getCurrentMusicIndex(List<DolphinCommonUIPitchData> musicPitchList, long startTime, int startIdx) {
        MethodTracer.i(67190);
        int size = musicPitchList.size();
        if (size == 0) {
            MethodTracer.o(67190);
            return -1;
        }
        if (startIdx < 0) {
            startIdx = 0;
        } else if (startIdx >= size) {
            startIdx = size - 1;
        }
        // This binary search and the forward scan both assume end times do not decrease along the
        // list.
        if (startIdx > 0 && getPitchEndTime(musicPitchList.get(startIdx - 1)) >= startTime) {
            int low = 0;
            int high = startIdx;
            while (low < high) {
                int mid = (low + high) >>> 1;
                if (getPitchEndTime(musicPitchList.get(mid)) < startTime) {
                    low = mid + 1;
                } else {
                    high = mid;
                }
            }
            startIdx = low;
        }
        while (startIdx < size && getPitchEndTime(musicPitchList.get(startIdx)) < startTime) {
            startIdx++;
        }
        int result = startIdx < size ? startIdx : -1;
        MethodTracer.o(67190);
        return result;
    }

    @Nullable
    private Float getCurrentStandardPitchCenterY() {
        MethodTracer.i(67229);
        if (mMusicPitchList.isEmpty()) {
            clearStandardPitchCenterCache();
            MethodTracer.o(67229);
            return null;
        }
        int currentIndex = getCurrentMusicIndex(mMusicPitchList, mDisplayedSongTime - 60L, mLastCurrentPitchSearchIdx);
        if (currentIndex >= 0) {
            mLastCurrentPitchSearchIdx = currentIndex;
            DolphinCommonUIPitchData data = mMusicPitchList.get(currentIndex);
            long startTime = data.getBeginTime();
            long endTime = data.getBeginTime() + data.getDuration() + 60L;
            if (mDisplayedSongTime >= startTime && mDisplayedSongTime <= endTime) {
                // The Y is recomputed only when the current note changes. Otherwise every frame
                // would repeat the map lookup.
                if (mCachedStandardPitchIndex != currentIndex) {
                    mCachedStandardPitchIndex = currentIndex;
                    mCachedStandardPitchCenterY = getPitchCenterY(data.getValue());
                }
                Float centerY = mCachedStandardPitchCenterY;
                MethodTracer.o(67229);
                return centerY;
            }
        }
        clearStandardPitchCenterCache();
        MethodTracer.o(67229);
        return null;
    }

    private void clearStandardPitchCenterCache() {
        mCachedStandardPitchIndex = -1;
        mCachedStandardPitchCenterY = null;
    }

    /**
     * Paints must exist before the score paint measures "+0". The margin is 16 dp + 4 dp = 20 dp;
     * onLayout sets it again.
     */
    private void initView() {
        MethodTracer.i(67186);
        initAllPaints();
        mBackgroundLineHeight = getRawSize(0.5f);
        mTimeLineWidth = getRawSize(0.5f);
        mCanvasMarginY = getRawSize(AVATAR_SIZE_DP) + getRawSize(PITCH_LINE_SPACING_DP) * 0.5f;
        mScoreOffsetY = getRawSize(0f);
        mScoreOffsetX = getRawSize(0f);
        mScorePaint.getTextBounds("+0", 0, 2, mTempRect);
        mAnimHeight = getRawSize(30f) + mTempRect.height();
        MethodTracer.o(67186);
    }

    /**
     * The border paint gets its color and stroke width only from setUIConfig. Until then
     * mHitPitchBorderWidth is 0 and no border is drawn.
     */
    private void initAllPaints() {
        MethodTracer.i(67187);
        mStandardPitchPaint = new Paint();
        mStandardPitchPaint.setDither(true);
        mStandardPitchPaint.setAntiAlias(true);
        mStandardPitchPaint.setAlpha(1);
        mStandardPitchPaint.setColor(mStandardPitchColor);

        mHitPitchPaint = new Paint();
        mHitPitchPaint.setDither(true);
        mHitPitchPaint.setAntiAlias(true);
        mHitPitchPaint.setColor(mHitPitchColor);

        mHitPitchBorderPaint = new Paint();
        mHitPitchBorderPaint.setDither(true);
        mHitPitchBorderPaint.setAntiAlias(true);
        mHitPitchBorderPaint.setStyle(Paint.Style.STROKE);

        mStaffPaint = new Paint();
        mStaffPaint.setDither(true);
        mStaffPaint.setAntiAlias(true);
        mStaffPaint.setColor(mStaffColor);

        mVerticalLinePaint = new Paint();
        mVerticalLinePaint.setDither(true);
        mVerticalLinePaint.setAntiAlias(true);
        mVerticalLinePaint.setColor(mVerticalLineColor);

        mTrianglePaint = new Paint();
        mTrianglePaint.setDither(true);
        mTrianglePaint.setAntiAlias(true);
        mTrianglePaint.setColor(mPitchIndicatorColor);
        mTrianglePaint.setStyle(Paint.Style.FILL);

        mScorePaint = new Paint();
        mScorePaint.setDither(true);
        mScorePaint.setAntiAlias(true);
        mScorePaint.setTextSize(getRawSize(14f));
        mScorePaint.setColor(mScoreTextColor);
        MethodTracer.o(67187);
    }

    /**
     * 绘制背景
     */
    // 五线谱:小节是五条水平线
    private void drawBackground(Canvas canvas) {
        MethodTracer.i(67198);
        // 距离边界的偏移值
        float top = getPaddingTop() + mCanvasMarginY;
        float height = getCanvasHeight();
        if (height <= 0f) {
            MethodTracer.o(67198);
            return;
        }
        // 5行
        float space = (height - mBackgroundLineHeight * MAX_BACKGROUND_LINE_NUM) / (MAX_BACKGROUND_LINE_NUM - 1);
        for (int i = 0; i < MAX_BACKGROUND_LINE_NUM; i++) {
            float y = top + i * (mBackgroundLineHeight + space);
            canvas.drawLine(0, y, getWidth(), y + mBackgroundLineHeight, mStaffPaint);
        }
        canvas.drawLine(mMidX, top, mMidX + mTimeLineWidth, top + height, mVerticalLinePaint);
        MethodTracer.o(67198);
    }

    /**
     * 绘制标准音的矩形
     */
    private void drawRect(Canvas canvas) {
        MethodTracer.i(67199);
        if (mMusicPitchList.isEmpty()) {
            MethodTracer.o(67199);
            return;
        }

        int startIndex = getCurrentMusicIndex(mMusicPitchList, mStartTime, mLastStdSearchIdx);
        if (startIndex >= 0) {
            mLastStdSearchIdx = startIndex;
        }
        if (startIndex == -1) {
            MethodTracer.o(67199);
            return;
        }
        // Notes that begin left of the view start at a negative x, and the canvas clips them.
        long endTime = mStartTime + TIME_TO_PLAY_ON_SCREEN + TIME_ELAPSED_ON_SCREEN;
        int size = mMusicPitchList.size();
        for (int i = startIndex; i < size; i++) {
            DolphinCommonUIPitchData data = mMusicPitchList.get(i);
            if (data.getBeginTime() > endTime) {
                break;
            }
            float left = mUnitWidth * (data.getBeginTime() - mStartTime);
            float right = left + mUnitWidth * data.getDuration();
            float top = getPitchTop(data.getValue());
            float bottom = top + mPitchBarHeight;
            float radius = mPitchBarHeight / 2;
            if (right >= left) {
                canvas.drawRoundRect(left, top, right, bottom, radius, radius, mStandardPitchPaint); // 每个音高的矩形
            }
        }
        MethodTracer.o(67199);
    }

    /**
     * 绘制命中的点的矩形
     */
    private void drawHitRect(Canvas canvas) {
        MethodTracer.i(67200);
        if (mHitRectList.isEmpty()) {
            MethodTracer.o(67200);
            return;
        }

        int startIndex = getCurrentMusicIndex(mHitRectList, mStartTime, mLastHitSearchIdx);
        if (startIndex >= 0) {
            mLastHitSearchIdx = startIndex;
        }
        if (startIndex == -1) {
            MethodTracer.o(67200);
            return;
        }
        long endTime = mStartTime + TIME_TO_PLAY_ON_SCREEN + TIME_ELAPSED_ON_SCREEN;
        int size = mHitRectList.size();
        for (int i = startIndex; i < size; i++) {
            DolphinCommonUIPitchData data = mHitRectList.get(i);
            if (data.getBeginTime() > endTime) {
                break;
            }
            float left = mUnitWidth * (data.getBeginTime() - mStartTime);
            // Example: span 1000+200 with the shown time at 1100 draws only the 1000–1100 part.
            float right = mUnitWidth * (Math.min(getPitchEndTime(data), mDisplayedSongTime) - mStartTime);
            float top = getPitchTop(data.getValue());
            float bottom = top + mPitchBarHeight;
            float radius = mPitchBarHeight / 2;
            if (right >= left) {
                canvas.drawRoundRect(left, top, right, bottom, radius, radius, mHitPitchPaint); // 每个音高的矩形
                if (mHitPitchBorderWidth > 0f) {
                    canvas.drawRoundRect(left, top, right, bottom, radius, radius, mHitPitchBorderPaint);
                }
            }
        }
        MethodTracer.o(67200);
    }

    /**
     * 分数动画的透明度
     */
    private int getAlpha(long elapsedTime) {
        if (elapsedTime - (ANIM_TOTAL_TIME - ANIM_END_TIME) > 0) {
            return (int) ((1f - ((elapsedTime - (ANIM_TOTAL_TIME - ANIM_END_TIME)) * 1.0f / ANIM_END_TIME)) * 0xFF);
        } else {
            if (elapsedTime > ANIM_START_TIME) {
                return 0xFF;
            } else {
                return (int) (elapsedTime * 1.0f / ANIM_START_TIME * 0xFF);
            }
        }
    }

    /**
     * 绘制当前进度点
     */
    private void drawPitchPoint(Canvas canvas) {
        MethodTracer.i(67201);
        if (mShowPitchIndicator) {
            mTrianglePath.reset();

            mTrianglePath.moveTo(mMidX - TRIANGLE_WIDTH, mMidY - TRIANGLE_HEIGHT / 2);
            mTrianglePath.lineTo(mMidX, mMidY);
            mTrianglePath.lineTo(mMidX - TRIANGLE_WIDTH, mMidY + TRIANGLE_HEIGHT / 2);
            mTrianglePath.close();

            canvas.drawPath(mTrianglePath, mTrianglePaint);
        }

        //画出命中的分数，如果超过特定时间 删除
        long currentTime = System.currentTimeMillis();
        int i = 0;
        while (i < scoreList.size()) {
            ZGKTVScore data = scoreList.get(i);
            if ((currentTime - data.getStartTime()) > ANIM_TOTAL_TIME) {
                scoreList.remove(i);
            } else {
                mScorePaint.setAlpha(getAlpha(currentTime - data.getStartTime()));
                String message = data.getText();
                float messageWidth = mScorePaint.measureText(message);
                mScorePaint.getTextBounds(message, 0, message.length(), mTempRect);
                float scoreTextHeight = mTempRect.height();
                // The label's Y starts from where the indicator was when addScore's runnable ran,
                // shifted by half the text height.
                float x = mScoreOffsetX < 0 ? mMidX + mScoreOffsetX - messageWidth : mMidX + mScoreOffsetX;
                canvas.drawText(
                        message,
                        x,
                        getTop(data.getTop() + mScoreOffsetY + scoreTextHeight / 2, currentTime - data.getStartTime()),
                        mScorePaint);
                i++;
            }
        }
        MethodTracer.o(67201);
    }

    /**
     * A label that would start above mAnimHeight starts there instead, so its full rise stays
     * inside the view. With mAnimHeight 80, an origin of 30 starts at 80 and ends at 0.
     */
    private float getTop(float originTop, long elapsedTime) {
        MethodTracer.i(67202);
        float v;
        if (originTop < mAnimHeight) {
            // 防止分数超出顶部
            v = mAnimHeight - getTopOffset(elapsedTime);
            MethodTracer.o(67202);
            return v;
        }
        v = originTop - getTopOffset(elapsedTime);
        MethodTracer.o(67202);
        return v;
    }

    /**
     * Rise in px. It stays 0 until 600 ms, then follows (age − 600) / 700 through the
     * interpolator, reaching the full mAnimHeight at 1300 ms; with the linear curve, 950 ms gives
     * half.
     */
    private float getTopOffset(long elapsedTime) {
        MethodTracer.i(67203);
        float topOffset;
        if (elapsedTime < ANIM_START_TIME + ANIM_STARTING_TIME) {
            topOffset = 0f;
        } else {
            topOffset = getInterpolatorValue((elapsedTime - (ANIM_START_TIME + ANIM_STARTING_TIME) * 1.0f) / (ANIM_RUNNING_TIME + ANIM_END_TIME)) * mAnimHeight;
        }
        MethodTracer.o(67203);
        return topOffset;
    }

    @Override
    protected void dispatchDraw(Canvas canvas) {
        MethodTracer.i(67197);
        drawBackground(canvas); // 背景
        drawRect(canvas);  // 标准音线的矩形
        drawHitRect(canvas);    //  歌唱者命中的矩形
        drawPitchPoint(canvas);
        super.dispatchDraw(canvas);
        MethodTracer.o(67197);
    }

    @Override
    protected void onAttachedToWindow() {
        MethodTracer.i(67193);
        super.onAttachedToWindow();
        postProgressFrame();
        MethodTracer.o(67193);
    }

    @Override
    protected void onDetachedFromWindow() {
        MethodTracer.i(67194);
        removeProgressFrame();
        super.onDetachedFromWindow();
        MethodTracer.o(67194);
    }

    @Override
    protected void onLayout(boolean changed, int left, int top, int right, int bottom) {
        MethodTracer.i(67192);
        super.onLayout(changed, left, top, right, bottom);
        mUnitWidth = (float) getWidth() * 1.0f / (TIME_TO_PLAY_ON_SCREEN + TIME_ELAPSED_ON_SCREEN);
        mCanvasMarginY = getRawSize(AVATAR_SIZE_DP) + getRawSize(PITCH_LINE_SPACING_DP) * 0.5f;
        if (mConfiguredPitchBarHeightDp > 0f) {
            mPitchBarHeight = getRawSize(mConfiguredPitchBarHeightDp);
        } else {
            mPitchBarHeight = getRawSize(4);
        }
        mMidX = (float) getWidth() * 1.0f * TIME_ELAPSED_ON_SCREEN / (TIME_TO_PLAY_ON_SCREEN + TIME_ELAPSED_ON_SCREEN);
        updatePitchLineCenterYMap();
        // 初始Y轴
        mMidY = getPitchCenterY(0);
        float halfCanvasHeight = getCanvasHeight() / 2f;
        // Keeps the score rise within half the drawable height on short views.
        mAnimHeight = Math.min(mAnimHeight, halfCanvasHeight);
        notifyPitchIndicatorPositionChanged();
        MethodTracer.o(67192);
    }

    @Override
    protected void onVisibilityChanged(View changedView, int visibility) {
        MethodTracer.i(67195);
        super.onVisibilityChanged(changedView, visibility);
        if (isShown()) {
            postProgressFrame();
        } else {
            removeProgressFrame();
        }
        MethodTracer.o(67195);
    }

    @Override
    protected void onWindowVisibilityChanged(int visibility) {
        MethodTracer.i(67196);
        super.onWindowVisibilityChanged(visibility);
        if (visibility == VISIBLE) {
            postProgressFrame();
        } else {
            removeProgressFrame();
        }
        MethodTracer.o(67196);
    }

    /**
     * Returns to an empty state. The frame loop stops first, and the left edge becomes −1040 so
     * that song time 0 sits under the indicator. Both listeners are told the indicator is at the
     * bottom with no hit.
     */
    public void reset() {
        MethodTracer.i(67226);
        stopProgressInterpolation();
        mMusicPitchList.clear();
        mHitRectList.clear();
        mLastStdSearchIdx = 0;
        mLastHitSearchIdx = 0;
        mLastProgressSearchIdx = 0;
        mLastCurrentPitchSearchIdx = 0;
        clearStandardPitchCenterCache();
        mCurrentMusicPitch = 0;
        mCurrentSongTime = 0;
        mDisplayedSongTime = 0;
        mProgressAnchorMs = 0;
        mProgressAnchorTimeNanos = 0;
        mLastAppliedProgressMs = 0;
        mLastAuthoritativeProgressMs = 0;
        mStartTime = 0 - TIME_ELAPSED_ON_SCREEN;
        resetDisplayPitchRange();
        mMidY = getPitchCenterY(0);
        mLongHitAccumulatedMs = 0;
        notifyPitchIndicatorPositionChanged();
        notifyPitchHitChanged(false, 0);
        postInvalidate();
        MethodTracer.o(67226);
    }

    /**
     * Corrects the seek position by the gap between the two timestamps, songTime = resSeekPosition
     * + syncTimestamp − nativeRenderAudioVideoTime. Example: 10000 + 5300 − 5000 = 10300.
     */
    public void setAccompanimentClipCurrentSongProgress(long resSeekPosition, int pitch, long syncTimestamp, long nativeRenderAudioVideoTime) {
        MethodTracer.i(67223);
        long songTime = resSeekPosition + syncTimestamp - nativeRenderAudioVideoTime;
        setCurrentSongProgress(songTime, pitch);
        MethodTracer.o(67223);
    }

    /**
     * Handles one progress report. Notes overlapping [s − 90, s] set the indicator target, and a
     * later note in that window overrides an earlier one. With a zero shift, the overlap up to s
     * is stored as a hit and counted toward a long hit. Example: s 2000, note 1950+400 → hit
     * 1950+50. The clock is then re-anchored and the indicator glides to its target. With no note
     * in the window, the raw pitch becomes the target.
     */
    public void setCurrentSongProgress(long s, int pitch) {
        MethodTracer.i(67222);
        mCurrentSongTime = s;
        mCurrentMusicPitch = pitch;
        long leftTime = mCurrentSongTime - ESTIMATED_CALL_INTERVAL - ESTIMATED_CALL_INTERVAL_OFFSET;
        long rightTime = leftTime + ESTIMATED_CALL_INTERVAL + ESTIMATED_CALL_INTERVAL_OFFSET;
        int startIndex = getCurrentMusicIndex(mMusicPitchList, leftTime, mLastProgressSearchIdx);
        if (startIndex >= 0) {
            mLastProgressSearchIdx = startIndex;
        }
        DolphinCommonUIPitchData data;
        int size = mMusicPitchList.size();
        int offsetIndex = getOffsetPitch(pitch);
        boolean hasHit = false;
        // A -1 start index means no note ends after leftTime, so the loop does not run.
        for (int i = startIndex; i >= 0 && i < size; i++) {
            data = mMusicPitchList.get(i);
            if (data.getBeginTime() > rightTime) {
                break;
            }
            if (offsetIndex == -1) {
                mCurrentMusicPitch = 0;
            } else {
                mCurrentMusicPitch = data.getValue() + offsetIndex * 4;
                if (offsetIndex == 0) {
                    // 已触碰
                    int beginTime = (int) Math.max(data.getBeginTime(), leftTime);
                    int endTime = (int) Math.min(getPitchEndTime(data), mCurrentSongTime);
                    int duration = endTime - beginTime;
                    if (duration != 0) {
                        int hitPitch = data.getValue(); // 已经触碰的音高
                        addHitRectList(beginTime, duration, hitPitch);
                        accumulateLongHit(duration);
                    }
                    hasHit = true;
                }
            }
        }
        notifyPitchHitChanged(hasHit, mCurrentMusicPitch);
        // A report with no hit breaks the long-hit streak.
        if (!hasHit) {
            mLongHitAccumulatedMs = 0;
        }
        float targetY = getPitchCenterY(mCurrentMusicPitch);
        long anchorTimeNanos = System.nanoTime();
        anchorProgress(s, anchorTimeNanos);
        // At or before time 0, anchorProgress has stopped the frame loop. The indicator therefore
        // snaps, and one presentation is applied here directly.
        if (s <= 0L) {
            mMidY = targetY;
            mPitchAnimationTargetY = targetY;
            mPitchAnimationRunning = false;
        } else {
            updatePitchAnimation(targetY, anchorTimeNanos);
        }
        if (s <= 0L) {
            applyInterpolatedPresentation(anchorTimeNanos);
        }
        MethodTracer.o(67222);
    }

    /**
     * Clearing the repeat flag makes the new listener receive the current position at once.
     */
    public void setOnPitchIndicatorPositionListener(@Nullable OnPitchIndicatorPositionListener listener) {
        MethodTracer.i(67227);
        mPitchIndicatorPositionListener = listener;
        mHasNotifiedPitchIndicatorPosition = false;
        notifyPitchIndicatorPositionChanged();
        MethodTracer.o(67227);
    }

    /**
     * Replays the last hit state to the new listener.
     */
    public void setOnPitchHitChangeListener(@Nullable OnPitchHitChangeListener listener) {
        MethodTracer.i(67230);
        mPitchHitChangeListener = listener;
        if (listener != null) {
            listener.onPitchHitChanged(mLastHitState, mLastHitCenterX, mLastHitCenterY);
        }
        MethodTracer.o(67230);
    }

    public void setOnLongHitListener(@Nullable OnLongHitListener listener) {
        mLongHitListener = listener;
    }

    /**
     * Resets first, so hits and progress from the previous song are dropped. It copies the
     * non-null entries and sorts them by begin time with a stable sort, so equal begin times keep
     * their input order. The range is computed before the compact layout, which depends on it. A
     * null list leaves the view empty.
     */
    public void setStandardPitch(List<DolphinCommonUIPitchData> list) {
        MethodTracer.i(67221);
        reset();
        if (list != null) {
            for (DolphinCommonUIPitchData pitch : list) {
                if (pitch == null) {
                    continue;
                }
                mMusicPitchList.add(pitch);
            }
            Collections.sort(mMusicPitchList, new Comparator<DolphinCommonUIPitchData>() {
                @Override
                public int compare(DolphinCommonUIPitchData left, DolphinCommonUIPitchData right) {
                    MethodTracer.i(66787);
                    int compare = Long.compare(left.getBeginTime(), right.getBeginTime());
                    MethodTracer.o(66787);
                    return compare;
                }
            });
            updateDisplayPitchRange(mMusicPitchList);
            updatePitchLineCenterYMap();
        }
        postInvalidate();
        MethodTracer.o(67221);
    }

    /**
     * While advancing, returns the anchor plus the elapsed whole ms, capped at 200; otherwise the
     * anchor alone. A now earlier than the anchor counts as 0 elapsed.
     */
    private long getInterpolatedProgress(long nowNanos) {
        MethodTracer.i(67214);
        long elapsedSinceAnchor = Math.max(0L, nowNanos - mProgressAnchorTimeNanos);
        long interpolatedOffset = 0L;
        if (mProgressAdvancing) {
            interpolatedOffset = Math.min(elapsedSinceAnchor / NANOS_PER_MILLISECOND, MAX_PROGRESS_EXTRAPOLATION_MS);
        }
        long progress = mProgressAnchorMs + interpolatedOffset;
        MethodTracer.o(67214);
        return progress;
    }

    /**
     * A value at or below 0 stops the clock. A first report jumps straight to it. A repeat of the
     * last report means the song has stalled, so the shown time freezes and stops advancing. A
     * backward report jumps. A forward report eases toward the value: with an anchor of 1000 set
     * 100 ms ago, predicted 1100 and reported 1160, the new anchor is 1112 at now.
     */
    private void anchorProgress(long targetProgressMs, long anchorTimeNanos) {
        MethodTracer.i(67213);
        if (targetProgressMs <= 0L) {
            hardResetProgress(targetProgressMs, anchorTimeNanos);
            mProgressAdvancing = false;
            mHasProgressAnchor = false;
            removeProgressFrame();
            MethodTracer.o(67213);
            return;
        }
        if (!mHasProgressAnchor) {
            hardResetProgress(targetProgressMs, anchorTimeNanos);
            mProgressAdvancing = true;
            postProgressFrame();
            MethodTracer.o(67213);
            return;
        }
        if (targetProgressMs == mLastAuthoritativeProgressMs) {
            // The max keeps the frozen time from going below what was already shown.
            mProgressAnchorMs = Math.max(getInterpolatedProgress(anchorTimeNanos), mLastAppliedProgressMs);
            mProgressAnchorTimeNanos = anchorTimeNanos;
            mLastAppliedProgressMs = mProgressAnchorMs;
            mProgressAdvancing = false;
            postProgressFrame();
            MethodTracer.o(67213);
            return;
        }
        if (targetProgressMs < mLastAuthoritativeProgressMs) {
            hardResetProgress(targetProgressMs, anchorTimeNanos);
            mProgressAdvancing = true;
            postProgressFrame();
            MethodTracer.o(67213);
            return;
        }
        long predictedCurrentProgressMs = getInterpolatedProgress(anchorTimeNanos);
        long correctionErrorMs = targetProgressMs - predictedCurrentProgressMs;
        mLastAuthoritativeProgressMs = targetProgressMs;
        mProgressAdvancing = true;
        if (Math.abs(correctionErrorMs) >= PROGRESS_RESYNC_THRESHOLD_MS) {
            hardResetProgress(targetProgressMs, anchorTimeNanos);
        } else {
            // Only 20 % of the error is applied now. The rest is absorbed over later reports,
            // which avoids visible jumps.
            mProgressAnchorMs = predictedCurrentProgressMs + Math.round(correctionErrorMs * PROGRESS_CORRECTION_GAIN);
            mProgressAnchorTimeNanos = anchorTimeNanos;
        }
        postProgressFrame();
        MethodTracer.o(67213);
    }

    /**
     * Moves every clock field, the shown time and the left edge to the target. This is the only
     * path that can move the shown time backward.
     */
    private void hardResetProgress(long targetProgressMs, long anchorTimeNanos) {
        mProgressAnchorMs = targetProgressMs;
        mProgressAnchorTimeNanos = anchorTimeNanos;
        mLastAppliedProgressMs = targetProgressMs;
        mLastAuthoritativeProgressMs = targetProgressMs;
        mDisplayedSongTime = targetProgressMs;
        mStartTime = mDisplayedSongTime - TIME_ELAPSED_ON_SCREEN;
        mHasProgressAnchor = true;
    }

    /**
     * Advances the shown time, never below the last shown value. It steps the indicator glide,
     * notifies the listener and redraws. The loop stays alive while extrapolation is under its 200
     * ms cap or the glide is running; if reports stop, the display freezes 200 ms past the anchor.
     */
    private boolean applyInterpolatedPresentation(long nowNanos) {
        MethodTracer.i(67217);
        long displayedSongTime = getInterpolatedProgress(nowNanos);
        displayedSongTime = Math.max(displayedSongTime, mLastAppliedProgressMs);
        mLastAppliedProgressMs = displayedSongTime;
        mDisplayedSongTime = displayedSongTime;
        mStartTime = mDisplayedSongTime - TIME_ELAPSED_ON_SCREEN;

        boolean pitchAnimationRunning = applyPitchAnimation(nowNanos);
        notifyPitchIndicatorPositionChanged();
        invalidate();

        long elapsedSinceAnchorMs = Math.max(0L, nowNanos - mProgressAnchorTimeNanos) / NANOS_PER_MILLISECOND;
        boolean shouldKeepFrameAlive = (mProgressAdvancing && elapsedSinceAnchorMs < MAX_PROGRESS_EXTRAPOLATION_MS) || pitchAnimationRunning;
        MethodTracer.o(67217);
        return shouldKeepFrameAlive;
    }

    /**
     * First advances any running glide to now, so a new glide starts from where the indicator
     * actually is.
     */
    private void updatePitchAnimation(float targetY, long anchorTimeNanos) {
        MethodTracer.i(67215);
        applyPitchAnimation(anchorTimeNanos);
        // The target is already being approached or already reached, so the glide is left running
        // and is not restarted.
        if (Float.compare(mPitchAnimationTargetY, targetY) == 0 && (mPitchAnimationRunning || Float.compare(mMidY, targetY) == 0)) {
            MethodTracer.o(67215);
            return;
        }
        if (TRIANGLE_ANIM_TIME <= 0L || Float.compare(mMidY, targetY) == 0) {
            mMidY = targetY;
            mPitchAnimationTargetY = targetY;
            mPitchAnimationRunning = false;
            MethodTracer.o(67215);
            return;
        }
        mPitchAnimationStartY = mMidY;
        mPitchAnimationTargetY = targetY;
        mPitchAnimationStartTimeNanos = anchorTimeNanos;
        mPitchAnimationRunning = true;
        MethodTracer.o(67215);
    }

    /**
     * Linear glide from start to target. Example: 100 to 160 over 60 ms, 30 ms in, gives 130. It
     * returns whether the glide is still running.
     */
    private boolean applyPitchAnimation(long nowNanos) {
        MethodTracer.i(67216);
        if (!mPitchAnimationRunning) {
            MethodTracer.o(67216);
            return false;
        }
        long animationDurationNanos = TRIANGLE_ANIM_TIME * NANOS_PER_MILLISECOND;
        if (animationDurationNanos <= 0L) {
            mMidY = mPitchAnimationTargetY;
            mPitchAnimationRunning = false;
            MethodTracer.o(67216);
            return false;
        }
        float progress = Math.min(1f, Math.max(0f, (float) (nowNanos - mPitchAnimationStartTimeNanos) / animationDurationNanos));
        mMidY = mPitchAnimationStartY + (mPitchAnimationTargetY - mPitchAnimationStartY) * progress;
        if (progress >= 1f) {
            mPitchAnimationRunning = false;
        }
        boolean running = mPitchAnimationRunning;
        MethodTracer.o(67216);
        return running;
    }

    /**
     * The posted flag stops the same callback from being queued twice in one frame. Nothing is
     * queued without an anchor or while the view is not on screen.
     */
    private void postProgressFrame() {
        MethodTracer.i(67218);
        if (mProgressFramePosted || !mHasProgressAnchor || !isAttachedToWindow() || !isShown() || getWindowVisibility() != VISIBLE) {
            MethodTracer.o(67218);
            return;
        }
        mProgressFramePosted = true;
        Choreographer.getInstance().postFrameCallback(mProgressFrameCallback);
        MethodTracer.o(67218);
    }

    private void removeProgressFrame() {
        MethodTracer.i(67219);
        // Off the main-looper thread this does nothing, and the posted flag stays set.
        if (!mProgressFramePosted || Looper.myLooper() != Looper.getMainLooper()) {
            MethodTracer.o(67219);
            return;
        }
        Choreographer.getInstance().removeFrameCallback(mProgressFrameCallback);
        mProgressFramePosted = false;
        MethodTracer.o(67219);
    }

    /**
     * Without an anchor, any later post attempt is ignored until a positive report arrives.
     */
    private void stopProgressInterpolation() {
        MethodTracer.i(67220);
        mHasProgressAnchor = false;
        mProgressAdvancing = false;
        mPitchAnimationRunning = false;
        removeProgressFrame();
        MethodTracer.o(67220);
    }

    /**
     * The start time is read on the caller's thread, but the label is added on the UI thread. Its
     * origin Y is mMidY at the moment the runnable runs.
     */
    public void addScore(int score) {
        MethodTracer.i(67224);
        long time = System.currentTimeMillis();
        post(new Runnable() {
            @Override
            public void run() {
                MethodTracer.i(66802);
                ZGKTVScore data = new ZGKTVScore();
                data.setStartTime(time);
                data.setScore(score);
                data.setTop(mMidY);
                scoreList.add(data);
                MethodTracer.o(66802);
            }
        });
        MethodTracer.o(67224);
    }

    /**
     * Removes only the recorded hits and the hit streak. The standard notes and the clock are
     * kept.
     */
    public void clearHitPitch(){
        MethodTracer.i(67225);
        mHitRectList.clear();
        mLastHitSearchIdx = 0;
        mLongHitAccumulatedMs = 0;
        notifyPitchHitChanged(false, 0);
        postInvalidate();
        MethodTracer.o(67225);
    }

    /**
     * Stacks the distinct positive note pitches, highest first, one line spacing apart, starting
     * at the linear Y of the highest pitch. Example: pitches {40, 45, 50}, spacing 16 px, bar 8,
     * area top 40 → 50 at 44, 45 at 60, 40 at 76. If the stack is taller than the canvas, the map
     * stays empty and the linear scale is used. Pitches not in the map, such as shifted indicator
     * targets or 0, always use the linear scale.
     */
    private void updatePitchLineCenterYMap() {
        MethodTracer.i(67209);
        clearStandardPitchCenterCache();
        mPitchLineCenterYMap.clear();
        if (mMusicPitchList.isEmpty() || getCanvasHeight() <= 0f) {
            MethodTracer.o(67209);
            return;
        }
        Set<Integer> pitchSet = new TreeSet<>();
        for (DolphinCommonUIPitchData data : mMusicPitchList) {
            if (data == null) {
                continue;
            }
            int pitch = data.getValue();
            if (pitch > 0) {
                pitchSet.add(pitch);
            }
        }
        if (pitchSet.isEmpty()) {
            MethodTracer.o(67209);
            return;
        }
        List<Integer> pitchList = new ArrayList<>(pitchSet);
        // Sorting by linear Y puts higher pitches first, since the linear scale places them nearer
        // the top.
        Collections.sort(pitchList, new Comparator<Integer>() {
            @Override
            public int compare(Integer left, Integer right) {
                MethodTracer.i(66714);
                int compare = Float.compare(getPitchRectCenterY(left), getPitchRectCenterY(right));
                MethodTracer.o(66714);
                return compare;
            }
        });

        //算实际占的高度
        float firstCenterY = getPitchRectCenterY(pitchList.get(0));
        float spacing = getRawSize(PITCH_LINE_SPACING_DP);
        float firstLineTop = firstCenterY - mPitchBarHeight * 0.5f;
        float lastLineBottom = firstCenterY + ((pitchList.size() - 1) * spacing) + mPitchBarHeight * 0.5f;

        float areaTop = getPaddingTop() + mCanvasMarginY;

        float areaBottom = areaTop + getCanvasHeight();
        //底线和天花板
        float actualHeight = lastLineBottom - firstLineTop;
        //实际高度超过画布高度则不调整
        if (actualHeight > getCanvasHeight()) {
            MethodTracer.o(67209);
            return;
        }

        //修正量。
        float adjustOffsetY = Math.min(Math.max(0, areaTop - firstLineTop), areaBottom - lastLineBottom);

        for (int i = 0; i < pitchList.size(); i++) {
            mPitchLineCenterYMap.put(pitchList.get(i), firstCenterY + i * spacing + adjustOffsetY);
        }
        MethodTracer.o(67209);
    }

    /**
     * Takes the minimum and maximum of the positive note values. Null entries and values of zero
     * or less are skipped. When nothing remains, the default 10..90 range is used.
     */
    private void updateDisplayPitchRange(List<DolphinCommonUIPitchData> list) {
        MethodTracer.i(67211);
        if (list == null || list.isEmpty()) {
            resetDisplayPitchRange();
            MethodTracer.o(67211);
            return;
        }
        int minPitch = Integer.MAX_VALUE;
        int maxPitch = Integer.MIN_VALUE;
        for (DolphinCommonUIPitchData data : list) {
            if (data == null) {
                continue;
            }
            int pitch = data.getValue();
            if (pitch <= 0) {
                continue;
            }
            minPitch = Math.min(minPitch, pitch);
            maxPitch = Math.max(maxPitch, pitch);
        }
        if (minPitch == Integer.MAX_VALUE) {
            resetDisplayPitchRange();
            MethodTracer.o(67211);
            return;
        }
        mDisplayMinPitch = minPitch;
        mDisplayMaxPitch = maxPitch;
        MethodTracer.o(67211);
    }

    /**
     * The compact layout is cleared too, because its Y values were built for the old range.
     */
    private void resetDisplayPitchRange() {
        MethodTracer.i(67210);
        mDisplayMinPitch = MUSIC_MIN_PITCH;
        mDisplayMaxPitch = MUSIC_MAX_PITCH;
        mPitchLineCenterYMap.clear();
        MethodTracer.o(67210);
    }

    /**
     * Adds the hit time and, once 800 ms accumulate, fires one event and keeps the remainder.
     * Example: 16 reports of 50 ms fire once and leave 0. Even a very long duration fires at most
     * once per call.
     */
    private void accumulateLongHit(long durationMs) {
        MethodTracer.i(67231);
        if (durationMs <= 0) {
            MethodTracer.o(67231);
            return;
        }
        mLongHitAccumulatedMs += durationMs;
        if (mLongHitAccumulatedMs >= LONG_HIT_THRESHOLD_MS) {
            mLongHitAccumulatedMs -= LONG_HIT_THRESHOLD_MS;
            if (mLongHitListener != null) {
                mLongHitListener.onLongHit(mMidX, mMidY);
            }
        }
        MethodTracer.o(67231);
    }

    /**
     * The hit center is recomputed only while hit; a miss keeps the last center. The listener is
     * called only when the state or the center changes.
     */
    private void notifyPitchHitChanged(boolean isHit, int pitch) {
        MethodTracer.i(67232);
        float gapX = mLastHitCenterX;
        float gapY = mLastHitCenterY;
        if (isHit) {
            gapX = mMidX;
            gapY = getPitchCenterY(pitch);
        }

        boolean stateChanged = mLastHitState != isHit;
        boolean centerChanged = isHit && (Float.compare(gapX, mLastHitCenterX) != 0 || Float.compare(gapY, mLastHitCenterY) != 0);

        mLastHitState = isHit;
        mLastHitCenterX = gapX;
        mLastHitCenterY = gapY;

        if (!stateChanged && !centerChanged) {
            MethodTracer.o(67232);
            return;
        }
        if (mPitchHitChangeListener != null) {
            mPitchHitChangeListener.onPitchHitChanged(isHit, gapX, gapY);
        }
        MethodTracer.o(67232);
    }

    /**
     * Replaces paint colors and sizes. requestLayout makes onLayout re-read the bar height and
     * rebuild the compact layout. The config is dereferenced without a null check.
     */
    public void setUIConfig(ZegoPitchViewUIConfig config) {
        MethodTracer.i(67234);
        mStandardPitchPaint.setColor(config.getStandardPitchColor());
        mHitPitchPaint.setColor(config.getHitPitchColor());
        mHitPitchBorderPaint.setColor(config.getHitPitchBorderColor());
        mHitPitchBorderWidth = getRawSize(config.getHitPitchBorderWidthDp());
        mHitPitchBorderPaint.setStrokeWidth(mHitPitchBorderWidth);
        mConfiguredPitchBarHeightDp = config.getPitchBarHeightDp();
        mShowPitchIndicator = config.isShowPitchIndicator();
        mStaffPaint.setColor(config.getStaffColor());
        mVerticalLinePaint.setColor(config.getVerticalLineColor());
        mTrianglePaint.setColor(config.getPitchIndicatorColor());
        mScorePaint.setColor(config.getScoreTextColor());
        requestLayout();
        postInvalidate();
        MethodTracer.o(67234);
    }

    /**
     * Sends the indicator position and the current note's Y only when at least one of them differs
     * from the last call, or when no call has been made since a listener was set. Nothing is
     * computed without a listener.
     */
    private void notifyPitchIndicatorPositionChanged() {
        MethodTracer.i(67228);
        if (mPitchIndicatorPositionListener == null) {
            MethodTracer.o(67228);
            return;
        }
        Float standardY = getCurrentStandardPitchCenterY();
        boolean hasStandardPitchY = standardY != null;
        if (mHasNotifiedPitchIndicatorPosition
                && Float.compare(mLastNotifiedAvatarX, mMidX) == 0
                && Float.compare(mLastNotifiedAvatarY, mMidY) == 0
                && mLastNotifiedHasStandardPitch == hasStandardPitchY
                && (!hasStandardPitchY || Float.compare(mLastNotifiedStandardY, standardY) == 0)) {
            MethodTracer.o(67228);
            return;
        }
        mHasNotifiedPitchIndicatorPosition = true;
        mLastNotifiedAvatarX = mMidX;
        mLastNotifiedAvatarY = mMidY;
        mLastNotifiedHasStandardPitch = hasStandardPitchY;
        if (hasStandardPitchY) {
            mLastNotifiedStandardY = standardY;
        }
        mPitchIndicatorPositionListener.onPitchIndicatorPositionChanged(mMidX, mMidY, standardY);
        MethodTracer.o(67228);
    }

    /**
     * Because the list is sorted, entry 0 holds the earliest begin time. An empty list gives 0.
     */
    public long getPitchStartTime() {
        MethodTracer.i(67233);
        if (mMusicPitchList.size() > 0) {
            long pitchStartTime = mMusicPitchList.get(0).getBeginTime();
            MethodTracer.o(67233);
            return pitchStartTime;
        }
        MethodTracer.o(67233);
        return 0L;
    }
}
