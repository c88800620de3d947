package com.zentezo.zalnera.live.service.common.datastore

import android.app.Application
import com.dorvinia.cylavik.common.base.models.bean.live.Live
import com.dorvinia.cylavik.protocol.LZModelsPtlbuf
import com.google.protobuf.ByteString
import com.zentezo.zalnera.live.service.common.bean.LiveMessage
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config

/**
 * The live state push's rules: a pushed state counts (and the live tab is told) only for a cached
 * live whose state it changes; synced properties rename and restate the lives they name.
 */
@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class)
class LiveCacheTest {

    private fun push(body: String) = LZModelsPtlbuf.msg.newBuilder().setMsgId(1L).setType(368)
        .setRawData(ByteString.copyFromUtf8(body)).build()

    @Test
    fun pushedStateCountsOnlyForACachedLiveWhoseStateItChanges() {
        val cache = LiveCache.getInstance()
        val message = LiveMessage.copyFrom(push("""{"id":90017001,"state":2,"type":1}"""))!!
        assertEquals(90017001L, message.id)
        assertFalse(cache.updateState(message.id, message.state))

        cache.putLive(Live().apply { id = 90017001L; jockey = 90017999L; state = 1 })
        assertTrue(cache.updateState(message.id, message.state))
        assertEquals(2, cache.getLive(90017001L).state)
        assertFalse(cache.updateState(message.id, message.state))
        assertEquals(90017001L, cache.getValue(90017999L))
        assertNull(cache.getValue(90017998L))

        assertNull(LiveMessage.copyFrom(push("not json")))
    }

    @Test
    fun syncedPropertiesRenameAndRestateTheirLives() {
        val cache = LiveCache.getInstance()
        cache.putLive(Live().apply { id = 90017002L; name = "old"; state = 1 })
        // id 90017002, name "new", state 3 in the wire form that liveProperty reads
        val property = LZModelsPtlbuf.liveProperty.parseFrom(ByteString.copyFrom(byteArrayOf(
            8, 0xEA.toByte(), 0x99.toByte(), 0xF6.toByte(), 0x2A, 18, 3, 'n'.code.toByte(), 'e'.code.toByte(),
            'w'.code.toByte(), 24, 3)))
        cache.updateProperties(listOf(property))
        assertEquals("new", cache.getLive(90017002L).name)
        assertEquals(3, cache.getLive(90017002L).state)
    }
}
