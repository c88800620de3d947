/*
 * Builds the verification-code login screen in Compose: a header with a close action and the
 * masked phone number, a row of code cells fed by an invisible number-only text field, and a
 * resend label beside the error message. LoginGetCodeScreen only lays these pieces out.
 * SendCodeBox, HeadBox and VerificationCodeInput each read LoginVerifyCodeUiState for display, and
 * each looks up LoginVerifyCodeViewModel from the context, when that context is a
 * ViewModelStoreOwner, to send resend, debug and login requests. VerificationCodeInput keeps the
 * typed code in local state, shakes the cells on error, blinks a cursor in the next empty cell and
 * offers a long-press paste popup. That popup is a plain Android PopupWindow placed by
 * calculatePastePopupPosition over the current cell, and its paste action merges clipboard digits
 * through appendNumericClipboardText.
 */
package com.zalnera.login.fragments.compose

import android.content.ClipboardManager
import android.content.Context
import android.graphics.drawable.ColorDrawable
import android.view.Gravity
import android.view.View
import android.view.ViewGroup.LayoutParams.WRAP_CONTENT
import android.widget.PopupWindow
import android.widget.TextView
import androidx.compose.animation.core.Animatable
import androidx.compose.animation.core.keyframes
import androidx.compose.foundation.background
import androidx.compose.foundation.border
import androidx.compose.foundation.clickable
import androidx.compose.foundation.Image
import androidx.compose.foundation.combinedClickable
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
import androidx.compose.foundation.layout.offset
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.foundation.text.BasicTextField
import androidx.compose.foundation.text.KeyboardOptions
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.CompositionLocalProvider
import androidx.compose.runtime.DisposableEffect
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.rememberUpdatedState
import androidx.compose.runtime.setValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.alpha
import androidx.compose.ui.focus.FocusRequester
import androidx.compose.ui.focus.focusRequester
import androidx.compose.ui.geometry.Rect
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.layout.ContentScale
import androidx.compose.ui.layout.boundsInWindow
import androidx.compose.ui.layout.onGloballyPositioned
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.platform.LocalFocusManager
import androidx.compose.ui.platform.LocalSoftwareKeyboardController
import androidx.compose.ui.platform.LocalTextToolbar
import androidx.compose.ui.platform.LocalView
import androidx.compose.ui.res.colorResource
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.TextRange
import androidx.compose.ui.text.TextStyle
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.input.KeyboardType
import androidx.compose.ui.text.input.TextFieldValue
import androidx.compose.ui.unit.IntOffset
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import androidx.core.content.ContextCompat
import androidx.lifecycle.ViewModelStoreOwner
import androidx.lifecycle.ViewModelProvider
import com.zalnera.base.ext.getColor
import com.zalnera.compose.ext.click
import com.zalnera.compose.ext.rememberFontFamily
import com.zalnera.compose.widget.IconFontTextView
import com.zalnera.itnet.ITNetConfManager
import com.zalnera.login.R
import com.zalnera.login.models.LoginVerifyCodeUiState
import com.zalnera.login.models.LoginVerifyCodeViewModel
import com.dorvinia.cylavik.sdk.platformtools.ApplicationUtils
import kotlinx.coroutines.delay
import zalnera.kotlin.util.PrivacyMethodProcessor
import kotlin.math.roundToInt

/**
 * Lays the screen out over a white background, with the start image stretched to full width from
 * the top. The state goes to every child, while onClose is used only by the header's close icon.
 */
@Composable
fun LoginGetCodeScreen(
    state: LoginVerifyCodeUiState,
    onClose: () -> Unit,
) {
    MaterialTheme {
        Box(
            modifier = Modifier
                .fillMaxSize()
                .background(color = colorResource(R.color.white)),
            contentAlignment = Alignment.TopStart
        ) {
            Image(
                painter = painterResource(R.drawable.bg_login_start),
                modifier = Modifier.fillMaxSize(),
                contentDescription = null,
                alignment = Alignment.TopCenter,
                contentScale = ContentScale.FillWidth

            )
            Column(
                modifier = Modifier
                    .fillMaxSize()
                    .padding(vertical = 48.dp),
                verticalArrangement = Arrangement.Top,
                horizontalAlignment = Alignment.Start
            ) {
                HeadBox(onClose, state)
                Spacer(Modifier.height(12.dp))
                // Six cells are requested here, so a complete code has six characters on this
                // screen.
                VerificationCodeInput(6, state = state)
                Spacer(modifier = Modifier.height(16.dp))
                Row(
                    modifier = Modifier
                        .padding(start = 32.dp, end = 32.dp)
                    ,
                    horizontalArrangement = Arrangement.Start,
                    verticalAlignment = Alignment.CenterVertically
                ) {
                    SendCodeBox(state)
                    // The weighted spacer pushes the error text to the row's end, so the resend
                    // label stays at the start; an empty errorMsg leaves the right side blank.
                    Spacer(modifier = Modifier.weight(1f))
                    Text(
                        text = state.errorMsg,
                        color = colorResource(R.color.color_ff6652),
                        fontSize = 12.sp
                    )
                }
            }
        }
    }
}

