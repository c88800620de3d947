/*
 * Carries a single integer refresh type; this class sets no allowed range.
 */
package com.zentezo.zalnera.live.livehome.event

class LiveHomeRefreshFinishEvent(val freshType: Int) {
}
