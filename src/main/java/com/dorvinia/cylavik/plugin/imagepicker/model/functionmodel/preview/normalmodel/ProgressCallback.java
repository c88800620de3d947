/*
 * Relays read progress from the image loader to the preview. Each onRead wraps the byte counts in
 * a ProgressRunnable and posts it to the main executor. There the counts become a percent on the
 * item, and the page refreshes only if that item is still on screen.
 */
package com.dorvinia.cylavik.plugin.imagepicker.model.functionmodel.preview.normalmodel;

import com.zentezo.component.tekiapm.tracer.block.MethodTracer;
import com.dorvinia.cylavik.plugin.imagepicker.imageloader.progress.InputStreamReadCallback;
import com.dorvinia.cylavik.plugin.imagepicker.model.datamodel.PreviewItemMedia;
import com.dorvinia.cylavik.sdk.platformtools.executor.ThreadExecutor;

class ProgressCallback implements InputStreamReadCallback {

    /**
     * Kept so the runnable can write progress to this item and compare index with model.position.
     */
    final PreviewItemMedia media;
    final int index;
    final PreviewNormalModel model;

    ProgressCallback(PreviewNormalModel model, PreviewItemMedia media, int index) {
        this.model = model;
        this.media = media;
        this.index = index;
    }

    // 在主线程更新下载进度
    @Override
    public void onRead(final int read, final long total) {
        MethodTracer.i(76673);
        ThreadExecutor.MAIN.execute(new ProgressRunnable(this, read, total));
        MethodTracer.o(76673);
    }
}
