/*
 * Stand-in for the Shumei SDK's Lenovo OAID provider (not served): the vendor answers the OAID
 * through a bound id service of package com.zui.deviceidservice, whose binder protocol is the SDK's and not in the
 * tree; so this provider answers "" (no OAID), as on a device without that service.
 */
package com.ishumei.oaid.provider;

import android.content.Context;

public class LenovoOaidProvider extends OaidProvider {
    LenovoOaidProvider(Context context) {
    }

    @Override
    public String getOaid() {
        return "";
    }
}
