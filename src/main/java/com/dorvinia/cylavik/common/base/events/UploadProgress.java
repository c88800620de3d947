package com.dorvinia.cylavik.common.base.events;

/**
 * Progress of one upload (or of the encoding before it), as the draft upload listeners receive it
 * (written for OnDraftUploadStateListener, its only caller): the upload's id and how far it got,
 * in percent.
 */
public class UploadProgress {
    public long uploadId;
    public int progress;

    public UploadProgress(long uploadId, int progress) {
        this.uploadId = uploadId;
        this.progress = progress;
    }
}
