package com.dorvinia.cylavik.permission.overlay;

import com.dorvinia.cylavik.permission.Action;
import com.dorvinia.cylavik.permission.Rationale;

/**
 * <p>ClassName       OverlayRequest
 * <p>Description     Overlay Request.
 */
public interface OverlayRequest {

    /**
     * Setting the permission explanation.
     * @param rationale explanation
     * @return overlay setting
     */
    OverlayRequest rationale(Rationale<Void> rationale);

    /**
     * Set permission granted callback.
     * @param granted permission granted callback
     * @return overlay setting
     */
    OverlayRequest onGranted(Action<Void> granted);

    /**
     * Set permission deny callback.
     * @param denied permission denied callback
     * @return overlay setting
     */
    OverlayRequest onDenied(Action<Void> denied);

    /**
     * Start apply permission.
     */
    void start();

}
