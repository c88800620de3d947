/*
 * Runs the identity-verification entry screen. It reads an optional UI config and prefilled
 * identity from the launching Intent, then stacks an input form, a failure page and a success
 * page, switching which one is visible as results arrive. Input that passes local checks is
 * written into the shared identity object from LZAuthenticationManager and handed to the
 * presenter, which answers through the view contract methods. Lifecycle events are forwarded to
 * the presenter. On destroy the authentication process is ended, unless the screen has already
 * handed off to a manual or minor verification screen.
 */
package com.dorvinia.cylavik.authentication.ui.activity;

import android.Manifest;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;

import com.zentezo.component.tekiapm.cobra.click.CobraClickReport;
import com.zentezo.component.tekiapm.tracer.block.MethodTracer;
import com.dorvinia.cylavik.authentication.R;
import com.dorvinia.cylavik.authentication.beans.LZAuthenticationUIConfig;
import com.dorvinia.cylavik.authentication.beans.StructVERIdentity;
import com.dorvinia.cylavik.authentication.manager.impl.LZAuthenticationManager;
import com.dorvinia.cylavik.authentication.mvp.contract.EntryAuthContract;
import com.dorvinia.cylavik.authentication.mvp.presenters.EntryAuthPresenter;
import com.dorvinia.cylavik.authentication.ui.fragment.AliPayOrManualFragment;
import com.dorvinia.cylavik.authentication.ui.fragment.AuthServerAgreementDialogFragment;
import com.dorvinia.cylavik.authentication.ui.fragment.AuthorizedCommitFailedFragment;
import com.dorvinia.cylavik.authentication.ui.fragment.AuthorizedSuccessFragment;
import com.dorvinia.cylavik.authentication.ui.fragment.InputIdentityInfoFragment;
import com.dorvinia.cylavik.authentication.ui.widgets.Header;
import com.dorvinia.cylavik.authentication.utils.AuthRDSUtil;
import com.dorvinia.cylavik.authentication.utils.AuthenticationSharedPreferencesUtils;
import com.dorvinia.cylavik.authentication.utils.ShowUtils;
import com.dorvinia.cylavik.authentication.utils.StringUtil;
import com.dorvinia.cylavik.lzlogan.Logz;
import com.dorvinia.cylavik.permission.LzPermission;

import java.util.List;

import kotlin.Unit;

/**
 * 进入认证页面
 */
