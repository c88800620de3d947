/*
 * A mutable holder for one score label: the score, when it starts to show, its display text and
 * its top position.
 */
package com.zentezo.bizarch.dolphin.commonui.pitchview.zego;

import com.zentezo.component.tekiapm.tracer.block.MethodTracer;

public class ZGKTVScore {
    /**
     * score  评分
     */
    int score;

    /**
     * 开始显示时间
     */
    long startTime;

    /**
     * 显示提示评分文案
     */
    private String text;
    /**
     * 当前评分的 top 位置
     */
    float top;


    public ZGKTVScore() {
    }

    public int getScore() {
        return score;
    }

    public long getStartTime() {
        return startTime;
    }

    public String getText() {
        return text;
    }

    public float getTop() {
        return top;
    }

    public void setScore(int score) {

        // text is derived only here, so writing score directly from this package leaves text
        // unchanged; setScore(80) gives "+80".
        MethodTracer.i(66621);
        this.score = score;
        this.text = "+" + score;
        MethodTracer.o(66621);
    }

    public void setStartTime(long startTime) {
        this.startTime = startTime;
    }

    public void setTop(float top) {
        this.top = top;
    }
}
