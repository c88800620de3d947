/*
 * Reads and reorders a user's playlists through one account service client, built on first use
 * with the shared IDL config. Saving sends all given sheets in a single update request; fetching
 * asks for one user's playlists. Both calls suspend, so they must run in a coroutine.
 */
package com.zalnera.music.mvvm

import com.zentezo.itnet.lthrift.service.ITResponse
import com.dordalio.protocol.account.bean.Playlist
import com.dordalio.protocol.account.request.RequestGetPlaylist
import com.dordalio.protocol.account.request.RequestUpdatePlaylist
import com.dordalio.protocol.account.response.ResponseGetPlaylist
import com.dordalio.protocol.account.response.ResponseUpdatePlaylist
import com.dordalio.protocol.account.service.AccountServiceClient
import com.zalnera.idl.getIDLConfig
import com.zalnera.music.bean.SingSheetBean

class MusicSingSheetRepository {

    private val mClient by lazy {
        AccountServiceClient().apply {
            setConfig(getIDLConfig())
        }
    }

    suspend fun updateSingSheets(datas: List<SingSheetBean>): ITResponse<ResponseUpdatePlaylist> {
        val playlists = ArrayList<Playlist>()
        for (data in datas) {
            // Only the id and order number come from the bean; the name goes out blank and the
            // third field null.
            playlists.add(Playlist(data.playlistId, "", null, data.orderNum))
        }
        return mClient.updatePlaylist(
            RequestUpdatePlaylist(playlists)
        )
    }

    suspend fun fetchPlaylist(userId: Long): ITResponse<ResponseGetPlaylist> {
        return mClient.getPlaylist(RequestGetPlaylist(userId))
    }
}
