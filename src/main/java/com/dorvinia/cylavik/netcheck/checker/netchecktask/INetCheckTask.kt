package com.dorvinia.cylavik.netcheck.checker.netchecktask

/**
 * A task of the net check that runs its network work when asked.
 */
interface INetCheckTask {
    fun executeNetTask()
}
