package com.zentezo.net_lzflutter;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;

import android.app.Application;
import android.os.Build;

import com.zentezo.data_lzflutter.provider.DataProvider;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import io.flutter.embedding.engine.plugins.FlutterPlugin;
import io.flutter.plugin.common.BinaryMessenger;
import io.flutter.plugin.common.MethodCall;
import io.flutter.plugin.common.MethodChannel;

/**
 * The Flutter network plugin: attached to the engine it answers on its channel "net_lzflutter":
 * the platform version, the app's protobuf head from the data provider, "not implemented" for a
 * pb request without payload and for unknown methods; detached, it leaves the channel.
 */
@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class NetLzflutterPluginTest {

    private final Map<String, MethodChannel.MethodCallHandler> handlers = new HashMap<>();
    private final List<Object> answers = new ArrayList<>();

    private final MethodChannel.Result result = new MethodChannel.Result() {
        @Override public void success(Object value) { answers.add(value); }
        @Override public void error(String code, String message, Object details) { answers.add("error " + code); }
        @Override public void notImplemented() { answers.add("not implemented"); }
    };

    @After
    public void tearDown() {
        DataProvider.getInstance().setPbHeadProvider(null);
    }

    private void call(String method, Object arguments) {
        handlers.get("net_lzflutter").onMethodCall(new MethodCall(method, arguments), result);
    }

    @Test
    public void answersOnItsChannel() {
        BinaryMessenger messenger = handlers::put;
        FlutterPlugin.FlutterPluginBinding binding =
                new FlutterPlugin.FlutterPluginBinding(RuntimeEnvironment.getApplication(), messenger);
        NetLzflutterPlugin plugin = new NetLzflutterPlugin();
        plugin.onAttachedToEngine(binding);
        DataProvider.getInstance().setPbHeadProvider(() -> new byte[]{1, 2, 3});

        call("getPlatformVersion", null);
        call("getPbHead", null);
        Map<String, Object> noPayload = new HashMap<>();
        noPayload.put("op", 7);
        call("reqPbData", noPayload);
        call("somethingElse", null);

        assertEquals("Android " + Build.VERSION.RELEASE, answers.get(0));
        assertArrayEquals(new byte[]{1, 2, 3}, (byte[]) answers.get(1));
        assertEquals("not implemented", answers.get(2));
        assertEquals("not implemented", answers.get(3));

        plugin.onDetachedFromEngine(binding);
        assertNull(handlers.get("net_lzflutter"));
    }
}
