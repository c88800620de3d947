/*
 * Static facade over a native NTP time manager: each public method passes its arguments unchanged
 * to a matching private native method and returns that method's result. Start comes in two forms,
 * one with no arguments and one taking a server plus query, timeout and sync intervals in seconds.
 * Stop ends the service. This class loads no native library itself, so the library that provides
 * these methods must already be loaded.
 */
package com.tellato.modules;

import com.zentezo.component.tekiapm.tracer.block.MethodTracer;

public class DrtcNtpManager {
    public static void Start() {
        MethodTracer.i(78323);
        NtpManagerStart1();
        MethodTracer.o(78323);
    }
    public static void Start(String ntpServer, int queryIntervalSec, int syncTimeoutSec, int syncIntervalSec) {
        MethodTracer.i(78324);
        NtpManagerStart2(ntpServer, queryIntervalSec,syncTimeoutSec,syncIntervalSec);
        MethodTracer.o(78324);
    }


    public static void Stop() {
        MethodTracer.i(78325);
        NtpManagerStop();
        MethodTracer.o(78325);
    }
    public static void SetNtpServer(String ntpServer) {
        MethodTracer.i(78326);
        NtpManagerSetNtpServer(ntpServer);
        MethodTracer.o(78326);
    }
    /**
     * Corrected time from the native manager, in milliseconds.
     */
    public static long GetCorrectedTimeMs() {
        MethodTracer.i(78327);
        long res = NtpManagerGetCorrectedTimeMs();
        MethodTracer.o(78327);
        return res;
    }
    /**
     * Same corrected clock, in microseconds.
     */
    public static long GetCorrectedTimeUs() {
        MethodTracer.i(78328);
        long res = NtpManagerGetCorrectedTimeUs();
        MethodTracer.o(78328);
        return res;
    }

    private static native void NtpManagerStart1();
    private static native void NtpManagerStart2(String ntpServer, int queryIntervalSec, int syncTimeoutSec, int syncIntervalSec);

    private static native void NtpManagerStop();
    private static native void NtpManagerSetNtpServer(String ntpServer);
    private static native long NtpManagerGetCorrectedTimeMs();
    private static native long NtpManagerGetCorrectedTimeUs();

}
