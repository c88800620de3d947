/*
 * Declares the recording module's services for other modules. It creates audio record clients
 * bound to a listener, registers upload files and reports record data. It also supplies the
 * short-audio fragment, intents for template and square screens, the record service class, a
 * default record path and a crash scan that reports back through a listener.
 */
package com.dorvinia.cylavik.common.base.router.provider.record;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import androidx.fragment.app.Fragment;

import com.dorvinia.cylavik.common.base.listeners.ScanCrashRecordListener;
import com.dorvinia.cylavik.common.base.listeners.record.AudioRecordListener;
import com.dorvinia.cylavik.common.base.listeners.record.EasyRecordStateListener;
import com.dorvinia.cylavik.common.base.listeners.record.IAudioRecordClient;
import com.dorvinia.cylavik.common.base.router.provider.IBaseService;
import com.dorvinia.cylavik.common.base.views.activitys.BaseActivity;

public interface IRecordModuleService extends  IBaseService {

    /**
     * Each call takes a Context and the AudioRecordListener that the returned client is bound to.
     */
    IAudioRecordClient getLAudioRecordClient(Context pContext, AudioRecordListener pRecordListener);

    /**
     * Returns a long for the created upload file; the path, file name and a separate file path are
     * all passed in with parent id, file type, tag, task type and upload type.
     */
    long createUploadFile(String pPath, String pFileName, long pParentId, long pFileType, String pTag, int pTaskType, int pUploadType, String pFilePath);

    void sendReportRecordDataScene(long op, long uuq, String recordunDesc);

    /**
     * The dialog data arrives as separate values (program id, voice id, cover, voice path, title
     * and length) rather than as one bean.
     */
    void showYXSOpusPublishSuccessDialog(Activity activity, long programId, boolean isPreparePlayer, long voiceId, String cover, String voicePath, String title, long len);

    /**
     * The returned fragment reports its recording state to the given EasyRecordStateListener.
     */
    Fragment getRecordShortAudioFragment(EasyRecordStateListener easyRecordStateListener);

    Class<?> getRecordServiceClass();

    String getDefaultRecordPath();

    Intent getTemplateDetailPlayerIntent(Context context, long templateId);

    Intent getAudioSquareActivityIntent(Context context, long seqId);

    /**
     * Results of the scan go to the ScanCrashRecordListener; the BaseActivity supplies the screen
     * context.
     */
    void scanCrash(BaseActivity activity, ScanCrashRecordListener scanCrashRecordListener);
}
