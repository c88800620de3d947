/*
 * Stand-in for the ThumbPlayer SDK's TPDynamicStatisticParams (com.tencent.thumbplayer.tcmedia, not
 * served): the player's running statistics; the app's PlayerCore returns it, no member of it is
 * called.
 */
package com.tencent.thumbplayer.tcmedia.core.player;

public class TPDynamicStatisticParams {
}
