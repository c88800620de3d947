/*
 * Carries the pages of a gift box, the box id and a result code.
 */
package com.zentezo.zalnera.live.service.roomGift.bean

class LiveLuckBagViewPageResult(val viewPagers: List<LiveLuckBagViewPageBean>,
                                val giftBoxId: Long,
                                val code: Int) {

}
