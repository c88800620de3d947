/*
 * Stand-in for the Shumei SDK's Oppo OAID provider (not served): the vendor answers the OAID
 * through a bound id service of package com.heytap.openid, whose binder protocol is the SDK's and not in the
 * tree; so this provider answers "" (no OAID), as on a device without that service.
 */
package com.ishumei.oaid.provider;

import android.content.Context;

public class OppoOaidProvider extends OaidProvider {
    OppoOaidProvider(Context context) {
    }

    @Override
    public String getOaid() {
        return "";
    }
}
