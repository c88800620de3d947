package com.dorvinia.cylavik.commonbusiness.base.utils;

import android.content.Context;

/**
 * The private chat's voice recorder: EditVoiceRecorder's recording under the chat's calls. The
 * message editor (bindRecordView) and the chat screen (setVoiceRecordListener) both hear its
 * progress, success and errors.
 */
public class ImVoiceRecorder extends EditVoiceRecorder {

    public ImVoiceRecorder(Context ctx, String saveDir) {
        super(ctx, saveDir);
    }

    /** Starts recording; true when the recorder runs. */
    public boolean startRecord() {
        startRecording();
        return isRecording();
    }

    public void finishRecord() {
        finishRecording(false);
    }

    public void cancelRecord(boolean deleteFile) {
        finishRecording(deleteFile);
    }

    public void bindRecordView(OnVoiceRecordListener recordView) {
        addListener(recordView);
    }

    public void setVoiceRecordListener(OnVoiceRecordListener listener) {
        addListener(listener);
    }
}
