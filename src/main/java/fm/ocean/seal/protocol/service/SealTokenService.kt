/*
 * Declares one remote call that asks for a Seal client token. Its answer comes through the
 * callback, and the returned Future stands for the pending call.
 */
package fm.ocean.seal.protocol.service

import com.zentezo.itnet.lthrift.service.Future
import com.zentezo.itnet.lthrift.service.ITResponse
import com.zentezo.itnet.lthrift.service.MethodCallback

import fm.ocean.seal.protocol.request.RequestGrantSealClientToken
import fm.ocean.seal.protocol.response.ResponseGrantSealClientToken

/**
 * Grants a Seal client token for an app's user token.
 */
interface SealTokenService {
    fun getSealSDKToken(
        request: RequestGrantSealClientToken,
        callback: MethodCallback<ITResponse<ResponseGrantSealClientToken>>,
    ): Future
}
