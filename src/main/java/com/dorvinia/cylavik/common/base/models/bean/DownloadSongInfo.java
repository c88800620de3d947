/*
 * Wraps a MaterialInfo as a SongInfo with a download status. The constructor and update copy the
 * name, format, singer and path from the material. toStatus translates raw material statuses into
 * the STATUS_* codes. equals and hashCode both go by the material's materialId, so sets and maps
 * treat two objects with the same material as one download.
 */
package com.dorvinia.cylavik.common.base.models.bean;


import java.io.Serializable;

public class DownloadSongInfo extends SongInfo implements Serializable {
    public static final int STATUS_CANCEL = 3;
    public static final int STATUS_DOWNLOADED = 0;
    public static final int STATUS_DOWNLOADING = 1;
    public static final int STATUS_PAUSE = 4;
    public static final int STATUS_WAITING = 2;
    public int downloadStatus;
    public MaterialInfo mMaterialInfo;
    public int size;

    public DownloadSongInfo() {
    }

    /**
     * Copies the same fields as update, so a change to one should be made to the other as well.
     */
    public DownloadSongInfo(MaterialInfo material) {
        this.mMaterialInfo = material;
        this.name = material.concatFullName();
        this.extension = material.format;
        this.singer = material.singer;
        this.path = material.path;
        this.downloadStatus = toStatus(material.status);
    }

    public void update(MaterialInfo material) {
        this.mMaterialInfo = material;
        this.name = material.concatFullName();
        this.extension = material.format;
        this.singer = material.singer;
        this.path = material.path;
        this.downloadStatus = toStatus(material.status);
    }

    // Maps a material status to one of the STATUS_* values.
    public static int toStatus(int downloadStatus) {
        // Material status 1 becomes STATUS_WAITING (2), 2 becomes STATUS_DOWNLOADING (1), 4
        // becomes STATUS_PAUSE (4) and 8 becomes STATUS_DOWNLOADED (0). Any other value, such as 0
        // or 3, becomes STATUS_CANCEL (3).
        switch (downloadStatus) {
            case 1:
                return 2;
            case 2:
                return 1;
            case 4:
                return 4;
            case 8:
                return 0;
            default:
                return 3;
        }
    }

    @Override
    public int hashCode() {
        // Needs mMaterialInfo to be set, so an instance made by the no-argument constructor throws
        // here until update has been called. It hashes the same materialId that equals compares,
        // which keeps the two consistent.
        return this.mMaterialInfo.materialId.hashCode();
    }

    @Override
    public boolean equals(Object obj) {
        // Two items are equal when their materialIds are equal, so they count as the same
        // download.
        return obj != null && (obj instanceof DownloadSongInfo) && (this == obj
                || this.mMaterialInfo.materialId.equals(((DownloadSongInfo) obj).mMaterialInfo.materialId));
    }
}
