/*
 * Draws the phone-binding page shown after a third-party login, with a one-tap branch and a branch
 * where the user types another number and an SMS code. Which branch appears depends only on
 * state.subFlow, and all user actions go up through callbacks, so this file keeps just local text
 * and focus state. The typed phone and code live in OtherPhoneBindContent and are passed down to
 * EditPhone and InputCode, which report each edit back up. The agreement footer is built as an
 * AnnotatedString whose clickable spans open a web page through the host module service.
 */
package com.zalnera.login.thirdparty.compose

import android.app.Activity
import android.content.Context
import android.content.Intent
import androidx.compose.foundation.Image
import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.interaction.MutableInteractionSource
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxHeight
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.layout.widthIn
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.foundation.text.BasicTextField
import androidx.compose.foundation.text.KeyboardOptions
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.saveable.rememberSaveable
import androidx.compose.runtime.setValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.focus.FocusRequester
import androidx.compose.ui.focus.focusRequester
import androidx.compose.ui.focus.onFocusChanged
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.SolidColor
import androidx.compose.ui.layout.ContentScale
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.platform.LocalSoftwareKeyboardController
import androidx.compose.ui.res.colorResource
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.AnnotatedString
import androidx.compose.ui.text.LinkAnnotation
import androidx.compose.ui.text.SpanStyle
import androidx.compose.ui.text.TextLinkStyles
import androidx.compose.ui.text.TextStyle
import androidx.compose.ui.text.buildAnnotatedString
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.input.KeyboardType
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import com.zalnera.base.ext.getColor
import com.zalnera.base.ext.getString
import com.zalnera.compose.ext.click
import com.zalnera.compose.widget.ComposePPButton
import com.zalnera.compose.widget.IconFontTextView
import com.zalnera.login.R
import com.zalnera.login.thirdparty.bind.ThirdPartyPhoneBindUiState
import com.dorvinia.cylavik.common.base.router.ModuleServiceUtil

/**
 * Tags for the two clickable link annotations that buildThirdPartyPhoneBindProtocolText attaches
 * to the footer text, one per agreement.
 */
const val USER_AGREEMENT_TAG = "user_agreement"
const val PRIVACY_POLICY_TAG = "privacy_policy"

/**
 * 第三方登录后绑定手机号页面 Compose 实现。
 */
@Composable
fun ThirdPartyPhoneBindScreen(
    state: ThirdPartyPhoneBindUiState,
    onClose: () -> Unit,
    onOneLoginBind: () -> Unit,
    onShowOtherPhone: () -> Unit,
    onCancelOtherPhone: () -> Unit,
    onSelectAreaCode: () -> Unit,
    onSendSmsCode: (phone: String, areaCode: String) -> Unit,
    onBindSmsCode: (phone: String, areaCode: String, code: String) -> Unit
) {
    // Each screen call wraps its content in its own MaterialTheme, so the typography used in
    // HeadBox comes from that default theme.
    MaterialTheme {
        Box(
            modifier = Modifier
                .fillMaxSize()
                .background(colorResource(id = R.color.white)),
            contentAlignment = Alignment.TopStart
        ) {
            // The background image fills the box width and is anchored to the top, so on tall
            // screens the plain white Box background shows below it.
            Image(
                painter = painterResource(id = R.drawable.login_ic_bind_phone_page_bg),
                contentDescription = null,
                modifier = Modifier.fillMaxSize(),
                alignment = Alignment.TopCenter,
                contentScale = ContentScale.FillWidth
            )
            // The 48dp top and bottom padding applies to the header, the one-tap branch and the
            // footer alike.
            Column(
                verticalArrangement = Arrangement.Top,
                horizontalAlignment = Alignment.Start,
                modifier = Modifier
                    .fillMaxSize()
                    .padding(top = 48.dp, bottom = 48.dp)
            ) {
                // The header with the close icon and title is drawn in every sub-flow, including
                // INIT.
                HeadBox(onClose)
                // In INIT nothing is drawn below the header, so the page shows only the title
                // until the state moves on.
                if (state.subFlow != ThirdPartyPhoneBindUiState.SubFlow.INIT) {
                    if (state.subFlow == ThirdPartyPhoneBindUiState.SubFlow.OTHER_PHONE) {
                        OtherPhoneBindContent(state, onCancelOtherPhone, onSelectAreaCode, onSendSmsCode, onBindSmsCode)
                    } else {
                        // Any sub-flow other than INIT and OTHER_PHONE falls into this one-tap
                        // branch.
                        Spacer(modifier = Modifier.height(125.dp))
                        OnePhoneBindContent(state, onOneLoginBind, onShowOtherPhone)
                        // The weighted spacer takes all remaining column height, pushing the
                        // agreement text to the bottom; only this branch shows that footer.
                        Spacer(modifier = Modifier.weight(1f))
                        ThirdPartyPhoneBindProtocolText()
                    }
                }
            }
        }
    }
}

