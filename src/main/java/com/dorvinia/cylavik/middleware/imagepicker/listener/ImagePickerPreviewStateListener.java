package com.dorvinia.cylavik.middleware.imagepicker.listener;

/**
 * In-process form of IImagePickerPreviewStateListener: what the picker's preview screen tells the
 * host.
 */
public interface ImagePickerPreviewStateListener {
    void onImageSelectedPosition(int position);

    void onLookOriginButtonClick();

    void onSaveImageButtonClick();

    void onCancelDownloadOriginButtonClick();
}