/**
 * The click is enabled only while smsCodeFlag is 3. With flag 2 the label also shows
 * smsCountdownSeconds, so 42 seconds left appends "(42s)", drawn in the grey color. Any other flag
 * shows the plain label, greyed out and unclickable.
 */
@Composable
fun SendCodeBox(state: LoginVerifyCodeUiState) {
    val context = LocalContext.current
    // ViewModelProvider returns the instance already stored for this owner, so this is the same
    // view model the other composables here obtain. When the context is not a ViewModelStoreOwner
    // it is null and the click does nothing.
    val viewModel = (context as? ViewModelStoreOwner)?.let { owner ->
        ViewModelProvider(owner)[LoginVerifyCodeViewModel::class.java]
    }
    val canClick = state.smsCodeFlag == 3
    Text(
        text = if (state.smsCodeFlag == 2) "重新获取(${state.smsCountdownSeconds}s)" else "重新获取",
        modifier = Modifier.clickable(
            indication = null,
            interactionSource = remember { MutableInteractionSource() },
            enabled = canClick
        ) {
            viewModel?.resendIdentityCode()
        },
        color = if (canClick) colorResource(R.color.color_3dbeff) else colorResource(R.color.black_30),
        fontSize = 12.sp
    )
}

/**
 * Shows the close icon, a greeting image, the title and the masked phone line, indented 32 dp from
 * the start edge.
 */
@Composable
private fun HeadBox(onClose: () -> Unit, state: LoginVerifyCodeUiState) {
    val focusManager = LocalFocusManager.current
    val keyboard = LocalSoftwareKeyboardController.current
    val context = LocalContext.current
    val viewModel = (context as? ViewModelStoreOwner)?.let { owner ->
        ViewModelProvider(owner)[LoginVerifyCodeViewModel::class.java]
    }
    Column(
        modifier = Modifier,
        verticalArrangement = Arrangement.Top,
        horizontalAlignment = Alignment.Start
    ) {
        IconFontTextView(
            modifier = Modifier
                .click {
                    // Focus is force-cleared and the keyboard hidden before onClose, so the hidden
                    // code field does not keep focus while the screen closes.
                    focusManager.clearFocus(force = true)
                    keyboard?.hide()
                    onClose()
                }
                .padding(horizontal = 16.dp),
            iconChar = stringResource(R.string.icon_quit),
            color = Color(R.color.black_90.getColor()),
            fontSize = 22.sp
        )
        // A fraction of 0.12 takes 12 percent of the height the column may use, so this gap scales
        // with the screen rather than being a fixed dp value.
        Spacer(Modifier.fillMaxHeight(0.12f))
        Row(
            horizontalArrangement = Arrangement.Start,
            verticalAlignment = Alignment.CenterVertically
        ) {
            Image(
                painter = painterResource(R.drawable.login_ic_login_hai),
                contentDescription = "hello",
                modifier = Modifier.padding(start = 32.dp, end = 10.dp)
            )
            // The red text that calls getAuthCode appears only when isProductEnv() is false and
            // ApplicationUtils.enabled is true; otherwise the row holds just the image.
            if (!ITNetConfManager.isProductEnv()){
                if (ApplicationUtils.enabled){
                    Text(
                        text = "点我",
                        modifier = Modifier.click {
                            viewModel?.getAuthCode()
                        },
                        color = colorResource((R.color.color_red)),
                        fontSize = 24.sp,
                        fontWeight = FontWeight.Bold
                    )
                }
            }
        }
        Spacer(Modifier.height(8.dp))
        Text(
            text = "欢迎来到PP",
            modifier = Modifier.padding(start = 32.dp),
            color = Color(R.color.black.getColor()),
            fontSize = 28.sp,
            fontWeight = FontWeight.Bold
        )
        Spacer(Modifier.height(5.dp))
        Text(
            text = "已向${state.maskedPhone}发送验证码",
            modifier = Modifier.padding(top = 4.dp, start = 32.dp),
            color = Color(R.color.black_40.getColor()),
            fontSize = 13.sp
        )
    }
}

