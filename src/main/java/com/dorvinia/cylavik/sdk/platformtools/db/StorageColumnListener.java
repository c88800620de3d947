/*
 * Listener told the name of a storage field.
 */
package com.dorvinia.cylavik.sdk.platformtools.db;

public interface StorageColumnListener {
    void notify(String field);
}
