/*
 * Operation names that callers send as the method string to IPCProvider.call, which compares them
 * by name.
 */
package com.zentezo.component.policytower.ipc

enum class Methods {
    INIT, GETCONFIGJSON, GET, REGISTER, UNREGISTER, SET_SERVER_HOST, SET_RECHECK_INTERNAL, CLEAR_ALL, CLEAR
}
