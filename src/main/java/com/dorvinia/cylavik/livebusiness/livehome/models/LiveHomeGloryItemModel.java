/*
 * Wraps a GloryLiveList as a list item. The no-argument constructor supplies a new GloryLiveList,
 * while the other stores whatever is passed, including null.
 */
package com.dorvinia.cylavik.livebusiness.livehome.models;

import com.dorvinia.cylavik.common.base.views.multiadapter.ItemBean;
import com.dorvinia.cylavik.livebusiness.livehome.models.bean.GloryLiveList;

import me.drakeet.multitype.Item;

/**
 * 荣耀列表
 */
public class LiveHomeGloryItemModel implements Item, ItemBean {
    public GloryLiveList gloryLiveList;

    public LiveHomeGloryItemModel(GloryLiveList list) {
        gloryLiveList = list;
    }

    public LiveHomeGloryItemModel() {
        gloryLiveList = new GloryLiveList();
    }
}
