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
}
