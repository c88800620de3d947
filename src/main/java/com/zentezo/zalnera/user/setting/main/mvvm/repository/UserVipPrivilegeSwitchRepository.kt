/*
 * Reads and updates the user's VIP privilege switches. Both calls follow the same steps: build a
 * request with a fresh head, pair it with an empty response builder, set a fixed operation code,
 * and send it asynchronously. Neither call blocks, so callers must await the returned Deferred.
 */
package com.zentezo.zalnera.user.setting.main.mvvm.repository

import com.zentezo.zalnera.ZalneRaBusiness
import com.zentezo.zalnera.user.setting.main.bean.StructLZPPVipPrivilegeSwitch
import com.dorvinia.cylavik.itnet.remote.PBCoTask
import com.dorvinia.cylavik.network.PBHelper
import kotlinx.coroutines.Deferred

/**
 * 用户VIP特权开关 Repository
 */
class UserVipPrivilegeSwitchRepository {

    fun getVipPrivilegeSwitch(): Deferred<ZalneRaBusiness.ResponseLZPPGetUserVipPrivilegeSwitch.Builder> {
        val task = PBCoTask(
            ZalneRaBusiness.RequestLZPPGetUserVipPrivilegeSwitch.newBuilder().apply {
                // This request carries only the head.
                head = PBHelper.buildHead()
            },
            ZalneRaBusiness.ResponseLZPPGetUserVipPrivilegeSwitch.newBuilder()
        )
        task.setOP(12356)

        return task.sendAsync()
    }

    fun updateVipPrivilegeSwitch(privilegeSwitch: StructLZPPVipPrivilegeSwitch): Deferred<ZalneRaBusiness.ResponseLZPPUpdateUserVipPrivilegeSwitch.Builder> {
        val task = PBCoTask(
            ZalneRaBusiness.RequestLZPPUpdateUserVipPrivilegeSwitch.newBuilder().apply {
                head = PBHelper.buildHead()
                // The bean is converted into the protobuf struct through its from helper before it
                // is set on the request.
                vipPrivilegeSwitch = StructLZPPVipPrivilegeSwitch.from(privilegeSwitch)
            },
            ZalneRaBusiness.ResponseLZPPUpdateUserVipPrivilegeSwitch.newBuilder()
        )
        task.setOP(12357)

        return task.sendAsync()
    }

}