@Composable
fun VerificationCodeInput(codeLength: Int = 6, state: LoginVerifyCodeUiState) {
    val context = LocalContext.current
    val view = LocalView.current
    val keyboard = LocalSoftwareKeyboardController.current

    val owner = context as? ViewModelStoreOwner
    val viewModel = owner?.let { viewModelStoreOwner ->
        ViewModelProvider(viewModelStoreOwner)[LoginVerifyCodeViewModel::class.java]
    }

    // The value lives in a separately held MutableState so that the same holder can be handed to
    // the value change handler below.
    val codeValueState = remember { mutableStateOf(textFieldValueWithCursorAtEnd("")) }
    var codeValue by codeValueState
    val codeText = codeValue.text
    var pastePopupWindow by remember { mutableStateOf<PopupWindow?>(null) }
    var cursorBounds by remember { mutableStateOf<Rect?>(null) }
    var cursorVisible by remember { mutableStateOf(true) }
    val focusRequester = remember { FocusRequester() }
    val shouldShowError = state.isErrorStatus

    // The popup's paste callback and the dispose effect are lambdas built once, so they read these
    // updated-state copies to see the latest code, error flag and popup instead of the values from
    // when they were created.
    val latestCodeText by rememberUpdatedState(codeText)
    val latestShouldShowError by rememberUpdatedState(shouldShowError)
    val latestPastePopupWindow by rememberUpdatedState(pastePopupWindow)

    // This effect restarts whenever a recomposition reads a different debugCode. A non-empty code
    // fills the cells with the caret at the end and is sent straight to loginPhone.
    LaunchedEffect(viewModel?.debugCode) {
        val debugCode = viewModel?.debugCode
        if (!debugCode.isNullOrEmpty()) {
            codeValue = textFieldValueWithCursorAtEnd(debugCode)

            viewModel?.loginPhone(debugCode)
        }
    }

    // Keyed on Unit, so it runs once and, when the input leaves composition, dismisses whichever
    // popup is current at that moment.
    DisposableEffect(Unit) {
        onDispose {
            latestPastePopupWindow?.dismiss()
        }
    }

    // Holds the horizontal shake offset in pixels, which rests at 0 and is read by the offset
    // modifier below.
    val shakeOffset = remember { Animatable(0f) }
    // Runs whenever shouldShowError changes but animates only when it is true, closing any paste
    // popup first. The keyframes swing left and right every 45 ms with shrinking amplitude of 14,
    // 10, 6 and 3, and end at 0 at 360 ms.
    LaunchedEffect(shouldShowError) {
        if (shouldShowError) {
            pastePopupWindow?.dismiss()
            shakeOffset.animateTo(
                targetValue = 0f,
                animationSpec = keyframes {
                    durationMillis = 360
                    -14f at 45
                    14f at 90
                    -10f at 135
                    10f at 180
                    -6f at 225
                    6f at 270
                    -3f at 315
                    0f at 360
                }
            )
        }
    }
    // Restarts on every text change, which closes any open paste popup and restarts the blink.
    // While the text is shorter than codeLength the cursor flips every 500 ms. When all cells are
    // filled the loop is skipped, and since no cell is then current, no cursor is drawn.
    LaunchedEffect(codeText) {
        pastePopupWindow?.dismiss()
        while (codeText.length < codeLength) {
            cursorVisible = !cursorVisible
            delay(500)
        }
    }
    // Focuses the hidden field once, 500 ms after first composition.
    LaunchedEffect(Unit) {
        delay(500)
        focusRequester.requestFocus()
    }
    Box(
        modifier = Modifier
            .fillMaxWidth()
            .offset {
                // The offset is read in the layout phase, so the shake moves the box without
                // recomposition; values are rounded to whole pixels.
                IntOffset(shakeOffset.value.roundToInt(), 0)
            }
            .padding(horizontal = 32.dp),
        contentAlignment = Alignment.Center
    ) {
        // The hidden text field receives the keyboard input; the cells below only display it.
        CompositionLocalProvider(LocalTextToolbar provides EmptyTextToolbar) {
            // The field fills the Box through matchParentSize but draws fully transparent. The Row
            // drawn after it sits on top and takes taps, answering a tap with a focus request and
            // a keyboard show.
            BasicTextField(
                value = codeValue,
                onValueChange = VerificationCodeValueChangeHandler(
                    shouldShowError, codeText, viewModel, codeLength, codeValueState
                ),
                modifier = Modifier
                    .matchParentSize()
                    .focusRequester(focusRequester)
                    .alpha(0f),
                keyboardOptions = KeyboardOptions(keyboardType = KeyboardType.Number)
            )
        }

        // A long press offers paste only when there is no error, some cells are still empty, the
        // clipboard has text and a current-cell position was recorded. Any earlier popup is
        // dismissed first, so only one is tracked.
        Row(
            modifier = Modifier
                .fillMaxWidth()
                .combinedClickable(
                    interactionSource = remember { MutableInteractionSource() },
                    indication = null,
                    onLongClick = {
                        if (!shouldShowError && codeText.length < codeLength) {
                            val clipboardText = context.primaryClipboardText()
                            val anchorBounds = cursorBounds
                            if (!clipboardText.isNullOrEmpty() && anchorBounds != null) {
                                pastePopupWindow?.dismiss()
                                val popupWindow = showPastePopupWindow(
                                    context = context,
                                    parentView = view,
                                    anchorBounds = anchorBounds
                                ) {
                                    // The clipboard and code are read again when the paste label
                                    // is tapped, since either may have changed since the long
                                    // press. A null result leaves the code untouched, and a code
                                    // that reaches codeLength is submitted at once.
                                    val nextCode = appendNumericClipboardText(
                                        currentCode = latestCodeText,
                                        clipboardText = context.primaryClipboardText(),
                                        codeLength = codeLength,
                                        isError = latestShouldShowError
                                    )
                                    if (nextCode != null) {
                                        codeValue = textFieldValueWithCursorAtEnd(nextCode)
                                        if (nextCode.length == codeLength) {
                                            viewModel?.loginPhone(nextCode)
                                        }
                                    }
                                }
                                // The reference is cleared only if it still points at this popup,
                                // so dismissing an older popup after a newer one appeared does not
                                // drop the newer one.
                                popupWindow.setOnDismissListener {
                                    if (pastePopupWindow === popupWindow) {
                                        pastePopupWindow = null
                                    }
                                }
                                pastePopupWindow = popupWindow
                            }
                        }
                    },
                    onClick = {
                        focusRequester.requestFocus()
                        keyboard?.show()
                    }
                ),
            horizontalArrangement = Arrangement.spacedBy(8.dp),
            verticalAlignment = Alignment.CenterVertically,
        ) {
            // Each cell shows the character at its index. The cell whose index equals the text
            // length is current, so with "12" in six cells, cell 2 is current and cells 3 to 5 are
            // blank.
            repeat(codeLength) { index ->
                val char = codeText.getOrNull(index)?.toString() ?: ""
                val isCurrent = index == codeText.length

                Box(
                    modifier = Modifier
                        .weight(1f)
                        .height(54.dp)
                        .then(
                            if (isCurrent) {
                                // Only the current cell reports its window bounds, which anchor
                                // the paste popup. When no cell is current, the last recorded
                                // bounds stay.
                                Modifier.onGloballyPositioned { coordinates ->
                                    cursorBounds = coordinates.boundsInWindow()
                                }
                            } else {
                                Modifier
                            }
                        )
                        .background(
                            color = colorResource(R.color.black_10),
                            shape = RoundedCornerShape(12.dp)
                        )
                        .border(
                            width = if (shouldShowError) 1.dp else 0.dp,
                            color = if (shouldShowError) colorResource(R.color.color_ff6652) else Color.Transparent,
                            shape = RoundedCornerShape(12.dp)
                        ),
                    contentAlignment = Alignment.Center
                ) {
                    // A filled cell shows its digit and an empty current cell shows the blinking
                    // bar; other empty cells show only their background.
                    if (char.isNotEmpty()) {
                        Text(
                            text = char,
                            style = TextStyle(
                                fontSize = 32.sp,
                                color = colorResource(R.color.black_90),
                                fontFamily = rememberFontFamily(4)
                            )
                        )
                    } else if (isCurrent && cursorVisible) {
                        Box(
                            modifier = Modifier
                                .size(width = 2.dp, height = 24.dp)
                                .background(colorResource(R.color.color_3dbeff))
                        )
                    }
                }
            }
        }
    }
}

