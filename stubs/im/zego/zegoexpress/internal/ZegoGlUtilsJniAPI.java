// Stand-in for the Zego Express SDK (not served): no native GL engine here, so no GL context can be
// made: the calls that answer a status answer NO_CONTEXT's code, texture ids are 0 (none), handles 0.
package im.zego.zegoexpress.internal;

import im.zego.zegoexpress.ZegoGlUtils;

import java.nio.Buffer;

public final class ZegoGlUtilsJniAPI {
    private static final int NO_CONTEXT = ZegoGlUtils.ZegoGlStatus.NO_CONTEXT.getValue();

    public static long createGlUtilsJni() {
        return 0;
    }

    public static void destroyGlUtilsJni(long instance) {}

    public static int createContextJni(long instance, long shared, boolean clearColor) {
        return NO_CONTEXT;
    }

    public static void destroyContextJni(long instance) {}

    public static int createWindowSurfaceJni(long instance, Object surface, int width, int height) {
        return NO_CONTEXT;
    }

    public static void destroyWindowSurfaceJni(long instance) {}

    public static void setCropModeJni(long instance, int cropMode) {}

    public static void setRotationJni(long instance, int rotation) {}

    public static void enableMirrorJni(long instance, boolean enable) {}

    public static int getOesTextureJni(long instance) {
        return 0;
    }

    public static int makeCurrentJni(long instance) {
        return NO_CONTEXT;
    }

    public static int drawOesToTextureJni(long instance, int textureID, float[] matrix, int outputWidth, int outputHeight) {
        return 0;
    }

    public static int drawOesToSurfaceJni(long instance, int textureID, float[] matrix, int width, int height, long nanoTimeStamp) {
        return NO_CONTEXT;
    }

    public static int drawTextureToSurfaceJni(long instance, int textureID, int width, int height, long nanoTimeStamp) {
        return NO_CONTEXT;
    }

    public static int drawRgbToSurfaceJni(long instance, Buffer buffer, int width, int height, int strides) {
        return NO_CONTEXT;
    }

    public static int drawYuvToSurfaceJni(long instance, Buffer[] planes, int width, int height, int[] strides, int format) {
        return NO_CONTEXT;
    }
}
