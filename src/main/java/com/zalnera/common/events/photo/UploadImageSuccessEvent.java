/*
 * Wraps the PhotoUpload record of a successful image upload in one public field.
 */
package com.zalnera.common.events.photo;

import com.zalnera.common.disk.database.bean.PhotoUpload;

public class UploadImageSuccessEvent {

    public PhotoUpload photoUpload;

    public UploadImageSuccessEvent(PhotoUpload photoUpload) {
        this.photoUpload = photoUpload;
    }

}
