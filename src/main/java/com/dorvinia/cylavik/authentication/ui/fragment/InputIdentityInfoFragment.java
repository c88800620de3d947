/*
 * Collects a person's name and identity-document number, lets the user pick the document type from
 * a popup, and hands the three values to an OnInputIdentityInfoFragment listener when the next
 * button is pressed. onCreateView builds and wires the views and starts the button dimmed and
 * unclickable. It then may prefill and auto-submit from an IAuthIdentityInfoProvider, then styles
 * the consent text and button from an LZAuthenticationUIConfig. The selected type lives in idType,
 * which the popup, the prefill and the submit check all share. setUiConfig and
 * setIdentityInfoProvider only take effect if called before the view is created, since
 * onCreateView is the only place that reads them; the listener is read at tap time.
 */
package com.dorvinia.cylavik.authentication.ui.fragment;

import android.graphics.Color;
import android.graphics.Typeface;
import android.graphics.drawable.ColorDrawable;
import android.graphics.drawable.Drawable;
import android.graphics.drawable.GradientDrawable;
import android.graphics.drawable.StateListDrawable;
import android.os.Bundle;
import android.text.Editable;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.TextPaint;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.text.method.LinkMovementMethod;
import android.text.style.ClickableSpan;
import android.text.style.ForegroundColorSpan;
import android.text.style.StyleSpan;
import android.text.style.UnderlineSpan;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.PopupWindow;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.zentezo.component.tekiapm.tracer.page.fragment.TekiFragment;
import com.dorvinia.cylavik.authentication.LZAuthentication;
import com.dorvinia.cylavik.authentication.R;
import com.dorvinia.cylavik.authentication.beans.LZAuthenticationUIConfig;
import com.dorvinia.cylavik.authentication.ui.activity.AuthWebActivity;
import com.dorvinia.cylavik.authentication.ui.widgets.IconFontTextView;
import com.dorvinia.cylavik.authentication.ui.widgets.InterpretEditLineItem;
import com.dorvinia.cylavik.authentication.utils.OnLizhiClickListener;
import com.dorvinia.cylavik.authentication.utils.PopupWindowUtil;
import com.dorvinia.cylavik.authentication.utils.ShowUtils;
import com.dorvinia.cylavik.authentication.utils.ViewUtils;
import com.dorvinia.cylavik.lzlogan.Logz;

import java.util.Map;

/**
 * @Description 输入身份证信息Fragment
 */
public class InputIdentityInfoFragment extends TekiFragment {
    //1  身份证  2 护照 3 回乡证 4 台胞证 5 其他证件
    private int idType = 1;
    private View nextButton;
    private TextView identityTip;
    private InterpretEditLineItem nameEditItem;
    private InterpretEditLineItem idEditItem;


    /**
     * Receives the trimmed name, number and idType; while null, a valid press does nothing.
     */
    private OnInputIdentityInfoFragment listener;
    /**
     * Styling source for the next button and the tips text; if still null when the view is built,
     * renderVerifyTips replaces it with the library default.
     */
    private LZAuthenticationUIConfig uiConfig;
    /**
     * Optional prefill source; when set, fillIdentityInfo copies its values into the fields and
     * submits them at once.
     */
    private IAuthIdentityInfoProvider identityInfoProvider;
    private TextView identityTypeText;
    private IconFontTextView selectBtn;

    /**
     * Stays hidden unless the config supplies non-empty full content.
     */
    private TextView verifyTipsText;

