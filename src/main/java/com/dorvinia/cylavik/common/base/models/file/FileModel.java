package com.dorvinia.cylavik.common.base.models.file;

import com.dorvinia.cylavik.sdk.platformtools.ApplicationContext;
import com.dorvinia.cylavik.sdk.platformtools.CylaVikExternalPath;

import java.io.File;

/**
 * The app's file layout: storageRoot is the app's own directory on external storage (internal
 * storage when none is mounted), rootDir its app folder, storagePath its files folder; the
 * directories below are made on init and whenever one is asked for. Every path ends in "/".
 */
public class FileModel {
    public static final String storageRoot = CylaVikExternalPath.externalBasePath;
    public static final String rootDir = CylaVikExternalPath.externalAppPath;
    public static final String storagePath = CylaVikExternalPath.filesPath;

    private static final FileModel INSTANCE = new FileModel();

    public final String appFilePath = ApplicationContext.getAppContext().getFilesDir().getAbsolutePath() + "/";

    public static FileModel getInstance() {
        return INSTANCE;
    }

    /** Makes the app's directories. */
    public void init() {
        getDownloadDir();
        getUploadDir();
        getVoiceDirPath();
        getTempDir();
        getFileCacheDir();
    }

    private static String dir(String path) {
        File file = new File(path);
        if (!file.exists()) {
            file.mkdirs();
        }
        return path;
    }

    public String getDownloadDir() {
        return dir(storagePath + "download/");
    }

    public String getDownloadPath() {
        return getDownloadDir();
    }

    public String getUploadDir() {
        return dir(storagePath + "upload/");
    }

    public String getUploadPath() {
        return getUploadDir();
    }

    public String getVoiceDirPath() {
        return dir(storagePath + "voice/");
    }

    public String getTempDir() {
        return dir(CylaVikExternalPath.cachesPath + "temp/");
    }

    public String getTempPath() {
        return getTempDir();
    }

    public String getTempFileDir() {
        return getTempDir();
    }

    public String getFileCacheDir() {
        return dir(CylaVikExternalPath.cachesPath + "files/");
    }

    /** Scaled and rotated copies of picked images. */
    public String getImageCacheDir() {
        return dir(CylaVikExternalPath.cachesPath + "image/");
    }

    /** Images the user saves, before they are added to the media library. */
    public String getPictureDir() {
        return dir(storagePath + "picture/");
    }
}
