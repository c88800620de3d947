/*
 * Collects the profile fields for a user-info change. The nested Builder fills one instance
 * through chained setters and returns it from build(). Fields never set keep their defaults: null
 * for the nullable ones, "" for name, -1 for gender, birthday and genderConfig, and 0 for
 * showRegisterSwitch.
 */
package com.dorvinia.cylavik.common.netwoker.mvvm.viewmodel

import com.google.protobuf.ByteString
import com.zentezo.component.tekiapm.tracer.block.MethodTracer
import com.zentezo.zalnera.ZalneRaBusiness

class ChangeUserInfoParams {
    var portrait: ByteString? = null
    var country: String? = null
    var province: String? = null
    var city: String? = null
    var signature: String? = null
    /**
     * The list is stored by reference as passed, with no copy made here.
     */
    var userTags: List<ZalneRaBusiness.structPPUserTag>? = null
    var showRegisterSwitch = 0
    var gender = -1
    /**
     * name is non-null. setName maps null to "", so readers never need a null check.
     */
    var name: String = ""
        set(value) {
            MethodTracer.i(101709)
            field = value
            MethodTracer.o(101709)
        }

    /**
     * -1 is the default when setBirthday is never called.
     */
    var birthday: Long = -1
    var genderConfig = -1

    class Builder{

        /**
         * The builder owns exactly one params instance, which every setter mutates in place.
         */
        private val params = ChangeUserInfoParams()

        fun setGender(gender: Int): Builder {
            MethodTracer.i(101685)
            params.gender = gender
            MethodTracer.o(101685)
            return this
        }

        fun setName(name: String?): Builder {
            MethodTracer.i(101687)
            // A null name becomes "", so clearing the name and passing null give the same result.
            params.name = name ?: ""
            MethodTracer.o(101687)
            return this
        }

        fun setPortrait(portrait: ByteString?): Builder {
            MethodTracer.i(101688)
            params.portrait = portrait
            MethodTracer.o(101688)
            return this
        }

        fun setCountry(country: String?): Builder {
            MethodTracer.i(101691)
            params.country = country
            MethodTracer.o(101691)
            return this
        }

        fun setBirthday(birthday: Long): Builder {
            MethodTracer.i(101690)
            params.birthday = birthday
            MethodTracer.o(101690)
            return this
        }

        fun setProvince(province: String?): Builder {
            MethodTracer.i(101693)
            params.province = province
            MethodTracer.o(101693)
            return this
        }

        fun setCity(city: String?): Builder {
            MethodTracer.i(101694)
            params.city = city
            MethodTracer.o(101694)
            return this
        }

        fun setSignature(signature: String?): Builder {
            MethodTracer.i(101696)
            params.signature = signature
            MethodTracer.o(101696)
            return this
        }

        fun setUserTags(userTags: List<ZalneRaBusiness.structPPUserTag>?): Builder {
            MethodTracer.i(101698)
            params.userTags = userTags
            MethodTracer.o(101698)
            return this
        }

        fun setGenderConfig(genderConfig: Int): Builder {
            MethodTracer.i(101699)
            params.genderConfig = genderConfig
            MethodTracer.o(101699)
            return this
        }

        fun setShowRegisterSwitch(showRegisterSwitch: Int):Builder{
            MethodTracer.i(101700)
            params.showRegisterSwitch = showRegisterSwitch
            MethodTracer.o(101700)
            return this
        }


        /**
         * build() returns the builder's own params object, not a copy. Setters called after
         * build() therefore still change the returned instance, and calling build() twice gives
         * the same object.
         */
        fun build() = params
    }

}
