/*
 * The dialog is built on the application context and shown, and each of its three callbacks
 * appends its own tag to one shared list. The order of the tags after a click shows which actions
 * ran and in what order. The main looper is drained after the click because Dialog delivers its
 * dismiss callback through a message on the main thread.
 */
package com.dorvinia.cylavik.authenticationsdk.dialogs;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.app.Dialog;
import android.os.Looper;
import android.view.View;
import android.widget.TextView;

import com.dorvinia.cylavik.authenticationsdk.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

import java.util.ArrayList;
import java.util.List;

/**
 * Verification module's two-button dialog: a blank title is hidden, the pressed button's action runs,
 * then the dialog closes and its dismiss action runs.
 */
@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class CommonDialogTest {

    @Test
    public void okRunsItsActionThenClosesTheDialog() {
        // This list records the order in which the callbacks fire; "cancel" must not appear when
        // the ok button is pressed.
        final List<String> calls = new ArrayList<>();
        // A title of a single space counts as blank, and the assertion below expects it to be
        // hidden.
        Dialog dialog = CommonDialog.showTwoButtonDialog(RuntimeEnvironment.getApplication(), " ", "message",
                "No", () -> calls.add("cancel"), "Yes", () -> calls.add("ok"), () -> calls.add("dismiss"), false);
        dialog.show();

        assertEquals(View.GONE, dialog.findViewById(R.id.dialog_title).getVisibility());
        // The ok button must carry the label passed in, which shows the labels are not swapped
        // between the two buttons.
        assertEquals("Yes", ((TextView) dialog.findViewById(R.id.dialog_ok)).getText().toString());

        dialog.findViewById(R.id.dialog_ok).performClick();
        shadowOf(Looper.getMainLooper()).idle();

        // Exactly two entries means the cancel action did not run, and their order means the ok
        // action ran before the dismiss action.
        assertEquals(2, calls.size());
        assertEquals("ok", calls.get(0));
        assertEquals("dismiss", calls.get(1));
        assertFalse(dialog.isShowing());
    }
}
