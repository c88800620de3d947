/*
 * Before each test, boots the app's verification setup and signs a user in. The test then scripts
 * three verification ops on a loopback server and walks real activities: the caller starts the
 * rebind, the rebind's face step starts the Alipay page, and that page's outgoing request is read
 * back from the server. The paused looper is stepped by hand, and MainLooperWait is used wherever
 * a result depends on work finishing elsewhere. Teardown resets the server, logs out and clears
 * the user id.
 */
package com.dorvinia.cylavik.authentication.ui.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.widget.CheckBox;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;
import androidx.recyclerview.widget.RecyclerView;

import com.cylavik.verify.protocol.LiZhiCommonVerify;
import com.dorvinia.cylavik.PhoneRebindFlowTest;
import com.dorvinia.cylavik.StartShell;
import com.dorvinia.cylavik.app.boot.core.BootTaskManager;
import com.dorvinia.cylavik.authentication.manager.impl.LZAuthenticationManager;
import com.dorvinia.cylavik.common.base.router.ModuleServiceUtil;
import com.dorvinia.cylavik.sdk.platformtools.db.storage.session.LzSession;
import com.zalnera.base.utils.LoginUserInfoUtil;
import com.zalnera.itnet.ITNetConfManager;
import com.zalnera.login.R;
import com.zalnera.login.rebindphone.ui.activity.UserPhoneRebindActivity;
import com.zalnera.login.rebindphone.ui.fragment.UserPhoneRebindFaceVerifyFragment;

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

/**
 * The Alipay face verification as the app starts it: a signed-in user's phone rebind picks face
 * verification and, the privacy box ticked, verifies; the server's state (op 13057) is 2, so the
 * Alipay page opens, fetches the Alipay parameters (op 13059), runs the Alipay SDK (the stand-in
 * answers that nothing was verified) and asks the server for the result (op 13060) with the
 * parameters' bizNo and cookie; a failed result closes the page and the rebind stays on its face step.
 */
@RunWith(RobolectricTestRunner.class)
@Config(application = StartShell.class)
@LooperMode(LooperMode.Mode.PAUSED)
public class AliPayAuthFromPhoneRebindTest {

    /**
     * Shared loopback server: each test registers its op answers here and reads the captured
     * requests back.
     */
    private LoopbackHttpServer server;

    @Before
    public void setUp() throws Exception {
        ITNetConfManager.INSTANCE.init(RuntimeEnvironment.getApplication());
        BootTaskManager.get().sendEvent("BOOT_HAS_ACCEPT_AGREEMENT"); // privacy agreed: the boot sets verification up
        // Steps the main looper until the header provider exists, so the boot event's verification
        // setup has run before any op is scripted.
        MainLooperWait.INSTANCE.idleUntil(LZAuthenticationManager::getHeaderProvider);
        server = LoopbackHttpServer.app();
        // The signed-in user the rebind runs for; teardown sets it back to 0.
        LoginUserInfoUtil.setUserId(4321L);
    }

    @Test
    public void rebindFaceVerifyRunsAlipayAndAsksTheServerForItsResult() throws Exception {
        server.answerOp(13057, LiZhiCommonVerify.ResponseCommonVERMyVerifyState.newBuilder().setRcode(0).setState(2)
                .setIdentity(LiZhiCommonVerify.StructCommonVERIdentity.newBuilder().setName("张三")
                        .setIdNumber("11010120000101123X").setIdType(1))
                .build().toByteArray());
        server.answerOp(13059, LiZhiCommonVerify.ResponseCommonZhiMaParameter.newBuilder().setRcode(0)
                .setBizNO("biz-7").setServerCookie("cookie-7").setMerchantID("m-1").setLzapURL("cylavik://auth/result")
                .build().toByteArray());
        server.answerOp(13060, LiZhiCommonVerify.ResponseCommonZhimaVerifyResult.newBuilder().setRcode(9)
                .setFailedReason("not the same person").build().toByteArray());

        FragmentActivity caller = Robolectric.buildActivity(FragmentActivity.class).setup().get();
        // Starts the rebind through the login module's service, as another screen would. The
        // caller's shadow records the started intent, which is then built into a real activity.
        ModuleServiceUtil.LoginService.loginModuleService.startUserPhoneRebond(caller, "13800000000", true);
        UserPhoneRebindActivity rebind = Robolectric.buildActivity(UserPhoneRebindActivity.class,
                shadowOf(caller).getNextStartedActivity()).setup().get();
        shadowOf(Looper.getMainLooper()).idle();
        RecyclerView types = PhoneRebindFlowTest.currentStep(rebind).requireView().findViewById(R.id.rvAccountType);
        // A RecyclerView creates no view holders until it is measured and laid out, so it gets a
        // 1080 by 1920 pixel frame before position 0 is looked up.
        types.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(1920, View.MeasureSpec.EXACTLY));
        types.layout(0, 0, 1080, 1920);
        types.findViewHolderForAdapterPosition(0).itemView.performClick(); // face verification
        shadowOf(Looper.getMainLooper()).idle();

        Fragment face = PhoneRebindFlowTest.currentStep(rebind);
        assertTrue(face instanceof UserPhoneRebindFaceVerifyFragment);
        ((CheckBox) face.requireView().findViewById(R.id.privacyCb)).setChecked(true);
        face.requireView().findViewById(R.id.faceVerifyBtn).performClick();
        // The Alipay page starts only after the state request's answer has been handled, so the
        // looper is idled until a started intent appears.
        Intent started = MainLooperWait.INSTANCE.idleUntil(() -> shadowOf(rebind).getNextStartedActivity());
        assertEquals(AliPayAuthActivity.class.getName(), started.getComponent().getClassName());

        AliPayAuthActivity page = Robolectric.buildActivity(AliPayAuthActivity.class, started).setup().get();
        // The lambda returns null while the page is still open, which keeps idleUntil looping
        // until finish() has been called.
        MainLooperWait.INSTANCE.idleUntil(() -> page.isFinishing() ? true : null);
        // Waits up to 5000 ms for the result request and decodes its body. The checks show that
        // the parameters' bizNo travels as facePayVoucher and the cookie as serverRandom.
        LiZhiCommonVerify.RequestCommonZhimaVerifyResult asked =
                LiZhiCommonVerify.RequestCommonZhimaVerifyResult.parseFrom(server.opRequest(13060, 5000).body);
        assertEquals("biz-7", asked.getFacePayVoucher());
        assertEquals("cookie-7", asked.getServerRandom());
        // After the failed result, the rebind's current fragment is still the face verification
        // step.
        assertTrue(PhoneRebindFlowTest.currentStep(rebind) instanceof UserPhoneRebindFaceVerifyFragment);
    }

    @After
    public void leave() throws Exception {
        // Clears the scripted answers, so the next test registers its own.
        LoopbackHttpServer.app().reset();
        LzSession.getUserHelper().logout();
        LoginUserInfoUtil.setUserId(0L);
        StartShell.name(null);
    }
}
