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
    public void voiceFromWireKeepsTagsPlayTrackAndCounts() throws Exception {
        LZModelsPtlbuf.voice sent = LZModelsPtlbuf.voice.newBuilder()
                .setVoiceId(42L).setName("morning").setDuration(180).setJockeyId(7L)
                .addTags(LZModelsPtlbuf.programTag.newBuilder().setName("news"))
                .addTags(LZModelsPtlbuf.programTag.newBuilder().setName("talk"))
                .setPlayProperty(LZModelsPtlbuf.voicePlayProperty.newBuilder()
                        .setTrack(LZModelsPtlbuf.track.newBuilder().setUri("http://cdn/")
                                .setLowBand(LZModelsPtlbuf.band.newBuilder().setFile("low.mp3").setStereo(true))))
                .setExProperty(LZModelsPtlbuf.voiceExProperty.newBuilder().setLaudedCount(5).setCommentCount(2))
                .build();

        Voice voice = new Voice(LZModelsPtlbuf.voice.parseFrom(sent.toByteArray()));

        assertEquals(42L, voice.voiceId);
        assertEquals("morning", voice.name);
        assertEquals(180, voice.duration);
        assertEquals(7L, voice.jockeyId);
        assertEquals(2, voice.tags.size());
        assertEquals("talk", voice.tags.get(1).name);
        assertEquals("http://cdn/low.mp3", voice.playProperty.track.lowBand.file);
        assertTrue(voice.playProperty.track.lowBand.stereo);
        assertEquals(5, voice.exProperty.laudedCount);
        assertEquals(2, voice.exProperty.commentCount);
    }

    @Test
    public void trackWithoutUriPointsBandsAtTheDefaultUrl() throws Exception {
        LZModelsPtlbuf.track sent = LZModelsPtlbuf.track.newBuilder()
                .setHighBand(LZModelsPtlbuf.band.newBuilder().setFile("high.mp3")).build();

        Track track = new Track(LZModelsPtlbuf.track.parseFrom(sent.toByteString()));

        assertEquals(Track.DEFAULT_URL, track.highBand.file);
    }

    @Test
    public void liveRolesCountOnlyWhenAdded() throws Exception {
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
        assertEquals("http://badge/j.png", role.findRoleUrl());
    }

    @Test
    public void followedUserKeepsStatusTextColorAndGender() throws Exception {
        LZModelsPtlbuf.liveFollowUser sent = LZModelsPtlbuf.liveFollowUser.newBuilder()
                .setId(5L).setName("anna").setGenderConfig(1).setStatus("直播中")
                .setStatusColor(0xFFFF5A5AL).setStatusCode(LiveFollowUser.STREAMING)
                .addUserIcons(LZModelsPtlbuf.badgeImage.newBuilder())
                .build();

        LiveFollowUser user = LiveFollowUser.parse(LZModelsPtlbuf.liveFollowUser.parseFrom(sent.toByteArray()));

        assertEquals(5L, user.id);
        assertEquals(1, user.genderConfig);
        assertEquals("直播中", user.status);
        assertEquals(0xFFFF5A5AL, user.statusColor);
        assertEquals(LiveFollowUser.STREAMING, user.statusCode);
        assertEquals(1, user.badgeImages.size());
    }

    @Test
    public void playlistFromWireKeepsIconsAndCounts() throws Exception {
        LZModelsPtlbuf.playlist sent = LZModelsPtlbuf.playlist.newBuilder()
                .setId(3L).setName("night").addIcons("a.png").addIcons("b.png")
                .setPlayCount(1L << 33).setFavorCount(4)
                .build();

        PlayList list = new PlayList(LZModelsPtlbuf.playlist.parseFrom(sent.toByteArray()));

        assertEquals(3L, list.id);
        assertEquals("night", list.name);
        assertEquals(2, list.icons.size());
        assertEquals(1L << 33, list.playCount);
        assertEquals(4, list.favorCount);
    }

    @Test
    public void productCountWithoutRawDataIsSentWithEmptyRawData() throws Exception {
        ProductIdCount count = new ProductIdCount();
        count.productId = 12L;
        count.count = 3;

        LZModelsPtlbuf.productIdCount sent = count.parseToProtocalProductIdCount();
        LZModelsPtlbuf.productIdCount received = LZModelsPtlbuf.productIdCount.parseFrom(sent.toByteArray());

        assertEquals(12L, received.getProductId());
        assertEquals(3, received.getCount());
        assertTrue(received.hasRawData());
        assertEquals("", received.getRawData());
    }
}
