/*
 * Collects a person's name and an ID number and passes them to whichever parent fragment or host
 * context implements OnInputIdentityTextFragment, found in onAttach. onCreateView inflates the
 * layout, wires the fields through initViews and then bindListeners, and starts the next-step
 * button disabled. Both edit items share IdentityTextWatcher: after each edit it enables the
 * button only while both trimmed fields are non-empty, and the ID field's watcher also clears the
 * error state before each change. A popup switches between the card type and the other type, which
 * sets isIdentityCard and so decides whether the next-step click enforces an ID length of 18.
 */
package com.dorvinia.cylavik.activities.account.fragment;

import android.content.Context;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import androidx.annotation.Nullable;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.PopupWindow;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.networkbench.agent.impl.instrumentation.NBSActionInstrumentation;
import com.networkbench.agent.impl.instrumentation.NBSFragmentSession;
import com.networkbench.agent.impl.instrumentation.NBSInstrumented;
import com.networkbench.agent.impl.instrumentation.NBSTraceEngine;
import com.dorvinia.cylavik.R;
import com.dorvinia.cylavik.authentication.utils.PopupWindowUtil;
import com.dorvinia.cylavik.common.base.utils.ToastUtils;
import com.dorvinia.cylavik.common.base.utils.DensityUtils;
import com.dorvinia.cylavik.common.base.views.fragment.BaseFragment;
import com.dorvinia.cylavik.authentication.ui.widgets.IconFontTextView;
import com.dorvinia.cylavik.authentication.ui.widgets.InterpretEditLineItem;
import com.dorvinia.cylavik.sdk.platformtools.StringUtils;

/**
 * @see 输入身份信息
 */
@NBSInstrumented
public class InputIdentityTextFragment extends BaseFragment {

    private InterpretEditLineItem nameItem;
    private InterpretEditLineItem idItem;
    private View nextStep;
    private RelativeLayout selectLayout;
    private TextView identityType;
    private IconFontTextView selectButton;
    /**
     * True means the card type is selected, which is the state at start; only the popup in
     * showTypeSelector changes it, and the next-step click reads it both for the length check and
     * as the value passed to the listener.
     */
    private boolean isIdentityCard = true;
    /**
     * Set in onAttach; stays null when neither the parent fragment nor the context implements the
     * interface, and then a valid next-step click does nothing.
     */
    private OnInputIdentityTextFragment listener;
    private TextView tipView;

    public interface OnInputIdentityTextFragment {
        /**
         * Receives the trimmed name and ID and the selected type, only after the click checks
         * pass.
         */
        void onInputIdentityNextClick(String name, String idText, boolean isIdentityCard);
    }

    // BaseFragment's abstract members: this older step inflates and binds its own view in
    // onCreateView (as the other older step fragments).
    @Override
    protected int getLayoutId() {
        return R.layout.component_authentication_fragment_input_identity_text;
    }

    @Override
    protected void initView(View view) {
    }

    @Override
    protected void setupContent() {
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        NBSFragmentSession.fragmentOnCreateViewBegin(getClass().getName(),
                "com.dorvinia.cylavik.activities.account.fragment.InputIdentityTextFragment", container);
        // The result of super.onCreateView is discarded; the view returned is the one inflated on
        // the next line.
        super.onCreateView(inflater, container, savedInstanceState);

        View view = inflater.inflate(R.layout.component_authentication_fragment_input_identity_text, container, false);
        initViews(view);
        bindListeners();

        // This runs after bindListeners because View.setOnClickListener makes a view clickable
        // again; in the other order the button would start enabled. Only afterTextChanged in the
        // watchers turns it back on.
        nextStep.setAlpha(0.5f);
        nextStep.setClickable(false);
        NBSFragmentSession.fragmentOnCreateViewEnd(getClass().getName(),
                "com.dorvinia.cylavik.activities.account.fragment.InputIdentityTextFragment");
        return view;
    }

