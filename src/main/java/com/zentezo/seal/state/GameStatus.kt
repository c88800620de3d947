/*
 * Declares an empty singleton object in the state package, with no members.
 */
package com.zentezo.seal.state

object GameStatus
