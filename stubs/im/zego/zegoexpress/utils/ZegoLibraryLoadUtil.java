// Stand-in for the Zego Express SDK (not served): no native engine here: nothing is loaded
package im.zego.zegoexpress.utils;

import android.content.Context;

public final class ZegoLibraryLoadUtil {
    public static boolean loadSpecialLibrary(String p0, Context p1) {
        return false;
    }

    public static boolean loadSoFile(String p0, Context p1, boolean p2) {
        return false;
    }
}
