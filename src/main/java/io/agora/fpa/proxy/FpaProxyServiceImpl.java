/*
 * Java side of the native proxy service bridge. Class initialization loads two native libraries
 * once, the constructor creates the native service, and each synchronized instance method forwards
 * to a native call, so calls on one instance run one at a time. start passes a weak reference to
 * this object, which native code hands back to handleOnProxyEvent, so events reach the current
 * listener without the reference keeping the service reachable. stop shuts the native service
 * down, removes the listener and resets mNativePtr to 0.
 */
package io.agora.fpa.proxy;

import com.zentezo.component.tekiapm.tracer.block.MethodTracer;
import android.text.TextUtils;
import android.util.Log;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.zentezo.component.tekiapm.tracer.block.BlockTracer;

import io.agora.fpa.proxy.annotations.AccessedByNative;
import io.agora.fpa.proxy.annotations.CalledByNative;

import java.lang.ref.WeakReference;

class FpaProxyServiceImpl {

    private static final String TAG = "FpaProxyServiceImpl";

    @AccessedByNative
    private long mNativePtr = 0;

    private IFpaServiceListener mListener = null;

    private native int nativeSetup();
    private native int nativeServiceStart(WeakReference<FpaProxyServiceImpl> weakRef, FpaProxyServiceConfig config);
    private native int nativeStop();
    private native int nativeSetParameters(String param);
    private native int nativeGetHttpProxyPort();
    private native int nativeGetTransparentProxyPort(int chainId, String srcAddr, int port, boolean enableFallback);
    private native FpaProxyServiceDiagnosisInfo nativeGetDiagnosisInfo();
    private static native String nativeGetSDKBuildInfo();
    private static native String nativeGetSDKVersion();
    private native int nativeSetOrUpdateHttpProxyChainConfig(FpaHttpProxyChainConfig config);

    @CalledByNative
    private static void handleOnProxyEvent(WeakReference<FpaProxyServiceImpl> weakRef,
            int eventCode,
            @Nullable FpaProxyConnectionInfo connInfo,
            int extraData) {

        MethodTracer.i(39419);
        // Events that arrive after the service has been collected, or while no listener is set,
        // are dropped; connInfo may be null and is forwarded as is.
        if(weakRef != null && weakRef.get() != null) {
            FpaProxyServiceImpl service = weakRef.get();
            IFpaServiceListener listener = service.mListener;
            if(listener != null) {
                listener.onProxyEvent(eventCode, connInfo, extraData);
            }
        }
        MethodTracer.o(39419);
    }

    private static boolean libLoaded = false;
    private static void loadSharedLibrary() {
        MethodTracer.i(39409);
        // The class lock and the libLoaded flag make loading happen at most once. If loadLibrary
        // throws, the flag stays false and the error propagates; coming from the static
        // initializer, it fails class initialization, so later uses of the class throw
        // NoClassDefFoundError.
        synchronized (FpaProxyServiceImpl.class) {
            try {
                if (!FpaProxyServiceImpl.libLoaded) {
                    System.loadLibrary("agora_fpa_service");
                    System.loadLibrary("agora_fpa_sdk");
                    FpaProxyServiceImpl.libLoaded = true;
                }
            } catch (Throwable e) {
                MethodTracer.o(39409);
                throw e;
            }
        }
        MethodTracer.o(39409);
    }

    static {
        FpaProxyServiceImpl.loadSharedLibrary();
    }

    FpaProxyServiceImpl() {
        // A negative setup result is only logged; the constructor still completes.
        if(nativeSetup() < 0) {
            Log.e("FpaProxyServiceImpl", "Create native service instance failed");
        }
    }

    synchronized void setListener(IFpaServiceListener listener) {
        this.mListener = listener;
    }

    static String getSdkBuildInfo() {
        MethodTracer.i(39417);
        String result = nativeGetSDKBuildInfo();
        MethodTracer.o(39417);
        return result;
    }

    static String getSdkVersion() {
        MethodTracer.i(39418);
        String result = nativeGetSDKVersion();
        MethodTracer.o(39418);
        return result;
    }

    synchronized int setOrUpdateHttpProxyChainConfig(@NonNull FpaHttpProxyChainConfig config) {
        MethodTracer.i(39412);
        int code = -1;
        // A null config, or one without chains, returns -1 without calling native code; configs
        // from the builder always have a non-null array, so only the empty case applies to them.
        if(null != config && config.chainArray.length > 0) {
            code = nativeSetOrUpdateHttpProxyChainConfig(config);
            MethodTracer.o(39412);
            return code;
        }
        MethodTracer.o(39412);
        return code;
    }

    synchronized int setParameters(String args) {
        MethodTracer.i(39413);
        int result = -1;
        if(this.mNativePtr == 0) {
            MethodTracer.o(39413);
            return result;
        }

        result = nativeSetParameters(args);
        MethodTracer.o(39413);
        return result;
    }

    synchronized int getHttpProxyPort() {
        MethodTracer.i(39414);
        int port = nativeGetHttpProxyPort();
        MethodTracer.o(39414);
        return port;
    }

    synchronized int getTransparentProxyPort(int chainId, String srcAddr, int port, boolean enableFallback) {
        MethodTracer.i(39415);
        int transparent_proxy_port = nativeGetTransparentProxyPort(chainId, srcAddr, port, enableFallback);
        MethodTracer.o(39415);
        return transparent_proxy_port;
    }

    synchronized FpaProxyServiceDiagnosisInfo getDiagnosisInfo() {
        MethodTracer.i(39416);
        FpaProxyServiceDiagnosisInfo info = nativeGetDiagnosisInfo();
        MethodTracer.o(39416);
        return info;
    }

    synchronized int start(FpaProxyServiceConfig config) throws Exception {
        MethodTracer.i(39411);
        // A null config, an empty appId or token, and a negative native result each throw
        // RuntimeException; only a non-negative result is returned.
        if(null == config) {
            RuntimeException e = new RuntimeException("must have a config instance");
            MethodTracer.o(39411);
            throw e;
        }
        if(TextUtils.isEmpty(config.appId) || TextUtils.isEmpty(config.token)) {
            RuntimeException e = new RuntimeException("appId and token not empty");
            MethodTracer.o(39411);
            throw e;
        }
        // This weak reference is what native code later passes to handleOnProxyEvent.
        int ret = nativeServiceStart(new WeakReference<>(this), config);
        if(ret < 0) {
            RuntimeException e = new RuntimeException("start service failed");
            MethodTracer.o(39411);
            throw e;
        }
        MethodTracer.o(39411);
        return ret;
    }

    synchronized void stop() {
        MethodTracer.i(39410);
        nativeStop();
        // The listener is cleared after nativeStop, so events delivered later find no listener;
        // calling the synchronized setListener here works because the lock is reentrant.
        setListener(null);
        this.mNativePtr = 0;
        MethodTracer.o(39410);
    }
}
