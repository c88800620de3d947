/*
 * Currently an empty holder for round tracking field constants.
 */
package com.zentezo.bizarch.dolphin.round

object DolphinRoundTrackField {

}
