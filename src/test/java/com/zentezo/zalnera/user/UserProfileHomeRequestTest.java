package com.zentezo.zalnera.user;

import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.os.Looper;

import com.dorvinia.cylavik.sdk.platformtools.ApplicationContext;
import com.zentezo.zalnera.ZalneRaBusiness;
import com.zentezo.zalnera.user.profile.mvvm.viewmodel.UserInfoHomeViewModel;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.LooperMode;

/**
 * The profile page's view model (UserInfoHomeViewModel) asks for a user's profile; with nobody signed
 * in the request is not sent and the page's earlier answer is cleared (its error path), so the page
 * shows no stale user.
 */
@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
@LooperMode(LooperMode.Mode.PAUSED)
public class UserProfileHomeRequestTest {

    @Before
    public void initAppContext() {
        ApplicationContext.init(RuntimeEnvironment.getApplication());
    }

    @Test
    public void askingForAUsersProfileSignedOutClearsTheEarlierAnswer() throws InterruptedException {
        UserInfoHomeViewModel viewModel = new UserInfoHomeViewModel();
        viewModel.getRequestUserPlusInfoResult().setValue(ZalneRaBusiness.ResponsePPUserPlusInfo.newBuilder().setRcode(0));
        assertNotNull(viewModel.getRequestUserPlusInfoResult().getValue());

        viewModel.requestUserPlusInfo(9001L, 1);
        for (int i = 0; i < 250 && viewModel.getRequestUserPlusInfoResult().getValue() != null; i++) {
            Thread.sleep(20);
            shadowOf(Looper.getMainLooper()).idle();
        }
        assertNull(viewModel.getRequestUserPlusInfoResult().getValue());
    }
}
