/*
 * Each test runs against the booted app and a loopback server that answers verification ops with
 * prebuilt protobuf bytes. openVerification scripts the state, lets PPAuthentication read it,
 * starts verification from a blank caller and returns the launched intent. The tests build that
 * intent into the real activity and use OnScreen, which fails unless the view is showing. Three
 * tests bypass that entry: one drives the photo page directly, one runs a presenter behind a no-op
 * view proxy, and one hosts each uploading fragment on its own. Teardown resets the server and
 * logs out.
 */
package com.dorvinia.cylavik.authentication.ui.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Typeface;
import android.os.Looper;
import android.view.View;
import android.webkit.WebView;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;

import com.cylavik.verify.protocol.LiZhiCommonVerify;
import com.dorvinia.cylavik.StartShell;
import com.dorvinia.cylavik.app.boot.core.BootTaskManager;
import com.dorvinia.cylavik.authentication.R;
import com.dorvinia.cylavik.authentication.manager.impl.LZAuthenticationManager;
import com.dorvinia.cylavik.authentication.beans.StructVERVerifyImage;
import com.dorvinia.cylavik.authentication.mvp.contract.MinorAuthContract;
import com.dorvinia.cylavik.authentication.mvp.presenters.MinorAuthPresenter;
import com.dorvinia.cylavik.authentication.ui.fragment.AuthorizedUploadingFragment;
import com.dorvinia.cylavik.authentication.ui.fragment.AuthorizingFragment;
import com.dorvinia.cylavik.authentication.utils.IconFontUtil;
import com.dorvinia.cylavik.authentication.utils.StringUtil;
import com.dorvinia.cylavik.commonbusiness.base.utils.PPAuthentication;
import com.dorvinia.cylavik.sdk.platformtools.db.storage.session.LzSession;
import com.zalnera.base.utils.LoginUserInfoUtil;
import com.zalnera.itnet.ITNetConfManager;

import java.lang.reflect.Field;
import java.lang.reflect.Proxy;
import java.time.Duration;
import java.util.concurrent.atomic.AtomicReference;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.LooperMode;

import standin.LoopbackHttpServer;
import standin.MainLooperWait;
import standin.OnScreen;

/**
 * Real-name verification opened as the app opens it (PPAuthentication.startAuthentication, after
 * the state the server answers, op 13057): a verification in review opens the state page, which
 * shows it in review; an unverified user's entry screen, asked for manual review (the failure page's
 * manual button), checks name and ID number with the server (op 13061) and, camera allowed, opens
 * the photo upload at its first step, the ID card's front; the form's help link opens the help page.
 * Each page shows these under its title bar, as its window lays it out.
 */
@RunWith(RobolectricTestRunner.class)
@Config(application = StartShell.class)
@LooperMode(LooperMode.Mode.PAUSED)
public class IdentityUploadAndStateTest {

    /**
     * Loopback server for the test. Answers are registered per op, and requests are read back with
     * a timeout in milliseconds.
     */
    private LoopbackHttpServer server;

    @Before
    public void setUp() throws Exception {
        // The static field is filled before any view reads it, so the icon utility uses the
        // default typeface and loads none of its own.
        Field cached = IconFontUtil.class.getDeclaredField("iconTypeface"); // legacy graphics read no asset font
        cached.setAccessible(true);
        cached.set(null, Typeface.DEFAULT);
        ITNetConfManager.INSTANCE.init(RuntimeEnvironment.getApplication());
        BootTaskManager.get().sendEvent("BOOT_HAS_ACCEPT_AGREEMENT"); // privacy agreed: the boot sets verification up
        // Blocks until the boot's setup has created the header provider, before any op is
        // answered.
        MainLooperWait.INSTANCE.idleUntil(LZAuthenticationManager::getHeaderProvider);
        server = LoopbackHttpServer.app();
        LoginUserInfoUtil.setUserId(4321L);
    }

    /** The server's verification state, read as the app reads it, then the verification entry. */
    private Intent openVerification(int state) {
        // The identity attached here is what the state page later shows, in masked form, for a
        // verification in review.
        server.answerOp(13057, LiZhiCommonVerify.ResponseCommonVERMyVerifyState.newBuilder().setRcode(0).setState(state)
                .setIdentity(LiZhiCommonVerify.StructCommonVERIdentity.newBuilder().setName("张三")
                        .setIdNumber("11010120000101123X").setIdType(1))
                .build().toByteArray());
        // The callback's value lands in an AtomicReference. idleUntil steps the looper until that
        // value is non-null, so startAuthentication runs only after the state has been read.
        AtomicReference<Object> read = new AtomicReference<>();
        PPAuthentication.getInstance().queryVerifyState(read::set);
        MainLooperWait.INSTANCE.idleUntil(read::get);
        FragmentActivity caller = Robolectric.buildActivity(FragmentActivity.class).setup().get();
        // startAuthentication picks the activity from the state read above. The intent is returned
        // unbuilt, so each test decides how far to take it.
        PPAuthentication.getInstance().startAuthentication(caller);
        return shadowOf(caller).getNextStartedActivity();
    }

