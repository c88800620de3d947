/*
 * Gson-mapped download state of one material, keyed by materialId, with a fileStatus code and a
 * progress value.
 */
package com.dorvinia.cylavik.common.base.models.bean;

import com.google.gson.annotations.SerializedName;

public class MaterialDownloadStatus {
    /**
     * The codes do not follow the flow order: WAITING is 2 and NOT_EXIST is 3.
     */
    public static final int STATUS_DOWNLOADED = 0;
    public static final int STATUS_DOWNLOADING = 1;
    public static final int STATUS_NOT_EXIST = 3;
    public static final int STATUS_WAITING = 2;
    @SerializedName("fileStatus")
    public int fileStatus;
    @SerializedName("materialId")
    public String materialId;
    @SerializedName("progress")
    public float progress;
}
