// Stand-in for the SUD game engine SDK (tech.renlefen.gip.core, not served by any registry).
package tech.renlefen.gip.core;

import android.app.Activity;

public class SudLoadMGParamModel {
    public Activity activity;
    public String userId;
    public String roomId;
    public String code;
    public long mgId;
    public String language;
}
