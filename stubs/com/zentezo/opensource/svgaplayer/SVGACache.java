/*
 * Stand-in for the file cache of the app's SVGA player fork (a renamed SVGAPlayer-Android, not
 * served): only the cache key the app asks for, under the names it calls (SVGACache.a.c(url)): the
 * MD5 of the URL in lower-case hex, as the player names its cache files.
 */
package com.zentezo.opensource.svgaplayer;

import java.nio.charset.StandardCharsets;
import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;

public final class SVGACache {
    public static final SVGACache a = new SVGACache();

    private SVGACache() {
    }

    public String c(String url) {
        try {
            byte[] digest = MessageDigest.getInstance("MD5").digest(url.getBytes(StandardCharsets.UTF_8));
            StringBuilder sb = new StringBuilder();
            for (byte b : digest) {
                sb.append(String.format("%02x", b));
            }
            return sb.toString();
        } catch (NoSuchAlgorithmException e) {
            throw new IllegalStateException(e);
        }
    }
}
