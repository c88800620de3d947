package com.dorvinia.cylavik.network.event;

/**
 * 事件分发器
 */
@Deprecated
public class DispatcherEvent {
}
