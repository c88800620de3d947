/*
 * Declares the LiveLogTAG singleton object, which has no members.
 */
package com.zentezo.zalnera.livebusiness.kotlin.common

object LiveLogTAG {




}
