/*
 * A two-step identity check screen. At first a button row is shown; tapping edit_next_step hides
 * that row and reveals name and ID-card inputs. A shared text watcher dims the confirm button and
 * blocks taps until both inputs hold non-blank text. Tapping confirm reports success through
 * CheckIdResultCallback. The lifecycle overrides wrap each super call in NBS tracing begin and end
 * hooks.
 */
package com.dorvinia.cylavik.activities.settings.accountsecurity.view;

import android.os.Bundle;
import androidx.annotation.Nullable;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;
import butterknife.Unbinder;

import com.networkbench.agent.impl.instrumentation.NBSFragmentSession;
import com.networkbench.agent.impl.instrumentation.NBSInstrumented;
import com.networkbench.agent.impl.instrumentation.NBSTraceEngine;
import com.dorvinia.cylavik.R;
import com.dorvinia.cylavik.common.base.views.fragment.BaseFragment;
import com.dorvinia.cylavik.common.base.views.widget.InterpretEditLineItem;
import com.dorvinia.cylavik.sdk.platformtools.StringUtils;

@NBSInstrumented
public class AuthCheckIdCardInfoFragment extends BaseFragment {

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_auth_id_info;
    }

    @Override
    protected void initView(View view) {
    }

    @Override
    protected void setupContent() {
    }
    /**
     * Set by ButterKnife.bind in onCreateView and released in onDestroyView, so the bound view
     * fields stay valid only between those two calls.
     */
    Unbinder unbinder;
    @BindView(R.id.edit_next_step)
    TextView mEditNextStep;
    @BindView(R.id.edit_next_step2)
    TextView mEditNextStep2;
    @BindView(R.id.edit_identity_name)
    InterpretEditLineItem mEditIdentityName;
    @BindView(R.id.edit_identity_id_card_num)
    InterpretEditLineItem mEditIdentityIdCardNum;
    @BindView(R.id.edit_layout)
    LinearLayout mEditLayout;
    @BindView(R.id.buttons_layout)
    LinearLayout mButtonsLayout;
    @BindView(R.id.edit_next_edit_next)
    TextView mEditNextEditNext;

    /**
     * Called when the confirm button is tapped; while it is null, the tap has no effect.
     */
    private CheckIdResultCallback callback;

    public interface CheckIdResultCallback {
        void checkIdSuc();
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        NBSFragmentSession.fragmentOnCreateViewBegin(getClass().getName(), "com.dorvinia.cylavik.activities.settings.accountsecurity.view.AuthCheckIdCardInfoFragment", container);
        super.onCreateView(inflater, container, savedInstanceState);
        View view = inflater.inflate(R.layout.fragment_auth_id_info, container, false);
        // Binding must come before initEditViews because it fills the @BindView fields; calling
        // initEditViews first would touch null views.
        unbinder = ButterKnife.bind(this, view);
        initEditViews();
        NBSFragmentSession.fragmentOnCreateViewEnd(getClass().getName(), "com.dorvinia.cylavik.activities.settings.accountsecurity.view.AuthCheckIdCardInfoFragment");
        return view;
    }

    private void initEditViews() {
        // One watcher instance serves both inputs, so an edit to either one re-checks both fields
        // together.
        IdentityTextWatcher textWatcher = new IdentityTextWatcher();
        mEditIdentityName.setTitle(R.string.upload_identity_real_name);
        mEditIdentityName.setDescriptionHint(R.string.upload_identity_real_name_tip);
        mEditIdentityName.setTextWatcher(textWatcher);
        mEditIdentityIdCardNum.setTitle(R.string.upload_identity_real_id_card_num);
        mEditIdentityIdCardNum.setDescriptionHint(R.string.upload_identity_real_id_card_num_tip);
        mEditIdentityIdCardNum.setTextWatcher(textWatcher);
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Unbinding after the view is torn down nulls the bound fields and click listeners; a
        // second unbind on the same binder throws IllegalStateException.
        unbinder.unbind();
    }

    @OnClick({R.id.edit_next_step, R.id.edit_next_edit_next, R.id.edit_next_step2})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            // Swaps the button row for the input form; nothing here switches it back.
            case R.id.edit_next_step:
                mEditLayout.setVisibility(View.VISIBLE);
                mButtonsLayout.setVisibility(View.GONE);
                break;
            // Whether this button can receive taps is set by IdentityTextWatcher through its
            // clickable state and alpha.
            case R.id.edit_next_edit_next:
                if (callback != null) {
                    callback.checkIdSuc();
                }
                break;
            default:
                break;
        }
    }

    /**
     * Only afterTextChanged does work; the other two callbacks are required by the interface and
     * left empty.
     */
    private class IdentityTextWatcher implements TextWatcher {
        @Override
        public void beforeTextChanged(CharSequence s, int start, int count, int after) {

        }

        @Override
        public void onTextChanged(CharSequence s, int start, int before, int count) {

        }

        @Override
        public void afterTextChanged(Editable s) {
            // The next step is only enabled when both name and id card number are filled in
            if (StringUtils.isEmpty(mEditIdentityName.getEditString().trim())
                    || StringUtils.isEmpty(mEditIdentityIdCardNum.getEditString().trim())) {
                // Trimming means a field holding only spaces, such as "  ", still counts as empty,
                // so the button drops to half opacity and stops accepting taps.
                mEditNextEditNext.setAlpha(0.5f);
                mEditNextEditNext.setClickable(false);
            } else {
                mEditNextEditNext.setAlpha(1f);
                mEditNextEditNext.setClickable(true);
            }
        }
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        // Tracing starts before super.onCreate so the measurement covers the base class setup, and
        // ends right after it.
        NBSTraceEngine.startTracingInFragment(getClass().getName());
        super.onCreate(savedInstanceState);
        NBSFragmentSession.fragmentOnCreateEnd(getClass().getName());
    }
    @Override
    public void onPause() {
        // Reports the pause with the current visibility before the base class handles it.
        NBSFragmentSession.getInstance().fragmentSessionPause(getClass().getName(),isVisible());
        super.onPause();
    }

    @Override
    public void onResume() {
        NBSFragmentSession.fragmentSessionResumeBegin(getClass().getName(), "com.dorvinia.cylavik.activities.settings.accountsecurity.view.AuthCheckIdCardInfoFragment");
        super.onResume();
        NBSFragmentSession.fragmentSessionResumeEnd(getClass().getName(), "com.dorvinia.cylavik.activities.settings.accountsecurity.view.AuthCheckIdCardInfoFragment");
    }

    @Override
    public void onStart() {
        NBSFragmentSession.getInstance().fragmentSessionStarted(getClass().getName(), "com.dorvinia.cylavik.activities.settings.accountsecurity.view.AuthCheckIdCardInfoFragment");
        super.onStart();
        NBSFragmentSession.fragmentStartEnd(getClass().getName(), "com.dorvinia.cylavik.activities.settings.accountsecurity.view.AuthCheckIdCardInfoFragment");
    }
}
