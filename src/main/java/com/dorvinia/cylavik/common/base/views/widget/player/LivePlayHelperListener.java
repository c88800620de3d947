/*
 * Callback told whether the live player is idle.
 */
package com.dorvinia.cylavik.common.base.views.widget.player;

public interface LivePlayHelperListener {

    void LivePlayerIDLE(boolean IDLE);
}
