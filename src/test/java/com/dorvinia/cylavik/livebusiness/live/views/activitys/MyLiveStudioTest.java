/*
 * Robolectric tests open the host's own studio from the intent that the live module's service
 * builds for live 5555 and check it against stubbed ops on the shared loopback server. Each test
 * signs in as user 1234, stubs the main data to name that user as host, and waits for the header
 * to show the name before acting. One test ends the live through back and the end dialog, then
 * follows the intent the studio starts into the finish page. Another leaves the close unanswered
 * and expects a failure toast. A third hands a gift path event straight to the studio's view. The
 * teardown resets the server and logs the session out.
 */
package com.dorvinia.cylavik.livebusiness.live.views.activitys;

import static com.dorvinia.cylavik.livebusiness.live.views.activitys.LiveStudioRoomTest.findText;
import static com.dorvinia.cylavik.livebusiness.live.views.activitys.LiveStudioRoomTest.online;
import static com.dorvinia.cylavik.livebusiness.live.views.activitys.LiveStudioRoomTest.settle;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.Intent;
import android.view.View;
import android.widget.TextView;
import android.widget.Toast;

import androidx.fragment.app.DialogFragment;
import androidx.fragment.app.Fragment;

import com.dorvinia.cylavik.StartShell;
import com.dorvinia.cylavik.common.base.models.bean.LiveGiftEffect;
import com.dorvinia.cylavik.common.base.router.ModuleServiceUtil;
import com.dorvinia.cylavik.livebusiness.R;
import com.dorvinia.cylavik.protocol.LZLiveBusinessPtlbuf;
import com.dorvinia.cylavik.protocol.LZModelsPtlbuf;
import com.dorvinia.cylavik.sdk.platformtools.db.storage.session.LzSession;
import com.zalnera.base.utils.LoginUserInfoUtil;
import com.zentezo.zalnera.ZalneRaBusiness;
import com.zentezo.zalnera.live.component.common.activity.LiveFinishActivity;
import com.zentezo.zalnera.live.component.common.activity.MyLiveStudioActivity;
import com.zentezo.zalnera.live.component.roomGift.event.LiveGiftPathAnimEvent;
import com.zentezo.zalnera.live.component.roomGift.ui.widget.LiveGiftPathAnimView;

import kotlin.Unit;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.LooperMode;
import org.robolectric.shadows.ShadowToast;

import standin.LoopbackHttpServer;
import standin.MainLooperWait;
import standin.OnScreen;

/**
 * The host's own studio (MyLiveStudioActivity), opened with the live module's service intent for
 * one's own live: it asks for its live's main data (op 0x1208) and
 * shows the host that the answer names; back, then "end", closes the live (op 12617) and the
 * studio hands over to the finish screen, which shows the live's totals.
 */
@RunWith(RobolectricTestRunner.class)
@Config(application = StartShell.class)
@LooperMode(LooperMode.Mode.PAUSED)
public class MyLiveStudioTest {

