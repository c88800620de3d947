package com.zentezo.walrus.bridge.model.dynamic

/**
 * 动态组件配置解析异常。
 */
class WalrusDynamicEntityConfigParseException(message: String) : Exception(message) {
    /**
     * 错误码：30001
     */
    val errorCode: Int = 30001
}
