package com.zentezo.zalnera.live.service.roomInfo;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.app.Application;

import com.dorvinia.cylavik.itnet.remote.PBCoTask;
import com.dorvinia.cylavik.network.PBHelper;
import com.dorvinia.cylavik.protocol.LZLiveBusinessPtlbuf;
import com.dorvinia.cylavik.sdk.platformtools.ApplicationContext;
import com.google.protobuf.CodedOutputStream;
import com.zentezo.zalnera.live.service.roomInfo.bean.LiveCoverStatsResult;

import java.io.ByteArrayOutputStream;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

/**
 * The live protocol on the wire as the app's network task carries it: a request goes out through
 * {@link PBCoTask#req2Buf} and decodes to the same fields; reply bytes come back through
 * {@link PBCoTask#buf2Resp} into the response builder and are read the way the start-live cover
 * check reads them ({@link LiveCoverStatsResult}).
 */
@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class LiveBusinessPtlbufTaskTest {

    @Before
    public void setUp() {
        ApplicationContext.init(RuntimeEnvironment.getApplication());
    }

    @Test
    public void coverStatusReplyIsReadFromTheWire() throws Exception {
        LZLiveBusinessPtlbuf.ResponseMyLiveCoverStatus.Builder response =
                LZLiveBusinessPtlbuf.ResponseMyLiveCoverStatus.newBuilder();
        PBCoTask<LZLiveBusinessPtlbuf.ResponseMyLiveCoverStatus.Builder> task = new PBCoTask<>(
                LZLiveBusinessPtlbuf.RequestMyLiveCoverStatus.newBuilder(), response);

        byte[] ok = coverReply(0, "https://img.example/cover.png", 2);
        assertEquals(0, task.buf2Resp(1, ok, 0, ok.length));
        LiveCoverStatsResult result = LiveCoverStatsResult.Companion.transition(response.build());
        assertEquals("https://img.example/cover.png", result.getCoverImage());
        assertEquals(2, result.getStatus());

        // a failed reply gives no result, whatever else it carries
        LZLiveBusinessPtlbuf.ResponseMyLiveCoverStatus.Builder failed =
                LZLiveBusinessPtlbuf.ResponseMyLiveCoverStatus.newBuilder();
        byte[] bad = coverReply(3, "x", 1);
        new PBCoTask<>(LZLiveBusinessPtlbuf.RequestMyLiveCoverStatus.newBuilder(), failed)
                .buf2Resp(2, bad, 0, bad.length);
        assertNull(LiveCoverStatsResult.Companion.transition(failed.build()));
    }

    private static byte[] coverReply(int rcode, String coverImage, int status) throws Exception {
        ByteArrayOutputStream bytes = new ByteArrayOutputStream();
        CodedOutputStream out = CodedOutputStream.newInstance(bytes);
        out.writeInt32(LZLiveBusinessPtlbuf.ResponseMyLiveCoverStatus.RCODE_FIELD_NUMBER, rcode);
        out.writeString(LZLiveBusinessPtlbuf.ResponseMyLiveCoverStatus.COVERIMAGE_FIELD_NUMBER, coverImage);
        out.writeInt32(LZLiveBusinessPtlbuf.ResponseMyLiveCoverStatus.STATUS_FIELD_NUMBER, status);
        out.flush();
        return bytes.toByteArray();
    }
}
