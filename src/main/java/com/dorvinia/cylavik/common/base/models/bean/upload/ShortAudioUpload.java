/*
 * Describes one short audio recording queued for upload. constructShortAudioUpload checks the
 * local file and the duration, fills in the owner, size, timestamps and expiry, then inserts the
 * record through ShortAudioUploadStorage to obtain its localId. deleteUpload removes the recording
 * and its related files on a background thread and then defers to the base class.
 */
package com.dorvinia.cylavik.common.base.models.bean.upload;

import com.zalnera.base.utils.LoginUserInfoUtil;
import com.zalnera.base.utils.PPLogUtil;
import com.dorvinia.cylavik.common.base.models.db.ShortAudioUploadStorage;
import com.dorvinia.cylavik.common.base.models.file.FileModel;
import com.dorvinia.cylavik.uploadlibrary.db.AbsUploadStorage;
import com.dorvinia.cylavik.uploadlibrary.model.datamodel.BaseUpload;

import java.io.File;

/**
 * 短音频数据存储bean
 *
 */
public class ShortAudioUpload extends BaseUpload {

    /**
     * The constructor stores this value as mediaType.
     */
    public static final int UPLOAD_SHORT_AUDIO = 4;
    public int duration;


    public ShortAudioUpload() {
        this.mediaType = UPLOAD_SHORT_AUDIO;
    }

    /**
     * 构建短音频上传bean
     */
    public static ShortAudioUpload constructShortAudioUpload(String path, int duration) {
        PPLogUtil.logFormatted("ShortAudioUpload  path=%s,duration=%s", path, duration);

        File srcFile = new File(path);

        // Returns null without inserting anything when the file is missing or the duration is 0 or
        // negative.
        if (!srcFile.exists() || duration <= 0) {
            return null;
        }

        ShortAudioUpload shortAudioUpload = new ShortAudioUpload();
        // When logged out, jockey keeps its default value.
        if (LoginUserInfoUtil.isLoggedIn()) {
            shortAudioUpload.jockey = LoginUserInfoUtil.getUserId();
        }
        shortAudioUpload.duration = duration;
        // lastModified is in milliseconds, so 1,234,567 ms gives a createTime of 1,234 seconds.
        shortAudioUpload.createTime = (int) (srcFile.lastModified() / 1000);
        shortAudioUpload.size = (int) srcFile.length();
        PPLogUtil.logFormatted("constructActivityVoiceUpload path=" + path);
        // The record expires seven days from now: 7 × 24 × 3600 × 1000 = 604,800,000 ms are added
        // to the current time.
        shortAudioUpload.timeout = System.currentTimeMillis() + 7L * 24 * 3600 * 1000;
        shortAudioUpload.uploadPath = path;

        // localId is taken from the insert, so the returned object already refers to its stored
        // row.
        shortAudioUpload.localId = ShortAudioUploadStorage.getInstance().insertUpload(shortAudioUpload);
        return shortAudioUpload;
    }

    @Override
    public AbsUploadStorage<ShortAudioUpload> getUploadStorage() {
        return ShortAudioUploadStorage.getInstance();
    }

    @Override
    public boolean deleteUpload() {
        // File removal runs on a new thread so the caller is not blocked. super.deleteUpload runs
        // at once and does not wait for that thread.
        new Thread(new Runnable() {
            @Override
            public void run() {
                String path =  uploadPath;
                if (path != null) {
                    //删除本地录音文件
                    File deleteFile = new File(path);
                    if (deleteFile.exists()) {
                        deleteFile.delete();
                    }
                }

                //删除prop
                File prop = new File(FileModel.getInstance().getUploadDir() + createTime + ".prop");
                if (prop.exists()) {
                    prop.delete();
                }

                if (path == null) {
                    return;
                }

                // Related files are found by stripping extensions from the path, so for a/b.aac
                // this removes a/b, and the step below removes a/b.cfg.
                File mergeFile = new File(path.replace(".aac", ""));
                if (mergeFile.exists()) {
                    mergeFile.delete();
                }
                File mergeFileCfg = new File(path.replace(".cfg", ""));
                if (mergeFileCfg.exists()) {
                    mergeFileCfg.delete();
                }
                File mergeFileCfg2 = new File(path.replace(".aac", "") + ".cfg");
                if (mergeFileCfg2.exists()) {
                    mergeFileCfg2.delete();
                }
            }
        }).start();

        return super.deleteUpload();
    }
}
