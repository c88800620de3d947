/*
 * Opens the editor through its Companion.show helper on a host themed with MaterialComponents,
 * then finds it by its class-name tag after idling the paused looper so the transaction has run.
 * The test passes a 24-character declaration and expects the edit field to hold its first 12
 * characters. It also expects the counter to show the word-count string resource formatted with 12
 * and 12.
 */
package com.zentezo.zalnera.user;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.os.Looper;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;

import com.dorvinia.cylavik.authentication.utils.LZAuthApplicationContext;
import com.dorvinia.cylavik.sdk.platformtools.ApplicationContext;
import com.zentezo.zalnera.user.profile.ui.dialog.UserProfileRelationEditDeclarationDialog;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.LooperMode;

/**
 * The relation declaration editor (UserProfileRelationEditDeclarationDialog): it opens with the current
 * declaration cut to its 12-character limit and counts it.
 */
@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
@LooperMode(LooperMode.Mode.PAUSED)
public class UserProfileDeclarationDialogTest {

    @Before
    public void initAppContext() {
        ApplicationContext.init(RuntimeEnvironment.getApplication());
        LZAuthApplicationContext.init(RuntimeEnvironment.getApplication());
    }

    @Test
    public void opensWithTheDeclarationCutToItsLimit() {
        ActivityController<FragmentActivity> controller = Robolectric.buildActivity(FragmentActivity.class);
        // The theme is set before setup() creates the activity, so views that need a
        // MaterialComponents theme can inflate.
        controller.get().setTheme(com.google.android.material.R.style.Theme_MaterialComponents_Light_NoActionBar);
        FragmentActivity host = controller.setup().get();
        // 77L is the id passed to the dialog and the last argument is left null; the tag looked up
        // below must match the one show() commits with.
        UserProfileRelationEditDeclarationDialog.Companion.show(host.getSupportFragmentManager(), 77L,
            "We are a pair of friends", null);
        shadowOf(Looper.getMainLooper()).idle();

        Fragment dialog = host.getSupportFragmentManager().findFragmentByTag("UserProfileRelationEditDeclarationDialog");
        TextView edit = dialog.requireView().findViewById(R.id.etDeclaration);
        TextView count = dialog.requireView().findViewById(R.id.tvWordCount);
        // "We are a pair of friends" has 24 characters; keeping the first 12 leaves "We are a
        // pai".
        assertEquals("We are a pai", edit.getText().toString());
        // Both format arguments are 12, and the expected text is built from the same string
        // resource so the check does not depend on its wording.
        assertEquals(host.getString(R.string.user_profile_relation_edit_declaration_word_count, 12, 12), count.getText().toString());
    }
}
