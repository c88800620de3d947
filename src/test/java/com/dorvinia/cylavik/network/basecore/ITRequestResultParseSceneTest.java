package com.dorvinia.cylavik.network.basecore;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;

import android.app.Application;

import com.dorvinia.cylavik.network.cdn.CdnResult;
import com.dorvinia.cylavik.network.scene.ITRequestResultParseScene;
import com.dorvinia.cylavik.network.scene.clientpackets.ITClientPacket;
import com.dorvinia.cylavik.network.scene.request.SceneRequest;
import com.dorvinia.cylavik.network.scene.response.PbSceneResponse;
import com.dorvinia.cylavik.network.scene.serverpackets.ITServerPacket;
import com.dorvinia.cylavik.protocol.LZCommonPartPtlbuf;
import com.dorvinia.cylavik.sdk.platformtools.ApplicationContext;
import com.google.protobuf.ByteString;

import com.zentezo.component.env.ITNET_Config;

import java.net.InetAddress;
import java.net.ServerSocket;
import java.util.concurrent.ArrayBlockingQueue;
import java.util.concurrent.BlockingQueue;
import java.util.concurrent.TimeUnit;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

/**
 * The result-parse scene through the scene task the network layer runs: the key and raw bytes set on
 * the scene go out in the request; a reply with rcode 0 and raw data fills the scene's CDN result with
 * the parsed address list, and every reply, a failed one too, ends the scene.
 */
@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class ITRequestResultParseSceneTest {

    /** The scene's request/response pair, each packet made once. */
    static class ParseReqResp extends ITReqRespBase<LZCommonPartPtlbuf.ResponseResultParse> {
        final SceneRequest request = new SceneRequest();
        final PbSceneResponse response = new PbSceneResponse();

        @Override
        protected ITClientPacket createClientPacket() {
            return request;
        }

        @Override
        protected ITServerPacket createServerPacket() {
            return response;
        }

        @Override
        public int getOP() {
            return 4097;
        }

        @Override
        public String getUri() {
            return null;
        }
    }

    private final BlockingQueue<int[]> ends = new ArrayBlockingQueue<>(4);

    /** A server that takes the connection and never answers: the real request stays in flight. */
    private ServerSocket silentServer;

    @Before
    public void setUp() throws Exception {
        ApplicationContext.init(RuntimeEnvironment.getApplication());
        // With no server the network fails the task at once, and that end could come before the reply
        // the test hands the task.
        silentServer = new ServerSocket(0, 50, InetAddress.getLoopbackAddress());
        System.setProperty(ITNET_Config.SERVER_SETTING, "http://127.0.0.1:" + silentServer.getLocalPort());
    }

    @After
    public void tearDown() throws Exception {
        System.clearProperty(ITNET_Config.SERVER_SETTING);
        silentServer.close();
    }

    private ITRequestResultParseScene scene(ParseReqResp reqResp) {
        ITRequestResultParseScene scene = new ITRequestResultParseScene();
        scene.setRequest(reqResp);
        scene.end = (errType, errCode, errMsg, s) -> ends.add(new int[]{errType, errCode});
        scene.cdnResult = new CdnResult();
        scene.requestKey = "cdn-ips";
        scene.requestData = ByteString.copyFromUtf8("raw");
        return scene;
    }

    @Test
    public void replyWithRawDataFillsTheCdnResult() throws Exception {
        ParseReqResp reqResp = new ParseReqResp();
        ITRequestResultParseScene scene = scene(reqResp);
        scene.startScene();
        SceneTaskWrapper task = ((ITNetSceneBase<?>) scene).sceneTask;
        assertEquals(4097, scene.getCmdId());

        LZCommonPartPtlbuf.RequestResultParse sent = LZCommonPartPtlbuf.RequestResultParse.parseFrom(task.req2Buf(1));
        assertEquals("cdn-ips", sent.getExId());
        assertEquals("raw", sent.getRawData().toStringUtf8());
        assertNotNull(sent.getHead());

        byte[] reply = LZCommonPartPtlbuf.ResponseResultParse.newBuilder().setRcode(0)
                .setRawData(ByteString.EMPTY).build().toByteArray();
        task.buf2Resp(1, reply, 0, reply.length);
        task.onTaskEnd(1, 0, 0);

        int[] end = ends.poll(5, TimeUnit.SECONDS);
        assertEquals(0, end[0]);
        assertNotNull(scene.cdnResult.ipList);
        assertNotNull(scene.cdnResult.ipList.getCdnIps());
        assertSame(reqResp.response.pbResp, reqResp.response.message);
    }

    @Test
    public void failedReplyEndsTheSceneWithoutAList() throws Exception {
        ParseReqResp reqResp = new ParseReqResp();
        ITRequestResultParseScene scene = scene(reqResp);
        scene.startScene();
        SceneTaskWrapper task = ((ITNetSceneBase<?>) scene).sceneTask;

        byte[] reply = LZCommonPartPtlbuf.ResponseResultParse.newBuilder().setRcode(3)
                .setRawData(ByteString.EMPTY).build().toByteArray();
        task.buf2Resp(1, reply, 0, reply.length);
        task.onTaskEnd(1, 0, 0);

        assertEquals(0, ends.poll(5, TimeUnit.SECONDS)[0]);
        assertNull(scene.cdnResult.ipList);
    }
}
