/*
 * Declares a singleton object that has no members and no state.
 */
package com.opensource.svgaplayer.utils

object BitMapPixlUtils
