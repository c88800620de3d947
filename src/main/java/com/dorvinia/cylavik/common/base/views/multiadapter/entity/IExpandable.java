package com.dorvinia.cylavik.common.base.views.multiadapter.entity;

import java.util.List;

/**
 * The expanded state is stored on the item, so it follows the data object rather than its view
 * position.
 */
public interface IExpandable<T> {
    /**
     * get the child item list
     *
     * @return List child items
     */
    List<T> getSubItems();

    /**
     * expandable level
     * the child item's level is the parent add 1
     *
     * @return level int
     */
    int getLevel();

    /**
     * get the expand status
     *
     * @return isExpanded
     */
    boolean isExpanded();

    /**
     * set the expand status
     *
     * @param expanded expanded
     */
    void setExpanded(boolean expanded);
}
