/*
 * Builder-style contract for filling in playlist data. Every setter, appendVoiceIds and clear
 * return the interface type, so a caller can chain several calls in one expression.
 */
package com.dorvinia.cylavik.common.base.listeners.playlist;

import java.util.List;

public interface PlayListDataManagerInterface {
    PlayListDataManagerInterface appendVoiceIds(List<Long> list);

    PlayListDataManagerInterface clear();

    PlayListDataManagerInterface setIsLoadAll(boolean isLoadAll);

    PlayListDataManagerInterface setPlaylistId(long playlistId);

    PlayListDataManagerInterface setPlaylistName(String playlistName);

    PlayListDataManagerInterface setSearchIndex(int searchIndex);

    PlayListDataManagerInterface setTimestamp(int timestamp);
}
