/*
 * Declares a source-only string annotation restricting annotated values to the listed lowercase
 * prefix constants, which lint checks at compile time.
 */
package com.zalnera.upload

import androidx.annotation.StringDef
import kotlin.annotation.AnnotationRetention
import kotlin.annotation.Retention

//Roma的prefix
@StringDef(
        RomaPrefix.PPTREND,
        RomaPrefix.PPIMG,
        RomaPrefix.PRIVATEMSG,
        RomaPrefix.USERPROFILEAUDIO,
        RomaPrefix.GAMEREPORT,
        RomaPrefix.PPPORTRAIT,
        RomaPrefix.LIVECHATIMG,
        RomaPrefix.LIVECOVER,
        RomaPrefix.PPTRENDPOST,
        RomaPrefix.PPEMOTION,
        RomaPrefix.PPWEB,
        RomaPrefix.USERPAGEBACKGROUND
)
/**
 * SOURCE retention drops the annotation after compilation, so nothing is enforced at runtime and
 * any string can still be passed through unannotated paths.
 */
@Retention(AnnotationRetention.SOURCE)
annotation class RomaPrefix {
    companion object {
        const val PPTREND = "pptrend"
        const val PPIMG = "ppimg"
        const val PRIVATEMSG = "privatemsg"
        const val USERPROFILEAUDIO = "userprofileaudio"
        const val GAMEREPORT = "gamereport"
        const val PPPORTRAIT = "ppportrait"
        const val LIVECHATIMG = "livechatimg"
        const val LIVECOVER = "livecover"
        const val PPTRENDPOST = "pptrendpost"
        const val PPEMOTION = "ppemotion"
        const val PPWEB = "ppweb"
        const val USERPAGEBACKGROUND = "userpagebackground"
    }
}
