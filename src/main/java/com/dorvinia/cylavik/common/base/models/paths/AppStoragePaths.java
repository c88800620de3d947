package com.dorvinia.cylavik.common.base.models.paths;

import com.dorvinia.cylavik.common.base.models.file.FileModel;

import java.io.File;

/**
 * Folders of the app's storage that FileModel does not name (written from RecordConfig, its
 * caller): the recordings' folder "record/" under FileModel's files folder. A path ends in "/";
 * the folder is made when asked for, as FileModel does.
 */
public class AppStoragePaths {
    private static final AppStoragePaths INSTANCE = new AppStoragePaths();

    public static AppStoragePaths getInstance() {
        return INSTANCE;
    }

    public String getRecordDir() {
        String path = FileModel.storagePath + "record/";
        File dir = new File(path);
        if (!dir.exists()) {
            dir.mkdirs();
        }
        return path;
    }
}
