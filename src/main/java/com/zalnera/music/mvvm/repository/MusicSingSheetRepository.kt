/*
 * Loads a user's playlists and sends a new sheet order back through one account service client.
 * The client is built lazily: the `client` getter creates and configures it on first use and
 * reuses it after that. Each suspend method runs its request between a `MethodTracer` i/o pair
 * with its own id.
 */
package com.zalnera.music.mvvm.repository

import com.zentezo.component.tekiapm.tracer.block.MethodTracer
import com.dordalio.protocol.account.bean.Playlist
import com.dordalio.protocol.account.request.RequestGetPlaylist
import com.dordalio.protocol.account.request.RequestUpdatePlaylist
import com.dordalio.protocol.account.service.AccountServiceClient
import com.zalnera.idl.getIDLConfig
import com.zalnera.music.bean.SingSheetBean

/**
 * 音乐歌单 数据提供者
 */
class MusicSingSheetRepository {

    /**
     * Kotlin's default `lazy` is synchronized, so concurrent first calls still build and configure
     * only one client.
     */
    private val mClient: Lazy<AccountServiceClient> = lazy { AccountServiceClient().apply { setConfig(getIDLConfig()) } }

    private val client: AccountServiceClient
        get() {
            MethodTracer.i(42692)
            val value = mClient.value
            MethodTracer.o(42692)
            return value
        }

    suspend fun fetchPlaylist(userId: Long) = run {
        MethodTracer.i(42693)
        val playlist = client.getPlaylist(RequestGetPlaylist(userId))
        MethodTracer.o(42693)
        playlist
    }

    suspend fun savePlaylistOrder(datas: MutableList<SingSheetBean>) = run {
        MethodTracer.i(42694)
        val retList = ArrayList<Playlist>()
        datas.forEach {
            // Only the id and the order number are filled; the name is empty and the third field
            // is null. Two beans with orderNum 1 and 2 become two entries in list order.
            retList.add(Playlist(it.playlistId, "", null, it.orderNum))
        }
        // An empty list still sends a request, with no entries.
        val result = client.updatePlaylist(RequestUpdatePlaylist(retList))
        MethodTracer.o(42694)
        result
    }
}
