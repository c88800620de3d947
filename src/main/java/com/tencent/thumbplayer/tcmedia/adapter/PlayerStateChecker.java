/*
 * Answers whether a wrapped player state belongs to one of several fixed groups of integer state
 * codes, where an integer argument picks the group. The constructor stores one TPPlayerState.
 * checkState and checkStateExtra each dispatch on their argument to a private static helper. Each
 * helper asks state.is about its own fixed list of codes and returns true as soon as one of them
 * answers true. Nothing is cached, so every call queries the held object again. The two
 * dispatchers number their codes separately, so the same number selects different lists in each.
 */
package com.tencent.thumbplayer.tcmedia.adapter;

import com.zentezo.component.tekiapm.tracer.block.MethodTracer;
import com.tencent.thumbplayer.tcmedia.api.TPPlayerState;

/**
 * All helpers are static and receive the state as a parameter; the instance adds only the stored
 * object that the two public methods pass in.
 */
public class PlayerStateChecker {
    /**
     * Set only by the constructor, which does not check for null. With a null value, any code
     * whose helper calls is throws NullPointerException. checkState(4) and every unhandled code
     * still return normally because they never read this field.
     */
    private TPPlayerState state;

    public PlayerStateChecker(TPPlayerState state) {
        this.state = state;
    }

    /**
     * Accepts codes 2, 8 and 9. The chained negations short-circuit, so is runs in list order and
     * stops at the first true answer. Example: if is(2) is false and is(8) is true, only those two
     * calls run, the condition is false, and the method returns true.
     */
    private static boolean isAllowedForCheck1(TPPlayerState state) {
        // Every exit path below calls MethodTracer.o with the same number passed to MethodTracer.i
        // here. A new return added without that matching call would break the pairing that all
        // helpers keep.
        MethodTracer.i(134241);
        if (!state.is(2) && !state.is(8) && !state.is(9)) {
            MethodTracer.o(134241);
            return false;
        }
        MethodTracer.o(134241);
        return true;
    }

    /**
     * A single-code check, used for checkState code 2. Unlike the list helpers, it returns the
     * answer of is(1) directly.
     */
    private static boolean isStateOne(TPPlayerState state) {
        MethodTracer.i(134242);
        boolean result = state.is(1);
        MethodTracer.o(134242);
        return result;
    }

    /**
     * Accepts any of codes 1 through 9, the same set as isAllowedForCheck12, 13, 14 and 19. A
     * state for which all nine is calls answer false gives false.
     */
    private static boolean isAllowedForCheck3(TPPlayerState state) {
        MethodTracer.i(134244);
        if (!state.is(1) && !state.is(2) && !state.is(3) && !state.is(4) && !state.is(5) && !state.is(6) && !state.is(7) && !state.is(8) && !state.is(9)) {
            MethodTracer.o(134244);
            return false;
        }
        MethodTracer.o(134244);
        return true;
    }

    /**
     * Returns true without reading state or tracing, so checkState(4) succeeds for any held
     * object, null included.
     */
    private static boolean isAllowedForCheck4(TPPlayerState state) {
        return true;
    }

    /**
     * Accepts codes 4 to 7. isAllowedForCheck9 and isAllowedForCheck17 test the same set but are
     * separate copies, so editing one leaves the others unchanged.
     */
    private static boolean isAllowedForCheck5(TPPlayerState state) {
        MethodTracer.i(134246);
        if (!state.is(4) && !state.is(5) && !state.is(6) && !state.is(7)) {
            MethodTracer.o(134246);
            return false;
        }
        MethodTracer.o(134246);
        return true;
    }

    /**
     * Accepts only 5 or 6. Trace: if is(5) is false and is(6) is true, the condition is true &&
     * false, which is false, so control falls through to return true.
     */
    private static boolean isAllowedForCheck6(TPPlayerState state) {
        MethodTracer.i(134248);
        if (!state.is(5) && !state.is(6)) {
            MethodTracer.o(134248);
            return false;
        }
        MethodTracer.o(134248);
        return true;
    }

    /**
     * Accepts 3 through 9 in a non-numeric order. The order only changes how many is calls run
     * before the first match, never the result.
     */
    private static boolean isAllowedForCheck7(TPPlayerState state) {
        MethodTracer.i(134250);
        if (!state.is(3) && !state.is(4) && !state.is(5) && !state.is(8) && !state.is(9) && !state.is(6) && !state.is(7)) {
            MethodTracer.o(134250);
            return false;
        }
        MethodTracer.o(134250);
        return true;
    }

