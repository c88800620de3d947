/*
 * Turns incoming io.rong IM messages into user-facing alerts. notifyMessage does nothing while
 * enabled is false. Otherwise it builds a local Conversation from the message, and for message
 * types 6 and 7 it alerts unless the chat with that user is already open. When
 * SystemUtils.isDisabled() returns false the alert is a system notification; when it returns true
 * it is an in-app popup through showPopupTask. A push exposure event is then sent for the message.
 * setPopupEnabled turns popups on or off and removes pending or visible message popups when turned
 * off. The intent builders open the host entry activity and pass the private chat screen as a
 * component extra.
 */
package com.zalnera.social.biz.chat.base.utils;

import android.app.Activity;
import android.app.Notification;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;

import com.zentezo.component.tekiapm.tracer.block.MethodTracer;
import com.zalnera.base.dialogmanager.BasePopupTask;
import com.zalnera.base.dialogmanager.HomePopupPriority;
import com.zalnera.base.dialogmanager.PopupTaskManager;
import com.zalnera.base.utils.SystemUtils;
import com.zalnera.common.disk.database.user.bean.UserNoteBean;
import com.zalnera.common.manager.setting.UserSettingManager;
import com.zalnera.common.manager.user.UserNoteManager;
import com.zalnera.common.utils.CommonNotificationUtils;
import com.zalnera.social.R;
import com.zalnera.social.base.utils.SocialCobubEventUtil;
import com.zalnera.social.biz.chat.views.activitys.CommonPrivateChatActivity;
import com.zalnera.social.popuptask.IMMessagePopTask;
import com.dorvinia.cylavik.common.base.models.bean.IntentBuilder;
import com.dorvinia.cylavik.common.base.router.ModuleServiceUtil;
import com.dorvinia.cylavik.common.base.utils.TextUtils;
import com.dorvinia.cylavik.common.base.views.activitys.BaseActivity;
import com.dorvinia.cylavik.common.managers.ActivityTaskManager;
import com.dorvinia.cylavik.sdk.platformtools.ApplicationContext;

import io.rong.imlib.model.Conversation;
import io.rong.imlib.model.Message;

public class RYMessageNotificationUtil {
    /**
     * Public and false by default; notifyMessage returns at once until another caller sets it to
     * true.
     */
    public static boolean enabled;
    /**
     * Switched by setPopupEnabled and checked first in showPopupTask.
     */
    private static boolean popupEnabled = true;

    /**
     * Targets the host module's entry activity rather than the chat screen; the chat screen is
     * passed as the component_name extra along with the user id and a push origin marker.
     */
    public static Intent buildChatIntent(Context context, long j) {
        MethodTracer.i(26489);
        IntentBuilder intentBuilder = new IntentBuilder(context, ModuleServiceUtil.HostService.hostModuleService.getEntryPointActivityClass());
        intentBuilder.withFlag(268435456);
        intentBuilder.withExtra("component_name", new ComponentName(ApplicationContext.getPackageName(), CommonPrivateChatActivity.class.getName()));
        intentBuilder.withExtra("key_user_id", j);
        intentBuilder.withExtra("key_page_from", "push");
        Intent build = intentBuilder.build();
        MethodTracer.o(26489);
        return build;
    }

    /**
     * Same intent as buildChatIntent, plus the message UId as key_notify_from when a message is
     * given.
     */
    public static Intent buildChatIntentFromMessage(Context context, long j, Message message) {
        MethodTracer.i(26490);
        IntentBuilder intentBuilder = new IntentBuilder(context, ModuleServiceUtil.HostService.hostModuleService.getEntryPointActivityClass());
        intentBuilder.withFlag(268435456);
        intentBuilder.withExtra("component_name", new ComponentName(ApplicationContext.getPackageName(), CommonPrivateChatActivity.class.getName()));
        intentBuilder.withExtra("key_user_id", j);
        intentBuilder.withExtra("key_page_from", "push");
        if (message != null) {
            intentBuilder.withExtra("key_notify_from", message.getUId());
        }
        Intent build = intentBuilder.build();
        MethodTracer.o(26490);
        return build;
    }

    /**
     * Wraps CommonNotificationUtils.createBuilder with the app's small icon, the current time as
     * the timestamp, the common flags plus 4, and the given tap intent.
     */
    private static Notification buildNotification(Context context, CharSequence charSequence, CharSequence charSequence2, PendingIntent pendingIntent) {
        MethodTracer.i(26488);
        Notification build = CommonNotificationUtils.createBuilder(context, CommonNotificationUtils.getNotificationFlags() | 4, charSequence2, charSequence2, System.currentTimeMillis(), R.drawable.icon_small, true, charSequence, pendingIntent).build();
        MethodTracer.o(26488);
        return build;
    }

