/*
 * Forwards picker events from the plugin UI to listeners kept in static fields of
 * LizhiImagePicker, and supplies the active FunctionConfig. Each notify method reads its listener
 * at call time and does nothing when it is null. Any Exception the listener throws is caught and
 * its stack trace printed, so the caller carries on. getConfig prefers LizhiImagePicker.config and
 * otherwise falls back to a default that is built lazily and cached in a static field.
 */
package com.dorvinia.cylavik.plugin.imagepicker;

import com.zentezo.component.tekiapm.tracer.block.MethodTracer;
import com.dorvinia.cylavik.middleware.imagepicker.LizhiImagePicker;
import com.dorvinia.cylavik.middleware.imagepicker.listener.ImagePickerPreviewStateListener;
import com.dorvinia.cylavik.middleware.imagepicker.listener.ImagePickerSelectListener;
import com.dorvinia.cylavik.middleware.imagepicker.model.FunctionConfig;
import com.dorvinia.cylavik.sdk.platformtools.Ln;

import java.util.List;

public class LzImagePickerImpl {
    /**
     * Assigned once, when this class is initialized, so it keeps referring to the list
     * LizhiImagePicker.images held then, even if that field is later reassigned.
     */
    public static List mediaList = LizhiImagePicker.images;
    private static FunctionConfig defaultConfig;

    public static FunctionConfig getDefaultConfig() {
        MethodTracer.i(69187);
        // The default is built on the first call and the same instance is returned afterwards.
        if (defaultConfig == null) {
            defaultConfig = new FunctionConfig.Builder().build();
        }
        MethodTracer.o(69187);
        return defaultConfig;
    }

    public static FunctionConfig getConfig() {
        MethodTracer.i(69186);
        // Read on every call, so a config set on LizhiImagePicker after startup still takes
        // effect.
        FunctionConfig config = LizhiImagePicker.config;
        if (config == null) {
            config = getDefaultConfig();
        }
        MethodTracer.o(69186);
        return config;
    }

    public static void notifyImageSelected(List selectedList) {
        MethodTracer.i(69181);
        Ln.error("onImageSelected " + selectedList);
        ImagePickerSelectListener selectListener = LizhiImagePicker.selectListener;
        if (selectListener != null) {
            // Catching here means a listener failure cannot break the picker screen that raised
            // the event.
            try {
                selectListener.onImageSelected(selectedList);
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
        MethodTracer.o(69181);
    }

    public static void notifyImageSelectedPosition(int position) {
        MethodTracer.i(69182);
        Ln.error("onImageSelectedPosition " + position);
        ImagePickerPreviewStateListener previewStateListener = LizhiImagePicker.previewStateListener;
        if (previewStateListener != null) {
            try {
                previewStateListener.onImageSelectedPosition(position);
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
        MethodTracer.o(69182);
    }

    public static void notifyCancelDownloadOriginButtonClick() {
        MethodTracer.i(69183);
        Ln.error("onCancelDownloadOriginButtonClick ");
        ImagePickerPreviewStateListener previewStateListener = LizhiImagePicker.previewStateListener;
        if (previewStateListener != null) {
            try {
                previewStateListener.onCancelDownloadOriginButtonClick();
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
        MethodTracer.o(69183);
    }

    public static void notifyLookOriginButtonClick() {
        MethodTracer.i(69184);
        Ln.error("onLookOriginButtonClick ");
        ImagePickerPreviewStateListener previewStateListener = LizhiImagePicker.previewStateListener;
        if (previewStateListener != null) {
            try {
                previewStateListener.onLookOriginButtonClick();
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
        MethodTracer.o(69184);
    }

    public static void notifySaveImageButtonClick() {
        MethodTracer.i(69185);
        ImagePickerPreviewStateListener previewStateListener = LizhiImagePicker.previewStateListener;
        if (previewStateListener != null) {
            try {
                previewStateListener.onSaveImageButtonClick();
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
        MethodTracer.o(69185);
    }
}
