/*
 * Offers static camera-control entry points that each take the controller as their first argument
 * and ignore it along with every other argument. Configuring from a Bundle, starting, stopping,
 * previewing into a texture view, switching, replacing the view and enabling all have empty
 * bodies, so calls in any order, or with null arguments, change nothing.
 */
package com.dorvinia.cylavik.liveinteractive;

import android.content.Context;
import android.os.Bundle;

import com.dorvinia.cylavik.audio.LiveTextureView;

/**
 * No-op default implementations for {@link CameraControllerInterface}.
 */
public abstract class CameraControllerHelper {
    public static void configureCamera(
            CameraControllerInterface cameraController,
            Bundle args) {

    }

    public static void startCamera(CameraControllerInterface cameraController) {

    }

    public static void stopCamera(CameraControllerInterface cameraController) {

    }

    public static void startPreview(CameraControllerInterface cameraController, Context context,
                                    LiveTextureView previewView, boolean isMirror) {

    }

    public static void switchCamera(CameraControllerInterface cameraController) {

    }

    public static void setPreviewView(CameraControllerInterface cameraController, LiveTextureView previewView) {
    }

    public static void setCameraEnabled(CameraControllerInterface cameraController, boolean isEnabled) {
    }
}
