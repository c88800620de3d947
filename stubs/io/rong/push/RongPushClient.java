/*
 * Stand-in (RongCloud push, not served): the push channel that the IM client keeps beside its
 * connection. No push service runs here, so there is nothing to stop; a push's conversation kind.
 */
package io.rong.push;

import android.content.Context;

public class RongPushClient {

    /** The kind of conversation a push belongs to. */
    public enum ConversationType {
        PRIVATE,
        GROUP
    }

    public static void cancelPushHeartBeat(Context context) {
    }

    public static void stopService(Context context) {
    }

    public static void stopRongPush(Context context) {
    }
}
