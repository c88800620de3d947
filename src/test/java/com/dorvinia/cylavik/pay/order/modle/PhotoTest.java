/*
 * Parses a photo with parseJson, writes it back with toJson and parses that again. After both
 * passes the image addresses are unchanged, which shows the url prefix is not added a second time.
 */
package com.dorvinia.cylavik.pay.order.modle;

import static org.junit.Assert.assertEquals;

import android.app.Application;

import org.json.JSONObject;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

/** An order's photo read from the server's JSON keeps its image addresses when written and read again. */
@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class PhotoTest {

    @Test
    public void photoWrittenAndReadAgainKeepsItsImageAddresses() throws Exception {
        Photo photo = Photo.parseJson(new JSONObject(
                "{\"url\":\"https://cdn.example/photo/\","
                        + "\"thumb\":{\"file\":\"a_100x100.jpg\",\"w\":100,\"h\":100},"
                        + "\"original\":{\"file\":\"a.jpg\",\"w\":800,\"h\":800}}"));
        assertEquals("https://cdn.example/photo/a_100x100.jpg", photo.thumb.file);

        Photo again = Photo.parseJson(photo.toJson());
        assertEquals("https://cdn.example/photo/a_100x100.jpg", again.thumb.file);
        assertEquals("https://cdn.example/photo/a.jpg", again.original.file);
        // The original's w of 800 is read into width and survives both passes.
        assertEquals(800, again.original.width);
    }
}