    /**
     * Accepts 1 through 10. It is the widest list here and, apart from isAllowedForCheck16 with
     * the identical set, the only one that includes 10.
     */
    private static boolean isAllowedForCheck8(TPPlayerState state) {
        MethodTracer.i(134251);
        if (!state.is(1) && !state.is(2) && !state.is(3) && !state.is(4) && !state.is(5) && !state.is(6) && !state.is(8) && !state.is(9) && !state.is(7) && !state.is(10)) {
            MethodTracer.o(134251);
            return false;
        }
        MethodTracer.o(134251);
        return true;
    }

    /**
     * Same four codes, 4 to 7, as isAllowedForCheck5 and isAllowedForCheck17.
     */
    private static boolean isAllowedForCheck9(TPPlayerState state) {
        MethodTracer.i(134252);
        if (!state.is(4) && !state.is(5) && !state.is(6) && !state.is(7)) {
            MethodTracer.o(134252);
            return false;
        }
        MethodTracer.o(134252);
        return true;
    }

    /**
     * Accepts 4 through 9. isAllowedForCheck15 and isAllowedForCheck18 use the same set.
     */
    private static boolean isAllowedForCheck11(TPPlayerState state) {
        MethodTracer.i(134253);
        if (!state.is(4) && !state.is(5) && !state.is(6) && !state.is(8) && !state.is(9) && !state.is(7)) {
            MethodTracer.o(134253);
            return false;
        }
        MethodTracer.o(134253);
        return true;
    }

    /**
     * Accepts 1 through 9 but not 10, which is where it differs from isAllowedForCheck16.
     */
    private static boolean isAllowedForCheck12(TPPlayerState state) {
        MethodTracer.i(134254);
        if (!state.is(1) && !state.is(2) && !state.is(3) && !state.is(4) && !state.is(5) && !state.is(6) && !state.is(8) && !state.is(9) && !state.is(7)) {
            MethodTracer.o(134254);
            return false;
        }
        MethodTracer.o(134254);
        return true;
    }

    /**
     * Placed between 12 and 13 in the file but dispatched by the last branch of checkState, for
     * code 19.
     */
    private static boolean isAllowedForCheck19(TPPlayerState state) {
        MethodTracer.i(134255);
        if (!state.is(1) && !state.is(2) && !state.is(3) && !state.is(4) && !state.is(5) && !state.is(6) && !state.is(8) && !state.is(9) && !state.is(7)) {
            MethodTracer.o(134255);
            return false;
        }
        MethodTracer.o(134255);
        return true;
    }

    private static boolean isAllowedForCheck13(TPPlayerState state) {
        MethodTracer.i(134256);
        if (!state.is(1) && !state.is(2) && !state.is(3) && !state.is(4) && !state.is(5) && !state.is(6) && !state.is(8) && !state.is(9) && !state.is(7)) {
            MethodTracer.o(134256);
            return false;
        }
        MethodTracer.o(134256);
        return true;
    }

    private static boolean isAllowedForCheck14(TPPlayerState state) {
        MethodTracer.i(134257);
        if (!state.is(1) && !state.is(2) && !state.is(3) && !state.is(4) && !state.is(5) && !state.is(6) && !state.is(8) && !state.is(9) && !state.is(7)) {
            MethodTracer.o(134257);
            return false;
        }
        MethodTracer.o(134257);
        return true;
    }

    private static boolean isAllowedForCheck15(TPPlayerState state) {
        MethodTracer.i(134258);
        if (!state.is(4) && !state.is(5) && !state.is(6) && !state.is(8) && !state.is(9) && !state.is(7)) {
            MethodTracer.o(134258);
            return false;
        }
        MethodTracer.o(134258);
        return true;
    }

    /**
     * Same 1-through-10 set as isAllowedForCheck8.
     */
    private static boolean isAllowedForCheck16(TPPlayerState state) {
        MethodTracer.i(134259);
        if (!state.is(1) && !state.is(2) && !state.is(3) && !state.is(4) && !state.is(5) && !state.is(6) && !state.is(8) && !state.is(9) && !state.is(7) && !state.is(10)) {
            MethodTracer.o(134259);
            return false;
        }
        MethodTracer.o(134259);
        return true;
    }

