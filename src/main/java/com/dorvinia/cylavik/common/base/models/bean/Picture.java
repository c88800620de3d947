/*
 * Pairs a Photo with list and group ids; an instance is built from a protobuf picture message or,
 * through getEditPicture, as an empty entry with isEdit set.
 */
package com.dorvinia.cylavik.common.base.models.bean;

import com.zentezo.component.tekiapm.tracer.block.MethodTracer;
import com.dorvinia.cylavik.protocol.LZModelsPtlbuf;

public class Picture {
    public int type;
    public long groupId;
    public Photo photo;
    private boolean isEdit;
    public long listId;
    public long localId;

    /**
     * Only listId and photo are set here; type, groupId and localId keep 0.
     */
    public Picture(LZModelsPtlbuf.picture pbpicture) {
        this.listId = pbpicture.getId();
        this.photo = new Photo(pbpicture.getPhoto());
    }

    public String toString() {
        MethodTracer.i(54841);
        StringBuilder sb = new StringBuilder().append("localId =").append(this.localId).append(",groupId=").append(this.groupId)
                .append(",listId=").append(this.listId).append(",type=").append(this.type);
        Object arg;
        if (this.photo == null) {
            arg = "";
        } else {
            // Only the original file is printed, and it shows as null when the Photo has no
            // original file.
            arg = ",original photo=" + this.photo.original.file;
        }
        String sb2 = sb.append(arg).toString();
        MethodTracer.o(54841);
        return sb2;
    }

    public static Picture getEditPicture() {
        MethodTracer.i(54842);
        Picture picture = new Picture();
        picture.isEdit = true;
        MethodTracer.o(54842);
        return picture;
    }

    public Picture() {
    }
}
