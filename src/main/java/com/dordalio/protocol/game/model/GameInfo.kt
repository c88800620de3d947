/*
 * A Struct describing a game: names, artwork and page URLs, rules, price, channel and online
 * activity; each field is nullable, mutable and a public JVM field.
 */
package com.dordalio.protocol.game.model

import com.zentezo.itnet.lthrift.Struct

data class GameInfo(@JvmField var gameId: Long?, @JvmField var thirdId: Long?, @JvmField var gameName: String?, @JvmField var svgaUrl: String?, @JvmField var miniSvgaUrl: String?, @JvmField var coverUrl: String?, @JvmField var iconUrl: String?, @JvmField var matchUrl: String?, @JvmField var itemUrl: String?, @JvmField var gameRule: String?, @JvmField var price: Int?, @JvmField var channel: String?, @JvmField var onlineUserAvatars: List<String>?, @JvmField var onlinePeople: Int?, @JvmField var gameConfig: String?
) : Struct