/**
 * Shows the local number from state with two full-width buttons: the first calls onOneLoginBind,
 * the second calls onShowOtherPhone to switch to the manual-entry branch.
 */
@Composable
private fun OnePhoneBindContent(
    state: ThirdPartyPhoneBindUiState,
    onOneLoginBind: () -> Unit,
    onShowOtherPhone: () -> Unit
) {
    Column(horizontalAlignment = Alignment.CenterHorizontally) {
        // state.localPhone is shown exactly as the state holds it, with no formatting done here.
        Text(
            text = state.localPhone,
            color = Color(R.color.black.getColor()),
            fontSize = 28.sp,
            fontWeight = FontWeight.Bold
        )
        Spacer(modifier = Modifier.height(46.dp))
        // Button height 46dp with a 23dp corner radius gives fully round ends; the 32dp horizontal
        // padding sits inside the fixed height.
        ComposePPButton(
            text = "本机号码一键绑定",
            modifier = Modifier
                .fillMaxWidth()
                .height(46.dp)
                .padding(start = 32.dp, end = 32.dp),
            gradientColors = listOf(
                Color(R.color.color_0094ff.getColor()),
                Color(R.color.color_52ccff.getColor())
            ),
            cornerRadius = 23.dp,
            textColor = Color(R.color.white.getColor()),
            onClick = onOneLoginBind
        )
        Spacer(modifier = Modifier.height(12.dp))
        // Both gradient stops use the same colour, so this secondary button draws as a flat fill.
        ComposePPButton(
            text = "使用其他手机号绑定",
            modifier = Modifier
                .fillMaxWidth()
                .height(46.dp)
                .padding(start = 32.dp, end = 32.dp),
            gradientColors = listOf(
                Color(R.color.color_f0f5f6.getColor()),
                Color(R.color.color_f0f5f6.getColor())
            ),
            cornerRadius = 23.dp,
            textColor = Color(R.color.black_60.getColor()),
            onClick = onShowOtherPhone
        )
    }
}

/**
 * Owns the typed phone and code for the manual branch; area code, countdown and loading flags come
 * from state, and every action is reported through the callbacks with the current values.
 */
@Composable
private fun OtherPhoneBindContent(
    state: ThirdPartyPhoneBindUiState,
    onCancelOtherPhone: () -> Unit,
    onSelectAreaCode: () -> Unit,
    onSendSmsCode: (phone: String, areaCode: String) -> Unit,
    onBindSmsCode: (phone: String, areaCode: String, code: String) -> Unit
) {
    // rememberSaveable keeps the typed phone and code across configuration changes, but they are
    // dropped once this branch leaves composition, so returning to it starts with empty fields.
    val phone = rememberSaveable { mutableStateOf("") }
    val code = rememberSaveable { mutableStateOf("") }
    // The same FocusRequester is handed to EditPhone so the effect below can focus the phone
    // field.
    val focusRequester = remember { FocusRequester() }
    val keyboardController = LocalSoftwareKeyboardController.current

    // Keyed on Unit, this runs once each time the branch enters composition: it focuses the phone
    // field and shows the keyboard; if no keyboard controller exists, only focus is requested.
    LaunchedEffect(Unit) {
        focusRequester.requestFocus()
        keyboardController?.show()
    }

    Column(
        verticalArrangement = Arrangement.Top,
        horizontalAlignment = Alignment.Start
    ) {
        Spacer(modifier = Modifier.height(24.dp))
        // EditPhone holds no text of its own; each edit comes back through onPhoneChange into the
        // phone state above.
        EditPhone(
            phone = phone.value,
            areaCode = state.areaCode,
            focusRequester = focusRequester,
            onSelectAreaCode = onSelectAreaCode,
            onPhoneChange = { phone.value = it }
        )
        Spacer(modifier = Modifier.height(16.dp))
        // InputCode reads the phone so it can disable sending while the field is empty, and
        // receives the area code so the send callback gets both values.
        InputCode(
            phone = phone.value,
            areaCode = state.areaCode,
            smsCodeFlag = state.smsCodeFlag,
            smsCountdownSeconds = state.smsCountdownSeconds,
            loading = state.smsLoading,
            onSendSmsCode = onSendSmsCode,
            code = code.value,
            onCodeChange = { code.value = it }
        )
        Spacer(modifier = Modifier.height(16.dp))
        // The bind button is enabled only when both fields are non-empty and no SMS request is
        // loading; its spinner follows bindLoading. The click reads phone, state.areaCode and code
        // as they are at that moment.
        ComposePPButton(
            text = "完成绑定",
            modifier = Modifier
                .fillMaxWidth()
                .height(46.dp)
                .padding(start = 32.dp, end = 32.dp),
            isEnabled = code.value.isNotEmpty() && phone.value.isNotEmpty() && !state.smsLoading,
            isLoading = state.bindLoading,
            gradientColors = listOf(
                Color(R.color.color_0094ff.getColor()),
                Color(R.color.color_52ccff.getColor())
            ),
            cornerRadius = 23.dp,
            textColor = Color(R.color.white.getColor()),
            onClick = { onBindSmsCode(phone.value, state.areaCode, code.value) }
        )
    }
}

