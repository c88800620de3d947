/*
 * Walks the account-and-security list to the identity form and reads back what the form's next
 * button sends. The test boots the app, signs a user in, scripts the menu call as JSON and the two
 * verification ops as protobuf, then waits for the list to fill. The row opens the entry screen
 * only after the state reply has arrived, so the test clicks it in a loop until a started activity
 * is recorded. The form's fields are filled directly, and the identity request is decoded from the
 * server.
 */
package com.dorvinia.cylavik.authentication.ui.fragment;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.graphics.Typeface;
import android.os.Looper;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import com.cylavik.verify.protocol.LiZhiCommonVerify;
import com.dorvinia.cylavik.DebugStartShell;
import com.dorvinia.cylavik.app.boot.core.BootTaskManager;
import com.dorvinia.cylavik.StartShell;
import com.dorvinia.cylavik.authentication.R;
import com.dorvinia.cylavik.authentication.manager.impl.LZAuthenticationManager;
import com.dorvinia.cylavik.authentication.ui.activity.EntryAuthActivity;
import com.dorvinia.cylavik.authentication.ui.widgets.InterpretEditLineItem;
import com.dorvinia.cylavik.authentication.utils.IconFontUtil;
import com.dorvinia.cylavik.sdk.platformtools.db.storage.session.LzSession;
import com.zalnera.base.utils.LoginUserInfoUtil;
import com.zalnera.itnet.ITNetConfManager;
import com.zentezo.zalnera.user.setting.main.ui.activity.UserSettingAccountSecurityListActivity;

import java.lang.reflect.Field;

import org.junit.After;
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
 * Real-name verification's identity form, opened as the app opens it: account and security's
 * real-name row (actionType 1) starts the verification (the state the server answers, op 13057,
 * lets the entry screen open), whose form takes a name and an ID number; its next button sends
 * them to the server's identity check (op 13058).
 */
@RunWith(RobolectricTestRunner.class)
@Config(application = DebugStartShell.class)
@LooperMode(LooperMode.Mode.PAUSED)
public class InputIdentityInfoFragmentTest {

    @Test
    public void theRealNameRowOpensTheFormAndNextSendsTheIdentity() throws Exception {
        // Replaces the cached icon typeface before any view of the flow is built.
        Field cached = IconFontUtil.class.getDeclaredField("iconTypeface"); // legacy graphics read no asset font
        cached.setAccessible(true);
        cached.set(null, Typeface.DEFAULT);
        ITNetConfManager.INSTANCE.init(RuntimeEnvironment.getApplication());
        BootTaskManager.get().sendEvent("BOOT_HAS_ACCEPT_AGREEMENT"); // privacy agreed: the boot sets verification up
        MainLooperWait.INSTANCE.idleUntil(LZAuthenticationManager::getHeaderProvider);
        LoopbackHttpServer server = LoopbackHttpServer.app();
        LoginUserInfoUtil.setUserId(4321L);
        // The menu is answered by path with JSON, unlike the verification ops, and lists a single
        // row of actionType 1.
        server.answer("/com.dordalio.protocol.common.service.CommonService/accountSecurityMenu",
                "{\"code\":0,\"data\":{\"personalAccountAndSecurityMenus\":[{\"title\":\"实名认证\",\"actionType\":1}]}}");
        // State 0, with no identity attached.
        server.answerOp(13057, LiZhiCommonVerify.ResponseCommonVERMyVerifyState.newBuilder().setRcode(0).setState(0)
                .build().toByteArray());
        // A non-zero rcode; the test checks only the outgoing request, not how the form shows this
        // failure.
        server.answerOp(13058, LiZhiCommonVerify.ResponseCommonVERCheckVerifyIdentity.newBuilder().setRcode(1)
                .setFailedReason("不匹配").build().toByteArray());

        UserSettingAccountSecurityListActivity account = Robolectric.buildActivity(UserSettingAccountSecurityListActivity.class,
                new Intent(RuntimeEnvironment.getApplication(), UserSettingAccountSecurityListActivity.class)).setup().get();
        RecyclerView list = account.findViewById(com.zentezo.zalnera.user.R.id.recycler_view);
        // Waits until the adapter holds exactly the one scripted row; the lambda returns the list
        // to end the wait.
        MainLooperWait.INSTANCE.idleUntil(() -> list.getAdapter().getItemCount() == 1 ? list : null);
        // Confirms the state was requested before any click, though its reply may still be on its
        // way.
        assertNotNull(server.opRequest(13057, 5000));
        // Up to 100 rounds. Each one measures the list at 720 px wide and at most 1280 px tall,
        // lays it out so child 0 exists, clicks it, idles and sleeps 50 ms. That comes to at most
        // about 5 seconds of sleep before the started intent is read.
        for (int i = 0; i < 100 && shadowOf(account).peekNextStartedActivity() == null; i++) {
            list.measure(View.MeasureSpec.makeMeasureSpec(720, View.MeasureSpec.EXACTLY),
                    View.MeasureSpec.makeMeasureSpec(1280, View.MeasureSpec.AT_MOST));
            list.layout(0, 0, 720, list.getMeasuredHeight());
            list.getChildAt(0).performClick(); // a toast until the state has come
            shadowOf(Looper.getMainLooper()).idle();
            // The real-time sleep lets the server's reply arrive, which idling the paused looper
            // alone doesn't wait for.
            Thread.sleep(50);
        }
        Intent started = shadowOf(account).getNextStartedActivity();
        assertEquals(EntryAuthActivity.class.getName(), started.getComponent().getClassName());

        EntryAuthActivity entry = Robolectric.buildActivity(EntryAuthActivity.class, started).setup().get();
        shadowOf(Looper.getMainLooper()).idle();
        InterpretEditLineItem name = entry.findViewById(R.id.edit_identity_name);
        InterpretEditLineItem id = entry.findViewById(R.id.edit_identity_id);
        // The text goes straight into each item's desc view, with no typing simulated.
        name.getTxvDesc().setText("张三");
        id.getTxvDesc().setText("11010120000101123X");
        entry.findViewById(R.id.edit_next_step).performClick();
        LiZhiCommonVerify.RequestCommonVERCheckVerifyIdentity sent =
                LiZhiCommonVerify.RequestCommonVERCheckVerifyIdentity.parseFrom(server.opRequest(13058, 5000).body);
        assertEquals("张三", sent.getIdentity().getName());
        assertEquals("11010120000101123X", sent.getIdentity().getIdNumber());
        // The form sends id type 1 along with the two values entered.
        assertEquals(1, sent.getIdentity().getIdType());
    }

    @After
    public void leave() throws Exception {
        // Resets the shared server's answers and logs out, so the next test starts signed out.
        LoopbackHttpServer.app().reset();
        LzSession.getUserHelper().logout();
        StartShell.name(null);
    }
}