    @Test
    public void verificationInReviewOpensTheStatePageInReview() {
        // State 1 leads to the state page, as the next assertion requires.
        Intent started = openVerification(1);
        assertEquals(VerifyStateResultActivity.class.getName(), started.getComponent().getClassName());
        VerifyStateResultActivity page = Robolectric.buildActivity(VerifyStateResultActivity.class, started).setup().get();
        shadowOf(Looper.getMainLooper()).idle();
        assertTrue(page.getSupportFragmentManager().findFragmentById(R.id.make_choice_and_status_fragment)
                instanceof AuthorizingFragment);
        // the title bar wraps to a bar's height and the state's rows show under it
        TextView title = OnScreen.INSTANCE.showing("the state page's title", () -> page.findViewById(R.id.header_title));
        assertEquals(page.getString(R.string.authentication_account_identity_bind_status), title.getText().toString());
        View bar = page.findViewById(R.id.header);
        // The bar may be no taller than 56 dp, converted to pixels with the display density. At
        // density 1.0 that limit is 56 px; at 2.0 it is 112 px.
        assertTrue("a bar's height: " + bar.getHeight(), bar.getHeight() <= 56 * page.getResources().getDisplayMetrics().density);
        TextView name = OnScreen.INSTANCE.showing("the name in review", () -> page.findViewById(R.id.tv_name_content));
        // The name is shown as StringUtil.maskName renders it, not as the server sent it.
        assertEquals(StringUtil.maskName("张三"), name.getText().toString());
        int[] barAt = new int[2];
        int[] nameAt = new int[2];
        bar.getLocationInWindow(barAt);
        name.getLocationInWindow(nameAt);
        // Both positions are window coordinates. The name's top must sit at or below the bar's
        // bottom edge (bar top plus bar height), so no row is drawn under the bar.
        assertTrue("the name shows under the bar", nameAt[1] >= barAt[1] + bar.getHeight());
    }

    @Test
    public void manualReviewChecksTheIdentityAndOpensThePhotoUpload() throws Exception {
        // A check result of 0 lets the manual path go on to the photo upload.
        server.answerOp(13061, LiZhiCommonVerify.ResponseCommonVERCheckDualElements.newBuilder().setRcode(0)
                .setCheckResult(0).build().toByteArray());
        // The camera permission is granted before the flow starts, because the upload page opens
        // only with the camera allowed.
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.CAMERA);
        // State 0 leads to the entry screen.
        Intent started = openVerification(0);
        assertEquals(EntryAuthActivity.class.getName(), started.getComponent().getClassName());
        EntryAuthActivity entry = Robolectric.buildActivity(EntryAuthActivity.class, started).setup().get();
        shadowOf(Looper.getMainLooper()).idle();
        // The name's text is the desc view inside the compound name item, so the lookup goes
        // through that item.
        OnScreen.INSTANCE.showing("the form's name field", () -> entry.findViewById(R.id.edit_identity_name).findViewById(R.id.interpret_desc));
        OnScreen.INSTANCE.showing("the form's next button", () -> entry.findViewById(R.id.edit_next_step));

        // Called directly, as the failure page's manual button would call it. The request's ID
        // number is then read back from the server with a 5000 ms wait.
        entry.onManualClick();
        LiZhiCommonVerify.RequestCommonVERCheckDualElements sent =
                LiZhiCommonVerify.RequestCommonVERCheckDualElements.parseFrom(server.opRequest(13061, 5000).body);
        assertEquals("11010120000101123X", sent.getIdCard());
        // The entry screen finishes itself when it opens the upload page, so the test checks both
        // the started intent and isFinishing.
        Intent upload = MainLooperWait.INSTANCE.idleUntil(() -> shadowOf(entry).getNextStartedActivity());
        assertEquals(UploadIdentityInfoActivity.class.getName(), upload.getComponent().getClassName());
        assertTrue(entry.isFinishing());

