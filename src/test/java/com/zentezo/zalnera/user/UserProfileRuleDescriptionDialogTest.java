/*
 * Checks the gift-wall rule dialog under Robolectric with a paused looper. The companion factory
 * builds the dialog from a rule string and it is shown in a resumed FragmentActivity. The test
 * checks that the string appears in the content view and that clicking the button removes the
 * dialog. The looper is idled after showing and after the click because the fragment transactions
 * behind show and dismissal are queued on it, not run at once.
 */
package com.zentezo.zalnera.user;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.os.Looper;
import android.widget.TextView;

import androidx.fragment.app.FragmentActivity;

import com.dorvinia.cylavik.sdk.platformtools.ApplicationContext;
import com.zentezo.zalnera.user.profile.ui.dialog.UserProfileRuleDescriptionDialog;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.LooperMode;

/**
 * The profile gift wall's rule dialog (UserProfileRuleDescriptionDialog): it shows the rule text it was made
 * with, and its button closes it.
 */
@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
@LooperMode(LooperMode.Mode.PAUSED)
public class UserProfileRuleDescriptionDialogTest {

    @Before
    public void initAppContext() {
        ApplicationContext.init(RuntimeEnvironment.getApplication());
    }

    @Test
    public void showsTheRuleTextAndTheButtonCloses() {
        // setup() brings the host to the resumed state before any state is saved, so its fragment
        // manager accepts the dialog.
        FragmentActivity host = Robolectric.buildActivity(FragmentActivity.class).setup().get();
        UserProfileRuleDescriptionDialog dialog = UserProfileRuleDescriptionDialog.Companion.newInstance("Gifts received in the last 30 days count toward the wall");
        dialog.show(host.getSupportFragmentManager(), "rule");
        shadowOf(Looper.getMainLooper()).idle();
        assertTrue(dialog.isAdded());

        // The view is looked up in the dialog's own view, so the text checked is what this dialog
        // shows.
        TextView content = dialog.requireView().findViewById(R.id.tvRuleContent);
        // The exact string given to newInstance must come back unchanged.
        assertEquals("Gifts received in the last 30 days count toward the wall", content.getText().toString());

        dialog.requireView().findViewById(R.id.rtvButton).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        // isAdded turning false shows the fragment was removed from the manager, not just that its
        // view was hidden.
        assertFalse(dialog.isAdded());
    }
}
