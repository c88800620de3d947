package com.zentezo.zalnera.live.service.common.utils

import com.dorvinia.cylavik.common.base.models.bean.UserRole
import com.dorvinia.cylavik.common.base.models.bean.live.LiveGeneralData
import com.dorvinia.cylavik.livebusiness.common.base.bean.UserStatus
import com.dorvinia.cylavik.protocol.LZModelsPtlbuf
import com.google.protobuf.ByteString
import com.zentezo.zalnera.live.component.roomSeat.event.LiveFunDataEvent
import com.zentezo.zalnera.live.service.common.datastore.LiveCache
import com.zentezo.zalnera.live.service.common.manager.PermissionManager
import com.zentezo.zalnera.live.service.common.manager.StatusManager
import org.greenrobot.eventbus.EventBus

/**
 * The live pushes that come wrapped in the app's push sync (LiveCommonModuleServiceImp
 * .handleWrapDispatcher): each body is one message, handed to the part of the live code that
 * keeps that state. A body that does not parse is dropped.
 */
object LiveWrapDispatcher {

    /** 61467: the room's seat data, gzip-packed; the seats take it as a LiveFunDataEvent. */
    @JvmStatic
    fun onLiveGeneralDataPush(buffer: ByteArray) {
        val unpacked = parse { LiveGeneralData.getUnGzipData(LZModelsPtlbuf.liveGeneralData.parseFrom(buffer)) } ?: return
        parse { LZModelsPtlbuf.liveFunData.parseFrom(unpacked.data.toByteArray()) }?.let {
            EventBus.getDefault().post(LiveFunDataEvent(it))
        }
    }

    /** 61468: a live's changed properties (name, state, listeners) for the cached live. */
    @JvmStatic
    fun onLiveDataUpdatePush(buffer: ByteArray) {
        parse { LZModelsPtlbuf.liveProperty.parseFrom(ByteString.copyFrom(buffer)) }?.let {
            LiveCache.getInstance().updateProperties(listOf(it))
        }
    }

    /** 61474: the user's statuses (banned talk, kicked, ...) in a room, group or channel. */
    @JvmStatic
    fun onMyStatusPush(buffer: ByteArray) {
        parse { LZModelsPtlbuf.userStatus.parseFrom(buffer) }?.let {
            StatusManager.getInstance().updateStatus(UserStatus(it))
        }
    }

    /** 61477: the user's roles (host, manager, ...) in a room, group or channel. */
    @JvmStatic
    fun onMyRolePush(buffer: ByteArray) {
        parse { LZModelsPtlbuf.userRole.parseFrom(buffer) }?.let {
            PermissionManager.getInstance().updateRole(UserRole(it))
        }
    }

    private inline fun <T> parse(block: () -> T?): T? = try {
        block()
    } catch (e: Exception) {
        null
    }
}