/**
 * Draws the close icon, a 40dp gap, then the title row with an icon and a subtitle under it, all
 * indented 32dp except the close icon.
 */
@Composable
private fun HeadBox(onClose: () -> Unit) {
    Column(
        verticalArrangement = Arrangement.Top,
        horizontalAlignment = Alignment.Start
    ) {
        // The 11dp vertical and 16dp horizontal padding is applied after click, so it lies inside
        // the clickable area and enlarges the touch target around the 22sp icon.
        IconFontTextView(
            iconChar = R.string.ic_quit.getString(),
            color = Color(R.color.black_90.getColor()),
            fontSize = 22.sp,
            modifier = Modifier
                .click(onClick = onClose)
                .padding(start = 16.dp, end = 16.dp, top = 11.dp, bottom = 11.dp)
        )
        // Fixed gap between the close icon and the title row.
        Spacer(modifier = Modifier.height(40.dp))
            Row(
            verticalAlignment = Alignment.CenterVertically,
                modifier = Modifier
                    .padding(start = 32.dp),
                horizontalArrangement = Arrangement.Start
            ) {
            Image(
                painter = painterResource(id = R.drawable.login_ic_bind_phone_notifation),
                contentDescription = "绑定提示",
                modifier = Modifier
                    .padding(end = 4.dp)
            )
            Text(
                text = "仅差一步",
                color = Color(R.color.black.getColor()),
                fontSize = 28.sp,
                fontWeight = FontWeight.Bold
            )
        }
            // The 4dp top padding separates the subtitle from the title row; its style comes from
            // the theme wrapped in the screen.
            Text(
                text = "绑定手机号，解锁更多功能体验哦",
            color = Color(R.color.black_40.getColor()),
            style = MaterialTheme.typography.bodyMedium,
                modifier = Modifier.padding(start = 32.dp, top = 4.dp)
            )
    }
}

/**
 * A rounded 50dp input row: tapping the area-code chip calls onSelectAreaCode, the text field
 * edits the phone, and a clear button appears while the field is focused and holds text.
 */
