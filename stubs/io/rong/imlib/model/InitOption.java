/*
 * Stand-in (RongCloud IM client, not served): the client's start options; the app sets none.
 */
package io.rong.imlib.model;

public class InitOption {

    private InitOption() {
    }

    public static class Builder {
        public InitOption build() {
            return new InitOption();
        }
    }
}
