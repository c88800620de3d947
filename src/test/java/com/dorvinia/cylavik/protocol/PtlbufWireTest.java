package com.dorvinia.cylavik.protocol;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import com.google.protobuf.ByteString;
import com.google.protobuf.CodedOutputStream;
import java.io.ByteArrayOutputStream;
import org.junit.Test;

/** A request and a response of the LZ*Ptlbuf protocol in the protobuf wire format. */
public class PtlbufWireTest {

    @Test
    public void requestRoundTripKeepsHeadBytes() throws Exception {
        byte[] headBytes = {0x08, 0x07, 0x12, 0x01, 0x61};
        LZModelsPtlbuf.head head = LZModelsPtlbuf.head.PARSER.parseFrom(headBytes);
        LZAdBusinessPtlbuf.RequestSplashAdPreloadData request =
                LZAdBusinessPtlbuf.RequestSplashAdPreloadData.newBuilder()
                        .setHead(head).setTimeStamp(100).setModel("m1")
                        .setScreenWidth(1080).setScreenHeight(1920).build();

        LZAdBusinessPtlbuf.RequestSplashAdPreloadData decoded =
                LZAdBusinessPtlbuf.RequestSplashAdPreloadData.parseFrom(request.toByteArray());
        assertEquals(100, decoded.getTimeStamp());
        assertEquals("m1", decoded.getModel());
        assertEquals(1080, decoded.getScreenWidth());
        assertEquals(1920, decoded.getScreenHeight());
        assertArrayEquals(headBytes, decoded.getHead().toByteArray());
    }

    @Test
    public void responseDecodesFromWireBytes() throws Exception {
        ByteArrayOutputStream bytes = new ByteArrayOutputStream();
        CodedOutputStream out = CodedOutputStream.newInstance(bytes);
        out.writeInt32(2, 123);
        out.writeBytes(3, ByteString.copyFrom(new byte[] {0x08, 0x01}));
        out.writeBytes(3, ByteString.copyFrom(new byte[] {0x08, 0x02}));
        out.flush();

        LZAdBusinessPtlbuf.ResponseSplashAdPreloadData response =
                LZAdBusinessPtlbuf.ResponseSplashAdPreloadData.parseFrom(bytes.toByteArray());
        assertFalse(response.hasRcode());
        assertTrue(response.hasTimeStamp());
        assertEquals(123, response.getTimeStamp());
        assertEquals(2, response.getAdPreloadDatasCount());
        assertArrayEquals(new byte[] {0x08, 0x02}, response.getAdPreloadDatas(1).toByteArray());
        assertArrayEquals(bytes.toByteArray(), response.toByteArray());
    }

    @Test
    public void builderOfPlainRuntimeNamesRoundTrips() throws Exception {
        LZBasicBusinessPtlbuf.RequestWeexBundles request = LZBasicBusinessPtlbuf.RequestWeexBundles.newBuilder()
                .setVersion(3).setTimeStamp(123456789012L).buildChecked();
        LZBasicBusinessPtlbuf.RequestWeexBundles decoded =
                LZBasicBusinessPtlbuf.RequestWeexBundles.parseFrom(request.toByteArray());
        assertEquals(3, decoded.getVersion());
        assertEquals(123456789012L, decoded.getTimeStamp());
        assertFalse(decoded.hasHead());
    }
}
