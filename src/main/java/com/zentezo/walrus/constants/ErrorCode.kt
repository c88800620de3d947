/*
 * Declares the ErrorCode singleton object, which has no members.
 */
package com.zentezo.walrus.constants

object ErrorCode
