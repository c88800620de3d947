package com.dorvinia.cylavik.authenticationsdk.beans;

import com.dorvinia.cylavik.authentication.beans.StructVERVerifyImage;

/**
 * One verification image to upload (written from the identity screens, which make it from a step's
 * type, the meta type 1 and the compressed picture): the verification module's image structure,
 * which the upload sends.
 */
public class ImageUploadTask extends StructVERVerifyImage {

    public ImageUploadTask(int type, int metaType, byte[] image) {
        super(type, metaType, image);
    }
}
