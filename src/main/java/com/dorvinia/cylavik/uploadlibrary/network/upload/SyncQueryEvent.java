package com.dorvinia.cylavik.uploadlibrary.network.upload;

/**
 * Asks a pending third-party upload query to run at once.
 */
public class SyncQueryEvent {
}
