/*
 * Resolves the IPs for a stream URL through an HTTP DNS service and turns them into direct-to-IP
 * URLs for a listener. requestBestIp checks its inputs, stores a fresh DnsRequestState in
 * currentRequest, posts a start event, cancels any earlier call and sends a GET with WS_ headers
 * to the service on the shared HttpClientHelper client. The reply is split into lines, each valid
 * IPv4 line is kept, and buildUrlList fills the URL template once per IP. Each outcome posts an
 * RDS event and, unless stopHttpDns has set stopped, reports a URL list (empty on failure) through
 * PrivacyMethodProcessor.onHttpDnsResult.
 */
package com.dorvinia.cylavik.liveinteractive.utils;

import android.text.TextUtils;

import com.zentezo.component.tekiapm.tracer.block.MethodTracer;
import com.dorvinia.cylavik.audio.AVLog;
import com.dorvinia.cylavik.liveutilities.RDSAgentUtils;

import java.io.IOException;
import java.net.URI;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.concurrent.ConcurrentHashMap;

import okhttp3.Call;
import okhttp3.Callback;
import okhttp3.Request;
import okhttp3.Response;

import org.json.JSONException;
import org.json.JSONObject;

import zalnera.kotlin.util.PrivacyMethodProcessor;

public class HttpDnsEngine {

    /**
     * Matches a dotted IPv4 address whose four octets are each 0 to 255, with no digit or dot
     * right beside it. Because matches() tests the whole trimmed line, a line is kept only if it
     * is just the address; an octet of 256 or a fifth group fails.
     */
    private final String ipPattern = "((?<=[^\\.0-9])|^)(?:(?:25[0-5]|2[0-4][0-9]|[01]?[0-9][0-9]?)\\.){3}(?:25[0-5]|2[0-4][0-9]|[01]?[0-9][0-9]?)((?=[^\\.0-9])|$)";
    /**
     * The call in flight; a new request or stopHttpDns cancels it.
     */
    private Call currentCall;
    /**
     * State of the latest request, read by buildUrlForIp. It stays null until requestBestIp passes
     * its input checks, so buildUrlForIp must not run before that.
     */
    private DnsRequestState currentRequest;
    private String lastUrl = "";
    /**
     * Set by stopHttpDns and cleared at the start of each accepted request. While it is true,
     * callbacks skip the listener but still post their events.
     */
    private boolean stopped = false;
    private final ConcurrentHashMap cache = new ConcurrentHashMap();

    public static HttpDnsEngine getInstance() {
        MethodTracer.i(88095);
        HttpDnsEngine httpDnsEngine = HttpDnsEngineHolder.instance;
        MethodTracer.o(88095);
        return httpDnsEngine;
    }

    public interface IHttpDnsListen {
        void onHttpDnsResult(String str, ArrayList<String> arrayList);
    }

    /**
     * Per-request data: the service address, request headers, the IPs parsed from the reply, the
     * template and the original host. index points at the IP that buildUrl fills in next.
     */
    private class DnsRequestState {
        String dnsHost;
        Map params;
        List ips;
        int index = 0;
        String urlTemplate;
        String host;

        private DnsRequestState() {
        }
    }

    private HttpDnsEngine() {
    }

