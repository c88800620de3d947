/*
 * Kinds of mini-game button with their labels; the ordinal also indexes background arrays.
 */
package com.zentezo.zalnera.live.component.roomGame.widget

enum class GameBtnType(val btnName: String) {
    PlayBtn("开始游戏"),
    LeaveBtn("退出游戏"),
    PrepareBtn("准备"),
    UnpreparedBtn("取消准备"),
    JoinBtn("加入游戏");

}
