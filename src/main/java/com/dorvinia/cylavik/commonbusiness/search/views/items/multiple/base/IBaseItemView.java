package com.dorvinia.cylavik.commonbusiness.search.views.items.multiple.base;

/**
 * A child view of a search result set (keywords, force live/user/playlist sets): the set's item
 * binder hands it the set's size or its index, the child's index, the child's data and the set
 * (module) it belongs to.
 */
public interface IBaseItemView {

    void setData(int first, int position, Object data, Object parent);
}
