/*
 * Declares host-app calls that other modules reach through the service router as an IBaseService;
 * every member is abstract, so each behaviour and its threading rest with the implementing class.
 */
package com.dorvinia.cylavik.common.base.router.provider.host;

import android.app.Activity;
import android.content.Context;
import com.dorvinia.cylavik.common.base.router.provider.IBaseService;

/**
 * Host service: app edition check, activation state and exit.
 */
public interface ILzAppMgrService extends IBaseService {
    void checkEdition(Activity activity);
    String getURL();
    boolean isActivated();
    void setAbsolutelyExit(Context context);
    void setActivatedState(boolean activated);
    void reloadRequestPPACData();
    void processExit();
}
