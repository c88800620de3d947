/*
 * Immutable chain configuration handed to the proxy service. The Builder collects chain entries in
 * insertion order, together with a fallback flag that defaults to true. build copies them into a
 * fixed array, and the fields that carry the native-access marker expose that array and flag.
 */
package io.agora.fpa.proxy;

import com.zentezo.component.tekiapm.tracer.block.MethodTracer;
import com.zentezo.component.tekiapm.tracer.block.BlockTracer;

import io.agora.fpa.proxy.annotations.AccessedByNative;

import java.util.ArrayList;
import java.util.List;

/**
 * @discription Fpa http proxy chain config
 */
public final class FpaHttpProxyChainConfig {

    @AccessedByNative
    public final FpaChainInfo[] chainArray;
    @AccessedByNative
    public final boolean fallback_when_no_chain_available;

    private FpaHttpProxyChainConfig(List<FpaChainInfo> infoList, boolean fallbackWhenNoChainAvailable) {
        this.fallback_when_no_chain_available = fallbackWhenNoChainAvailable;
        // A null or empty list yields a zero-length array, so chainArray is never null; copying
        // into a new array keeps later builder additions out of a config that is already built.
        if(infoList != null && !infoList.isEmpty()) {
            int size = infoList.size();
            this.chainArray = new FpaChainInfo[size];
            for(int i = 0; i < size; i++) {
                this.chainArray[i] = infoList.get(i);
            }
        } else {
            this.chainArray = new FpaChainInfo[0];
        }
    }

    public static final class Builder {

        /**
         * The initial capacity is not a limit; any number of entries can be added, and duplicates
         * are kept.
         */
        private final List<FpaChainInfo> _infoList = new ArrayList<>(8);
        private boolean _fallback = true;

        public Builder fallbackWhenNoChainAvailable(boolean fallback) {
            this._fallback = fallback;
            return this;
        }

        public Builder addChainInfo(int chainId, String address, int port, boolean enableFallback) {
            MethodTracer.i(38983);
            this._infoList.add(new FpaChainInfo(chainId, address, port, enableFallback));
            MethodTracer.o(38983);
            return this;
        }

        public FpaHttpProxyChainConfig build() {
            MethodTracer.i(38984);
            FpaHttpProxyChainConfig config = new FpaHttpProxyChainConfig(this._infoList, this._fallback);
            MethodTracer.o(38984);
            return config;
        }
    }

}
