/*
 * Custom view that draws a square cover bitmap masked to a circle, spins it around its centre, and
 * overlays fixed buffer and play progress arcs. The cover bitmaps, progress values, position and
 * duration are static, so every instance draws the same cover and progress. A Handler runnable
 * advances the angle every rotateDelay ms while rotating is true; startRotate and stopRotate
 * toggle that flag. Each view registers with the CirclePlayerHelper singleton on creation and on
 * activity resume, and release resets the helper only if this view is still registered there.
 */
package com.dorvinia.cylavik.common.base.views.widget.player;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.PaintFlagsDrawFilter;
import android.graphics.PorterDuff;
import android.graphics.PorterDuffXfermode;
import android.graphics.Rect;
import android.graphics.RectF;
import android.os.Handler;
import android.util.AttributeSet;
import android.view.View;

import com.zentezo.component.tekiapm.tracer.block.MethodTracer;
import com.zalnera.base.utils.PPLogUtil;
import com.dorvinia.cylavik.common.R;
import com.dorvinia.cylavik.common.base.utils.BitmapUtils;

/**
 * 旋转的圆形封面播放视图
 */
public class CirclePlayerView extends View implements CirclePlayerViewStrategy {
    /**
     * Static, so a cover set through one view changes what every instance draws.
     */
    private static Bitmap circleCover;//圆封面
    private static Bitmap defaultCover;//默认封面

    private static Rect srcRect = new Rect();//封面源矩形
    private static Rect dstRect = new Rect();//封面目标矩形

    /**
     * Position, buffer and duration are static and shared; setCurPosition and setBuffPosition
     * divide by the current duration.
     */
    private static long curPosition;
    private static long buffPosition;
    private static long duration;

    /**
     * At 0.3 degrees every 16 ms, one full turn takes 360 / 0.3 = 1200 ticks, about 19.2 seconds.
     */
    private static int rotateDelay = 16;//旋转的时间间隔(毫秒)
    private static float rotateStep = 0.3f;//旋转角度

    /**
     * Set once in init to the smaller of the default width and height; size changes do not update
     * them.
     */
    protected int circleHeight;
    protected int circleWidth;

    private static int defaultWidth;
    private static int defaultHeight;
    /**
     * Id of the last cover passed to setBitmapCover, shared by all instances and compared in
     * isCurrentCover.
     */
    public static long coverId;


    private int buffColor = 0x3affffff; //缓冲进度条背景颜色
    private int progressColor = 0xffec344e; //进度条颜色
    private int boundColor = 0xffffffff; //圆形边框背景颜色

    private float progressLineWidth = 2;//进度条线宽度
    private float progressRadius = 80;//进度条半径
    private float boundLineWidth = 2;//圆形边框背景线宽度

    private float centerY, centerX;
    private float rotateAngle;

    /**
     * Arc sweep in degrees, clamped to 0..maxProgress, so with the default 360 a full track is a
     * full circle.
     */
    private static int progress;//进度条进度
    private static int buffProgress;//缓冲进度
    private static int maxProgress = 360;//最大进度

    private Paint buffPaint;//缓冲进度条画笔
    private Paint progressPaint;//进度条画笔
    private Paint coverPaint;//封面画笔
    private Paint boundPaint;//圆形边框画笔
    private RectF progressRect;//进度条矩形
    private RectF boundRect;//边框矩形
    protected CirclePlayerHelper helper;

    private PaintFlagsDrawFilter drawFilter = new PaintFlagsDrawFilter(0, Paint.ANTI_ALIAS_FLAG | Paint.FILTER_BITMAP_FLAG);

    private Handler handler;
    private Runnable rotateRunnable;
    /**
     * rotateRequested remembers a start request so onSizeChanged can restart rotation, rotating
     * gates the runnable loop, and pendingResume defers a helper resume when onActivityStop ran
     * without a helper.
     */
    private boolean rotateRequested;
    private boolean rotating;
    private boolean pendingResume;

    public CirclePlayerView(Context context) {
        this(context, null);
    }

    public CirclePlayerView(Context context, AttributeSet attrs) {
        super(context, attrs);
        init(context, attrs);
    }

