// Stand-in (RongCloud push, not served): the channel a push came through. Only RongCloud's own
// channel is here; no vendor channel runs.
package io.rong.push;

public enum PushType {
    RONG
}
