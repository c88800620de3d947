package com.zentezo.zalnera;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import com.dorvinia.cylavik.protocol.LZModelsPtlbuf;
import org.junit.Test;

/** A request and a response of ZalneRaBusiness through the protobuf wire format. */
public class ZalneRaBusinessWireTest {

    @Test
    public void requestRoundTrip() throws Exception {
        ZalneRaBusiness.RequestPPUserTargetInfo request = ZalneRaBusiness.RequestPPUserTargetInfo.newBuilder()
                .setHead(LZModelsPtlbuf.head.newBuilder().setUid(42L).setDeviceId("dev"))
                .setTargetUserId(1234567890123L).setScene(3).build();

        ZalneRaBusiness.RequestPPUserTargetInfo decoded =
                ZalneRaBusiness.RequestPPUserTargetInfo.parseFrom(request.toByteArray());
        assertEquals(42L, decoded.getHead().getUid());
        assertEquals("dev", decoded.getHead().getDeviceId());
        assertEquals(1234567890123L, decoded.getTargetUserId());
        assertEquals(3, decoded.getScene());
        assertFalse(decoded.hasFromUserId());
    }

    @Test
    public void responseRoundTrip() throws Exception {
        ZalneRaBusiness.ResponsePPGetUserBlacklist response = ZalneRaBusiness.ResponsePPGetUserBlacklist.newBuilder()
                .setRcode(0).setPerformanceId("p1").setIsLastPage(true)
                .setPrompt(LZModelsPtlbuf.Prompt.newBuilder().setMsg("ok"))
                .addUsers(ZalneRaBusiness.ppUserPlus.newBuilder().setType(1))
                .addUsers(ZalneRaBusiness.ppUserPlus.newBuilder().setType(2))
                .build();

        ZalneRaBusiness.ResponsePPGetUserBlacklist decoded =
                ZalneRaBusiness.ResponsePPGetUserBlacklist.parseFrom(response.toByteString());
        assertTrue(decoded.hasRcode());
        assertEquals(0, decoded.getRcode());
        assertEquals("p1", decoded.getPerformanceId());
        assertTrue(decoded.getIsLastPage());
        assertEquals("ok", decoded.getPrompt().getMsg());
        assertEquals(2, decoded.getUsersCount());
        assertEquals(2, decoded.getUsers(1).getType());
    }
}
