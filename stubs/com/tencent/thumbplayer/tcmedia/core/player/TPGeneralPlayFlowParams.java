/*
 * Stand-in for the ThumbPlayer SDK's TPGeneralPlayFlowParams (com.tencent.thumbplayer.tcmedia, not served): the player's play-flow report; the app's PlayerCore returns it, no
 * member of it is called.
 */
package com.tencent.thumbplayer.tcmedia.core.player;

public class TPGeneralPlayFlowParams {
}
