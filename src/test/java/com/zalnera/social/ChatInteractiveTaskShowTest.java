package com.zalnera.social;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.app.Application;

import com.dordalio.protocol.social.bean.InteractTaskAward;
import com.dordalio.protocol.social.bean.InteractTaskCard;
import com.dordalio.protocol.social.response.ResponseGetInteractTaskInfo;
import com.zalnera.common.utils.LaunchTimer;
import com.zalnera.social.models.bean.ChatInteractiveTaskBean;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

import java.util.Collections;
import java.util.List;

/**
 * The private chat's interactive-task card: the server's task reply is read into the card's bean,
 * and the bean decides against the server clock whether the card shows (an anchor only while a task
 * runs; a user while a task runs or an award is left to take).
 */
@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class ChatInteractiveTaskShowTest {

    private static final long NOW = 1_700_000_000_000L;

    @Before
    public void setUp() {
        LaunchTimer.INSTANCE.recordServerTime(NOW);
    }

    private static InteractTaskCard task(long endTime) {
        return new InteractTaskCard("rule://page", endTime, "send 3 messages", 1, null, null, 2, 0L);
    }

    private static List<InteractTaskAward> oneAward() {
        return Collections.singletonList(new InteractTaskAward("icon", "badge", "a badge", "take",
                null, "action://take", "x1", null, null, null));
    }

    @Test
    public void readsTheReplyAndShowsARunningTask() {
        ChatInteractiveTaskBean bean = ChatInteractiveTaskBean.Companion.parseFrom("42",
                new ResponseGetInteractTaskInfo(ChatInteractiveTaskBean.ROLE_USER, task(NOW + 60_000L), oneAward()));
        assertEquals("42", bean.getTargetUserId());
        assertEquals(2, bean.getTaskInfo().getTaskIndex());
        // a missing click type is read as 1
        assertEquals(1, bean.getAwards().get(0).getClickType());
        assertFalse(bean.isAllTaskCompleted());
        assertTrue(bean.checkShowEnable());
    }

    @Test
    public void anOverdueTaskHidesTheCard() {
        ChatInteractiveTaskBean user = ChatInteractiveTaskBean.Companion.parseFrom("42",
                new ResponseGetInteractTaskInfo(ChatInteractiveTaskBean.ROLE_USER, task(NOW - 60_000L), oneAward()));
        assertFalse(user.checkShowEnable());
    }

    @Test
    public void doneTasksShowForAUserWithAnAwardOnly() {
        ChatInteractiveTaskBean user = ChatInteractiveTaskBean.Companion.parseFrom("42",
                new ResponseGetInteractTaskInfo(ChatInteractiveTaskBean.ROLE_USER, null, oneAward()));
        assertTrue(user.isAllTaskCompleted());
        assertTrue(user.checkShowEnable());

        ChatInteractiveTaskBean anchor = ChatInteractiveTaskBean.Companion.parseFrom("42",
                new ResponseGetInteractTaskInfo(ChatInteractiveTaskBean.ROLE_ANCHOR, null, oneAward()));
        assertFalse(anchor.checkShowEnable());

        // no reply at all: a user with nothing to do and nothing to take
        ChatInteractiveTaskBean none = ChatInteractiveTaskBean.Companion.parseFrom("42", null);
        assertEquals(ChatInteractiveTaskBean.ROLE_USER, none.getRole());
        assertFalse(none.checkShowEnable());
    }
}
