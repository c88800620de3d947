/*
 * List item holding only a tip string, so it can sit in an ItemBean-based adapter list.
 */
package com.dorvinia.cylavik.common.base.models.bean;

import com.dorvinia.cylavik.common.base.views.multiadapter.ItemBean;

public class HomeEndItemModel implements ItemBean{
    public String tip;

    public HomeEndItemModel(String tip) {
        this.tip = tip;
    }

    public HomeEndItemModel() {
    }
}
