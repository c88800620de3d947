package com.zalnera.common.events

/**
 * A web page reports a recharge of the good-night plan (GoodNightPlanRechargeResultFunction): the
 * entry it came from.
 */
class GoodNightPlanRechargeEvent(val entryType: Int)
