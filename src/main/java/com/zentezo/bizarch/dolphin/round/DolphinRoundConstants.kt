/*
 * Declares an empty internal object with no constants or members.
 */
package com.zentezo.bizarch.dolphin.round

internal object DolphinRoundConstants
