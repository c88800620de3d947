/*
 * Object with no members; it holds no constants or state.
 */
package com.zentezo.walrus.apm.constants

object ApmMetricsType
