/*
 * Carries the freshType of a finished live-home refresh.
 */
package com.zentezo.zalnera.livebusiness.kotlin.livehome.event

class LiveHomeRefreshFinishEvent(val freshType: Int) {

}
