package com.zentezo.zalnera.user;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;

import androidx.lifecycle.ViewModelProvider;
import androidx.recyclerview.widget.RecyclerView;

import com.dorvinia.cylavik.authentication.utils.LZAuthApplicationContext;
import com.dorvinia.cylavik.sdk.platformtools.ApplicationContext;
import com.tencent.mmkv.MMKV;
import com.zentezo.zalnera.user.bean.UserPersonalTagInfo;
import com.zentezo.zalnera.user.profile.manager.UserPersonalTagManager;
import com.zentezo.zalnera.user.profile.mvvm.viewmodel.UserInfoOptionsViewModel;
import com.zentezo.zalnera.user.profile.ui.activity.UserProfileEditPersonaOrTimbreActivity;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.LooperMode;

import java.util.Collections;

/**
 * The persona / timbre editor (UserProfileEditPersonaOrTimbreActivity), opened the way the edit-profile
 * page opens it: when the tag options arrive it shows one group per tag; a picked option is saved as the
 * tag's new selection and handed back to the page.
 */
@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
@LooperMode(LooperMode.Mode.PAUSED)
public class UserProfilePersonaEditorTest {

    @Before
    public void initAppContext() {
        Application app = RuntimeEnvironment.getApplication();
        ApplicationContext.init(app);
        LZAuthApplicationContext.init(app);
        MMKV.initialize(app);
    }

    @Test
    public void aPickedOptionIsSavedAndHandedBack() {
        Activity page = Robolectric.buildActivity(Activity.class).setup().get();
        UserProfileEditPersonaOrTimbreActivity.Companion.navToEditPersonaActivityResult(page, 4321L, 9);
        Intent opened = shadowOf(page).getNextStartedActivityForResult().intent;

        UserProfileEditPersonaOrTimbreActivity editor =
                Robolectric.buildActivity(UserProfileEditPersonaOrTimbreActivity.class, opened).setup().get();
        UserInfoOptionsViewModel model = new ViewModelProvider(editor).get(UserInfoOptionsViewModel.class);
        model.getMLabelLists().setValue(Collections.singletonList(
                new UserPersonalTagInfo(7L, "Voice", "warm;calm;bold", 2)));
        shadowOf(Looper.getMainLooper()).idle();

        ViewGroup groups = editor.findViewById(R.id.llTagsContainer);
        assertEquals(1, groups.getChildCount());
        RecyclerView options = groups.getChildAt(0).findViewById(R.id.rvPersonalTag);
        options.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(1920, View.MeasureSpec.AT_MOST));
        options.layout(0, 0, 1080, 1920);
        assertEquals(3, options.getAdapter().getItemCount());
        options.findViewHolderForAdapterPosition(1).itemView.performClick();
        shadowOf(Looper.getMainLooper()).idle();

        editor.findViewById(R.id.header_right_button).performClick();
        shadowOf(Looper.getMainLooper()).idle();

        assertTrue(editor.isFinishing());
        assertEquals(Activity.RESULT_OK, shadowOf(editor).getResultCode());
        assertEquals(1, UserPersonalTagManager.INSTANCE.getAllUpdateTags().size());
        UserPersonalTagInfo saved = UserPersonalTagManager.INSTANCE.getAllUpdateTags().get(0);
        assertEquals(Long.valueOf(7L), saved.getTagId());
        assertEquals("calm", saved.getTagOptions());
    }
}
