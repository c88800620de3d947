package com.ishumei.oaid.provider;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Application;
import android.content.ContentProvider;
import android.content.ContentValues;
import android.content.Intent;
import android.database.Cursor;
import android.database.MatrixCursor;
import android.net.Uri;
import android.os.BatteryManager;
import android.os.Bundle;

import com.ishumei.core.AppConfig2;
import com.ishumei.info.BatteryInfo;
import com.ishumei.request.RequestConfig;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.Map;

/**
 * The device-info pieces of the Shumei SDK that the app carries: the OAID read from the Meizu and
 * Nubia system providers, the battery state from the last battery broadcast, the request config.
 */
@RunWith(RobolectricTestRunner.class)
public class ShumeiDeviceInfoTest {

    public static class MeizuIdProvider extends ContentProvider {
        @Override public boolean onCreate() { return true; }
        @Override public Cursor query(Uri uri, String[] projection, String selection, String[] args, String sort) {
            MatrixCursor cursor = new MatrixCursor(new String[]{"value"});
            cursor.addRow(new Object[]{"oaid".equals(args[0]) ? "meizu-oaid-1" : "other"});
            return cursor;
        }
        @Override public String getType(Uri uri) { return null; }
        @Override public Uri insert(Uri uri, ContentValues values) { return null; }
        @Override public int delete(Uri uri, String s, String[] a) { return 0; }
        @Override public int update(Uri uri, ContentValues v, String s, String[] a) { return 0; }
    }

    public static class NubiaIdProvider extends MeizuIdProvider {
        static int code = 0;
        @Override public Bundle call(String method, String arg, Bundle extras) {
            Bundle bundle = new Bundle();
            bundle.putInt("code", code);
            bundle.putString("id", "getOAID".equals(method) ? "nubia-oaid-7" : "?");
            return bundle;
        }
    }

    @After
    public void forgetContext() {
        AppConfig2.context = null;
    }

    @Test
    public void vendorProvidersAnswerTheOaidOrNothing() {
        Application app = RuntimeEnvironment.getApplication();
        assertEquals("", new MeizuOaidProvider(app).getOaid());
        Robolectric.setupContentProvider(MeizuIdProvider.class, "com.meizu.flyme.openidsdk");
        assertEquals("meizu-oaid-1", new MeizuOaidProvider(app).getOaid());

        Robolectric.setupContentProvider(NubiaIdProvider.class, "cn.nubia.identity");
        assertEquals("nubia-oaid-7", new NubiaOaidProvider(app).getOaid());
        NubiaIdProvider.code = 1;
        assertEquals("", new NubiaOaidProvider(app).getOaid());
        NubiaIdProvider.code = 0;
    }

    @Test
    public void batteryInfoReadsTheLastBatteryBroadcast() {
        assertTrue(BatteryInfo.getInstance().getBatteryInfo().isEmpty());
        Application app = RuntimeEnvironment.getApplication();
        AppConfig2.context = app;
        Intent battery = new Intent(Intent.ACTION_BATTERY_CHANGED)
                .putExtra(BatteryManager.EXTRA_STATUS, BatteryManager.BATTERY_STATUS_CHARGING)
                .putExtra(BatteryManager.EXTRA_LEVEL, 57)
                .putExtra(BatteryManager.EXTRA_TEMPERATURE, 312)
                .putExtra(BatteryManager.EXTRA_VOLTAGE, 4105);
        app.sendStickyBroadcast(battery);

        Map<String, Integer> info = BatteryInfo.getInstance().getBatteryInfo();
        assertEquals(Integer.valueOf(BatteryManager.BATTERY_STATUS_CHARGING), info.get("status"));
        assertEquals(Integer.valueOf(57), info.get("level"));
        assertEquals(Integer.valueOf(100), info.get("scale"));
        assertEquals(Integer.valueOf(312), info.get("temp"));
        assertEquals(Integer.valueOf(4105), info.get("vol"));
    }

    @Test
    public void requestConfigTakesTheBodyOnlyOverHttps() {
        byte[] body = {1, 2, 3};
        RequestConfig https = RequestConfig.create("https://fp.example/v3", body, true);
        assertEquals(0, https.getProtocol());
        assertArrayEquals(body, https.getBody());
        assertEquals(30, https.getConnectTimeout());
        assertEquals(4, https.getMaxRetries());
        assertTrue(https.getEnabled());

        RequestConfig http = RequestConfig.create("http://fp.example/v3", body, false);
        assertEquals(1, http.getProtocol());
        assertEquals(0, http.getBody().length);
    }
}
