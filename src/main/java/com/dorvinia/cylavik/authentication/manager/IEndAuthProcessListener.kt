/*
 * Told when the authentication flow ends, and whether it was aborted.
 */
package com.dorvinia.cylavik.authentication.manager

interface IEndAuthProcessListener {
    fun onEndAuthProcess(isAbortProcess: Boolean)
}
