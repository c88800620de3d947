/*
 * Gathers the fields for a user-info change in a mutable holder that is filled through a nested
 * builder. Each builder setter writes one field inside a MethodTracer enter/exit pair with its own
 * id and returns the builder for chaining. The exception is setEditUser, which returns nothing and
 * so ends a chain. build hands back the very instance the builder has been mutating.
 */
package com.zentezo.zalnera.user.profile.mvvm.viewmodel

import com.google.protobuf.ByteString
import com.zentezo.component.tekiapm.tracer.block.MethodTracer
import com.dorvinia.cylavik.common.base.models.bean.User

class ChangeUserInfoParams {

    /**
     * Never null, because withName turns a null argument into an empty string.
     */
    var name: String = ""
        set(value) {
            MethodTracer.i(31751)
            field = value
            MethodTracer.o(31751)
        }

    var portrait: ByteString? = null
    /**
     * Fields the builder never sets keep these defaults: -1 for gender, birthday and genderConfig,
     * 0 for showRegisterSwitch, and null for the rest.
     */
    var gender = -1
    var birthday: Long = -1L
    var country: String? = null
    var province: String? = null
    var city: String? = null
    var signature: String? = null
    var userTags: List<*>? = null
    var genderConfig: Int = -1
    var showRegisterSwitch: Int = 0
    var editUser: User? = null

    class Builder {
        private val params = ChangeUserInfoParams()

        fun withGender(gender: Int): Builder {
            MethodTracer.i(31739)
            params.gender = gender
            MethodTracer.o(31739)
            return this
        }

        fun withName(name: String?): Builder {
            MethodTracer.i(31740)
            params.name = name ?: ""
            MethodTracer.o(31740)
            return this
        }

        fun withBirthday(birthday: Long): Builder {
            MethodTracer.i(31742)
            params.birthday = birthday
            MethodTracer.o(31742)
            return this
        }

        fun withCountry(country: String?): Builder {
            MethodTracer.i(31743)
            params.country = country
            MethodTracer.o(31743)
            return this
        }

        fun withProvince(province: String?): Builder {
            MethodTracer.i(31744)
            params.province = province
            MethodTracer.o(31744)
            return this
        }

        fun withCity(city: String?): Builder {
            MethodTracer.i(31745)
            params.city = city
            MethodTracer.o(31745)
            return this
        }

        fun withSignature(signature: String?): Builder {
            MethodTracer.i(31746)
            params.signature = signature
            MethodTracer.o(31746)
            return this
        }

        fun withUserTags(userTags: List<*>?): Builder {
            MethodTracer.i(31747)
            params.userTags = userTags
            MethodTracer.o(31747)
            return this
        }

        fun withGenderConfig(genderConfig: Int): Builder {
            MethodTracer.i(31748)
            params.genderConfig = genderConfig
            MethodTracer.o(31748)
            return this
        }

        fun withShowRegisterSwitch(showRegisterSwitch: Int): Builder {
            MethodTracer.i(31749)
            params.showRegisterSwitch = showRegisterSwitch
            MethodTracer.o(31749)
            return this
        }

        /**
         * Because this returns Unit and not the builder, it must be its own statement and cannot
         * sit in the middle of a chain before build.
         */
        fun setEditUser(editUser: User) {
            MethodTracer.i(31750)
            params.editUser = editUser
            MethodTracer.o(31750)
        }

        /**
         * Returns the builder's own params object and not a copy. Calling build twice gives the
         * same instance, and builder calls made after build still change it.
         */
        fun build(): ChangeUserInfoParams {
            return params
        }

        fun withPortrait(portrait: ByteString?): Builder {
            MethodTracer.i(31741)
            params.portrait = portrait
            MethodTracer.o(31741)
            return this
        }
    }

}
