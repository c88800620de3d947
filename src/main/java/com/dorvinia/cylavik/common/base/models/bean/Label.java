/*
 * Label model with id, name, class id, rank and an optional cover photo, copied from the protobuf
 * label message.
 */
package com.dorvinia.cylavik.common.base.models.bean;

import com.dorvinia.cylavik.protocol.LZModelsPtlbuf;

public class Label {
    public long         id;
    public String       name;
    public long         classId;
    public int          rank;
    public Photo        cover;

    public Label() {
    }
    
    public Label(LZModelsPtlbuf.label label){
        // A null message leaves every field at its default.
        if(label == null){
            return;
        }
        id = label.getId();
        name= label.getName();
        classId = label.getLabelClassId();
        if(label.hasIcon()){
            cover = new Photo(label.getIcon());
        }
        rank = label.getRank();
    }
}
