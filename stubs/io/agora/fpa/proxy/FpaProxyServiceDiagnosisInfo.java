/*
 * Stand-in for the Agora FPA SDK's diagnosis record (io.agora.fpa.proxy, not served). The app's
 * FpaProxyService only hands on what the native service returns; no member of it is called.
 */
package io.agora.fpa.proxy;

public final class FpaProxyServiceDiagnosisInfo {
}