    private void initViews(View view){
        tipView = view.findViewById(R.id.identity_tip);

        selectLayout = view.findViewById(R.id.identity_select);
        identityType = view.findViewById(R.id.identity_select_type);
        selectButton = view.findViewById(R.id.identity_select_btn);

        nameItem = view.findViewById(R.id.edit_identity_name);
        nameItem.setTitle(R.string.upload_identity_real_name);
        nameItem.setDescriptionHint(R.string.component_authentication_upload_identity_please_input_real_name);
        // Built with false, so the name field's watcher only updates the button and never touches
        // the ID error tip; idItem is still null at this point.
        nameItem.setTextWatcher(new IdentityTextWatcher(false));

        idItem = view.findViewById(R.id.edit_identity_id);
        idItem.setTitle(R.string.upload_identity_real_id_card_num);
        idItem.setDescriptionHint(R.string.component_authentication_upload_identity_identity_id);
        // Built with true, so editing the ID field hides the tip and resets the divider colour
        // that a failed click set.
        idItem.setTextWatcher(new IdentityTextWatcher(true));

        nextStep = view.findViewById(R.id.edit_next_step);

        // Tapping anywhere in the type row opens the selector popup, positioned relative to
        // selectButton.
        selectLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                NBSActionInstrumentation.onClickEventEnter(v, this);
                showTypeSelector();
                NBSActionInstrumentation.onClickEventExit();
            }
        });
    }

    private void bindListeners(){
        nextStep.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                NBSActionInstrumentation.onClickEventEnter(view, this);
                // Trimming means whitespace-only input counts as empty in the check below.
                String name = nameItem.getEditString().trim();
                String id = idItem.getEditString().trim();
                // The length check applies only in card mode. For example, a 17-character ID shows
                // a toast, reveals tipView, turns the ID divider red and does not call the
                // listener. In the other mode, any non-empty ID passes.
                if (isIdentityCard && id.length() != 18){
                    ToastUtils.showToast(getContext(), getString(R.string.component_authentication_upload_identity_identity_id));
                    tipView.setVisibility(View.VISIBLE);
                    idItem.setDividerColor(getResources().getColor(R.color.color_fe5353));
                } else if (listener != null && !StringUtils.isEmpty(name) && !StringUtils.isEmpty(id)){
                    listener.onInputIdentityNextClick(name, id, isIdentityCard);
                }
                NBSActionInstrumentation.onClickEventExit();
            }
        });
    }

    private void showTypeSelector(){
        View contentView = LayoutInflater.from(getContext()).inflate(R.layout.view_identity_card_select, null);
        TextView card = contentView.findViewById(R.id.indentity_card);
        TextView cardOther = contentView.findViewById(R.id.indentity_card_other);
        PopupWindow popMenu = new PopupWindow(contentView, ViewGroup.LayoutParams.WRAP_CONTENT,
                ViewGroup.LayoutParams.WRAP_CONTENT, true);
        //设置点击其它区域菜单消失
        popMenu.setOutsideTouchable(true);
        //设置内容透明
        popMenu.setBackgroundDrawable(new ColorDrawable(0x00000000));
        // The computed position is moved 16dp left and 8dp down before showing. At a density of 2,
        // for example, x drops by 32px and y grows by 16px.
        int[] location = PopupWindowUtil.calculatePopupPosition(selectButton, contentView, getContext());
        int xMargin = DensityUtils.dpToPx(16f);
        int yMargin = DensityUtils.dpToPx(8f);
        location[0] = location[0] - xMargin;
        location[1] = location[1] + yMargin;
        popMenu.showAtLocation(selectButton, Gravity.TOP | Gravity.START, location[0], location[1]);
        // One listener serves both options. It sets the flag, the label and the ID hint together
        // so the next click's check matches what is shown. Text already entered is left as it is.
        View.OnClickListener onClickListener = new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                NBSActionInstrumentation.onClickEventEnter(v, this);
                switch (v.getId()){
                    case R.id.indentity_card:
                        isIdentityCard = true;
                        identityType.setText(getString(R.string.component_authentication_upload_identity_card));
                        idItem.setDescriptionHint(getString(R.string.component_authentication_upload_identity_identity_id));
                        popMenu.dismiss();
                        break;
                    case R.id.indentity_card_other:
                        isIdentityCard = false;
                        identityType.setText(getString(R.string.authentication_upload_identity_identity_other));
                        idItem.setDescriptionHint(getString(R.string.upload_identity_identity_id_other));
                        popMenu.dismiss();
                        break;
                    default:
                        break;
                }
                popMenu.dismiss();
                NBSActionInstrumentation.onClickEventExit();
            }
        };
        card.setOnClickListener(onClickListener);
        cardOther.setOnClickListener(onClickListener);
    }

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        // The parent fragment is checked first, so it wins when both it and the host context
        // implement the callback.
        if (getParentFragment() instanceof OnInputIdentityTextFragment) {
            listener = (OnInputIdentityTextFragment) getParentFragment();
        } else if (context instanceof OnInputIdentityTextFragment) {
            listener = (OnInputIdentityTextFragment) context;
        }
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        // The NBS calls in these lifecycle methods wrap each super call with begin and end markers
        // and add no behaviour of their own.
        NBSTraceEngine.startTracingInFragment(getClass().getName());
        super.onCreate(savedInstanceState);
        NBSFragmentSession.fragmentOnCreateEnd(getClass().getName());
    }

    @Override
    public void onPause() {
        NBSFragmentSession.getInstance().fragmentSessionPause(getClass().getName(), isVisible());
        super.onPause();
    }

    @Override
    public void onResume() {
        NBSFragmentSession.fragmentSessionResumeBegin(getClass().getName(),
                "com.dorvinia.cylavik.activities.account.fragment.InputIdentityTextFragment");
        super.onResume();
        NBSFragmentSession.fragmentSessionResumeEnd(getClass().getName(),
                "com.dorvinia.cylavik.activities.account.fragment.InputIdentityTextFragment");
    }

    @Override
    public void onStart() {
        NBSFragmentSession.getInstance()
                .fragmentSessionStarted(getClass().getName(),
                "com.dorvinia.cylavik.activities.account.fragment.InputIdentityTextFragment");
        super.onStart();
        NBSFragmentSession.fragmentStartEnd(getClass().getName(),
                "com.dorvinia.cylavik.activities.account.fragment.InputIdentityTextFragment");
    }

    private class IdentityTextWatcher implements TextWatcher{

        /**
         * True only for the ID field's watcher.
         */
        boolean idCardMode;

        public IdentityTextWatcher(boolean isIdentitICard) {
            this.idCardMode = isIdentitICard;
        }

        @Override
        public void beforeTextChanged(CharSequence charSequence, int i, int i1, int i2) {
            // Guards against a callback before initViews has assigned both views.
            if (tipView == null || idItem == null){
                return;
            }
            // Every edit to the ID field resets the error state shown by a failed next-step click.
            if (idCardMode){
                tipView.setVisibility(View.GONE);
                idItem.setDividerColor(getResources().getColor(R.color.component_authentication_color_ccc7c0));
            }
        }

        @Override
        public void onTextChanged(CharSequence charSequence, int i, int i1, int i2) {

        }

        @Override
        public void afterTextChanged(Editable editable) {
            // Both fields are read whichever one changed, so an edit to either one re-evaluates
            // the button; a name of "  " trims to empty and keeps it disabled.
            String name = nameItem.getEditString().trim();
            String id = idItem.getEditString().trim();
            if (StringUtils.isEmpty(name) || StringUtils.isEmpty(id)){
                nextStep.setAlpha(0.5f);
                nextStep.setClickable(false);
            } else {
                nextStep.setAlpha(1f);
                nextStep.setClickable(true);
            }
        }
    }
}
