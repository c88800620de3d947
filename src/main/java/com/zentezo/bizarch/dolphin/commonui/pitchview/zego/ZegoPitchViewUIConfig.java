/*
 * Holds a pitch view's look as ten plain mutable fields, each read by a getter and written by a
 * setter that stores the value as given. Nothing here is computed, checked or copied. A field
 * never set keeps Java's default: 0 for the colours, 0f for the sizes and false for the indicator
 * flag.
 */
package com.zentezo.bizarch.dolphin.commonui.pitchview.zego;

/**
 * Colours and sizes of a {@link ZegoPitchView}; {@link ZegoPitchViewHelper.ZegoPitchViewUIConfigBuilder}
 * fills it and {@link ZegoPitchView#setUIConfig} applies it.
 */
public class ZegoPitchViewUIConfig {

    /**
     * Colours are stored as whatever int the caller passes; no field is derived from another.
     */
    private int standardPitchColor;
    private int hitPitchColor;
    private int hitPitchBorderColor;
    /**
     * The width and the height take any float, including zero or negative; nothing here bounds
     * them.
     */
    private float hitPitchBorderWidthDp;
    private float pitchBarHeightDp;
    /**
     * The flag starts false whatever pitchIndicatorColor holds, so setting that colour alone does
     * not turn the indicator on.
     */
    private boolean showPitchIndicator;
    private int pitchIndicatorColor;
    private int staffColor;
    private int verticalLineColor;
    private int scoreTextColor;

    public int getStandardPitchColor() {
        return standardPitchColor;
    }

    public void setStandardPitchColor(int standardPitchColor) {
        this.standardPitchColor = standardPitchColor;
    }

    public int getHitPitchColor() {
        return hitPitchColor;
    }

    public void setHitPitchColor(int hitPitchColor) {
        this.hitPitchColor = hitPitchColor;
    }

    public int getHitPitchBorderColor() {
        return hitPitchBorderColor;
    }

    public void setHitPitchBorderColor(int hitPitchBorderColor) {
        this.hitPitchBorderColor = hitPitchBorderColor;
    }

    public float getHitPitchBorderWidthDp() {
        return hitPitchBorderWidthDp;
    }

    public void setHitPitchBorderWidthDp(float hitPitchBorderWidthDp) {
        this.hitPitchBorderWidthDp = hitPitchBorderWidthDp;
    }

    public float getPitchBarHeightDp() {
        return pitchBarHeightDp;
    }

    public void setPitchBarHeightDp(float pitchBarHeightDp) {
        this.pitchBarHeightDp = pitchBarHeightDp;
    }

    /**
     * This getter uses the is prefix, so bean-style readers see the property as
     * showPitchIndicator.
     */
    public boolean isShowPitchIndicator() {
        return showPitchIndicator;
    }

    public void setShowPitchIndicator(boolean showPitchIndicator) {
        this.showPitchIndicator = showPitchIndicator;
    }

    public int getPitchIndicatorColor() {
        return pitchIndicatorColor;
    }

    public void setPitchIndicatorColor(int pitchIndicatorColor) {
        this.pitchIndicatorColor = pitchIndicatorColor;
    }

    public int getStaffColor() {
        return staffColor;
    }

    public void setStaffColor(int staffColor) {
        this.staffColor = staffColor;
    }

    public int getVerticalLineColor() {
        return verticalLineColor;
    }

    public void setVerticalLineColor(int verticalLineColor) {
        this.verticalLineColor = verticalLineColor;
    }

    public int getScoreTextColor() {
        return scoreTextColor;
    }

    public void setScoreTextColor(int scoreTextColor) {
        this.scoreTextColor = scoreTextColor;
    }
}
