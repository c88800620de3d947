/*
 * Supplies the target list for a network diagnosis: HTTP URLs, TCP and SSL host/port pairs,
 * traceroute, DNS-resolve and ping hosts, plus an auto-trigger number, all mapped by Gson from
 * JSON. getCheckAddressData fetches that JSON from NetCheckEnv's config URL and either parses it
 * directly or unwraps it from an envelope, depending on the config type. Any failure falls back to
 * fromDefault, which parses a configured default string or the embedded JSON.
 * getDiagnosisCheakAddressData posts the stored session to the pre-diagnosis URL. Its response
 * callback fills a one-slot array only when the server's session differs from the stored one, and
 * it saves the new session in NetCheckPrefs.
 */
package com.dorvinia.cylavik.netcheck.checker.model;

import com.zentezo.component.tekiapm.tracer.block.MethodTracer;
import android.content.Context;

import com.google.gson.Gson;
import com.google.gson.annotations.SerializedName;
import com.zentezo.component.tekiapm.tracer.block.BlockTracer;
import com.dorvinia.cylavik.itnet.util.ITHttpUtils;
import com.dorvinia.cylavik.netcheck.util.NetCheckPrefs;
import com.dorvinia.cylavik.rds.RdsAgent;
import com.dorvinia.cylavik.rds.RdsAgentFactory;
import com.dorvinia.cylavik.sdk.platformtools.AppContextHolder;
import com.dorvinia.cylavik.sdk.platformtools.Const;
import com.dorvinia.cylavik.sdk.platformtools.Ln;
import com.dorvinia.cylavik.sdk.platformtools.StringUtils;
import com.dorvinia.cylavik.sdk.platformtools.http.PlatformHttpUtils;
import com.dorvinia.cylavik.voicedownload.CdnUrlResolver;
import com.zentezo.walrus.common.utils.IOUtils;

import java.io.IOException;
import java.io.Serializable;
import java.net.HttpURLConnection;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import okhttp3.Response;

import org.json.JSONException;
import org.json.JSONObject;

public class CheckAddressBean implements Serializable {
    /**
     * Embedded fallback in the same JSON shape Gson maps onto this class. It is used when
     * NetCheckEnv has no default config, when the config type is neither plain nor wrapped, and
     * when parsing the configured default throws.
     */
    private static String gDefaultAddr = "{\"http\":[{\"url\":\"http://cdn.radio-app.example\",\"text\":\"cdn\"},{\"url\":\"http://cdn101.radio-app.example\",\"text\":\"audiocdn-tx\"},{\"url\":\"http://cdn102.radio-app.example\",\"text\":\"audiocdn-ws\"},{\"url\":\"http://cdn101.radio-cdn.example\",\"text\":\"audiocdn-tx\"},{\"url\":\"http://cdn101.img.radio-app.example\",\"text\":\"imgecdn-tx\"},{\"url\":\"http://cdn102.img.radio-app.example\",\"text\":\"imgecdn-ws\"},{\"url\":\"http://cdn5.radio-app.example\",\"text\":\"cdn-yy\"},{\"url\":\"https://pay.radio-app.example\",\"text\":\"pay-source\"},{\"url\":\"http://203.0.113.1\",\"text\":\"cdn-sourcefs\"},{\"url\":\"http://proxy.radio-app.example/apptest\",\"text\":\"dns-http\"},{\"url\":\"https://proxy.radio-app.example/apptest\",\"text\":\"dns-https\"},{\"url\":\"http://proxy.radio-app-alt.example/apptest\",\"text\":\"dns-http\"},{\"url\":\"https://proxy.radio-app-alt.example/apptest\",\"text\":\"dns-https\"}],\"tcp\":[{\"host\":\"long.radio-app.example\",\"port\":80,\"text\":\"dns\"},{\"host\":\"appgw.radio-app.example\",\"port\":80,\"text\":\"lzgw-dns\"},{\"host\":\"gw.radio-app-alt.example\",\"port\":80,\"text\":\"appa\"},{\"host\":\"gw.radio-app.example\",\"port\":80,\"text\":\"appa\"},{\"host\":\"203.0.113.2\",\"port\":80,\"text\":\"dns-source\"},{\"host\":\"203.0.113.2\",\"port\":10005,\"text\":\"dns-source\"},{\"host\":\"203.0.113.3\",\"port\":80,\"text\":\"dns-tx\"},{\"host\":\"119.29.29.29\",\"port\":80,\"text\":\"dplus\"},{\"host\":\"203.0.113.4\",\"port\":80,\"text\":\"dns-source\"},{\"host\":\"203.0.113.4\",\"port\":443,\"text\":\"dns-source\"},{\"host\":\"203.0.113.4\",\"port\":10005,\"text\":\"dns-source\"},{\"host\":\"203.0.113.5\",\"port\":80,\"text\":\"hc\"},{\"host\":\"203.0.113.6\",\"port\":80,\"text\":\"hc\"},{\"host\":\"203.0.113.7\",\"port\":80,\"text\":\"hc\"},{\"host\":\"203.0.113.7\",\"port\":443,\"text\":\"hc\"},{\"host\":\"203.0.113.8\",\"port\":80,\"text\":\"hc\"},{\"host\":\"203.0.113.8\",\"port\":443,\"text\":\"hc\"},{\"host\":\"203.0.113.9\",\"port\":443,\"text\":\"hc\"},{\"host\":\"203.0.113.9\",\"port\":80,\"text\":\"hc\"},{\"host\":\"push102.radio-app.example\",\"port\":1935,\"text\":\"push-ws\"},{\"host\":\"pull102.radio-app.example\",\"port\":1935,\"text\":\"pull-ws\"},{\"host\":\"push.live.radio-app.example\",\"port\":1935,\"text\":\"pull-lz\"},{\"host\":\"gw.radio-app-alt.example\",\"port\":80,\"text\":\"appa\"}],\"ssl\":[{\"host\":\"203.0.113.6\",\"port\":443,\"text\":\"hc ssl\"},{\"host\":\"gwssl.radio-app-alt.example\",\"port\":443,\"text\":\"appa-ssl\"}],\"traceroute\":[{\"host\":\"203.0.113.10\",\"text\":\"test\"}],\"resolve\":[{\"host\":\"pull102.radio-app.example\",\"text\":\"pulllive\"},{\"host\":\"push102.radio-app.example\",\"text\":\"pushlive\"},{\"host\":\"cardcdn.radio-app.example\",\"text\":\"cardcdn\"}],\"autoTriggerTime\":300}";

