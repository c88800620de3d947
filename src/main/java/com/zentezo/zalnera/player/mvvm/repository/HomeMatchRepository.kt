/*
 * Fetches home-match data over the TCP request path. Both methods build a request carrying the
 * shared request head and the caller's gender, and pair it with an empty response builder in a
 * PBCoTask. They then set an op code and the auth flag, await send, and return the built response
 * message.
 */
package com.zentezo.zalnera.player.mvvm.repository

import com.zentezo.zalnera.ZalneRaBusiness
import com.zentezo.zalnera.player.mvvm.component.HomeMatchComponent
import com.zentezo.zalnera.player.network.protocol.PlayerOpCodes
import com.zalnera.common.mvvm.repository.BaseTcpRpository
import com.dorvinia.cylavik.itnet.remote.PBCoTask
import com.dorvinia.cylavik.network.RequestHeadProvider

class HomeMatchRepository : BaseTcpRpository(), HomeMatchComponent.IRespository {
    override suspend fun fetchPPGetNjUserList(gender: Int): ZalneRaBusiness.ResponsePPGetNjUserList {
        var responsePPGetNjUserList = ZalneRaBusiness.RequestPPGetNjUserList.newBuilder()
        responsePPGetNjUserList.setHead(RequestHeadProvider.getHead())
        responsePPGetNjUserList.setGender(gender)
        val responsePPGetNjUserListBuilder = ZalneRaBusiness.ResponsePPGetNjUserList.newBuilder()
        // The response builder given here sets the message type the reply is read into; the result
        // of send is then built into the returned response.
        val coTask = PBCoTask(responsePPGetNjUserList, responsePPGetNjUserListBuilder)
        // The op code selects the server call, and it is the only step besides the message types
        // that differs between the two methods.
        coTask.setOP(PlayerOpCodes.getNjUserListOp())
        coTask.setNeedAuth(true)
        val result = coTask.send()
        return result.build()
    }


    override suspend fun fetchPPNewHomeTab(gender: Int): ZalneRaBusiness.ResponsePPNewHomeTab {
        var requestBuilder = ZalneRaBusiness.RequestPPNewHomeTab.newBuilder()
        requestBuilder.setHead(RequestHeadProvider.getHead())
        requestBuilder.setGender(gender)
        val builder = ZalneRaBusiness.ResponsePPNewHomeTab.newBuilder()
        val coTask = PBCoTask(requestBuilder, builder)
        // Same flow as fetchPPGetNjUserList, but with the new-home-tab op code and message types.
        coTask.setOP(PlayerOpCodes.getNewHomeTabOp())
        coTask.setNeedAuth(true)
        val result = coTask.send()
        return result.build()
    }
}
