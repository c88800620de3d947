package com.zentezo.itnet.configure.model

/**
 * Where the app's servers are: the mainland region or the overseas one.
 */
enum class Region {
    CHINA,
    OVERSEAS
}
