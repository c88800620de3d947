/*
 * Callback interface receiving one frames-per-second reading per heartbeat call.
 */
package com.dorvinia.cylavik.common.base.utils.fps;

public interface Audience {
    void heartbeat(double fps);
}
