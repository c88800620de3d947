/*
 * The test collects EVENT_INFRA_TEKI_APM_BLOCK events from `report`, switches BlockTracer
 * reporting on, and starts the dispatch core and then the tracer with a block config that carries
 * 50. It fakes two main-looper messages by printing loop()'s start and end lines to the looper's
 * logging printer: a slow one in which method 7 calls method 8, and a fast one. After draining the
 * APM handler's looper, it expects exactly one block event covering the slow message.
 */
package com.zentezo.component.tekiapm.tracer.block;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.os.Looper;
import android.util.Printer;

import com.zentezo.component.tekiapm.config.Block;
import com.zentezo.component.tekiapm.core.MessageDispatchCore;
import com.zentezo.component.tekiapm.report.ApmReporter;
import com.zentezo.component.tekiapm.report.ReportChannel;
import com.zentezo.component.tekiapm.utils.DefaultHandlerWrapperKt;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

import java.lang.reflect.Field;
import java.util.List;
import java.util.Map;
import java.util.concurrent.CopyOnWriteArrayList;

@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class BlockTracerTest {

    /**
     * The main looper's private logging printer is read by reflection. It is only set once the
     * dispatch core has started, so this helper must run after init and onStart; otherwise the
     * printer is null.
     */
    private static void dispatch(Runnable body) throws Exception {
        Field logging = Looper.class.getDeclaredField("mLogging");
        logging.setAccessible(true);
        Printer printer = (Printer) logging.get(Looper.getMainLooper());
        // These are the prefixes loop() prints before and after each message, which is how the
        // listener tells a message's start from its end.
        printer.println(">>>>> Dispatching to Handler (android.os.Handler) {0} null: 0");
        body.run();
        printer.println("<<<<< Finished to Handler (android.os.Handler) {0} null");
    }

    @Test
    public void slowMainThreadMessageIsReportedWithTheMethodsItRan() throws Exception {
        List<Map<String, ?>> blocks = new CopyOnWriteArrayList<>();
        ApmReporter.INSTANCE.setReportChannel(new ReportChannel() {
            @Override
            public void report(String eventId, Map<String, ?> content) {
                if (eventId.equals("EVENT_INFRA_TEKI_APM_BLOCK")) {
                    blocks.add(content);
                }
            }

            @Override
            public boolean reportRealtime(String eventId, Map<String, ?> content) {
                return false;
            }
        });
        // Reporting is switched on before the tracer starts, so the block report it produces is
        // not held back.
        ApmReporter.INSTANCE.setFuncReport("BlockTracer", ApmReporter.TYPE_ON);

        // The dispatch core is started before the tracer so the tracer has message start and end
        // signals to listen to.
        MessageDispatchCore.INSTANCE.init();
        MessageDispatchCore.INSTANCE.onStart();
        BlockTracer tracer = new BlockTracer();
        tracer.init(RuntimeEnvironment.getApplication(), new Block(true, 50, false, 5000));
        tracer.onStart();

        // The paused main looper of the host runs messages without Looper.loop(), so its
        // logging printer (where LooperCore listens) is driven here the way loop() drives it.
        dispatch(() -> {
            // Method 8 runs nested inside method 7, and the 120 ms sleep puts the message well
            // past the 50 in the config.
            MethodTracer.i(7);
            MethodTracer.i(8);
            try {
                Thread.sleep(120);
            } catch (InterruptedException e) {
                throw new RuntimeException(e);
            }
            MethodTracer.o(8);
            MethodTracer.o(7);
        });
        // This message only enters method 9 and returns at once, so it stays under the limit and
        // produces no event.
        dispatch(() -> MethodTracer.i(9)); // fast message: no report
        // The block report runs on the APM handler's looper, so that looper is drained before the
        // tracer stops and the counts are checked.
        shadowOf(DefaultHandlerWrapperKt.getTekiApmHandler().getLooper()).idle();
        tracer.onStop();

        assertEquals(1, blocks.size());
        Map<String, ?> block = blocks.get(0);
        assertTrue("cost " + block.get("cost"), (Long) block.get("cost") >= 50L);
        String stack = (String) block.get("stack");
        // The outer method 7 heads the stack with a leading 0, and the nested method 8 follows on
        // a later line with a leading 1.
        assertTrue(stack, stack.startsWith("0,7,1,") && stack.contains("\n1,8,1,"));
    }
}
