package com.zentezo.itnet.lthrift.service

/**
 * Where a call's callback runs: MAIN on the main thread, IO on the thread that received the reply.
 */
enum class Dispatcher {
    MAIN,
    IO
}
