/*
 * Initializes the native Drtc engine on Android and bridges its logs and RDS events back to Java.
 * The static block loads the native library before any native method here can be called.
 * initialize then creates the data directory, sets up WebRTC's PeerConnectionFactory with stereo
 * audio and an optional log adapter, hands DeviceScore a JSON file inside that directory, and
 * registers the log and RDS receivers with native code. Only after all of that does isInited
 * report true. Each RDS event arrives as JSON text; its fields are copied into an RdsParam and
 * posted, and a copy goes to the optional debug hook.
 */
package com.tellato.env;

import com.tellato.DrtcLogReceiver;
import android.content.Context;

import com.tellato.device.DeviceScore;
import com.dorvinia.cylavik.dore.utilities.RDSAgentReport;
import com.tellato.utilities.SystemInfo;
import com.zentezo.component.tekiapm.tracer.block.MethodTracer;
import com.dorvinia.cylavik.rds.RdsParam;

import java.io.File;
import java.util.HashMap;
import java.util.Map;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;
import org.webrtc.Loggable;
import org.webrtc.Logging;
import org.webrtc.PeerConnectionFactory;
import org.webrtc.voiceengine.WebRtcAudioManager;

/**
 * Drtc Java 初始化参数
 */
public class DrtcSDK {
    static {
        // Runs once, at class initialization, so the native methods declared below are bound
        // before any static method here is entered; if the library cannot be found, class
        // initialization fails with UnsatisfiedLinkError.
        System.loadLibrary("Drtc");
    }
    /**
     * Set only as the last step of initialize and never cleared here, so it stays false if any
     * earlier step throws.
     */
    private static boolean mIsInited = false;
    private static native void NativeConfigLog(boolean enable, boolean console, boolean systrace);

    private static native void NativeConfigLogCallback(DrtcLogReceiver receiver);

    private static native void NativeConfigRdsCallback(DrtcRdsReceiver receiver);

    public interface DebugRdsCallBack {
        void onTestRds(String tag, HashMap<String, Object> map);
    }

    /**
     * Public and mutable; onRds reads it after each post, so assigning null stops delivery from
     * the next event on.
     */
    public static DebugRdsCallBack debugRdsCallBack = null;

    /**
     * dataDirPath must not be null, since new File(null) throws NullPointerException. logLevel
     * uses the 0..3 scale of DrtcLogLevelToWebrtcLevel. A null logReceiver leaves the adapter null
     * and is also passed as-is to the native log callback.
     */
    public static void initialize(
            Context context,
            DrtcLogReceiver logReceiver,
            int logLevel,
            String dataDirPath) {
        MethodTracer.i(78218);
        File dataDir = new File(dataDirPath);
        // mkdirs also creates missing parents; its result is not checked, so a failure shows up
        // only later, when deviceData.json is used.
        if (!dataDir.exists()) {
            dataDir.mkdirs();
        }
        WebrtcLogAdapter adapter = null;
        if (logReceiver != null) {
            adapter = new WebrtcLogAdapter(logReceiver);
        }
        //启用立体声输入和输出
        WebRtcAudioManager.setStereoInput(true);
        WebRtcAudioManager.setStereoOutput(true);
        // The WebRTC logger threshold comes from the Drtc level; for example, logLevel 2 maps to
        // LS_WARNING.
        PeerConnectionFactory.initialize(
                PeerConnectionFactory.InitializationOptions.builder(context)
                        .setEnableInternalTracer(false).setInjectableLogger(adapter, DrtcLogLevelToWebrtcLevel(logLevel)).createInitializationOptions()
        );

        // The device data file always sits directly in dataDir under a fixed name.
        File fileDeviceData = new File(dataDir, "deviceData.json");
        DeviceScore.getInstance().init(context, fileDeviceData.getAbsolutePath());
        //设置日志输出层是否输出到sdcard，是否输出控制台，是否输出系统日志（能过logcat查看）
        NativeConfigLog(false, true, true);
        NativeConfigLogCallback(logReceiver);
        // drtcRdsReceiver is a static final field, so it is already built by class initialization
        // when this registration runs.
        NativeConfigRdsCallback(drtcRdsReceiver);
        mIsInited = true;
        MethodTracer.o(78218);
    }

    /**
     * Translates each WebRTC log callback into the Drtc integer scale before forwarding it.
     */
    private static class WebrtcLogAdapter implements Loggable {
        private final DrtcLogReceiver mLogReceiver;

        public WebrtcLogAdapter(DrtcLogReceiver logReceiver) {
            mLogReceiver = logReceiver;
        }

        @Override
        public void onLogMessage(String message, Logging.Severity severity, String tag) {
            MethodTracer.i(78215);
            if (mLogReceiver != null) {
                mLogReceiver.onLogMessage(message, WebrtcLogLevelToDrtcLevel(severity), tag);
            }
            MethodTracer.o(78215);
        }
    }

    /**
     * Higher numbers are more severe: 0 maps to LS_VERBOSE, 1 to LS_INFO, 2 to LS_WARNING and 3 to
     * LS_ERROR. Any other value, such as 4 or -1, falls to LS_NONE.
     */
    public static Logging.Severity DrtcLogLevelToWebrtcLevel(int logLevel) {
        if (logLevel == 3) {
            return Logging.Severity.LS_ERROR;
        } else if (logLevel == 2) {
            return Logging.Severity.LS_WARNING;
        } else if (logLevel == 1) {
            return Logging.Severity.LS_INFO;
        } else if (logLevel == 0) {
            return Logging.Severity.LS_VERBOSE;
        } else {
            return Logging.Severity.LS_NONE;
        }
    }

