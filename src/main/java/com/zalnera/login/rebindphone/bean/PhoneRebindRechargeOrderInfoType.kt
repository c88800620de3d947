package com.zalnera.login.rebindphone.bean

/**
 * The rows of the recharge-order verification list: an order the user fills in, or the row that
 * adds one more.
 */
enum class PhoneRebindRechargeOrderInfoType {
    Item,
    Add
}
