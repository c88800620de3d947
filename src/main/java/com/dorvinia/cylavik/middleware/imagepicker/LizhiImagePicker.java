/*
 * Opens the picker screen through an implicit intent (select or preview action) limited to one
 * package, after storing the call's config, listeners and media in static fields that outlive the
 * call. Each select or preview call overwrites that shared state, so only the latest pick's config
 * and listener are held. The target package is the plugin package when one is set, else the
 * caller's own package. When no activity resolves, a warning is logged and nothing starts.
 */
package com.dorvinia.cylavik.middleware.imagepicker;

import android.app.Activity;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;

import com.dorvinia.cylavik.lzlogan.Logz;
import com.dorvinia.cylavik.middleware.imagepicker.listener.ImagePickerPreviewStateListener;
import com.dorvinia.cylavik.middleware.imagepicker.listener.ImagePickerSelectListener;
import com.dorvinia.cylavik.middleware.imagepicker.model.FunctionConfig;

import java.util.ArrayList;
import java.util.List;

/**
 * Entry of the image picker. It keeps the config, the listeners and the images of the current
 * pick, which the picker screens read back through LzImagePickerImpl, and opens the picker of
 * pluginPackageName.
 */
public class LizhiImagePicker {
    public static final String ACTION_SELECT = "com.dorvinia.cylavik.imagepicker.action.SELECT";
    public static final String ACTION_PREVIEW = "com.dorvinia.cylavik.imagepicker.action.PREVIEW";

    /**
     * Static and shared by all callers: each new select or preview replaces it, so two overlapping
     * picks both see the later call's values.
     */
    public static FunctionConfig config;
    public static ImagePickerSelectListener selectListener;
    public static ImagePickerPreviewStateListener previewStateListener;
    /**
     * Raw list that is cleared and refilled but never replaced, so references to it stay current.
     * Select calls leave it empty; preview calls fill it with the media to show.
     */
    public static List images = new ArrayList();

    private static final LizhiImagePicker instance = new LizhiImagePicker();

    private String pluginPackageName;

    public static LizhiImagePicker getInstance() {
        return instance;
    }

    public String getPluginPackageName() {
        return pluginPackageName;
    }

    public void setPluginPackageName(String pluginPackageName) {
        this.pluginPackageName = pluginPackageName;
    }

    public void selectImage(Context context, FunctionConfig functionConfig, ImagePickerSelectListener listener) {
        selectMultipleImages(context, functionConfig, listener);
    }

    /**
     * Clears the preview listener and the media list, so the picker opens with no preset images
     * and no preview state listener from an earlier call.
     */
    public void selectMultipleImages(Context context, FunctionConfig functionConfig, ImagePickerSelectListener listener) {
        config = functionConfig;
        selectListener = listener;
        previewStateListener = null;
        images.clear();
        start(context, ACTION_SELECT);
    }

    public void previewImages(Context context, FunctionConfig functionConfig, List mediaList) {
        previewImagesWithListener(context, functionConfig, mediaList, null);
    }

    /**
     * Unlike selection, this leaves previewStateListener as it was. A null mediaList previews an
     * empty list.
     */
    public void previewImagesWithListener(Context context, FunctionConfig functionConfig, List mediaList,
                                          ImagePickerSelectListener listener) {
        config = functionConfig;
        selectListener = listener;
        images.clear();
        if (mediaList != null) {
            images.addAll(mediaList);
        }
        start(context, ACTION_PREVIEW);
    }

    private void start(Context context, String action) {
        Intent intent = new Intent(action);
        // The start position comes from the config only for previews; with no config, no position
        // extra is sent.
        if (ACTION_PREVIEW.equals(action) && config != null) {
            intent.putExtra("position", config.getPosition());
        }
        String pkg = pluginPackageName != null ? pluginPackageName : context.getPackageName();
        intent.setPackage(pkg);
        // Starting an activity from a non-Activity context, such as an Application, needs a new
        // task.
        if (!(context instanceof Activity)) {
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        }
        // Resolving first means a missing picker is logged instead of startActivity throwing
        // ActivityNotFoundException.
        ComponentName target = intent.resolveActivity(context.getPackageManager());
        if (target == null) {
            Logz.w("LizhiImagePicker: no picker for %s in %s", action, pkg);
            return;
        }
        context.startActivity(intent);
    }
}