public class EntryAuthActivity extends BaseAuthActivity implements InputIdentityInfoFragment.OnInputIdentityInfoFragment,
        EntryAuthContract.IView,
        AuthorizedCommitFailedFragment.OnAuthorizedFragmentClick {
    private Header header;
    private InputIdentityInfoFragment inputIdentityFragment;
    private AuthorizedCommitFailedFragment commitFailedFragment;
    private AuthorizedSuccessFragment authSuccessFragment;
    private EntryAuthContract.IEntryAuthPresenter presenter;
    /**
     * Becomes true once onZmVerifyResult has run, whether it succeeded or failed; onDestroy passes
     * its negation to notifyEndAuthProcess.
     */
    private Boolean zmVerifyDone = false;
    /**
     * Stays null when the activity was started without "key_ui_config"; it is passed to the input
     * fragment as it is.
     */
    private LZAuthenticationUIConfig uiConfig;
    // 跳转到其他认证页面时置为 false，销毁时不再结束认证流程
    private Boolean shouldResetAuth = true;

    /**
     * The config is stored under "key_ui_config" and read back in onCreate with
     * getParcelableExtra.
     */
    public static void start(Context context, LZAuthenticationUIConfig config) {
        MethodTracer.i(65522);
        Intent intent = new Intent(context, EntryAuthActivity.class);
        intent.putExtra("key_ui_config", config);
        context.startActivity(intent);
        MethodTracer.o(65522);
    }

    /**
     * Starts with no extras, so uiConfig stays null and no identity provider is set on the input
     * form.
     */
    public static void start(Context context) {
        MethodTracer.i(65521);
        Intent intent = new Intent(context, EntryAuthActivity.class);
        context.startActivity(intent);
        MethodTracer.o(65521);
    }

    /**
     * All three values must be usable (a non-empty name and number, and an idType other than -1),
     * otherwise fillIdentityFromIntent ignores the whole set.
     */
    public static void start(Context context, String name, int idType, String idNumber) {
        MethodTracer.i(65524);
        Intent intent = new Intent(context, EntryAuthActivity.class);
        intent.putExtra("key_name", name);
        intent.putExtra("key_id_type", idType);
        intent.putExtra("key_id_number", idNumber);
        context.startActivity(intent);
        MethodTracer.o(65524);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        MethodTracer.i(65526);
        super.onCreate(savedInstanceState);

        // The config must be read before the input fragment is built, because setUiConfig is
        // called right after that fragment is constructed.
        if (getIntent() != null && getIntent().hasExtra("key_ui_config")) {
            uiConfig = getIntent().getParcelableExtra("key_ui_config");
        }
        Logz.tag("EntryAuthActivity").i("EntryAuthActivity onCreate savedInstanceState:%s", savedInstanceState);
        presenter = new EntryAuthPresenter(this);
        presenter.onCreate();
        setContentView(R.layout.authentication_activity_auth_entry);
        header = (Header) findViewById(R.id.header);
        inputIdentityFragment = new InputIdentityInfoFragment();
        inputIdentityFragment.setUiConfig(uiConfig);
        inputIdentityFragment.setListener(this);
        commitFailedFragment = new AuthorizedCommitFailedFragment();
        commitFailedFragment.setOnAuthorizedFragmentClick(this);
        // The failure page is flagged for the zhima path before it is attached.
        commitFailedFragment.setZhimaVerify(true);
        authSuccessFragment = new AuthorizedSuccessFragment();

        header.setTitle(R.string.authentication_account_identity_bind_status);
        // The transaction is posted through the header view, so it runs after onCreate returns. It
        // adds all three fragments and hides the failure and success pages, leaving only the input
        // form visible; commitAllowingStateLoss lets the commit proceed even after state has been
        // saved.
        header.post(() -> {
            MethodTracer.i(65550);
            getSupportFragmentManager().beginTransaction()
                    .add(R.id.input_identity_fragment, inputIdentityFragment)
                    .add(R.id.fail_fragment, commitFailedFragment)
                    .add(R.id.success_fragment, authSuccessFragment)
                    .hide(commitFailedFragment)
                    .hide(authSuccessFragment)
                    .commitAllowingStateLoss();
            MethodTracer.o(65550);
        });
        setupListeners();
        LZAuthenticationManager.initScheme(this);
        // This has to run after inputIdentityFragment exists, because it sets the provider on that
        // instance.
        fillIdentityFromIntent();
        MethodTracer.o(65526);
    }

    private void setupListeners() {
        MethodTracer.i(65540);
        // The header's left button goes through onBackPressed, so it shows the same
        // cancel-confirmation dialog as the system back key.
        header.setLeftButtonOnClickListener(v -> {
            MethodTracer.i(65544);
            CobraClickReport.startTrace(v);
            onBackPressed();
            CobraClickReport.reportSafely(0);
            MethodTracer.o(65544);
        });
        // If the service agreement has not been accepted, the agreement dialog is shown; its
        // callback finishes this screen and returns Unit to satisfy the Kotlin function type. If
        // showing the dialog throws, the error is only printed and the screen stays open.
        if (!AuthenticationSharedPreferencesUtils.getAgreeAuthServer()) {
            try {
                AuthServerAgreementDialogFragment.show(getSupportFragmentManager(), () -> {
                    MethodTracer.i(65543);
                    finish();
                    MethodTracer.o(65543);
                    return Unit.INSTANCE;
                });
            } catch (Exception e) {
                e.printStackTrace();
            }

        }
        MethodTracer.o(65540);
    }

    private void fillIdentityFromIntent() {
        MethodTracer.i(65527);
        Intent intent = getIntent();
        final String name = intent.getStringExtra("key_name");
        // -1 marks a missing id type. For example, a name and number given without "key_id_type"
        // make the check fail and leave the form unfilled.
        final int idType = intent.getIntExtra("key_id_type", -1);
        final String idNumber = intent.getStringExtra("key_id_number");
        if (!TextUtils.isEmpty(name) && idType != -1 && !TextUtils.isEmpty(idNumber)) {
            // The provider returns the captured final values each time it is asked.
            inputIdentityFragment.setIdentityInfoProvider(new InputIdentityInfoFragment.IAuthIdentityInfoProvider() {
                @Override
                public String getName() {
                    return name;
                }

                @Override
                public int getIdType() {
                    return idType;
                }

                @Override
                public String getIdNumber() {
                    return idNumber;
                }
            });
        }
        MethodTracer.o(65527);
    }

    @Override
    protected void onNewIntent(Intent intent) {
        MethodTracer.i(65528);
        super.onNewIntent(intent);
        // Only an Intent that carries a data URI is forwarded to the presenter; any other new
        // Intent is ignored.
        if (intent != null && intent.getData() != null) {
            presenter.onNewIntent();
        }
        MethodTracer.o(65528);
    }

    @Override
    protected void onResume() {
        MethodTracer.i(65529);
        super.onResume();
        Logz.tag("EntryAuthActivity").i("onResume mIdentity=%s", LZAuthenticationManager.getIdentity().toString());
        presenter.onResume();
        MethodTracer.o(65529);
    }

    @Override
    protected void onDestroy() {
        MethodTracer.i(65530);
        super.onDestroy();
        // shouldResetAuth is false only after a hand-off in toManualAuth. In every other case the
        // process is ended with !zmVerifyDone, so backing out before any result passes true and
        // leaving after a result passes false.
        if (shouldResetAuth) {
            LZAuthenticationManager.notifyEndAuthProcess(!zmVerifyDone);
        }
        presenter.onDestroy();
        MethodTracer.o(65530);
    }

    @Override
    protected void onRestoreInstanceState(Bundle savedInstanceState) {
        MethodTracer.i(65532);
        // The presenter restores its state before the framework restores the views.
        presenter.onRestoreInstanceState(savedInstanceState);
        super.onRestoreInstanceState(savedInstanceState);
        MethodTracer.o(65532);
    }

    @Override
    protected void onSaveInstanceState(Bundle outState) {
        MethodTracer.i(65531);
        // The presenter writes into outState before the framework saves the view state.
        presenter.onSaveInstanceState(outState);
        super.onSaveInstanceState(outState);
        MethodTracer.o(65531);
    }

    @Override
    public void onInputIdentityNextClick(String name, String id, int idType) {
        MethodTracer.i(65533);
        // getBytes uses the platform default charset, UTF-8 on Android, where a Chinese character
        // takes 3 bytes. A 33-character Chinese name is therefore 99 bytes and is rejected.
        if (name.getBytes().length > 96) {
            ShowUtils.showToastText(EntryAuthActivity.this,
                    EntryAuthActivity.this.getString(R.string.authentication_upload_identity_please_input_real_name));
            MethodTracer.o(65533);
            return;
        }

        // The id number is limited to 100 bytes; each rejection shows a toast and returns before
        // the shared identity is touched.
        if (id.getBytes().length > 100) {
            ShowUtils.showToastText(EntryAuthActivity.this,
                    EntryAuthActivity.this.getString(R.string.authentication_upload_identity_please_input_true_id));
            MethodTracer.o(65533);
            return;
        }

        // Only id type 1 gets this extra rule: 2 to 32 characters and StringUtil.isChineseName
        // must pass. A single-character name fails, for example.
        if (idType == 1 && (name.length() > 32 || name.length() < 2 || !StringUtil.isChineseName(name))) {
            ShowUtils.showToastText(EntryAuthActivity.this,
                    EntryAuthActivity.this.getString(R.string.authentication_upload_identity_please_input_real_name));
            MethodTracer.o(65533);
            return;
        }
        // The manager's identity object is changed in place, so the new values are set before
        // presenter.checkVerifyIdentity is called.
        StructVERIdentity mIdentity = LZAuthenticationManager.getIdentity();
        mIdentity.name = name;
        mIdentity.idNumber = id;
        mIdentity.idType = idType;
        Logz.tag("EntryAuthActivity").i("onInputIdentityNextClick mIdentity:%s", mIdentity.toString());
        presenter.checkVerifyIdentity();
        MethodTracer.o(65533);
    }

    /**
     * 身份校验失败提示
     *
     * @param reason 失败原因
     */
    @Override
    public void checkVerifyIdentityFail(String reason) {
        MethodTracer.i(65536);
        // Shows a single-button dialog with the presenter's reason as the message; the last
        // argument is passed as null.
        showDialog(getResources().getString(R.string.authentication_fail),
                reason,
                getString(R.string.authentication_iknow), null);
        MethodTracer.o(65536);
    }

    /**
     * 显示必须支付宝或人工认证弹窗
     */
    @Override
    public void mustAliPayOrManual() {
        MethodTracer.i(65537);
        final AliPayOrManualFragment fragment = new AliPayOrManualFragment();
        // Choosing manual review in this dialog takes the same path as the failure page's manual
        // button: onManualClick, then presenter.checkDual(false).
        fragment.setOnManualAuthListener(() -> {
            EntryAuthActivity.this.onManualClick();
        });
        fragment.show(getSupportFragmentManager(), "");
        MethodTracer.o(65537);
    }

    @Override
    public void onRecommitClick() {
        MethodTracer.i(65538);
        // Returns to the input form by hiding both result pages.
        getSupportFragmentManager().beginTransaction()
                .show(inputIdentityFragment)
                .hide(commitFailedFragment)
                .hide(authSuccessFragment)
                .commitAllowingStateLoss();
        MethodTracer.o(65538);
    }

    @Override
    public void onManualClick() {
        MethodTracer.i(65539);
        // Both manual-review entry points meet here and hand the decision to the presenter.
        presenter.checkDual(false);
        MethodTracer.o(65539);
    }

    @Override
    public void onBackPressed() {
        MethodTracer.i(65541);
        // Back does not leave the screen directly. The default back handling runs only from the
        // dialog's confirm callback.
        showPositiveNavigateDialog(getResources().getString(R.string.authentication_account_identity_dialog_title_cancel_authorize),
                getResources().getString(R.string.authentication_account_identity_dialog_title_cancel_authorize_content),
                getResources().getString(R.string.authentication_account_identity_dialog_title_continue_authorize),
                getResources().getString(R.string.authentication_account_identity_dialog_title_cancel_authorize_now),
                () -> {
                    MethodTracer.i(65542);
                    super.onBackPressed();
                    MethodTracer.o(65542);
                });
        MethodTracer.o(65541);
    }

    @Override
    public void onZmVerifyResult(boolean zMVerifySuccess, String reason, boolean isShowManual) {
        MethodTracer.i(65535);
        Logz.tag("EntryAuthActivity").i("onZmVerifyResult success:%b", zMVerifySuccess);
        // Set for both outcomes, so a later onDestroy reports the process as not cancelled.
        zmVerifyDone = true;
        if (zMVerifySuccess) {
            getSupportFragmentManager().beginTransaction()
                    .show(authSuccessFragment)
                    .hide(inputIdentityFragment)
                    .hide(commitFailedFragment)
                    .commitAllowingStateLoss();
        } else {
            // The reason is set before the failure page is shown, so the page displays the current
            // failure.
            commitFailedFragment.setFailReason(reason);
            Logz.tag("EntryAuthActivity").i("加载失败页面");
            // The manual-review entry on the failure page is made visible only when
            // isShowManual is set.
            commitFailedFragment.setManualHidden(!isShowManual);
            getSupportFragmentManager().beginTransaction()
                    .hide(inputIdentityFragment)
                    .hide(authSuccessFragment)
                    .show(commitFailedFragment)
                    .commitAllowingStateLoss();
        }
        MethodTracer.o(65535);
    }

    @Override
    public BaseAuthActivity getActivity() {
        return this;
    }

    @Override
    public void toManualAuth(boolean isMinor) {
        MethodTracer.i(65534);
        // These manager resets and the verify-type report run before either branch, even if camera
        // permission is denied later.
        LZAuthenticationManager.setAuthToken("");
        LZAuthenticationManager.setAborted(false);
        LZAuthenticationManager.setBusinessState(2);
        AuthRDSUtil.reportVerifyType(2);
        // A minor first sees a dialog whose message includes LZAuthenticationManager.getBizNo().
        // Only its confirm callback starts the permission request; the other callback does
        // nothing.
        if (isMinor) {
            showPositiveNavigateDialog(getResources().getString(R.string.authentication_fail),
                getResources().getString(R.string.authentication_minor_entry_tips, LZAuthenticationManager.getBizNo()),
                getResources().getString(R.string.authentication_minor_no),
                getResources().getString(R.string.authentication_minor_auth),
                () -> {
                    MethodTracer.i(65547);
                    // Camera permission is required before leaving for guardian verification. If
                    // it is denied, only a toast is shown and this screen stays.
                    LzPermission.with(this)
                            .runtime()
                            .overOnce()
                            .permission(Manifest.permission.CAMERA)
                            .onDenied((List<String> permissions) -> {
                                MethodTracer.i(65549);
                                Logz.tag("EntryAuthActivity").i("监护人认证-权限拒绝");
                                ShowUtils.showToastText(EntryAuthActivity.this, EntryAuthActivity.this.getString(R.string.authentication_camera_permission_tips));
                                MethodTracer.o(65549);
                            })
                            .onGranted((List<String> permissions) -> {
                                MethodTracer.i(65548);
                                Logz.tag("EntryAuthActivity").i("监护人认证");
                                MinorAuthActivity.start(EntryAuthActivity.this, -1);
                                // The flag must be cleared before finish, because onDestroy reads
                                // it to decide whether to end the process.
                                shouldResetAuth = false;
                                EntryAuthActivity.this.finish();
                                MethodTracer.o(65548);
                            }).start();
                    MethodTracer.o(65547);
                },
                () -> {
                }, false);
        } else {
            // Without the minor flag, the camera permission is requested at once and no dialog is
            // shown first.
            LzPermission.with(this)
                    .runtime()
                    .overOnce()
                    .permission(Manifest.permission.CAMERA)
                    .onDenied((List<String> permissions) -> {
                        MethodTracer.i(65546);
                        Logz.tag("EntryAuthActivity").i("人工认证-权限拒绝");
                        ShowUtils.showToastText(EntryAuthActivity.this, EntryAuthActivity.this.getString(R.string.authentication_camera_permission_tips));
                        MethodTracer.o(65546);
                    })
                    .onGranted((List<String> permissions) -> {
                        MethodTracer.i(65545);
                        Logz.tag("EntryAuthActivity").i("人工认证");
                        UploadIdentityInfoActivity.start(EntryAuthActivity.this, -1);
                        // As in the minor branch, the flag is cleared before finish so the
                        // hand-off to UploadIdentityInfoActivity does not end the process.
                        shouldResetAuth = false;
                        EntryAuthActivity.this.finish();
                        MethodTracer.o(65545);
                    }).start();
        }
        MethodTracer.o(65534);
    }
}
