/*
 * Implements the user repository mostly by building protobuf requests and sending them as
 * coroutine tasks. Each of these methods fills a request builder, stamps it with a common head
 * from PBHelper and pairs it with an empty response builder. It then tags the task with an
 * operation number and returns the Deferred from sendAsync without awaiting it.
 * requestUserBlackList and requestUserInfoAsync instead suspend on lazily created IDL service
 * clients. Every method body is wrapped in MethodTracer.i and MethodTracer.o calls that share one
 * number.
 */
package com.zalnera.common.network.user.repository

import com.zentezo.component.tekiapm.tracer.block.MethodTracer
import com.zalnera.idl.getIDLConfig
import com.zentezo.itnet.lthrift.service.ITResponse
import com.zentezo.zalnera.ZalneRaBusiness
import com.dordalio.protocol.social.request.RequestGetUserBlackList
import com.dordalio.protocol.social.response.ResponseGetUserBlackList
import com.dordalio.protocol.social.service.RelationServiceClient
import com.dordalio.protocol.user.request.RequestUsers
import com.dordalio.protocol.user.response.ResponseUsers
import com.dordalio.protocol.user.service.UserServiceClient
import com.zalnera.common.mvvm.repository.BaseTcpRpository
import com.zalnera.common.network.user.component.IUserInfoComponent
import com.zentezo.itnet.lthrift.IDLConfig
import com.dorvinia.cylavik.itnet.remote.PBCoTask
import com.dorvinia.cylavik.network.PBHelper
import kotlinx.coroutines.Deferred

class UserInfoRepository : BaseTcpRpository(),IUserInfoComponent.IRepository {
    companion object

    /**
     * Kotlin lazy synchronizes initialization by default, so the client is built and configured
     * once, even if several threads touch it at the same moment. The trace exit inside the second
     * apply therefore runs only on that first build.
     */
    private val userService: Lazy<UserServiceClient> = lazy {
        MethodTracer.i(48002)
        UserServiceClient().apply { setConfig(getIDLConfig()) }.apply {
            MethodTracer.o(48002)
        }
    }

    /**
     * Uses the same one-time pattern as userService and is also configured through getIDLConfig().
     */
    private val relationService = lazy {
        MethodTracer.i(48000)
        RelationServiceClient().apply { setConfig(getIDLConfig()) }.apply {
            MethodTracer.o(48000)
        }
    }

    /**
     * Reading value creates the lazy client on first use, and later calls return the same
     * instance.
     */
    private fun getRelationService(): RelationServiceClient {
        MethodTracer.i(48005)
        val service = relationService.value
        MethodTracer.o(48005)
        return service
    }

    private fun getUserService(): UserServiceClient {
        MethodTracer.i(48004)
        val service = userService.value
        MethodTracer.o(48004)
        return service
    }

    /**
     * This method is not part of IRepository, so it can only be reached through a
     * UserInfoRepository reference. type, cursor and content go into the request as given.
     */
    fun searchUsers(
        type: Int,
        cursor: String,
        content: String
    ): Deferred<ZalneRaBusiness.ResponsePPSearch.Builder> {
        MethodTracer.i(48016)
        val b = ZalneRaBusiness.RequestPPSearch.newBuilder()
        b.head = PBHelper.buildHead()
        b.type = type
        b.cursor = cursor
        b.content = content
        val coTask = PBCoTask(b, ZalneRaBusiness.ResponsePPSearch.newBuilder())
        // Each method in this class passes a different setOP value. A copied method therefore
        // needs a new number along with its matching request and response builder types.
        coTask.setOP(12344)
        // sendAsync hands back the Deferred without waiting, and this method never awaits it,
        // which leaves that to the caller.
        val deferred = coTask.sendAsync()
        MethodTracer.o(48016)
        return deferred
    }

    override fun requestManagerListAsync(): Deferred<ZalneRaBusiness.ResponsePPCustomManageList.Builder> {
        MethodTracer.i(48014)
        val b = ZalneRaBusiness.RequestPPCustomManageList.newBuilder()
        val builder = ZalneRaBusiness.ResponsePPCustomManageList.newBuilder()
        // Only the head is set, because the manager list request carries no other fields.
        b.head = PBHelper.buildHead()


        val task = PBCoTask(b, builder)
        task.setOP(12475)
        val result = task.sendAsync()
        MethodTracer.o(48014)
        return result
    }

    override fun requestPPGetUserBlackRelationAsync(targetUid: Long): Deferred<ZalneRaBusiness.ResponsePPGetUserBlackRelation.Builder> {
        MethodTracer.i(48010)
        val request = ZalneRaBusiness.RequestPPGetUserBlackRelation.newBuilder()
        val response = ZalneRaBusiness.ResponsePPGetUserBlackRelation.newBuilder()
        request.head = PBHelper.buildHead()
        request.targetUid = targetUid


        // The explicit type argument matches the response builder. The untyped form in
        // requestManagerListAsync infers the same type from its argument.
        val task = PBCoTask<ZalneRaBusiness.ResponsePPGetUserBlackRelation.Builder>(request, response)
        task.setOP(12440)
        val result = task.sendAsync()
        MethodTracer.o(48010)
        return result
    }

