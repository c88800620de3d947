package com.dorvinia.cylavik.uploadlibrary.listener;

import com.google.protobuf.ByteString;
import com.dorvinia.cylavik.uploadlibrary.model.datamodel.BaseUpload;

/**
 * 上传状态监听
 */
public interface OnUploadStatusListener {

    // 检测上传数据
    void onCheck(BaseUpload upload);

    // 上传进入pending状态
    void onPending(BaseUpload upload);

    // 开始上传
    void onStart(BaseUpload upload);

    // 重试上传
    void onRetry(BaseUpload upload, int checkState, boolean isContinue);

    // 上传进度
    void onProgress(BaseUpload upload, float uploaded, float total);

    // 暂停上传
    void onPause(BaseUpload upload);

    // 上传数据失败
    void onFailed(BaseUpload upload, boolean permanent, String reason);

    // 上路sucess
    void onSuccess(BaseUpload upload);

    // 上路sucess
    void onSuccess(BaseUpload upload, ByteString uploadRespones);

    // 取消上传数据
    void onCancel(BaseUpload upload, boolean fromUser);

    // 上传完成
    void onComplete(BaseUpload upload);

}
