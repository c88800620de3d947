package com.ishumei.oaid.provider;

import static org.junit.Assert.assertEquals;

import android.app.Application;
import android.content.ContentProvider;
import android.content.ContentValues;
import android.database.Cursor;
import android.net.Uri;
import android.os.Bundle;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowBuild;

/** The OAID manager asks the provider of the device's maker, and answers "" for other makers. */
@RunWith(RobolectricTestRunner.class)
public class OaidManagerTest {

    /** The Nubia identity provider of a device: answers code 0 and the OAID. */
    public static class NubiaIdentity extends ContentProvider {
        @Override public boolean onCreate() { return true; }
        @Override public Bundle call(String method, String arg, Bundle extras) {
            Bundle bundle = new Bundle();
            bundle.putInt("code", 0);
            bundle.putString("id", "getOAID".equals(method) ? "nubia-oaid-7" : "?");
            return bundle;
        }
        @Override public Cursor query(Uri uri, String[] p, String s, String[] a, String o) { return null; }
        @Override public String getType(Uri uri) { return null; }
        @Override public Uri insert(Uri uri, ContentValues values) { return null; }
        @Override public int delete(Uri uri, String s, String[] a) { return 0; }
        @Override public int update(Uri uri, ContentValues v, String s, String[] a) { return 0; }
    }

    @Test
    public void makerChoosesWhereTheOaidComesFrom() {
        Application app = RuntimeEnvironment.getApplication();
        Robolectric.setupContentProvider(NubiaIdentity.class, "cn.nubia.identity");

        ShadowBuild.setManufacturer("nubia");
        assertEquals("nubia-oaid-7", new OaidManager(app).getOaid());
        ShadowBuild.setManufacturer("Meizu");
        assertEquals("no Meizu id provider on this device", "", new OaidManager(app).getOaid());
        ShadowBuild.setManufacturer("SomeMaker");
        assertEquals("", new OaidManager(app).getOaid());
        assertEquals("", new OaidManager(null).getOaid());
    }
}
