package com.zentezo.spider.ui.dialog

/**
 * Empty object with no members.
 */
object SpiderDialogCreator {

}