        UploadIdentityInfoActivity photos = Robolectric.buildActivity(UploadIdentityInfoActivity.class, upload).setup().get();
        shadowOf(Looper.getMainLooper()).idle();
        TextView tip = OnScreen.INSTANCE.showing("the photo step's tip", () -> photos.findViewById(R.id.txv_identity_tips_line_1));
        assertEquals(photos.getString(R.string.authentication_upload_identity_please_take_a_identity_a), tip.getText().toString());
        OnScreen.INSTANCE.showing("the take-photo button", () -> photos.findViewById(R.id.btn_take_photo));
    }

    @Test
    public void aTakenPhotoShowsItsPreview() {
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.CAMERA);
        UploadIdentityInfoActivity photos = Robolectric.buildActivity(UploadIdentityInfoActivity.class,
                new Intent(RuntimeEnvironment.getApplication(), UploadIdentityInfoActivity.class)).setup().get();
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(700)); // the fragments come in after the 600 ms slide
        // onPhotoTake gets a 40 by 30 ARGB_8888 bitmap directly, without the camera; the preview's
        // use button must then be showing.
        photos.onPhotoTake(Bitmap.createBitmap(40, 30, Bitmap.Config.ARGB_8888));
        OnScreen.INSTANCE.showing("the preview's use button", () -> photos.findViewById(R.id.btn_use_this));
    }

    @Test
    public void theFormsHelpLinkOpensTheHelpPage() {
        // openVerification(0) leads to the entry screen, as the manual-review test asserts.
        EntryAuthActivity entry = Robolectric.buildActivity(EntryAuthActivity.class, openVerification(0)).setup().get();
        shadowOf(Looper.getMainLooper()).idle();
        // The help link sits inside the identity input fragment, so it is found through that
        // container.
        entry.findViewById(R.id.input_identity_fragment).findViewById(R.id.tv_for_help).performClick();
        Intent help = shadowOf(entry).getNextStartedActivity();
        assertEquals(AuthWebActivity.class.getName(), help.getComponent().getClassName());

        AuthWebActivity page = Robolectric.buildActivity(AuthWebActivity.class, help).setup().get();
        // No looper idle comes between setup and this check, so the web view receives its address
        // during setup.
        assertEquals("https://help-center.example/index.html",
                shadowOf((WebView) page.findViewById(R.id.pay_web_view)).getLastLoadedUrl());
        TextView title = OnScreen.INSTANCE.showing("the help page's title", () -> page.findViewById(R.id.pay_web_title));
        assertEquals(page.getString(R.string.authentication_for_help), title.getText().toString());
    }

    @Test
    public void aMinorPhotoAddedBeforeTheUploadStartedGoesOutUnderTheStartedRecord() throws Exception {
        // The start-upload op hands out record 77, and the image upload has to carry that id.
        server.answerOp(13063, LiZhiCommonVerify.ResponseCommonVERStartUpload.newBuilder().setRcode(0).setRecordId(77L)
                .build().toByteArray());
        server.answerOp(13064, LiZhiCommonVerify.ResponseCommonVERUploadImage.newBuilder().setRcode(0).build().toByteArray());
        LZAuthenticationManager.setExpireTime(0L);
        // The view is a dynamic proxy whose every method returns null, so the presenter runs with
        // no UI at all.
        MinorAuthPresenter presenter = new MinorAuthPresenter((MinorAuthContract.IView) Proxy.newProxyInstance(
                getClass().getClassLoader(), new Class<?>[] {MinorAuthContract.IView.class}, (proxy, method, args) -> null));
        presenter.onCreate();
        // Two tasks are declared but only one image is queued. The assertion needs only that first
        // image request, not both tasks done.
        presenter.initTaskSize(2);
        presenter.startUploadTask();
        // The image is queued right after startUploadTask, possibly before the start reply has
        // arrived. The upload still has to go out with the record id from that reply.
        presenter.runUpLoadTasks(new StructVERVerifyImage(1, 1, new byte[] {1}));
        // Polls the server's captured requests until one path ends in /13064; that request's body
        // is then parsed.
        MainLooperWait.INSTANCE.idleUntil(() -> server.requests().stream().anyMatch(r -> r.path.endsWith("/13064")) ? true : null);
        LiZhiCommonVerify.RequestCommonVERUploadImage sent =
                LiZhiCommonVerify.RequestCommonVERUploadImage.parseFrom(server.opRequest(13064, 5000).body);
        assertEquals(77L, sent.getRecordId());
        presenter.onDestroy();
    }

    @Test
    public void theUploadingBarGlidesToEightyPercent() {
        // the page's bar, and the same bar of the older minor and account screens
        for (Fragment uploading : new Fragment[] {new AuthorizedUploadingFragment(),
                new com.dorvinia.cylavik.mine.minorauth.view.AutherizedUploadingFragment(),
                new com.dorvinia.cylavik.activities.account.fragment.AutherizedUploadingFragment()}) {
            // Each fragment gets a fresh host activity, so one bar's layout can't carry over into
            // the next.
            FragmentActivity host = Robolectric.buildActivity(FragmentActivity.class).setup().get();
            host.getSupportFragmentManager().beginTransaction().add(android.R.id.content, uploading).commitNow();
            // 2500 ms of looper time lets the bar's animation run to its end.
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(2500));
            View bar = host.findViewById(R.id.uploading_progress);
            assertTrue("the bar is laid out", bar.getWidth() > 0);
            // A translation of -0.2 times the width leaves 80 percent of the bar in view: a 1000
            // px bar sits at -200 px, within 1 px. The fragment's class name is the failure
            // message, so a failure shows which screen's bar is off.
            assertEquals(uploading.getClass().getName(), -0.2f * bar.getWidth(), bar.getTranslationX(), 1f);
        }
    }

    @After
    public void leave() throws Exception {
        // Resets the shared server's answers and logs the session out, so no test inherits
        // another's state.
        LoopbackHttpServer.app().reset();
        LzSession.getUserHelper().logout();
        StartShell.name(null);
    }
}
