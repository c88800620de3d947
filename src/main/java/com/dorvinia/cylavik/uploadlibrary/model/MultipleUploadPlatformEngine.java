/*
 * Front engine that queues uploads and routes each one to a Qiniu or an LZ sub-engine by its
 * platform field: 2 or 4 goes to Qiniu, anything else to LZ. addUpload validates the upload, marks
 * a valid one with status 1, saves it with replaceUpload and appends it to the shared queue.
 * upload, pause, stop and cancel each check for null and then forward to the chosen sub-engine.
 * Both sub-engines are built once in the constructor and share this class's static queue and
 * currentUpload.
 */
package com.dorvinia.cylavik.uploadlibrary.model;

import com.zentezo.component.tekiapm.tracer.block.MethodTracer;
import com.dorvinia.cylavik.lzlogan.Logz;
import com.dorvinia.cylavik.uploadlibrary.LzUploadManager;
import com.dorvinia.cylavik.uploadlibrary.model.datamodel.BaseUpload;

import java.io.File;

public class MultipleUploadPlatformEngine extends AbsUploadEngine {

    private QiniuUploadEngine qiniuEngine;
    private LZUploadEngine lzEngine;

    public MultipleUploadPlatformEngine() {
        qiniuEngine = new QiniuUploadEngine();
        lzEngine = new LZUploadEngine();
    }

    /**
     * Rejects null, an upload the queue already contains (by equals), and one whose file is
     * missing. A rejected non-null upload gets failed and complete callbacks when a listener is
     * set, and is deleted before false is returned.
     */
    private boolean checkUploadArgs(BaseUpload upload) {
        MethodTracer.i(58750);
        if (upload == null || uploadQueue.contains(upload)) {
            if (LzUploadManager.uploadStatusListener != null && upload != null) {
                LzUploadManager.uploadStatusListener.onFailed(upload, false, "file not exist");
                LzUploadManager.uploadStatusListener.onComplete(upload);
            }
            if (upload != null) {
                upload.deleteUpload();
            }
            MethodTracer.o(58750);
            return false;
        }

        File targetFile = new File(upload.uploadPath);
        if (!targetFile.exists()) {
            if (LzUploadManager.uploadStatusListener != null) {
                LzUploadManager.uploadStatusListener.onFailed(upload, false, "file not exist");
                LzUploadManager.uploadStatusListener.onComplete(upload);
                Logz.tag("AsyncUpload").i((Object) ("MultipleUploadPlatformEngine addUpload: file not exist " + upload.uploadPath));
            }
            upload.deleteUpload();
            MethodTracer.o(58750);
            return false;
        }
        MethodTracer.o(58750);
        return true;
    }

    private boolean isQiniuUploadPlatform(BaseUpload upload) {
        MethodTracer.i(58749);
        // Example: platform 4 gives true and is routed to qiniuEngine, while platform 1 or 3 gives
        // false and goes to lzEngine.
        boolean isQiniuPlatform = upload.platform == 2 || upload.platform == 4;
        Logz.tag("AsyncUpload").i((Object) ("isQiniuUploadPlatform = " + isQiniuPlatform));
        MethodTracer.o(58749);
        return isQiniuPlatform;
    }

    @Override
    public void cancel(BaseUpload upload, boolean deleteUpload) {
        MethodTracer.i(58745);
        if (upload == null) {
            MethodTracer.o(58745);
            return;
        }
        if (isQiniuUploadPlatform(upload)) {
            qiniuEngine.cancel(upload, deleteUpload);
        } else {
            lzEngine.cancel(upload, deleteUpload);
        }
        MethodTracer.o(58745);
    }

    public boolean addUpload(BaseUpload upload) {
        MethodTracer.i(58743);
        boolean isArgEffective = checkUploadArgs(upload);
        Logz.tag("AsyncUpload").i("MultipleUploadPlatformEngine isArgEffective: %b", isArgEffective);
        if (isArgEffective) {
            // true means the upload was queued with status 1 after replaceUpload. The status-64
            // path and every rejection both return false.
            if (upload.uploadStatus != 64) {
                upload.uploadStatus = 1;
                upload.replaceUpload();
                uploadQueue.add(upload);
                MethodTracer.o(58743);
                return true;
            }
            // status 64 is handed straight to the Qiniu engine instead of being queued
            qiniuEngine.upload(upload);
        }
        MethodTracer.o(58743);
        return false;
    }

    @Override
    public void pause(BaseUpload upload) {
        MethodTracer.i(58747);
        if (upload == null) {
            MethodTracer.o(58747);
            return;
        }
        // The upload is paused here even when LZ's pause leaves it alone because it is not that
        // engine's current upload.
        upload.pauseUpload();
        if (isQiniuUploadPlatform(upload)) {
            qiniuEngine.pause(upload);
        } else {
            lzEngine.pause(upload);
        }
        MethodTracer.o(58747);
    }

    @Override
    public void removeUpload(BaseUpload upload) {
        MethodTracer.i(58748);
        // Delegates unchanged, so the removal calls this class's pause, which pauses the upload
        // and routes it to the matching sub-engine.
        super.removeUpload(upload);
        MethodTracer.o(58748);
    }

    @Override
    public void stop(BaseUpload upload) {
        MethodTracer.i(58746);
        if (upload == null) {
            MethodTracer.o(58746);
            return;
        }
        if (isQiniuUploadPlatform(upload)) {
            qiniuEngine.stop(upload);
        } else {
            lzEngine.stop(upload);
        }
        MethodTracer.o(58746);
    }

    @Override
    public void upload(BaseUpload upload) {
        MethodTracer.i(58744);
        Logz.tag("AsyncUpload").i((Object) ("MultipleUploadPlatformEngine add upload = " + upload));
        if (upload == null) {
            MethodTracer.o(58744);
            return;
        }
        // Precondition: currentUpload must be non-null, for example after pollUpload, because
        // runUpload is called on it and not on the argument.
        currentUpload.runUpload();
        if (isQiniuUploadPlatform(upload)) {
            qiniuEngine.upload(upload);
        } else {
            lzEngine.upload(upload);
        }
        MethodTracer.o(58744);
    }
}
