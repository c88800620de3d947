/*
 * Immutable description of one proxy connection, created only through its private constructor,
 * which carries the native-call marker, and rendered for logs by toString.
 */
package io.agora.fpa.proxy;

import com.zentezo.component.tekiapm.tracer.block.MethodTracer;
import com.zentezo.component.tekiapm.tracer.block.BlockTracer;

import io.agora.fpa.proxy.annotations.CalledByNative;

/**
 * @discription Current proxy connection info
 */
public final class FpaProxyConnectionInfo {
    public final String proxy_type;
    public final String connection_id;
    public final String dst_ip_or_domain;
    public final int dest_port;
    public final int local_port;

    /**
     * The parameter order differs from the field order: destination first, then type, id and the
     * two ports; it must stay aligned with the native caller's signature.
     */
    @CalledByNative
    private FpaProxyConnectionInfo(
            String dstIpOrDomain, String proxyType, String connectionId, int destPort, int localPort) {
        this.dst_ip_or_domain = dstIpOrDomain;
        this.proxy_type = proxyType;
        this.connection_id = connectionId;
        this.dest_port = destPort;
        this.local_port = localPort;
    }

    @Override
    public String toString() {
        MethodTracer.i(39021);
        // Output looks like FpaProxyConnectionInfo@1b6d3586 {domain='x', type='y', id='z',
        // port_dest=443, port_local=8080}, with the hash code shown in hex.
        String sb = "FpaProxyConnectionInfo@" + Integer.toHexString(this.hashCode()) +
                " {" +
                "domain='" + this.dst_ip_or_domain + '\'' +
                ", type='" + this.proxy_type + '\'' +
                ", id='" + this.connection_id + '\'' +
                ", port_dest=" + this.dest_port +
                ", port_local=" + this.local_port +
                '}';
        MethodTracer.o(39021);
        return sb;
    }
}