    /**
     * The stubbed host id 1234 equals the signed-in user, so the studio is the host's own live.
     */
    @Test
    public void studioShowsItsLiveAndEndingItClosesTheLive() throws Exception {
        LoopbackHttpServer server = LoopbackHttpServer.app();
        Application app = RuntimeEnvironment.getApplication();
        settle();
        online(app);
        LoginUserInfoUtil.setUserId(1234L);
        server.answerOp(0x1208, LZLiveBusinessPtlbuf.ResponseLiveMainData.newBuilder().setRcode(0)
                .setUserPlus(LZModelsPtlbuf.userPlus.newBuilder().setRadioId(88L)
                        .setUser(LZModelsPtlbuf.simpleUser.newBuilder().setUserId(1234L).setName("Host Ada")))
                .build().toByteArray());
        // The totals 37, 120 and 58 are the values the finish page must later show as text. The
        // setters keep the protocol's own spellings.
        server.answerOp(12617, ZalneRaBusiness.ResponsePPCloseLive.newBuilder().setRcode(0)
                .setTotalListenters(37).setTotalChats(120).setTotablIncome(58).build().toByteArray());

        // as an action to one's own live (ActionEngine) builds it
        Intent opened = ModuleServiceUtil.LiveService.myLiveModuleService.getIntent(app, 5555L, false, false);
        MyLiveStudioActivity studio = Robolectric.buildActivity(MyLiveStudioActivity.class, opened).setup().get();

        // The studio's first request must carry live id 5555 from the service intent.
        LZLiveBusinessPtlbuf.RequestLiveMainData asked =
                LZLiveBusinessPtlbuf.RequestLiveMainData.parseFrom(server.opRequest(0x1208, 10000).body);
        assertEquals(5555L, asked.getLiveId());
        MainLooperWait.INSTANCE.idleUntil(() -> {
            TextView name = studio.findViewById(R.id.live_head_name);
            return "Host Ada".contentEquals(name.getText()) ? name : null;
        });
        // the header's host and exit button over the chat, as the window lays them out
        OnScreen.INSTANCE.showing("the host's name", () -> studio.findViewById(R.id.live_head_name));
        OnScreen.INSTANCE.showing("the exit button", () -> studio.findViewById(R.id.live_head_exit));
        OnScreen.INSTANCE.showing("the chat", () -> studio.findViewById(R.id.live_chat_list));

        // Back does not leave at once: it shows a dialog, found here by scanning the studio's
        // fragments for a DialogFragment whose window contains the end text. Its confirm button is
        // what gets clicked.
        studio.onBackPressed();
        View end = MainLooperWait.INSTANCE.idleUntil(() -> {
            for (Fragment f : studio.getSupportFragmentManager().getFragments()) {
                if (f instanceof DialogFragment && ((DialogFragment) f).getDialog() != null
                        && findText(((DialogFragment) f).getDialog().getWindow().getDecorView(), studio.getString(R.string.live_call_end)) != null) {
                    return ((DialogFragment) f).getDialog().findViewById(com.zalnera.componentui.R.id.tvDialogConfirm);
                }
            }
            return null;
        });
        end.performClick();
        // Confirming sends the close for live 5555, and the test waits up to the 10000 limit for
        // it to arrive.
        ZalneRaBusiness.RequestPPCloseLive closed =
                ZalneRaBusiness.RequestPPCloseLive.parseFrom(server.opRequest(12617, 10000).body);
        assertEquals(5555L, closed.getLiveId());
        // The studio starts the finish page and finishes itself. The started intent is taken from
        // the shadow because Robolectric does not launch it.
        Intent finish = MainLooperWait.INSTANCE.idleUntil(() -> shadowOf(studio).getNextStartedActivity());
        assertEquals(LiveFinishActivity.class.getName(), finish.getComponent().getClassName());
        assertTrue(studio.isFinishing());

        // the finish page shows the live's totals and its close button, as the window lays them out
        LiveFinishActivity page = Robolectric.buildActivity(LiveFinishActivity.class, finish).setup().get();
        // The counts show as plain numbers, so 37 listeners is shown as "37"; OnScreen returns the
        // view it checked, which lets its text be read straight away.
        assertEquals("37", OnScreen.INSTANCE.<TextView>showing("the listeners", () -> page.findViewById(R.id.tvTotalListenter)).getText().toString());
        assertEquals("120", OnScreen.INSTANCE.<TextView>showing("the comments", () -> page.findViewById(R.id.tvTotalChat)).getText().toString());
        assertEquals("58", OnScreen.INSTANCE.<TextView>showing("the income", () -> page.findViewById(R.id.tvTotalInCome)).getText().toString());
        // Clicking close must finish the page.
        OnScreen.INSTANCE.showing("the close button", () -> page.findViewById(R.id.icCloseView)).performClick();
        assertTrue(page.isFinishing());
    }

