/*
 * Draws an animated voice level in one of two modes chosen from attributes: twenty phase-shifted
 * sine curves over a horizontal base band, or a row of bars that scrolls sideways. onDraw always
 * ends with refresh, so the view keeps redrawing itself, immediately in wave mode and after 30 ms
 * in bar mode. setVolume raises a target amplitude. Each tick moves amplitude up toward that
 * target by a fixed fraction of the height, then lets it decay back to a floor of 10, and
 * amplitude sets the wave or bar height.
 */
package com.dorvinia.cylavik.activebusiness.common.views.widget;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Path;
import android.graphics.Rect;
import android.util.AttributeSet;
import android.view.View;

import com.dorvinia.cylavik.R;

import java.util.ArrayList;
import java.util.LinkedList;
import java.util.List;

/**
 * 录音波形图
 */
public class VoiceLineView extends View {

    /**
     * Mode values; any mode other than styleRect draws waves.
     */
    private final int styleWave = 0;
    private final int styleRect = 1;

    private int mode;
    private int fillColor = Color.BLACK;
    private int lineColor = Color.BLACK;
    private float lineWidth = 4;        // 像素单位
    private int sensitivity = 4;
    private float maxVolume = 100f;     // 音量的最大值
    private Paint fillPaint;
    private Paint linePaint;
    /**
     * Phase in radians, advanced by 1.5 on each wave tick so the curves travel.
     */
    private float phase = 0f;
    /**
     * Set by a loud enough setVolume and cleared once amplitude stops growing, which starts the
     * decay.
     */
    private boolean volumeActive = false;
    private float curveScale = 1;
    /**
     * Current height in pixels; 10 is the resting floor, and bar mode treats exactly 10 as adding
     * no height.
     */
    private float amplitude = 10;
    private int step = 1;
    private float targetAmplitude = 1f;

    //--------rect mode int---------------
    private long offset = 50;
    private float barWidth = 25;
    private float barGap = 5;
    private float barHeight = 4;
    private List<Rect> rectList;

    private long lastFrameTime = 0;
    /**
     * Minimum ms between wave ticks; frames drawn sooner reuse the previous phase and amplitude.
     */
    private int frameInterval = 90;

    public VoiceLineView(Context context) {
        super(context);
        readAttributes(context, null);
    }


    public VoiceLineView(Context context, AttributeSet attrs) {
        super(context, attrs);
        readAttributes(context, attrs);
    }