@Composable
private fun EditPhone(
    phone: String,
    areaCode: String,
    focusRequester: FocusRequester,
    onSelectAreaCode: () -> Unit,
    onPhoneChange: (String) -> Unit
) {
    // Tracks focus so the clear button shows only while the user is editing this field.
    var phoneFocus by remember { mutableStateOf(false) }
    Row(
        verticalAlignment = Alignment.CenterVertically,
        horizontalArrangement = Arrangement.Start,
        modifier = Modifier
            .fillMaxWidth()
            .height(50.dp)
            .padding(start = 32.dp, end = 32.dp)
            .background(
                color = Color(R.color.color_f0f5f6.getColor()),
                shape = RoundedCornerShape(25.dp)
            )
    ) {
        Spacer(modifier = Modifier.width(8.dp))
        // The outer box fills the row height and is at least 48dp wide, so the tap area for the
        // area-code chip stays larger than the 34dp chip itself.
        Box(
            contentAlignment = Alignment.Center,
            modifier = Modifier
                .fillMaxHeight()
                .widthIn(min = 48.dp)
                .click(onClick = onSelectAreaCode)
        ) {
            Box(
                contentAlignment = Alignment.Center,
                modifier = Modifier
                    .height(34.dp)
                    .background(
                        color = Color(R.color.white.getColor()),
                        shape = RoundedCornerShape(17.dp)
                    )
            ) {
                Text(
                    text = "+$areaCode",
                    color = Color(R.color.black_90.getColor()),
                    fontSize = 20.sp,
                    fontWeight = FontWeight.Bold,
                    modifier = Modifier.padding(start = 8.dp, end = 8.dp)
                )
            }
        }
        Spacer(modifier = Modifier.width(8.dp))
        // Input is not filtered here; whatever the phone keyboard produces goes to onPhoneChange
        // unchanged. The 1f weight lets the field take the width left after the chip and the clear
        // button.
        BasicTextField(
            value = phone,
            onValueChange = onPhoneChange,
            keyboardOptions = KeyboardOptions(keyboardType = KeyboardType.Phone),
            textStyle = TextStyle(
                color = colorResource(id = R.color.color_131920),
                fontSize = 20.sp,
                fontWeight = FontWeight.Bold
            ),
            singleLine = true,
            cursorBrush = SolidColor(colorResource(id = R.color.color_131920)),
            modifier = Modifier
                .weight(1f)
                .focusRequester(focusRequester)
                .fillMaxHeight()
                .onFocusChanged { phoneFocus = it.isFocused },
            decorationBox = { innerTextField ->
                Box(
                    contentAlignment = Alignment.CenterStart,
                    modifier = Modifier.fillMaxHeight()
                ) {
                    // The placeholder sits under the inner field and is shown only while the value
                    // is empty, so it vanishes on the first character.
                    if (phone.isEmpty()) {
                        Text(
                            text = stringResource(id = R.string.login_input_phone_tip),
                            color = colorResource(id = R.color.black_20),
                            fontSize = 14.sp
                        )
                    }
                    innerTextField()
                }
            }
        )
        // Example: with "138" typed and the field focused the clear button shows; when focus
        // leaves, it is hidden even though text remains. Tapping it sends an empty string up,
        // which hides it again.
        if (phone.isNotEmpty() && phoneFocus) {
            Spacer(modifier = Modifier.width(8.dp))
            Box(
                contentAlignment = Alignment.Center,
                modifier = Modifier.click(onClick = {
                    onPhoneChange("")
                })
            ) {
                Spacer(
                    modifier = Modifier
                        .width(20.dp)
                        .height(20.dp)
                        .background(
                            color = colorResource(id = R.color.black_10),
                            shape = RoundedCornerShape(10.dp)
                        )
                )
                IconFontTextView(
                    iconChar = R.string.ic_quit.getString(),
                    color = Color(R.color.white.getColor()),
                    fontSize = 12.sp
                )
            }
        }
        Spacer(modifier = Modifier.width(14.dp))
    }
}

/**
 * Code field plus a send label in one rounded row; the label text and clickability come from
 * smsCodeFlag, smsCountdownSeconds and loading, and tapping it reports the current phone and area
 * code.
 */
