/*
 * Empty singleton object with no members declared here.
 */
package com.dorvinia.cylavik.authentication.constant

object VerifyConstant
