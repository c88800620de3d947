package com.zentezo.bizarch.oceandl.core.manager

/**
 * 默认下载目录名称
 */
private const val DEFAULT_DOWNLOAD_DIRECTORY = "OceanDownloader"
