/*
 * Runs the share-editing page for one platform chosen by intent extras, with a quiet mode that can
 * skip the page. onCreate embeds the platform list and the current provider's edit view. It then
 * starts authorization if needed, or, for an authorized platform in quiet mode, shares at once and
 * finishes. The header buttons and the back key end the page. The userCancelled flag they set lets
 * onStop report a cancel to the platform's OnSharedListener only after a user exit. Authorization
 * results are logged and passed to the list view, and in quiet mode they end the page; the NBS
 * calls bracket lifecycle methods.
 */
package com.dorvinia.cylavik.share.activities;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.KeyEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import com.networkbench.agent.impl.background.NBSApplicationStateMonitor;
import com.networkbench.agent.impl.instrumentation.NBSActionInstrumentation;
import com.networkbench.agent.impl.instrumentation.NBSAppInstrumentation;
import com.networkbench.agent.impl.instrumentation.NBSInstrumented;
import com.networkbench.agent.impl.instrumentation.NBSTraceEngine;
import com.networkbench.agent.impl.instrumentation.NBSTraceUnit;
import com.dorvinia.cylavik.share.handlers.ActivityResultDispatcherHolder;
import com.dorvinia.cylavik.share.R;
import com.dorvinia.cylavik.share.ShareManagerHolder;
import com.dorvinia.cylavik.share.base.activities.BaseShareActivity;
import com.dorvinia.cylavik.share.base.utils.ShareToast;
import com.dorvinia.cylavik.share.base.utils.stat.PlatformCodes;
import com.dorvinia.cylavik.share.base.utils.stat.ShareStatLogger;
import com.dorvinia.cylavik.share.base.platforms.interfs.IThirdPlatformManager;
import com.dorvinia.cylavik.share.base.platforms.interfs.ThirdPlatform;
import com.dorvinia.cylavik.share.base.providers.ShareProviderHolder;
import com.dorvinia.cylavik.share.base.views.SimpleHeader;
import com.dorvinia.cylavik.share.base.views.ThirdPlatformLogoListLayout;

import java.util.List;

/**
 * 分享编辑界面；quietly == true 时，平台已授权则直接分享并关闭界面，未授权则先授权
 */
@NBSInstrumented
public class EditPageActivity extends BaseShareActivity implements IThirdPlatformManager.OnAuthorizeCallback {

    /**
     * These extra keys are read back in onCreate; build the intent with intentFor so both are set.
     */
    public static final String PLATFORM_ID = "platform_id";
    public static final String QUIETLY = "quietly";

    LinearLayout platformsContainer;
    LinearLayout customShareContainer;
    SimpleHeader header;
    private ThirdPlatformLogoListLayout notUseClientPlatformsView;
    private IThirdPlatformManager platformManager;

    /**
     * Taken from the PLATFORM_ID extra; it is -1 when the extra is missing.
     */
    private int platformId;
    private boolean quietMode;
    /**
     * Set only on user exits: the left button, the back key, or a quiet-mode authorize cancel.
     * onStop reads it together with isFinishing. A page that only goes to the background, or that
     * finishes after sharing or a failed authorization, therefore reports no cancel.
     */
    private boolean userCancelled = false;

