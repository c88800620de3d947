package com.dorvinia.cylavik.common.base.models.storage;

import com.dorvinia.cylavik.uploadlibrary.LzUploadManager;
import com.dorvinia.cylavik.uploadlibrary.db.AbsUploadStorage;

/**
 * Hands the upload storage of uploads that keep no table of their own (written from its caller,
 * HumanVoiceUpload): the upload manager's table of all uploads.
 */
public final class UploadStorageProvider {

    private UploadStorageProvider() {
    }

    public static AbsUploadStorage getInstance() {
        return LzUploadManager.getInstance().getUploadStorage();
    }
}
