/*
 * Builds the editor's intent with the static intentFor helper, launches the activity with it, then
 * checks the initial text and counter. The test then edits the text and presses the header's right
 * button. The result is read back from the activity's shadow, which records the code and intent
 * passed to setResult, and isFinishing shows that the activity closed itself after saving.
 */
package com.zentezo.zalnera.user;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.content.Intent;
import android.os.Looper;
import android.widget.EditText;
import android.widget.TextView;

import com.dorvinia.cylavik.authentication.utils.LZAuthApplicationContext;
import com.dorvinia.cylavik.sdk.platformtools.ApplicationContext;
import com.zentezo.zalnera.user.profile.ui.activity.UserProfileEditContentActivity;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.LooperMode;
import org.robolectric.shadows.ShadowActivity;

import standin.OnScreen;

/**
 * The edit-profile page's text editor (UserProfileEditContentActivity) for the name: it opens with the
 * name and its count in three-byte units, and saving hands the edited name back to the page.
 */
@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
@LooperMode(LooperMode.Mode.PAUSED)
public class UserProfileEditContentTest {

    @Before
    public void initAppContext() {
        ApplicationContext.init(RuntimeEnvironment.getApplication());
        LZAuthApplicationContext.init(RuntimeEnvironment.getApplication());
    }

    @Test
    public void editingTheNameHandsTheNewNameBack() {
        Application app = RuntimeEnvironment.getApplication();
        // The title comes from the name string resource and the start text is "Ann"; the numbers
        // and flags are passed through as given, and the counter check below shows that 30 is the
        // displayed limit.
        Intent intent = UserProfileEditContentActivity.intentFor(app, app.getString(R.string.user_profile_name), "Ann",
            90, 30, 1, false, true, true, 0);
        UserProfileEditContentActivity activity = Robolectric.buildActivity(UserProfileEditContentActivity.class, intent).setup().get();
        shadowOf(Looper.getMainLooper()).idle();

        EditText edit = activity.findViewById(R.id.content_edit);
        TextView count = activity.findViewById(R.id.txv_word_count);
        assertEquals("Ann", edit.getText().toString());
        // "Ann" is 3 bytes, which makes 1 three-byte unit, shown against 30 as "1/30".
        assertEquals("1/30", count.getText().toString());
        // The views are handed over inside lambdas, so each is read when it is needed rather than
        // here.
        OnScreen.INSTANCE.showing("the name being edited", () -> edit);
        OnScreen.INSTANCE.showing("the word count", () -> count);

        // The new text replaces "Ann" before saving, so the result must carry "Bea Lin" and not
        // the start text.
        edit.setText("Bea Lin");
        activity.findViewById(R.id.header_right_button).performClick();
        shadowOf(Looper.getMainLooper()).idle();

        // The idle before this line lets any posted finish run before isFinishing is checked.
        assertTrue(activity.isFinishing());
        ShadowActivity shadow = shadowOf(activity);
        assertEquals(Activity.RESULT_OK, shadow.getResultCode());
        // The edited text is read back under the activity's own EXTRA_KEY_CONTENT constant.
        assertEquals("Bea Lin", shadow.getResultIntent().getStringExtra(UserProfileEditContentActivity.EXTRA_KEY_CONTENT));
    }
}
