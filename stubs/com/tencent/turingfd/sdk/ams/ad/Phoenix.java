/*
 * Stand-in for the Turing device-identity SDK's bounded history (com.tencent.turingfd, not served):
 * keeps the last entries added, at most the given number (Rambutan reads the
 * request times into it).
 */
package com.tencent.turingfd.sdk.ams.ad;

import java.util.ArrayDeque;

public class Phoenix<T> {
    private final int capacity;
    private final ArrayDeque<T> items = new ArrayDeque<>();

    public Phoenix(int capacity) {
        this.capacity = capacity;
    }

    public void add(T item) {
        items.addLast(item);
        while (items.size() > capacity) {
            items.removeFirst();
        }
    }
}
