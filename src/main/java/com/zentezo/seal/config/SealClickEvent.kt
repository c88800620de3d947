/*
 * Declares SealClickEvent as a singleton object with no members.
 */
package com.zentezo.seal.config

object SealClickEvent
