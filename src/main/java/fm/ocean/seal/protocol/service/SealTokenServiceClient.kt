/*
 * Turns a token request into one queued ITClient call. The response type goes along with it so
 * that the base class can parse the reply into the callback's type.
 */
package fm.ocean.seal.protocol.service

import androidx.fragment.app.FragmentManager

import com.google.gson.reflect.TypeToken
import com.zentezo.itnet.lthrift.ITClient
import com.zentezo.itnet.lthrift.service.Future
import com.zentezo.itnet.lthrift.service.ITResponse
import com.zentezo.itnet.lthrift.service.MethodCallback
import com.zentezo.itnet.lthrift.service.Requester

import fm.ocean.seal.protocol.request.RequestGrantSealClientToken
import fm.ocean.seal.protocol.response.ResponseGrantSealClientToken

/**
 * The ITClient of SealTokenService, built like the other Seal service clients: the argument under
 * "request", the path "<service>/<method>".
 */
class SealTokenServiceClient(fragmentManager: FragmentManager? = null) : ITClient(fragmentManager), SealTokenService {

    override fun getSealSDKToken(
        request: RequestGrantSealClientToken,
        callback: MethodCallback<ITResponse<ResponseGrantSealClientToken>>,
    ): Future {
        val arguments = mutableMapOf<String, Any>()
        arguments["request"] = request
        // The anonymous TypeToken subclass keeps the full generic type, which a plain class
        // literal would erase.
        val type = object : TypeToken<ITResponse<ResponseGrantSealClientToken>>() {}.type
        val requester = Requester("fm.ocean.seal.protocol.service.SealTokenService/getSealSDKToken", arguments, type)
        return enqueue(requester, callback)
    }
}
