package com.tencent.thumbplayer.tcmedia.adapter;

import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import com.tencent.thumbplayer.tcmedia.api.TPPlayerState;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/** Each player operation is allowed only in the states its check code names. */
@RunWith(RobolectricTestRunner.class)
public class PlayerStateCheckerTest {

    @Test
    public void checksFollowTheStateTheyAreGiven() {
        TPPlayerState state = new TPPlayerState(1);
        PlayerStateChecker checker = new PlayerStateChecker(state);
        assertTrue(checker.checkState(2));
        assertFalse(checker.checkState(1));

        state.changeState(8);
        assertTrue(checker.checkState(1));
        assertFalse(checker.checkState(2));
        assertTrue(checker.checkState(4));
        assertFalse(checker.checkState(10));
    }

    @Test
    public void extraCodesAreASeparateSet() {
        PlayerStateChecker checker = new PlayerStateChecker(new TPPlayerState(3));
        assertTrue(checker.checkStateExtra(1));
        assertFalse(checker.checkState(1));
        assertFalse(checker.checkStateExtra(8));
    }
}
