package com.zentezo.dorvinia.svga.cache

/**
 * 资源是否正在解压
 */
private var isUnzipping = false

/**
 * 读写文件同步‘锁’
 */
private var fileLock = 0
