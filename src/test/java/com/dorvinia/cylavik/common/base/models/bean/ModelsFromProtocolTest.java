/*
 * Each test builds a message with its protocol builder and sends it through bytes before the
 * bean's constructor or conversion reads it. The ProductIdCount test runs the other way, from bean
 * to message, and then parses the bytes back.
 */
package com.dorvinia.cylavik.common.base.models.bean;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.app.Application;

import com.dorvinia.cylavik.pay.order.modle.ProductIdCount;
import com.dorvinia.cylavik.protocol.LZModelsPtlbuf;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

/**
 * The common models built from their protocol messages as they arrive on the wire: each message
 * is encoded, decoded again and handed to the bean's own conversion code.
 */
@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class ModelsFromProtocolTest {

    @Test
    public void trackWithoutUriPointsBandsAtTheDefaultUrl() throws Exception {
        LZModelsPtlbuf.track sent = LZModelsPtlbuf.track.newBuilder()
                .setHighBand(LZModelsPtlbuf.band.newBuilder().setFile("high.mp3")).build();

        // Only highBand.file is set and the track carries no uri; the band's file then reads
        // Track.DEFAULT_URL instead of "high.mp3".
        Track track = new Track(LZModelsPtlbuf.track.parseFrom(sent.toByteString()));

        assertEquals(Track.DEFAULT_URL, track.highBand.file);
    }

    @Test
    public void liveRolesCountOnlyWhenAdded() throws Exception {
        // One role arrives as added (JOCKEY) and one as removed (MANAGER), so only the jockey role
        // counts.
        LZModelsPtlbuf.userRole sent = LZModelsPtlbuf.userRole.newBuilder()
                .setTargetId(99L).setTargetType(1)
                .addRoles(LZModelsPtlbuf.roleInfo.newBuilder().setRoleType(UserRoleType.JOCKEY)
                        .setOperation(RoleInfo.OPERATION_ADD).setBadgeUrl("http://badge/j.png"))
                .addRoles(LZModelsPtlbuf.roleInfo.newBuilder().setRoleType(UserRoleType.MANAGER)
                        .setOperation(RoleInfo.OPERATION_REMOVE))
                .build();

        UserRole role = new UserRole(LZModelsPtlbuf.userRole.parseFrom(sent.toByteArray()));

        assertEquals(99L, role.targetId);
        assertTrue(role.isJockey());
        assertFalse(role.isManager());
        // findRoleUrl gives the badge URL of the added jockey role.
        assertEquals("http://badge/j.png", role.findRoleUrl());
    }

    @Test
    public void productCountWithoutRawDataIsSentWithEmptyRawData() throws Exception {
        ProductIdCount count = new ProductIdCount();
        count.productId = 12L;
        count.count = 3;

        // rawData is never assigned on the bean, yet the message it produces carries rawData.
        LZModelsPtlbuf.productIdCount sent = count.parseToProtocalProductIdCount();
        LZModelsPtlbuf.productIdCount received = LZModelsPtlbuf.productIdCount.parseFrom(sent.toByteArray());

        assertEquals(12L, received.getProductId());
        assertEquals(3, received.getCount());
        // The field is present and holds the empty string, not merely left unset.
        assertTrue(received.hasRawData());
        assertEquals("", received.getRawData());
    }
}
