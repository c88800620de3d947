/*
 * Collects per-call OkHttp timings by storing a wall-clock start time in each start callback and
 * computing the cost in the matching end or failed callback. One instance serves one call, because
 * HttpEventFactory creates a listener per call. Connection outcomes go to
 * OnHttpListener.onConnectEnd from connectEnd or connectFailed. The whole-call summary goes to
 * onCallEnd from callEnd or callFailed, and carries the DNS, TLS and connect figures gathered so
 * far. Costs stay 0 for any phase OkHttp skips, such as DNS and connect when a pooled connection
 * is reused.
 */
package com.zentezo.component.itnet.probe.http;

import androidx.annotation.Nullable;

import com.zentezo.component.itnet.base.utils.LogUtils;
import com.zentezo.component.tekiapm.tracer.block.MethodTracer;

import java.io.IOException;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.net.Proxy;
import java.util.List;
import java.util.UUID;

import okhttp3.Call;
import okhttp3.Connection;
import okhttp3.EventListener;
import okhttp3.Handshake;
import okhttp3.Protocol;
import okhttp3.Request;
import okhttp3.Response;

import zalnera.kotlin.util.PrivacyMethodProcessor;

public class HttpEventListener extends EventListener {

    private final static String TAG = "probe.HttpEventListener";
    private OnHttpListener listener;
    /**
     * Random per-instance identifier, logged so that separate listeners can be told apart.
     */
    private String id;
    private String domain;
    private String ip;
    /**
     * The timings are boxed Long but start at 0L, so the subtractions in the end callbacks never
     * unbox null.
     */
    private Long dnsStartTime = 0L, dnsCostTime = 0L;
    private Long connStartTime = 0L, connCostTime = 0L;
    /**
     * Starts true, so a call that reuses a pooled connection, where no connect events fire, still
     * reports a successful connection with a cost of 0.
     */
    private boolean isConnSuccess = true;

    private Long secureConnStartTime = 0L, secureConnCostTime = 0L;
    /**
     * Stays false for plain HTTP, where no TLS handshake events fire.
     */
    private boolean secureConnSuccess = false;

    private Long connectionAcquireStartTime = 0L, connectionAcquireCostTime = 0L;
    private Long requestHeadersStartTime = 0L, requestHeadersCostTime = 0L;
    private Long requestBodyStartTime = 0L, requestBodyCostTime = 0L;
    private Long responseHeadersStartTime = 0L, responseHeadersCostTime = 0L;
    private Long responseBodyStartTime = 0L, responseBodyCostTime = 0L;

    private Long callStartTime = 0L, callCostTime = 0L;
    private boolean callStatus;

    public HttpEventListener(OnHttpListener listener) {
        this.listener = listener;
        this.id = UUID.randomUUID().toString();
    }

    @Override
    public void callEnd(Call call) {
        MethodTracer.i(83886);
        super.callEnd(call);
        // Cost of the entire call, measured from callStart; callStatus true marks the call as
        // completed.
        callCostTime = System.currentTimeMillis() - callStartTime;
        callStatus = true;
        if (call != null
                && null != call.request()
                && null != call.request().url()) {
            // Replaces the host name taken in connectStart with the request URL's host, so the
            // summary names the requested host rather than the socket's host name.
            domain = call.request().url().host();
        }
        if (listener != null) {
            // The nine-argument HttpEvent adds the call cost and status to the connection figures.
            listener.onCallEnd(new HttpEvent(domain, ip, dnsCostTime, secureConnCostTime, secureConnSuccess, connCostTime, isConnSuccess, callCostTime, callStatus));
        }
        LogUtils.info(TAG, "callEnd() listener=" + this + ", id=" + id);
        MethodTracer.o(83886);
    }

    @Override
    public void callFailed(Call call, IOException ioe) {
        MethodTracer.i(83887);
        super.callFailed(call, ioe);
        // Builds the same summary as callEnd but with callStatus false, and writes no log line.
        callCostTime = System.currentTimeMillis() - callStartTime;
        callStatus = false;
        if (call != null
                && null != call.request()
                && null != call.request().url()) {
            domain = call.request().url().host();
        }
        if (listener != null) {
            listener.onCallEnd(new HttpEvent(domain, ip, dnsCostTime, secureConnCostTime, secureConnSuccess, connCostTime, isConnSuccess, callCostTime, callStatus));
        }
        MethodTracer.o(83887);
    }

    @Override
    public void callStart(Call call) {
        MethodTracer.i(83868);
        super.callStart(call);
        callStartTime = System.currentTimeMillis();
        MethodTracer.o(83868);
    }

    @Override
    public void connectEnd(Call call, InetSocketAddress inetSocketAddress, Proxy proxy, @Nullable Protocol protocol) {
        MethodTracer.i(83874);
        super.connectEnd(call, inetSocketAddress, proxy, protocol);
        // Measured from the latest connectStart. If OkHttp tries another route, connectStart
        // resets the start time, so this reflects only the last attempt.
        connCostTime = System.currentTimeMillis() - connStartTime;
        isConnSuccess = true;
        if (listener != null) {
            // Reports connection details without call-level cost or status; domain and ip come
            // from connectStart.
            listener.onConnectEnd(new HttpEvent(domain, ip, dnsCostTime, secureConnCostTime, secureConnSuccess, connCostTime, isConnSuccess));
        }
        LogUtils.info(TAG, "connectEnd() listener=" + this + ", id=" + id);
        MethodTracer.o(83874);
    }

