/*
 * Keeps the last state passed to dispatch. isTerminal is true only for 6, 15, 16 and 17, and false
 * before any dispatch, while state is still 0.
 */
package com.dorvinia.cylavik.sdk.platformtools.model;

public class LifecycleObservable {

    private int state;

    /** Records the owner's current lifecycle state. */
    public void dispatch(int state) {
        this.state = state;
    }

    public boolean isTerminal() {
        boolean terminal = state == 6 || state == 15
                || state == 16 || state == 17;
        return terminal;
    }
}
