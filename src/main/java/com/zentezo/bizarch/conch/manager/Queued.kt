package com.zentezo.bizarch.conch.manager

/**
 * Queued element pairing a task key with its version.
 */
data class Queued(val key: String, val version: Long)