    /**
     * Fills the template with the IP at state.index and with the scheme, path and query of
     * urlInfo. It returns the filled string only when both @[ip] and @[host] were replaced with a
     * non-empty IP. It returns null when there are no IPs, on a parse error or when index is past
     * the list. An empty template is returned as is.
     */
    private String buildUrl(DnsRequestState dnsRequestState, String urlInfo, String ip) {
        MethodTracer.i(88099);
        String urlTemplate = dnsRequestState.urlTemplate;
        if (!TextUtils.isEmpty(urlTemplate)) {
            try {
                if (dnsRequestState.ips.size() != 0) {
                    boolean isReplaceIp = false;
                    boolean isReplaced = false;
                    String ip1 = (String) dnsRequestState.ips.get(dnsRequestState.index);
                    URI urlInfoUri = new URI(urlInfo);
                    if (urlTemplate.contains("@[scheme]")) {
                        urlTemplate = urlTemplate.replace("@[scheme]", urlInfoUri.getScheme() == null ? "" : urlInfoUri.getScheme());
                    }
                    if (urlTemplate.contains("@[ip]") && !TextUtils.isEmpty(ip1)) {
                        urlTemplate = urlTemplate.replace("@[ip]", ip1);
                        isReplaceIp = true;
                    }
                    if (urlTemplate.contains("@[host]")) {
                        urlTemplate = urlTemplate.replace("@[host]", dnsRequestState.host);
                        // the url is only usable when both ip and host were filled in
                        isReplaced = isReplaceIp;
                    }
                    if (urlTemplate.contains("@[path]")) {
                        urlTemplate = urlTemplate.replace("@[path]", urlInfoUri.getPath() == null ? "" : urlInfoUri.getPath());
                    }
                    if (urlTemplate.contains("@[query]")) {
                        urlTemplate = urlTemplate.replace("@[query]", urlInfoUri.getQuery() == null ? "" : urlInfoUri.getQuery());
                    }
                    if (isReplaced) {
                        MethodTracer.o(88099);
                        return urlTemplate;
                    }
                    MethodTracer.o(88099);
                    return null;
                }
                MethodTracer.o(88099);
                return null;
            } catch (Exception e) {
                MethodTracer.o(88099);
                return null;
            }
        }
        MethodTracer.o(88099);
        return urlTemplate;
    }

    /**
     * Builds one URL per parsed IP, in reply order, advancing index after each so that buildUrl
     * reads the next IP. A slot whose URL comes back empty gets the unchanged second argument
     * instead, so the list has as many entries as ips; three IPs give three URLs. index is not
     * reset here, so each state is meant for one call.
     */
    private ArrayList buildUrlList(DnsRequestState dnsRequestState, String urlTemplate) {
        MethodTracer.i(88098);
        ArrayList urlList = new ArrayList();
        for (int i = 0; i < dnsRequestState.ips.size(); i++) {
            String url = buildUrl(dnsRequestState, urlTemplate, null);
            if (TextUtils.isEmpty(url)) {
                url = urlTemplate;
            }
            urlList.add(url);
            dnsRequestState.index++;
            AVLog.info("HttpDnsEngine", "parseUrlList realUrlInfo=" + url);
        }
        MethodTracer.o(88098);
        return urlList;
    }

    /**
     * Same as HttpClientHelper.getUrlHost except that parse errors are logged at info level. An
     * empty or null result means there is no usable host.
     */
    public String getUrlHost(String url) {
        MethodTracer.i(88101);
        String host = "";
        if (!TextUtils.isEmpty(url)) {
            try {
                host = new URI(url).getHost();
            } catch (Exception e) {
                AVLog.info("HttpDnsEngine", "getUrlHost exception=" + e.toString());
            }
        }
        MethodTracer.o(88101);
        return host;
    }

    /**
     * Like buildUrl, but the IP comes in as an argument and the template and host come from
     * currentRequest. Returns null for a null ip, a parse error, or a template where @[ip] and
     * @[host] were not both replaced. An empty template is returned as is.
     */
    public String buildUrlForIp(String ip, String urlInfo) {
        MethodTracer.i(88100);
        String urlTemplate = currentRequest.urlTemplate;
        if (!TextUtils.isEmpty(urlTemplate)) {
            if (ip == null) {
                MethodTracer.o(88100);
                return null;
            }
            try {
                boolean isReplaceIp = false;
                boolean isReplace = false;
                URI urlInfoUri = new URI(urlInfo);
                if (urlTemplate.contains("@[scheme]")) {
                    urlTemplate = urlTemplate.replace("@[scheme]", urlInfoUri.getScheme() == null ? "" : urlInfoUri.getScheme());
                }
                if (urlTemplate.contains("@[ip]") && !TextUtils.isEmpty(ip)) {
                    urlTemplate = urlTemplate.replace("@[ip]", ip);
                    isReplaceIp = true;
                }
                if (urlTemplate.contains("@[host]")) {
                    urlTemplate = urlTemplate.replace("@[host]", currentRequest.host);

                    isReplace = isReplaceIp;

                }
                if (urlTemplate.contains("@[path]")) {
                    urlTemplate = urlTemplate.replace("@[path]", urlInfoUri.getPath() == null ? "" : urlInfoUri.getPath());
                }
                if (urlTemplate.contains("@[query]")) {
                    urlTemplate = urlTemplate.replace("@[query]", urlInfoUri.getQuery() == null ? "" : urlInfoUri.getQuery());
                }
                if (!isReplace) {
                    MethodTracer.o(88100);
                    return null;
                }
            } catch (Exception e) {
                MethodTracer.o(88100);
                return null;
            }
        }
        MethodTracer.o(88100);
        return urlTemplate;
    }

