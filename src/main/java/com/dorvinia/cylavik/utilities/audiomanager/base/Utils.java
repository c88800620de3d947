/*
 * Turns Bluetooth and SCO state integers, broadcast Intents and route-to-mode maps into readable
 * log text, and checks whether the app holds the Bluetooth permission that applies to the running
 * SDK level. describeIntent compares the Intent action to choose one of the four state-name
 * helpers. It passes that helper both the current and the previous state extra, each defaulting to
 * -1 when absent. The helpers are static and keep no state, so they need no setup or call order.
 */
package com.dorvinia.cylavik.utilities.audiomanager.base;

import android.Manifest;
import android.content.Context;
import android.content.Intent;
import android.os.Build;

import com.zentezo.component.tekiapm.tracer.block.MethodTracer;
import com.dorvinia.cylavik.audio.AVLog;
import com.dorvinia.cylavik.audio.BaseAudioRouterType;

import java.util.Map;
import java.util.Set;

public class Utils {

    /**
     * Writes each entry as "(key,value)" with no separator between entries and wraps them in one
     * pair of brackets, in the map's own key order; two entries give "[(A,x)(B,y)]". A null or
     * empty map yields an empty string, not "[]". The loop casts every key to BaseAudioRouterType,
     * so a key of another type throws ClassCastException partway through.
     */
    public static String routeModeMapToString(Map map) {
        MethodTracer.i(105489);
        StringBuilder sb = new StringBuilder();
        if (map != null && map.size() > 0) {
            String openBracket = "[";
            sb.append(openBracket);
            for (BaseAudioRouterType key : (Set<BaseAudioRouterType>) map.keySet()) {
                String openParen = "(";
                sb.append(openParen);
                sb.append(key);
                String separator = ",";
                sb.append(separator);
                sb.append(map.get(key));
                sb.append(")");
            }
            String closeBracket = "]";
            sb.append(closeBracket);
        }
        String result = sb.toString();
        MethodTracer.o(105489);
        return result;
    }

    /**
     * Maps 10, 11 and 12 to disconnected, connecting and connected, the BluetoothHeadset audio
     * state values. Any other number, including the -1 default from describeIntent, returns the
     * fallback prefix followed by the number, so 13 gives "unknow state:13".
     */
    public static String profileStateName(int state) {
        MethodTracer.i(105492);
        if (state == 12) {
            MethodTracer.o(105492);
            return "connected";
        } else if (state == 11) {
            MethodTracer.o(105492);
            return "connecting";
        } else if (state == 10) {
            MethodTracer.o(105492);
            return "disconnected";
        } else {
            String prefix = "unknow state:";
            String result = prefix + state;
            MethodTracer.o(105492);
            return result;
        }
    }

    /**
     * Uses the BluetoothAdapter numbering, where 10 is off, 11 turning on, 12 on and 13 turning
     * off. Unmatched values get the same prefixed fallback as profileStateName.
     */
    public static String adapterStateName(int state) {
        MethodTracer.i(105494);
        if (state == 10) {
            MethodTracer.o(105494);
            return "off";
        } else if (state == 13) {
            MethodTracer.o(105494);
            return "turing off";
        } else if (state == 12) {
            MethodTracer.o(105494);
            return "on";
        } else if (state == 11) {
            MethodTracer.o(105494);
            return "turing on";
        } else {
            String prefix = "unknow state:";
            String result = prefix + state;
            MethodTracer.o(105494);
            return result;
        }
    }

    /**
     * Uses the BluetoothProfile numbering 0 to 3, where connected is 2 rather than the 12 of
     * profileStateName, so these helpers cannot stand in for one another.
     */
    public static String connectionStateName(int state) {
        MethodTracer.i(105493);
        if (state == 2) {
            MethodTracer.o(105493);
            return "connected";
        } else if (state == 1) {
            MethodTracer.o(105493);
            return "connecting";
        } else if (state == 0) {
            MethodTracer.o(105493);
            return "disconnected";
        } else if (state == 3) {
            MethodTracer.o(105493);
            return "disconnecting";
        } else {
            String prefix = "unknow state:";
            String result = prefix + state;
            MethodTracer.o(105493);
            return result;
        }
    }

