/*
 * Log tag used by PolicyTower in its error messages.
 */
package com.zentezo.component.policytower

const val CONFIG_CENTER_TAG = "PolicyTower"
