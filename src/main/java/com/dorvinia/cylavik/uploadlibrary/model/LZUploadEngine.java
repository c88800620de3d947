/*
 * Engine for uploads sent through the LZ network queue. upload checks that the file exists, builds
 * a request scene, records it as the live scene and sends it from a thread pool. pause on the
 * current upload cancels that live scene and drops it. cancel removes the upload and, for platform
 * 1 with a non-zero id, sends a separate cancel scene. Because the live scene is read and written
 * under this engine's monitor, a pause that lands before the pooled task runs stops the send.
 */
package com.dorvinia.cylavik.uploadlibrary.model;

import com.zentezo.component.tekiapm.tracer.block.MethodTracer;
import com.dorvinia.cylavik.lzlogan.Logz;
import com.dorvinia.cylavik.network.LZNetCore;
import com.dorvinia.cylavik.sdk.platformtools.ApplicationContext;
import com.dorvinia.cylavik.sdk.platformtools.Ln;
import com.dorvinia.cylavik.uploadlibrary.LzUploadManager;
import com.dorvinia.cylavik.uploadlibrary.R;
import com.dorvinia.cylavik.uploadlibrary.model.datamodel.BaseUpload;
import com.dorvinia.cylavik.uploadlibrary.network.scene.ITRequestAsyncUploadScene;

import java.io.File;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

/**
 * Lz上传通道的引擎
 */
public class LZUploadEngine extends AbsUploadEngine {

    /**
     * Replaced by each upload() call and cleared by pause(); guarded by this engine's monitor.
     */
    private ITRequestAsyncUploadScene uploadScene;
    /**
     * Holds the most recent cancel request; each sendCancelScene call replaces it.
     */
    private ITRequestAsyncUploadScene cancelScene;
    /**
     * One cached pool per engine creates threads on demand; it is also handed to every scene this
     * engine builds.
     */
    private ExecutorService executorService;

    public LZUploadEngine() {
        executorService = Executors.newCachedThreadPool();
    }

    private void sendCancelScene(BaseUpload canceledUpload, boolean deleteUpload) {
        MethodTracer.i(58742);
        if (canceledUpload != null) {
            Logz.tag("AsyncUpload").i("LzUploadManager sendCancelAsyncUploadScene delete=%s,uploadId=%s",
                    deleteUpload, canceledUpload.uploadId);
        }
        // Cancel requests go out only for platform 1 with a non-zero uploadId, and they pass 2 as
        // the scene argument where upload passes 0.
        if (canceledUpload.platform == 1 && canceledUpload.uploadId != 0) {
            cancelScene =
                    new ITRequestAsyncUploadScene(canceledUpload, 2, deleteUpload, executorService);
            LZNetCore.getQueue().send(cancelScene);
        }
        MethodTracer.o(58742);
    }


    @Override
    public void cancel(BaseUpload upload, boolean deleteUpload) {
        MethodTracer.i(58739);
        // removeUpload first calls pause and drops the queued entry. After that, findUpload finds
        // the upload only through currentUpload or another queued entry with the same id.
        removeUpload(upload);
        BaseUpload needCanceledUpload = findUpload(upload);

        if (needCanceledUpload != null) {
            sendCancelScene(needCanceledUpload, deleteUpload);
        }

        MethodTracer.o(58739);
    }

    @Override
    public void pause(BaseUpload upload) {
        MethodTracer.i(58741);
        // Only the upload currently running on this engine is paused here; a queued upload is left
        // to removeUpload.
        if (currentUpload != null && upload != null && upload.uploadId == currentUpload.uploadId) {
            currentUpload.pauseUpload();
            if (LzUploadManager.uploadStatusListener != null) {
                LzUploadManager.uploadStatusListener.onPause(currentUpload);
            }
            // The scene is cleared under the lock, so the pooled task in upload sees a different
            // value and skips sending.
            synchronized (this) {
            if (uploadScene != null) {
                Logz.tag("AsyncUpload").i((Object) "LzUploadManager cancelUploadScene");
                // Three cancel steps run in turn: the scene's own cancel, removal from the network
                // queue, then cancelScene. Nulling the field afterwards keeps a later pause from
                // repeating them.
                uploadScene.cancel();
                LZNetCore.getQueue().cancel(uploadScene);
                uploadScene.cancelScene();
                uploadScene = null;
            }
            }
        }
        MethodTracer.o(58741);
    }

    @Override
    public void stop(BaseUpload upload) {
        MethodTracer.i(58740);
        // removeAll already pauses and empties the queue, so the following removeUpload mainly
        // triggers pause for the current upload.
        removeAll();
        removeUpload(upload);
        MethodTracer.o(58740);
    }

    @Override
    public void upload(final BaseUpload upload) {
        MethodTracer.i(58738);
        if (upload != null) {
            Logz.tag("AsyncUpload").i("LZUploadEngine upload id=%d", upload.uploadId);
        }
        File uploadFile = new File(upload.uploadPath);
        // A missing file ends the upload at once. When a listener is set, failed and then complete
        // are reported, and deleteUpload runs without any scene being built.
        if (!uploadFile.exists()) {
            Ln.error("LZUploadManager uploadFile not exist");
            if (LzUploadManager.uploadStatusListener != null) {
                LzUploadManager.uploadStatusListener
                        .onFailed(upload, false, ApplicationContext.getAppContext().getString(R.string.error_file_not_exist));
                LzUploadManager.uploadStatusListener.onComplete(upload);
            }
            upload.deleteUpload();
            MethodTracer.o(58738);
            return;
        }

        // The scene is built here, passing 0 as the scene argument, and sent on the cached pool,
        // so this method returns before sending starts.
        final ITRequestAsyncUploadScene scene = new ITRequestAsyncUploadScene(upload, 0, false, executorService);
        synchronized (this) {
            uploadScene = scene;
        }
        executorService.execute(new Runnable() {
            @Override
            public void run() {
                MethodTracer.i(58737);
                synchronized (LZUploadEngine.this) {
                    // The identity check lets the task send only the scene built by its own call.
                    // If a later upload replaced the field, or pause cleared it, nothing is sent.
                    if (uploadScene == scene) {
                        LZNetCore.getQueue().send(scene);
                    }
                }
                MethodTracer.o(58737);
            }
        });
        MethodTracer.o(58738);
    }
}
