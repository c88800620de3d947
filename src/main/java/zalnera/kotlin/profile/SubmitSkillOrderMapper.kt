/*
 * Turns a submit-skill-order response builder into the built response, so it can serve as an
 * RxJava mapping function.
 */
package zalnera.kotlin.profile

import com.zentezo.zalnera.ZalneRaBusiness

import io.reactivex.functions.Function

internal object SubmitSkillOrderMapper : Function<ZalneRaBusiness.ResponseSubmitUserSkillOrder.Builder, ZalneRaBusiness.ResponseSubmitUserSkillOrder> {
    override fun apply(o: ZalneRaBusiness.ResponseSubmitUserSkillOrder.Builder): ZalneRaBusiness.ResponseSubmitUserSkillOrder {
        return toSubmitOrderResponse(o)
    }

    private fun toSubmitOrderResponse(response: ZalneRaBusiness.ResponseSubmitUserSkillOrder.Builder?): ZalneRaBusiness.ResponseSubmitUserSkillOrder {
        // A null builder fails here with a NullPointerException instead of producing a response.
        return response!!.build()
    }
}
