/*
 * Wraps the PhotoUpload record of a failed image upload in one public field.
 */
package com.zalnera.common.events.photo;

import com.zalnera.common.disk.database.bean.PhotoUpload;

public class UploadImageFailEvent {

    public PhotoUpload photoUpload;

    public UploadImageFailEvent(PhotoUpload photoUpload) {
        this.photoUpload = photoUpload;
    }

}
