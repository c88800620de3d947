/*
 * Receives each LZAuthenticationResult the authentication manager delivers.
 */
package com.dorvinia.cylavik.authentication.manager

import com.dorvinia.cylavik.authentication.beans.LZAuthenticationResult

interface IVerifyStateListener {
    fun onState(result: LZAuthenticationResult)
}
