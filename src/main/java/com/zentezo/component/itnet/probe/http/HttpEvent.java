package com.zentezo.component.itnet.probe.http;

/**
 * Timing of one probe call as {@link HttpEventListener} measured it (milliseconds): DNS, TLS and
 * connect cost with their success, and, once the call ends, the whole call's cost and status.
 */
public class HttpEvent {
    public final String domain;
    public final String ip;
    public final long dns_cost;
    public final long ssl_cost;
    public final boolean sslStatus;
    public final long conn_cost;
    public final boolean connStatus;
    public final long call_cost;
    public final boolean callStatus;

    /** At connect end: the call has not finished, so it has no cost or status yet. */
    public HttpEvent(String domain, String ip, long dnsCost, long sslCost, boolean sslStatus,
                     long connCost, boolean connStatus) {
        this(domain, ip, dnsCost, sslCost, sslStatus, connCost, connStatus, 0L, false);
    }

    public HttpEvent(String domain, String ip, long dnsCost, long sslCost, boolean sslStatus,
                     long connCost, boolean connStatus, long callCost, boolean callStatus) {
        this.domain = domain;
        this.ip = ip;
        this.dns_cost = dnsCost;
        this.ssl_cost = sslCost;
        this.sslStatus = sslStatus;
        this.conn_cost = connCost;
        this.connStatus = connStatus;
        this.call_cost = callCost;
        this.callStatus = callStatus;
    }
}
