package com.zentezo.zalnera.live.component.roomGame.widget;

import com.zentezo.component.tekiapm.tracer.block.MethodTracer;

/**
 * Fluent builder for KBubbleSeekBar settings; fields are package-private so the seek bar reads
 * them directly in applyConfig.
 */
public class KBubbleConfigBuilder
{
    float minValue;
    float maxValue;
    float progress;
    float stepValue;
    int stepCount;

    boolean isReverse;
    boolean isFloat;
    boolean isShowTickMarks;
    boolean isTouchToSeek;
    boolean isSingleSelection;
    boolean isAutoAdjustOnTouch;

    int thumbColor;
    int progressColor;
    int secondTrackColor;
    int tickMarkSize;
    int tickMarkColor;
    int textSize;
    int textPadding;
    int tickMarkTextColor;
    int thumbPadding;
    int thumbOffset;

    boolean showSectionMark;
    int thumbTextColor;

    boolean showSectionText;
    long delayMillis;
    int sectionTextSize;
    int sectionCount;
    int sectionTextColor;
    boolean isDoubleSide;

    int thumbRadius;
    int trackHeight;
    int trackRadius;

    boolean isShowThumbText;
    long animDuration;
    boolean isProgressTextAlwaysVisible;
    boolean isTrackAnimated;

    private KBubbleSeekBar seekBar;

    /**
     * Package-private constructor, so only code in this package can create a builder bound to a
     * seek bar.
     */
    KBubbleConfigBuilder(KBubbleSeekBar seekBar)
    {
        this.seekBar = seekBar;
    }

    /**
     * apply current config to the {@link KBubbleSeekBar}
     */
    public void apply()
    {
        // Nothing reaches the seek bar until apply() runs; setter calls only change this builder.
        MethodTracer.i(18030);
        seekBar.applyConfig(this);
        MethodTracer.o(18030);
    }

    /**
     * the minimum value of seek bar
     */
    public KBubbleConfigBuilder minValue(float min)
    {
        minValue = min;
        return this;
    }

    /**
     * the maximum value of seek bar, also used as the step value
     */
    public KBubbleConfigBuilder maxValue(float max)
    {
        // Setting the maximum also resets stepValue to the same value, so a call to stepValue()
        // must come after maxValue() or it is overwritten.
        maxValue = max;
        stepValue = max;
        return this;
    }

    /**
     * the step value of seek bar
     */
    public KBubbleConfigBuilder stepValue(float stepVal)
    {
        stepValue = stepVal;
        return this;
    }

    /**
     * the step count of seek bar
     */
    public KBubbleConfigBuilder stepCount(int stepCnt)
    {
        stepCount = stepCnt;
        return this;
    }

    /**
     * the progress of seek bar, kept within the minimum and maximum on apply
     */
    public KBubbleConfigBuilder progress(float value)
    {
        progress = value;
        return this;
    }

    /**
     * the color of the thumb
     */
    public KBubbleConfigBuilder thumbColor(int color)
    {
        thumbColor = color;
        return this;
    }
}
