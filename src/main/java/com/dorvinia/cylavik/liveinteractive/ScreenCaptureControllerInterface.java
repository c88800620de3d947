/*
 * Contract for starting screen capture from a Context and a non-null result Intent, stopping it
 * after a duration in milliseconds, and adding or removing capture listeners.
 */
package com.dorvinia.cylavik.liveinteractive;

import android.content.Context;
import android.content.Intent;

import androidx.annotation.NonNull;

public interface ScreenCaptureControllerInterface {
    void startCapture(@NonNull Context context, @NonNull Intent data, int mediaProjectionManagerCallbackMode);
    void stopCapture(int durationMs);
    void addEventHandler(ScreenCaptureEventHandler eventHandler);
    void removeEventHandler(ScreenCaptureEventHandler eventHandler);
}
