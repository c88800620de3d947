/*
 * Wraps a native GL helper object behind the ZegoGlUtils API. createGlUtils asks JNI for a native
 * handle and stores it in a new wrapper, and every instance method forwards that handle plus its
 * arguments to a matching ZegoGlUtilsJniAPI call. Calls that return an int error code are
 * converted through ZegoGlStatus.getZegoGlStatus, while the texture calls return the native int
 * directly. destroyGlUtils releases the native object, and createContext can take a second wrapper
 * whose handle is passed alongside this one. Each public method is bracketed by MethodTracer.i and
 * MethodTracer.o with the same number.
 */
package im.zego.zegoexpress.internal;

import com.zentezo.component.tekiapm.tracer.block.MethodTracer;

import im.zego.zegoexpress.ZegoGlUtils;
import im.zego.zegoexpress.constants.ZegoVideoFrameFormat;

import java.nio.Buffer;

public final class ZegoGlUtilsInternalImpl extends ZegoGlUtils {

    /**
     * Native handle returned by createGlUtilsJni. It is the first argument of every JNI call made
     * here and is also read from other wrappers through getNativeInstance.
     */
    private long nativeInstance;

    public ZegoGlUtilsInternalImpl(long nativeInstance) {
        this.nativeInstance = nativeInstance;
    }

    /**
     * Create the instance of {@link ZegoGlUtils}.
     *
     * @return The {@link ZegoGlUtils} instance.
     */
    public static ZegoGlUtils createGlUtils() {
        MethodTracer.i(96921);
        // The handle is wrapped without any check, so whatever value the native side returns
        // becomes this wrapper's handle.
        long nativeInstance = ZegoGlUtilsJniAPI.createGlUtilsJni();
        ZegoGlUtilsInternalImpl zegoGlUtilsInternalImpl = new ZegoGlUtilsInternalImpl(nativeInstance);
        MethodTracer.o(96921);
        return zegoGlUtilsInternalImpl;
    }

    /**
     * Destroy the instance of {@link ZegoGlUtils}.
     */
    public static void destroyGlUtils(ZegoGlUtils glUtils) {
        MethodTracer.i(96923);
        // Null, and ZegoGlUtils subclasses other than this one, are ignored with no native call;
        // only a wrapper built here has a handle to release.
        if (glUtils != null && glUtils instanceof ZegoGlUtilsInternalImpl) {
            ZegoGlUtilsInternalImpl zegoGlUtilsInternalImpl = (ZegoGlUtilsInternalImpl)glUtils;
            ZegoGlUtilsJniAPI.destroyGlUtilsJni(zegoGlUtilsInternalImpl.getNativeInstance());
        }
        MethodTracer.o(96923);
    }

    @Override
    public ZegoGlStatus createContext(ZegoGlUtils glUtils, boolean clearColor) {
        MethodTracer.i(96925);
        // Starts as the INVALID_PARAM code, so a glUtils argument that is neither null nor this
        // class falls through to that status without any native call.
        int error = ZegoGlStatus.INVALID_PARAM.getValue();
        if (glUtils == null) {
            // With no other wrapper, 0 is passed in the second-handle slot. Otherwise that
            // wrapper's own handle is sent: createContext(other, true) sends this handle,
            // other.getNativeInstance() and true.
            error = ZegoGlUtilsJniAPI.createContextJni(nativeInstance, 0, clearColor);
        } else if (glUtils instanceof ZegoGlUtilsInternalImpl) {
            ZegoGlUtilsInternalImpl zegoGlUtilsInternalImpl = (ZegoGlUtilsInternalImpl)glUtils;
            error = ZegoGlUtilsJniAPI.createContextJni(nativeInstance, zegoGlUtilsInternalImpl.getNativeInstance(), clearColor);
        }
        ZegoGlStatus zegoGlStatus = ZegoGlStatus.getZegoGlStatus(error);
        MethodTracer.o(96925);
        return zegoGlStatus;
    }

    @Override
    public void destroyContext() {
        MethodTracer.i(96927);
        ZegoGlUtilsJniAPI.destroyContextJni(nativeInstance);
        MethodTracer.o(96927);
    }

    @Override
    public ZegoGlStatus createWindowSurface(Object surface, int width, int height) {
        MethodTracer.i(96929);
        // The surface is passed as a plain Object, so its type is not checked on the Java side;
        // width and height go to native code as given.
        int error = ZegoGlUtilsJniAPI.createWindowSurfaceJni(nativeInstance, surface, width, height);
        ZegoGlStatus zegoGlStatus = ZegoGlStatus.getZegoGlStatus(error);
        MethodTracer.o(96929);
        return zegoGlStatus;
    }

