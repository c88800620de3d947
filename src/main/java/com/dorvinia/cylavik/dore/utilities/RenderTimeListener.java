/*
 * Callback that receives a render time as an int value.
 */
package com.dorvinia.cylavik.dore.utilities;

public interface RenderTimeListener {
    void onRenderTime(int time);
}
