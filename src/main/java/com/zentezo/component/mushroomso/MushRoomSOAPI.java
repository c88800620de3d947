/*
 * Wraps one native library object through JNI. The class tries to load the library once when it is
 * initialised, and loadSo can retry later with a fallback path. Each instance creates a native
 * object in its constructor and keeps its handle in nativeObjectRef. Every public API method
 * passes that handle to the matching private native method, or logs an error and returns -1 or
 * false when the handle is zero. dispose frees the native object and zeroes the handle, so later
 * calls take the failure branch; finalize also calls dispose.
 */
package com.zentezo.component.mushroomso;

import android.content.Context;
import android.util.Log;

import com.zentezo.component.tekiapm.tracer.block.MethodTracer;

/**
 * ClassName MushRoomSOAPI
 * Description mushroom so
 */
public class MushRoomSOAPI {
    static private final String soname = "mushroomso";

    /**
     * Set to true by the static initializer or by loadSo, and never set back to false.
     */
    public static boolean loadSoStatus = false;

    private static String Tag = "MushRoomSO";

    static {
        // A load failure here is caught and only printed, so the class still initialises with
        // loadSoStatus false and loadSo can try again.
        try {
            System.loadLibrary(soname);
            loadSoStatus = true;
        } catch (Throwable e) {
            e.printStackTrace();
        }
    }

    /**
     * Returns at once if the library is already loaded. Otherwise it tries loading by name, then
     * an absolute path built from the package name; for package "a.b" that path is
     * "/data/data/a.b/lib/libmushroomso.so". A null context throws inside the inner try, is
     * caught, and leaves the result false.
     */
    public static boolean loadSo(Context context) {
        MethodTracer.i(73515);
        if (MushRoomSOAPI.loadSoStatus) {
            MethodTracer.o(73515);
            return loadSoStatus;
        }
        try {
            System.loadLibrary(soname);
            loadSoStatus = true;
        } catch (Throwable e) {
            e.printStackTrace();
            try {
                String path = "/data/data/" + context.getPackageName() + "/lib/";
                System.load(path + "lib" + soname + ".so");
                loadSoStatus = true;
            } catch (Throwable e2) {
                e2.printStackTrace();
            }
        }

        MethodTracer.o(73515);
        return loadSoStatus;
    }

    /**
     * Zero means there is no native object, either because dispose has run or because createNative
     * returned zero.
     */
    public long nativeObjectRef = 0;

    /**
     * createNative is called directly, so if the library was never loaded, the JVM throws
     * UnsatisfiedLinkError from this constructor.
     */
    public MushRoomSOAPI() {
        nativeObjectRef = createNative();
    }

    /**
     * Can be called more than once: after the first call the handle is zero and nothing is freed
     * again.
     */
    public void dispose() {
        MethodTracer.i(73517);
        if (nativeObjectRef != 0) {
            disposeNative(nativeObjectRef);
            nativeObjectRef = 0;
        }
        MethodTracer.o(73517);
    }

    /**
     * When the collector runs this, it frees the native object, unless dispose was already called,
     * in which case it does nothing.
     */
    @Override
    protected void finalize() throws Throwable {
        MethodTracer.i(73516);
        this.dispose();
        MethodTracer.o(73516);
    }

    // ---------------- API ---------------- //

    /**
     * 设置mushroomso
     *
     * @param context
     * @return 0表示初始化成功 -1表示初始化失败
     */
    public int setupMushroomSO(Context context, String soName) {
        // Each public method opens a trace with MethodTracer.i and closes it with o under the same
        // number on every return path.
        MethodTracer.i(73518);
        if (nativeObjectRef != 0) {
            // The native result is returned unchanged. The no-handle branch also returns -1, so
            // callers cannot tell it apart from a native failure.
            int nativeResult = setupMushroomSO(nativeObjectRef, context, soName);
            MethodTracer.o(73518);
            return nativeResult;
        } else {
            Log.e(Tag, "setupMushroomSO no native object");
            MethodTracer.o(73518);
            return -1;
        }
    }

    /**
     * 设置公钥
     *
     * @param publicSpores
     * @param output
     * @return
     */
    public boolean setPublicSpores(PublicSporeInfo[] publicSpores, OutputResult output) {
        MethodTracer.i(73519);
        if (nativeObjectRef != 0) {
            // When there is no handle, output is never passed on and stays as the caller left it.
            boolean nativeResult = setPublicSpores(nativeObjectRef, publicSpores, output);
            MethodTracer.o(73519);
            return nativeResult;
        } else {
            Log.e(Tag, "setPublicSpores no native object");
            MethodTracer.o(73519);
            return false;
        }
    }

