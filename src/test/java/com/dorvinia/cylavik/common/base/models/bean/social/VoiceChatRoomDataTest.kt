package com.dorvinia.cylavik.common.base.models.bean.social

import android.app.Application
import com.dorvinia.cylavik.games.protocol.LZGamePtlbuf
import com.dorvinia.cylavik.protocol.LZModelsPtlbuf
import org.junit.Assert.assertEquals
import org.junit.Assert.assertSame
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config

@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class)
class VoiceChatRoomDataTest {

    @Test
    fun roomMessageFromItsWireBytesFillsTheRoomSeatsAndDetail() {
        val detail = LZGamePtlbuf.voiceChatRoomDetail.newBuilder().setBulletin("welcome").setHistoryMsgCount(20)
            .addFuncButtons(LZGamePtlbuf.chatRoomButton.getDefaultInstance())
        val room = LZGamePtlbuf.voiceChatRoom.newBuilder().setId(88L).setName("night talk").setMembers(4)
            .setCreator(LZModelsPtlbuf.simpleUser.newBuilder().setUserId(5)).setVoiceChatRoomDetail(detail)
        val message = LZGamePtlbuf.voiceChatRoomData.newBuilder().setRoom(room).setTimestamp("t1")
            .setMyself(LZGamePtlbuf.voiceChatSeat.newBuilder().setSeat(1).setType(VoiceChatSeat.TYPE_SEAT)
                .setUser(LZModelsPtlbuf.simpleUser.newBuilder().setUserId(6)))
            .addOthers(LZGamePtlbuf.voiceChatSeat.newBuilder().setSeat(0).setAgoraUid(9).setType(VoiceChatSeat.TYPE_PRESIDE)
                .setUser(LZModelsPtlbuf.simpleUser.newBuilder().setUserId(5)))
            .build()

        val data = VoiceChatRoomData.copyFrom(LZGamePtlbuf.voiceChatRoomData.parseFrom(message.toByteArray()))

        assertEquals(88L, data.room.id)
        assertEquals("night talk", data.room.name)
        assertEquals(5L, data.room.creator.userId)
        assertEquals("welcome", data.room.voiceChatRoomDetail.bulletin)
        assertEquals(20, data.room.voiceChatRoomDetail.historyMsgCount)
        assertEquals(1, data.room.voiceChatRoomDetail.funcButtons.size)
        assertSame(data.others[0], data.preside)
        assertSame(data.others[0], data.getVoiceChatSeatByAgoraUid(9))
        assertSame(data.myself, data.getVoiceChatSeatByUid(6L))

        val update = LZGamePtlbuf.voiceChatRoomData.newBuilder().setTimestamp("t2")
            .setRoom(LZGamePtlbuf.voiceChatRoom.newBuilder().setTopic("songs")).build()
        data.update(LZGamePtlbuf.voiceChatRoomData.parseFrom(update.toByteArray()))
        assertEquals("t2", data.timestamp)
        assertEquals("songs", data.room.topic)
        assertEquals("night talk", data.room.name)
        assertEquals(1, data.others.size)
    }
}
