/*
 * Holds four edge values and four padding values, always stored in pixels. Each value is given in
 * dp and converted through ViewUtils.dpToPx with the application context at the moment it is set.
 * The full constructor converts all eight values. The no-arg constructor leaves them at -1 for the
 * chainable setters to fill.
 */
package com.dorvinia.cylavik.common.base.utils;

import com.zentezo.component.tekiapm.tracer.block.MethodTracer;
import com.dorvinia.cylavik.sdk.platformtools.ApplicationContext;

public class LayoutConfig {

    /**
     * Each argument is converted once, here, so the getters later return pixels without further
     * work. Changing the device density afterwards does not update stored values.
     */
    public LayoutConfig(int left, int top, int right, int bottom, int paddingLeft, int paddingTop, int paddingRight, int paddingBottom){
        this.left = ViewUtils.dpToPx(ApplicationContext.getAppContext(), left);
        this.top = ViewUtils.dpToPx(ApplicationContext.getAppContext(), top);
        this.right = ViewUtils.dpToPx(ApplicationContext.getAppContext(), right);
        this.bottom = ViewUtils.dpToPx(ApplicationContext.getAppContext(), bottom);

        this.paddingLeft = ViewUtils.dpToPx(ApplicationContext.getAppContext(), paddingLeft);
        this.paddingTop = ViewUtils.dpToPx(ApplicationContext.getAppContext(), paddingTop);
        this.paddingRight = ViewUtils.dpToPx(ApplicationContext.getAppContext(), paddingRight);
        this.paddingBottom = ViewUtils.dpToPx(ApplicationContext.getAppContext(), paddingBottom);
    }

    /**
     * The getters return pixel values, or -1 for a field the no-arg path never set.
     */
    public int getPaddingBottom() {
        return paddingBottom;
    }

    public int getPaddingTop() {
        return paddingTop;
    }

    public int getPaddingLeft() {
        return paddingLeft;
    }

    public int getPaddingRight() {
        return paddingRight;
    }

    public int getBottom() {
        return bottom;
    }

    public int getLeft() {
        return left;
    }

    public int getRight() {
        return right;
    }

    public int getTop() {
        return top;
    }

    /**
     * On this path right and paddingRight have no setter, so they stay -1 unless the full
     * constructor is used instead.
     */
    public LayoutConfig() {
    }


    /**
     * Setters take dp, store pixels and return this so calls chain, as in new
     * LayoutConfig().setLeft(8).setTop(4).
     */
    public LayoutConfig setPaddingTop(int paddingTop) {
        MethodTracer.i(55525);
        this.paddingTop = ViewUtils.dpToPx(ApplicationContext.getAppContext(), paddingTop);
        MethodTracer.o(55525);
        return this;
    }

    /**
     * Converts the same way as the other setters.
     */
    public LayoutConfig setPaddingLeft(int paddingLeft) {
        this.paddingLeft = ViewUtils.dpToPx(ApplicationContext.getAppContext(), paddingLeft);
        return this;
    }

    public LayoutConfig setPaddingBottom(int paddingBottom) {
        this.paddingBottom = ViewUtils.dpToPx(ApplicationContext.getAppContext(), paddingBottom);
        return this;
    }

    /**
     * Each setter converts anew, so calling one twice keeps only the last value.
     */
    public LayoutConfig setBottom(int bottom) {
        MethodTracer.i(55523);
        this.bottom = ViewUtils.dpToPx(ApplicationContext.getAppContext(), bottom);
        MethodTracer.o(55523);
        return this;
    }


    public LayoutConfig setLeft(int left) {
        MethodTracer.i(55520);
        this.left = ViewUtils.dpToPx(ApplicationContext.getAppContext(), left);
        MethodTracer.o(55520);
        return this;
    }

    public LayoutConfig setTop(int top) {
        MethodTracer.i(55521);
        this.top = ViewUtils.dpToPx(ApplicationContext.getAppContext(),top);
        MethodTracer.o(55521);
        return this;
    }

    /** The callers' content gravity (android.view.Gravity): no provider applies one, so it is not kept. */
    public LayoutConfig setGravity(int gravity) {
        // The argument is discarded, and the object is returned unchanged so a chain can continue.
        return this;
    }

    /**
     * -1 is the value for any field never set through the no-arg path.
     */
    private int left = -1;
    /**
     * Because -1 is the unset marker, callers need it to tell "not set" apart from a real pixel
     * value.
     */
    private int top = -1 ;
    private int right = -1 ;
    private int bottom = -1 ;

    private int paddingLeft = -1 ;
    private int paddingTop = -1;
    private int paddingRight = -1;
    private int paddingBottom = -1;
}
