/*
 * Reads a user's playlists from the account service and sends back their new order. Both suspend
 * methods only build a request and return the client's response as is, which may be null. Neither
 * one checks or retries the result. The service client is built and configured the first time
 * either method uses it.
 */
package com.zentezo.zalnera.user.profile.mvvm.repository

import com.zentezo.itnet.lthrift.service.ITResponse
import com.zentezo.zalnera.user.profile.bean.UserProfileSingSheetBean
import com.dordalio.protocol.account.bean.Playlist
import com.dordalio.protocol.account.request.RequestGetPlaylist
import com.dordalio.protocol.account.request.RequestUpdatePlaylist
import com.dordalio.protocol.account.response.ResponseGetPlaylist
import com.dordalio.protocol.account.response.ResponseUpdatePlaylist
import com.dordalio.protocol.account.service.AccountServiceClient
import com.zalnera.idl.getIDLConfig

/**
 * @Description 用户个人主页歌单信息仓库
 */
class UserProfileSingSheetRepository {

    /**
     * The client is created and given getIDLConfig() only on first access, so a repository that is
     * never called never builds one.
     */
    private val accountServiceClientLazy = lazy {
        AccountServiceClient().apply {
            setConfig(getIDLConfig())
        }
    }

    /**
     * 更新歌单信息
     */
    suspend fun updatePlaylists(datas: List<UserProfileSingSheetBean>): ITResponse<ResponseUpdatePlaylist>? {
        val playlists = ArrayList<Playlist>()
        datas.forEach {
            // Only the playlist id and orderNum come from each bean; the second and third
            // arguments are sent as an empty string and null.
            playlists.add(Playlist(it.playlistId, "", null, it.orderNum))
        }
        return accountServiceClient.updatePlaylist(RequestUpdatePlaylist(playlists))
    }

    /**
     * 获取用户歌单
     */
    suspend fun fetchPlaylist(userId: Long): ITResponse<ResponseGetPlaylist>? {
        return accountServiceClient.getPlaylist(RequestGetPlaylist(userId))
    }

    /**
     * This delegates to the lazy above, so it can sit after the methods that use it.
     */
    private val accountServiceClient: AccountServiceClient by accountServiceClientLazy
}
