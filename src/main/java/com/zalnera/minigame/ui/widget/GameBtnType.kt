/*
 * Game button kinds, each carrying the Chinese label shown on it.
 */
package com.zalnera.minigame.ui.widget

enum class GameBtnType(val btnName: String) {

    /*
        开始游戏，退出游戏
     */
    PlayBtn("开始游戏"),
    LeaveBtn("退出游戏"),

    /*
        准备，取消准备
     */
    PrepareBtn("准备"),
    UnpreparedBtn("取消准备"),

    /*
        加入游戏
     */
    JoinBtn("加入游戏");
}
