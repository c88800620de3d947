/*
 * Declares the liveId that every live home data model must provide.
 */
package com.zentezo.zalnera.livebusiness.kotlin.livehome.models.immersive

interface BaseLiveHomeData {
    val liveId: Long
}
