/*
 * Pager pages for one gift box, with the box id and a code.
 */
package com.zentezo.zalnera.livebusiness.kotlin.gift.viewmodel.bean

class LiveLuckBagViewPageResult(val viewPagers: List<LiveLuckBagViewPageBean>, val giftBoxId: Long, val code: Int) {

}
