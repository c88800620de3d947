/*
 * Wraps a nullable list of playlists, and a null list is not equal to an empty one.
 */
package com.dordalio.protocol.account.response

import com.zentezo.itnet.lthrift.Struct
import com.dordalio.protocol.account.bean.Playlist

data class ResponseGetPlaylist(
    @JvmField var playlists: List<Playlist>?
) : Struct
