package com.dorvinia.cylavik.middleware.imagepicker.listener;

import com.dorvinia.cylavik.middleware.imagepicker.model.BaseMedia;

import java.util.List;

/**
 * In-process callback that receives the media the user picked.
 */
public interface ImagePickerSelectListener {
    void onImageSelected(List<BaseMedia> selectedMedias);
}
