package com.dorvinia.cylavik.common.base.models.bean.social;

/** A song's select status as the page reads it ("songId", "status"). */
public class SongSelectStatus {
    public String songId;
    public int status;
}
