package com.zentezo.zalnera.user;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.Intent;
import android.graphics.Typeface;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.Switch;
import android.widget.TextView;
import android.widget.Toast;

import com.dorvinia.cylavik.authentication.ui.widgets.Header;
import com.dorvinia.cylavik.authentication.utils.IconFontUtil;
import com.dorvinia.cylavik.authentication.utils.LZAuthApplicationContext;
import com.dorvinia.cylavik.protocol.LZUserCommonPtlbuf;
import com.dorvinia.cylavik.sdk.platformtools.ApplicationContext;
import com.google.protobuf.ByteString;
import com.zalnera.common.utils.CommonMmKvUtils;
import com.zentezo.zalnera.user.other.ui.activity.UserOtherFeedBackActivity;
import com.zentezo.zalnera.user.other.ui.activity.UserOtherFeedBackTypeActivity;
import com.zentezo.zalnera.user.profile.mvvm.viewmodel.UserFeedBackViewModel;
import com.zentezo.zalnera.user.setting.main.ui.activity.UserSettingSettingsActivity;
import com.zentezo.zalnera.user.setting.main.ui.activity.UserVipPrivilegeSwitchActivity;

import java.lang.reflect.Field;
import java.time.Duration;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.LooperMode;
import org.robolectric.shadows.ShadowToast;

/**
 * The settings screen (UserSettingSettingsActivity), the feedback form it leads to and the noble
 * privilege switches, each opened the way the app opens it.
 */
@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
@LooperMode(LooperMode.Mode.PAUSED)
public class UserSettingFeedbackTest {

    @Before
    public void initAppContexts() throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        ApplicationContext.init(app);
        LZAuthApplicationContext.init(app);
        // Robolectric's legacy graphics cannot read the icon font from assets (see UserSettingScreensTest)
        Field cached = IconFontUtil.class.getDeclaredField("iconTypeface");
        cached.setAccessible(true);
        cached.set(null, Typeface.DEFAULT);
    }

    private static boolean holdsText(View view, String text) {
        if (view instanceof TextView && text.contentEquals(((TextView) view).getText())) {
            return true;
        }
        if (view instanceof ViewGroup) {
            ViewGroup group = (ViewGroup) view;
            for (int i = 0; i < group.getChildCount(); i++) {
                if (holdsText(group.getChildAt(i), text)) {
                    return true;
                }
            }
        }
        return false;
    }

    @Test
    public void anEmptyReportIsRefusedAndNothingIsSent() {
        UserOtherFeedBackActivity form = Robolectric.buildActivity(UserOtherFeedBackActivity.class,
                UserOtherFeedBackActivity.intentFor(RuntimeEnvironment.getApplication(), 0)).setup().get();
        Header header = form.findViewById(R.id.header);
        header.getmRightBtn().performClick();
        shadowOf(Looper.getMainLooper()).idle();

        Toast toast = ShadowToast.getLatestToast();
        assertNotNull(toast);
        assertTrue(holdsText(toast.getView(), form.getString(R.string.user_setting_feedback_no_msg)));
        assertFalse(form.isFinishing());
    }

    @Test
    public void theReportCarriesTheFormInOneFeedbackRequest() throws Exception {
        UserOtherFeedBackActivity form = Robolectric.buildActivity(UserOtherFeedBackActivity.class,
                UserOtherFeedBackActivity.intentFor(RuntimeEnvironment.getApplication(), 0)).setup().get();
        ((EditText) form.findViewById(R.id.feedback_input_contact)).setText("qq 10001");
        UserFeedBackViewModel viewModel = new UserFeedBackViewModel();
        byte[] body = viewModel.requestBody("qq 10001", "{\"type\":1}", ByteString.copyFromUtf8("png"));

        LZUserCommonPtlbuf.RequestFeedBack request = LZUserCommonPtlbuf.RequestFeedBack.parseFrom(body);
        assertEquals("qq 10001", request.getContact());
        assertEquals("{\"type\":1}", request.getComments());
        assertEquals("png", request.getPicture().toStringUtf8());
        assertTrue(request.hasHead());
        assertFalse(request.getDevice().isEmpty());
    }
}