    /**
     * Used for checkStateExtra code 1. Compare isStateOne, which checkState uses for its code 2.
     */
    private static boolean isStateThree(TPPlayerState state) {
        MethodTracer.i(134260);
        boolean result = state.is(3);
        MethodTracer.o(134260);
        return result;
    }

    /**
     * Accepts 4, 5 and 6. isAllowedForExtraCheck5 has the same set.
     */
    private static boolean isAllowedForExtraCheck2(TPPlayerState state) {
        MethodTracer.i(134261);
        if (!state.is(4) && !state.is(5) && !state.is(6)) {
            MethodTracer.o(134261);
            return false;
        }
        MethodTracer.o(134261);
        return true;
    }

    /**
     * Accepts 3 to 6, the same as isAllowedForExtraCheck6.
     */
    private static boolean isAllowedForExtraCheck3(TPPlayerState state) {
        MethodTracer.i(134262);
        if (!state.is(3) && !state.is(4) && !state.is(5) && !state.is(6)) {
            MethodTracer.o(134262);
            return false;
        }
        MethodTracer.o(134262);
        return true;
    }

    /**
     * Accepts 2 to 6, the only extra-set list that includes 2.
     */
    private static boolean isAllowedForExtraCheck4(TPPlayerState state) {
        MethodTracer.i(134263);
        if (!state.is(2) && !state.is(3) && !state.is(4) && !state.is(5) && !state.is(6)) {
            MethodTracer.o(134263);
            return false;
        }
        MethodTracer.o(134263);
        return true;
    }

    private static boolean isAllowedForExtraCheck5(TPPlayerState state) {
        MethodTracer.i(134264);
        if (!state.is(4) && !state.is(5) && !state.is(6)) {
            MethodTracer.o(134264);
            return false;
        }
        MethodTracer.o(134264);
        return true;
    }

    private static boolean isAllowedForExtraCheck6(TPPlayerState state) {
        MethodTracer.i(134265);
        if (!state.is(3) && !state.is(4) && !state.is(5) && !state.is(6)) {
            MethodTracer.o(134265);
            return false;
        }
        MethodTracer.o(134265);
        return true;
    }

    /**
     * Accepts 3 to 8, the only extra-set list that includes 7 or 8.
     */
    private static boolean isAllowedForExtraCheck7(TPPlayerState state) {
        MethodTracer.i(134266);
        if (!state.is(3) && !state.is(4) && !state.is(5) && !state.is(6) && !state.is(7) && !state.is(8)) {
            MethodTracer.o(134266);
            return false;
        }
        MethodTracer.o(134266);
        return true;
    }

    /**
     * Same 4-to-7 set as isAllowedForCheck5 and isAllowedForCheck9.
     */
    private static boolean isAllowedForCheck17(TPPlayerState state) {
        MethodTracer.i(134267);
        if (!state.is(4) && !state.is(5) && !state.is(6) && !state.is(7)) {
            MethodTracer.o(134267);
            return false;
        }
        MethodTracer.o(134267);
        return true;
    }

    /**
     * Accepts 4 through 9, listed in a different order from isAllowedForCheck11 but with the same
     * result.
     */
    private static boolean isAllowedForCheck18(TPPlayerState state) {
        MethodTracer.i(134268);
        if (!state.is(4) && !state.is(5) && !state.is(8) && !state.is(9) && !state.is(6) && !state.is(7)) {
            MethodTracer.o(134268);
            return false;
        }
        MethodTracer.o(134268);
        return true;
    }