    /**
     * 生成圆形封面图
     */
    private static void updateCircleCover(Bitmap oldCover, Bitmap newCover, int width, int height) {
        // A non-positive size returns early, leaving circleCover untouched and nothing recycled.
        MethodTracer.i(110930);
        if (width <= 0 || height <= 0) {
            MethodTracer.o(110930);
            return;
        }
        // A null or recycled new cover falls back to the shared default cover; the old cover is
        // recycled unless it is that default.
        if (newCover == null || newCover.isRecycled()) {
            circleCover = defaultCover;
            recycleBitmap(oldCover);
            MethodTracer.o(110930);
            return;
        }

        // The whole source bitmap is scaled into width by height, so non-square covers are
        // stretched, not cropped.
        srcRect.set(0, 0, newCover.getWidth(), newCover.getHeight());
        dstRect.set(0, 0, width, height);
        Paint eraser = new Paint();
        eraser.setAntiAlias(true);
        eraser.setFilterBitmap(true);

        Bitmap output = Bitmap.createBitmap(width, height, Bitmap.Config.ARGB_8888);
        Canvas canvas = new Canvas(output);

        canvas.setDrawFilter(new PaintFlagsDrawFilter(0, Paint.ANTI_ALIAS_FLAG | Paint.FILTER_BITMAP_FLAG));
        // An opaque circle is painted first; with SRC_IN the cover then keeps only the pixels
        // under that circle, leaving the corners transparent. Integer division means a 57 px width
        // gives centre 28 and radius 28.
        canvas.drawCircle(width / 2, height / 2, width / 2, eraser);

        eraser.setXfermode(new PorterDuffXfermode(PorterDuff.Mode.SRC_IN));

        canvas.drawBitmap(newCover, srcRect, dstRect, eraser);

        // The new bitmap is assigned before the old one is recycled, so circleCover never points
        // at a recycled bitmap.
        circleCover = output;
        recycleBitmap(oldCover);
        MethodTracer.o(110930);

    }

    private void init(Context context, AttributeSet attrs) {
        MethodTracer.i(110932);
        // Default size is static, so only the first instance reads the 56dp dimensions.
        if (defaultHeight <= 0) {
            defaultHeight = getResources().getDimensionPixelOffset(R.dimen.general_height_56dp);
            defaultWidth = getResources().getDimensionPixelOffset(R.dimen.general_width_56dp);
        }
        TypedArray array = context.obtainStyledAttributes(attrs, R.styleable.CirclePlayerView);
        // This local shadows the static coverId field and only names the default cover resource.
        int coverId = array.getResourceId(R.styleable.CirclePlayerView_defaultPlayerViewCover, 0);

        if (coverId != 0) {
            // Loaded only once and shared; a later view with a different default cover attribute
            // still gets the first one.
            if (defaultCover == null) {
                defaultCover = loadCoverBitmap(coverId, defaultWidth, defaultHeight);
            }
        }
        buffColor = array.getColor(R.styleable.CirclePlayerView_buffProgressColor, buffColor);
        progressColor = array.getColor(R.styleable.CirclePlayerView_playerProgressColor, progressColor);

        // The fallbacks 2 and 80 are raw pixels, not dp.
        progressLineWidth = array.getDimensionPixelOffset(R.styleable.CirclePlayerView_cirleProgressLineWidth, 2);
        progressRadius = array.getDimensionPixelOffset(R.styleable.CirclePlayerView_cirleProgressRadius, 80);
        boundLineWidth = array.getDimensionPixelOffset(R.styleable.CirclePlayerView_cirleBoundLineWidth, 2);

        array.recycle();

        buffPaint = new Paint();
        buffPaint.setAntiAlias(true);
        buffPaint.setColor(buffColor);
        buffPaint.setStyle(Paint.Style.STROKE);
        buffPaint.setStrokeWidth(progressLineWidth);

        progressPaint = new Paint();
        progressPaint.setAntiAlias(true);
        progressPaint.setColor(progressColor);
        progressPaint.setStyle(Paint.Style.STROKE);
        progressPaint.setStrokeWidth(progressLineWidth);


        progressRect = new RectF();
        boundRect = new RectF();

        // The Handler binds to the looper of the thread that constructs the view.
        handler = new Handler();
        rotateRunnable = new Runnable() {
            @Override
            public void run() {
                MethodTracer.i(110928);
                // The runnable reposts itself only while rotating is true, so stopRotate ends the
                // loop at the next tick without removing callbacks.
                if (rotating) {
                    advanceRotation();
                    handler.postDelayed(rotateRunnable, rotateDelay);
                }
                MethodTracer.o(110928);
            }
        };

        coverPaint = new Paint();
        coverPaint.setAntiAlias(true);
        coverPaint.setFilterBitmap(true);

        boundPaint = new Paint();
        boundPaint.setAntiAlias(true);
        boundPaint.setColor(boundColor);
        boundPaint.setStyle(Paint.Style.STROKE);
        boundPaint.setStrokeWidth(boundLineWidth);

        // Forces a square from the smaller default side, because the cover mask and centre assume
        // equal width and height.
        circleHeight = defaultHeight;//默认宽高
        circleWidth = defaultWidth;
        circleHeight = Math.min(circleWidth, circleHeight);
        circleWidth = circleHeight;
        centerX = centerY = circleHeight / 2f;
        // Insets the border by half its stroke so the ring stays inside the view, then widens it
        // by 0.6 px to overlap the cover edge; a 2 px stroke on 168 px gives 0.4 to 167.6.
        boundRect.set(boundLineWidth / 2f - 0.6f, boundLineWidth / 2f - 0.6f, circleWidth - boundLineWidth / 2f + 0.6f, circleHeight - boundLineWidth / 2f + 0.6f);
        // A square of side 2 × progressRadius around the centre; with radius 80 and size 168
        // (centre 84) it spans 4 to 164, and the radius does not scale with the view.
        progressRect.set(centerX - progressRadius, centerY - progressRadius, circleWidth - centerX + progressRadius, circleHeight - centerY + progressRadius);

        if (circleCover == null) {
            // With both covers null this takes the fallback path and sets circleCover to the
            // default cover.
            updateCircleCover(null, null, circleWidth, circleHeight);
        }
        // helper is still null during construction, so each new view registers itself and replaces
        // any earlier one.
        if (helper == null) {
            helper = CirclePlayerHelper.getInstance();
            helper.setStrategy(this);
        }
        MethodTracer.o(110932);
    }

