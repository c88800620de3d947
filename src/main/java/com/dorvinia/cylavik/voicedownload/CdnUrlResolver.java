package com.dorvinia.cylavik.voicedownload;

import android.net.Uri;

import com.dorvinia.cylavik.network.cdn.CdnHostCache;

import java.util.List;

/**
 * Points a download url at the best usable CDN host the CDN check saved for its host; a url whose
 * host has none saved is kept as it is.
 */
public final class CdnUrlResolver {

    private CdnUrlResolver() {
    }

    public static String resolve(String url) {
        if (url == null) {
            return null;
        }
        Uri uri = Uri.parse(url);
        List<String> hosts = CdnHostCache.getValidHosts(uri.getHost());
        if (hosts.isEmpty()) {
            return url;
        }
        String authority = uri.getPort() == -1 ? hosts.get(0) : hosts.get(0) + ":" + uri.getPort();
        return uri.buildUpon().encodedAuthority(authority).build().toString();
    }
}
