// Stand-in for the SUD game engine SDK (tech.renlefen.gip.core, not served by any registry).
package tech.renlefen.gip.core;

import android.content.Context;

public class SudInitSDKParamModel {
    public Context context;
    public String appId;
    public String appKey;
    public boolean isTestEnv;
    public String userId;
}
