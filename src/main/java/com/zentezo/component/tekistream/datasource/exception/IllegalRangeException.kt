/*
 * Reports an invalid Range as DataSourceException code 202 and keeps that range readable.
 */
package com.zentezo.component.tekistream.datasource.exception

import com.zentezo.component.tekistream.datasource.Range

class IllegalRangeException(val range: Range) : DataSourceException(202, "Illegal Range [${range.start}-${range.end}")
