package com.dorvinia.cylavik.common.base.models.bean.social;

/**
 * Picks items out of a set: {@link #isValid} is true for the items taken (the live top panel
 * removes the child views that it accepts).
 */
public interface Filter<T> {
    boolean isValid(T item);
}
