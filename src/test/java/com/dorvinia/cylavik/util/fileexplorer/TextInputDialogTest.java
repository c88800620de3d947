package com.dorvinia.cylavik.util.fileexplorer;

import static org.junit.Assert.assertTrue;

import android.app.Activity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

/**
 * The one-line text dialog of the file explorer: built on a screen's context, it shows.
 */
@RunWith(RobolectricTestRunner.class)
public class TextInputDialogTest {

    @Test
    public void dialogBuiltOnAnActivityShows() {
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        TextInputDialog dialog = new TextInputDialog(activity);

        dialog.show();

        assertTrue(dialog.isShowing());
    }
}
