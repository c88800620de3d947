/*
 * Holds a single Boolean, enable, as the entire page-load setting.
 */
package com.zentezo.component.tekiapm.config

data class PageLoad(val enable: Boolean)
