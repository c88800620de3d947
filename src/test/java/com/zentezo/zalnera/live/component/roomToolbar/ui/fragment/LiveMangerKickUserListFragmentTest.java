/*
 * Runs the kicked-user list fragment inside a real activity against a loopback HTTP server that
 * answers by operation number, so both requests can be read back and parsed. The live id set on
 * LivePlayerHelper goes into the list request. The server's two kicked users become two rows, and
 * a click on the first row's cancel view sends that user's id. In paused looper mode nothing
 * posted to the main thread runs until the test idles the looper, so every wait goes through
 * MainLooperWait or an explicit idle.
 */
package com.zentezo.zalnera.live.component.roomToolbar.ui.fragment;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import androidx.fragment.app.FragmentActivity;
import androidx.recyclerview.widget.RecyclerView;

import com.dorvinia.cylavik.StartShell;
import com.dorvinia.cylavik.protocol.LZModelsPtlbuf;
import com.zentezo.zalnera.ZalneRaBusiness;
import com.zentezo.zalnera.live.service.common.utils.LivePlayerHelper;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.LooperMode;

import standin.LoopbackHttpServer;
import standin.MainLooperWait;

/**
 * The room manager's kicked-user list: it asks for the room's kicked users (op 12596) and lists
 * them; a row's cancel sends the release (op 12595, operation 2) and the row goes.
 */
@RunWith(RobolectricTestRunner.class)
@Config(application = StartShell.class)
@LooperMode(LooperMode.Mode.PAUSED)
public class LiveMangerKickUserListFragmentTest {

    private LoopbackHttpServer server;

    @Test
    public void theRoomsKickedUsersAreListedAndACancelReleasesOne() throws Exception {
        server = LoopbackHttpServer.app();
        // This is the id the list request is later checked to carry.
        LivePlayerHelper.getInstance().setLiveId(5555L);
        // Both answers are registered before the fragment is added, so they are in place whenever
        // it sends its requests.
        server.answerOp(12596, ZalneRaBusiness.ResponseLZPPGetKickedUsers.newBuilder().setRcode(0)
                .addKickedUsers(kicked(11, "Ann")).addKickedUsers(kicked(21, "Bob")).build().toByteArray());
        server.answerOp(12595, ZalneRaBusiness.ResponseLZPPKickUserOperation.newBuilder().setRcode(0).build().toByteArray());
        FragmentActivity host = Robolectric.buildActivity(FragmentActivity.class).setup().get();
        LiveMangerKickUserListFragment list = LiveMangerKickUserListFragment.newInstance();
        // commitNow attaches the fragment at once, so its view exists when find searches it on the
        // next line.
        host.getSupportFragmentManager().beginTransaction().add(android.R.id.content, list).commitNow();
        RecyclerView rows = find(list.getView());
        // The predicate returns null, not false, while the adapter has fewer than the two rows
        // from the answer.
        MainLooperWait.INSTANCE.idleUntil(() -> rows.getAdapter().getItemCount() == 2 ? true : null);
        // The recorded list request is parsed as protobuf to prove that the live id set above was
        // sent.
        assertEquals(5555L, ZalneRaBusiness.RequestLZPPGetKickedUsers.parseFrom(server.opRequest(12596, 10000).body).getLiveId());

        View root = host.getWindow().getDecorView();
        // The decor view is measured and laid out so the RecyclerView attaches its row views;
        // without this, getChildAt(0) would have no row to click.
        root.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(1920, View.MeasureSpec.EXACTLY));
        root.layout(0, 0, 1080, 1920);
        shadowOf(Looper.getMainLooper()).idle();
        // Row 0 is Ann, id 11, so her cancel must send target user 11.
        rows.getChildAt(0).findViewById(com.dorvinia.cylavik.livebusiness.R.id.tv_live_manager_cancel).performClick();
        ZalneRaBusiness.RequestLZPPKickUserOperation sent =
                ZalneRaBusiness.RequestLZPPKickUserOperation.parseFrom(server.opRequest(12595, 10000).body);
        assertEquals(11L, sent.getTargetUserId());
        assertEquals(2, sent.getOperation());
        // After the release answer the adapter drops the row, so the count goes from two to one.
        MainLooperWait.INSTANCE.idleUntil(() -> rows.getAdapter().getItemCount() == 1 ? true : null);
        host.finish();
    }

    /**
     * Wraps a simple user with the given id and name in the kicked-user record that the list
     * answer carries.
     */
    private static ZalneRaBusiness.structLZPPKickedUser kicked(long id, String name) {
        return ZalneRaBusiness.structLZPPKickedUser.newBuilder()
                .setUser(LZModelsPtlbuf.simpleUser.newBuilder().setUserId(id).setName(name)).build();
    }

    /**
     * Searches the view tree depth first and returns the first RecyclerView found, or null when
     * the tree has none.
     */
    private static RecyclerView find(View view) {
        if (view instanceof RecyclerView) return (RecyclerView) view;
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                RecyclerView found = find(((ViewGroup) view).getChildAt(i));
                if (found != null) return found;
            }
        }
        return null;
    }

    @After
    public void reset() {
        // Idling first lets posted main-thread work finish before the server and live id are
        // reset, so that work cannot run against cleared state.
        shadowOf(Looper.getMainLooper()).idle();
        // server is null if the test failed before creating it.
        if (server != null) server.reset();
        // LivePlayerHelper is reached through getInstance, so the live id is set back to 0 to keep
        // it from carrying into later tests.
        LivePlayerHelper.getInstance().setLiveId(0L);
    }
}
