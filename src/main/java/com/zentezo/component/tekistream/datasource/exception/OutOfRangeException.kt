package com.zentezo.component.tekistream.datasource.exception

import com.zentezo.component.tekistream.datasource.Range
import com.zentezo.component.tekistream.datasource.getRangeRequestStr

/**
 * Thrown when the requested range is out of range of the response.
 */
class OutOfRangeException(val url: String, val range: Range) :
    HttpDataSourceException(103, "Connecting $url out of range ${range.getRangeRequestStr()}")