    @SerializedName("http")
    private List<HttpItem> http;
    @SerializedName("tcp")
    private List<TcpItem> tcp;
    @SerializedName("ssl")
    private List<SslItem> ssl;
    @SerializedName("traceroute")
    private List<TracerouteItem> traceroute;
    @SerializedName("resolve")
    private List<ResolveItem> resolve;
    /**
     * Filled from the "autoTriggerTime" key; the embedded default gives 300, and it stays 0 when
     * the key is absent.
     */
    @SerializedName("autoTriggerTime")
    private int autoTriggerTime;
    /**
     * The class has an implicit no-arg constructor, which Gson uses, so this initializer runs and
     * the getter returns "" rather than null when the key is missing.
     */
    @SerializedName("contactUs")
    private String contactUs = "";
    /**
     * Overwritten after loading. It holds the HTTP status of the fetch, -1 when the fetch threw,
     * or 200 for diagnosis data set in parseData.
     */
    @SerializedName("resultCode")
    private int resultCode;

    @SerializedName("ping")
    private List<PingItem> ping;

    /**
     * Set in parseData from the diagnosis response's "session" field, so it can be null when the
     * response carried none.
     */
    @SerializedName("session")
    private String session;

    /**
     * Set true by parseData when the diagnosis response has a "data" key whose value is empty;
     * that bean then holds no target lists.
     */
    private boolean diagnosisIsEmpty;

    /**
     * Obtained once in the static initializer and used only by reportEvent.
     */
    private static RdsAgent sRdsAgent;

    private static final String EVENT_NET_NETCHECK_REPORT = "EVENT_NET_NETCHECK_REPORT";
    public static final String PREDIAGNOSIS_SESSION_KEY = "PREDIAGNOSIS_SESSION_KEY";

    /**
     * Resolved once when the class loads. Being public and non-final, it can be reassigned before
     * getDiagnosisCheakAddressData posts to it.
     */
    public static String PREDIAGNOSIS_URL = CdnUrlResolver.resolve("http://netopt.radio-app.example/diagnosis");

