/*
 * A list item for a mini-game invite list, built from a protocol user record by from. Identity for
 * equals and hashCode rests on the user alone, while withAreContentSame compares the invite flag,
 * the portrait origin URL and the name, so a diffing adapter can tell a moved item from a changed
 * one. Each method pairs MethodTracer.i and MethodTracer.o with one number, on every return path.
 */
package com.zalnera.minigame.bean

import com.zentezo.component.tekiapm.tracer.block.MethodTracer
import com.dordalio.protocol.structure.common.invitePlayUserInfo
import com.dorvinia.cylavik.common.base.models.bean.BadgeImage
import com.dorvinia.cylavik.common.base.models.bean.SimpleUser
import com.dorvinia.cylavik.common.base.views.multiadapter.ItemBean
import com.dorvinia.cylavik.common.base.views.multiadapter.diff.IQuickDiffSame

class MiniGameInvitePlayInfo(
    val simpleUser: SimpleUser? = null,
    var isInvitePlay: Boolean = false,
    val iconList: List<BadgeImage> = emptyList()
) : ItemBean, IQuickDiffSame {

    companion object {
        /**
         * Missing protocol fields fall back to defaults: a null user stays null, a null invitePlay
         * becomes false and a null icon list becomes empty.
         */
        fun from(invitePlayUserInfo: invitePlayUserInfo): MiniGameInvitePlayInfo {
            MethodTracer.i(43234)
            val result = MiniGameInvitePlayInfo(
                simpleUser = invitePlayUserInfo.simpleUser?.let { SimpleUser(it) },
                isInvitePlay = invitePlayUserInfo.invitePlay ?: false,
                iconList = invitePlayUserInfo.iconList?.map { image -> BadgeImage(image) } ?: emptyList()
            )
            MethodTracer.o(43234)
            return result
        }
    }

    override fun equals(other: Any?): Boolean {
        MethodTracer.i(43235)
        if (this === other) {
            MethodTracer.o(43235)
            return true
        }
        // Comparing exact Java classes means an instance of a subclass is never equal to a base
        // instance.
        if (MiniGameInvitePlayInfo::class.java != other?.javaClass) {
            MethodTracer.o(43235)
            return false
        }
        other as MiniGameInvitePlayInfo
        // isInvitePlay and iconList are ignored, so the same user invited and not invited counts
        // as equal, and two items with null users are also equal.
        val result = simpleUser == other.simpleUser
        MethodTracer.o(43235)
        return result
    }

    override fun hashCode(): Int {
        MethodTracer.i(43236)
        // Hashes only the user to stay consistent with equals; a null user gives 0.
        val result = simpleUser?.hashCode() ?: 0
        MethodTracer.o(43236)
        return result
    }

    override fun withAreContentSame(other: Any): Boolean {
        MethodTracer.i(43237)
        if (this === other) {
            MethodTracer.o(43237)
            return true
        }
        if (MiniGameInvitePlayInfo::class.java != other.javaClass) {
            MethodTracer.o(43237)
            return false
        }
        other as MiniGameInvitePlayInfo
        // iconList is not compared, so a change only in badges still reports the same content.
        val result = isInvitePlay == other.isInvitePlay &&
                simpleUser?.portrait?.originUrl == other.simpleUser?.portrait?.originUrl &&
                simpleUser?.name == other.simpleUser?.name
        MethodTracer.o(43237)
        return result
    }
}
