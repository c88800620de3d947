/*
 * Opens several user settings screens under Robolectric, each from the intent or entry point the
 * app uses, and checks what they show or start. Two @Before methods prepare every test: one sets
 * the app-wide contexts, the other sets the cached icon typeface. row forces a measure and layout
 * on a RecyclerView so the holder at a position exists before its views are read. Most tests idle
 * the paused main looper to run posted work. The third-account test instead polls with real
 * sleeps, because its empty state appears asynchronously.
 */
package com.zentezo.zalnera.user;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.app.Application;
import android.content.Intent;
import android.graphics.Typeface;
import android.os.Looper;
import android.provider.Settings;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.dorvinia.cylavik.authentication.ui.widgets.FixBytesEditText;
import com.dorvinia.cylavik.authentication.utils.IconFontUtil;
import com.dorvinia.cylavik.authentication.utils.LZAuthApplicationContext;
import com.dorvinia.cylavik.page.json.WebViewActivity;
import com.dorvinia.cylavik.sdk.platformtools.ApplicationContext;
import com.zentezo.component.itnet.diagnosis.userdiagnosis.UserDiagnosisManager;
import com.zentezo.component.itnet.diagnosis.userdiagnosis.ui.UserDiagnosisActivity;
import com.zentezo.zalnera.user.profile.ui.activity.UserProfileUserNoteActivity;
import com.zentezo.zalnera.user.setting.main.ui.activity.UserSettingPromptDiagnosisActivity;
import com.zentezo.zalnera.user.setting.privacy.ui.activity.UserPrivacyPermissionSetActivity;
import com.zentezo.zalnera.user.setting.privacy.ui.activity.UserPrivacyThirdAccountActivity;

import java.lang.reflect.Field;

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
 * User settings screens, each opened the way the user service opens it: the privacy permission
 * list, the network diagnosis entry and the user note dialog.
 */
@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
@LooperMode(LooperMode.Mode.PAUSED)
public class UserSettingScreensTest {

    @Before
    public void initAppContexts() {
        // What AppShell.onCreate does first: the app-wide contexts the screens read.
        Application app = RuntimeEnvironment.getApplication();
        ApplicationContext.init(app);
        LZAuthApplicationContext.init(app);
    }

    @Before
    public void giveTheIconFontATypeface() throws Exception {
        // Robolectric's legacy graphics cannot read the icon font from assets; IconFontUtil keeps
        // the typeface it loaded once, so the title bar's icon views get the default one here.
        Field cached = IconFontUtil.class.getDeclaredField("iconTypeface");
        cached.setAccessible(true);
        cached.set(null, Typeface.DEFAULT);
    }

