package com.dorvinia.itnet.check.command.net.tcp

/**
 * One result of the long-link check.
 */
class LongLinkResult
