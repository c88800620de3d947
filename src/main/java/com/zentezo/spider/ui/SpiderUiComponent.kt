package com.zentezo.spider.ui

/**
 * An empty singleton object with no state or behaviour.
 */
object SpiderUiComponent {
}