    /**
     * One HTTP target; the text is a display label and plays no part in equality.
     */
    public static class HttpItem {
        @SerializedName("url")
        private String url;
        @SerializedName("text")
        private String text;

        /**
         * Compares url alone, so items that differ only in text are equal. A non-HttpItem, null
         * included, gives false.
         */
        @Override
        public boolean equals(Object obj) {
            MethodTracer.i(56618);
            if (!(obj instanceof HttpItem)) {
                MethodTracer.o(56618);
                return false;
            }
            HttpItem two = (HttpItem) obj;
            boolean eq = url.equals(two.url);
            MethodTracer.o(56618);
            return eq;
        }

        public String getText() {
            return text;
        }

        public void setText(String text) {
            this.text = text;
        }

        public String getUrl() {
            return url;
        }

        public void setUrl(String url) {
            this.url = url;
        }
    }

    /**
     * Equality uses host and port only; version and type are ignored.
     */
    public static class VersionedHostItem {
        @SerializedName("version")
        private int version;
        @SerializedName("type")
        private int type;
        @SerializedName("host")
        private String host;
        @SerializedName("port")
        private int port;

        @Override
        public boolean equals(Object obj) {
            MethodTracer.i(56579);
            if (!(obj instanceof VersionedHostItem)) {
                MethodTracer.o(56579);
                return false;
            }
            VersionedHostItem two = (VersionedHostItem) obj;
            boolean eq = host.equals(two.host) && port == two.port;
            MethodTracer.o(56579);
            return eq;
        }

        public int getVersion() {
            return version;
        }

        public void setVersion(int version) {
            this.version = version;
        }

        public int getType() {
            return type;
        }

        public void setType(int type) {
            this.type = type;
        }

        public String getHost() {
            return host;
        }

        public void setHost(String host) {
            this.host = host;
        }

        public int getPort() {
            return port;
        }

        public void setPort(int port) {
            this.port = port;
        }

    }


    /**
     * Equality uses host and port, not text. In the embedded default, the two
     * gw.radio-app-alt.example port 80 entries therefore compare equal.
     */
    public static class TcpItem {
        @SerializedName("host")
        private String host;
        @SerializedName("port")
        private int port;
        @SerializedName("text")
        private String text;

        @Override
        public boolean equals(Object obj) {
            MethodTracer.i(56800);
            if (!(obj instanceof TcpItem)) {
                MethodTracer.o(56800);
                return false;
            }
            TcpItem two = (TcpItem) obj;
            boolean eq = host.equals(two.host) && port == two.port;
            MethodTracer.o(56800);
            return eq;
        }

        public String getHost() {
            return host;
        }

        public void setHost(String host) {
            this.host = host;
        }

        public int getPort() {
            return port;
        }

        public void setPort(int port) {
            this.port = port;
        }

        public String getText() {
            return text;
        }

        public void setText(String text) {
            this.text = text;
        }

    }

    /**
     * Equality uses host and port only, so an SslItem never equals a TcpItem, even with the same
     * host and port.
     */
    public static class SslItem {
        @SerializedName("host")
        private String host;
        @SerializedName("port")
        private int port;
        @SerializedName("text")
        private String text;

        @Override
        public boolean equals(Object obj) {
            MethodTracer.i(56719);
            if (!(obj instanceof SslItem)) {
                MethodTracer.o(56719);
                return false;
            }
            SslItem two = (SslItem) obj;
            boolean eq = host.equals(two.host) && port == two.port;
            MethodTracer.o(56719);
            return eq;
        }

        public String getHost() {
            return host;
        }

        public void setHost(String host) {
            this.host = host;
        }

        public int getPort() {
            return port;
        }

        public void setPort(int port) {
            this.port = port;
        }

        public String getText() {
            return text;
        }

        public void setText(String text) {
            this.text = text;
        }

    }

    /**
     * Equality uses host alone.
     */
    public static class TracerouteItem {
        @SerializedName("host")
        private String host;
        @SerializedName("text")
        private String text;


        @Override
        public boolean equals(Object obj) {
            MethodTracer.i(56821);
            if (!(obj instanceof TracerouteItem)) {
                MethodTracer.o(56821);
                return false;
            }
            TracerouteItem two = (TracerouteItem) obj;
            boolean eq = host.equals(two.host);
            MethodTracer.o(56821);
            return eq;
        }

        public String getHost() {
            return host;
        }

