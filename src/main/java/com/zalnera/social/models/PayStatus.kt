/*
 * Bundles an order id, value, pay code and skill id, all read-only.
 */
package com.zalnera.social.models

class PayStatus(private val orderId: Long, private val  value: Int, private val payCode:Int,private val skillId: Long) {

}
