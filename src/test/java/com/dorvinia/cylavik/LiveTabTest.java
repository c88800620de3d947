package com.dorvinia.cylavik;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.RecyclerView;

import com.dordalio.protocol.home.model.structLiveCard;
import com.dordalio.protocol.home.model.structLiveMediaCard;
import com.dordalio.protocol.home.response.ResponseRecommendLiveCards;
import com.dorvinia.cylavik.activities.fm.NavBarActivity;
import com.dorvinia.cylavik.livebusiness.live.views.activitys.LiveStudioActivity;
import com.dorvinia.cylavik.livebusiness.live.views.activitys.LiveStudioRoomTest;
import com.dorvinia.cylavik.protocol.LZLiveBusinessPtlbuf;
import com.dorvinia.cylavik.protocol.LZModelsPtlbuf;
import com.google.gson.Gson;
import com.zalnera.login.activitys.LoginAndRegisterActivity;
import com.zentezo.zalnera.ZalneRaBusiness;
import com.zentezo.zalnera.live.livehome.ui.fragment.PPHomeV3Fragment;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.LooperMode;
import org.robolectric.android.controller.ActivityController;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

import standin.LoopbackHttpServer;
import standin.OnScreen;

/**
 * The live tab from a signed-in release start: the home screen's live page asks for its tabs (op
 * 12544), the tab's list asks the home page service for its rooms and shows them as cards (the tab's
 * title in the row over the list, the cards' names under their covers, as the window lays them out), and a
 * card's tap opens that room: the room asks its data (op 0x1208), shows the host in its header and
 * then drops its loading cover, with no throw on any of the app's threads.
 */
@RunWith(RobolectricTestRunner.class)
@Config(application = StartShell.class)
@LooperMode(LooperMode.Mode.PAUSED)
public class LiveTabTest {

    public static final String CARDS = "/com.dordalio.protocol.home.service.HomePageService/recommendLiveCards";

    private ActivityController<LoginAndRegisterActivity> loginScreen;
    private final Thread.UncaughtExceptionHandler before = Thread.getDefaultUncaughtExceptionHandler();

    /** An IDL answer as the server sends it: the response struct under "data". */
    public static String idlAnswer(Object data) {
        return "{\"code\":0,\"data\":" + new Gson().toJson(data) + "}";
    }

    public static ResponseRecommendLiveCards rooms(String performanceId, boolean lastPage, long... ids) {
        List<structLiveMediaCard> cards = new ArrayList<>();
        for (long id : ids) {
            cards.add(new structLiveMediaCard(0, new structLiveCard(id, null, "Room " + id, null, null, 3, null, null, null,
                    null, null, null, null, null, null, null, null, null, null, null, null, null, null, null, null, null),
                    null, null, null, null, null, null, null));
        }
        return new ResponseRecommendLiveCards(null, 0, 5, cards, performanceId, lastPage, 4);
    }

    /** The tab answer (op 12544): one plain list tab. */
    public static byte[] tabs(String exId, String name) {
        return ZalneRaBusiness.ResponsePPHomeLiveTab.newBuilder().setRcode(0)
                .addTabs(ZalneRaBusiness.ppHomeLiveTab.newBuilder().setExId(exId).setTabName(name).build())
                .build().toByteArray();
    }

