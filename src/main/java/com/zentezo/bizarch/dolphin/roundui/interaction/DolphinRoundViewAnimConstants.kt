/*
 * Declares an internal object with no members in the interaction package.
 */
package com.zentezo.bizarch.dolphin.roundui.interaction

internal object DolphinRoundViewAnimConstants {

}
