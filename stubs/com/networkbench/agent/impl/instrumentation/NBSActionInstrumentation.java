// Stand-in for the Tingyun performance agent (com.networkbench), which no registry serves: the
// agent's build plugin wraps click, item-click, long-click, page-select and key handlers in these
// enter/exit calls to time each user action. Here each enter opens an action on the calling thread
// (the handler's class and the start time) and the matching exit closes it and keeps it as the
// last finished action; nothing is reported anywhere.
package com.networkbench.agent.impl.instrumentation;

import android.os.SystemClock;
import android.view.View;

public final class NBSActionInstrumentation {

    /** One timed user action: the handler that ran it and how long it took, in milliseconds. */
    public static final class Action {
        public final String name;
        public final long startMillis;
        public long durationMillis = -1;

        Action(String name) {
            this.name = name;
            this.startMillis = SystemClock.uptimeMillis();
        }
    }

    private static final ThreadLocal<Action> OPEN = new ThreadLocal<>();
    private static volatile Action lastAction;

    private NBSActionInstrumentation() {
    }

    private static void enter(String kind, Object handler) {
        OPEN.set(new Action(kind + ":" + (handler == null ? "null" : handler.getClass().getName())));
    }

    private static void exit() {
        Action action = OPEN.get();
        if (action != null) {
            OPEN.remove();
            action.durationMillis = SystemClock.uptimeMillis() - action.startMillis;
            lastAction = action;
        }
    }

    /** The last action whose exit was reached, or null. */
    public static Action lastAction() {
        return lastAction;
    }

    public static void onClickEventEnter(View view, Object handler) {
        enter("click", handler);
    }

    public static void onClickEventExit() {
        exit();
    }

    public static void onLongClickEventEnter(View view, Object handler) {
        enter("longClick", handler);
    }

    public static void onLongClickEventExit() {
        exit();
    }

    public static void onItemClickEnter(View view, int position, Object handler) {
        enter("itemClick", handler);
    }

    public static void onItemClickExit() {
        exit();
    }

    public static void onPageSelectedEnter(int position, Object handler) {
        enter("pageSelected", handler);
    }

    public static void onPageSelectedExit() {
        exit();
    }

    /** A key press is one instant action: it opens and closes at once. */
    public static void onKeyDownAction(int keyCode, String handlerName) {
        OPEN.set(new Action("keyDown:" + handlerName));
        exit();
    }
}
