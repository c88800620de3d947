package com.dorvinia.cylavik.uploadlibrary.listener;

import com.dorvinia.cylavik.uploadlibrary.model.datamodel.BaseUpload;

import java.util.LinkedList;

/**
 * 显示Notification信息
 */
public interface OnNotificationUploadListener {

    // status 状态控制
    void removeUploading();

    // 根据当前的上传数据刷新
    void refresh();

    // 移除由于失败了一直没有上传的数据
    void removeFailedUpload(BaseUpload upload);

    // 显示上传Notification
    void refreshUploadingNotification(LinkedList<BaseUpload> uploads, BaseUpload currentUpload, boolean paused, int percent);

    // 显示完成状态
    void showFinishNotification(LinkedList<BaseUpload> uploads);
}
