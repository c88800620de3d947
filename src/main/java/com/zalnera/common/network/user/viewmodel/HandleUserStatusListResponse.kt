/*
 * Converts a user-status list response into UserStatusBean objects for the callback, which runs
 * once per call: the converted list on success, otherwise an empty list; the rcode is then logged.
 */
package com.zalnera.common.network.user.viewmodel

import com.zentezo.component.tekiapm.tracer.block.MethodTracer
import com.zentezo.zalnera.ZalneRaBusiness
import com.zalnera.common.bean.UserStatusBean
import com.dorvinia.cylavik.lzlogan.Logz

suspend fun handleUserStatusListResponse(
    builder: ZalneRaBusiness.ResponsePPUserStatusList.Builder,
    callback: (List<UserStatusBean>) -> Unit,
) {
    MethodTracer.i(48097)
    // Both checks are needed: an absent rcode takes the empty-list branch.
    if (builder.hasRcode() && builder.rcode == 0) {
        val userStatusList = mutableListOf<UserStatusBean>()
        builder.statusListList?.forEach {
            userStatusList.add(UserStatusBean(it))
        }
        callback.invoke(userStatusList)
    } else {
        callback.invoke(emptyList())
    }
    Logz.tag("CommonUserInfoViewModel").i("requestUserStatusList rcode = ${builder.rcode}")
    MethodTracer.o(48097)
}
