/*
 * Declares the DisplayUtil singleton object, which has no members.
 */
package com.zentezo.seal.utils

object DisplayUtil
