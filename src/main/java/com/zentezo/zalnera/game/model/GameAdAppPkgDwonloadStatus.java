/*
 * Gson-mapped download status for one app package, holding a numeric state and a float progress
 * value.
 */
package com.zentezo.zalnera.game.model;

import com.google.gson.annotations.SerializedName;

public class GameAdAppPkgDwonloadStatus {
    @SerializedName("packageName")
    public String packageName;
    @SerializedName("state")
    public int state;
    @SerializedName("downloadProgress")
    public float downloadProgress;
}
