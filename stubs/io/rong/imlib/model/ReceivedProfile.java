/*
 * Stand-in (RongCloud IM client, not served): what the client tells with a received message: how
 * many more are queued behind it.
 */
package io.rong.imlib.model;

public class ReceivedProfile {

    private final int left;

    public ReceivedProfile(int left) {
        this.left = left;
    }

    public int getLeft() {
        return left;
    }
}
