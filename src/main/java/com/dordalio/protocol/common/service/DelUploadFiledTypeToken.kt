/*
 * Gson TypeToken for ITResponse<ResponseDelUploadFiel>, the same type as
 * DelUploadFiledAsyncTypeToken captures.
 */
package com.dordalio.protocol.common.service

import com.google.gson.reflect.TypeToken
import com.zentezo.itnet.lthrift.service.ITResponse
import com.dordalio.protocol.common.response.ResponseDelUploadFiel

class DelUploadFiledTypeToken: TypeToken<ITResponse<ResponseDelUploadFiel>>()
