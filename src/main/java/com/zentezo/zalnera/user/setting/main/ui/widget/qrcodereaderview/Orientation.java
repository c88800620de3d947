/*
 * Two orientation values, portrait and landscape.
 */
package com.zentezo.zalnera.user.setting.main.ui.widget.qrcodereaderview;

public enum Orientation {
    PORTRAIT, LANDSCAPE
}