    /**
     * 设置公钥是否核验过
     *
     * @param success
     * @return
     */
    public boolean setIncreasedPublicSpores(byte[] success) {
        MethodTracer.i(73520);
        if (nativeObjectRef != 0) {
            boolean nativeResult = setIncreasedPublicSpores(nativeObjectRef, success);
            MethodTracer.o(73520);
            return nativeResult;
        } else {
            Log.e(Tag, "setIncreasedPublicSpores no native object");
            MethodTracer.o(73520);
            return false;
        }
    }

    /**
     * 无效化一个公钥
     *
     * @param index
     * @param output
     * @return
     */
    public boolean invalidatePublicSpore(String index, OutputResult output) {
        MethodTracer.i(73521);
        if (nativeObjectRef != 0) {
            boolean nativeResult = invalidatePublicSpore(nativeObjectRef, index, output);
            MethodTracer.o(73521);
            return nativeResult;
        } else {
            Log.e(Tag, "invalidatePublicSpore no native object");
            MethodTracer.o(73521);
            return false;
        }
    }

    /**
     * Reports whether the native object says it holds a usable public spore; it also returns false
     * when there is no handle.
     */
    public boolean hasValidatePublicSpore() {
        MethodTracer.i(73522);
        if (nativeObjectRef != 0) {
            boolean nativeResult = hasValidatePublicSpore(nativeObjectRef);
            MethodTracer.o(73522);
            return nativeResult;
        } else {
            Log.e(Tag, "hasValidatePublicSpore no native object");
            MethodTracer.o(73522);
            return false;
        }
    }

    /**
     * 增加payload到结构体
     *
     * @param host
     * @param len
     * @param output
     * @return
     */
    public boolean increasePayload(byte[] host, int len, IncreaseInfo ii, OutputResult output) {
        MethodTracer.i(73523);
        if (nativeObjectRef != 0) {
            // len is passed separately from host and is not checked against host.length here.
            boolean nativeResult = increasePayload(nativeObjectRef, host, len, ii, output);
            MethodTracer.o(73523);
            return nativeResult;
        } else {
            Log.e(Tag, "payload no native object");
            MethodTracer.o(73523);
            return false;
        }
    }

    /**
     * 解密数据
     *
     * @param host
     * @param output
     * @return
     */
    public int reduceData(byte[] host, IncreaseInfo ii, OutputResult output) {
        MethodTracer.i(73524);
        if (nativeObjectRef != 0) {
            // The native int result is returned as is, and -1 is returned when there is no handle.
            int nativeResult = reduceData(nativeObjectRef, host, ii, output);
            MethodTracer.o(73524);
            return nativeResult;
        } else {
            Log.e(Tag, "decryptData no native object");
            MethodTracer.o(73524);
            return -1;
        }
    }

    // ---------------- native ---------------- //

    /**
     * 设置mushroomso
     *
     * @param nativeObjectRef
     * @param context
     * @return 0表示初始化成功 -1表示初始化失败
     */
    private native int setupMushroomSO(long nativeObjectRef, Context context, String soName);

    /**
     * 设置公钥
     *
     * @param nativeObjectRef
     * @param publicSpores
     * @param output
     * @return
     */
    private native boolean setPublicSpores(long nativeObjectRef, PublicSporeInfo[] publicSpores, OutputResult output);

    /**
     * 设置公钥是否核验过
     *
     * @param nativeObjectRef
     * @param success
     * @return
     */
    private native boolean setIncreasedPublicSpores(long nativeObjectRef, byte[] success);

    /**
     * 无效化一个公钥
     *
     * @param nativeObjectRef
     * @param index
     * @param output
     * @return
     */
    private native boolean invalidatePublicSpore(long nativeObjectRef, String index, OutputResult output);

    /**
     * Native side of hasValidatePublicSpore; it receives only the handle.
     */
    private native boolean hasValidatePublicSpore(long nativeObjectRef);

    /**
     * 增加payload到结构体
     *
     * @param nativeObjectRef
     * @param host
     * @param len
     * @param output
     * @return
     */
    private native boolean increasePayload(long nativeObjectRef, byte[] host, int len, IncreaseInfo ii, OutputResult output);

    /**
     * 解密数据
     *
     * @param nativeObjectRef
     * @param host
     * @param output
     * @return
     */
    private native int reduceData(long nativeObjectRef, byte[] host, IncreaseInfo ii, OutputResult output);

    /**
     * Returns the handle that the constructor stores in nativeObjectRef.
     */
    private native long createNative();

    /**
     * dispose only calls this with a nonzero handle, then clears that handle.
     */
    private native void disposeNative(long nativeObjectRef);
}