/**
 * Returns the current code with clipboard digits appended up to codeLength, or null. For example,
 * "12" with clipboard "345678" and length 6 leaves 4 free places and gives "123456". An error
 * state, a non-positive length, a full code, or an empty or partly non-digit clipboard such as
 * "34a" all give null. Char.isDigit accepts any Unicode decimal digit, not only 0 to 9.
 */
fun appendNumericClipboardText(
    currentCode: String,
    clipboardText: CharSequence?,
    codeLength: Int,
    isError: Boolean,
): String? {
    if (isError || codeLength <= 0 || currentCode.length >= codeLength) {
        return null
    }
    val numericText = clipboardText?.toString().orEmpty()
    if (numericText.isEmpty() || numericText.any { !it.isDigit() }) {
        return null
    }
    val remainingLength = codeLength - currentCode.length
    return currentCode + numericText.take(remainingLength)
}

/**
 * Centers the popup over the anchor and places it verticalGap above the anchor's top, clamped to
 * the window. For example, center x 100 and width 120 give x 40, while center x 30 gives -30,
 * clamped to 0. Top 500, height 80 and gap 16 give y 404. A popup wider than the window gets a
 * maxX of 0, so x is 0, and coerceIn never sees a minimum above its maximum.
 */
fun calculatePastePopupPosition(
    anchorBounds: Rect,
    popupWidth: Int,
    popupHeight: Int,
    windowWidth: Int,
    verticalGap: Int,
): IntOffset {
    val maxX = (windowWidth - popupWidth).coerceAtLeast(0)
    val xOffsetPx = (anchorBounds.center.x.roundToInt() - popupWidth / 2)
        .coerceIn(0, maxX)
    val yOffsetPx = (anchorBounds.top.roundToInt() - popupHeight - verticalGap)
        .coerceAtLeast(0)
    return IntOffset(xOffsetPx, yOffsetPx)
}

