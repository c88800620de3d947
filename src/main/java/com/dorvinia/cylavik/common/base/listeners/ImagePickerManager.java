package com.dorvinia.cylavik.common.base.listeners;

import android.content.Context;

import com.dorvinia.cylavik.middleware.imagepicker.LizhiImagePicker;
import com.dorvinia.cylavik.middleware.imagepicker.listener.ImagePickerSelectListener;
import com.dorvinia.cylavik.middleware.imagepicker.model.BaseMedia;
import com.dorvinia.cylavik.middleware.imagepicker.model.FunctionConfig;

import java.util.List;

/**
 * Opens the image picker's pages for the app's screens (through LizhiImagePicker).
 */
public class ImagePickerManager {

    private static final ImagePickerManager instance = new ImagePickerManager();

    public static ImagePickerManager getInstance() {
        return instance;
    }

    /** Opens the preview of the media at the config's position; the listener gets what is picked there. */
    public void previewImages(Context context, FunctionConfig functionConfig, List<BaseMedia> mediaList,
                              ImagePickerSelectListener listener) {
        LizhiImagePicker.getInstance().previewImagesWithListener(context, functionConfig, mediaList, listener);
    }

    /**
     * Hands the preview that is open the media again (their state changed, e.g. one was deleted):
     * the preview reads them from the picker's list.
     */
    public void updatePreview(Context context, FunctionConfig functionConfig, List<BaseMedia> mediaList) {
        LizhiImagePicker.config = functionConfig;
        LizhiImagePicker.images.clear();
        if (mediaList != null) {
            LizhiImagePicker.images.addAll(mediaList);
        }
    }
}
