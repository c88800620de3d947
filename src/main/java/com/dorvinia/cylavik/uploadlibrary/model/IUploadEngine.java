/*
 * Contract every upload engine implements: start, pause, stop, cancel and remove a single upload.
 */
package com.dorvinia.cylavik.uploadlibrary.model;

import com.dorvinia.cylavik.uploadlibrary.model.datamodel.BaseUpload;

import java.util.LinkedList;

public interface IUploadEngine {
    /**
     * Interface fields are implicitly public static final, so this raw LinkedList is the single
     * queue shared by all engines.
     */
    LinkedList uploadQueue = new LinkedList<BaseUpload>();

    void upload(BaseUpload upload);

    void pause(BaseUpload upload);

    void stop(BaseUpload upload);

    void cancel(BaseUpload upload, boolean uploadTypeIsAudio);

    void removeUpload(BaseUpload upload);
}
