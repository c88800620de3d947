package com.dorvinia.cylavik.library.glide.loader;

import com.bumptech.glide.load.model.GlideUrl;
import com.bumptech.glide.load.model.Headers;

import java.util.UUID;

/**
 * The URL of one image load: the URL to fetch (possibly resized), the original URL the app asked
 * for, a fallback URL, the request headers, and an id that ties the load's reports together.
 */
public class LzGlideUrl extends GlideUrl {
    private final String originalUrl;
    private final String fallbackUrl;
    private final String transactionId = UUID.randomUUID().toString();

    public LzGlideUrl(String url, String originalUrl, String fallbackUrl, Headers headers) {
        super(url, headers);
        this.originalUrl = originalUrl;
        this.fallbackUrl = fallbackUrl;
    }

    public String getOriginalUrl() {
        return originalUrl;
    }

    public String getFallbackUrl() {
        return fallbackUrl;
    }

    public String getTransactionId() {
        return transactionId;
    }
}
