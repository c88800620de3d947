package com.tellato.env;

/**
 * Receives the report events the native engine emits, each as a flat JSON object.
 */
public interface DrtcRdsReceiver {
    void onRds(String tag, boolean dnsResolved);
}
