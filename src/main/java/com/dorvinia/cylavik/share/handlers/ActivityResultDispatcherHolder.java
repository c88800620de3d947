package com.dorvinia.cylavik.share.handlers;

import android.app.Activity;
import android.content.Intent;

import com.dorvinia.cylavik.share.base.platforms.interfs.IThirdPlatformManager;

/**
 * Hands a share screen's activity results, after its platforms had them, to the dispatcher the app
 * set (written from the share edit page); with none set the result goes nowhere more.
 */
public class ActivityResultDispatcherHolder {

    /** Handles the results a share screen receives, with the screen's authorisation callback. */
    public interface ActivityResultDispatcher {
        void onActivityResult(Activity activity, IThirdPlatformManager.OnAuthorizeCallback callback,
                              int requestCode, int resultCode, Intent data);
    }

    private static volatile ActivityResultDispatcher dispatcher;

    public static void setDispatcher(ActivityResultDispatcher resultDispatcher) {
        dispatcher = resultDispatcher;
    }

    public static void onActivityResult(Activity activity, IThirdPlatformManager.OnAuthorizeCallback callback,
                                        int requestCode, int resultCode, Intent data) {
        ActivityResultDispatcher current = dispatcher;
        if (current != null) {
            current.onActivityResult(activity, callback, requestCode, resultCode, data);
        }
    }
}
