package com.dorvinia.cylavik.record.audiomix;

import java.io.BufferedReader;
import java.io.FileReader;
import java.io.IOException;

/**
 * CPU facts used to pick decoder settings.
 */
public class MobileInfo {

    /** Highest CPU frequency as "<n>Mhz", read from cpufreq; "0Mhz" when it cannot be read. */
    public static String getCpuFrequency() {
        long khz = 0;
        try (BufferedReader reader = new BufferedReader(
                new FileReader("/sys/devices/system/cpu/cpu0/cpufreq/cpuinfo_max_freq"))) {
            String line = reader.readLine();
            if (line != null) {
                khz = Long.parseLong(line.trim());
            }
        } catch (IOException | NumberFormatException ignored) {
        }
        return (khz / 1000) + "Mhz";
    }

    public static int getCpuCoreCount() {
        return Runtime.getRuntime().availableProcessors();
    }
}
