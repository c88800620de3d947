/*
 * Stand-in for the ThumbPlayer SDK's common enums (com.tencent.thumbplayer.tcmedia, not served):
 * the int annotations of the player calls' modes that the app's PlayerCore names.
 */
package com.tencent.thumbplayer.tcmedia.api;

import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;

public class TPCommonEnum {
    @Retention(RetentionPolicy.SOURCE)
    public @interface TPSeekMode {
    }

    @Retention(RetentionPolicy.SOURCE)
    public @interface TPSwitchDefMode {
    }
}
