/*
 * A Glide cache Key made of an id string and a signature Key. The disk digest takes the id's UTF-8
 * bytes and then the signature's own input. equals and hashCode use the same two fields, so keys
 * that compare equal also share one disk entry.
 */
package com.dorvinia.cylavik.library.glide.diskCache;

import androidx.annotation.NonNull;

import com.bumptech.glide.load.Key;

import java.nio.charset.StandardCharsets;
import java.security.MessageDigest;

/**
 * Disk-cache key of an image's original data: its id (url) and signature, as the data cache
 * stores it.
 */
public class OriginalKey implements Key {

    private final String id;
    private final Key signature;

    public OriginalKey(String id, Key signature) {
        this.id = id;
        this.signature = signature;
    }

    @Override
    public void updateDiskCacheKey(@NonNull MessageDigest messageDigest) {
        messageDigest.update(id.getBytes(StandardCharsets.UTF_8));
        // The id goes in first; feeding the two parts in the other order would give a different
        // digest.
        signature.updateDiskCacheKey(messageDigest);
    }

    @Override
    public boolean equals(Object o) {
        if (!(o instanceof OriginalKey)) {
            return false;
        }
        OriginalKey other = (OriginalKey) o;
        return id.equals(other.id) && signature.equals(other.signature);
    }

    @Override
    public int hashCode() {
        return 31 * id.hashCode() + signature.hashCode();
    }
}
