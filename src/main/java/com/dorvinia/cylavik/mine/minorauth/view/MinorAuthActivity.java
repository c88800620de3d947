/*
 * Drives a six-step photo flow for verifying a minor. The camera fragment shoots each document,
 * and the choice fragment previews it so it can be used or retaken. The type 5 step detours
 * through a guardian-consent fragment and a demo dialog. Steps live in stepInfos, and currentStep
 * moves forward only through nextStep, which is guarded by hasNextStep. Each used photo is
 * compressed and handed to the presenter, which reports progress, success or failure back through
 * IView callbacks that swap the status fragments; progress can resume from a per-user cached step,
 * and most fragment transactions are posted to the header so they run after layout, in posting
 * order.
 */
package com.dorvinia.cylavik.mine.minorauth.view;

import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.graphics.Bitmap;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentTransaction;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.animation.Animation;
import android.view.animation.TranslateAnimation;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.networkbench.agent.impl.background.NBSApplicationStateMonitor;
import com.networkbench.agent.impl.instrumentation.NBSActionInstrumentation;
import com.networkbench.agent.impl.instrumentation.NBSAppInstrumentation;
import com.networkbench.agent.impl.instrumentation.NBSInstrumented;
import com.networkbench.agent.impl.instrumentation.NBSJSONObjectInstrumentation;
import com.networkbench.agent.impl.instrumentation.NBSTraceEngine;
import com.networkbench.agent.impl.instrumentation.NBSTraceUnit;
import com.dorvinia.cylavik.R;
import com.dorvinia.cylavik.activities.account.fragment.MakeChoicePhotoFragment;
import com.dorvinia.cylavik.activities.account.fragment.TakeIdentityFragment;
import com.dorvinia.cylavik.sdk.platformtools.ActivityUtils;
import com.dorvinia.cylavik.common.base.views.activitys.BaseActivity;
import com.dorvinia.cylavik.authentication.ui.widgets.Header;
import com.dorvinia.cylavik.mine.minorauth.presenter.MinorAuthPresenter;
import com.dorvinia.cylavik.mine.minorauth.component.MinorAuthComponent;
import com.dorvinia.cylavik.authentication.beans.StepInfo;
import com.dorvinia.cylavik.model.UserAuthImage;
import com.dorvinia.cylavik.sdk.platformtools.StringUtils;
import com.dorvinia.cylavik.sdk.platformtools.IntentBuilder;
import com.dorvinia.cylavik.sdk.platformtools.db.storage.session.SessionManager;
import com.dorvinia.cylavik.util.CacheUtils;

import io.reactivex.ObservableEmitter;
import io.reactivex.ObservableOnSubscribe;
import io.reactivex.Observable;
import io.reactivex.functions.Consumer;

import java.io.BufferedOutputStream;
import java.io.ByteArrayOutputStream;
import java.io.OutputStream;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * 未成年验证页面
 */
@NBSInstrumented
public class MinorAuthActivity extends BaseActivity implements MakeChoicePhotoFragment.OnMakeChoiceFragmentListener, TakeIdentityFragment.OnTakeIdentityFragment, MinorAuthComponent.IView, MinorGuarderTakeAgreeedPhotoFragment.OnMinorGuarderTakeAgreeedClickListener {

    public static final String TAG = "MinorAuthActivity";
    /**
     * Duration in milliseconds shared by every slide animation built by createSlideAnimation.
     */
    private static long animDuration = 500L;
    public NBSTraceUnit _nbs_trace;

    private Header header;
    private TakeIdentityFragment takeIdentityFragment;
    private MinorDoneAuthTipsFragment minorDoneAuthTipsFragment;
    private MinorNotAuthTipsFragment minorNotAuthTipsFragment;
    private AutherizedCommitFailedFragment autherizedCommitFailedFragment;
    private AutherizedUploadingFragment autherizedUploadingFragment;
    //选择照片/重拍
    private MakeChoicePhotoFragment makeChoicePhotoFragment;
    /**
     * Guardian-consent fragment used for the type 5 step; this activity is its listener for
     * onNextClicked and onTakePhoto.
     */
    private MinorGuarderTakeAgreeedPhotoFragment minorGuarderTakeAgreeedPhotoFragment;
    //拍照的容器view
    @BindView(R.id.take_photo_fragment)
    View mTakePhotoFragmentView;

