/*
 * Wraps a list of live tab entries as one item bean and keeps its first element for quick access.
 * First is taken from the list only in the constructor, so setPpHomeLiveTabs does not change it
 * and setFirst does not touch the list.
 */
package com.zentezo.zalnera.livebusiness.kotlin.livehome.models.bean;

import androidx.annotation.Nullable;

import com.dorvinia.cylavik.common.base.views.multiadapter.ItemBean;
import com.zentezo.zalnera.live.livehome.bean.ppHomeLiveTab;

import java.util.List;

public class LiveTagHeader implements ItemBean {

    private ppHomeLiveTab first;
    private List<ppHomeLiveTab> ppHomeLiveTabs;


    public LiveTagHeader(List<ppHomeLiveTab> ppHomeLiveTabs) {
        this.ppHomeLiveTabs = ppHomeLiveTabs;
        // An empty list leaves first null, which is why getFirst is marked nullable. A null list
        // throws here on size().
        if (ppHomeLiveTabs.size() > 0){
            this.first = ppHomeLiveTabs.get(0);
        }

    }

    @Nullable
    public ppHomeLiveTab getFirst() {
        return first;
    }

    public List<ppHomeLiveTab> getPpHomeLiveTabs() {
        return ppHomeLiveTabs;
    }

    public void setFirst(ppHomeLiveTab first) {
        this.first = first;
    }

    public void setPpHomeLiveTabs(List<ppHomeLiveTab> ppHomeLiveTabs) {
        this.ppHomeLiveTabs = ppHomeLiveTabs;
    }
}