    /**
     * Submit handler. The 18-character rule applies only to type 1; a wrong length shows a toast,
     * reveals the tip and recolours the ID divider, and nothing is sent. Any other type, or a
     * type-1 number of the right length, goes to the listener only when both trimmed fields are
     * non-empty. For example, type 2 with "AB123" and a name is sent straight away, while type 1
     * with 18 characters and an empty name is silently held back.
     */
    private void initNextButtonListener() {
        nextButton.setOnClickListener(new OnLizhiClickListener(500L) {

            @Override
            protected void onLizhiClick(View v) {
                // Trimming means surrounding spaces never reach the listener and an all-space
                // field counts as empty.
                String name = nameEditItem.getEditString().trim();
                String idNumber = idEditItem.getEditString().trim();
                if (idType == 1 && idNumber.length() != 18) {
                    ShowUtils.showToastText(getContext(), getString(R.string.authentication_upload_identity_please_input_real_id_card));
                    identityTip.setVisibility(View.VISIBLE);
                    idEditItem.setDividerColor(getResources().getColor(R.color.authentication_color_fe5353));
                } else {
                    if (null != listener && !TextUtils.isEmpty(name) && !TextUtils.isEmpty(idNumber)) {
                        Logz.tag("InputIdentityInfoFragment").i("handlerView setOnClickListener iDType:%d", idType);
                        listener.onInputIdentityNextClick(name, idNumber, idType);
                    }
                }
            }
        });
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        super.onCreateView(inflater, container, savedInstanceState);
        View view = inflater.inflate(R.layout.authentication_fragment_input_identity_info, container, false);
        initViews(view);
        initNextButtonListener();
        // The dimmed, unclickable start state matches the empty fields; EditTextWatcher updates it
        // on each edit.
        nextButton.setAlpha(0.3f);
        nextButton.setClickable(false);
        // fillIdentityInfo needs both edit items and the click listener, so it must follow
        // initViews and initNextButtonListener.
        fillIdentityInfo();
        // renderVerifyTips fills in a default uiConfig when none was set, so it has to run before
        // renderButton, which reads uiConfig without a null check.
        renderVerifyTips();
        renderButton();
        return view;
    }

    /**
     * Looks up the views, sets titles and hints, and attaches one watcher per field; the ID
     * field's watcher is flagged so that its edits also clear the length error.
     */
    private void initViews(View view) {
        identityTip = view.findViewById(R.id.identity_tip);
        RelativeLayout selectBtnContainer = view.findViewById(R.id.identity_select);
        identityTypeText = view.findViewById(R.id.identity_select_type);
        selectBtn = view.findViewById(R.id.identity_select_btn);
        nameEditItem = view.findViewById(R.id.edit_identity_name);
        verifyTipsText = view.findViewById(R.id.tvVerifyTips);
        nameEditItem.setTitle(R.string.authentication_upload_identity_real_name);
        nameEditItem.setDescriptionHint(R.string.authentication_upload_identity_please_input_real_name);
        nameEditItem.setTextWatcher(new EditTextWatcher(false));
        idEditItem = view.findViewById(R.id.edit_identity_id);
        idEditItem.setTitle(R.string.authentication_upload_identity_real_id_card_num);
        idEditItem.setDescriptionHint(R.string.authentication_upload_identity_identity_id);
        idEditItem.setTextWatcher(new EditTextWatcher(true));
        nextButton = view.findViewById(R.id.edit_next_step);
        // A tap anywhere in the container opens the type popup, which is positioned against
        // selectBtn.
        selectBtnContainer.setOnClickListener(v -> showIdentityTypePopup());
        renderHelpText(view);
    }


    /**
     * Builds the next button background as a state list: the enabled state uses a rounded
     * rectangle in the config colour, the disabled state a drawable resource. An empty colour
     * string, or one Color.parseColor rejects, falls back to the default colour resource. Any
     * other failure, such as a null uiConfig, is logged and the layout's own background stays.
     */
    private void renderButton() {
        try {
            int nextBtnBgColor;
            try {
                nextBtnBgColor = TextUtils.isEmpty(uiConfig.getNextBtnBgColor()) ? getResources().getColor(R.color.authentication_color_875AFF) :
                        Color.parseColor(uiConfig.getNextBtnBgColor());
            } catch (Exception e) {
                Logz.tag("InputIdentityInfoFragment").e("renderButton parseColor error");
                nextBtnBgColor = getResources().getColor(R.color.authentication_color_875AFF);
            }
            StateListDrawable bgDrawable = new StateListDrawable();
            GradientDrawable shapeDrawable = new GradientDrawable();
            shapeDrawable.setShape(GradientDrawable.RECTANGLE);
            shapeDrawable.setColor(nextBtnBgColor);
            shapeDrawable.setCornerRadius(getResources().getDimension(R.dimen.authentication_button_next));
            bgDrawable.addState(new int[]{android.R.attr.state_enabled}, shapeDrawable);
            Drawable disableDrawable = getResources().getDrawable(R.drawable.authentication_lizhi_brownish_grey_btn_corner2dp_selector);
            bgDrawable.addState(new int[]{-android.R.attr.state_enabled}, disableDrawable);
            nextButton.setBackground(bgDrawable);
        } catch (Exception e) {
            Logz.tag("InputIdentityInfoFragment").e("renderButton:" + e.getMessage());
        }
    }

