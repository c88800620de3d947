/*
 * Checks that the translator turns server playlists into sing-sheet beans one to one and in the
 * server's order. It copies the id, image URL, aspect ratio and order number, and uses 1.0 when
 * the ratio is null. The two inputs use distinct values, so a swapped or dropped field would show.
 */
package com.zentezo.zalnera.user;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;

import com.dordalio.protocol.account.bean.Playlist;
import com.zentezo.zalnera.user.profile.bean.UserProfileSingSheetBean;
import com.zentezo.zalnera.user.profile.translate.UserProfileTranslate;

import java.util.Arrays;
import java.util.List;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

/**
 * The sing tab's playlists from the server become song-sheet items (UserProfileTranslate): in the server's
 * order, and a playlist without an aspect ratio is shown square.
 */
@RunWith(RobolectricTestRunner.class)
@Config(application = android.app.Application.class)
public class UserProfileTranslateTest {

    @Test
    public void playlistsBecomeSheetsInOrderAndMissingRatioIsSquare() {
        // The second playlist has a null ratio and the lower order number 1. Because it still
        // comes second, the output keeps input order instead of sorting by order number.
        List<UserProfileSingSheetBean> sheets = UserProfileTranslate.INSTANCE.translatePlaylists(Arrays.asList(
                new Playlist(7L, "https://img/7.png", 0.75, 2),
                new Playlist(9L, "https://img/9.png", null, 1)));

        assertEquals(2, sheets.size());
        assertEquals(Long.valueOf(7L), sheets.get(0).getPlaylistId());
        assertEquals("https://img/7.png", sheets.get(0).getImgUrl());
        // A delta of 0.0 requires the exact double passed in.
        assertEquals(0.75, sheets.get(0).getAspectRatio(), 0.0);
        assertEquals(Integer.valueOf(2), sheets.get(0).getOrderNum());
        assertEquals(Long.valueOf(9L), sheets.get(1).getPlaylistId());
        // The null ratio becomes 1.0, a square.
        assertEquals(1.0, sheets.get(1).getAspectRatio(), 0.0);
        // A translated playlist is not marked as the upload entry.
        assertFalse(sheets.get(1).isAddItem());
    }
}
