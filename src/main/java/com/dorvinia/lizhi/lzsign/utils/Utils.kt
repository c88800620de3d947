package com.dorvinia.lizhi.lzsign.utils

inline val Int.KB
    get() = this * 1024

inline val Int.MB
    get() = this * 1024 * 1024L

inline val Float.KB
    get() = this * 1024