        public void setHost(String host) {
            this.host = host;
        }

        public String getText() {
            return text;
        }

        public void setText(String text) {
            this.text = text;
        }

    }

    /**
     * Equality uses host alone; entries that differ only in text are equal.
     */
    public static class ResolveItem {
        @SerializedName("host")
        private String host;
        @SerializedName("text")
        private String text;


        @Override
        public boolean equals(Object obj) {
            MethodTracer.i(56692);
            if (!(obj instanceof ResolveItem)) {
                MethodTracer.o(56692);
                return false;
            }
            ResolveItem two = (ResolveItem) obj;
            boolean eq = host.equals(two.host);
            MethodTracer.o(56692);
            return eq;
        }

        public String getHost() {
            return host;
        }

        public void setHost(String host) {
            this.host = host;
        }

        public String getText() {
            return text;
        }

        public void setText(String text) {
            this.text = text;
        }
    }

    /**
     * Equality uses host alone. The embedded default has no "ping" key, so a bean built from it
     * has a null ping list.
     */
    public static class PingItem {

        @SerializedName("host")
        private String host;
        @SerializedName("text")
        private String text;

        @Override
        public boolean equals(Object obj) {
            MethodTracer.i(56633);
            if (!(obj instanceof PingItem)) {
                MethodTracer.o(56633);
                return false;
            }
            PingItem two = (PingItem) obj;
            boolean eq = host.equals(two.host);
            MethodTracer.o(56633);
            return eq;
        }

        public String getHost() {
            return host;
        }

        public void setHost(String host) {
            this.host = host;
        }

        public String getText() {
            return text;
        }

        public void setText(String text) {
            this.text = text;
        }

    }


    /**
     * Null when the JSON had no "ping" key, as with the embedded default; callers must handle
     * that.
     */
    public List<PingItem> getPing() {
        return ping;
    }


    public List<HttpItem> getHttp() {
        return http;
    }


    public void setHttp(List<HttpItem> http) {
        this.http = http;
    }


    public List<TcpItem> getTcp() {
        return tcp;
    }

    public void setTcp(List<TcpItem> tcp) {
        this.tcp = tcp;
    }

    public List<SslItem> getSsl() {
        return ssl;
    }

    public void setSsl(List<SslItem> ssl) {
        this.ssl = ssl;
    }

    public List<TracerouteItem> getTraceroute() {
        return traceroute;
    }

    public void setTraceroute(List<TracerouteItem> traceroute) {
        this.traceroute = traceroute;
    }

    /**
     * Null when the JSON had no "resolve" key, for example on a bean created for an empty
     * diagnosis.
     */
    public List<ResolveItem> getResolve() {
        return resolve;
    }

    public int getAutoTriggerTime() {
        return autoTriggerTime;
    }

    public void setAutoTriggerTime(int autoTriggerTime) {
        this.autoTriggerTime = autoTriggerTime;
    }

    public String getSession() {
        return session;
    }

    public String getContactUs() {
        return contactUs;
    }

    public void setContactUs(String contactUs) {
        this.contactUs = contactUs;
    }

    public boolean isDiagnosisIsEmpty() {
        return diagnosisIsEmpty;
    }

    public int getResultCode() {
        return resultCode;
    }

    public void setResultCode(int resultCode) {
        this.resultCode = resultCode;
    }

    /**
     * Picks the fallback source. An empty configured default gives the embedded JSON. Otherwise
     * the config type decides: plain is parsed directly, wrapped is unwrapped first, and any other
     * type uses the embedded JSON. A malformed string or a missing envelope config throws, and the
     * catch below then returns the embedded data.
     */
    static CheckAddressBean fromDefault() {
        MethodTracer.i(56943);
        if (NetCheckEnv.getDefaultConfig().isEmpty()) {
            CheckAddressBean addressBean = new Gson().fromJson(gDefaultAddr, CheckAddressBean.class);
            MethodTracer.o(56943);
            return addressBean;
        }
        CheckAddressBean bean = null;
        try {
            if (NetCheckEnv.getConfigType() == NetCheckEnv.CONFIG_TYPE_PLAIN) {
                bean = new Gson().fromJson(NetCheckEnv.getDefaultConfig(), CheckAddressBean.class);
            } else if (NetCheckEnv.getConfigType() == NetCheckEnv.CONFIG_TYPE_WRAPPED) {
                // In the wrapped form, the envelope's config content is itself a JSON string, so
                // it takes a second Gson pass.
                CheckAddressEnvelope envelope = new Gson().fromJson(NetCheckEnv.getDefaultConfig(), CheckAddressEnvelope.class);
                bean = new Gson().fromJson(envelope.getConfig().getContent(), CheckAddressBean.class);
            } else {
                bean = new Gson().fromJson(gDefaultAddr, CheckAddressBean.class);
            }
        } catch (Exception e) {//解析失败时使用内置的默认地址
            e.printStackTrace();
            bean = new Gson().fromJson(gDefaultAddr, CheckAddressBean.class);
        }
        MethodTracer.o(56943);
        return bean;
    }