@Composable
fun InputCode(
    phone: String,
    areaCode: String,
    smsCodeFlag: Int,
    smsCountdownSeconds: Int,
    loading: Boolean,
    onSendSmsCode: (phone: String, areaCode: String) -> Unit,
    code: String,
    onCodeChange: (String) -> Unit
) {
    // Same focus tracking as in EditPhone, used to show the clear button.
    var codeFocus by remember { mutableStateOf(false) }
    // smsCodeFlag 为 2 时处于倒计时中，为 3 时可重新获取
    val counting = smsCodeFlag == 2 && smsCountdownSeconds > 0
    // Sending needs a non-empty phone and no request in progress, and is blocked whenever
    // smsCodeFlag is 2, whatever the seconds. Example: flag 3, phone "138", not loading gives an
    // enabled label; flag 2 with 45 seconds gives a disabled one.
    val sendEnabled = phone.isNotEmpty() && smsCodeFlag != 2 && !loading

    Row(
        verticalAlignment = Alignment.CenterVertically,
        horizontalArrangement = Arrangement.Start,
        modifier = Modifier
            .fillMaxWidth()
            .height(50.dp)
            .padding(start = 32.dp, end = 32.dp)
            .background(
                color = Color(R.color.color_f0f5f6.getColor()),
                shape = RoundedCornerShape(25.dp)
            )
    ) {
        // The start and end padding is applied before fillMaxHeight, so the placeholder and typed
        // text start 14dp from the rounded edge.
        BasicTextField(
            value = code,
            onValueChange = onCodeChange,
            keyboardOptions = KeyboardOptions(keyboardType = KeyboardType.Phone),
            textStyle = TextStyle(
                color = colorResource(id = R.color.color_131920),
                fontSize = 20.sp,
                fontWeight = FontWeight.Bold
            ),
            singleLine = true,
            cursorBrush = SolidColor(colorResource(id = R.color.color_131920)),
            modifier = Modifier
                .weight(1f)
                .padding(start = 14.dp, end = 8.dp)
                .fillMaxHeight()
                .onFocusChanged { codeFocus = it.isFocused },
            decorationBox = { innerTextField ->
                Box(
                    contentAlignment = Alignment.CenterStart,
                    modifier = Modifier.fillMaxHeight()
                ) {
                    if (code.isEmpty()) {
                        Text(
                            text = stringResource(id = R.string.login_input_code_tip),
                            color = colorResource(id = R.color.black_20),
                            fontSize = 14.sp
                        )
                    }
                    innerTextField()
                }
            }
        )
        // The clear button and its trailing 8dp gap appear together, so the send label does not
        // jump into the gap when the button hides.
        if (code.isNotEmpty() && codeFocus) {
            Box(
                contentAlignment = Alignment.Center,
                modifier = Modifier.click(onClick = {
                    onCodeChange("")
                })
            ) {
                Spacer(
                    modifier = Modifier
                        .width(20.dp)
                        .height(20.dp)
                        .background(
                            color = colorResource(id = R.color.black_10),
                            shape = RoundedCornerShape(10.dp)
                        )
                )
                IconFontTextView(
                    iconChar = R.string.ic_quit.getString(),
                    color = Color(R.color.white.getColor()),
                    fontSize = 12.sp
                )
            }
            Spacer(modifier = Modifier.width(8.dp))
        }
        // A dedicated interaction source with a null indication lets the label be clickable
        // without drawing a ripple.
        val smsInteractionSource = remember { MutableInteractionSource() }
        // Example: flag 2 with 45 seconds shows "45s"; flag 3 shows the re-request label; any
        // other flag, or flag 2 at 0 seconds, shows the initial get-code label.
        val sendText = when {
            counting -> "${smsCountdownSeconds}s"
            smsCodeFlag == 3 -> stringResource(id = R.string.login_sms_reget)
            else -> stringResource(id = R.string.login_get_verification_code)
        }
        // The colour and the enabled flag both follow sendEnabled, so a grey label never fires
        // onSendSmsCode.
        Text(
            text = sendText,
            color = colorResource(id = if (sendEnabled) R.color.color_3dbeff else R.color.black_30),
            fontSize = 14.sp,
            modifier = Modifier.clickable(
                interactionSource = smsInteractionSource,
                indication = null,
                enabled = sendEnabled,
                onClick = { onSendSmsCode(phone, areaCode) }
            )
        )
        Spacer(modifier = Modifier.width(14.dp))
    }
}

/**
 * Reads all footer strings and the highlight colour from resources, builds the linked text once
 * per set of inputs, and shows it centred in grey.
 */