    public VoiceLineView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        readAttributes(context, attrs);
    }

    private void readAttributes(Context context, AttributeSet attrs) {
        // Values are read by position in the VoiceView styleable array. Bar sizes are read only in
        // rect mode; fill colour, line width, interval, step and the twenty paths only in wave
        // mode, so wavePaths stays null in rect mode.
        TypedArray arr = context.obtainStyledAttributes(attrs, R.styleable.VoiceView);

        mode = arr.getInt(8, styleWave);

        lineColor = arr.getColor(2, 0xFF000000);
        maxVolume = arr.getFloat(7, 100f);
        sensitivity = arr.getInt(9, 4);

        if (mode == styleRect) {
            barWidth = arr.getDimension(4, 25);
            barGap = arr.getDimension(5, 5);
            barHeight = arr.getDimension(6, 4);

        } else {
            fillColor = arr.getColor(0, 0xFF000000);
            lineWidth = arr.getDimension(1, 4);
            frameInterval = arr.getInt(3, 90);
            step = arr.getInt(10, 1);
            wavePaths = new ArrayList<>(20);
            for (int i = 0; i < 20; i++) {
                wavePaths.add(new Path());
            }
        }
        arr.recycle();
    }

    @Override
    protected void onDraw(Canvas canvas) {
        if (mode == styleRect) {
            drawRects(canvas);
        } else {
            drawBaseLine(canvas);
            drawWave(canvas);
        }
        refresh();
    }

    /**
     * 绘制底色
     *
     * @param canvas
     */
    private void drawBaseLine(Canvas canvas) {
        if (fillPaint == null) {
            fillPaint = new Paint();
            fillPaint.setColor(fillColor);
            fillPaint.setAntiAlias(true);
        }
        canvas.save();
        // A band lineWidth tall, centred vertically, across the full width.
        canvas.drawRect(0, getHeight() / 2 - lineWidth / 2, getWidth(), getHeight() / 2 + lineWidth / 2, fillPaint);
        canvas.restore();
    }

    List<Path> wavePaths = null;

    private void drawWave(Canvas canvas) {
        updateAmplitude();
        if (linePaint == null) {
            linePaint = new Paint();
            linePaint.setColor(lineColor);
            linePaint.setAntiAlias(true);
            linePaint.setStyle(Paint.Style.STROKE);
            linePaint.setStrokeWidth(2);
        }

        canvas.save();
        float mid = getHeight() / 2;

        for (int m = 0; m < wavePaths.size(); m++) {
            wavePaths.get(m).reset();
            // Every curve starts at the right edge on the centre line and is extended leftwards by
            // the loop below, one point every step pixels.
            wavePaths.get(m).moveTo((float) getWidth(), getHeight() / 2);
        }

        for (float i = getWidth() - 1; i >= 0; i -= step) {
            // Parabolic envelope 4A(i/W)(1−i/W): zero at both edges and A in the middle; for
            // example A=10, W=200, i=100 gives 20−10=10.
            curveScale = 4 * amplitude * i / getWidth() - 4 * amplitude * i * i / getWidth() / getWidth();
            for (int n = 1; n <= wavePaths.size(); n++) {
                float x;
                // Curve n is shifted by 1.22^n degrees (about 53 for n=20), and every curve moves
                // with phase.
                x = (float) Math.sin((i - Math.pow(1.22, n)) * Math.PI / 180 - phase) * curveScale;
                // Vertical offset is x(2n−15)/20, so the low-numbered curves are flipped and
                // scaled down while the last is 1.25x; for example n=1 gives −0.65x.
                wavePaths.get(n - 1).lineTo(i, 2 * n * x / wavePaths.size() - 15 * x / wavePaths.size() + mid);
            }
        }

        for (int j = 0; j < wavePaths.size(); j++) {
            if (j == wavePaths.size() - 1) {
                linePaint.setAlpha(255);
            } else {
                // Earlier curves get alpha 130j/20, so j=0 gets 0 and is skipped and j=10 gets 65;
                // the last curve is fully opaque.
                linePaint.setAlpha(130 * (j) / wavePaths.size());
            }
            if (linePaint.getAlpha() > 0) {
                canvas.drawPath(wavePaths.get(j), linePaint);
            }
        }
        canvas.restore();
    }

    private void drawRects(Canvas canvas) {
        if (linePaint == null) {
            linePaint = new Paint();
            linePaint.setColor(lineColor);
            linePaint.setAntiAlias(true);
            linePaint.setStyle(Paint.Style.STROKE);
            linePaint.setStrokeWidth(2);
        }
        if (rectList == null) {
            rectList = new LinkedList<>();
        }
        // A bar is added on the one frame per distance of scroll where the remainder falls below
        // the 6-pixel step; with defaults (distance 30, offsets 50, 56, 62) it is added at 62.
        int distance = (int) (barGap + barWidth);
        if (offset % distance < 6) {
            // Subtracting offset places the bar just left of the view after the translate; at
            // offset 62 its edges are −33 and −8, and it then drifts right 6 pixels per frame.
            Rect rect = new Rect((int) (-(barWidth + 10) - offset + offset % distance),
                    (int) (getHeight() / 2 - barHeight / 2 - ((amplitude == 10) ? 0 : (amplitude / 2))),
                    (int) (-10 - offset + offset % distance),
                    (int) (getHeight() / 2 + barHeight / 2 + ((amplitude == 10) ? 0 : (amplitude / 2))));
            // Drops the oldest bar once more than width/distance+2 are held, so the list peaks one
            // above that.
            if (rectList.size() > (getWidth() / (barGap + barWidth) + 2)) {
                rectList.remove(0);
            }
            rectList.add(rect);
        }
        canvas.translate(offset, 0);
        for (int i = rectList.size() - 1; i >= 0; i--) {
            canvas.drawRect(rectList.get(i), linePaint);
        }
        advanceOffset();
    }

    /**
     * 设置到目标值
     *
     * @param volume 当前音量
     */
    public void setVolume(int volume) {
        // Volumes at or below maxVolume·sensitivity/25 (16 with defaults) are ignored; for example
        // 50 at height 300 sets the target to 300·50/2/100 = 75.
        if (volume > maxVolume * sensitivity / 25) {
            volumeActive = true;
            targetAmplitude = getHeight() * volume / 2 / maxVolume;
        }
    }

    /**
     * 计算波浪增长值
     */
    private void updateAmplitude() {
        // Changes happen at most once per frameInterval ms; the first call ticks at once.
        if (lastFrameTime == 0) {
            lastFrameTime = System.currentTimeMillis();
            phase += 1.5;
        } else {
            if (System.currentTimeMillis() - lastFrameTime > frameInterval) {
                lastFrameTime = System.currentTimeMillis();
                phase += 1.5;
            } else return;
        }

        // Grows by height/30 (integer division, so 10 at height 300) while below target, then
        // decays by height/30, or by height/60 once under height/30, clamped at 10.
        if (amplitude < targetAmplitude && volumeActive) {
            amplitude += getHeight() / 30;
        } else {
            volumeActive = false;
            if (amplitude <= 10) {
                amplitude = 10;
            } else if (amplitude < getHeight() / 30) {
                amplitude -= getHeight() / 60;
            } else {
                amplitude -= getHeight() / 30;
            }
        }
    }

    /**
     * Applies the same amplitude rule on every bar frame with no time limit, plus the 6-pixel
     * scroll.
     */
    private void advanceOffset() {
        offset += 6;
        if (amplitude < targetAmplitude && volumeActive) {
            amplitude += getHeight() / 30;
        } else {
            volumeActive = false;
            if (amplitude <= 10) {
                amplitude = 10;
            } else if (amplitude < getHeight() / 30) {
                amplitude -= getHeight() / 60;
            } else {
                amplitude -= getHeight() / 30;
            }
        }
    }

    /**
     * Wave mode redraws on the next frame and relies on frameInterval for pacing; bar mode waits
     * 30 ms.
     */
    public void refresh() {
        if (mode == styleRect) {
            postInvalidateDelayed(30);
        } else invalidate();

    }
}
