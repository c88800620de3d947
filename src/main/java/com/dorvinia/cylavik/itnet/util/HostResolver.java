package com.dorvinia.cylavik.itnet.util;

import android.net.Uri;

import com.dorvinia.cylavik.itnet.services.coreservices.connpool.InAddress;

import java.net.Inet6Address;
import java.net.InetAddress;
import java.util.ArrayList;
import java.util.List;

/**
 * Resolves a url's host to addresses (its port, or the scheme's default); IPv6 addresses only when
 * asked. Null when the url has no host or the lookup fails.
 */
public final class HostResolver {

    private HostResolver() {
    }

    public static InAddress[] resolve(String url, boolean ipv6) {
        Uri uri = url == null ? null : Uri.parse(url);
        String host = uri == null ? null : uri.getHost();
        if (host == null || host.isEmpty()) {
            return null;
        }
        int port = uri.getPort() != -1 ? uri.getPort() : ("https".equals(uri.getScheme()) ? 443 : 80);
        try {
            List<InAddress> result = new ArrayList<>();
            for (InetAddress address : InetAddress.getAllByName(host)) {
                if (ipv6 || !(address instanceof Inet6Address)) {
                    result.add(new InAddress(host, port, InAddress.DNS, address, 5));
                }
            }
            return result.toArray(new InAddress[0]);
        } catch (Exception e) {
            return null;
        }
    }
}
