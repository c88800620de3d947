/*
 * Holds the profile of a user shown in a PK match, filled by one of two parsers that mirror those
 * in LivePKPlayerInfo. One reads a message with a has-check per field, and the other reads a model
 * with nullable fields. Fields the message leaves out keep the defaults declared here: 0, an empty
 * string, false or a null portrait. The custom setters on the string fields store the value
 * unchanged between two tracer calls.
 */
package com.zentezo.zalnera.live.service.roomPk.bean

import com.zentezo.component.tekiapm.tracer.block.MethodTracer
import com.dordalio.protocol.liveroom.model.structLZSimpleUser
import com.dorvinia.cylavik.common.base.models.bean.Photo
import com.dorvinia.cylavik.protocol.LZModelsPtlbuf

class LivePkSimpleUser {

    var userId: Long = 0
    var name: String = ""
        set(value) {
            MethodTracer.i(15076)
            field = value
            MethodTracer.o(15076)
        }
    /**
     * This is the only nullable field; it stays null from parsePKPbUser when there is no portrait,
     * but parsePKIDLUser always sets it.
     */
    var portrait: Photo? = null
    var gender: Int = 0
    var age = 0
    var signature: String = ""
        set(value) {
            MethodTracer.i(15077)
            field = value
            MethodTracer.o(15077)
        }
    var isNew = false
    var voice: String = ""
        set(value) {
            MethodTracer.i(15078)
            field = value
            MethodTracer.o(15078)
        }
    var userSetting: String = ""
        set(value) {
            MethodTracer.i(15079)
            field = value
            MethodTracer.o(15079)
        }
    var country: String = ""
        set(value) {
            MethodTracer.i(15080)
            field = value
            MethodTracer.o(15080)
        }
    var province: String = ""
        set(value) {
            MethodTracer.i(15081)
            field = value
            MethodTracer.o(15081)
        }
    var city: String = ""
        set(value) {
            MethodTracer.i(15082)
            field = value
            MethodTracer.o(15082)
        }

    companion object {
        /**
         * Copies a field only when its has-check passes, so a message with just userId 42 and a
         * name gives user 42 with that name, gender 0, age 0, isNew false and empty strings
         * elsewhere.
         */
        fun parsePKPbUser(info: LZModelsPtlbuf.structLZSimpleUser): LivePkSimpleUser {
            MethodTracer.i(15074)
            val livePkSimpleUser = LivePkSimpleUser()
            if (info.hasUserId()) {
                livePkSimpleUser.userId = info.userId
            }
            if (info.hasName()) {
                livePkSimpleUser.name = info.name
            }
            if (info.hasPortrait()) {
                // A Photo is built only when the message has a portrait.
                livePkSimpleUser.portrait = Photo(info.portrait)
            }
            if (info.hasGender()) {
                livePkSimpleUser.gender = info.gender
            }
            if (info.hasAge()) {
                livePkSimpleUser.age = info.age
            }
            if (info.hasSignature()) {
                livePkSimpleUser.signature = info.signature
            }
            if (info.hasIsNew()) {
                livePkSimpleUser.isNew = info.isNew
            }
            if (info.hasVoice()) {
                livePkSimpleUser.voice = info.voice
            }
            if (info.hasUserSetting()) {
                livePkSimpleUser.userSetting = info.userSetting
            }
            if (info.hasCountry()) {
                livePkSimpleUser.country = info.country
            }
            if (info.hasProvince()) {
                livePkSimpleUser.province = info.province
            }
            if (info.hasCity()) {
                livePkSimpleUser.city = info.city
            }
            MethodTracer.o(15074)
            return livePkSimpleUser
        }

        /**
         * Null fields fall back to the same values as the declarations, so a missing field reads
         * the same from either parser, with portrait as the one difference.
         */
        fun parsePKIDLUser(info: structLZSimpleUser): LivePkSimpleUser {
            MethodTracer.i(15075)
            val livePkSimpleUser = LivePkSimpleUser()
            livePkSimpleUser.userId = info.userId ?: 0
            livePkSimpleUser.name = info.name ?: ""
            // There is no null fallback here: info.portrait goes to Photo as it is, so this parser
            // never leaves portrait null.
            livePkSimpleUser.portrait = Photo(info.portrait)
            livePkSimpleUser.gender = info.gender ?: 0
            livePkSimpleUser.age = info.age ?: 0
            livePkSimpleUser.signature = info.signature ?: ""
            // A missing flag counts as an existing user, which matches the declared default.
            livePkSimpleUser.isNew = info.isNew ?: false
            livePkSimpleUser.voice = info.voice ?: ""
            livePkSimpleUser.userSetting = info.userSetting ?: ""
            livePkSimpleUser.country = info.country ?: ""
            livePkSimpleUser.province = info.province?:""
            livePkSimpleUser.city = info.city ?: ""
            MethodTracer.o(15075)
            return livePkSimpleUser
        }

    }
}
