/*
 * Declares the CallBack interface, whose single complete method signals finished work.
 */
package com.dorvinia.cylavik.app.boot.core

class CompleteHandler() {
    interface CallBack {
        fun complete()
    }
}
