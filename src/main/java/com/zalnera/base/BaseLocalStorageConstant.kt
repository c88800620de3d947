/*
 * Declares an empty singleton object with no members.
 */
package com.zalnera.base

object BaseLocalStorageConstant
