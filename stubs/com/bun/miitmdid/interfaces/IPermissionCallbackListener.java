package com.bun.miitmdid.interfaces;

import java.util.List;

/**
 * Stand-in (MSA OAID SDK, not served): outcome of asking the user for the OAID permission.
 */
public interface IPermissionCallbackListener {
    void onGranted(String[] perms);

    void onDenied(List<String> rejectedPerms);

    void onAskAgain(List<String> rejectedPerms);
}
