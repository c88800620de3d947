package com.dorvinia.cylavik.liveinteractive.utils;

import android.media.MediaCodecInfo;
import android.media.MediaCodecList;
import android.os.Build;

import java.io.BufferedReader;
import java.io.FileReader;
import java.io.IOException;

/**
 * Device facts sent with the engine's device report: the hardware video codecs and the CPU model.
 */
public class DeviceReportUtil {

    /** Name of the first hardware H.264 encoder, or "" when the device has none. */
    public static String getHWEncodeType() {
        for (MediaCodecInfo info : new MediaCodecList(MediaCodecList.REGULAR_CODECS).getCodecInfos()) {
            if (info.isEncoder() && isHardware(info)) {
                for (String type : info.getSupportedTypes()) {
                    if ("video/avc".equalsIgnoreCase(type)) {
                        return info.getName();
                    }
                }
            }
        }
        return "";
    }

    /** Names of all hardware video codecs joined by commas, or "" when there are none. */
    public static String getSupportHWCodecList() {
        StringBuilder list = new StringBuilder();
        for (MediaCodecInfo info : new MediaCodecList(MediaCodecList.REGULAR_CODECS).getCodecInfos()) {
            if (!isHardware(info)) {
                continue;
            }
            for (String type : info.getSupportedTypes()) {
                if (type.startsWith("video/")) {
                    if (list.length() > 0) {
                        list.append(',');
                    }
                    list.append(info.getName());
                    break;
                }
            }
        }
        return list.toString();
    }

    /** The "Hardware" line of /proc/cpuinfo, else Build.HARDWARE. */
    public static String getCpuModel() {
        try (BufferedReader reader = new BufferedReader(new FileReader("/proc/cpuinfo"))) {
            String line;
            while ((line = reader.readLine()) != null) {
                if (line.startsWith("Hardware") && line.contains(":")) {
                    return line.substring(line.indexOf(':') + 1).trim();
                }
            }
        } catch (IOException ignored) {
        }
        return Build.HARDWARE;
    }

    private static boolean isHardware(MediaCodecInfo info) {
        if (Build.VERSION.SDK_INT >= 29) {
            return info.isHardwareAccelerated();
        }
        String name = info.getName();
        return !name.startsWith("OMX.google.") && !name.startsWith("c2.android.");
    }
}
