package com.zentezo.component.share.lzsharebase.interfaces

/**
 * Marks the share entry point that the app holds (LzShareManager).
 */
interface ShareManager