    //状态提示的容器view
    @BindView(R.id.make_choice_and_status_fragment)
    View mMakeChoiceAndStatusView;

    //选择照片/重拍的容器view
    @BindView(R.id.make_choice_photo_fragment)
    View mMakeChoicePhotoView;

    private FragmentManager fragmentManager;
    private MinorAuthComponent.IPresenter presenter;
    /**
     * Keeps showDemoDialog from stacking dialogs: it is set when the dialog shows and cleared on
     * dismiss or when the know button is tapped.
     */
    private boolean demoDialogShown = false;
    /**
     * When true, onUseClick skips the guardian detour for type 5 and uploads instead; only
     * onNextClicked sets it and only onTakePhoto clears it.
     */
    private boolean nextClicked = false;//是否上一个步骤照成功照片，点击了下一步
    /**
     * Keys of the cached resume JSON: the user id it belongs to and the type of the step to resume
     * after.
     */
    public static final String JSON_PARAM_USERID = "json_userId";
    public static final String JSON_PARAM_STEP = "json_step";
    //重新提交
    private Map<String, List<UserAuthImage>> reCommitImages = new HashMap<>();

    /**
     * Launches this screen from any context through IntentBuilder.
     */
    public static void start(Context context) {
        context.startActivity(new IntentBuilder(context, MinorAuthActivity.class).build());
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // Tracing starts before super.onCreate and is closed by activityCreateEndIns at the end of
        // this method.
        NBSTraceEngine.startTracing(this.getClass().getName());
        super.onCreate(savedInstanceState);
        ActivityUtils.applyWindowStyle(this);
        ActivityUtils.applyStatusBarStyle(this);
        setContentView(R.layout.activity_minorauth, false);
        // Binding must follow setContentView so the three container views already exist.
        ButterKnife.bind(this);
        header = (Header) findViewById(R.id.header);
        // The presenter is created before initSteps, which calls initTaskSize on it.
        presenter = new MinorAuthPresenter(this);
        header.setLeftButtonOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                NBSActionInstrumentation.onClickEventEnter(v, this);
                onBackPressed();
                NBSActionInstrumentation.onClickEventExit();
            }
        });
        // Fragments must exist before initSteps, because its resume path shows them.
        initFragments();
        initSteps();
        // Posted so the not-authorized tips fragment is added to the status container after
        // layout; the isAdded check prevents a second add.
        header.post(new Runnable() {
            @Override
            public void run() {
                if (!minorNotAuthTipsFragment.isAdded()) {
                    getSupportFragmentManager().beginTransaction().add(mMakeChoiceAndStatusView.getId(), minorNotAuthTipsFragment)
                            .commitAllowingStateLoss();
                }
            }
        });
        NBSAppInstrumentation.activityCreateEndIns();
    }

    @Override
    public void onBackPressed() {
        // Leaving mid-flow first asks for confirmation, and the runnable passed in finishes the
        // activity; a finished flow closes at once.
        if (!presenter.isAllStepAndTaskFinish()) {
            showPosiNaviDialog(getResources().getString(R.string.account_identity_dialog_title_cancel_autherize), //标题
                    getResources().getString(R.string.minor_authing_tips),//内容
                    getResources().getString(R.string.account_identity_dialog_title_continue_autherize),//positive
                    getResources().getString(R.string.account_identity_dialog_title_cancel_autherize_now),//negative
                    new Runnable() {//positive runnable
                        @Override
                        public void run() {
                            finish();
                        }
                    });
        } else {
            finish();
        }

    }

    /**
     * The six steps in shooting order; their type values run from 3 to 8, and these types are what
     * the cache stores and what uploads carry.
     */
    private List<StepInfo> stepInfos = new ArrayList<StepInfo>();

    /**
     * Null until the first nextStep; hasNextStep treats null as having a next step.
     */
    private StepInfo currentStep = null;

    /**
     * Builds the step list, then picks the start: the cached step if it belongs to the logged-in
     * user and the dialog's resume runnable runs, otherwise the first step with a task size of all
     * six.
     */
    private void initSteps() {
        stepInfos.add(new StepInfo(R.string.upload_identity_please_take_a_minor_identity_a,
                R.string.upload_identity_minor_step_1, R.drawable.ic_identity_correct_font,
                R.drawable.ic_identity_error_font, true, true, 3));
        stepInfos.add(new StepInfo(R.string.upload_identity_please_take_a_minor_identity_b,
                R.string.upload_identity_minor_step_2, R.drawable.ic_identity_correct_back,
                R.drawable.ic_identity_error_back, true, true, 4));

        // The type 5 step has no sample images (0), and it is the step routed through the guardian
        // fragment and the demo dialog.
        stepInfos.add(new StepInfo(R.string.upload_identity_please_take_minor_a_hand_up_identity,
                R.string.upload_identity_minor_step_3, 0, 0, true, false, 5));


        stepInfos.add(new StepInfo(R.string.upload_identity_please_take_a_householder_a,
                R.string.upload_identity_minor_step_4, R.drawable.ic_identity_householder_home_page_correct,
                R.drawable.ic_identity_householder_home_page_error, true, true, 6));
        stepInfos.add(new StepInfo(R.string.upload_identity_please_take_a_householder_b,
                R.string.upload_identity_minor_step_5, R.drawable.ic_identity_householder_correct,
                R.drawable.ic_identity_householder_error, true, true, 7));
        stepInfos.add(new StepInfo(R.string.upload_identity_please_take_a_householder_c,
                R.string.upload_identity_minor_step_6, R.drawable.ic_identity_householder_correct,
                R.drawable.ic_identity_householder_error, true, true, 8));
        //是否有缓存
        String cachedStepJson = CacheUtils.getMinorAuthStepCache();
        // A null or empty cache means a fresh start in the else branch.
        if (!StringUtils.isNullOrEmpty(cachedStepJson)) {
            try {
                final JSONObject jsonObject = NBSJSONObjectInstrumentation.init(cachedStepJson);
                // A cache saved by another user is cleared, and the flow starts from the first
                // step with all six tasks.
                if (isSameUser(jsonObject)) {//是同一个用户
                    // The cached type marks the last step done; resuming shows the step after it.
                    final int step = jsonObject.getInt(JSON_PARAM_STEP);
                    // The first runnable resumes from the cache; the second starts at the first
                    // step and clears the cache.
                    showPosiNaviDialog(getResources().getString(R.string.upload_identity_recover_title),
                            getResources().getString(R.string.upload_identity_recover_content),
                            getResources().getString(R.string.upload_identity_recover_no),
                            getResources().getString(R.string.upload_identity_recover_yes),
                            new Runnable() {
                                @Override
                                public void run() {
                                    //找到当前步骤
                                    for (StepInfo stepInfo : stepInfos) {
                                        if (stepInfo.type == step) {
                                            currentStep = stepInfo;
                                            break;
                                        }
                                    }
                                    if (presenter != null) {//初始化上传总数
                                        // Remaining uploads are the steps after the cached one.
                                        // For example, cached type 5 sits at index 2, so 6 - 3 =
                                        // 3; with no match, indexOf gives -1 and all 6 remain.
                                        int size = stepInfos.size() - (stepInfos.indexOf(currentStep) + 1);
                                        presenter.initTaskSize(size);
                                    }
                                    // Example: cached type 4 sits at index 1, so nextStep yields
                                    // the type 5 step and the guardian fragment opens instead of
                                    // the camera.
                                    StepInfo info = nextStep();
                                    if (info.type == 5) {//监护人，走对话框
                                        showGuarderFragment();
                                        showDemoDialog();
                                    } else {
                                        showTakePhotoFragment();
                                    }
                                }
                            },
                            new Runnable() {
                                @Override
                                public void run() {
                                    nextStep();
                                    CacheUtils.setMinorAuthStepCache("");
                                }
                            }, false);
                } else {//清除掉上次保存的数据
                    CacheUtils.setMinorAuthStepCache("");
                    if (presenter != null) {
                        presenter.initTaskSize(stepInfos.size());
                    }
                    nextStep();
                }
            } catch (JSONException e) {
                e.printStackTrace();
            }
        } else {
            if (presenter != null) {
                presenter.initTaskSize(stepInfos.size());
            }
            nextStep();
        }
    }

    /**
     * Returns true only when the JSON has the user id key and it equals the session's user id; a
     * missing key or a read error gives false.
     */
    private boolean isSameUser(JSONObject jsonObject) {
        boolean is = false;
        try {
            long cacheTag = SessionManager.getInstance().getUserId();
            if (jsonObject.has(JSON_PARAM_USERID)) {
                is = cacheTag == jsonObject.getLong(JSON_PARAM_USERID);
            }
        } catch (JSONException e) {
            e.printStackTrace();
        }
        return is;
    }

    /**
     * Creates each fragment once and wires its listeners; the tips fragment's next button opens
     * the camera for the current step.
     */
    private void initFragments() {
        fragmentManager = getSupportFragmentManager();
        minorNotAuthTipsFragment = new MinorNotAuthTipsFragment();
        minorNotAuthTipsFragment.setNextListener(new MinorNotAuthTipsFragment.OnNotAuthClickedNext() {
            @Override
            public void onNotAuthClickedNext() {
                showTakePhotoFragment();
            }
        });
        //监护人同意照片
        minorGuarderTakeAgreeedPhotoFragment = new MinorGuarderTakeAgreeedPhotoFragment();
        minorGuarderTakeAgreeedPhotoFragment.setListener(this);
        //拍照
        takeIdentityFragment = new TakeIdentityFragment();
        //上传完成fragment
        minorDoneAuthTipsFragment = new MinorDoneAuthTipsFragment();
        //选择照片/重拍
        makeChoicePhotoFragment = new MakeChoicePhotoFragment();
        //上传过程中
        autherizedUploadingFragment = new AutherizedUploadingFragment();
        //上传失败（重传）
        autherizedCommitFailedFragment = new AutherizedCommitFailedFragment();
        //重新对重新上传进行赋值
        autherizedCommitFailedFragment.setFragmentClickListener(new AutherizedCommitFailedFragment.OnAutherizedFragmentClick() {
            @Override
            public void onRecommitClick() {
                recommit();
            }
        });


        // Demo mode is set on the camera fragment before it is ever added.
        takeIdentityFragment.setOnTakeIdentityListener(this);
        takeIdentityFragment.setDemoMode(true);
        // The choice fragment is created again here, and its listener is set on this second
        // instance, which is the one every later call uses.
        makeChoicePhotoFragment= new MakeChoicePhotoFragment();
        makeChoicePhotoFragment.setListener(this);
    }

    /**
     * 上传图片
     */
    private synchronized void runUploadTask(final UserAuthImage userAuthImages) {
        //开始上传
        if (presenter != null) {
            // Each compressed image goes to the presenter, which reports progress through the
            // IView callbacks below.
            presenter.runUpLoadTasks(userAuthImages);
        }

    }

    /**
     * Runs from the failed fragment's retry button and hands reCommitImages to the presenter to
     * send again.
     */
    private void recommit() {
        if (presenter != null) {
            presenter.reCommitTasks(reCommitImages);
        }
    }

    /**
     * The done, failed and uploading fragments each replace whatever fills the status container,
     * so only one status shows at a time.
     */
    private void showDoneFragment() {
        View view = mMakeChoiceAndStatusView;
        fragmentManager.beginTransaction().setTransition(FragmentTransaction.TRANSIT_FRAGMENT_OPEN)
                .replace(view.getId(), minorDoneAuthTipsFragment)
                .commit();
    }

    private void showFailedFragment() {
        View view = mMakeChoiceAndStatusView;
        fragmentManager.beginTransaction().setTransition(FragmentTransaction.TRANSIT_FRAGMENT_OPEN)
                .replace(view.getId(), autherizedCommitFailedFragment).commit();
    }

    private void showUploadingFragment() {
        View view = mMakeChoiceAndStatusView;

        fragmentManager.beginTransaction().setTransition(FragmentTransaction.TRANSIT_FRAGMENT_OPEN)
                .replace(view.getId(), autherizedUploadingFragment).commit();
    }


    /**
     * IView callbacks from the presenter; each one switches the status container to the matching
     * fragment.
     */
    @Override
    public void upLoadSucessed() {
        showDoneFragment();

    }

    @Override
    public void upLoadFail() {
        showFailedFragment();
    }

    /**
     * Also called directly by onUseClick once the last step's photo has been used.
     */
    @Override
    public void showProgress() {
        showUploadingFragment();

    }

    /**
     * Nothing is hidden here; the uploading fragment is later replaced by the done or failed
     * fragment.
     */
    @Override
    public void dissmissProgress() {

    }

    /**
     * Adds the camera fragment only once; later steps reuse it through show and hide.
     */
    private void showTakePhotoFragment() {
        if (!takeIdentityFragment.isAdded()) {
            // Step state can only be applied once the fragment's view exists, so this callback
            // pushes currentStep's texts, images and frame flag when a view is created in the
            // camera container.
            fragmentManager.registerFragmentLifecycleCallbacks(new FragmentManager.FragmentLifecycleCallbacks() {
                @Override
                public void onFragmentViewCreated(FragmentManager fm, Fragment f, View v, Bundle savedInstanceState) {
                    if (f != null && f.getId() == mTakePhotoFragmentView.getId()) {
                        takeIdentityFragment.updateIdentityState(currentStep.tips1Res, currentStep.stepRes, currentStep.correctImgRes,
                                currentStep.errorImgRes, currentStep.isShowRectView);
                    }
                }
            }, false);
            // One commit removes the tips fragment and adds the camera fragment, after layout.
            header.post(new Runnable() {
                @Override
                public void run() {
                    fragmentManager.beginTransaction()
                            .setTransition(FragmentTransaction.TRANSIT_FRAGMENT_OPEN)
                            .remove(minorNotAuthTipsFragment)
                            .add(mTakePhotoFragmentView.getId(), takeIdentityFragment)
                            .show(takeIdentityFragment)
                            .commitAllowingStateLoss();
                }
            });
        }
    }

    /**
     * Shows the camera fragment again if it is added; otherwise does nothing.
     */
    private void showTakeIdentityFragment() {
        header.post(new Runnable() {
            @Override
            public void run() {
                if (takeIdentityFragment.isAdded()) {
                    fragmentManager.beginTransaction().show(takeIdentityFragment)
                            .commitAllowingStateLoss();
                }
            }
        });
    }

    /**
     * Moves to a step: hides the choice fragment and shows the camera. For type 5 it opens the
     * guardian flow; otherwise it loads the step into the camera and slides the choice view out to
     * the left while the camera slides in from the right.
     */
    private void showStep(final StepInfo stepInfo) {
        hideMakeChoiceFragment();
        showTakeIdentityFragment();
        boolean isMinorHand = stepInfo.type == 5;
        if (isMinorHand) {
            showDemoDialog();
            showGuarderFragment();
        } else {
            // In this branch isMinorHand is false, so the frame flag passed is true.
            takeIdentityFragment.updateIdentityState(stepInfo.tips1Res, stepInfo.stepRes, stepInfo.correctImgRes,
                    stepInfo.errorImgRes, isMinorHand ? false : true);
            takeIdentityFragment.setCameraFacing(stepInfo.isFacingBack);
            mMakeChoicePhotoView.startAnimation(createSlideAnimation(0.0f, -1.0f));
            mTakePhotoFragmentView.startAnimation(createSlideAnimation(1.0f, 0.0f));
        }
    }

    /**
     * Removed rather than hidden once the guardian photo is used, so a later showGuarderFragment
     * adds it again.
     */
    private void removeGuarderFragment() {
        header.post(new Runnable() {
            @Override
            public void run() {
                if (minorGuarderTakeAgreeedPhotoFragment.isAdded()) {
                    fragmentManager.beginTransaction().remove(minorGuarderTakeAgreeedPhotoFragment)
                            .commitAllowingStateLoss();
                }
            }
        });

    }

    //显示监护人同意照片fragment
    private void showGuarderFragment() {
        //隐藏拍照和重拍fragment
        hideTakeIdentityFragment();
        hideMakeChoiceFragment();

        // It shares the status container with the tips fragment; commitNow applies the add or show
        // at once inside the posted runnable, unlike the asynchronous commits elsewhere.
        header.post(new Runnable() {
            @Override
            public void run() {
                if (!minorGuarderTakeAgreeedPhotoFragment.isAdded()) {
                    fragmentManager.beginTransaction().add(mMakeChoiceAndStatusView.getId(), minorGuarderTakeAgreeedPhotoFragment)
                            .commitNowAllowingStateLoss();
                } else {
                    fragmentManager.beginTransaction().show(minorGuarderTakeAgreeedPhotoFragment)
                            .commitNowAllowingStateLoss();
                }
            }
        });
    }

    /**
     * Hidden, not removed, for a retake, so showGuarderFragment can simply show it again.
     */
    private void hideGuarderFragment() {
        header.post(new Runnable() {
            @Override
            public void run() {
                if (minorGuarderTakeAgreeedPhotoFragment.isAdded()) {
                    fragmentManager.beginTransaction().hide(minorGuarderTakeAgreeedPhotoFragment)
                            .commitAllowingStateLoss();
                }
            }
        });

    }

    /**
     * Moves the view sideways by fractions of its own width: 1.0 to 0.0 enters from the right, and
     * 0.0 to -1.0 leaves to the left. Fill-after keeps the view at its end position.
     */
    private Animation createSlideAnimation(float fromXValue, float toXValue) {
        Animation animation = new TranslateAnimation(Animation.RELATIVE_TO_SELF, fromXValue, Animation.RELATIVE_TO_SELF,
                toXValue, Animation.RELATIVE_TO_SELF, 0.0f, Animation.RELATIVE_TO_SELF, 0.0f);
        animation.setFillEnabled(true);
        animation.setFillAfter(true);
        animation.setDuration(animDuration);
        return animation;
    }

    /**
     * Hiding keeps the camera fragment added, so showTakeIdentityFragment can bring it back for a
     * retake.
     */
    private void hideTakeIdentityFragment() {
        header.post(new Runnable() {
            @Override
            public void run() {
                if (takeIdentityFragment.isAdded()) {
                    fragmentManager.beginTransaction().hide(takeIdentityFragment)
                            .commitAllowingStateLoss();
                }
            }
        });

    }

    /**
     * Removal happens only after the last step, when no more photos will be taken.
     */
    private void removeTakeIdentityFragment() {
        header.post(new Runnable() {
            @Override
            public void run() {
                if (takeIdentityFragment.isAdded()) {
                    fragmentManager.beginTransaction().remove(takeIdentityFragment)
                            .commitAllowingStateLoss();
                }
            }
        });

    }

    private void removeMakeChoiceFragment() {
        header.post(new Runnable() {
            @Override
            public void run() {
                if (makeChoicePhotoFragment.isAdded()) {
                    fragmentManager.beginTransaction().remove(makeChoicePhotoFragment)
                            .commitAllowingStateLoss();
                }
            }
        });
    }

    /**
     * 拍摄完成
     */
    @Override
    public void onPhotoTake(Bitmap bitmap) {
        // The choice view slides in from the right as the camera slides out to the left.
        showPhotoPreview(bitmap);

        mMakeChoicePhotoView.startAnimation(createSlideAnimation(1.0f, 0.0f));
        mTakePhotoFragmentView.startAnimation(createSlideAnimation(0.0f, -1.0f));
        // 拍照后bitmap保存，隐藏拍照的fragment，选择照片重拍可能需要
        hideTakeIdentityFragment();
    }


    /**
     * 重拍点击
     */
    @Override
    public void onTakeAgainClick() {
        // Reverse of onPhotoTake: the choice view leaves to the right and the camera returns from
        // the left; currentStep is unchanged, so the same step is shot again.
        hideMakeChoiceFragment();
        showTakeIdentityFragment();
        mMakeChoicePhotoView.startAnimation(createSlideAnimation(0.0f, 1.0f));
        mTakePhotoFragmentView.startAnimation(createSlideAnimation(-1.0f, 0.0f));
    }

    private void hideMakeChoiceFragment() {
        header.post(new Runnable() {
            @Override
            public void run() {
                if (makeChoicePhotoFragment.isAdded()) {
                    fragmentManager.beginTransaction().hide(makeChoicePhotoFragment).commitAllowingStateLoss();
                }
            }
        });
    }


    /**
     * 显示预览
     */
    private void showPhotoPreview(final Bitmap bitmap) {
        // If the choice fragment is already added, it is shown and previews at once; otherwise the
        // preview waits until its view is created in the choice container.
        header.post(new Runnable() {
            @Override
            public void run() {
                if (makeChoicePhotoFragment.isAdded()) {
                    fragmentManager.beginTransaction().show(makeChoicePhotoFragment).commitAllowingStateLoss();
                    // The preview gets the bitmap, the step's facing flag and whether this is the
                    // type 5 step.
                    makeChoicePhotoFragment.showPreview(bitmap, currentStep.isFacingBack, currentStep.type == 5);
                } else {
                    fragmentManager.registerFragmentLifecycleCallbacks(new FragmentManager.FragmentLifecycleCallbacks() {
                        @Override
                        public void onFragmentViewCreated(FragmentManager fm, Fragment f, View v, Bundle savedInstanceState) {
                            if (f != null && f.getId() == mMakeChoicePhotoView.getId()) {

                                // Posted again so showPreview runs after onFragmentViewCreated has
                                // returned.
                                header.post(new Runnable() {
                                    @Override
                                    public void run() {
                                        makeChoicePhotoFragment.showPreview(bitmap, currentStep.isFacingBack, currentStep.type == 5);

                                    }
                                });

                            }
                        }
                    }, false);
                    fragmentManager.beginTransaction()
                            .add(mMakeChoicePhotoView.getId(), makeChoicePhotoFragment).commitAllowingStateLoss();
                }
            }
        });
    }

    /**
     * 使用照片
     */
    @Override
    public void onUseClick(final Bitmap bitmap) {
        // The first use of a type 5 photo hands the bitmap to the guardian fragment; onNextClicked
        // later sets nextClicked and calls back here to upload it.
        if (currentStep.type == 5 && !nextClicked) {//监护人，走对话框
            showGuarderFragment();
            minorGuarderTakeAgreeedPhotoFragment.setPhotoBitmap(bitmap);
        } else {
            // Snapshot of the current step for the upload, taken before showStep advances
            // currentStep, so the type sent is fixed.
            final StepInfo stepInfo = new StepInfo(currentStep.tips1Res, currentStep.stepRes, currentStep.correctImgRes,
                    currentStep.errorImgRes, currentStep.isFacingBack, currentStep.type);
            uploadPhoto(bitmap, stepInfo);
            // After the sixth step, hasNextStep is false: both photo fragments are removed and the
            // uploading status shows. Otherwise the next step is shown.
            if (!hasNextStep()) {
                removeTakeIdentityFragment();
                removeMakeChoiceFragment();
                showProgress();

            } else {
                showStep(nextStep());
            }
        }
    }

    /**
     * Shows the guardian-photo tip dialog at most once at a time; the background color 0 is fully
     * transparent, and a touch outside the dialog doesn't close it.
     */
    public void showDemoDialog() {
        if (!demoDialogShown) {
            View demobDialogView = LayoutInflater.from(this).inflate(R.layout.dialog_identity_tip, null);
            final TextView knowButton = (TextView) demobDialogView.findViewById(R.id.know);
            TextView tipbText = (TextView) demobDialogView.findViewById(R.id.identity_tipb);
            ImageView demoImage = (ImageView) demobDialogView.findViewById(R.id.identity_demo_image);

            tipbText.setText(R.string.upload_identity_demo_hint_c);
            demoImage.setImageResource(R.drawable.ic_identity_demob);

            final Dialog dialog = new Dialog(MinorAuthActivity.this);
            dialog.setContentView(demobDialogView);
            dialog.getWindow().setBackgroundDrawable(new ColorDrawable(0));
            dialog.setCanceledOnTouchOutside(false);
            dialog.setOnDismissListener(new DialogInterface.OnDismissListener() {
                @Override
                public void onDismiss(DialogInterface d) {
                    demoDialogShown = false;
                }
            });
            dialog.show();
            demoDialogShown = true;
            knowButton.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    NBSActionInstrumentation.onClickEventEnter(v, this);
                    dialog.dismiss();
                    demoDialogShown = false;
                    NBSActionInstrumentation.onClickEventExit();
                }
            });
        }

    }

    private boolean hasNextStep() {
        // True before any step and while currentStep isn't the last; for example, index 4 of 6
        // gives 4 < 5, true, and index 5 gives false.
        return currentStep == null ? true : stepInfos.indexOf(currentStep) < stepInfos.size() - 1 ? true : false;
    }

    /**
     * Advances and returns currentStep; callers check hasNextStep first, because on the last step
     * the index + 1 lookup would be out of bounds.
     */
    private StepInfo nextStep() {
        //第一步
        currentStep = currentStep == null ? stepInfos.get(0) : stepInfos.get(stepInfos.indexOf(currentStep) + 1);
        return currentStep;
    }

    /**
     * 照片质量压缩后上传
     */
    private synchronized void uploadPhoto(final Bitmap bitmap, final StepInfo stepInfo) {
        // Compresses the bitmap to WEBP at quality 100 into an in-memory buffer, then emits a
        // UserAuthImage carrying the step type, the value 1 and the bytes; the Consumer passes it
        // on to runUploadTask.
        Observable.create(new ObservableOnSubscribe<UserAuthImage>() {
            @Override
            public void subscribe(ObservableEmitter<UserAuthImage> e) throws Exception {
                ByteArrayOutputStream bytes = new ByteArrayOutputStream(4096);
                OutputStream buffered = new BufferedOutputStream(bytes, 512);
                // The stream is flushed and closed only after a successful compress, but the byte
                // array is emitted either way.
                if (bitmap.compress(Bitmap.CompressFormat.WEBP, 100, buffered)) {
                    buffered.flush();
                    buffered.close();
                }

                e.onNext(new UserAuthImage(stepInfo.type, 1, bytes.toByteArray()));
            }
        }).b(io.reactivex.schedulers.a.b())
                .a(io.reactivex.a.b.a.a())
                .d(new Consumer<UserAuthImage>() {
                    @Override
                    public void accept(UserAuthImage userAuthImage) throws Exception {
                        uploadImage(userAuthImage);
                    }

                    public void uploadImage(UserAuthImage scaleBitmap) throws Exception {
                        runUploadTask(scaleBitmap);
                    }
                });
    }

    /**
     * 监护人对话框点击
     */
    @Override
    public void onNextClicked(Bitmap bitmap) {
        // Set before onUseClick so its type 5 check takes the upload path instead of reopening the
        // guardian fragment.
        nextClicked = true;
        showTakeIdentityFragment();//显示拍照fragment
        //接下来进入到拍照Fragment
        onUseClick(bitmap);
        // Runs after the step has advanced, so the guardian fragment is gone for the remaining
        // steps.
        removeGuarderFragment();
    }

    @Override
    public void onTakePhoto() {
        // Retake from the guardian fragment: clears nextClicked so the next use returns to the
        // guardian fragment, then shows the camera again for the same step without the frame.
        nextClicked = false;
        hideMakeChoiceFragment();
        hideGuarderFragment();

        if (takeIdentityFragment.isAdded()) {
            showTakeIdentityFragment();
            takeIdentityFragment.updateIdentityState(currentStep.tips1Res, currentStep.stepRes, currentStep.correctImgRes,
                    currentStep.errorImgRes, false);
            takeIdentityFragment.setCameraFacing(currentStep.isFacingBack);
            mTakePhotoFragmentView.startAnimation(createSlideAnimation(1.0f, 0.0f));
        } else {
            showTakePhotoFragment();
        }
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // Records the key press with the instrumentation before the default handling.
        NBSActionInstrumentation.onKeyDownAction(keyCode,this.getClass().getName());
        return super.onKeyDown(keyCode, event);
    }

    @Override
    protected void onRestart() {
        // Each lifecycle override only brackets the super call with instrumentation begin, end or
        // state calls.
        NBSAppInstrumentation.activityRestartBeginIns(this.getClass().getName());
        super.onRestart();
        NBSAppInstrumentation.activityRestartEndIns();
    }

    @Override
    protected void onResume() {
        NBSAppInstrumentation.activityResumeBeginIns(this.getClass().getName());
        super.onResume();
        NBSAppInstrumentation.activityResumeEndIns();
    }

    @Override
    protected void onStart() {
        NBSApplicationStateMonitor.getInstance().activityStarted(this.getClass().getName());
        super.onStart();
        NBSAppInstrumentation.activityStartEndIns();
    }

    @Override
    protected void onStop() {
        NBSApplicationStateMonitor.getInstance().activityStopped(this.getClass().getName());
        super.onStop();
    }
}
