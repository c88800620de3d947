/*
 * Declares the KTVLyricConstant singleton object, which has no members.
 */
package com.zentezo.ktv.lyric.constant

object KTVLyricConstant {

}
