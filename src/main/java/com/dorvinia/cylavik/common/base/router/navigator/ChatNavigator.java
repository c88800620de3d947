package com.dorvinia.cylavik.common.base.router.navigator;

import android.content.Context;
import android.content.Intent;

import com.dorvinia.cylavik.common.base.router.ModuleServiceUtil;

/**
 * The older screens' navigation to the social module's chat screens (written from its caller
 * GuideActivity): the chats list comes from the social service.
 */
public class ChatNavigator {

    /** Opens the chats list (the social module's conversations screen). */
    public static void startChat(Context context) {
        Class<?> conversations = ModuleServiceUtil.SocialService.socialModuleService.getConversationsActivityClass();
        Intent intent = new Intent(context, conversations);
        context.startActivity(intent);
    }
}
