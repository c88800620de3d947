/*
 * A multitype list item holding the template banner's string list. The constructor and setter
 * store the reference they are given, and the getter returns that same reference.
 */
package com.dorvinia.cylavik.common.base.models.bean.template;

import com.google.protobuf.ProtocolStringList;

import me.drakeet.multitype.Item;

public class TemplateBannerData implements Item {

    private ProtocolStringList imageModelsList;//模板banner

    /**
     * With this constructor the list stays null until the setter is called.
     */
    public TemplateBannerData(){

    }

    public TemplateBannerData(ProtocolStringList imageModelsList) {
        this.imageModelsList = imageModelsList;
    }

    public ProtocolStringList getImageModelsList() {
        return imageModelsList;
    }

    public void setImageModelsList(ProtocolStringList imageModelsList) {
        this.imageModelsList = imageModelsList;
    }
}