    @Override
    public void connectFailed(Call call, InetSocketAddress inetSocketAddress, Proxy proxy, @Nullable Protocol protocol, IOException ioe) {
        MethodTracer.i(83875);
        super.connectFailed(call, inetSocketAddress, proxy, protocol, ioe);
        // Each failed route attempt sends its own onConnectEnd with isConnSuccess false; a later
        // successful attempt sets the flag back to true.
        connCostTime = System.currentTimeMillis() - connStartTime;
        isConnSuccess = false;
        if (listener != null) {
            listener.onConnectEnd(new HttpEvent(domain, ip, dnsCostTime, secureConnCostTime, secureConnSuccess, connCostTime, isConnSuccess));
        }
        MethodTracer.o(83875);
    }

    @Override
    public void connectStart(Call call, InetSocketAddress inetSocketAddress, Proxy proxy) {
        MethodTracer.i(83871);
        super.connectStart(call, inetSocketAddress, proxy);
        connStartTime = System.currentTimeMillis();
        // domain and ip are overwritten on every attempt, so they describe the last route tried;
        // ip keeps its earlier value when the socket address has no resolved address.
        domain = inetSocketAddress.getHostName();
        if (inetSocketAddress.getAddress() != null) {
            ip = PrivacyMethodProcessor.getHostAddress(inetSocketAddress.getAddress());
        }
        MethodTracer.o(83871);
    }

    @Override
    public void connectionAcquired(Call call, Connection connection) {
        MethodTracer.i(83876);
        super.connectionAcquired(call, connection);
        connectionAcquireStartTime = System.currentTimeMillis();
        MethodTracer.o(83876);
    }

    @Override
    public void connectionReleased(Call call, Connection connection) {
        MethodTracer.i(83877);
        super.connectionReleased(call, connection);
        // Spans the time from connectionAcquired to connectionReleased, so it covers the whole use
        // of the connection by this call, not the wait to obtain it.
        connectionAcquireCostTime = System.currentTimeMillis() - connectionAcquireStartTime;
        MethodTracer.o(83877);
    }

    @Override
    public void dnsEnd(Call call, String domainName, List<InetAddress> inetAddressList) {
        MethodTracer.i(83870);
        super.dnsEnd(call, domainName, inetAddressList);
        // Stays 0 when OkHttp skips DNS, for example when a pooled connection is reused.
        dnsCostTime = System.currentTimeMillis() - dnsStartTime;
        MethodTracer.o(83870);
    }

    @Override
    public void dnsStart(Call call, String domainName) {
        MethodTracer.i(83869);
        super.dnsStart(call, domainName);
        dnsStartTime = System.currentTimeMillis();
        MethodTracer.o(83869);
    }

    @Override
    public void requestBodyEnd(Call call, long byteCount) {
        MethodTracer.i(83881);
        super.requestBodyEnd(call, byteCount);
        // Each request and response phase cost is the gap between that phase's own start and end
        // callbacks, with the same pattern repeated below.
        requestBodyCostTime = System.currentTimeMillis() - requestBodyStartTime;
        MethodTracer.o(83881);
    }

    @Override
    public void requestBodyStart(Call call) {
        MethodTracer.i(83880);
        super.requestBodyStart(call);
        requestBodyStartTime = System.currentTimeMillis();
        MethodTracer.o(83880);
    }

    @Override
    public void requestHeadersEnd(Call call, Request request) {
        MethodTracer.i(83879);
        super.requestHeadersEnd(call, request);
        requestHeadersCostTime = System.currentTimeMillis() - requestHeadersStartTime;
        MethodTracer.o(83879);
    }

    @Override
    public void requestHeadersStart(Call call) {
        MethodTracer.i(83878);
        super.requestHeadersStart(call);
        requestHeadersStartTime = System.currentTimeMillis();
        MethodTracer.o(83878);
    }

    @Override
    public void responseBodyEnd(Call call, long byteCount) {
        MethodTracer.i(83885);
        super.responseBodyEnd(call, byteCount);
        responseBodyCostTime = System.currentTimeMillis() - responseBodyStartTime;
        MethodTracer.o(83885);
    }

    @Override
    public void responseBodyStart(Call call) {
        MethodTracer.i(83884);
        super.responseBodyStart(call);
        responseBodyStartTime = System.currentTimeMillis();
        MethodTracer.o(83884);
    }

    @Override
    public void responseHeadersEnd(Call call, Response response) {
        MethodTracer.i(83883);
        super.responseHeadersEnd(call, response);
        responseHeadersCostTime = System.currentTimeMillis() - responseHeadersStartTime;
        MethodTracer.o(83883);
    }

    @Override
    public void responseHeadersStart(Call call) {
        MethodTracer.i(83882);
        super.responseHeadersStart(call);
        responseHeadersStartTime = System.currentTimeMillis();
        MethodTracer.o(83882);
    }

    @Override
    public void secureConnectEnd(Call call, @Nullable Handshake handshake) {
        MethodTracer.i(83873);
        super.secureConnectEnd(call, handshake);
        secureConnCostTime = System.currentTimeMillis() - secureConnStartTime;
        // Success means OkHttp supplied a handshake; a null handshake counts as failure.
        secureConnSuccess = null == handshake ? false : true;
        MethodTracer.o(83873);
    }

    @Override
    public void secureConnectStart(Call call) {
        MethodTracer.i(83872);
        super.secureConnectStart(call);
        secureConnStartTime = System.currentTimeMillis();
        MethodTracer.o(83872);
    }
}
