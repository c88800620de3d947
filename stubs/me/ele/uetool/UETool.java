package me.ele.uetool;

import android.view.ViewGroup;

/**
 * Stand-in for the UI inspection debug tool (not served). The tool is not part of this build, so
 * its menu is never shown: b() (whether the menu is showing) answers false and there is no menu.
 */
public final class UETool {
    private static final UETool INSTANCE = new UETool();
    private ViewGroup uetMenu;

    private UETool() {
    }

    private static UETool getInstance() {
        return INSTANCE;
    }

    /** Whether the tool's floating menu is showing. */
    public static boolean b() {
        return INSTANCE.uetMenu != null;
    }

    /** Closes the tool's floating menu. */
    public static void dismissUETMenu() {
        INSTANCE.uetMenu = null;
    }
}
