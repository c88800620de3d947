/*
 * Robolectric tests for the live room's chat list. The first hand-writes protobuf fields with
 * message to build the latest-comments answer, including its gzipped wrapper, opens the room, and
 * waits until the comment is laid out in the list. The other two bind LiveComment objects straight
 * into a LiveChatListItem to check its name and colour handling. showsText and findText walk a
 * view tree for text, and only showsText skips hidden views.
 */
package com.dorvinia.cylavik.livebusiness.live.views.activitys;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import android.app.Application;
import android.graphics.Color;
import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.dorvinia.cylavik.StartShell;
import com.dorvinia.cylavik.livebusiness.R;
import com.dorvinia.cylavik.livebusiness.common.comment.views.LiveChatListItem;
import com.dorvinia.cylavik.protocol.LZLiveBusinessPtlbuf;
import com.dorvinia.cylavik.protocol.LZModelsPtlbuf;
import com.dorvinia.cylavik.sdk.platformtools.db.storage.session.LzSession;
import com.google.protobuf.ByteString;
import com.google.protobuf.CodedOutputStream;
import com.zalnera.base.utils.LoginUserInfoUtil;
import com.zalnera.common.bean.LiveUser;
import com.zentezo.zalnera.live.service.roomChat.bean.LiveComment;
import com.zentezo.zalnera.live.service.roomChat.bean.LiveCommentEffect;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.LooperMode;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.util.zip.GZIPOutputStream;

import standin.LoopbackHttpServer;
import standin.MainLooperWait;

/**
 * The live room's chat polls the room's latest comments (op 0x120A) with the room's id and shows
 * the comments that the answer's packed wrapper holds (other users' messages) in the chat list.
 */
@RunWith(RobolectricTestRunner.class)
@Config(application = StartShell.class)
@LooperMode(LooperMode.Mode.PAUSED)
public class LiveRoomChatTest {

