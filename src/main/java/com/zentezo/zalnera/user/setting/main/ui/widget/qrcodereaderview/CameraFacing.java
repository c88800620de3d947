/*
 * Camera direction, matched by ordinal to platform facing codes, so order matters.
 */
package com.zentezo.zalnera.user.setting.main.ui.widget.qrcodereaderview;

public enum CameraFacing {
    BACK, FRONT
}
