/*
 * Base class for upload engines that adds lookup and removal over the one static queue declared in
 * IUploadEngine. It also keeps a static currentUpload slot shared by every engine instance.
 * pollUpload moves the queue head into that slot, and findUpload checks the slot before scanning
 * the queue. removeAll and removeUpload pause entries, report them to the manager's status
 * listener and drop them from the queue. Subclasses supply upload, pause, stop and cancel, and
 * removeUpload calls the subclass pause first.
 */
package com.dorvinia.cylavik.uploadlibrary.model;

import com.zentezo.component.tekiapm.tracer.block.MethodTracer;
import com.dorvinia.cylavik.sdk.platformtools.Ln;
import com.dorvinia.cylavik.uploadlibrary.LzUploadManager;
import com.dorvinia.cylavik.uploadlibrary.model.datamodel.BaseUpload;

import java.util.LinkedList;

public abstract class AbsUploadEngine implements IUploadEngine {
    /**
     * Static, so it is shared by every engine instance, including the sub-engines created inside
     * MultipleUploadPlatformEngine.
     */
    public static BaseUpload currentUpload;

    public BaseUpload pollUpload() {
        MethodTracer.i(58736);
        // LinkedList.poll returns null on an empty queue, which also resets currentUpload to null.
        BaseUpload upload = currentUpload = (BaseUpload) uploadQueue.poll();
        MethodTracer.o(58736);
        return upload;
    }

    /**
     * Matches by uploadId rather than by identity. It returns null when neither currentUpload nor
     * any queued entry has the same id.
     */
    public BaseUpload findUpload(BaseUpload targetUpload) {
        MethodTracer.i(58733);
        if (currentUpload != null && currentUpload.uploadId == targetUpload.uploadId) {
            MethodTracer.o(58733);
            return currentUpload;
        }
        for (BaseUpload upload : (LinkedList<BaseUpload>) uploadQueue) {
            if (upload.uploadId != targetUpload.uploadId) {
                continue;
            }
            MethodTracer.o(58733);
            return upload;
        }
        MethodTracer.o(58733);
        return null;
    }

    public LinkedList getUploadQueue() {
        return uploadQueue;
    }

    /**
     * Every queued entry is paused and reported through onPause, then the whole queue is cleared
     * at once; currentUpload is left untouched.
     */
    public synchronized void removeAll() {
        MethodTracer.i(58732);
        Ln.debug("LzUploadManager removeAll");
        for (BaseUpload upload : (LinkedList<BaseUpload>) uploadQueue) {
            upload.pauseUpload();
            if (LzUploadManager.uploadStatusListener != null) {
                LzUploadManager.uploadStatusListener.onPause(upload);
            }
        }
        uploadQueue.clear();
        MethodTracer.o(58732);
    }

    @Override
    public void removeUpload(BaseUpload upload) {
        MethodTracer.i(58734);
        // The subclass pause runs first, whether or not the upload is in the queue.
        pause(upload);
        for (BaseUpload baseUpload : (LinkedList<BaseUpload>) uploadQueue) {
            if (baseUpload.uploadId != upload.uploadId) {
                continue;
            }
            // Pauses and reports the argument object, not the matched queue entry; the two share
            // an uploadId but may be different objects.
            upload.pauseUpload();
            if (LzUploadManager.uploadStatusListener != null) {
                LzUploadManager.uploadStatusListener.onPause(upload);
            }
            Ln.error("LzUploadManager remove for uploadId=%s", baseUpload.uploadId);
            // The break right after remove keeps the for-each iterator from advancing over a
            // modified list, which would throw ConcurrentModificationException.
            uploadQueue.remove(baseUpload);
            break;
        }

        MethodTracer.o(58734);
    }
}