    private static void recycleBitmap(Bitmap bitmap) {
        MethodTracer.i(110931);
        // Never recycles the shared default cover, which other views may still draw.
        if (bitmap != null && bitmap != defaultCover && !bitmap.isRecycled()) {
            bitmap.recycle();
        }
        MethodTracer.o(110931);
    }

    @Override
    public int getCircleViewHeight() {
        // Falls back to the default size when the stored size is not positive.
        return circleHeight <= 0 ? defaultHeight : circleHeight;
    }

    @Override
    public int getCircleViewWidth() {
        return circleWidth <= 0 ? defaultWidth : circleWidth;
    }

    public void onActivityResume() {
        MethodTracer.i(110948);
        if (helper == null) {
            helper = CirclePlayerHelper.getInstance();
        }
        PPLogUtil.logFormatted("onActivityResume mCirclePlayerHelper bind view ");
        // Registers again because another view may have replaced this one as the helper's strategy
        // while the page was away.
        helper.setStrategy(this);
        helper.onResume();
        MethodTracer.o(110948);
    }

    public void onActivityStop() {
        MethodTracer.i(110934);
        // With a helper present it runs the helper's onResume now; otherwise pendingResume makes
        // onSizeChanged do it later.
        if (helper != null) {
            pendingResume = false;
            helper.onResume();
        } else {
            pendingResume = true;
        }
        MethodTracer.o(110934);
    }

    public void release() {
        MethodTracer.i(110935);
        // Resets shared helper state only when this view is the registered strategy, so releasing
        // an older view cannot clear a newer one's state.
        if (helper != null && this.equals(helper.getStrategy())) {
            helper.reset();
        }
        // Only clears the flags; a callback already posted runs once more and then stops.
        stopRotate();
        MethodTracer.o(110935);
    }

    /**
     * 推进旋转
     */
    public void advanceRotation() {
        MethodTracer.i(110946);
        // The modulo keeps the angle within 0 to 360, so 359.9 + 0.3 wraps to about 0.2.
        rotateAngle = (rotateAngle + rotateStep) % 360;
        invalidate();
        MethodTracer.o(110946);
    }

    @Override
    protected void onDraw(Canvas canvas) {
        MethodTracer.i(110937);
        super.onDraw(canvas);

        if (circleCover == null) {
            MethodTracer.o(110937);
            return;
        }
        canvas.setDrawFilter(drawFilter);
        // The cover and border are drawn rotated; the rotation is then undone so the progress arcs
        // stay fixed.
        canvas.rotate(rotateAngle, centerX, centerY);
        if (circleCover != null) {
            canvas.drawBitmap(circleCover, 0, 0, coverPaint);
        }
        canvas.drawArc(boundRect, 0, 360, false, boundPaint);
        canvas.rotate(-rotateAngle, centerX, centerY);
        // Both arcs start at 270 degrees (top) and sweep clockwise by their value in degrees; the
        // buffer arc is drawn first so the play arc lies on top.
        canvas.drawArc(progressRect, 270, buffProgress, false, buffPaint);
        canvas.drawArc(progressRect, 270, progress, false, progressPaint);
        MethodTracer.o(110937);

    }

