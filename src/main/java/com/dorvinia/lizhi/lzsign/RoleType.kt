package com.dorvinia.lizhi.lzsign

/**
 * 签约角色；name 原样作为 roleType 发给服务端
 */
enum class RoleType {
    DEFAULT,
    ANCHOR,
    C_FAMILY,
    P_FAMILY
}
