/*
 * Scans the network interfaces for one named wlan0, ignoring case, and formats its hardware
 * address as two-digit lowercase hex bytes joined by colons. Any other outcome, including an
 * exception while reading, returns an empty string.
 */
package com.dorvinia.lizhi.oaid.util;

import java.net.NetworkInterface;
import java.util.Collections;
import java.util.List;

/**
 * The device's Wi-Fi MAC address (interface wlan0) as "aa:bb:cc:dd:ee:ff"; "" when there is none
 * or the system hides it.
 */
public final class MacAddressUtil {

    private MacAddressUtil() {
    }

    public static String getMacAddress() {
        try {
            List<NetworkInterface> interfaces = Collections.list(NetworkInterface.getNetworkInterfaces());
            for (NetworkInterface networkInterface : interfaces) {
                if (!"wlan0".equalsIgnoreCase(networkInterface.getName())) {
                    continue;
                }
                byte[] address = networkInterface.getHardwareAddress();
                // A wlan0 without a readable address ends the search at once, without checking the
                // remaining interfaces.
                if (address == null || address.length == 0) {
                    return "";
                }
                StringBuilder builder = new StringBuilder();
                for (byte b : address) {
                    if (builder.length() > 0) {
                        builder.append(':');
                    }
                    // The mask stops a byte such as -1 from sign-extending, so it prints as ff
                    // rather than ffffffff.
                    builder.append(String.format("%02x", b & 0xff));
                }
                return builder.toString();
            }
        } catch (Exception ignored) {
            // no readable interface: no address
        }
        return "";
    }
}
