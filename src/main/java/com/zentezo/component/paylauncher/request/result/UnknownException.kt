package com.zentezo.component.paylauncher.request.result

/** A request failed without a known cause. */
class UnknownException : RuntimeException("unknown error")
