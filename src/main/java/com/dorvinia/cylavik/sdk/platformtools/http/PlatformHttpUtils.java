package com.dorvinia.cylavik.sdk.platformtools.http;

import android.os.Build;

import com.dorvinia.cylavik.sdk.platformtools.ApplicationContext;
import com.dorvinia.cylavik.sdk.platformtools.MobileUtils;
import com.dorvinia.cylavik.sdk.platformtools.config.AppConfig;

import java.net.HttpURLConnection;
import java.net.URL;
import java.util.Map;

/**
 * HTTP helpers of the platform part.
 */
public final class PlatformHttpUtils {

    private PlatformHttpUtils() {
    }

    /**
     * User agent of the app's own requests: app version, Android version, device model and the
     * caller's tag, e.g. "CylaVik/1.2.0 (Android 14; Pixel) cdn_test".
     */
    public static String getUserAgent(String tag) {
        String version = ApplicationContext.getAppContext() != null
                ? MobileUtils.getVersionName(ApplicationContext.getAppContext()) : "";
        return "CylaVik/" + version + " (Android " + Build.VERSION.RELEASE + "; " + Build.MODEL + ")"
                + (tag == null || tag.isEmpty() ? "" : " " + tag);
    }

    /** Reads a connection that openUrlConnection has opened; whatever it throws reaches the caller. */
    public interface OnUrlConnectionOpenListener {
        void onUrlConnnectionOpen(HttpURLConnection conn) throws Exception;
    }

    /**
     * Opens a GET connection to url with the user agent and the extra request headers, hands it to
     * the listener, and disconnects once the listener returns or throws.
     */
    public static void openUrlConnection(String url, String userAgent, Map<String, String> headers,
                                         OnUrlConnectionOpenListener listener) throws Exception {
        HttpURLConnection conn = (HttpURLConnection) new URL(url).openConnection();
        try {
            conn.setConnectTimeout(60 * 1000);
            conn.setReadTimeout(30 * 1000);
            if (userAgent != null) {
                conn.setRequestProperty("User-Agent", userAgent);
            }
            if (headers != null) {
                for (Map.Entry<String, String> header : headers.entrySet()) {
                    conn.setRequestProperty(header.getKey(), header.getValue());
                }
            }
            listener.onUrlConnnectionOpen(conn);
        } finally {
            conn.disconnect();
        }
    }

    /**
     * Sends body to url as a POST with the user agent (when not empty) and the extra request
     * headers, hands the connection to the listener to read the answer, and disconnects once the
     * listener returns or throws.
     */
    public static void post(String url, String userAgent, Map<String, String> headers, byte[] body,
                            OnUrlConnectionOpenListener listener) throws Exception {
        HttpURLConnection conn = (HttpURLConnection) new URL(url).openConnection();
        try {
            conn.setConnectTimeout(60 * 1000);
            conn.setReadTimeout(30 * 1000);
            conn.setRequestMethod("POST");
            conn.setDoOutput(true);
            if (userAgent != null && !userAgent.isEmpty()) {
                conn.setRequestProperty("User-Agent", userAgent);
            }
            if (headers != null) {
                for (Map.Entry<String, String> header : headers.entrySet()) {
                    conn.setRequestProperty(header.getKey(), header.getValue());
                }
            }
            if (body != null) {
                java.io.OutputStream out = conn.getOutputStream();
                try {
                    out.write(body);
                } finally {
                    out.close();
                }
            }
            listener.onUrlConnnectionOpen(conn);
        } finally {
            conn.disconnect();
        }
    }

    /**
     * {@link #post} without a body, on a thread of its own; what it throws (the listener's exceptions
     * too) is logged.
     */
    public static void postAsync(String url, String userAgent, Map<String, String> headers,
                                 OnUrlConnectionOpenListener listener) {
        new Thread(() -> {
            try {
                post(url, userAgent, headers, null, listener);
            } catch (Exception e) {
                com.dorvinia.cylavik.sdk.platformtools.Ln.errorThrowable(e);
            }
        }, "PlatformHttpUtils.postAsync").start();
    }

    /** A server url and the IP address its host resolves to (null when it does not resolve). */
    public static final class ResolvedAddress {
        public final String url;
        public final String host;

        ResolvedAddress(String url, String host) {
            this.url = url;
            this.host = host;
        }
    }

    /** Resolves url's host (IPv6 addresses only when asked); a null url stands for the app server's. */
    public static ResolvedAddress resolveUrl(boolean ipv6, String url) {
        String serverUrl = url != null ? url : AppConfig.getInstance().serverUrl;
        String host = serverUrl == null ? null : java.net.URI.create(serverUrl).getHost();
        return new ResolvedAddress(serverUrl, lookUp(ipv6, host));
    }

    /** Resolves host (IPv6 addresses only when asked); a null host stands for the app server's. */
    public static ResolvedAddress resolveAddress(boolean ipv6, String host) {
        String serverHost = host != null ? host : AppConfig.getInstance().serverHost;
        return new ResolvedAddress(null, lookUp(ipv6, serverHost));
    }

    private static String lookUp(boolean ipv6, String host) {
        if (host == null || host.isEmpty()) {
            return null;
        }
        try {
            for (java.net.InetAddress address : java.net.InetAddress.getAllByName(host)) {
                if (ipv6 || !(address instanceof java.net.Inet6Address)) {
                    return address.getHostAddress();
                }
            }
        } catch (Exception e) {
            com.dorvinia.cylavik.sdk.platformtools.Ln.debugThrowable(e);
        }
        return null;
    }

    /** The host of url, null when it has none or does not parse. */
    public static String getHost(String url) {
        try {
            return url == null ? null : java.net.URI.create(url).getHost();
        } catch (IllegalArgumentException e) {
            return null;
        }
    }
}
