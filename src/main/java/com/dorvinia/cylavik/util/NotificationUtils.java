/*
 * Clears every app notification by delegating to CommonNotificationUtils. The static fields are
 * resolved once at class load and refer to shared objects: the two lists are the same references
 * CommonNotificationUtils holds, the Handler comes from NotificationManagerProxy, and the two
 * social services come from ModuleServiceUtil. clearNotifications uses none of these fields.
 */
package com.dorvinia.cylavik.util;

import android.os.Handler;

import com.zentezo.component.tekiapm.tracer.block.MethodTracer;
import com.zalnera.common.utils.CommonNotificationUtils;
import com.dorvinia.cylavik.common.base.router.ModuleServiceUtil;
import com.dorvinia.cylavik.common.base.router.provider.social.ISocialModuleDBService;
import com.dorvinia.cylavik.common.base.router.provider.social.ISocialModuleService;
import com.dorvinia.cylavik.common.managers.notification.NotificationManagerProxy;

import java.util.List;

public class NotificationUtils {

    private static List notifications = CommonNotificationUtils.notifications;
    private static List pendingNotifications = CommonNotificationUtils.pendingNotifications;

    /**
     * 内部使用的Handler
     */
    private static Handler notificationHandler = NotificationManagerProxy.getInstance().getHandler();

    static ISocialModuleDBService socialDbService = ModuleServiceUtil.SocialService.socialModuleDBService;
    static ISocialModuleService socialService = ModuleServiceUtil.SocialService.socialModuleService;

    public static void clearNotifications() {
        MethodTracer.i(1117);
        CommonNotificationUtils.cancelAllNotifications();
        MethodTracer.o(1117);
    }
}
