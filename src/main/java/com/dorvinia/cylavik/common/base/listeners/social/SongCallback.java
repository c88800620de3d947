package com.dorvinia.cylavik.common.base.listeners.social;

import com.dorvinia.cylavik.common.base.models.bean.social.SongSelectStatus;

import java.util.List;

/** The songs' select status, or null when it could not be had. */
public interface SongCallback {

    void onResult(List<SongSelectStatus> songs);
}
