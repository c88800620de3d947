package com.zalnera.common.utils;

import com.dorvinia.cylavik.common.base.router.ModuleServiceUtil;
import com.dorvinia.cylavik.lzlogan.Logz;

import io.reactivex.Observable;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

/**
 * The unread count of the user's messages, for the badges that show it.
 */
public class MessageUtils {

    public interface MessageCallBack {
        void hasNewMessage(int count);
    }

    /**
     * Tells the callback the unread count of the message list. With async the count is read off
     * the main thread and told on it; else it is read and told at once.
     */
    public static void refreshUnreadHint(MessageCallBack callBack, boolean async) {
        if (callBack == null) {
            return;
        }
        if (!async) {
            callBack.hasNewMessage(unreadCount());
            return;
        }
        Observable.fromCallable(MessageUtils::unreadCount)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(callBack::hasNewMessage, Logz::e);
    }

    private static int unreadCount() {
        return ModuleServiceUtil.SocialService.socialModuleDBService.getUnreadCountByMessageType();
    }
}
