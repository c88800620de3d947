package com.zalnera.login.thirdparty.bind

import androidx.compose.runtime.Composable
import androidx.compose.ui.tooling.preview.Preview
import com.zentezo.component.tekiapm.tracer.block.MethodTracer
import com.zalnera.login.otherslogin.PhoneBoundScene
import com.zalnera.login.thirdparty.compose.ThirdPartyPhoneBindScreen

/**
 * Preview only: renders the screen with an optional-bind state, a masked number and no-op
 * callbacks, so no handler or navigation runs.
 */
@Composable
@Preview(showBackground = true)
private fun ThirdPartyPhoneBindScreenPreview() {
    MethodTracer.i(28815)
    ThirdPartyPhoneBindScreen(
        ThirdPartyPhoneBindUiState(
            PhoneBoundScene.OPTIONAL,
            "138****8888"
        ),
        {},
        {},
        {},
        {},
        {},
        { _, _ -> },
        { _, _, _ -> }
    )
    MethodTracer.o(28815)
}
