// Stand-in for the GDT user-action (ad attribution) SDK, which no registry serves: the members the
// app calls, kept on the device. Nothing is sent anywhere; actions logged after start() are only
// recorded in memory.
package com.qq.gdt.action;

import android.content.Context;

import java.util.ArrayList;
import java.util.List;

public final class GDTAction {

    private static boolean anidEnable;
    private static String userActionSetId;
    private static String channel;
    private static boolean started;
    private static final List<String> actions = new ArrayList<>();

    private GDTAction() {
    }

    public static void setAnidEnable(boolean enable) {
        anidEnable = enable;
    }

    public static void init(Context context, String userActionSetId, String appSecretKey, String channel) {
        GDTAction.userActionSetId = userActionSetId;
        GDTAction.channel = channel;
    }

    public static void start() {
        started = userActionSetId != null;
    }

    public static void logAction(String actionType) {
        if (started) {
            synchronized (actions) {
                actions.add(actionType);
            }
        }
    }
}
