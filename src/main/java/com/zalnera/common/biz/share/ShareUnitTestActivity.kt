package com.zalnera.common.biz.share

/**
 * Tag shared by the logs in this file.
 */
private val TAG = "ShareUnitTest"
