/*
 * Collects a person's name and identity-document number and hands them to a registered listener.
 * The user picks one of four document types from a popup anchored to the selector row, which
 * stores a numeric type and swaps the number field's hint. Two text watchers keep the next-step
 * button dimmed and unclickable until both trimmed fields are non-empty. On a next-step click,
 * type 1 numbers must be exactly 18 characters, or an error tip and coloured divider appear;
 * otherwise both values and the type go to the listener, if one has been set. Lifecycle overrides
 * surround the superclass calls with instrumentation hooks.
 */
package com.dorvinia.cylavik.authenticationsdk.fragments;

import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.PopupWindow;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.networkbench.agent.impl.instrumentation.NBSActionInstrumentation;
import com.networkbench.agent.impl.instrumentation.NBSFragmentSession;
import com.networkbench.agent.impl.instrumentation.NBSInstrumented;
import com.networkbench.agent.impl.instrumentation.NBSTraceEngine;
import com.dorvinia.cylavik.authenticationsdk.R;
import com.dorvinia.cylavik.authenticationsdk.WebActivity;
import com.dorvinia.cylavik.authentication.utils.PopupWindowUtil;
import com.dorvinia.cylavik.common.base.utils.ToastUtils;
import com.dorvinia.cylavik.authentication.ui.widgets.IconFontTextView;
import com.dorvinia.cylavik.authentication.ui.widgets.InterpretEditLineItem;
import com.dorvinia.cylavik.sdk.platformtools.StringUtils;
import com.dorvinia.cylavik.authentication.utils.ViewUtils;

@NBSInstrumented
public class InputIdentityTextFragment extends Fragment {

    /**
     * Error tip shown when a type-1 number fails the length check; the number field's watcher
     * hides it again as soon as editing begins.
     */
    private TextView identityTip;

    private RelativeLayout identitySelectLayout;
    private TextView identitySelectType;
    private IconFontTextView identitySelectButton;

    private InterpretEditLineItem idNameItem;
    private InterpretEditLineItem idNumberItem;

    /**
     * Starts at half alpha and unclickable; the watchers switch it between 0.5 and 1 alpha
     * together with clickability.
     */
    private View nextStepButton;
    private TextView helpText;
    /**
     * Receives the entered values on a next-step click that passes validation; while null, such
     * clicks do nothing.
     */
    private OnInputIdentityTextFragment inputListener;

    /**
     * Type sent to the listener: 1, 2, 3 and 4 match the indentity_card, passport, reentry_permit
     * and taiwan_cell_syndrome popup entries. It starts at 1, so the 18-character check applies
     * until another type is picked.
     */
    private int identityType = 1;//1 身份证 2 护照 3 回乡证 4 台胞证

