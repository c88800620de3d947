/*
 * Represents one photo queued for upload, adding dimensions, format, a flag and a photo group id
 * to the upload library's base record, and builds the protobuf request describing such a photo. A
 * new instance takes the logged-in user's id and media type 0. Deleting or completing the upload
 * also removes a related entry from PhotoGroupListStorage. Deleting additionally removes a cached
 * .prop file on a background thread.
 */
package com.zalnera.common.disk.database.bean;

import com.zentezo.component.tekiapm.tracer.block.MethodTracer;
import com.zalnera.common.disk.database.buildTable.PhotoGroupListStorage;
import com.zalnera.base.utils.LoginUserInfoUtil;
import com.dorvinia.cylavik.common.base.models.bean.Picture;
import com.dorvinia.cylavik.common.base.models.file.FileModel;
import com.dorvinia.cylavik.common.base.utils.TextUtils;
import com.dorvinia.cylavik.protocol.LZModelsPtlbuf;
import com.dorvinia.cylavik.uploadlibrary.model.datamodel.BaseUpload;

import java.io.File;

public class PhotoUpload extends BaseUpload {
    public static final String FORMAT_JPG = "jpg";
    public static final String FORMAT_PNG = "png";
    /**
     * The value 1 matches the flag that toProtoBufPhotoUpload writes when isOrigin is true.
     */
    private static final int UPLOAD_PHOTO_FLAG_ORIGIN = 1;
    public int flag;
    public String format;
    public int galleryId;
    public int height;
    public long photoGroupId;
    public int width;

    public PhotoUpload() {
        this.jockey = LoginUserInfoUtil.getUserId();
        this.mediaType = 0;
    }

    /**
     * Short form with isOrigin false and type 1. For example, (2048, 800, 600, "jpg") gives size
     * 2048, width 800, height 600, format jpg, no flag set and type 1.
     */
    public static LZModelsPtlbuf.photoReqUpload.Builder toProtoBufPhotoUpload(int size, int width, int height, String format) {
        MethodTracer.i(50638);
        LZModelsPtlbuf.photoReqUpload.Builder protoBufPhotoUpload = toProtoBufPhotoUpload(size, width, height, format, false, 1L);
        MethodTracer.o(50638);
        return protoBufPhotoUpload;
    }

    @Override // com.dorvinia.cylavik.uploadlibrary.model.datamodel.BaseUpload
    public boolean deleteUpload() {
        MethodTracer.i(50641);
        // Remove the cached property file off the calling thread
        new Thread(new Runnable() {
            @Override // java.lang.Runnable
            public void run() {
                MethodTracer.i(50637);
                // The file name is the upload path followed by createTime and ".prop"; createTime
                // 1700 gives "<uploadPath>1700.prop". The thread is not joined, so the file may
                // still exist when this method returns.
                File file = new File(FileModel.getInstance().getUploadPath() + PhotoUpload.this.createTime + ".prop");
                if (file.exists()) {
                    file.delete();
                }
                MethodTracer.o(50637);
            }
        }).start();
        // The group entry is removed by photoGroupId before the base delete runs. The method's
        // result comes only from the base class.
        PhotoGroupListStorage.getInstance().deleteById(this.photoGroupId);
        boolean deleteUpload = super.deleteUpload();
        MethodTracer.o(50641);
        return deleteUpload;
    }

    @Override // com.dorvinia.cylavik.uploadlibrary.model.datamodel.BaseUpload
    public boolean successUpload() {
        MethodTracer.i(50640);
        // The base success handling runs first. The group entry is then deleted by the picture's
        // localId rather than photoGroupId, and nothing is removed if the lookup returns null.
        boolean successUpload = super.successUpload();
        Picture queryById = PhotoGroupListStorage.getInstance().queryById(this.photoGroupId);
        if (queryById != null) {
            PhotoGroupListStorage.getInstance().deleteById(queryById.localId);
        }
        MethodTracer.o(50640);
        return successUpload;
    }

    @Override // com.dorvinia.cylavik.uploadlibrary.model.datamodel.BaseUpload
    public String toString() {
        MethodTracer.i(50642);
        String str = "PhotoUpload{flag=" + this.flag + ", width=" + this.width + ", height=" + this.height + ", format='" + this.format + "', photoGroupId=" + this.photoGroupId + ", galleryId=" + this.galleryId + ", uploadId=" + this.uploadId + '}';
        MethodTracer.o(50642);
        return str;
    }

    public static LZModelsPtlbuf.photoReqUpload.Builder toProtoBufPhotoUpload(int size, int width, int height, String format, boolean isOrigin, long type) {
        MethodTracer.i(50639);
        LZModelsPtlbuf.photoReqUpload.Builder newBuilder = LZModelsPtlbuf.photoReqUpload.newBuilder();
        newBuilder.setSize(size);
        newBuilder.setWidth(width);
        newBuilder.setHeight(height);
        // A null or empty format is left unset rather than written as an empty string. Likewise,
        // the flag is set only for origin photos; otherwise both keep the builder's defaults.
        if (!TextUtils.isNullOrEmpty(format)) {
            newBuilder.setFormat(format);
        }
        if (isOrigin) {
            newBuilder.setFlag(1);
        }
        newBuilder.setType(type);
        MethodTracer.o(50639);
        return newBuilder;
    }
}