    /**
     * Starts a lookup at dnsHost, which is used as the full GET URL, for the host of urlInfo. It
     * returns at once, and the listener hears the result later on an OkHttp callback; when an
     * input is empty, the listener is told before this method returns.
     */
    public void requestBestIp(String dnsHost, String urlInfo, IHttpDnsListen listener) {
        final String baseUrl = urlInfo;
        MethodTracer.i(88096);
        AVLog.info("HttpDnsEngine", "requestIpUrl dnsHost=" + dnsHost + " url=" + baseUrl);
        // An empty service address, or a URL without a host, reports an empty list right away,
        // without posting an event or touching the current state.
        if (TextUtils.isEmpty(dnsHost)) {
            if (listener != null) {
                PrivacyMethodProcessor.onHttpDnsResult(listener, baseUrl, new ArrayList());
            }
            MethodTracer.o(88096);
            return;
        }
        String host = getUrlHost(baseUrl);
        if (TextUtils.isEmpty(host)) {
            if (listener != null) {
                PrivacyMethodProcessor.onHttpDnsResult(listener, baseUrl, new ArrayList());
            }
            MethodTracer.o(88096);
            return;
        }
        // Accepting a new request clears an earlier stop, so this request's results reach its
        // listener.
        stopped = false;
        currentRequest = new DnsRequestState();
        currentRequest.index = 0;
        currentRequest.ips = new ArrayList();
        currentRequest.params = new HashMap();
        // Headers sent to the DNS service; WS_URL carries the host under an rtmp scheme.
        currentRequest.params.put("WS_URL_TYPE", "1");
        currentRequest.params.put("WS_RETIP_NUM", "3");
        currentRequest.urlTemplate = "@[scheme]://@[ip]@[path]?wsHost=@[host]&wsiphost=ipdbm";
        currentRequest.dnsHost = dnsHost;
        currentRequest.host = host;
        currentRequest.params.put("WS_URL", "rtmp://" + currentRequest.host + "/");
        // Captured for the callbacks, so IPs land in this request's state even if a later request
        // replaces currentRequest.
        final DnsRequestState requestState = currentRequest;
        lastUrl = baseUrl;
        try {
            JSONObject extras = new JSONObject();
            extras.put("firstJoinEvent", 1);
            extras.put("cdnFirm", dnsHost);
            extras.put("baseUrlInfo", lastUrl);
            RDSAgentUtils.getInstance().postRdsEvent("EVENT_AUDIO_INTERACTIVE_DNS", extras);
        } catch (JSONException e) {
            e.printStackTrace();
        }
        // Start of timing: each result event reports the milliseconds elapsed since this point as
        // timeoutMs.
        final long startTime = System.currentTimeMillis();

        Request.Builder request = new Request.Builder().url(dnsHost).get();
        if (currentRequest.params != null && currentRequest.params.size() > 0) {
            for (String key : (Set<String>) currentRequest.params.keySet()) {
                request.addHeader(key, (String) currentRequest.params.get(key));
            }
        }
        // Only one lookup is kept in flight. An earlier call is cancelled before the new one is
        // made, and its callback then takes the failure path.
        if (currentCall != null) {
            currentCall.cancel();
            currentCall = null;
        }
        currentCall = HttpClientHelper.getInstance().getClient().newCall(request.build());

        try {
            currentCall.enqueue(new Callback() {
                @Override
                public void onFailure(Call call, IOException e) {
                    MethodTracer.i(88064);
                    AVLog.error("HttpDnsEngine", "requestBestIp response null");
                    try {
                        JSONObject extras = new JSONObject();
                        extras.put("timeoutMs", System.currentTimeMillis() - startTime);
                        extras.put("result", 0);
                        extras.put("errMsg", "response null");
                        RDSAgentUtils.getInstance().postRdsEvent("EVENT_AUDIO_INTERACTIVE_DNS", extras);
                    } catch (JSONException e1) {
                        e1.printStackTrace();
                    }
                    if (listener != null && !stopped) {
                        PrivacyMethodProcessor.onHttpDnsResult(listener, baseUrl, new ArrayList());
                    }
                    MethodTracer.o(88064);
                }

                @Override
                public void onResponse(Call call, Response response) throws IOException {
                    MethodTracer.i(88065);
                    // An HTTP error status or a missing body is handled like a network failure.
                    // The body is closed before reporting so the connection is released.
                    if (response == null || !response.isSuccessful() || response.body() == null) {
                        AVLog.error("HttpDnsEngine", "onResponse null");
                        if (response != null && response.body() != null) {
                            response.close();
                        }
                        try {
                            JSONObject extras = new JSONObject();
                            extras.put("timeoutMs", System.currentTimeMillis() - startTime);
                            extras.put("result", 0);
                            extras.put("errMsg", "response null");
                            RDSAgentUtils.getInstance().postRdsEvent("EVENT_AUDIO_INTERACTIVE_DNS", extras);
                        } catch (JSONException e) {
                            e.printStackTrace();
                        }
                        if (listener != null && !stopped) {
                            PrivacyMethodProcessor.onHttpDnsResult(listener, baseUrl, new ArrayList());
                        }
                    } else {
                        String info = response.body().string();
                        // The reply is read as text with one entry per line. Lines that are not a
                        // bare IPv4 address after trimming are skipped, so a body with no valid
                        // lines gives an empty URL list.
                        String[] ipArray = info.split("\n");
                        for (String ipStr : ipArray) {
                            if (ipStr.trim().matches(ipPattern)) {
                                AVLog.info("HttpDnsEngine", "onResponse ip=" + ipStr + " mHttpDns=" + requestState);
                                requestState.ips.add(ipStr.trim());
                            }
                        }
                        try {
                            JSONObject extras = new JSONObject();
                            extras.put("timeoutMs", System.currentTimeMillis() - startTime);
                            extras.put("totalTimeoutMs", System.currentTimeMillis() - startTime);
                            extras.put("result", 1);
                            extras.put("info", info);
                            RDSAgentUtils.getInstance().postRdsEvent("EVENT_AUDIO_INTERACTIVE_DNS", extras);
                        } catch (JSONException e2) {
                            e2.printStackTrace();
                        }
                        // baseUrl is passed as the second argument, so its scheme, path and query
                        // feed the template, and it is also the fallback entry for each slot.
                        ArrayList urlList = buildUrlList(requestState, baseUrl);
                        if (listener != null && !stopped) {
                            PrivacyMethodProcessor.onHttpDnsResult(listener, baseUrl, urlList);
                        }
                        AVLog.info("HttpDnsEngine", "onResponse success");
                    }
                    MethodTracer.o(88065);
                }
            });
        } catch (Exception e2) {
            // Reached if enqueue itself throws; the result is reported the same way as a failed
            // response.
            e2.printStackTrace();
            AVLog.error("HttpDnsEngine", "requestBestIp exception=" + e2.toString());
            try {
                JSONObject extras = new JSONObject();
                extras.put("timeoutMs", System.currentTimeMillis() - startTime);
                extras.put("result", 0);
                extras.put("errMsg", "exception: " + e2.toString());
                RDSAgentUtils.getInstance().postRdsEvent("EVENT_AUDIO_INTERACTIVE_DNS", extras);
            } catch (JSONException e) {
                e.printStackTrace();
            }
            if (listener != null && !stopped) {
                PrivacyMethodProcessor.onHttpDnsResult(listener, baseUrl, new ArrayList());
            }
        }
        MethodTracer.o(88096);
    }


    /**
     * Cancels the call in flight and sets stopped, so a callback still running posts its event but
     * does not call the listener. currentRequest is kept, so buildUrlForIp still works after a
     * stop.
     */
    public void stopHttpDns() {
        MethodTracer.i(88097);
        AVLog.info("HttpDnsEngine", "stopHttpDns");
        if (currentCall != null) {
            currentCall.cancel();
        }
        lastUrl = "";
        stopped = true;
        MethodTracer.o(88097);
    }

    /**
     * Holder class: the engine is created once, when getInstance first reads this class's field.
     */
    private static abstract class HttpDnsEngineHolder {
        private static final HttpDnsEngine instance = new HttpDnsEngine();
    }


}