@Composable
private fun ThirdPartyPhoneBindProtocolText() {
    val context = LocalContext.current
    val homeQuote = stringResource(R.string.login_login_protocol_user_quote)
    val privacyQuote = stringResource(R.string.login_login_protocol_private_quote)
    val fullText = stringResource(
        R.string.login_user_third_bind_phone_protocol_home_tip,
        ""
    )
    val userAgreementTitle = stringResource(R.string.component_oauth_lizhi_agreement)
    val userAgreementUrl = stringResource(R.string.component_oauth_lizhi_agreement_url)
    val privacyPolicyTitle = stringResource(R.string.component_oauth_policy_privacy)
    val privacyPolicyUrl = stringResource(R.string.component_oauth_policy_privacy_url)
    val highlightColor = colorResource(id = R.color.nb_primary)
    // All values used by the builder and by the click lambdas are keys, so a change of locale
    // text, colour or context rebuilds the string; without them the lambdas would keep a stale
    // context or URL.
    val annotatedText = remember(
        context,
        fullText,
        homeQuote,
        privacyQuote,
        highlightColor,
        userAgreementTitle,
        userAgreementUrl,
        privacyPolicyTitle,
        privacyPolicyUrl
    ) {
        // Only the quoted agreement names are passed as link text; the title and URL pairs are
        // used only when a link is tapped.
        buildThirdPartyPhoneBindProtocolText(
            fullText = fullText,
            userAgreementText = homeQuote,
            privacyPolicyText = privacyQuote,
            highlightColor = highlightColor,
            onUserAgreementClick = {
                openProtocol(context, userAgreementTitle, userAgreementUrl)
            },
            onPrivacyPolicyClick = {
                openProtocol(context, privacyPolicyTitle, privacyPolicyUrl)
            }
        )
    }

    // The base colour applies to the whole string; the link spans override it with highlightColor.
    Text(
        text = annotatedText,
        color = colorResource(id = R.color.black_30),
        fontSize = 12.sp,
        textAlign = TextAlign.Center,
        modifier = Modifier.fillMaxWidth()
    )
}

/**
 * 打开第三方绑定页中的协议内容。
 */
private fun openProtocol(context: Context, title: String, url: String) {
    // The intent comes from the host module service; title and url are also added as extras under
    // those keys.
    val intent = ModuleServiceUtil.HostService.hostModuleService.getWebViewActivityIntent(context, title, url)
    intent.putExtra("title", title)
    intent.putExtra("url", url)
    // Starting an activity from a context that is not an Activity requires FLAG_ACTIVITY_NEW_TASK,
    // otherwise startActivity throws; the flag is left off for an Activity so the page opens in
    // its current task.
    if (context !is Activity) {
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
    }
    context.startActivity(intent)
}

/** 在全文中为协议文案添加可点击链接，找不到协议文案时不做处理。 */
private fun AnnotatedString.Builder.addProtocolLink(
    fullText: String,
    linkText: String,
    tag: String,
    highlightColor: Color,
    onClick: () -> Unit
) {
    // Only the first occurrence of linkText is linked; a repeat later in the text stays plain.
    val start = fullText.indexOf(linkText)
    // A name not found in the text, for example after a translation changes the quote, leaves the
    // text unlinked rather than failing.
    if (start < 0) {
        return
    }
    // Example: for fullText "read 《A》 now" and linkText "《A》", start is 5 and the span covers 5
    // until 8, the link's end index being exclusive.
    addLink(
        LinkAnnotation.Clickable(
            tag = tag,
            linkInteractionListener = {
                onClick()
            },
            styles = TextLinkStyles(
                style = SpanStyle(
                    color = highlightColor
                )
            )
        ),
        start,
        start + linkText.length
    )
}

/** 构造第三方绑定手机号页的协议文案与点击区域。 */
fun buildThirdPartyPhoneBindProtocolText(
    fullText: String,
    userAgreementText: String,
    privacyPolicyText: String,
    highlightColor: Color,
    onUserAgreementClick: () -> Unit = {},
    onPrivacyPolicyClick: () -> Unit = {},
): AnnotatedString {
    // The whole text is appended first, so the spans added next use offsets into fullText, which
    // match the builder's offsets.
    return buildAnnotatedString {
        append(fullText)
        // The user-agreement span is tagged USER_AGREEMENT_TAG and calls onUserAgreementClick; the
        // callbacks default to no-ops, so the builder can be called for styling alone.
        addProtocolLink(
            fullText = fullText,
            linkText = userAgreementText,
            tag = USER_AGREEMENT_TAG,
            highlightColor = highlightColor,
            onClick = onUserAgreementClick
        )
        // Searched separately in the same fullText, so the order of the two names in the text does
        // not matter.
        addProtocolLink(
            fullText = fullText,
            linkText = privacyPolicyText,
            tag = PRIVACY_POLICY_TAG,
            highlightColor = highlightColor,
            onClick = onPrivacyPolicyClick
        )
    }
}
