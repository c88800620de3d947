// Stand-in for the DTF face/OCR verification SDK (com.dtf.face; served by no registry). There is no
// verification service and no camera here: the upload of the card photos (no upload service; only
// the listener type the tree implements).
package com.dtf.face.network.upload;

public final class FileUploadManager {
    private FileUploadManager() {
    }

    public interface IUploadListener {
        boolean onUploadSuccess(int seq, String cosKey, String domain);

        boolean onUploadError(int seq, String cosKey, String tag, String error);

        void onFinish(int totalCount, int finishedCount);
    }
}