    /**
     * A RecyclerView creates and binds row holders during layout. The list is therefore measured
     * and laid out at exactly 1080x1920 before the holder at position is looked up, and a null
     * holder fails with the position in the message.
     */
    private static View row(RecyclerView list, int position) {
        list.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(1920, View.MeasureSpec.EXACTLY));
        list.layout(0, 0, 1080, 1920);
        RecyclerView.ViewHolder holder = list.findViewHolderForAdapterPosition(position);
        assertNotNull("row " + position + " is bound", holder);
        return holder.itemView;
    }

    @Test
    public void privacyPermissionsListTheirStateAndOpenTheirPages() {
        // Only RECORD_AUDIO is granted, so the storage row must show the status for an ungranted
        // permission while the microphone row shows the granted one.
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.RECORD_AUDIO);
        UserPrivacyPermissionSetActivity screen =
                Robolectric.buildActivity(UserPrivacyPermissionSetActivity.class).setup().get();
        shadowOf(Looper.getMainLooper()).idle();

        RecyclerView list = screen.findViewById(R.id.rvPrivacyPermission);
        assertEquals(3, list.getAdapter().getItemCount());
        // storage, microphone, camera: only the microphone is granted
        View storage = row(list, 0);
        assertEquals("允许访问存储", ((TextView) storage.findViewById(R.id.tvPermissionTitle)).getText().toString());
        assertEquals("去设置", ((TextView) storage.findViewById(R.id.tvPermissionStatus)).getText().toString());
        View microphone = row(list, 1);
        assertEquals("已开启", ((TextView) microphone.findViewById(R.id.tvPermissionStatus)).getText().toString());

        // the rule text opens the permission's rule page
        microphone.findViewById(R.id.tvPermissionDesc).performClick();
        Intent page = shadowOf(screen).getNextStartedActivity();
        assertNotNull(page);
        assertEquals(WebViewActivity.class.getName(), page.getComponent().getClassName());
        // Only the ending of the URL extra is checked, so the host and path before the file name
        // are free to change.
        assertTrue(page.getStringExtra(WebViewActivity.URL).endsWith("microphone_permissions_usage_rules.html"));

        // the row opens the app's page in the system settings
        storage.performClick();
        // Started intents are taken off in start order; the rule page's intent was already taken
        // above, so this one comes from the row click.
        Intent settings = shadowOf(screen).getNextStartedActivity();
        assertNotNull(settings);
        assertEquals(Settings.ACTION_APPLICATION_DETAILS_SETTINGS, settings.getAction());
        assertEquals("package:" + screen.getPackageName(), settings.getDataString());
    }

    @Test
    public void thirdAccountsOfAUserNotLoggedInShowTheEmptyState() throws InterruptedException {
        // no request goes out for a user not logged in: the list is emptied and the empty state shown
        UserPrivacyThirdAccountActivity screen =
                Robolectric.buildActivity(UserPrivacyThirdAccountActivity.class).setup().get();
        View empty = screen.findViewById(R.id.clEmptyContainer);
        // Polls at most 300 times, sleeping 10 ms and idling each round, which is about 3 seconds,
        // and stops once the empty container is visible. The assert after the loop fails if it
        // never becomes visible.
        for (int i = 0; i < 300 && empty.getVisibility() != View.VISIBLE; i++) {
            Thread.sleep(10);
            shadowOf(Looper.getMainLooper()).idle();
        }
        assertEquals(View.VISIBLE, empty.getVisibility());
        RecyclerView list = screen.findViewById(R.id.rvPrivacyAccount);
        assertEquals(0, list.getAdapter().getItemCount());
    }

    @Test
    public void promptDiagnosisOpensTheNetworkDiagnosisAndCloses() {
        UserSettingPromptDiagnosisActivity screen = Robolectric.buildActivity(UserSettingPromptDiagnosisActivity.class,
                UserSettingPromptDiagnosisActivity.intentFor(RuntimeEnvironment.getApplication())).create().get();
        Intent started = shadowOf(screen).getNextStartedActivity();
        assertNotNull(started);
        assertEquals(UserDiagnosisActivity.class.getName(), started.getComponent().getClassName());
        assertTrue(screen.isFinishing());
    }

    @Test
    public void networkDiagnosisShowsTheNetworkInfoOnce() {
        // The manager must already hold network info, or there is nothing for the card to show.
        assertNotNull(UserDiagnosisManager.getNetWorkInfo());
        UserDiagnosisActivity screen = Robolectric.buildActivity(UserDiagnosisActivity.class).create().get();

        // one card with the network's rows, not the same card twice
        ViewGroup net = screen.findViewById(com.zentezo.component.itnet.diagnosis.R.id.layout_net);
        // Exactly one child is expected; the same card added twice would give two.
        assertEquals(1, net.getChildCount());
    }

    @Test
    public void userNoteTakesAtMostTenCharactersAndEnablesSaveForValidInput() {
        Activity profile = Robolectric.buildActivity(Activity.class).setup().get();
        // start is called from a plain Activity, and the intent it records builds the screen, so
        // the extras come from start itself.
        UserProfileUserNoteActivity.start(profile, 42L, "profile");
        Intent intent = shadowOf(profile).getNextStartedActivity();
        assertEquals(UserProfileUserNoteActivity.class.getName(), intent.getComponent().getClassName());

        UserProfileUserNoteActivity screen =
                Robolectric.buildActivity(UserProfileUserNoteActivity.class, intent).setup().get();
        shadowOf(Looper.getMainLooper()).idle();

        FixBytesEditText input = screen.findViewById(R.id.etInputNote);
        View submit = screen.findViewById(R.id.tvSubmit);
        assertNotNull(input);
        // Save starts disabled while the input is empty.
        assertFalse(submit.isEnabled());

        input.setText("好友");
        assertTrue(submit.isEnabled());

        // 30 bytes (ten 3-byte characters) is the limit: one more is undone and the user told
        input.setText("一二三四五六七八九十");
        assertEquals("一二三四五六七八九十", input.getText().toString());
        // The eleventh character takes the text past the limit. The input must read the earlier
        // ten-character text again, and a toast must have been shown.
        input.setText("一二三四五六七八九十一");
        assertEquals("一二三四五六七八九十", input.getText().toString());
        assertNotNull(ShadowToast.getLatestToast());
        // The toast uses a custom layout, so its message is read from the tvContent view inside
        // it.
        assertEquals("备注名最多10个字", ((TextView) ShadowToast.getLatestToast().getView()
                .findViewById(R.id.tvContent)).getText().toString());
    }
}
