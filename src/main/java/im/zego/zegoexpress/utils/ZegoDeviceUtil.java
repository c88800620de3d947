/*
 * Reads device identity values from android.os.Build and joins them into one labelled line of
 * text; four getters return a Build field unchanged, the SDK level is turned into text, and
 * getAndroidDeviceInfo calls all five getters in a fixed order.
 */
package im.zego.zegoexpress.utils;

import android.os.Build;

import com.zentezo.component.tekiapm.tracer.block.MethodTracer;

class ZegoDeviceUtil {

    public static String getSystemModel() {
        return android.os.Build.MODEL;
    }

    public static String getSystemVersion() {
        return android.os.Build.VERSION.RELEASE;
    }

    public static String getDeviceBrand() {
        return android.os.Build.BRAND;
    }

    public static String getSystemSDKVersion() {
        MethodTracer.i(89486);
        // SDK_INT is an int, so appending an empty string yields its decimal text; for example, 33
        // becomes "33".
        String sdkVersion = android.os.Build.VERSION.SDK_INT + "";
        MethodTracer.o(89486);
        return sdkVersion;
    }

    public static String getManuFacturer() {
        return android.os.Build.MANUFACTURER;
    }


    public static String getAndroidDeviceInfo() {
        MethodTracer.i(89487);
        String deviceInfo = "model: " + getSystemModel() +
                "  system version:" + getSystemVersion() +
                "  brand:" + getDeviceBrand() +
                "  system sdk version:" + getSystemSDKVersion() +
                "  ManuFacturer:" + getManuFacturer();
        MethodTracer.o(89487);
        return deviceInfo;
    }

}
