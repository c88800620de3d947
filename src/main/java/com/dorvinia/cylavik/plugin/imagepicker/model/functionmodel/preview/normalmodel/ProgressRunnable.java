package com.dorvinia.cylavik.plugin.imagepicker.model.functionmodel.preview.normalmodel;

import com.zentezo.component.tekiapm.tracer.block.MethodTracer;

/**
 * A single progress update, run on the main thread.
 */
class ProgressRunnable implements Runnable {

    final int read;
    final long total;
    final ProgressCallback callback;

    ProgressRunnable(ProgressCallback callback, int read, long total) {
        this.callback = callback;
        this.read = read;
        this.total = total;
    }

    @Override
    public void run() {
        MethodTracer.i(76347);
        // read * 100 is done in long arithmetic because read is widened first; for example, 512 of 2048
        // gives 25. A total of 0 would throw ArithmeticException.
        int progress = (int) ((long) read * 100 / total);
        callback.media.progress = progress;
        if (callback.index == callback.model.position) {
            callback.model.showItem(callback.model.position);
        }
        MethodTracer.o(76347);
    }
}
