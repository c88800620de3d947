package com.dorvinia.cylavik.audio.camera;

public abstract class CameraCaptureEventLog {
    /**
     * Empty body: events passed here are dropped.
     */
    public static void notifyCaptureEvent(CameraCaptureEventObserver observer,
                                          String methodName, String params) {
    }
}
