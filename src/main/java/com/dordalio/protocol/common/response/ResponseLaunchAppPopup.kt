/*
 * Carries a Struct response of a nullable Popup list, a has-popup flag and a
 * remaining-milliseconds value.
 */
package com.dordalio.protocol.common.response

import com.zentezo.itnet.lthrift.Struct
import com.dordalio.protocol.common.Popup

data class ResponseLaunchAppPopup(
    @JvmField var popups: List<Popup?>?,
    @JvmField var hasPopup: Boolean?,
    @JvmField var nextReqRemainMillis: Long?
) : Struct