    override fun requestPPUserOperateBlacklistAsync(
        targetUid: Long,
        operator: Int
    ):Deferred<ZalneRaBusiness.ResponsePPUserOperateBlacklist.Builder> {
        MethodTracer.i(48009)
        val request = ZalneRaBusiness.RequestPPUserOperateBlacklist.newBuilder()
        val response = ZalneRaBusiness.ResponsePPUserOperateBlacklist.newBuilder()
        request.head = PBHelper.buildHead()
        request.targetUid = targetUid
        request.operator = operator


        val task = PBCoTask<ZalneRaBusiness.ResponsePPUserOperateBlacklist.Builder>(request, response)
        task.setOP(12439)
        val result = task.sendAsync()
        MethodTracer.o(48009)
        return result
    }

    override fun requestPPUserPlusInfoAsync(
        targetUserId: Long,
        scene: Int,
    ): Deferred<ZalneRaBusiness.ResponsePPUserPlusInfo.Builder> {
        MethodTracer.i(48007)
        val request = ZalneRaBusiness.RequestPPUserPlusInfo.newBuilder()
        val response = ZalneRaBusiness.ResponsePPUserPlusInfo.newBuilder()
        request.head = PBHelper.buildHead()
        request.targetUserId = targetUserId
        request.scene = scene


        val task = PBCoTask<ZalneRaBusiness.ResponsePPUserPlusInfo.Builder>(request, response)
        task.setOP(12338)
        val result = task.sendAsync()
        MethodTracer.o(48007)
        return result
    }

    /**
     * source has no default here because overrides inherit the interface default of 0. That
     * default also holds when the method is called on this class.
     */
    override fun requestTargetRelationUserListAsync(
        targetUserId: Long,
        relation: Int,
        count: Int,
        performanceId: String,
        source: Int
    ): Deferred<ZalneRaBusiness.ResponsePPRelatedUserList.Builder> {
        MethodTracer.i(48012)
        val request = ZalneRaBusiness.RequestPPRelatedUserList.newBuilder()
        val response = ZalneRaBusiness.ResponsePPRelatedUserList.newBuilder()
        request.head = PBHelper.buildHead()
        request.targetUserId = targetUserId
        request.relation = relation
        request.count = count
        request.performanceId = performanceId
        request.source = source

        val task = PBCoTask<ZalneRaBusiness.ResponsePPRelatedUserList.Builder>(request, response)
        task.setOP(12339)
        val result = task.sendAsync()
        MethodTracer.o(48012)
        return result
    }

    override fun requestTargetUserInfoAsync(
        fromUserId: Long,
        targetUserId: Long,
        scene: Int,
    ): Deferred<ZalneRaBusiness.ResponsePPUserTargetInfo.Builder> {
        MethodTracer.i(48006)
        val request = ZalneRaBusiness.RequestPPUserTargetInfo.newBuilder()
        request.head = PBHelper.buildHead()
        request.fromUserId = fromUserId
        request.targetUserId = targetUserId
        // scene is set only when it is positive. A value of 0 or -1 leaves the field at its unset
        // default instead of sending it, while a scene of 3 is sent as 3.
        if (scene > 0) request.scene = scene

        val response = ZalneRaBusiness.ResponsePPUserTargetInfo.newBuilder()

        val task = PBCoTask<ZalneRaBusiness.ResponsePPUserTargetInfo.Builder>(request, response)
        task.setOP(12337)
        val result = task.sendAsync()
        MethodTracer.o(48006)
        return result
    }

    override suspend fun requestUserBlackList(): ITResponse<ResponseGetUserBlackList>? {
        MethodTracer.i(48015)
        // A new RequestGetUserBlackList with no arguments goes through the shared relation client.
        // The nullable ITResponse is returned to the caller unchanged.
        val result = getRelationService().getUserBlackList(RequestGetUserBlackList())
        MethodTracer.o(48015)
        return result
    }

    override suspend fun requestUserInfoAsync(targetUids: List<Long>): ITResponse<ResponseUsers>? {
        MethodTracer.i(48011)
        // This suspends until getUsers returns, with targetUids wrapped as given in a
        // RequestUsers.
        val result = getUserService().getUsers(RequestUsers(targetUids))
        MethodTracer.o(48011)
        return result
    }

    override fun requestUserRelationAsync(
        userId:Long,
        relation: Int,
        targetUsers: List<Long>,
    ): Deferred<ZalneRaBusiness.ResponsePPUserRelations.Builder> {
        MethodTracer.i(48008)
        val request = ZalneRaBusiness.RequestPPUserRelations.newBuilder()
        val response = ZalneRaBusiness.ResponsePPUserRelations.newBuilder()

        request.head = PBHelper.buildHead()
        request.userId = userId
        request.relation = relation
        // addAllTargetUsers appends to the repeated field. An empty list simply sends no target
        // users.
        request.addAllTargetUsers(targetUsers)

        val task = PBCoTask<ZalneRaBusiness.ResponsePPUserRelations.Builder>(request, response)
        task.setOP(12343)
        val result = task.sendAsync()
        MethodTracer.o(48008)
        return result
    }

    override fun requestUserStatusListAsync(userIds: List<Long>): Deferred<ZalneRaBusiness.ResponsePPUserStatusList.Builder> {
        MethodTracer.i(48013)
        val b = ZalneRaBusiness.RequestPPUserStatusList.newBuilder()
        val builder = ZalneRaBusiness.ResponsePPUserStatusList.newBuilder()
        b.head = PBHelper.buildHead()
        // needStatus is always true here, so callers cannot request the list without statuses.
        b.needStatus = true
        // userIds are appended in order, and nothing filters duplicates, so repeated ids are sent
        // as they are.
        b.addAllUserIds(userIds)


        val task = PBCoTask(b, builder)
        task.setOP(12476)
        val result = task.sendAsync()
        MethodTracer.o(48013)
        return result
    }
}
