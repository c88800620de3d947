package com.dorvinia.cylavik.svga.cache

/**
 * Top-level state, shared by every caller in the process.
 */
private var fileLock = 0
private var isUnzipping = false
