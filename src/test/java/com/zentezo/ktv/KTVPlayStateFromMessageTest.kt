/*
 * Builds a room's KTV info protobuf, serializes it, parses the bytes back and passes the result to
 * KTVPlayStateBean.from together with a live id. The tests check the song fields, the sing record
 * and each singer's user id and role. They also check the fallbacks: an unknown lyric type code
 * reads as TXT, an unknown role reads as LEAD_SINGER, and info without a record gives no
 * transaction and no singers.
 */
package com.zentezo.ktv

import android.app.Application
import com.dorvinia.cylavik.protocol.LZModelsPtlbuf
import com.zentezo.ktv.bean.KTVPlayStateBean
import com.zentezo.ktv.enums.KTVLyricType
import com.zentezo.ktv.enums.KTVUserRole
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config

/**
 * A room's KTV info as it comes off the wire (the message's bytes parsed back) gives the play
 * state: the song's resource, the sing record and its singers; an unknown lyric type reads as TXT
 * and a singer of unknown role as the lead singer.
 */
@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class)
class KTVPlayStateFromMessageTest {

    /**
     * The round trip hands from() a message parsed from bytes, as it would arrive, rather than the
     * builder's own object.
     */
    private fun parsed(info: LZModelsPtlbuf.structPPKtvInfo) =
        LZModelsPtlbuf.structPPKtvInfo.parseFrom(info.toByteArray())

    @Test
    fun chorusStateFromMessage() {
        val info = LZModelsPtlbuf.structPPKtvInfo.newBuilder()
            .setSongResourceInfo(
                LZModelsPtlbuf.structPPKtvSongResourceInfo.newBuilder()
                    .setSongId(7001L).setSongName("Moon").setVersionCode("v3")
                    .setLyricUrl("https://cdn/x.lrc").setLyricType(KTVLyricType.LRC.value)
            )
            .setKtvRecordInfo(
                LZModelsPtlbuf.structPPKtvRecordInfo.newBuilder()
                    .setSingRecordId(88L).setSingType(KTVPlayStateBean.LIVE_KTV_MODE_CHORUS)
                    .addSingers(LZModelsPtlbuf.structPPKtvSingerInfo.newBuilder().setUserId(11L)
                        .setPlayRole(KTVUserRole.CHORUS_SINGER.value))
                    .addSingers(LZModelsPtlbuf.structPPKtvSingerInfo.newBuilder().setUserId(12L)
                        .setPlayRole(99))
            )
            .build()

        // The live id is passed in separately; the message carries none.
        val state = KTVPlayStateBean.from(parsed(info), liveId = 5L)

        // The numeric song id 7001 comes back as the string "7001", and versionCode "v3" comes
        // back as validationCode.
        assertEquals("7001", state.songId)
        assertEquals("Moon", state.songName)
        assertEquals("v3", state.validationCode)
        assertEquals("https://cdn/x.lrc", state.lyricUrl)
        assertEquals(KTVLyricType.LRC, state.lyricType)
        assertEquals(5L, state.liveId)
        // singRecordId 88 becomes transactionId.
        assertEquals(88L, state.transactionId)
        assertEquals(listOf(11L, 12L), state.singList.map { it.userId })
        // Singer 12 was sent with role code 99, and it reads as LEAD_SINGER.
        assertEquals(listOf(KTVUserRole.CHORUS_SINGER, KTVUserRole.LEAD_SINGER), state.singList.map { it.userRole })
        // singType chorus makes isKtvChorus true and isKtvSolo false.
        assertTrue(state.isKtvChorus())
        assertFalse(state.isKtvSolo())
    }

    @Test
    fun unknownLyricTypeAndNoRecordFallBack() {
        // The record info is never set, and lyric type 42 matches no KTVLyricType.
        val info = LZModelsPtlbuf.structPPKtvInfo.newBuilder()
            .setSongResourceInfo(
                LZModelsPtlbuf.structPPKtvSongResourceInfo.newBuilder().setSongId(1L).setLyricType(42)
            )
            .build()

        val state = KTVPlayStateBean.from(parsed(info), liveId = 1L)

        assertEquals(KTVLyricType.TXT, state.lyricType)
        // Without a record, transactionId is 0 and the singer list is empty.
        assertEquals(0L, state.transactionId)
        assertTrue(state.singList.isEmpty())
        assertFalse(state.isKtvChorus())
    }
}