    /**
     * Blocking fetch that passes 10 * 1000 as the timeout argument. A 2xx with parseable JSON
     * returns the parsed bean. A 2xx that parses to null and a non-2xx both return fromDefault's
     * bean. An exception returns fromDefault's bean with resultCode -1 and reports an event.
     */
    public static CheckAddressBean getCheckAddressData() {
        MethodTracer.i(56944);
        CheckAddressBean checkAddressBean = null;
        try {
            String url = NetCheckEnv.getConfigUrl();

            Response response = ITHttpUtils.httpGetCall(url, null, 10 * 1000).execute();
            // OkHttp treats only codes 200 to 299 as successful.
            if (response.isSuccessful()) {
                String rsp = response.body().string();
                Ln.debug("getCheckAddressData rsp = %s", rsp);
                // With a config type that is neither plain nor wrapped, nothing is parsed, so the
                // bean stays null and the check below switches to fromDefault.
                if (NetCheckEnv.getConfigType() == NetCheckEnv.CONFIG_TYPE_PLAIN) {
                    checkAddressBean = new Gson().fromJson(rsp, CheckAddressBean.class);
                } else if (NetCheckEnv.getConfigType() == NetCheckEnv.CONFIG_TYPE_WRAPPED) {
                    CheckAddressEnvelope envelope = new Gson().fromJson(rsp, CheckAddressEnvelope.class);
                    checkAddressBean = new Gson().fromJson(envelope.getConfig().getContent(), CheckAddressBean
                            .class);
                }
                // Also covers an empty body, for which Gson returns null rather than throwing.
                if (checkAddressBean == null) {
                    checkAddressBean = fromDefault();
                    Ln.warn("getCheckAddressData fromDefault, json error!");//服务器异常或者拿到不正确数据，使用默认数据
                }
            } else {
                checkAddressBean = fromDefault();
                Ln.warn("getCheckAddressData fromDefault, code = %d", response.code());
                // This branch never reads the body, so the response is closed here.
                response.close();
            }
            // Runs on both branches, so a fallback bean still carries the status that led to it.
            // For example, a 404 yields the default data with resultCode 404, and a 200 with
            // unusable JSON yields it with 200.
            checkAddressBean.resultCode = response.code();
        } catch (Exception e) {
            // Reached on network errors, Gson syntax errors and a null envelope config. The -1
            // marks that no HTTP status was obtained.
            checkAddressBean = fromDefault();
            checkAddressBean.resultCode = -1;
            reportEvent(e);
            Ln.warn("getCheckAddressData fromDefault" + e);//获取默认数据
        }
        MethodTracer.o(56944);
        return checkAddressBean;
    }

    static {
        sRdsAgent = RdsAgentFactory.getRdsAgent();
    }


    /**
     * Builds a JSON event holding the exception message and posts it through the RDS agent. Any
     * failure while building or posting is printed and dropped, so the caller still returns its
     * fallback bean.
     */
    private static void reportEvent(Exception e) {

        MethodTracer.i(56945);
        try {
            JSONObject jout = new JSONObject();
            jout.put("eventId", EVENT_NET_NETCHECK_REPORT);
            // On Android's org.json, putting a null value removes the key, so "errMsg" is left out
            // when the exception has no message.
            jout.put("errMsg", e.getMessage());

            sRdsAgent.postEvent(AppContextHolder.getContext(),
                    EVENT_NET_NETCHECK_REPORT,
                    jout.toString(),
                    0);

        } catch (Exception e2) {
            e2.printStackTrace();
        }
        MethodTracer.o(56945);
    }

