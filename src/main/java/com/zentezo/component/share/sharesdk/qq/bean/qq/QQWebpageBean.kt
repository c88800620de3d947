/*
 * Reuses the text-image fields unchanged for a webpage share with platform code 0.
 */
package com.zentezo.component.share.sharesdk.qq.bean.qq

class QQWebpageBean : QQTextImageBean()
