/*
 * Drives SceneUtils.register without a network. register() reads the private mRegisterRequest
 * scene by reflection and returns its SceneTaskWrapper. reply() then feeds that task a
 * ResponseRegister through buf2Resp and onTaskEnd, as the network layer would. The listener's
 * Boolean goes into a queue. The tests check the fields req2Buf serializes, that rcode 0 yields
 * true with a non-negative elapsed time, and that rcode 1 yields false.
 */
package com.dorvinia.cylavik.network.basecore;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.app.Application;

import com.dorvinia.cylavik.cdn.register.SceneUtils;
import com.dorvinia.cylavik.protocol.LZUserCommonPtlbuf;
import com.dorvinia.cylavik.sdk.platformtools.ApplicationContext;

import java.lang.reflect.Field;
import java.util.concurrent.ArrayBlockingQueue;
import java.util.concurrent.BlockingQueue;
import java.util.concurrent.TimeUnit;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

/**
 * The test registration through the app's scene queue: its account fields go out in the register
 * request, the listener hears whether the server answered rcode 0, and the elapsed time is measured to
 * the answer.
 */
@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class SceneUtilsRegisterTest {

    /**
     * Room for two results; each test expects exactly one, polled for up to five seconds.
     */
    private final BlockingQueue<Boolean> results = new ArrayBlockingQueue<>(2);

    @Before
    public void setUp() {
        ApplicationContext.init(RuntimeEnvironment.getApplication());
    }

    private SceneTaskWrapper register(SceneUtils utils) throws Exception {
        // The queue's add is the listener, so whatever Boolean register reports is what the tests
        // poll.
        utils.register(results::add);
        // The scene is reachable only through this private field, read after register has created
        // it.
        Field field = SceneUtils.class.getDeclaredField("mRegisterRequest");
        field.setAccessible(true);
        return ((ITNetSceneBase<?>) field.get(utils)).sceneTask;
    }

    private static void reply(SceneTaskWrapper task, int rcode) {
        byte[] reply = LZUserCommonPtlbuf.ResponseRegister.newBuilder().setRcode(rcode).build().toByteArray();
        // Same order as a real reply: the bytes are parsed into the response first, then onTaskEnd
        // with zero error type and code ends task 1.
        task.buf2Resp(1, reply, 0, reply.length);
        task.onTaskEnd(1, 0, 0);
    }

    @Test
    public void registrationGoesOutAndSucceedsOnRcode0() throws Exception {
        SceneUtils utils = new SceneUtils();
        SceneTaskWrapper task = register(utils);

        LZUserCommonPtlbuf.RequestRegister sent = LZUserCommonPtlbuf.RequestRegister.parseFrom(task.req2Buf(1));
        assertEquals("tester@mail.example", sent.getEmail());
        assertTrue(sent.getToken().startsWith("KTToken"));
        assertEquals(1, sent.getGender());
        // The request carries a head but no portrait.
        assertFalse(sent.hasPortrait());
        assertTrue(sent.hasHead());

        reply(task, 0);
        assertTrue(results.poll(5, TimeUnit.SECONDS));
        // Elapsed time is measured to the answer, so it can be read only after the result has
        // arrived.
        assertTrue(utils.getElapsedTime() >= 0);
    }

    @Test
    public void aRefusedRegistrationFails() throws Exception {
        SceneTaskWrapper task = register(new SceneUtils());
        reply(task, 1);
        assertFalse(results.poll(5, TimeUnit.SECONDS));
    }
}
