package com.zentezo.zalnera.trend.utils;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.app.Application;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

/**
 * A reply to a comment starts the editor with the "Reply name:" hint; what is sent is the text
 * typed after it, and a draft whose hint was edited away is sent as a comment, not a reply.
 */
@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class TrendCommentHelperTest {

    private final TrendCommentHelper helper = TrendCommentHelper.getInstance();

    @After
    public void tearDown() {
        helper.setCurrentReplyDefaultStr(null);
    }

    @Test
    public void replyTextIsWhatFollowsTheHint() {
        helper.setCurrentReplyDefaultStr("Reply bob:");
        assertEquals("hello", helper.getReplyContent("Reply bob: hello "));
        assertNull("nothing typed after the hint", helper.getReplyContent("Reply bob:"));
        assertFalse(helper.isReplyPrefixMissing("Reply bob:hi"));
        assertTrue(helper.isReplyPrefixMissing("Reply bo hi"));
    }

    @Test
    public void stripRemovesOnlyALeadingHint() {
        helper.setCurrentReplyDefaultStr("Reply bob:");
        assertEquals("hi", helper.stripReplyPrefix("Reply bob:  hi "));
        assertEquals("hi Reply bob:", helper.stripReplyPrefix(" hi Reply bob:"));
        assertNull(helper.stripReplyPrefix("Reply bob:"));
    }
}