    @Override
    public void destroyWindowSurface() {
        MethodTracer.i(96930);
        ZegoGlUtilsJniAPI.destroyWindowSurfaceJni(nativeInstance);
        MethodTracer.o(96930);
    }

    @Override
    public void setCropMode(int cropMode) {
        MethodTracer.i(96931);
        ZegoGlUtilsJniAPI.setCropModeJni(nativeInstance, cropMode);
        MethodTracer.o(96931);
    }

    @Override
    public void setRotation(int rotation) {
        MethodTracer.i(96932);
        ZegoGlUtilsJniAPI.setRotationJni(nativeInstance, rotation);
        MethodTracer.o(96932);
    }

    @Override
    public void enableMirror(boolean enable) {
        MethodTracer.i(96933);
        ZegoGlUtilsJniAPI.enableMirrorJni(nativeInstance, enable);
        MethodTracer.o(96933);
    }

    @Override
    public int getOesTexture() {
        MethodTracer.i(96934);
        // Returns the native texture id unchanged, with no status mapping.
        int textureID = ZegoGlUtilsJniAPI.getOesTextureJni(nativeInstance);
        MethodTracer.o(96934);
        return textureID;
    }

    @Override
    public ZegoGlStatus makeCurrent() {
        MethodTracer.i(96935);
        int error = ZegoGlUtilsJniAPI.makeCurrentJni(nativeInstance);
        ZegoGlStatus zegoGlStatus = ZegoGlStatus.getZegoGlStatus(error);
        MethodTracer.o(96935);
        return zegoGlStatus;
    }

    @Override
    public int drawOesToTexture(int textureID, final float[] matrix, int outputWidth, int outputHeight) {
        MethodTracer.i(96936);
        // The matrix array reference is handed to native code as is. The int result is returned
        // without status conversion, unlike the draw-to-surface calls.
        int textureResult = ZegoGlUtilsJniAPI.drawOesToTextureJni(nativeInstance, textureID, matrix, outputWidth, outputHeight);
        MethodTracer.o(96936);
        return textureResult;
    }

    @Override
    public ZegoGlStatus drawOesToSurface(int textureID, float[] matrix, int width, int height, long nanoTimeStamp) {
        MethodTracer.i(96937);
        int error = ZegoGlUtilsJniAPI.drawOesToSurfaceJni(nativeInstance, textureID, matrix, width, height, nanoTimeStamp);
        ZegoGlStatus zegoGlStatus = ZegoGlStatus.getZegoGlStatus(error);
        MethodTracer.o(96937);
        return zegoGlStatus;
    }

    @Override
    public ZegoGlStatus drawTextureToSurface(int textureID, int width, int height, long nanoTimeStamp) {
        MethodTracer.i(96938);
        int error = ZegoGlUtilsJniAPI.drawTextureToSurfaceJni(nativeInstance, textureID, width, height, nanoTimeStamp);
        ZegoGlStatus zegoGlStatus = ZegoGlStatus.getZegoGlStatus(error);
        MethodTracer.o(96938);
        return zegoGlStatus;
    }

    @Override
    public ZegoGlStatus drawRgbToSurface(Buffer buffer, int width, int height, int strides) {
        MethodTracer.i(96939);
        int error = ZegoGlUtilsJniAPI.drawRgbToSurfaceJni(nativeInstance, buffer, width, height, strides);
        ZegoGlStatus zegoGlStatus = ZegoGlStatus.getZegoGlStatus(error);
        MethodTracer.o(96939);
        return zegoGlStatus;
    }

    @Override
    public ZegoGlStatus drawYuvToSurface(Buffer[] planes, int width, int height, int[] strides, ZegoVideoFrameFormat format) {
        MethodTracer.i(96940);
        // format.value() is evaluated before the native call, so a null format throws
        // NullPointerException and nothing is drawn.
        int error = ZegoGlUtilsJniAPI.drawYuvToSurfaceJni(nativeInstance, planes, width, height, strides, format.value());
        ZegoGlStatus zegoGlStatus = ZegoGlStatus.getZegoGlStatus(error);
        MethodTracer.o(96940);
        return zegoGlStatus;
    }

    /**
     * Lets destroyGlUtils and createContext reach another wrapper's native handle.
     */
    public long getNativeInstance() {
        return nativeInstance;
    }
}
