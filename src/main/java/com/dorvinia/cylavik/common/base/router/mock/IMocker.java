package com.dorvinia.cylavik.common.base.router.mock;

/**
 * 所有Mocker的基类。默认不实现任何方法。
 */
public class IMocker
{
}