    public static void notifyMessage(Message message) {
        MethodTracer.i(26485);
        if (!enabled) {
            MethodTracer.o(26485);
            return;
        }
        int messageType = RYMessageUtil.getMessageType(message);
        if ((message.getConversationType() != Conversation.ConversationType.PRIVATE && message.getConversationType() != Conversation.ConversationType.GROUP) || messageType != 1 || messageType != 3) {
            Context appContext = ApplicationContext.getAppContext();
            // A null result means no alert and no exposure event for this message.
            com.zalnera.social.disk.database.bean.Conversation buildConversation = ConversationUtils.buildConversation(message, false);
            if (buildConversation != null) {
                int i = buildConversation.messageType;
                // Only these two types are shown; other types still reach the exposure event
                // below.
                if (i == 6 || i == 7) {
                    // A null top activity also suppresses the alert.
                    Activity topActivity = ActivityTaskManager.getInstance().getTopActivity();
                    // Skip when the chat with this user is already open
                    if (topActivity != null && (!(topActivity instanceof CommonPrivateChatActivity) || topActivity.getIntent().getLongExtra("key_user_id", 0) != buildConversation.id)) {
                        if (!SystemUtils.isDisabled()) {
                            UserNoteBean noteByUserId = UserNoteManager.INSTANCE.getNoteByUserId(buildConversation.id);
                            String str = buildConversation.title;
                            // A saved note name for the user takes priority over the conversation
                            // title.
                            if (noteByUserId != null && !TextUtils.isEmptyOrNull(noteByUserId.getNoteName())) {
                                str = noteByUserId.getNoteName();
                            }
                            // The request code and the notification id both come from the hash of
                            // the user id, so a newer message from the same user replaces that
                            // user's notification; for example id 42 gives 42 for both.
                            Notification buildNotification = buildNotification(appContext, str, buildConversation.content, PendingIntent.getActivity(appContext, Long.valueOf(buildConversation.id).hashCode(), buildChatIntentFromMessage(appContext, buildConversation.id, message), 134217728));
                            ((NotificationManager) appContext.getSystemService("notification")).notify(Long.valueOf(buildConversation.id).hashCode(), buildNotification);
                        } else {
                            showPopupTask(message);
                        }
                    }
                }
                // Sent for every conversation that could be built, whether or not an alert was
                // shown.
                SocialCobubEventUtil.sendPushExposure(message.getUId() + "", "-1", "", 1, 1, 0, "融云");
            }
            MethodTracer.o(26485);
            return;
        }
        MethodTracer.o(26485);
    }

    public static void setPopupEnabled(boolean z) {
        MethodTracer.i(26486);
        popupEnabled = z;
        // Turning popups off also clears queued message popups and dismisses the one on screen if
        // it is a message popup.
        if (!z) {
            PopupTaskManager popupTaskManager = PopupTaskManager.instance;
            popupTaskManager.clearBizType("im_msg_task");
            BasePopupTask currentPopup = popupTaskManager.getCurrentPopup();
            if (currentPopup instanceof IMMessagePopTask) {
                currentPopup.dismiss();
            }
        }
        MethodTracer.o(26486);
    }

    private static void showPopupTask(Message message) {
        MethodTracer.i(26487);
        // The popup needs both this class's switch and the user's common setting flag.
        if (!popupEnabled || !UserSettingManager.Companion.get().isCommonFlag()) {
            MethodTracer.o(26487);
            return;
        }
        String previewText = RYMessageUtil.getPreviewText(message);
        if (!TextUtils.isNullOrEmpty(previewText)) {
            Activity topActivity = ActivityTaskManager.getInstance().getTopActivity();
            if (topActivity != null && !topActivity.isFinishing()) {
                // Activities that are not BaseActivity always allow the popup; a BaseActivity must
                // opt in through isShowInternalPush.
                if (!(topActivity instanceof BaseActivity) || ((BaseActivity) topActivity).isShowInternalPush()) {
                    PopupTaskManager popupTaskManager = PopupTaskManager.instance;
                    // Clears any earlier message popup first, so only the newest message's popup
                    // waits in the queue.
                    popupTaskManager.clearBizType("im_msg_task");
                    IMMessagePopTask iMMessagePopTask = new IMMessagePopTask(previewText, message);
                    // Forced and allowed outside the home page, so it can appear over any screen
                    // that passed the checks above.
                    iMMessagePopTask.setForceShow(true);
                    iMMessagePopTask.setHomeOnly(false);
                    iMMessagePopTask.setPriority(HomePopupPriority.INSTANCE.getImMessagePriority());
                    popupTaskManager.addPopupTask(iMMessagePopTask);
                }
            }
        }
        MethodTracer.o(26487);
    }
}