    public static CheckAddressBean getDiagnosisCheakAddressData(Context context) {
        MethodTracer.i(56946);
        // A one-element array is used so the lambda passed to post can store the parsed bean,
        // since a captured local must be effectively final.
        final CheckAddressBean[] checkAddressArr = new CheckAddressBean[1];
        try {
            // Session saved by an earlier parseData. When empty, no session header is sent, and
            // parseData then accepts whatever the server returns.
            String session = NetCheckPrefs.getString(PREDIAGNOSIS_SESSION_KEY);
            Ln.info("NetCheckTaskManager local session  = %s", session);
            Map<String, String> headerParams = new HashMap<>();
            // The User-Agent header is added only when Const.userAgent is non-empty.
            String ua = Const.userAgent;
            if (!StringUtils.isEmpty(ua)) {
                headerParams.put("User-Agent", ua);
            }
            if (!StringUtils.isEmpty(session)) {
                headerParams.put("session", session);
            }
            // Posts an empty body. The callback gets the same session value that was sent, so
            // parseData compares the server's session against what this request carried.
            PlatformHttpUtils.post(PREDIAGNOSIS_URL, "", headerParams, null,
                    httpResponse -> onDiagnosisResponse(session, checkAddressArr, context, httpResponse));
        } catch (Exception e1) {
            // Exceptions from building the request or from post are logged, and the slot stays
            // null.
            Ln.errorThrowable(e1);
        }
        MethodTracer.o(56946);
        // Only the response callback fills this slot. post returns after it has run, so the result
        // is null only when no answer came or it brought no new diagnosis data.
        return checkAddressArr[0];
    }

    /**
     * Errors are logged and swallowed here, so one bad response never reaches the caller.
     */
    static void onDiagnosisResponse(String session, CheckAddressBean[] checkAddressArr, Context context, HttpURLConnection httpResponse) throws Exception {

        MethodTracer.i(56948);
        try {
            // The status is read here only for the log; parseData reads it again to decide.
            Ln.info("NetCheckTaskManager responseCode = %s", httpResponse.getResponseCode());
            parseData(httpResponse, session, checkAddressArr, context);
        } catch (Exception e) {
            Ln.errorThrowable(e);
        }
        MethodTracer.o(56948);
    }

    /**
     * Only a 200 is handled; any other status leaves the slot untouched, so the caller gets null.
     * The body is read whole as a string and parsed with org.json.
     */
    private static void parseData(HttpURLConnection httpResponse, String session, CheckAddressBean[] checkAddressArr,
            Context context)
            throws IOException, JSONException {
        MethodTracer.i(56947);
        int responseCode = httpResponse.getResponseCode();
        if (responseCode == HttpURLConnection.HTTP_OK) {
            String response = IOUtils.readString(httpResponse.getInputStream());
            Ln.info("NetCheckTaskManager CheckAddressBean  = %s", response);
            JSONObject respJson = new JSONObject(response);
            String newSession = null;
            // newSession stays null when the key is absent, which counts as a change against any
            // stored session.
            if (respJson.has("session")) {
                newSession = respJson.optString("session");
            }

            // 本地没有会话或会话有变化时才更新诊断数据
            if (StringUtils.isEmpty(session) || !session.equals(newSession)) {
                // An empty new session is not written, so the previously stored one stays in
                // place.
                if (!StringUtils.isEmpty(newSession)) {
                    NetCheckPrefs.putString(PREDIAGNOSIS_SESSION_KEY, newSession);
                }
                // Without a "data" key the slot stays null, even though a new session may already
                // have been saved above.
                if (respJson.has("data")) {
                    // The value is expected to be JSON text for Gson. optString turns a nested
                    // object into its JSON text, so both forms parse.
                    String data = respJson.optString("data");
                    if (!StringUtils.isEmpty(data)) {
                        checkAddressArr[0] = new Gson().fromJson(data, CheckAddressBean.class);
                    } else {
                        // Empty data yields a fresh bean with every target list null, flagged
                        // through diagnosisIsEmpty so callers can tell it apart from no response.
                        checkAddressArr[0] = new CheckAddressBean();
                        checkAddressArr[0].diagnosisIsEmpty = true;
                    }
                    checkAddressArr[0].session = newSession;
                    // Always 200 here, since this branch runs only for HTTP_OK.
                    checkAddressArr[0].resultCode = responseCode;
                }
            }
        }
        MethodTracer.o(56947);
    }

}
