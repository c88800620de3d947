/*
 * Holds the shared Statistic, starting as Statistic.out; it can be reassigned.
 */
package com.zentezo.component.cashier.utils

import com.zentezo.component.basetool.common.Statistic

internal var statistic: Statistic? = Statistic.out
