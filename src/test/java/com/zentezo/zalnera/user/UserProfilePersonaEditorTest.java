/*
 * Drives the persona/timbre editor end to end under Robolectric with a paused main looper. A
 * loopback server answers the tag-options request with one tag of three options. A plain activity
 * launches the editor through its companion helper, and the captured intent then builds the real
 * editor. The test waits for the tag groups to fill, picks the second option, confirms with the
 * header's right button, and checks the result code and what the tag manager holds for update. The
 * after-hook resets the server, logs out and clears the shell name, so later tests do not inherit
 * this one's answers or session.
 */
package com.zentezo.zalnera.user;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.dorvinia.cylavik.authentication.utils.LZAuthApplicationContext;
import com.dorvinia.cylavik.sdk.platformtools.ApplicationContext;
import com.tencent.mmkv.MMKV;
import com.zentezo.zalnera.user.bean.UserPersonalTagInfo;
import com.zentezo.zalnera.user.profile.manager.UserPersonalTagManager;
import com.zentezo.zalnera.ZalneRaBusiness;
import com.zentezo.zalnera.user.profile.mvvm.repository.UserInfoOptionsRespository;
import com.zentezo.zalnera.user.profile.ui.activity.UserProfileEditPersonaOrTimbreActivity;

import com.dorvinia.cylavik.StartShell;

import com.dorvinia.cylavik.sdk.platformtools.db.storage.session.LzSession;
import com.zalnera.base.utils.LoginUserInfoUtil;

import standin.LoopbackHttpServer;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.LooperMode;

import standin.OnScreen;


/**
 * The persona / timbre editor (UserProfileEditPersonaOrTimbreActivity), opened the way the edit-profile
 * page opens it: it asks the server for the tag options and, when they arrive, shows one group per tag; a picked option is saved as the
 * tag's new selection and handed back to the page.
 */
@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
@LooperMode(LooperMode.Mode.PAUSED)
public class UserProfilePersonaEditorTest {

    @Before
    public void initAppContext() {
        // Robolectric gives each test a new application object, so the shared contexts and the
        // MMKV store are initialised again before every test.
        Application app = RuntimeEnvironment.getApplication();
        ApplicationContext.init(app);
        LZAuthApplicationContext.init(app);
        MMKV.initialize(app);
    }

    @Test
    @Config(application = StartShell.class)
    public void aPickedOptionIsSavedAndHandedBack() throws Exception {
        LoopbackHttpServer server = LoopbackHttpServer.app();
        LoginUserInfoUtil.setUserId(4321L); // a signed-in user's request
        // The canned answer is registered before the editor opens, so its request on opening gets
        // one tag with id 7, three semicolon-separated options and a maximum of two picks.
        server.answerOp(UserInfoOptionsRespository.OP_GET_USER_INFO_OPTIONS, ZalneRaBusiness.ResponsePPGetUserInfoOptions.newBuilder()
                .addTagList(ZalneRaBusiness.structPPUserTag.newBuilder()
                        .setTagId(7L).setTagName("Voice").setTagOptions("warm;calm;bold").setMaxCount(2))
                .build().toByteArray());
        // setup() takes the host activity to the resumed state, so it can start another activity
        // for a result.
        Activity page = Robolectric.buildActivity(Activity.class).setup().get();
        UserProfileEditPersonaOrTimbreActivity.Companion.navToEditPersonaActivityResult(page, 4321L, 9);
        // Robolectric records the launch instead of starting it, so the intent is taken from the
        // shadow and used to build the editor with the extras the helper put on it.
        Intent opened = shadowOf(page).getNextStartedActivityForResult().intent;

        UserProfileEditPersonaOrTimbreActivity editor =
                Robolectric.buildActivity(UserProfileEditPersonaOrTimbreActivity.class, opened).setup().get();
        // Waits up to 10,000 ms for the request to reach the server. A null result means no
        // request arrived.
        assertNotNull("the editor did not ask for the options", server.opRequest(UserInfoOptionsRespository.OP_GET_USER_INFO_OPTIONS, 10_000));
        ViewGroup groups = editor.findViewById(R.id.llTagsContainer);
        // With the looper paused, the answer's callbacks queue on the main looper. The loop idles
        // it every 20 ms, for at most 100 rounds (about 2 s), until a group view appears.
        for (int i = 0; i < 100 && groups.getChildCount() == 0; i++) {
            shadowOf(Looper.getMainLooper()).idle();
            Thread.sleep(20);
        }
        // The answer held one tag, so exactly one group is expected.
        assertEquals(1, groups.getChildCount());
        RecyclerView options = groups.getChildAt(0).findViewById(R.id.rvPersonalTag);
        // Three items match the three options. Position 1, clicked below, is calm, as the saved
        // value checked at the end confirms.
        assertEquals(3, options.getAdapter().getItemCount());
        // the group's options show under the title bar as the window lays them out
        OnScreen.INSTANCE.showing("the option calm", () -> findText(options, "calm"));
        options.findViewHolderForAdapterPosition(1).itemView.performClick();
        // Idling runs any work the click posted before the selection is confirmed.
        shadowOf(Looper.getMainLooper()).idle();

        // The header's right button confirms the pick. The idle after it lets finishing and the
        // result take effect before they are checked.
        editor.findViewById(R.id.header_right_button).performClick();
        shadowOf(Looper.getMainLooper()).idle();

        assertTrue(editor.isFinishing());
        assertEquals(Activity.RESULT_OK, shadowOf(editor).getResultCode());
        // Only the picked tag is queued for update, holding id 7 and the single option chosen.
        assertEquals(1, UserPersonalTagManager.INSTANCE.getAllUpdateTags().size());
        UserPersonalTagInfo saved = UserPersonalTagManager.INSTANCE.getAllUpdateTags().get(0);
        assertEquals(Long.valueOf(7L), saved.getTagId());
        assertEquals("calm", saved.getTagOptions());
    }

    /**
     * Searches depth-first for the first TextView whose text equals the given string and returns
     * null if none matches. The on-screen check uses it as the view to look for.
     */
    private static View findText(View view, String text) {
        // contentEquals compares against any CharSequence, so styled text still matches on its
        // characters.
        if (view instanceof TextView && text.contentEquals(((TextView) view).getText())) return view;
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                View found = findText(((ViewGroup) view).getChildAt(i), text);
                if (found != null) return found;
            }
        }
        return null;
    }

    /**
     * The server from app(), the login session and the shell name all outlive a single test, so
     * they are put back after each one.
     */
    @After
    public void resetServer() throws Exception {
        LoopbackHttpServer.app().reset();
        LzSession.getUserHelper().logout();
        StartShell.name(null);
    }
}
