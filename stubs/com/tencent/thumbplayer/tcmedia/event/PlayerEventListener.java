/*
 * Stand-in for the ThumbPlayer SDK's player event listener (com.tencent.thumbplayer.tcmedia, not
 * served): the app's PlayerCore takes one; no member of it is called.
 */
package com.tencent.thumbplayer.tcmedia.event;

public interface PlayerEventListener {
}
