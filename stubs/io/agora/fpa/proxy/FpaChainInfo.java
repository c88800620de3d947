/*
 * Stand-in for the Agora FPA SDK's chain entry (io.agora.fpa.proxy, not served): the fields the
 * app's FpaHttpProxyChainConfig and FpaProxyService read, set by the one constructor they call.
 */
package io.agora.fpa.proxy;

public final class FpaChainInfo {
    public final int chainId;
    public final String address;
    public final int port;
    public final boolean enableFallback;

    public FpaChainInfo(int chainId, String address, int port, boolean enableFallback) {
        this.chainId = chainId;
        this.address = address;
        this.port = port;
        this.enableFallback = enableFallback;
    }
}
