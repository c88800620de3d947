// Stand-in for the Zego Express SDK (not served): the GL helper the in-tree ZegoGlUtilsInternalImpl
// implements (a GL context and window surface the engine's native side draws OES/texture/RGB/YUV
// frames into) and its status codes, numbered in order (SUCCESS 0); an unknown code maps to null.
package im.zego.zegoexpress;

import im.zego.zegoexpress.constants.ZegoVideoFrameFormat;

import java.nio.Buffer;

public abstract class ZegoGlUtils {

    public enum ZegoGlStatus {
        SUCCESS(0),
        INVALID_PARAM(1),
        NO_CONTEXT(2),
        NO_SURFACE(3),
        EGL_ERROR(4),
        GL_ERROR(5);

        private final int value;

        ZegoGlStatus(int value) {
            this.value = value;
        }

        public int getValue() {
            return value;
        }

        public static ZegoGlStatus getZegoGlStatus(int value) {
            for (ZegoGlStatus status : values()) {
                if (status.value == value) {
                    return status;
                }
            }
            return null;
        }
    }

    public abstract ZegoGlStatus createContext(ZegoGlUtils shared, boolean clearColor);

    public abstract void destroyContext();

    public abstract ZegoGlStatus createWindowSurface(Object surface, int width, int height);

    public abstract void destroyWindowSurface();

    public abstract void setCropMode(int cropMode);

    public abstract void setRotation(int rotation);

    public abstract void enableMirror(boolean enable);

    public abstract int getOesTexture();

    public abstract ZegoGlStatus makeCurrent();

    public abstract int drawOesToTexture(int textureID, float[] matrix, int outputWidth, int outputHeight);

    public abstract ZegoGlStatus drawOesToSurface(int textureID, float[] matrix, int width, int height, long nanoTimeStamp);

    public abstract ZegoGlStatus drawTextureToSurface(int textureID, int width, int height, long nanoTimeStamp);

    public abstract ZegoGlStatus drawRgbToSurface(Buffer buffer, int width, int height, int strides);

    public abstract ZegoGlStatus drawYuvToSurface(Buffer[] planes, int width, int height, int[] strides, ZegoVideoFrameFormat format);
}