    /** A close request that gets no answer says the end failed and leaves the studio open. */
    @Test
    public void endingWithNoAnswerSaysItFailedAndKeepsTheStudio() throws Exception {
        // No answer is registered for op 12617, so the close request gets no reply.
        LoopbackHttpServer server = LoopbackHttpServer.app();
        Application app = RuntimeEnvironment.getApplication();
        settle();
        online(app);
        LoginUserInfoUtil.setUserId(1234L);
        server.answerOp(0x1208, LZLiveBusinessPtlbuf.ResponseLiveMainData.newBuilder().setRcode(0)
                .setUserPlus(LZModelsPtlbuf.userPlus.newBuilder().setRadioId(88L)
                        .setUser(LZModelsPtlbuf.simpleUser.newBuilder().setUserId(1234L).setName("Host Ada")))
                .build().toByteArray());
        Intent opened = ModuleServiceUtil.LiveService.myLiveModuleService.getIntent(app, 5555L, false, false);
        MyLiveStudioActivity studio = Robolectric.buildActivity(MyLiveStudioActivity.class, opened).setup().get();
        // The return value is ignored. The call only waits until the main-data request has arrived
        // before the test waits on the header.
        server.opRequest(0x1208, 10000);
        MainLooperWait.INSTANCE.idleUntil(() -> {
            TextView name = studio.findViewById(R.id.live_head_name);
            return "Host Ada".contentEquals(name.getText()) ? name : null;
        });

        studio.onBackPressed();
        View end = MainLooperWait.INSTANCE.idleUntil(() -> {
            for (Fragment f : studio.getSupportFragmentManager().getFragments()) {
                if (f instanceof DialogFragment && ((DialogFragment) f).getDialog() != null
                        && findText(((DialogFragment) f).getDialog().getWindow().getDecorView(), studio.getString(R.string.live_call_end)) != null) {
                    return ((DialogFragment) f).getDialog().findViewById(com.zalnera.componentui.R.id.tvDialogConfirm);
                }
            }
            return null;
        });
        end.performClick();
        // This only waits for the close request to be sent.
        server.opRequest(12617, 10000);
        String failed = studio.getString(R.string.live_call_end_failed);
        // The failure shows as a toast with a custom view, so its text is read from the tvContent
        // view. A toast without a view counts as not yet shown.
        MainLooperWait.INSTANCE.idleUntil(() -> {
            Toast toast = ShadowToast.getLatestToast();
            TextView text = toast == null || toast.getView() == null ? null
                    : toast.getView().findViewById(com.zentezo.zalnera.standard.toast.R.id.tvContent);
            return text != null && failed.contentEquals(text.getText()) ? text : null;
        });
        // A failed close must leave the studio open.
        assertFalse(studio.isFinishing());
    }

    /** A gift's path event for a receiver with no seat in the studio still reports its end. */
    @Test
    public void aGiftPathForAReceiverWithoutASeatReportsItsEnd() throws Exception {
        LoopbackHttpServer server = LoopbackHttpServer.app();
        Application app = RuntimeEnvironment.getApplication();
        settle();
        online(app);
        LoginUserInfoUtil.setUserId(1234L);
        server.answerOp(0x1208, LZLiveBusinessPtlbuf.ResponseLiveMainData.newBuilder().setRcode(0)
                .setUserPlus(LZModelsPtlbuf.userPlus.newBuilder().setRadioId(88L)
                        .setUser(LZModelsPtlbuf.simpleUser.newBuilder().setUserId(1234L).setName("Host Ada")))
                .build().toByteArray());
        Intent opened = ModuleServiceUtil.LiveService.myLiveModuleService.getIntent(app, 5555L, false, false);
        MyLiveStudioActivity studio = Robolectric.buildActivity(MyLiveStudioActivity.class, opened).setup().get();
        server.opRequest(0x1208, 10000);
        MainLooperWait.INSTANCE.idleUntil(() -> {
            TextView name = studio.findViewById(R.id.live_head_name);
            return "Host Ada".contentEquals(name.getText()) ? name : null;
        });

        // Receiver 77 is not the host 1234 that the studio shows, so it matches no seat in the
        // studio.
        LiveGiftEffect effect = new LiveGiftEffect();
        effect.setReceiverId(77L);
        // The callback counts its runs in a one-element array because a lambda can only change
        // array contents, not a local variable.
        int[] ended = {0};
        // handed to this studio's view: studios that the execution's other tests opened stay subscribed
        LiveGiftPathAnimView pathView = studio.findViewById(R.id.giftPathAnimView);
        // The callback returns Unit.INSTANCE because it is a Kotlin function type called from
        // Java.
        pathView.onLiveGiftPathAnimEvent(new LiveGiftPathAnimEvent(effect, () -> {
            ended[0]++;
            return Unit.INSTANCE;
        }));
        settle();
        // After settling, the end callback must have run exactly once.
        assertEquals(1, ended[0]);
    }

    @After
    public void leave() throws Exception {
        LoopbackHttpServer.app().reset();
        LzSession.getUserHelper().logout();
        StartShell.name(null);
    }
}