    @Override
    @Nullable
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        NBSFragmentSession.fragmentOnCreateViewBegin(getClass().getName(),
                "com.dorvinia.cylavik.authenticationsdk.fragments.InputIdentityTextFragment", container);
        super.onCreateView(inflater, container, savedInstanceState);
        // Inflated with attachToRoot false because the fragment manager attaches the returned view
        // itself.
        View layout = inflater.inflate(R.layout.component_authentication_fragment_input_identity_text, container, false);
        // initViews must run first, since setupNextStep and the two lines below dereference
        // nextStepButton, which it assigns.
        initViews(layout);
        setupNextStep();
        // Starts disabled because both fields begin empty and the watchers only re-evaluate after
        // a text change.
        nextStepButton.setAlpha(0.5f);
        nextStepButton.setClickable(false);
        NBSFragmentSession.fragmentOnCreateViewEnd(getClass().getName(),
                "com.dorvinia.cylavik.authenticationsdk.fragments.InputIdentityTextFragment");
        return layout;
    }

    private void initViews(View layout){
        identityTip = layout.findViewById(R.id.identity_tip);

        identitySelectLayout = layout.findViewById(R.id.identity_select);
        identitySelectType = layout.findViewById(R.id.identity_select_type);
        identitySelectButton = layout.findViewById(R.id.identity_select_btn);

        idNameItem = layout.findViewById(R.id.edit_identity_name);
        idNameItem.setTitle(R.string.component_authentication_upload_identity_real_name);
        idNameItem.setDescriptionHint(R.string.component_authentication_upload_identity_please_input_real_name);
        // false marks the name field, so typing here does not clear the number field's error
        // state, though it still re-evaluates the button.
        idNameItem.setTextWatcher(new InputTextWatcher(false));

        idNumberItem = layout.findViewById(R.id.edit_identity_id);
        idNumberItem.setTitle(R.string.component_authentication_upload_identity_real_id_card_num);
        idNumberItem.setDescriptionHint(R.string.component_authentication_upload_identity_identity_id);
        // true marks the number field, whose watcher clears the error tip and restores the normal
        // divider colour when editing begins.
        idNumberItem.setTextWatcher(new InputTextWatcher(true));

        nextStepButton = layout.findViewById(R.id.edit_next_step);

        // A tap anywhere on the selector row opens the document-type popup.
        identitySelectLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                NBSActionInstrumentation.onClickEventEnter(v, this);
                showIdentityTypePopup();
                NBSActionInstrumentation.onClickEventExit();
            }
        });

        helpText = layout.findViewById(R.id.tv_for_help);
        // Opens the help page in WebActivity with a localized title.
        helpText.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                NBSActionInstrumentation.onClickEventEnter(v, this);
                WebActivity.start(getActivity(), getString(R.string.component_authentication_for_help),
                        "https://static.example/static/static/groot/5048530532659532415/index.html");
                NBSActionInstrumentation.onClickEventExit();
            }
        });
    }

    /**
     * The handler reads both fields at click time, so it uses the current text rather than
     * anything the watchers saw.
     */
    private void setupNextStep(){
        nextStepButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                NBSActionInstrumentation.onClickEventEnter(v, this);
                // Trimming makes input of only spaces count as empty, matching the watchers'
                // enable rule.
                String edit_identity_name = idNameItem.getEditString().trim();
                String edit_identity_id = idNumberItem.getEditString().trim();

                // Only type 1 has a format check, and it compares length alone: 18 characters
                // pass, while 17 or 19 show a toast, reveal the tip and colour the divider. Other
                // types go straight to the listener check.
                if (identityType == 1 && edit_identity_id.length() != 18) {
                    ToastUtils.showToast(getContext(), getString(R.string.component_authentication_upload_identity_please_input_real_id_card));
                    identityTip.setVisibility(View.VISIBLE);
                    idNumberItem.setDividerColor(getResources().getColor(R.color.component_authentication_color_fe5353));
                    // The exit hook is also called on this early-return path, so each enter hook
                    // has a matching exit.
                    NBSActionInstrumentation.onClickEventExit();
                    return;
                }

                if (inputListener != null){
                    // Both trimmed values must be non-empty; otherwise the click ends with no
                    // message and the listener is not called.
                    if (!StringUtils.isNullOrEmpty(edit_identity_name) && !StringUtils.isNullOrEmpty(edit_identity_id)){
                        inputListener.onInputIdentityNextClick(edit_identity_name, edit_identity_id, identityType);
                    }
                }
                NBSActionInstrumentation.onClickEventExit();
            }
        });
    }

    /**
     * The field is read when the click happens, so setting the listener any time before the user
     * taps next step is enough.
     */
    public void setInputListener(OnInputIdentityTextFragment inputListener) {
        this.inputListener = inputListener;
    }

    /**
     * Implemented by the host to receive the entered name, number and chosen type.
     */
    public interface OnInputIdentityTextFragment{
        void onInputIdentityNextClick(String name, String idCode, int identityType);
    }

    /**
     * Builds a new popup on every call, places it near the selector icon and wires all four
     * entries to one shared listener.
     */
    private void showIdentityTypePopup(){
        LayoutInflater inflater = LayoutInflater.from(getContext());
        View popupView = inflater.inflate(R.layout.component_authentication_view_identity_card_select, null);
        TextView indentityCard = popupView.findViewById(R.id.indentity_card);
        TextView passport = popupView.findViewById(R.id.passport);
        TextView reentryPermit = popupView.findViewById(R.id.reentry_permit);
        TextView taiwanCellSyndrome = popupView.findViewById(R.id.taiwan_cell_syndrome);

        // Passing focusable true, with outside touch enabled and a non-null background, lets a tap
        // outside or the back key dismiss the popup.
        final PopupWindow popupWindow = new PopupWindow(popupView, WindowManager.LayoutParams.WRAP_CONTENT, WindowManager.LayoutParams.WRAP_CONTENT, true);
        popupWindow.setOutsideTouchable(true);
        popupWindow.setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));

        // The computed position is moved left by xOffset and down by yOffset; if these come to 32
        // and 16 pixels, {400, 300} becomes {368, 316}.
        int[] pos = PopupWindowUtil.calculatePopupPosition(identitySelectButton, popupView, getContext());
        int xOffset = ViewUtils.dpToPx(16.0f);
        int yOffset = ViewUtils.dpToPx(8.0f);
        pos[0] = pos[0] - xOffset;
        pos[1] = pos[1] + yOffset;

        // With START and TOP gravity the coordinates place the popup's top-left corner.
        popupWindow.showAtLocation(identitySelectButton, Gravity.START | Gravity.TOP, pos[0], pos[1]);

        View.OnClickListener onClickListener = new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                NBSActionInstrumentation.onClickEventEnter(v, this);
                // Each branch sets the stored type, the label on the selector and the number hint
                // together, so the three stay consistent. Text already typed in the number field
                // is kept.
                int id = v.getId();
                if (id == R.id.indentity_card) {
                    identityType = 1;
                    identitySelectType.setText(getString(R.string.component_authentication_upload_identity_card));
                    idNumberItem.setDescriptionHint(getString(R.string.component_authentication_upload_identity_identity_id));
                } else if (id == R.id.passport) {
                    identityType = 2;
                    identitySelectType.setText(getString(R.string.component_authentication_upload_identity_passport));
                    idNumberItem.setDescriptionHint(getString(R.string.component_authentication_upload_identity_identity_passport));
                } else if (id == R.id.reentry_permit) {
                    identityType = 3;
                    identitySelectType.setText(getString(R.string.component_authentication_upload_identity_reentry_permit));
                    idNumberItem.setDescriptionHint(getString(R.string.component_authentication_upload_identity_identity_reentry_permit));
                } else if (id == R.id.taiwan_cell_syndrome) {
                    identityType = 4;
                    identitySelectType.setText(getString(R.string.component_authentication_upload_identity_taiwan_cell_syndrome));
                    idNumberItem.setDescriptionHint(getString(R.string.component_authentication_upload_identity_identity_taiwan_cell_syndrome));
                }
                // The popup is dismissed after any choice, so the next tap on the selector builds
                // a fresh one.
                popupWindow.dismiss();
                NBSActionInstrumentation.onClickEventExit();
            }
        };

        indentityCard.setOnClickListener(onClickListener);
        passport.setOnClickListener(onClickListener);
        reentryPermit.setOnClickListener(onClickListener);
        taiwanCellSyndrome.setOnClickListener(onClickListener);
    }

    @Override
    public void onCreate(Bundle bundle) {
        // Tracing starts before super.onCreate so the superclass work falls inside the measured
        // span.
        NBSTraceEngine.startTracingInFragment(getClass().getName());
        super.onCreate(bundle);
        NBSFragmentSession.fragmentOnCreateEnd(getClass().getName());
    }

    @Override
    public void onPause() {
        // Reports whether the fragment was visible when it paused, then delegates to the
        // superclass.
        NBSFragmentSession.getInstance().fragmentSessionPause(getClass().getName(), isVisible());
        super.onPause();
    }

    @Override
    public void onResume() {
        // The begin and end hooks surround super.onResume so its duration is measured.
        NBSFragmentSession.fragmentSessionResumeBegin(getClass().getName(),
                "com.dorvinia.cylavik.authenticationsdk.fragments.InputIdentityTextFragment");
        super.onResume();
        NBSFragmentSession.fragmentSessionResumeEnd(getClass().getName(),
                "com.dorvinia.cylavik.authenticationsdk.fragments.InputIdentityTextFragment");
    }

    @Override
    public void onStart() {
        // The begin and end hooks surround super.onStart in the same way as in onResume.
        NBSFragmentSession.getInstance()
                .fragmentSessionStarted(getClass().getName(),
                "com.dorvinia.cylavik.authenticationsdk.fragments.InputIdentityTextFragment");
        super.onStart();
        NBSFragmentSession.fragmentStartEnd(getClass().getName(),
                "com.dorvinia.cylavik.authenticationsdk.fragments.InputIdentityTextFragment");
    }

    /**
     * One instance per field; both apply the same enable rule, but only the number field's
     * instance resets the error state.
     */
    private class InputTextWatcher implements TextWatcher{
        boolean isIdCardField;

        public InputTextWatcher(boolean v) {
            this.isIdCardField = v;
        }

        @Override
        public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            // The reset runs before the change is applied, so the first keystroke after a failed
            // check already hides the tip. The null checks cover calls before initViews has
            // assigned these fields.
            if (identityTip != null && idNumberItem != null &&isIdCardField) {
                identityTip.setVisibility(View.GONE);
                idNumberItem.setDividerColor(getResources().getColor(R.color.component_authentication_color_ccc7c0));
            }
        }
        @Override
        public void onTextChanged(CharSequence s, int start, int before, int count) {}

        @Override
        public void afterTextChanged(Editable s) {
            // Both fields are read directly instead of using s, so an edit in either re-evaluates
            // the pair. For example, name "Li" with number "  " keeps the button at 0.5 alpha and
            // unclickable.
            if (!StringUtils.isNullOrEmpty(idNameItem.getEditString().trim()) && !StringUtils.isNullOrEmpty(idNumberItem.getEditString().trim())){
                nextStepButton.setAlpha(1f);
                nextStepButton.setClickable(true);
            } else {
                nextStepButton.setAlpha(0.5f);
                nextStepButton.setClickable(false);
            }
        }
    }
}
