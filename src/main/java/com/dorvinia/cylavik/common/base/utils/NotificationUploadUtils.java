package com.dorvinia.cylavik.common.base.utils;

import android.content.Context;

import androidx.core.app.NotificationManagerCompat;

import com.dorvinia.cylavik.common.R;
import com.dorvinia.cylavik.common.base.models.bean.VoiceUpload;
import com.dorvinia.cylavik.sdk.platformtools.ApplicationContext;

/**
 * Notifications about uploads (written from its caller, {@link VoiceUpload#successUpload()}): a finished
 * voice upload is told in the default channel under its title, one notification per upload.
 */
public class NotificationUploadUtils {

    public static void notifyUploadSuccess(VoiceUpload upload) {
        Context context = ApplicationContext.getAppContext();
        NotificationChannelConfig.createDefaultChannel();
        NotificationManagerCompat.from(context).notify((int) upload.localId,
                NotificationChannelConfig.createCompatBuilder(context)
                        .setSmallIcon(android.R.drawable.stat_sys_upload_done)
                        .setContentTitle(upload.name)
                        .setContentText(context.getString(R.string.common_voice_upload_success))
                        .setAutoCancel(true)
                        .build());
    }
}
