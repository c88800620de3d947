package com.dorvinia.cylavik.authentication.beans;

/**
 * One photo step of the identity upload: its tip and progress texts, the right and wrong demo
 * images (0 when the step has none), the camera to open, whether the demo guide is shown, and the
 * step type the server knows the photo by.
 */
public class StepInfo {
    public final int tipRes;
    public final int progressRes;
    public final int correctDemoRes;
    public final int errorDemoRes;
    public final boolean frontCamera;
    public final boolean showGuide;
    public final int type;

    /** The guide is shown when the step has demo images. */
    public StepInfo(int tipRes, int progressRes, int correctDemoRes, int errorDemoRes, boolean frontCamera, int type) {
        this(tipRes, progressRes, correctDemoRes, errorDemoRes, frontCamera, correctDemoRes != 0, type);
    }

    public StepInfo(int tipRes, int progressRes, int correctDemoRes, int errorDemoRes, boolean frontCamera,
                    boolean showGuide, int type) {
        this.tipRes = tipRes;
        this.progressRes = progressRes;
        this.correctDemoRes = correctDemoRes;
        this.errorDemoRes = errorDemoRes;
        this.frontCamera = frontCamera;
        this.showGuide = showGuide;
        this.type = type;
    }
}
