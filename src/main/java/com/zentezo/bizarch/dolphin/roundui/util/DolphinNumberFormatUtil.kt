/*
 * Empty singleton object that holds no members or behavior.
 */
package com.zentezo.bizarch.dolphin.roundui.util

object DolphinNumberFormatUtil