    /**
     * Follows the AudioManager SCO numbering, where 1 is connected, 2 connecting and -1 is a real
     * state named error. A missing SCO extra therefore prints "error", not the unknown-state text.
     */
    public static String scoAudioStateName(int state) {
        MethodTracer.i(105495);
        if (state == 1) {
            MethodTracer.o(105495);
            return "connected";
        } else if (state == 2) {
            MethodTracer.o(105495);
            return "connecting";
        } else if (state == 0) {
            MethodTracer.o(105495);
            return "disconnected";
        } else if (state == -1) {
            MethodTracer.o(105495);
            return "error";
        } else {
            String prefix = "unknow state:";
            String result = prefix + state;
            MethodTracer.o(105495);
            return result;
        }
    }

    /**
     * Builds "action:<action> " and then, for the four recognised actions, two labelled fields
     * with the decoded current and previous states. The action must be non-null because equals is
     * called on it. Each branch pairs an action with the helper whose numbering matches that
     * action's extras, so pairing an action with a different helper would print wrong names.
     */
    public static String describeIntent(Intent intent) {
        MethodTracer.i(105491);
        StringBuilder sb = new StringBuilder();
        sb.append("action:");
        sb.append(intent.getAction());
        sb.append(" ");
        if (intent.getAction().equals("android.bluetooth.headset.profile.action.AUDIO_STATE_CHANGED")) {
            sb.append(" extraState:");
            sb.append(profileStateName(intent.getIntExtra("android.bluetooth.profile.extra.STATE", -1)));
            sb.append(" extraPreviousState:");
            sb.append(profileStateName(intent.getIntExtra("android.bluetooth.profile.extra.PREVIOUS_STATE", -1)));
        } else if (intent.getAction().equals("android.bluetooth.adapter.action.CONNECTION_STATE_CHANGED")) {
            sb.append(" extraConnectState:");
            sb.append(connectionStateName(intent.getIntExtra("android.bluetooth.adapter.extra.CONNECTION_STATE", -1)));
            sb.append(" extraPreviousConnectState:");
            sb.append(connectionStateName(intent.getIntExtra("android.bluetooth.adapter.extra.PREVIOUS_CONNECTION_STATE", -1)));
        } else if (intent.getAction().equals("android.bluetooth.adapter.action.STATE_CHANGED")) {
            sb.append(" extraState:");
            sb.append(adapterStateName(intent.getIntExtra("android.bluetooth.adapter.extra.STATE", -1)));
            sb.append(" extraPreviousState:");
            sb.append(adapterStateName(intent.getIntExtra("android.bluetooth.adapter.extra.PREVIOUS_STATE", -1)));
        } else if (intent.getAction().equals("android.media.ACTION_SCO_AUDIO_STATE_UPDATED")) {
            sb.append(" extraScoAudioState:");
            sb.append(scoAudioStateName(intent.getIntExtra("android.media.extra.SCO_AUDIO_STATE", -1)));
            sb.append(" extraScoAudioPreviousState:");
            sb.append(scoAudioStateName(intent.getIntExtra("android.media.extra.SCO_AUDIO_PREVIOUS_STATE", -1)));
        } else {
            sb.append("not support parse");
        }
        String result = sb.toString();
        MethodTracer.o(105491);
        return result;
    }

    /**
     * Returns true with no check below API 23, where permissions are granted at install time. From
     * S (API 31) it checks BLUETOOTH_CONNECT, otherwise BLUETOOTH, and 0 is PERMISSION_GRANTED. On
     * denial it logs a warning ending in the SDK level, such as "sdk_int:30", and returns false.
     */
    public static boolean hasBluetoothPermission(Context context) {
        MethodTracer.i(105488);
        String tag = "hasBluetoothPermissions";
        int sdkInt = Build.VERSION.SDK_INT;
        boolean granted = false;
        int minCheckedSdk = 23;
        if (sdkInt < minCheckedSdk || (sdkInt >= Build.VERSION_CODES.S ? context.checkCallingOrSelfPermission(Manifest.permission.BLUETOOTH_CONNECT) == 0 : context.checkCallingOrSelfPermission(Manifest.permission.BLUETOOTH) == 0)) {
            granted = true;
        } else {
            StringBuilder sb = new StringBuilder();
            sb.append("[am][base][device][bt] ");
            String message = "hasBluetoothPermission false. sdk_int:";
            sb.append(message);
            sb.append(sdkInt);
            AVLog.warn(tag, sb.toString());
        }
        MethodTracer.o(105488);
        return granted;
    }
}