    /**
     * 通过intentFor(Context, int, boolean)获取intent来启动此Activity
     */
    public static Intent intentFor(Context context, int platformId, boolean quietly) {
        Intent intent = new Intent(context, EditPageActivity.class);
        intent.putExtra(PLATFORM_ID, platformId);
        intent.putExtra(QUIETLY, quietly);
        return intent;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // Tracing starts before super.onCreate and is closed by activityCreateEndIns at the end,
        // so the span covers the whole creation.
        NBSTraceEngine.startTracing(getClass().getName());
        super.onCreate(savedInstanceState);
        platformManager = ShareManagerHolder.getPlatformManager();
        platformId = getIntent().getIntExtra(PLATFORM_ID, -1);
        quietMode = getIntent().getBooleanExtra(QUIETLY, false);

        // Obtained before the layout is set, because initViews adds this view to the platforms
        // container and it must exist by then.
        notUseClientPlatformsView = platformManager.getNotUseClientPlatformsItemVew(this);
        this.setContentView(R.layout.activity_edit_share);

        initViews();

        ThirdPlatform platform = platformManager.getPlatform(platformId);
        // An unauthorized platform is authorized first. The outcome comes back through the
        // OnAuthorizeCallback methods below, which decide whether to share.
        if (!platform.isValid()) {
            platform.authorize(this, this);
        } else {
            // In quiet mode an authorized platform shares straight away and the page closes
            // without being used. If no provider is set, the page stays open as the normal editor.
            if (quietMode) {
                if (ShareProviderHolder.getInstance().getCurrentProvider() != null) {
                    platform.share(this, ShareProviderHolder.getInstance().getProvider(true).getShareData(platform.getId()));
                    finish();
                }
            }

        }
        NBSAppInstrumentation.activityCreateEndIns();
    }

