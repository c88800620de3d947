/*
 * Router service contract for account actions: logout, login from a live room by id, a user level
 * check against a minimum, and opening verification.
 */
package com.dorvinia.cylavik.common.base.router.provider.host;

import android.app.Activity;
import android.content.Context;

import com.dorvinia.cylavik.common.base.router.provider.IBaseService;

public interface IAuthHelperService extends IBaseService {
    void logout();
    void toLoginiByLive(Context context, long liveId);
    boolean isUserLevelAboveAuthLevel(Activity activity, int minLevel);
    void gotoMyVerify(Activity activity);
}