    /**
     * Underlines the whole help string and, on tap, opens a fixed help page with that string as
     * its title; any error is logged and the text is left as inflated.
     */
    private void renderHelpText(View view) {
        try {
            TextView helpTextView = view.findViewById(R.id.tv_for_help);
            SpannableString spannableString = new SpannableString(getString(R.string.authentication_for_help));
            spannableString.setSpan(new UnderlineSpan(), 0, getString(R.string.authentication_for_help).length(), 0);
            helpTextView.setText(spannableString);
            helpTextView.setOnClickListener(v -> AuthWebActivity.start(getActivity(), getString(R.string.authentication_for_help),
                    "https://help-center.example/index.html"));
        } catch (Exception e) {
            Logz.tag("InputIdentityInfoFragment").e("renderTextview error " + e);
        }
    }

    /**
     * Builds the consent text from getFullContent(). Each non-empty key of the bold map is
     * coloured with its map value, made bold and underlined. Each key of the click map gets the
     * link colour, bold and a tap that opens its mapped URL. The link colour comes from
     * getClickColor(), with a fixed fallback when it is empty or unparseable. Empty content leaves
     * the view hidden, and any exception is logged.
     */
    private void renderVerifyTips() {
        try {
            if (uiConfig == null) {
                uiConfig = LZAuthentication.getInstance().getDefaultAuthenticationUIConfig(getContext());
            }
            String content = uiConfig.getFullContent();
            int linkTextColor;
            try {
                linkTextColor = TextUtils.isEmpty(uiConfig.getClickColor()) ? Color.parseColor("#FF59D3") :
                        Color.parseColor(uiConfig.getClickColor());
            } catch (Exception e) {
                Logz.tag("InputIdentityInfoFragment").e("renderVerifyTipsContent parseColor error");
                linkTextColor = Color.parseColor("#FF59D3");
            }
            if (!TextUtils.isEmpty(content)) {
                verifyTipsText.setVisibility(View.VISIBLE);
                SpannableString spannableString = new SpannableString(content);
                for (Map.Entry<String, String> entry : uiConfig.getBoldContentValues().entrySet()) {
                    String text = entry.getKey();
                    int textColor;
                    try {
                        textColor = Color.parseColor(entry.getValue());
                    } catch (Exception e) {
                        Logz.tag("InputIdentityInfoFragment").e("renderVerifyTipsContent parseColor error");
                        // An unparseable value for this key uses a fixed fallback colour; the
                        // other keys are unaffected.
                        textColor = Color.parseColor("#000000");
                    }
                    if (!TextUtils.isEmpty(text)) {
                        // indexOf marks only the first match. A fragment missing from the content
                        // gives -1 and is skipped.
                        int start = content.indexOf(text);
                        if (start < 0) continue;
                        int end = start + text.length();
                        spannableString.setSpan(new ForegroundColorSpan(textColor), start, end, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
                        spannableString.setSpan(new StyleSpan(Typeface.BOLD), start, end, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
                        spannableString.setSpan(new UnderlineSpan(), start, end, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
                    }
                }
                for (Map.Entry<String, String> entry : uiConfig.getClickContentValues().entrySet()) {
                    String text = entry.getKey();
                    final String url = entry.getValue();
                    if (!TextUtils.isEmpty(text)) {
                        // Same first-match rule as above, e.g. content "Read the Terms" with key
                        // "Terms" gives start 9 and end 14.
                        int start = content.indexOf(text);
                        if (start < 0) continue;
                        int end = start + text.length();
                        // Opens the URL with an empty title, and only when the mapped URL is
                        // non-empty; updateDrawState removes the default link underline so only
                        // colour and bold show.
                        spannableString.setSpan(new ClickableSpan() {
                            @Override
                            public void onClick(@NonNull View widget) {
                                if (!TextUtils.isEmpty(url)) {
                                    AuthWebActivity.start(getContext(), "", url);
                                }
                            }

                            @Override
                            public void updateDrawState(@NonNull TextPaint ds) {
                                ds.setUnderlineText(false);
                            }
                        }, start, end, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);

                        spannableString.setSpan(new ForegroundColorSpan(linkTextColor), start, end, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
                        spannableString.setSpan(new StyleSpan(Typeface.BOLD), start, end, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
                    }
                }
                // The transparent highlight hides the tap flash; LinkMovementMethod is what
                // delivers taps to the ClickableSpan.
                verifyTipsText.setHighlightColor(Color.TRANSPARENT);
                verifyTipsText.setText(spannableString);
                verifyTipsText.setMovementMethod(LinkMovementMethod.getInstance());
            }
        } catch (Exception e) {
            Logz.tag("InputIdentityInfoFragment").e("renderVerifyTipsContent:" + e.getMessage());
        }
    }

    /**
     * Builds a new focusable popup on each call, with five options sharing one listener. Its
     * position comes from PopupWindowUtil relative to selectBtn, then moves 16dp left and 8dp
     * down. A background drawable is set together with outside touch so a tap outside closes it.
     */
    private void showIdentityTypePopup() {
        View contentView = LayoutInflater.from(getContext()).inflate(R.layout.authentication_view_identity_card_select, null);
        TextView cardTypeView = contentView.findViewById(R.id.indentity_card);
        TextView passPortTypeView = contentView.findViewById(R.id.passport);
        TextView homeTypeView = contentView.findViewById(R.id.reentry_permit);
        TextView tw2MainlandTypeView = contentView.findViewById(R.id.taiwan_cell_syndrome);
        TextView otherTypeView = contentView.findViewById(R.id.other);
        PopupWindow popupWindow = new PopupWindow(contentView, ViewGroup.LayoutParams.WRAP_CONTENT,
                ViewGroup.LayoutParams.WRAP_CONTENT, true);
        popupWindow.setOutsideTouchable(true);
        popupWindow.setBackgroundDrawable(new ColorDrawable(0x00000000));
        int[] arrayLocation = PopupWindowUtil.calculatePopupPosition(selectBtn, contentView, getContext());
        int offsetX = ViewUtils.dpToPx(16);
        int offsetY = ViewUtils.dpToPx(8);
        arrayLocation[0] -= offsetX;
        arrayLocation[1] += offsetY;
        popupWindow.showAtLocation(selectBtn, Gravity.START | Gravity.TOP, arrayLocation[0], arrayLocation[1]);

        // Each option sets idType, the label and the ID hint, then dismisses. Text already in the
        // ID field is kept, so a number typed under one type is checked against the newly chosen
        // type's rule on the next press.
        View.OnClickListener listener = v -> {
            int id = v.getId();
            if (id == R.id.indentity_card) {
                idType = 1;
                identityTypeText.setText(getString(R.string.authentication_upload_identity_card));
                idEditItem.setDescriptionHint(getString(R.string.authentication_upload_identity_identity_id));
            } else if (id == R.id.passport) {
                idType = 2;
                identityTypeText.setText(getString(R.string.authentication_upload_identity_passport));
                idEditItem.setDescriptionHint(getString(R.string.authentication_upload_identity_identity_passport));
            } else if (id == R.id.reentry_permit) {
                idType = 3;
                identityTypeText.setText(getString(R.string.authentication_upload_identity_reentry_permit));
                idEditItem.setDescriptionHint(getString(R.string.authentication_upload_identity_identity_reentry_permit));
            } else if (id == R.id.taiwan_cell_syndrome) {
                idType = 4;
                identityTypeText.setText(getString(R.string.authentication_upload_identity_taiwan_cell_syndrome));
                idEditItem.setDescriptionHint(getString(R.string.authentication_upload_identity_identity_taiwan_cell_syndrome));
            } else if (id == R.id.other) {
                idType = 5;
                identityTypeText.setText(getString(R.string.authentication_upload_identity_other));
                idEditItem.setDescriptionHint(getString(R.string.authentication_upload_identity_identity_other));
            }
            Logz.tag("InputIdentityInfoFragment").i("showPopupWindow iDType:%d", idType);
            popupWindow.dismiss();
        };
        cardTypeView.setOnClickListener(listener);
        passPortTypeView.setOnClickListener(listener);
        homeTypeView.setOnClickListener(listener);
        tw2MainlandTypeView.setOnClickListener(listener);
        otherTypeView.setOnClickListener(listener);
    }

    /**
     * Prefill path, run from onCreateView. A type outside 1 to 5 is still stored in idType but
     * leaves the label and hint unchanged. The provider's name and number then go into the two
     * items, and performClick runs the same check as a tap. A type-1 number that isn't 18
     * characters therefore shows the error instead of submitting, and empty provider values stop
     * at the non-empty check.
     */
    public void fillIdentityInfo() {
        if (identityInfoProvider != null) {
            idType = identityInfoProvider.getIdType();
            switch (idType) {
                case 1:
                    identityTypeText.setText(getString(R.string.authentication_upload_identity_card));
                    idEditItem.setDescriptionHint(getString(R.string.authentication_upload_identity_identity_id));
                    break;
                case 2:
                    identityTypeText.setText(getString(R.string.authentication_upload_identity_passport));
                    idEditItem.setDescriptionHint(getString(R.string.authentication_upload_identity_identity_passport));
                    break;
                case 3:
                    identityTypeText.setText(getString(R.string.authentication_upload_identity_reentry_permit));
                    idEditItem.setDescriptionHint(getString(R.string.authentication_upload_identity_identity_reentry_permit));
                    break;
                case 4:
                    identityTypeText.setText(getString(R.string.authentication_upload_identity_taiwan_cell_syndrome));
                    idEditItem.setDescriptionHint(getString(R.string.authentication_upload_identity_identity_taiwan_cell_syndrome));
                    break;
                case 5:
                    identityTypeText.setText(getString(R.string.authentication_upload_identity_other));
                    idEditItem.setDescriptionHint(getString(R.string.authentication_upload_identity_identity_other));
                    break;
            }
            nameEditItem.setTitleText(identityInfoProvider.getName());
            idEditItem.setTitleText(identityInfoProvider.getIdNumber());
            nextButton.setAlpha(1f);
            nextButton.setClickable(true);
            nextButton.performClick();
        }
    }

    /**
     * One instance per field. beforeTextChanged on the ID field hides the tip and restores the
     * divider colour before each edit. afterTextChanged on either field re-checks both, so the
     * button is clickable only while both trimmed values are non-empty.
     */
    private class EditTextWatcher implements TextWatcher {
        boolean isIdField;

        public EditTextWatcher(boolean isIdField) {
            this.isIdField = isIdField;
        }

        @Override
        public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            // Guards callbacks that fire before both views are assigned.
            if (identityTip != null && idEditItem != null && isIdField) {
                identityTip.setVisibility(View.GONE);
                idEditItem.setDividerColor(getResources().getColor(R.color.authentication_color_ccc7c0));
            }
        }

        @Override
        public void onTextChanged(CharSequence s, int start, int before, int count) {

        }

        @Override
        public void afterTextChanged(Editable s) {
            if (TextUtils.isEmpty(nameEditItem.getEditString().trim()) || TextUtils.isEmpty(idEditItem.getEditString().trim())) {
                nextButton.setAlpha(0.3f);
                nextButton.setClickable(false);
            } else {
                nextButton.setAlpha(1f);
                nextButton.setClickable(true);
            }
        }
    }

    public void setUiConfig(LZAuthenticationUIConfig uiConfig) {
        this.uiConfig = uiConfig;
    }

    public void setIdentityInfoProvider(IAuthIdentityInfoProvider identityInfoProvider) {
        this.identityInfoProvider = identityInfoProvider;
    }

    public void setListener(OnInputIdentityInfoFragment listener) {
        this.listener = listener;
    }

    /**
     * Called with the trimmed name, the trimmed number and the idType code listed on the field.
     */
    public interface OnInputIdentityInfoFragment {
        void onInputIdentityNextClick(String name, String number, int idType);
    }

    /**
     * Prefill source; getIdType should return one of the listed codes 1 to 5 for the label and
     * hint to match.
     */
    public interface IAuthIdentityInfoProvider {
        String getName();

        String getIdNumber();

        int getIdType();
    }
}