    /**
     * 初始化view
     */
    private void initViews() {
        header = (SimpleHeader) findViewById(R.id.header);
        customShareContainer = (LinearLayout) findViewById(R.id.custom_edit_share_view_container);
        platformsContainer = (LinearLayout) findViewById(R.id.edit_share_layout_platforms);
        platformsContainer.addView(notUseClientPlatformsView);

       // A View may have only one parent, and Android throws if a view that already has one is
       // added again. The provider's edit view is therefore detached from any earlier container
       // before being placed here.
       if (ShareProviderHolder.getInstance().getCurrentProvider() != null) {
           View shareEditView = ShareProviderHolder.getInstance().getCurrentProvider().getEditShareView();
           if (shareEditView.getParent() != null) {
               ((ViewGroup) shareEditView.getParent()).removeView(shareEditView);
           }
           customShareContainer.addView(shareEditView);
       }

        header.setLeftButtonOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                NBSActionInstrumentation.onClickEventEnter(v, this);
                userCancelled = true;
                finish();
                NBSActionInstrumentation.onClickEventExit();
            }
        });
        header.setRightButtonOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                NBSActionInstrumentation.onClickEventEnter(v, this);
                // Shares to every platform ticked in the list view, each with data the provider
                // builds for that platform's id.
                List<ThirdPlatform> thirdPlatforms = notUseClientPlatformsView.getSelectThirdPlatforms();
                for (ThirdPlatform thirdPlatform : thirdPlatforms) {
                    switch (thirdPlatform.getId()) {
                        default:
                            if (ShareProviderHolder.getInstance().getCurrentProvider() != null) {
                                thirdPlatform.share(
                                        EditPageActivity.this,
                                        ShareProviderHolder.getInstance().getProvider(true).getShareData(
                                                thirdPlatform.getId())
                                );
                            }
                            break;
                    }
                }
                // With two platforms ticked, both share calls run and the page closes. With none
                // ticked, only the toast appears and the page stays open.
                if (thirdPlatforms.size() > 0) {
                    finish();
                } else {
                    ShareToast.show(EditPageActivity.this, getString(R.string.select_one_plat_at_least));
                }
                NBSActionInstrumentation.onClickEventExit();
            }
        });
    }



    @Override
    public void onBackPressed() {
        // Set before super, so the flag is already in place when the finishing activity reaches
        // onStop.
        userCancelled = true;
        super.onBackPressed();
    }


    @Override
    protected void onStop() {
        NBSApplicationStateMonitor.getInstance().activityStopped(getClass().getName());
        super.onStop();

        // isFinishing tells a real close apart from the page merely being covered, for instance by
        // another activity.
        if (isFinishing() && userCancelled) {
            // 回调OnSharedListener的onSharedCancel
            ThirdPlatform thirdPlatform = platformManager.getPlatform(platformId);
            if (thirdPlatform.getOnSharedListener() != null) {
                thirdPlatform.getOnSharedListener().onSharedCancel(platformId, "");
            }
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // The request code is not checked here, so every platform from getPlatforms sees each
        // result; the dispatcher holder then gets the same result.
        ThirdPlatform[] platforms = ShareManagerHolder.getPlatformManager().getPlatforms();
        if (platforms != null && platforms.length > 0) {
            for (ThirdPlatform platform : platforms) {
                platform.onActivityResult(requestCode, resultCode, data);
            }
        }
        ActivityResultDispatcherHolder.onActivityResult(this, this, requestCode, resultCode, data);
    }

    @Override
    public void onAuthorizeSucceeded(int platformId) {
        // Success is logged with status 2; cancel and failure both use 3 and differ only in the
        // message text.
        ShareStatLogger.getInstance().logAuthorizeResult(PlatformCodes.getCode(platformId), 2, "");
        if (notUseClientPlatformsView != null) {
            notUseClientPlatformsView.onAuthorizeSucceeded(platformId);
        }
        // In quiet mode a successful authorization goes straight on to share and close, as
        // onCreate does for a platform that is already authorized.
        if (quietMode) {
            if (ShareProviderHolder.getInstance().getCurrentProvider() != null) {
                ShareManagerHolder.getPlatformManager().getPlatform(platformId).share(this, ShareProviderHolder.getInstance().getProvider(true).getShareData(platformId));
                finish();
            }
        }
    }

    @Override
    public void onAuthorizeCanceled(int platformId) {
        ShareStatLogger.getInstance().logAuthorizeResult(PlatformCodes.getCode(platformId), 3, "onAuthorizeCanceled");
        if (notUseClientPlatformsView != null) {
            notUseClientPlatformsView.onAuthorizeCanceled(platformId);
        }

        // Outside quiet mode the page stays open after a cancel, so the user can still pick
        // platforms.
        if (quietMode ) {
            userCancelled = true;
            finish();
        }
    }

    @Override
    public void onAuthorizeFailed(int platformId, IThirdPlatformManager.AuthorizeFailure failure) {
        ShareStatLogger.getInstance().logAuthorizeResult(PlatformCodes.getCode(platformId), 3, "authorizeFailed Exception = " + failure.exception + "  AuthorizeError = " + failure.errorMessage + " errCode = " + failure.errorCode);
        if (notUseClientPlatformsView != null) {
            notUseClientPlatformsView.onAuthorizeFailed(platformId, failure);
        }
        if (quietMode) {
            // Looks up the listener by the activity's own platform id, not the callback argument.
            // userCancelled stays false, so onStop reports no cancel after this failure.
            ThirdPlatform thirdPlatform = platformManager.getPlatform(this.platformId);
            if (thirdPlatform.getOnSharedListener() != null) {
                thirdPlatform.getOnSharedListener().onSharedFailed(this.platformId, "");
            }
            finish();
        }
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        NBSActionInstrumentation.onKeyDownAction(keyCode, getClass().getName());
        return super.onKeyDown(keyCode, event);
    }

    @Override
    protected void onRestart() {
        // The begin and end hooks bracket the super call, so the measured span covers it.
        NBSAppInstrumentation.activityRestartBeginIns(getClass().getName());
        super.onRestart();
        NBSAppInstrumentation.activityRestartEndIns();
    }

    @Override
    protected void onResume() {

        NBSAppInstrumentation.activityResumeBeginIns(getClass().getName());
        super.onResume();
        NBSAppInstrumentation.activityResumeEndIns();
    }

    @Override
    protected void onStart() {
        NBSApplicationStateMonitor.getInstance().activityStarted(getClass().getName());
        super.onStart();
        NBSAppInstrumentation.activityStartEndIns();
    }
    public NBSTraceUnit _nbs_trace;
}