/**
 * Returns the first clip item as text, with coerceToText turning non-text items into a text form.
 * The result is null when there is no clipboard service, no primary clip, or a clip with no items.
 */
internal fun Context.primaryClipboardText(): CharSequence? {
    val clipboardManager = getSystemService(Context.CLIPBOARD_SERVICE) as? ClipboardManager
        ?: return null
    val clipData = PrivacyMethodProcessor.getPrimaryClip(clipboardManager) ?: return null
    if (clipData.itemCount == 0) return null
    return clipData.getItemAt(0).coerceToText(this)
}

private fun showPastePopupWindow(
    context: Context,
    parentView: View,
    anchorBounds: Rect,
    onPaste: () -> Unit,
): PopupWindow {
    // Converts dp to whole pixels with ties rounded up, so 54 at density 2.75 is 148.5 and becomes
    // 149.
    val density = context.resources.displayMetrics.density
    fun Int.toPx() = (this * density).roundToInt()
    val contentView = TextView(context).apply {
        text = "粘贴"
        textSize = 12f
        gravity = Gravity.CENTER
        minWidth = 54.toPx()
        minHeight = 32.toPx()
        setTextColor(ContextCompat.getColor(context, R.color.black_90))
        background = ContextCompat.getDrawable(context, R.drawable.bg_login_code_copy)
    }

    // The last constructor argument makes the window non-focusable, so the hidden field keeps
    // focus and the keyboard stays up. With a transparent background set and outside touches
    // allowed, a tap outside dismisses it.
    val popupWindow = PopupWindow(contentView, WRAP_CONTENT, WRAP_CONTENT, false).apply {
        setBackgroundDrawable(ColorDrawable(0))
        isOutsideTouchable = true
        inputMethodMode = PopupWindow.INPUT_METHOD_NOT_NEEDED
        elevation = 8.toPx().toFloat()
    }
    // Paste runs before dismiss, so the caller's dismiss listener fires after the code has been
    // updated.
    contentView.setOnClickListener {
        onPaste()
        popupWindow.dismiss()
    }

    // The view is measured by hand with unspecified specs because it has not been laid out yet,
    // and its measured size is needed to center the popup.
    contentView.measure(
        View.MeasureSpec.makeMeasureSpec(0, View.MeasureSpec.UNSPECIFIED),
        View.MeasureSpec.makeMeasureSpec(0, View.MeasureSpec.UNSPECIFIED)
    )
    val offset = calculatePastePopupPosition(
        anchorBounds = anchorBounds,
        popupWidth = contentView.measuredWidth,
        popupHeight = contentView.measuredHeight,
        windowWidth = parentView.rootView.width,
        verticalGap = 8.toPx()
    )
    // NO_GRAVITY makes x and y offsets from the window's top-left corner, the same space as the
    // boundsInWindow anchor.
    popupWindow.showAtLocation(parentView, Gravity.NO_GRAVITY, offset.x, offset.y)
    return popupWindow
}

/**
 * Places a collapsed selection after the last character, so "123" gets TextRange(3) and the caret
 * follows the text when the code is set in code.
 */
fun textFieldValueWithCursorAtEnd(text: String): TextFieldValue {
    return TextFieldValue(
        text = text,
        selection = TextRange(text.length),
    )
}
