/*
 * Declares an empty singleton object with no members or state.
 */
package com.dorvinia.cylavik.itnet.network

object Core
