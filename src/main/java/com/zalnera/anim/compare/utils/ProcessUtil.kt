/*
 * Declares an empty singleton object with no members or behavior.
 */
package com.zalnera.anim.compare.utils

object ProcessUtil