    @Test
    public void chatShowsTheCommentsThatThePollBrings() throws Exception {
        LoopbackHttpServer server = LoopbackHttpServer.app();
        Application app = RuntimeEnvironment.getApplication();
        LiveStudioRoomTest.settle();
        LiveStudioRoomTest.online(app);
        LoginUserInfoUtil.setUserId(1234L);
        // Built on the wire: liveComment (content 2, id 4, type 5, user 7) in responseLiveCommentsData
        // (comments 1), gzip-packed into liveGeneralData (data 2), the answer's wrapper (4).
        ByteString comment = message(out -> {
            out.writeString(2, "hi from Bea");
            out.writeInt64(4, 901L);
            out.writeInt32(5, 0);
            out.writeBytes(7, LZModelsPtlbuf.simpleUser.newBuilder().setUserId(66L).setName("Bea").build().toByteString());
        });
        ByteString data = message(out -> out.writeBytes(1, comment));
        ByteArrayOutputStream packed = new ByteArrayOutputStream();
        try (GZIPOutputStream gzip = new GZIPOutputStream(packed)) {
            gzip.write(data.toByteArray());
        }
        // The wrapper is field 4 holding a message whose field 2 is the gzipped comments data. No
        // format field is written.
        ByteString wrapper = message(out -> out.writeBytes(4, message(w -> w.writeBytes(2, ByteString.copyFrom(packed.toByteArray())))));
        // Protobuf merges concatenated bytes, so the wrapper's field 4 reads as part of the
        // response that carries rcode 0 and interval 10.
        server.answerOp(0x120A, LZLiveBusinessPtlbuf.ResponseLiveLatestComments.newBuilder().setRcode(0)
                .setRequestInterval(10).build().toByteString().concat(wrapper).toByteArray());

        LiveStudioActivity room = Robolectric.buildActivity(LiveStudioActivity.class,
                LiveStudioActivity.intentFor(app, 5555L)).setup().get();
        LZLiveBusinessPtlbuf.RequestLiveLatestComments asked =
                LZLiveBusinessPtlbuf.RequestLiveLatestComments.parseFrom(server.opRequest(0x120A, 15000).body);
        assertEquals(5555L, asked.getLiveId());

        RecyclerView list = room.findViewById(R.id.live_chat_list);
        View shown = MainLooperWait.INSTANCE.idleUntil(() -> {
            // Each pass lays the list out at 320 by 470 again, so that rows for comments arriving
            // in later polls get bound before the search.
            list.measure(View.MeasureSpec.makeMeasureSpec(320, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(470, View.MeasureSpec.EXACTLY));
            list.layout(0, 0, 320, 470);
            return findText(list, "hi from Bea");
        });
        assertNotNull(shown);
    }

    @Test
    public void aChatItemReboundToACommentWithoutUserDropsTheLastName() throws Exception {
        // Calling app() only starts the server; this test registers no answers.
        LoopbackHttpServer.app();
        Application app = RuntimeEnvironment.getApplication();
        LiveStudioRoomTest.settle();
        LiveStudioRoomTest.online(app);
        LiveStudioActivity room = Robolectric.buildActivity(LiveStudioActivity.class,
                LiveStudioActivity.intentFor(app, 5555L)).setup().get();
        // The item is bound directly, just as the list would do when it reuses a row.
        LiveChatListItem item = new LiveChatListItem(room);
        LiveComment named = new LiveComment();
        named.content = "hi";
        named.user = new LiveUser(66L);
        named.user.name = "Bea";
        item.bindData(0, named);
        assertTrue(showsText(item, "Bea"));
        // the list reuses the item for a comment that came without its user
        LiveComment nameless = new LiveComment();
        nameless.content = "hello";
        item.bindData(1, nameless);
        assertTrue(showsText(item, "hello"));
        // showsText ignores hidden views, so the name passes the test whether it is cleared or
        // only hidden.
        assertFalse(showsText(item, "Bea"));
    }

    /** A comment's own text colour shows, also one without red in it (0x0000FF, blue). */
    @Test
    public void aCommentInBlueShowsItsColour() throws Exception {
        LoopbackHttpServer.app();
        Application app = RuntimeEnvironment.getApplication();
        LiveStudioRoomTest.settle();
        LiveStudioRoomTest.online(app);
        LiveStudioActivity room = Robolectric.buildActivity(LiveStudioActivity.class,
                LiveStudioActivity.intentFor(app, 5555L)).setup().get();
        LiveChatListItem item = new LiveChatListItem(room);
        LiveComment blue = new LiveComment();
        blue.content = "in blue";
        blue.user = new LiveUser(66L);
        blue.commentEffect = new LiveCommentEffect();
        // The colour has no alpha byte. Color.BLUE is 0xFF0000FF, so the item must add full alpha
        // to 0x0000FF for the check to pass.
        blue.commentEffect.textColor = 0x0000FFL;
        item.bindData(0, blue);
        assertEquals(Color.BLUE, ((TextView) findText(item, "in blue")).getCurrentTextColor());
    }

    private static boolean showsText(View view, String text) {
        // An invisible view hides its whole subtree, so no text under it counts as shown.
        if (view.getVisibility() != View.VISIBLE) return false;
        if (view instanceof TextView && ((TextView) view).getText().toString().contains(text)) return true;
        if (view instanceof android.view.ViewGroup) {
            for (int i = 0; i < ((android.view.ViewGroup) view).getChildCount(); i++) {
                if (showsText(((android.view.ViewGroup) view).getChildAt(i), text)) return true;
            }
        }
        return false;
    }

    /**
     * Lets a lambda write raw fields, since CodedOutputStream's writes throw IOException.
     */
    interface Fields {
        void write(CodedOutputStream out) throws IOException;
    }

    private static ByteString message(Fields fields) throws IOException {
        ByteString.Output bytes = ByteString.newOutput();
        CodedOutputStream out = CodedOutputStream.newInstance(bytes);
        fields.write(out);
        // flush moves the buffered bytes into the output before toByteString reads them.
        out.flush();
        return bytes.toByteString();
    }

    private static View findText(View view, String text) {
        // A depth-first search that returns the first TextView whose text contains the string, or
        // null, with visibility ignored.
        if (view instanceof TextView && ((TextView) view).getText().toString().contains(text)) return view;
        if (view instanceof android.view.ViewGroup) {
            for (int i = 0; i < ((android.view.ViewGroup) view).getChildCount(); i++) {
                View found = findText(((android.view.ViewGroup) view).getChildAt(i), text);
                if (found != null) return found;
            }
        }
        return null;
    }

    @After
    public void leave() throws Exception {
        // Resets the server and logs out, so no answers or login carry into the next test.
        LoopbackHttpServer.app().reset();
        LzSession.getUserHelper().logout();
        StartShell.name(null);
    }
}
