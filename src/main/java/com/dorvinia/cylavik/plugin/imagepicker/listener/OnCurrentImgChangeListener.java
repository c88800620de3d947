/*
 * Listener told the index of the image that is now current.
 */
package com.dorvinia.cylavik.plugin.imagepicker.listener;

public interface OnCurrentImgChangeListener {
    void onCurrentImg(int index);
}
