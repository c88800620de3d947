/*
 * Public entry point to the proxy service: a single lazily created instance wraps one
 * FpaProxyServiceImpl and forwards each call to it, adding tracer entry and exit marks around each
 * call. The static methods reach the native build and version info without creating the instance.
 * Creating the instance constructs the impl, whose class initialization loads the native libraries
 * and whose constructor sets up the native service. start validates its config and throws on
 * failure, while stop shuts the native side down and drops the listener.
 */
package io.agora.fpa.proxy;

import com.zentezo.component.tekiapm.tracer.block.MethodTracer;
import androidx.annotation.NonNull;

import com.zentezo.component.tekiapm.tracer.block.BlockTracer;

/**
 * @discription Fpa proxy service interface that public for app
 */
public final class FpaProxyService {

    public static final String LOCAL_HOST = "127.0.0.1";

    private FpaProxyService() {}

    private final FpaProxyServiceImpl impl = new FpaProxyServiceImpl();

    /**
     * The holder class is initialized on the first call, so the instance and its native setup are
     * created lazily and only once.
     */
    public static synchronized FpaProxyService getInstance() {
        return FpaProxyService.sInstanceHolder.sInstance;
    }

    public static String getSdkBuildInfo() {
        MethodTracer.i(39161);
        String info = FpaProxyServiceImpl.getSdkBuildInfo();
        MethodTracer.o(39161);
        return info;
    }

    public static String getSdkVersion() {
        MethodTracer.i(39163);
        String info = FpaProxyServiceImpl.getSdkVersion();
        MethodTracer.o(39163);
        return info;
    }

    public FpaProxyServiceDiagnosisInfo getDiagnosisInfo() {
        MethodTracer.i(39160);
        FpaProxyServiceDiagnosisInfo info = this.impl.getDiagnosisInfo();
        MethodTracer.o(39160);
        return info;
    }

    public int getHttpProxyPort() {
        MethodTracer.i(39158);
        int port = this.impl.getHttpProxyPort();
        MethodTracer.o(39158);
        return port;
    }

    public int getTransparentProxyPort(FpaChainInfo info) {
        MethodTracer.i(39159);
        if(null == info) {
            MethodTracer.o(39159);
            // A null chain returns a fixed negative code without reaching native code; otherwise
            // the chain's four fields are passed individually.
            return -10009;
        }
        int result = this.impl.getTransparentProxyPort(info.chainId, info.address, info.port, info.enableFallback);
        MethodTracer.o(39159);
        return result;
    }

    public void setListener(IFpaServiceListener listener) {
        MethodTracer.i(39153);
        this.impl.setListener(listener);
        MethodTracer.o(39153);
    }

    public int setOrUpdateHttpProxyChainConfig(@NonNull FpaHttpProxyChainConfig config) {
        MethodTracer.i(39156);
        int result = this.impl.setOrUpdateHttpProxyChainConfig(config);
        MethodTracer.o(39156);
        return result;
    }

    public int setParameters(String args) {
        MethodTracer.i(39157);
        int result = this.impl.setParameters(args);
        MethodTracer.o(39157);
        return result;
    }

    public int start(@NonNull FpaProxyServiceConfig config) throws Exception {
        MethodTracer.i(39155);
        int result;
        // The catch only records the tracer exit before rethrowing, so failures from impl.start
        // reach the caller unchanged.
        try {
            result = this.impl.start(config);
        } catch (Exception e) {
            MethodTracer.o(39155);
            throw e;
        }
        MethodTracer.o(39155);
        return result;
    }

    public void stop() {
        MethodTracer.i(39154);
        this.impl.stop();
        MethodTracer.o(39154);
    }


    private static final class sInstanceHolder {
        static final FpaProxyService sInstance = new FpaProxyService();
    }
}
