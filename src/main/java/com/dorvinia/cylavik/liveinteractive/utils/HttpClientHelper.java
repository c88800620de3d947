/*
 * Builds one shared OkHttp client for the interactive audio code and reports connection events for
 * chosen hosts. The private constructor sets 30-second timeouts, turns off retry on connection
 * failure, installs the event listener and, when TLS setup succeeds, its own socket factory.
 * getInstance hands out the single instance created through the holder class. For each connecting
 * call, the listener checks the call's URL with matchesHosts against the list given to setHosts.
 * On a match it posts an RDS event and a log line at connect start and at connect end.
 */
package com.dorvinia.cylavik.liveinteractive.utils;

import android.text.TextUtils;

import com.zentezo.component.tekiapm.http.okhttp.TekiOkHttp;
import com.zentezo.component.tekiapm.tracer.block.MethodTracer;
import com.dorvinia.cylavik.audio.AVLog;
import com.dorvinia.cylavik.liveutilities.RDSAgentUtils;

import java.io.IOException;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.net.Proxy;
import java.net.URI;
import java.security.KeyManagementException;
import java.security.NoSuchAlgorithmException;
import java.security.SecureRandom;
import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;
import java.util.concurrent.TimeUnit;

import javax.net.ssl.SSLContext;
import javax.net.ssl.SSLSocketFactory;
import javax.net.ssl.TrustManager;
import javax.net.ssl.X509TrustManager;

import okhttp3.Call;
import okhttp3.EventListener;
import okhttp3.OkHttpClient;
import okhttp3.Protocol;

import org.json.JSONException;
import org.json.JSONObject;

import zalnera.kotlin.util.PrivacyMethodProcessor;

public class HttpClientHelper {

    /**
     * Sent as the clientType extra of each server event; it starts empty.
     */
    private String clientType = "";
    private final OkHttpClient client;
    /**
     * Built as a field initializer, so it already exists when the constructor body passes it to
     * TekiOkHttp.eventListener. Hooks other than connectStart and connectEnd only call the base
     * method between tracer marks.
     */
    private EventListener eventListener = new EventListener() {
        @Override
        public void callStart(Call call) {
            MethodTracer.i(87982);
            super.callStart(call);
            MethodTracer.o(87982);
        }

        @Override
        public void dnsStart(Call call, String domainName) {
            MethodTracer.i(87983);
            super.dnsStart(call, domainName);
            MethodTracer.o(87983);
        }

        @Override
        public void dnsEnd(Call call, String domainName, List<InetAddress> inetAddressList) {
            MethodTracer.i(87984);
            super.dnsEnd(call, domainName, inetAddressList);
            MethodTracer.o(87984);
        }

        @Override
        public void connectStart(Call call, InetSocketAddress inetSocketAddress, Proxy proxy) {
            MethodTracer.i(87985);
            super.connectStart(call, inetSocketAddress, proxy);
            // The full request URL is tested, so a call whose URL contains heartbeat is never
            // reported even if its host is listed.
            String url = call.request().url().toString();
            if (matchesHosts(url)) {
                String hostName = inetSocketAddress.getHostName();
                // The IP text comes from the resolved address of the socket being connected,
                // obtained through PrivacyMethodProcessor.getHostAddress.
                String ip = PrivacyMethodProcessor.getHostAddress(inetSocketAddress.getAddress());
                try {
                    JSONObject extras = new JSONObject();
                    extras.put("interactiveAddr", "https://" + hostName);
                    extras.put("interactiveIp", ip);
                    // httpFirstStart marks this as the start record. connectEnd posts the same
                    // event name with httpFirstEnd instead, so the two records are told apart by
                    // that key.
                    extras.put("httpFirstStart", 1);
                    extras.put("clientType", clientType);
                    RDSAgentUtils.getInstance().postRdsEvent("EVENT_AUDIO_INTERACTIVE_SERVER", extras);
                } catch (JSONException e) {
                    e.printStackTrace();
                }
                AVLog.info("HttpClientHelper", "HttpClientHelper connectStart " + hostName + ":" + ip);
            }
            MethodTracer.o(87985);
        }

        @Override
        public void connectEnd(Call call, InetSocketAddress inetSocketAddress, Proxy proxy, Protocol protocol) {
            MethodTracer.i(87986);
            super.connectEnd(call, inetSocketAddress, proxy, protocol);
            String url = call.request().url().toString();
            if (matchesHosts(url)) {
                String hostName = inetSocketAddress.getHostName();
                String ip = PrivacyMethodProcessor.getHostAddress(inetSocketAddress.getAddress());
                try {
                    JSONObject extras = new JSONObject();
                    extras.put("interactiveAddr", "https://" + hostName);
                    extras.put("interactiveIp", ip);
                    extras.put("httpFirstEnd", 1);
                    extras.put("clientType", clientType);
                    RDSAgentUtils.getInstance().postRdsEvent("EVENT_AUDIO_INTERACTIVE_SERVER", extras);
                } catch (JSONException e) {
                    e.printStackTrace();
                }
                AVLog.info("HttpClientHelper", "HttpClientHelper connectEnd " + hostName + ":" + ip);
            }
            MethodTracer.o(87986);

        }

        @Override
        public void connectFailed(Call call, InetSocketAddress inetSocketAddress, Proxy proxy, Protocol protocol, IOException ioe) {
            MethodTracer.i(87987);
            super.connectFailed(call, inetSocketAddress, proxy, protocol, ioe);
            MethodTracer.o(87987);
        }

        @Override
        public void callEnd(Call call) {
            MethodTracer.i(87988);
            super.callEnd(call);
            MethodTracer.o(87988);
        }

        @Override
        public void callFailed(Call call, IOException ioe) {
            MethodTracer.i(87989);
            super.callFailed(call, ioe);
            MethodTracer.o(87989);
        }
    };
    /**
     * Host strings given to setHosts. While this is null, matchesHosts returns false and no server
     * events are posted.
     */
    private ArrayList hosts;


