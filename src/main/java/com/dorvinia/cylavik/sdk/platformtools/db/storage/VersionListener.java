/*
 * Listener given the old and new version numbers.
 */
package com.dorvinia.cylavik.sdk.platformtools.db.storage;

public interface VersionListener {
    void onVersion(int oldVersion, int newVersion);
}
