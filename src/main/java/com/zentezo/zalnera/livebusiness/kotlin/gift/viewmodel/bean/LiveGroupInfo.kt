/*
 * Mutable pair of a group id and a gift type value.
 */
package com.zentezo.zalnera.livebusiness.kotlin.gift.viewmodel.bean

class LiveGroupInfo(var groupId: Long, var giftType: Int)