    public static HttpClientHelper getInstance() {
        MethodTracer.i(88022);
        HttpClientHelper httpClientHelper = HttpClientHelperHolder.instance;
        MethodTracer.o(88022);
        return httpClientHelper;
    }

    /**
     * Returns the host part of url, or an empty string when url is empty or fails to parse. A URI
     * with no host part, such as a relative path, gives null from getHost.
     */
    public static String getUrlHost(String url) {
        MethodTracer.i(88023);
        String urlHost = "";
        if (!TextUtils.isEmpty(url)) {
            try {
                urlHost = new URI(url).getHost();
            } catch (Exception e) {
                AVLog.error("HttpClientHelper",
                        "InteractiveHttpDnsEngine getUrlHost exception = " + e.toString());
            }
        }
        MethodTracer.o(88023);
        return urlHost;
    }

    /**
     * Decides whether a call's connect events are reported: false for no host list, an empty URL
     * or a heartbeat URL, otherwise true if any listed host matches.
     */
    private boolean matchesHosts(String url) {

        MethodTracer.i(88024);
        if (hosts == null) {
            MethodTracer.o(88024);
            return false;
        }

        if (TextUtils.isEmpty(url)) {
            MethodTracer.o(88024);
            return false;
        }
        if (url.indexOf("heartbeat") != -1) {
            MethodTracer.o(88024);
            return false;
        }
        String urlHost = getUrlHost(url);
        Iterator iter = hosts.iterator();
        while (iter.hasNext()) {
            String host = (String) iter.next();
            // This is a substring test, not an equality test: a listed host passes if it contains
            // the URL host, so urlHost b.c matches the entry a.b.c.
            if (host.indexOf(urlHost) != -1) {
                MethodTracer.o(88024);
                return true;
            }
        }
        MethodTracer.o(88024);
        return false;
    }

    public OkHttpClient getClient() {
        return client;
    }

    /**
     * Keeps the caller's list object itself, so later changes to that list affect matching for the
     * calls that follow.
     */
    public void setHosts(ArrayList hosts) {
        this.hosts = hosts;
    }

    private HttpClientHelper() {
        SSLSocketFactory sslSocketFactory = null;
        X509TrustManager x509TrustManager = null;
        // TLS setup uses the trust manager from HTTPSVerifUtils. If the context lookup or init
        // throws, sslSocketFactory stays null and the check below keeps the builder's own TLS
        // settings.
        try {
            x509TrustManager = HTTPSVerifUtils.getTrustManager();
            SSLContext sslContext = SSLContext.getInstance("TLS");
            sslContext.init(null, new TrustManager[]{x509TrustManager}, new SecureRandom());
            sslSocketFactory = sslContext.getSocketFactory();
        } catch (NoSuchAlgorithmException e) {
            e.printStackTrace();
        } catch (KeyManagementException e) {
            e.printStackTrace();
        }

        // Starts from a TekiOkHttp client's builder. Retry on connection failure is off, so OkHttp
        // does not silently retry after a connectivity problem. Each of the four timeouts is 30
        // seconds, with callTimeout bounding the whole call.
        OkHttpClient.Builder builder = TekiOkHttp.newInstance().newBuilder();
        builder.retryOnConnectionFailure(false);
        builder.readTimeout(30, TimeUnit.SECONDS);
        builder.writeTimeout(30, TimeUnit.SECONDS);
        builder.connectTimeout(30, TimeUnit.SECONDS);
        builder.callTimeout(30, TimeUnit.SECONDS);
        // The builder returned here is the one used from this point on.
        builder = TekiOkHttp.eventListener(builder, eventListener);
        if (x509TrustManager != null && sslSocketFactory != null) {
            builder.sslSocketFactory(sslSocketFactory, x509TrustManager);
        }
        client = builder.build();

    }

    /**
     * Holder class: the instance is created once, when getInstance first reads this class's field.
     */
    private static abstract class HttpClientHelperHolder {
        private static final HttpClientHelper instance = new HttpClientHelper();
    }
}