    @Test
    public void theLiveTabListsTheRoomsAndACardOpensItsRoom() throws Exception {
        // set before the boot's crash handlers, which hand a throw on to the handler they found
        List<Throwable> thrown = new CopyOnWriteArrayList<>();
        Thread.setDefaultUncaughtExceptionHandler((thread, e) -> thrown.add(e));
        LoopbackHttpServer server = PhoneSignInTest.startServer();
        server.answer("/api/account/authentication", "{\"code\":0,\"msg\":\"\",\"data\":\"{\\\"code\\\":\\\"auth-7\\\"}\"}");
        server.answerOp(12386, ZalneRaBusiness.ResponsePPLogin.newBuilder().setRcode(0).setSession("session-7")
                .setUser(LZModelsPtlbuf.user.newBuilder().setId(5150L).setName("Ada")).build().toByteArray());
        server.answerOp(12544, tabs("hot", "Hot"));
        server.answer(CARDS, idlAnswer(rooms("p1", true, 61L, 62L)));
        loginScreen = PhoneSignInTest.openCodeScreen(server);
        PhoneSignInTest.typeCode(loginScreen.get(), "246810");
        PhoneSignInTest.settle(3000);
        Intent home = shadowOf(loginScreen.get()).getNextStartedActivity();
        assertNotNull(home);
        NavBarActivity nav = Robolectric.buildActivity(NavBarActivity.class, home).setup().get();

        PPHomeV3Fragment live = (PPHomeV3Fragment) nav.getSupportFragmentManager().getFragments().get(0);
        List<TextView> titles = standin.MainLooperWait.INSTANCE.idleUntil(() -> {
            List<TextView> found = new ArrayList<>();
            for (Fragment tab : live.getChildFragmentManager().getFragments()) {
                if (tab.getView() != null) roomTitles(tab.getView(), found);
            }
            return found.size() == 2 ? found : null;
        });
        List<String> shown = new ArrayList<>();
        for (TextView title : titles) shown.add(title.getText().toString());
        assertEquals(Arrays.asList("Room 61", "Room 62"), shown);
        // as the window lays the page out: the tab row's title over the list, both cards' names under their covers
        OnScreen.INSTANCE.showing("the tab row's Hot", () -> textView(live.requireView(), "Hot"));
        OnScreen.INSTANCE.showing("the first card's name", () -> titles.get(0));
        OnScreen.INSTANCE.showing("the second card's name", () -> titles.get(1));

        cardOf(titles.get(1)).performClick();
        Intent room = shadowOf(nav).getNextStartedActivity();
        while (room != null && !LiveStudioActivity.class.getName().equals(room.getComponent().getClassName())) {
            room = shadowOf(nav).getNextStartedActivity();
        }
        assertNotNull(room);
        assertEquals(62L, room.getLongExtra(LiveStudioActivity.KEY_LIVE_ID, 0L));

        LiveStudioRoomTest.online(nav.getApplication());
        server.answerOp(0x1208, LZLiveBusinessPtlbuf.ResponseLiveMainData.newBuilder().setRcode(0)
                .setUserPlus(LZModelsPtlbuf.userPlus.newBuilder().setRadioId(88L).setWaveband("1688")
                        .setUser(LZModelsPtlbuf.simpleUser.newBuilder().setUserId(77L).setName("Host Ada")))
                .build().toByteArray());
        LiveStudioActivity studio = Robolectric.buildActivity(LiveStudioActivity.class, room).setup().get();
        assertEquals(62L, LZLiveBusinessPtlbuf.RequestLiveMainData.parseFrom(server.opRequest(0x1208, 10000).body).getLiveId());
        standin.MainLooperWait.INSTANCE.idleUntil(() -> {
            TextView name = studio.findViewById(R.id.live_head_name);
            return name != null && "Host Ada".contentEquals(name.getText()) ? name : null;
        });
        // the header's success fades the loading cover out (300 ms) and takes it off the room
        for (int i = 0; i < 40 && studio.findViewById(R.id.view_live_slide_prepare_loading_root_view) != null; i++) {
            PhoneSignInTest.settle(100);
        }
        assertEquals(new ArrayList<Throwable>(), thrown);
        assertNull(studio.findViewById(R.id.view_live_slide_prepare_loading_root_view));
    }

    /** The room title views (a card's name) under [view], in order. */
    static void roomTitles(View view, List<TextView> out) {
        if (view instanceof TextView && view.getId() == R.id.tvLiveRooomName && view.isShown()) {
            out.add((TextView) view);
        } else if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) roomTitles(((ViewGroup) view).getChildAt(i), out);
        }
    }

    /** The shown text view under [view] that reads [text], or null. */
    static TextView textView(View view, String text) {
        if (view instanceof TextView && text.contentEquals(((TextView) view).getText()) && view.isShown()) return (TextView) view;
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                TextView found = textView(((ViewGroup) view).getChildAt(i), text);
                if (found != null) return found;
            }
        }
        return null;
    }

    /** The list item that holds [view]. */
    static View cardOf(View view) {
        while (!(view.getParent() instanceof RecyclerView)) view = (View) view.getParent();
        return view;
    }

    @After
    public void reset() throws Exception {
        Thread.setDefaultUncaughtExceptionHandler(before);
        PhoneSignInTest.leave(loginScreen);
    }
}
