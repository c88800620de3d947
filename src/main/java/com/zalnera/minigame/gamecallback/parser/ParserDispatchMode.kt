package com.zalnera.minigame.gamecallback.parser

/** How [com.zalnera.minigame.gamecallback.MiniGameCallbackBridge] runs a parser. */
enum class ParserDispatchMode {
    /** In the bridge's loop, so later callbacks wait and keep their order. */
    SYNC,

    /** On the IO dispatcher; its result may arrive after later ones. */
    ASYNC
}
