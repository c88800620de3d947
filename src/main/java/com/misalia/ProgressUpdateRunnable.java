/*
 * Runnable that applies one progress value to a LoadingView, setting its bar and its label
 * together; a progress of 42 sets the bar to 42 and the text to 42%.
 */
package com.misalia;

import com.zentezo.component.tekiapm.tracer.block.MethodTracer;

public final class ProgressUpdateRunnable implements Runnable {
    public final LoadingView owner;
    public final int progress;

    public ProgressUpdateRunnable(LoadingView loadingView, int i) {
        this.owner = loadingView;
        this.progress = i;
    }

    @Override
    public final void run() {
        MethodTracer.i(94938);
        owner.progressBar.setProgress(progress);
        owner.progressText.setText(progress + "%");
        MethodTracer.o(94938);
    }
}
