/*
 * ITNetConfBuilder.Builder must fail to build without a region. With the first Region value it
 * builds appId 7, an empty deviceId and an empty longLinkOps list. An ITNetModule built with all()
 * and then dns() reports ITNetModule.DNS.
 */
package com.dorvinia.cylavik.itnet.conf

import com.zentezo.itnet.configure.model.Region
import org.junit.Assert.assertEquals
import org.junit.Assert.assertThrows
import org.junit.Test

/** The network configuration needs the server region; the rest falls back to its defaults. */
class ITNetConfBuilderTest {

    @Test
    fun aConfigWithoutRegionIsRefusedAndDefaultsFillTheRest() {
        assertThrows(Exception::class.java) { ITNetConfBuilder.Builder().setAppId(7).build() }
        val conf = ITNetConfBuilder.Builder().setAppId(7).setRegion(Region.values()[0]).build()
        assertEquals(7, conf.appId)
        assertEquals("", conf.deviceId)
        assertEquals(0, conf.longLinkOps!!.size)
        assertEquals(ITNetModule.DNS, ITNetModule.Builder().all().dns().build().module)
    }
}
