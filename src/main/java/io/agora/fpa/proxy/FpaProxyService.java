package io.agora.fpa.proxy;

import androidx.annotation.NonNull;

import com.zentezo.component.tekiapm.tracer.block.BlockTracer;

/**
 * @discription Fpa proxy service interface that public for app
 */
public final class FpaProxyService {

    /**
     * Loopback address for connecting to the local proxy ports this service returns.
     */
    public static final String LOCAL_HOST = "127.0.0.1";

    private FpaProxyService() {}

    private final FpaProxyServiceImpl impl = new FpaProxyServiceImpl();

    /**
     * The holder class already makes creation lazy and thread-safe. The synchronized only
     * serialises callers. The first call loads the native libraries.
     */
    public static synchronized FpaProxyService getInstance() {
        return FpaProxyService.sInstanceHolder.sInstance;
    }

    public static String getSdkBuildInfo() {
        BlockTracer.begin(39161);
        String info = FpaProxyServiceImpl.getSdkBuildInfo();
        BlockTracer.end(39161);
        return info;
    }

    public static String getSdkVersion() {
        BlockTracer.begin(39163);
        String info = FpaProxyServiceImpl.getSdkVersion();
        BlockTracer.end(39163);
        return info;
    }

    public FpaProxyServiceDiagnosisInfo getDiagnosisInfo() {
        BlockTracer.begin(39160);
        FpaProxyServiceDiagnosisInfo info = this.impl.getDiagnosisInfo();
        BlockTracer.end(39160);
        return info;
    }

    public int getHttpProxyPort() {
        BlockTracer.begin(39158);
        int port = this.impl.getHttpProxyPort();
        BlockTracer.end(39158);
        return port;
    }

    public int getTransparentProxyPort(FpaChainInfo info) {
        BlockTracer.begin(39159);
        // A null chain returns a fixed error code without calling native code.
        if(null == info) {
            BlockTracer.end(39159);
            return -10009;
        }
        int result = this.impl.getTransparentProxyPort(info.chainId, info.address, info.port, info.enableFallback);
        BlockTracer.end(39159);
        return result;
    }

    public void setListener(IFpaServiceListener listener) {
        BlockTracer.begin(39153);
        this.impl.setListener(listener);
        BlockTracer.end(39153);
    }

    public int setOrUpdateHttpProxyChainConfig(@NonNull FpaHttpProxyChainConfig config) {
        BlockTracer.begin(39156);
        int result = this.impl.setOrUpdateHttpProxyChainConfig(config);
        BlockTracer.end(39156);
        return result;
    }

    public int setParameters(String args) {
        BlockTracer.begin(39157);
        int result = this.impl.setParameters(args);
        BlockTracer.end(39157);
        return result;
    }

    public int start(@NonNull FpaProxyServiceConfig config) throws Exception {
        BlockTracer.begin(39155);
        int result;
        try {
            result = this.impl.start(config);
        } catch (Exception e) {
            BlockTracer.end(39155);
            throw e;
        }
        BlockTracer.end(39155);
        return result;
    }

    public void stop() {
        BlockTracer.begin(39154);
        this.impl.stop();
        BlockTracer.end(39154);
    }


    private static final class sInstanceHolder {
        /**
         * Creating this instance builds the impl. That loads the native libraries and runs
         * nativeSetup.
         */
        static final FpaProxyService sInstance = new FpaProxyService();
    }
}
