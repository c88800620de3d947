package com.dordalio.protocol;

import static org.junit.Assert.assertEquals;

import com.dordalio.protocol.account.bean.Playlist;
import com.dordalio.protocol.account.request.RequestGetPlaylist;
import com.dordalio.protocol.account.response.ResponseGetPlaylist;
import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import java.util.Collections;
import java.util.Map;
import org.junit.Test;

/** A request and a response of the IDL protocol through the JSON form the service clients send. */
public class StructJsonTest {

    @Test
    public void requestAndResponseRoundTrip() {
        Gson gson = new Gson();
        // the service client sends its parameters as {"request": <struct>}
        String body = gson.toJson(Collections.singletonMap("request", new RequestGetPlaylist(42L)));
        assertEquals("{\"request\":{\"userId\":42}}", body);
        Map<String, RequestGetPlaylist> sent =
                gson.fromJson(body, new TypeToken<Map<String, RequestGetPlaylist>>() {}.getType());
        assertEquals(new RequestGetPlaylist(42L), sent.get("request"));

        ResponseGetPlaylist response = new ResponseGetPlaylist(
                Collections.singletonList(new Playlist(7L, "http://localhost/a.png", 1.5, 2)));
        ResponseGetPlaylist decoded = gson.fromJson(gson.toJson(response), ResponseGetPlaylist.class);
        assertEquals(response, decoded);
        assertEquals(Long.valueOf(7L), decoded.playlists.get(0).playlistId);
    }
}
