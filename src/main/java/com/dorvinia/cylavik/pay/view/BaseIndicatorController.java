/*
 * Base for indicator controllers. Subclasses draw with a canvas and paint and supply their
 * animators, while this class keeps the target view and the animator list. setTarget must come
 * before getWidth, getHeight or postInvalidate, since all three read the target view.
 * initAnimators stores the list that createAnimators returns, and applyStatus then drives every
 * animator in that list.
 */
package com.dorvinia.cylavik.pay.view;

import android.graphics.Canvas;
import android.graphics.Paint;
import android.view.View;

import com.zentezo.component.tekiapm.tracer.block.MethodTracer;
import com.nineoldandroids.animation.Animator;

import java.util.List;

public abstract class BaseIndicatorController {

    private View targetView;
    // Draw
    public abstract void draw(Canvas canvas, Paint paint);
    // Animation
    public abstract List<Animator> createAnimators();

    /**
     * Null until initAnimators runs; applyStatus treats null as nothing to do.
     */
    private List<Animator> animators;

    public void setTarget(View target) {
        this.targetView = target;
    }
    public int getHeight(){
        MethodTracer.i(84331);
        int height = targetView.getHeight();
        MethodTracer.o(84331);
        return height;
    }
    public View getTarget() {
        return targetView;
    }
    public int getWidth(){
        MethodTracer.i(84330);
        int width = targetView.getWidth();
        MethodTracer.o(84330);
        return width;
    }

    public void initAnimators() {
        MethodTracer.i(84333);
        animators = createAnimators();
        MethodTracer.o(84333);
    }

    /**
     * Asks the target view to redraw through postInvalidate, which can be called off the UI
     * thread.
     */
    public void postInvalidate() {
        MethodTracer.i(84332);
        targetView.postInvalidate();
        MethodTracer.o(84332);
    }

    /**
     * Does nothing before initAnimators. For each animator, START calls start only when isRunning
     * is false, while END calls end and CANCEL calls cancel only when it is true.
     */
    public void applyStatus(AnimStatus status){
        MethodTracer.i(84334);
        if(animators == null){
            MethodTracer.o(84334);
            return;
        }
        int size = animators.size();
        for (int i = 0; i < size; i++) {
            Animator animator = animators.get(i);
            // isRunning is read once per animator before the switch, so each animator gets at most
            // one call per applyStatus.
            boolean isRunning = animator.isRunning();
            switch (status) {
                case START:
                    if (!isRunning) {
                        animator.start();
                    }
                    break;
                case END:
                    if (isRunning) {
                        animator.end();
                    }
                    break;
                case CANCEL:
                    if (isRunning) {
                        animator.cancel();
                    }
                    break;
            }
        }
        MethodTracer.o(84334);
    }

    public enum AnimStatus {
        START, END, CANCEL
    }

}
