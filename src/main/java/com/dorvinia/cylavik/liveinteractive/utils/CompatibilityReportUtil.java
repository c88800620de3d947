/*
 * Builds small JSON events about audio device behavior and posts each one as
 * EVENT_AUDIO_DEVICE_COMPATIBILITY through RDSAgentUtils. Every event carries the same four keys:
 * action type, action event number, a value string and a readable info message. Leaving a channel
 * uses type 2 with event 3, while router switches and device events use type 1 with events 5 to
 * 11. A JSONException is printed and that event is dropped. logAudioState only writes a log line.
 */
package com.dorvinia.cylavik.liveinteractive.utils;

import android.content.Context;
import android.media.AudioManager;

import com.zentezo.component.tekiapm.tracer.block.MethodTracer;
import com.dorvinia.cylavik.audio.AVLog;
import com.dorvinia.cylavik.audio.ApplicationContext;
import com.dorvinia.cylavik.liveutilities.RDSAgentUtils;

import org.json.JSONException;
import org.json.JSONObject;

public class CompatibilityReportUtil {

    /**
     * These key names are public and non-final, so any code can reassign them and change the keys
     * of every later event.
     */
    public static String actionTypeKey = "actionType";
    public static String actionEventKey = "actionEvent";
    public static String actionValueKey = "actionValue";
    public static String infoKey = "info";

    /**
     * Created eagerly when the class loads; getInstance returns whatever this public, non-final
     * field holds at the time of the call.
     */
    public static CompatibilityReportUtil instance = new CompatibilityReportUtil();

    public static CompatibilityReportUtil getInstance() {
        return instance;
    }

    private final String tag = "CompatibilityReportUtil";

    public void reportLeaveChannel() {
        MethodTracer.i(87777);
        //rds
        try {
            JSONObject jsonObject = new JSONObject();
            // All values are fixed: the value is the string "-1" and the message always names
            // audio mode -1, so no caller data goes into this event.
            jsonObject.put(actionTypeKey, 2);
            jsonObject.put(actionEventKey, 3);
            jsonObject.put(actionValueKey, -1 + "");
            jsonObject.put(infoKey, "leave channel success with audioMode " + -1);
            RDSAgentUtils.getInstance().postRdsEvent("EVENT_AUDIO_DEVICE_COMPATIBILITY", jsonObject);
        } catch (JSONException e) {
            e.printStackTrace();
        }
        MethodTracer.o(87777);
    }

    public void reportRouterSwitch(String routerName, int result) {
        MethodTracer.i(87773);
        //rds
        try {
            JSONObject jsonObject = new JSONObject();
            jsonObject.put(actionTypeKey, 1);
            jsonObject.put(actionEventKey, 5);
            jsonObject.put(actionValueKey, routerName);
            // The result number appears only in the info text; the value field carries the router
            // name.
            jsonObject.put(infoKey, "switch call router " + routerName + " and result = " + result);
            RDSAgentUtils.getInstance().postRdsEvent("EVENT_AUDIO_DEVICE_COMPATIBILITY", jsonObject);

        } catch (JSONException e) {
            e.printStackTrace();
        }
        MethodTracer.o(87773);
    }

    public void reportSpeakerphone(boolean speakerphoneOn) {
        // Booleans go into the value field as "1" or "0", and their true or false text appears
        // only in the message.
        reportDevice(6, speakerphoneOn ? "1" : "0", "set speakerphone " + speakerphoneOn);
    }

    public void reportDevicesAdded(String devices) {
        reportDevice(7, devices, "audio devices added " + devices);
    }

    public void reportDevicesRemoved(String devices) {
        reportDevice(8, devices, "audio devices removed " + devices);
    }

    public void reportHeadsetPlug(boolean plugged) {
        reportDevice(9, plugged ? "1" : "0", "wired headset plugged " + plugged);
    }

    public void reportBluetoothAudioState(int state, String deviceName) {
        // The state is sent as a decimal string and the device name only in the message; for
        // example, state 2 and device "X" give value "2" and info "bluetooth audio state 2 device
        // X".
        reportDevice(10, state + "", "bluetooth audio state " + state + " device " + deviceName);
    }

    /** An output device of a system type (AudioDeviceInfo) the audio strategies do not route to. */
    public void reportUnknownDevice(int systemDeviceType) {
        reportDevice(11, systemDeviceType + "", "unknown audio device type " + systemDeviceType);
    }

    /** Device events share reportRouterSwitch's layout: action type 1, one event number each. */
    private void reportDevice(int actionEvent, String actionValue, String info) {
        // Unlike the public report methods, this helper makes no MethodTracer calls, so its
        // callers' traces cover it.
        try {
            JSONObject jsonObject = new JSONObject();
            jsonObject.put(actionTypeKey, 1);
            jsonObject.put(actionEventKey, actionEvent);
            jsonObject.put(actionValueKey, actionValue);
            jsonObject.put(infoKey, info);
            RDSAgentUtils.getInstance().postRdsEvent("EVENT_AUDIO_DEVICE_COMPATIBILITY", jsonObject);
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }

    public void logAudioState(String tag, int audioFocus) {
        MethodTracer.i(87767);
        Context mContext = ApplicationContext.getContext();
        // Posts no event; if the audio service is unavailable it returns without logging.
        AudioManager audioManager = (AudioManager) mContext.getSystemService(Context.AUDIO_SERVICE);
        if (audioManager == null) {
            MethodTracer.o(87767);
            return;
        }
        // The mode, speakerphone, A2DP, SCO and wired-headset flags are read at call time, and the
        // caller's focus value is appended as given.
        String info = "timer running with audio mode=" + audioManager.getMode() + " and speakerPhone=" + audioManager.isSpeakerphoneOn() + " and a2dp=" + audioManager.isBluetoothA2dpOn() +
                " and sco=" + audioManager.isBluetoothScoOn() + " and wiredHeadset=" + audioManager.isWiredHeadsetOn() + " and audio focus=" + audioFocus;
        AVLog.info("CompatibilityReportUtil", "[device] " + info);
        MethodTracer.o(87767);
    }

}
