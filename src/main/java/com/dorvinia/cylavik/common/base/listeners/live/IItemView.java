package com.dorvinia.cylavik.common.base.listeners.live;

/**
 * A list item view that shows one item of type T; LiveItemProvider hands it the item and its
 * adapter position on every bind.
 */
public interface IItemView<T> {

    void setData(int position, T data);
}
