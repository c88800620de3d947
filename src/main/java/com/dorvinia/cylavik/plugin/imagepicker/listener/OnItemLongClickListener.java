/*
 * Listener for a long click on a media item at a position.
 */
package com.dorvinia.cylavik.plugin.imagepicker.listener;

import com.dorvinia.cylavik.middleware.imagepicker.model.BaseMedia;

public interface OnItemLongClickListener {
    /**
     * Returns a boolean result to the caller.
     */
    boolean onItemLongClick(BaseMedia media, int position);
}
