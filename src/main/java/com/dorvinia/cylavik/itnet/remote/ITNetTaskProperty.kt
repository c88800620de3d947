package com.dorvinia.cylavik.itnet.remote

/**
 * An empty singleton with no members or state.
 */
object ITNetTaskProperty
