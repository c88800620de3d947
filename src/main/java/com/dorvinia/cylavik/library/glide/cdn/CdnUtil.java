package com.dorvinia.cylavik.library.glide.cdn;

/**
 * Url helpers of the image cdn.
 */
public final class CdnUtil {

    private CdnUtil() {
    }

    /**
     * The same url over https ("http://a/b" gives "https://a/b"); other urls are returned as given.
     */
    public static String toHttpsUrl(String url) {
        if (url != null && url.startsWith("http://")) {
            return "https://" + url.substring("http://".length());
        }
        return url;
    }

    /**
     * The url with its host replaced by the cdn host ("http://a/b?c", "cdn" gives "http://cdn/b?c");
     * a url without a scheme, or an empty cdn, is returned as given.
     */
    public static String replaceHost(String url, String cdnHost) {
        if (url == null || cdnHost == null || cdnHost.isEmpty()) {
            return url;
        }
        int scheme = url.indexOf("://");
        if (scheme < 0) {
            return url;
        }
        int hostStart = scheme + 3;
        int hostEnd = url.length();
        for (char c : new char[]{'/', '?', '#'}) {
            int i = url.indexOf(c, hostStart);
            if (i >= 0 && i < hostEnd) {
                hostEnd = i;
            }
        }
        return url.substring(0, hostStart) + cdnHost + url.substring(hostEnd);
    }
}