    /**
     * Inverse of DrtcLogLevelToWebrtcLevel for the four mapped severities; LS_NONE and any other
     * severity return 4. So 7 goes to LS_NONE and comes back as 4.
     */
    public static int WebrtcLogLevelToDrtcLevel(Logging.Severity logLevel) {
        if (logLevel == Logging.Severity.LS_ERROR) {
            return 3;
        } else if (logLevel == Logging.Severity.LS_WARNING) {
            return 2;
        } else if (logLevel == Logging.Severity.LS_INFO) {
            return 1;
        } else if (logLevel == Logging.Severity.LS_VERBOSE) {
            return 0;
        } else {
            return 4;
        }
    }

    public static boolean isInited() {
        return mIsInited;
    }


    /**
     * Called from native code with a JSON object string for each RDS event; every failure is
     * caught and logged, so nothing is thrown back to the native caller.
     */
    private static final DrtcRdsReceiver drtcRdsReceiver=
            new DrtcRdsReceiver() {
                public void onRds(String tag, boolean dnsResolved)
                {
                    MethodTracer.i(77844);
                    Logging.d("onRDS", tag);
                    try {
                        // A fresh RdsParam for each event, so no fields carry over from one event
                        // to the next.
                        RdsParam rdsParam = RdsParam.create("userId", 0);

                        JSONObject object = new JSONObject(tag);
                        // names() on an empty object returns null; array.length() then throws
                        // NullPointerException, the last catch logs it, and nothing is posted.
                        JSONArray array = object.names();
                        String strType = null;
                        for (int i = 0; i < array.length(); i++) {
                            String key = array.getString(i);
                            Object obj = object.get(key);
                            // The "type" key is not copied as a field. Its value becomes the event
                            // name, and a non-string value fails the cast and is caught below. For
                            // QOS types, matched by prefix, and for the two exact workflow and
                            // statistics types, a deviceInfo JSON string with appState and
                            // cpuUsage is added. For example,
                            // {"type":"EVENT_VIDEO_DRTC_QOS_1","rtt":30} yields the name plus
                            // deviceInfo and an int rtt of 30.
                            if (key.equals("type")) {
                                strType = (String) obj;
                                if ( strType.startsWith("EVENT_AUDIO_DRTC_QOS")|| strType.startsWith("EVENT_VIDEO_DRTC_QOS")) {
                                    Map<String, Object> deviceInfo = new HashMap<>();
                                    deviceInfo.put("appState", SystemInfo.getInstance().getAppRunningState());
                                    deviceInfo.put("cpuUsage", (float) SystemInfo.getInstance().getCpuUsage());
                                    rdsParam.put("deviceInfo", new JSONObject(deviceInfo).toString());
                                }
                                else if(strType.equals("EVENT_AUDIO_DRTC_WORKFLOW"))
                                {
                                    {
                                        Map<String, Object> deviceInfo = new HashMap<>();
                                        deviceInfo.put("appState", SystemInfo.getInstance().getAppRunningState());
                                        deviceInfo.put("cpuUsage", (float) SystemInfo.getInstance().getCpuUsage());
                                        rdsParam.put("deviceInfo", new JSONObject(deviceInfo).toString());
                                    }
                                }
                                else if(strType.equals("EVENT_AUDIO_DRTC_XAPM_STATISTICS"))
                                {
                                    {
                                        Map<String, Object> deviceInfo = new HashMap<>();
                                        deviceInfo.put("appState", SystemInfo.getInstance().getAppRunningState());
                                        deviceInfo.put("cpuUsage", (float) SystemInfo.getInstance().getCpuUsage());
                                        rdsParam.put("deviceInfo", new JSONObject(deviceInfo).toString());
                                    }
                                }
                            } else if (obj instanceof Integer) {
                                rdsParam.put(key, ((Integer) obj).intValue());
                            } else if (obj instanceof String) {
                                rdsParam.put(key, (String) obj);
                            } else if (obj instanceof Boolean) {
                                rdsParam.put(key, ((Boolean) obj).booleanValue());
                            } else if (obj instanceof Long) {
                                rdsParam.put(key, ((Long) obj).longValue());
                            } else if (obj instanceof Double) {
                                rdsParam.put(key, (Double) obj);
                            }
                        }
                        // Posted only after every key is copied. strType stays null when the JSON
                        // has no "type" key.
                        RDSAgentReport.postEventDnsResolve(strType, rdsParam, dnsResolved);
                        if(debugRdsCallBack != null){
                            // The HashMap copy keeps changes the debug hook makes away from
                            // rdsParam's own map.
                            debugRdsCallBack.onTestRds(strType, new HashMap<>(rdsParam.params));
                        }
                    } catch (JSONException e) {
                        Logging.e("onRDS", "JSONException error=" + e.toString());
                    } catch (NumberFormatException e) {
                        Logging.e("onRDS", "NumberFormatException error=" + e.toString());
                    } catch (Exception e) {
                        Logging.e("onRDS", "Exception error=" + e.toString());
                    }
                    MethodTracer.o(77844);
                }
            };
}
