/*
 * Opens the phone rebind activity through the login module's service from a bare caller activity,
 * then builds it from the intent the caller started. It checks which first step the navigation
 * host shows, once for a logged-out user and once for a logged-in one. openRebind and currentStep
 * are the shared path: the first returns a set-up activity with the main looper idled, and the
 * second reads the shown fragment from the nav host. The logged-in test sets a user id and resets
 * it to 0 in finally, so the logged-out test's precondition holds in either run order.
 */
package com.dorvinia.cylavik;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;
import android.widget.EditText;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.navigation.fragment.NavHostFragment;
import androidx.recyclerview.widget.RecyclerView;

import com.dorvinia.cylavik.common.base.router.ModuleServiceUtil;
import com.dorvinia.cylavik.common.base.views.multiadapter.BaseQuickAdapter;
import com.zalnera.base.utils.LoginUserInfoUtil;
import com.zalnera.login.R;
import com.zalnera.login.rebindphone.bean.AccountVerifyType;
import com.zalnera.login.rebindphone.bean.UserPhoneRebindAccountVerifyTypeBean;
import com.zalnera.login.rebindphone.ui.activity.UserPhoneRebindActivity;
import com.zalnera.login.rebindphone.ui.fragment.UserPhoneRebindAccountVerifyTypeFragment;
import com.zalnera.login.rebindphone.ui.fragment.UserPhoneRebindFindAccountFragment;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.annotation.LooperMode;

import java.util.List;

import standin.OnScreen;

import androidx.fragment.app.FragmentActivity;

/**
 * The phone rebind flow, opened the way the app opens it: through the login module's service
 * (startUserPhoneRebond), whose activity picks the first step of its navigation graph. The app
 * is booted in its main process (StartShell), so the session store that records a login exists;
 * native graphics, as the start harness, so the header's icon font loads from the assets.
 */
@RunWith(RobolectricTestRunner.class)
@Config(application = StartShell.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@LooperMode(LooperMode.Mode.PAUSED)
public class PhoneRebindFlowTest {

    @After
    public void leave() {
        StartShell.name(null);
    }

    /**
     * hasAuth goes straight to startUserPhoneRebond with a fixed phone number. The asserts fail
     * the test if nothing was started or another activity was.
     */
    private UserPhoneRebindActivity openRebind(boolean hasAuth) {
        FragmentActivity caller = Robolectric.buildActivity(FragmentActivity.class).setup().get();
        ModuleServiceUtil.LoginService.loginModuleService.startUserPhoneRebond(caller, "13800000000", hasAuth);
        Intent started = shadowOf(caller).getNextStartedActivity();
        assertNotNull(started);
        assertEquals(UserPhoneRebindActivity.class.getName(), started.getComponent().getClassName());
        UserPhoneRebindActivity rebind = Robolectric.buildActivity(UserPhoneRebindActivity.class, started).setup().get();
        // The looper is paused, so idling runs the posted work of setup before currentStep reads
        // the shown step.
        shadowOf(Looper.getMainLooper()).idle();
        return rebind;
    }

    /** The rebind flow's shown step (its navigation host's primary fragment). */
    public static Fragment currentStep(UserPhoneRebindActivity activity) {
        // The cast throws ClassCastException if nav_host_fragment is not a NavHostFragment.
        NavHostFragment host = (NavHostFragment) activity.getSupportFragmentManager().findFragmentById(R.id.nav_host_fragment);
        return host.getChildFragmentManager().getPrimaryNavigationFragment();
    }

    /**
     * Returns null while no holder is bound at the position, for example before layout. Callers
     * wrap it in a supplier for OnScreen.showing instead of reading it once.
     */
    private static android.view.View row(RecyclerView list, int position) {
        RecyclerView.ViewHolder holder = list.findViewHolderForAdapterPosition(position);
        return holder == null ? null : holder.itemView;
    }

    @Test
    public void loggedOutUserStartsByFindingTheAccount() {
        // Holds only while no user id is set; the logged-in test resets it to 0 in finally even
        // when its assertions fail.
        assertFalse(LoginUserInfoUtil.isLoggedIn());
        UserPhoneRebindActivity rebind = openRebind(false);

        Fragment step = currentStep(rebind);
        assertTrue(step instanceof UserPhoneRebindFindAccountFragment);
        // the find button waits for an input
        android.view.View find = step.requireView().findViewById(R.id.findAccountBtn);
        // The button starts disabled on an empty field, and setting the text alone must enable it.
        assertFalse(find.isEnabled());
        ((EditText) step.requireView().findViewById(R.id.edit_input_phone)).setText("13800000000");
        assertTrue(find.isEnabled());
    }

    @Test
    public void loggedInUserWithVerifiedPhoneChoosesHowToVerify() {
        // A nonzero id is set before opening, so the service receives hasAuth true for a user with
        // an id.
        LoginUserInfoUtil.setUserId(4321L);
        try {
            UserPhoneRebindActivity rebind = openRebind(true);

            Fragment step = currentStep(rebind);
            assertTrue(step instanceof UserPhoneRebindAccountVerifyTypeFragment);
            RecyclerView list = step.requireView().findViewById(R.id.rvAccountType);
            @SuppressWarnings("unchecked")
            List<UserPhoneRebindAccountVerifyTypeBean> types =
                    ((BaseQuickAdapter<UserPhoneRebindAccountVerifyTypeBean, ?>) list.getAdapter()).getData();
            // Exactly two types are expected, with face verify first.
            assertEquals(2, types.size());
            assertEquals(AccountVerifyType.TYPE_FACE_VERIFY, types.get(0).getType());
            // a logged-in user verifies by the original phone, not by recharge orders
            assertEquals(AccountVerifyType.TYPE_ORIGINAL_PHONE, types.get(1).getType());
            // each type is a row on the page: its icon, and its title beside it
            for (int i = 0; i < types.size(); i++) {
                String title = types.get(i).getTitle();
                // Copies i, because the lambda below may only capture an effectively final local.
                int at = i;
                TextView shown = OnScreen.INSTANCE.showing("the row " + title, () -> row(list, at).findViewById(R.id.tvTitle));
                assertEquals(title, shown.getText().toString());
                android.view.View icon = OnScreen.INSTANCE.showing("the icon of " + title, () -> row(list, at).findViewById(R.id.ivIcon));
                // getRight() <= getLeft() means the icon ends where the title begins or earlier.
                // The top/bottom check means the two overlap vertically. For example, an icon
                // spanning x 0 to 40 with a title starting at x 48 passes.
                assertTrue("the title stands beside its icon", icon.getRight() <= shown.getLeft() && icon.getTop() < shown.getBottom());
            }
        } finally {
            // Restores the logged-out state for later tests, whatever happened above.
            LoginUserInfoUtil.setUserId(0L);
        }
    }
}