    @Override
    protected void onSizeChanged(int w, int h, int oldw, int oldh) {
        MethodTracer.i(110933);
        super.onSizeChanged(w, h, oldw, oldh);
        if (pendingResume) {
            pendingResume = false;
            if (helper != null) {
                helper.onResume();
            }
        }
        // Restarts rotation that was requested before, such as after a size change following a
        // stop.
        if (rotateRequested) {
            startRotate();
        }
        MethodTracer.o(110933);
    }

    @Override
    public void setBitmapCover(long cover_id, Bitmap bitmap) {
        MethodTracer.i(110939);
        // A non-null bitmap for the current cover id is skipped, while a null bitmap always goes
        // on to reset the cover.
        if (bitmap != null && isCurrentCover(cover_id)) {
            MethodTracer.o(110939);
            return;
        }
        // The id is recorded before the bitmap is built, so a later non-null bitmap for the same
        // id is skipped even if this update left the default cover.
        coverId = cover_id;
        // When circleCover is null (no default cover) only a non-null bitmap is applied.
        if (circleCover != null || bitmap != null) {
            updateCircleCover(circleCover, bitmap, circleWidth, circleHeight);
        }
        invalidate();
        MethodTracer.o(110939);
    }

    @Override
    public void setBuffPosition(float buffSecond) {
        MethodTracer.i(110942);
        // buffSecond is used as a fraction of duration: with 0.5 and a duration of 200,
        // buffPosition is 100 and the arc is 100 / 200 × 360 = 180 degrees.
        buffPosition = (long) (buffSecond * duration);
        int buffProgress = 0;
        // When the duration is zero or unknown, the buffer arc shrinks to 0 instead of dividing by
        // zero.
        if (duration > 0) {
            buffProgress = (int) (buffPosition * 1f / duration * maxProgress);
        }
        setBuffProgress(buffProgress);
        MethodTracer.o(110942);

    }

    public void setBuffProgress(int progress) {
        MethodTracer.i(110941);
        // Clamped into 0..maxProgress, so -5 becomes 0 and 400 becomes 360.
        if (progress < 0) {
            progress = 0;
        }
        buffProgress = progress > maxProgress ? maxProgress : progress;
        // While rotating, the tick already invalidates every 16 ms, so an extra redraw is only
        // posted when idle.
        if (rotating == false) {
            this.postInvalidate();
        }
        MethodTracer.o(110941);
    }

    @Override
    public void setCurPosition(long curSecond) {
        MethodTracer.i(110944);
        PPLogUtil.logFormatted("setCurPosition curPosition=%s", curSecond);
        curPosition = curSecond;
        int progress = 0;
        if (duration > 0) {
            // Position 30 of duration 120 gives 30 / 120 × 360 = 90 degrees; setDuration must run
            // first or the arc stays at 0.
            progress = (int) (curSecond * 1f / duration * maxProgress);
        }
        setProgress(progress);
        MethodTracer.o(110944);
    }

    @Override
    public void setDuration(long duration) {
        // Static, so it sets the duration used by every instance.
        CirclePlayerView.duration = duration;
    }

    public void setProgress(int progress) {
        MethodTracer.i(110940);
        if (progress < 0) {
            progress = 0;
        }
        CirclePlayerView.progress = progress > maxProgress ? maxProgress : progress;
        if (!rotating) {
            this.postInvalidate();
        }
        MethodTracer.o(110940);
    }

    public void setMaxProgress(int maxProgress) {
        // Changes the clamp and scale for all views, while the arcs still use the value directly
        // as degrees.
        CirclePlayerView.maxProgress = maxProgress;
    }

    public static boolean isCurrentCover(long cover_id) {
        // Compares against the static id shared by all instances.
        return coverId == cover_id;
    }

    @Override
    public void startRotate() {
        MethodTracer.i(110947);
        if (!rotating) {
            rotating = true;
            // Clears every pending callback and message on this handler before posting, so only
            // one rotation loop runs.
            handler.removeCallbacksAndMessages(null);
            handler.postDelayed(rotateRunnable, rotateDelay);
        }
        // Recorded even when already rotating, so onSizeChanged can restart rotation later.
        rotateRequested = true;
        MethodTracer.o(110947);
    }

    @Override
    public void stopRotate() {
        rotateRequested = false;
        rotating = false;
    }

    private Bitmap loadCoverBitmap(int resId, int width, int height) {
        MethodTracer.i(110938);
        // Builds the bitmap at the given target size through BitmapUtils.
        Bitmap bitmap = BitmapUtils.createBitmapFromResource(getResources(), resId, width, height);
        MethodTracer.o(110938);
        return bitmap;
    }
}