    // Tests the current state against the state set tied to the given code; unknown codes yield false.
    public final boolean checkState(int i) {
        // The argument is compared against one code per branch, in an if-else chain. Each matched
        // branch closes the trace before returning the helper's answer unchanged.
        MethodTracer.i(134239);
        if (i == 1) {
            boolean isAllowedForCheck1 = isAllowedForCheck1(state);
            MethodTracer.o(134239);
            return isAllowedForCheck1;
        } else if (i == 2) {
            boolean isStateOne = isStateOne(state);
            MethodTracer.o(134239);
            return isStateOne;
        } else if (i == 3) {
            boolean isAllowedForCheck3 = isAllowedForCheck3(state);
            MethodTracer.o(134239);
            return isAllowedForCheck3;
        } else if (i == 4) {
            boolean isAllowedForCheck4 = isAllowedForCheck4(state);
            MethodTracer.o(134239);
            return isAllowedForCheck4;
        } else if (i == 5) {
            boolean isAllowedForCheck5 = isAllowedForCheck5(state);
            MethodTracer.o(134239);
            return isAllowedForCheck5;
        } else if (i == 6) {
            boolean isAllowedForCheck6 = isAllowedForCheck6(state);
            MethodTracer.o(134239);
            return isAllowedForCheck6;
        } else if (i == 7) {
            boolean isAllowedForCheck7 = isAllowedForCheck7(state);
            MethodTracer.o(134239);
            return isAllowedForCheck7;
        } else if (i == 8) {
            boolean isAllowedForCheck8 = isAllowedForCheck8(state);
            MethodTracer.o(134239);
            return isAllowedForCheck8;
        } else if (i == 9) {
            boolean isAllowedForCheck9 = isAllowedForCheck9(state);
            MethodTracer.o(134239);
            return isAllowedForCheck9;
        } else if (i == 11) {
            boolean isAllowedForCheck11 = isAllowedForCheck11(state);
            MethodTracer.o(134239);
            return isAllowedForCheck11;
        } else if (i == 12) {
            boolean isAllowedForCheck12 = isAllowedForCheck12(state);
            MethodTracer.o(134239);
            return isAllowedForCheck12;
        } else if (i == 13) {
            boolean isAllowedForCheck13 = isAllowedForCheck13(state);
            MethodTracer.o(134239);
            return isAllowedForCheck13;
        } else if (i == 14) {
            boolean isAllowedForCheck14 = isAllowedForCheck14(state);
            MethodTracer.o(134239);
            return isAllowedForCheck14;
        } else if (i == 15) {
            boolean isAllowedForCheck15 = isAllowedForCheck15(state);
            MethodTracer.o(134239);
            return isAllowedForCheck15;
        } else if (i == 16) {
            boolean isAllowedForCheck16 = isAllowedForCheck16(state);
            MethodTracer.o(134239);
            return isAllowedForCheck16;
        } else if (i == 17) {
            boolean isAllowedForCheck17 = isAllowedForCheck17(state);
            MethodTracer.o(134239);
            return isAllowedForCheck17;
        } else if (i == 18) {
            boolean isAllowedForCheck18 = isAllowedForCheck18(state);
            MethodTracer.o(134239);
            return isAllowedForCheck18;
        } else if (i == 19) {
            boolean isAllowedForCheck19 = isAllowedForCheck19(state);
            MethodTracer.o(134239);
            return isAllowedForCheck19;
        } else {
            // Reached for any unlisted code. The state is not read here, so this path returns
            // false even when the state is null.
            MethodTracer.o(134239);
            return false;
        }
    }

    // Same as checkState, for the second set of codes.
    public final boolean checkStateExtra(int i) {
        // Codes 1 to 7 here are unrelated to checkState's codes. For example, checkStateExtra(2)
        // tests 4, 5 and 6, while checkState(2) tests only 1.
        MethodTracer.i(134240);
        if (i == 1) {
            boolean isStateThree = isStateThree(state);
            MethodTracer.o(134240);
            return isStateThree;
        } else if (i == 2) {
            boolean isAllowedForExtraCheck2 = isAllowedForExtraCheck2(state);
            MethodTracer.o(134240);
            return isAllowedForExtraCheck2;
        } else if (i == 3) {
            boolean isAllowedForExtraCheck3 = isAllowedForExtraCheck3(state);
            MethodTracer.o(134240);
            return isAllowedForExtraCheck3;
        } else if (i == 4) {
            boolean isAllowedForExtraCheck4 = isAllowedForExtraCheck4(state);
            MethodTracer.o(134240);
            return isAllowedForExtraCheck4;
        } else if (i == 5) {
            boolean isAllowedForExtraCheck5 = isAllowedForExtraCheck5(state);
            MethodTracer.o(134240);
            return isAllowedForExtraCheck5;
        } else if (i == 6) {
            boolean isAllowedForExtraCheck6 = isAllowedForExtraCheck6(state);
            MethodTracer.o(134240);
            return isAllowedForExtraCheck6;
        } else if (i == 7) {
            boolean isAllowedForExtraCheck7 = isAllowedForExtraCheck7(state);
            MethodTracer.o(134240);
            return isAllowedForExtraCheck7;
        } else {
            // Any code outside 1 to 7 lands here and gets false without reading the state.
            MethodTracer.o(134240);
            return false;
        }
    }
}
