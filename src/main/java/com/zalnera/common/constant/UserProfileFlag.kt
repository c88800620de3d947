/*
 * Empty singleton object with no members or state.
 */
package com.zalnera.common.constant

object UserProfileFlag
