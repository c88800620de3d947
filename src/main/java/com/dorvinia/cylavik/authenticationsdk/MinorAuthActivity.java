/*
 * Drives a multi-step photo capture flow for minor account authentication, in which nine identity
 * and household photos are taken in a fixed order and each accepted photo is queued for upload.
 * The steps list and the currentStep cursor are shared state: nextStep advances the cursor, and
 * hasNextStep decides whether the flow ends. Camera, preview and guardian-photo fragments are
 * swapped inside three containers, mostly through runnables posted on the header view so that they
 * run in the order they were queued. Each accepted bitmap is compressed off the main thread into
 * an ImageUploadTask and handed to the presenter. The presenter reports upload progress, success
 * or failure back through the IView callbacks, and each report replaces the fragment in the status
 * container.
 */
package com.dorvinia.cylavik.authenticationsdk;

import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.graphics.Bitmap;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentTransaction;
import android.util.Log;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.animation.Animation;
import android.view.animation.TranslateAnimation;
import android.widget.ImageView;
import android.widget.TextView;

import com.networkbench.agent.impl.background.NBSApplicationStateMonitor;
import com.networkbench.agent.impl.instrumentation.NBSActionInstrumentation;
import com.networkbench.agent.impl.instrumentation.NBSAppInstrumentation;
import com.networkbench.agent.impl.instrumentation.NBSInstrumented;
import com.networkbench.agent.impl.instrumentation.NBSTraceEngine;
import com.networkbench.agent.impl.instrumentation.NBSTraceUnit;
import com.dorvinia.cylavik.authentication.beans.StepInfo;
import com.dorvinia.cylavik.authenticationsdk.beans.ImageUploadTask;
import com.dorvinia.cylavik.authenticationsdk.component.MinorAuthComponent;
import com.dorvinia.cylavik.authentication.ui.fragment.AuthorizedCommitFailedFragment;
import com.dorvinia.cylavik.authentication.ui.fragment.AuthorizedUploadingFragment;
import com.dorvinia.cylavik.authentication.ui.fragment.AuthorizingFragment;
import com.dorvinia.cylavik.authentication.ui.activity.BaseAuthActivity;
import com.dorvinia.cylavik.authenticationsdk.fragments.MakeChoicePhotoFragment;
import com.dorvinia.cylavik.authenticationsdk.fragments.MinorGuarderTakeAgreeedPhotoFragment;
import com.dorvinia.cylavik.authenticationsdk.fragments.TakeIdentityFragment;
import com.dorvinia.cylavik.authenticationsdk.presenters.MinorAuthPresenter;
import com.dorvinia.cylavik.authentication.utils.StatusBarUtil;
import com.dorvinia.cylavik.authentication.ui.widgets.Header;
import com.dorvinia.cylavik.common.base.models.bean.IntentBuilder;

import io.reactivex.Observable;
import io.reactivex.ObservableEmitter;
import io.reactivex.ObservableOnSubscribe;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.functions.Consumer;
import io.reactivex.schedulers.Schedulers;

import java.io.BufferedOutputStream;
import java.io.ByteArrayOutputStream;
import java.io.OutputStream;
import java.util.ArrayList;
import java.util.List;

/**
 * Acts as the presenter's view and as the listener for the camera, preview and guardian-photo
 * fragments, so most user actions come back into this class as callbacks.
 */
@NBSInstrumented
public class MinorAuthActivity extends BaseAuthActivity implements MinorAuthComponent.IView, MakeChoicePhotoFragment.OnMakeChoiceFragmentListener, MinorGuarderTakeAgreeedPhotoFragment.OnMinorGuarderTakeAgreeedClickListener, TakeIdentityFragment.OnTakeIdentityFragment {

    /**
     * Sentinel read from the "last_step" extra when none was supplied; it selects a fresh start in
     * initSteps rather than resuming.
     */
    public static final int DEFAULT_LAST_STEP = -1;
    public static final String TAG = "MinorAuthActivity";

    public NBSTraceUnit _nbs_trace;

    /**
     * Container that hosts the camera fragment; it is slid in and out with makeChoiceView when
     * moving between capture and preview.
     */
    View takePhotoView;

    /**
     * Container shared by the guardian-photo fragment and the uploading, authorizing and
     * commit-failed status fragments; each replace() into it swaps out whatever it held.
     */
    View statusView;

    /**
     * Container for the preview fragment that shows a taken photo with options to retake or use
     * it.
     */
    View makeChoiceView;

    private Header header;

    private TakeIdentityFragment takeIdentityFragment;

    private AuthorizingFragment authorizingFragment;

    private AuthorizedCommitFailedFragment commitFailedFragment;

    private AuthorizedUploadingFragment uploadingFragment;

    private MakeChoicePhotoFragment makeChoiceFragment;

    private MinorGuarderTakeAgreeedPhotoFragment guarderPhotoFragment;

    private FragmentManager fragmentManager;

    private MinorAuthComponent.IMinorAuthPresenter presenter;

    /**
     * Shared by every slide animation built in createSlideAnimation, in milliseconds.
     */
    private static long animationDuration = 500;

    /**
     * Prevents the guardian demo dialog from being stacked; set when it is shown and cleared on
     * dismiss or on the "know" button.
     */
    private boolean demoDialogShown = false;

    /**
     * Set once the guardian-photo fragment's next action has been taken, so that the re-entry into
     * onUseClick for step type 5 uploads the photo instead of showing it again; onTakePhoto resets
     * it.
     */
    private boolean nextClicked = false;

    // 管理账号信息步骤
    private List<StepInfo> steps = new ArrayList<>();

    // 当前步骤
    private StepInfo currentStep = null;

    /**
     * The int passed here is the type of the last step that was completed, or DEFAULT_LAST_STEP to
     * start over; initSteps reads it back under the same "last_step" key.
     */
    public static void start(Context mContext, int stepJson) {
        IntentBuilder builder = new IntentBuilder(mContext, MinorAuthActivity.class);
        builder.withExtra("last_step", stepJson);
        mContext.startActivity(builder.build());
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        NBSTraceEngine.startTracing(getClass().getName());
        super.onCreate(savedInstanceState);

        // The presenter must exist before initSteps runs, because that method sizes the task count
        // and may start the upload task on it.
        presenter = new MinorAuthPresenter(this);
        presenter.onCreate();

        StatusBarUtil.setTransparentStatusBar(this);
        StatusBarUtil.setLightStatusBar(this, true);
        // The layout must be set before the findViewById calls below, or every container view
        // would be null.
        setContentView(R.layout.component_authentication_activity_minorauth);

        takePhotoView = findViewById(R.id.take_photo_fragment);
        statusView = findViewById(R.id.make_choice_and_status_fragment);
        makeChoiceView = findViewById(R.id.make_choice_photo_fragment);

        header = (Header) findViewById(R.id.header);
        header.setTitle(R.string.component_authentication_account_minor_auth);
        header.setLeftButtonOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                NBSActionInstrumentation.onClickEventEnter(v, this);
                onBackPressed();
                NBSActionInstrumentation.onClickEventExit();
            }
        });

        // Fragments are created before initSteps because initSteps immediately shows one of them.
        initFragments();
        initSteps();

        NBSAppInstrumentation.activityCreateEndIns();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        presenter.onDestroy();
    }

    @Override
    public void onBackPressed() {
        // While the presenter still reports unfinished steps or uploads, leaving needs
        // confirmation; the runnable passed here runs finish only when the user chooses to cancel
        // now.
        if (!presenter.isAllStepAndTaskFinish()) {
            showPositiveNavigateDialog(getResources().getString(R.string.component_authentication_account_identity_dialog_title_cancel_autherize),
                    getResources().getString(R.string.component_authentication_minor_authing_tips),
                    getResources().getString(R.string.component_authentication_account_identity_dialog_title_continue_autherize),
                    getResources().getString(R.string.component_authentication_account_identity_dialog_title_cancel_autherize_now),
                    new Runnable() {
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
     * Builds the nine steps, whose type values 0 to 8 match their list positions, then places the
     * cursor either at the start or just before the step after the resumed one, and shows the
     * matching page.
     */
    private void initSteps() {
        // 初始化认证步骤数据列表
        steps.add(new StepInfo(R.string.component_authentication_upload_identity_please_take_a_identity_a,
                R.string.component_authentication_upload_identity_minor_step_2_10,
                R.drawable.component_authentication_ic_identity_correct_font,
                R.drawable.component_authentication_ic_identity_error_font,
                true,
                0));
        steps.add(new StepInfo(R.string.component_authentication_upload_identity_please_take_a_identity_b,
                R.string.component_authentication_upload_identity_minor_step_3_10,
                R.drawable.component_authentication_ic_identity_correct_back,
                R.drawable.component_authentication_ic_identity_error_back,
                true,
                1));
        steps.add(new StepInfo(R.string.component_authentication_upload_identity_please_take_a_hand_up_identity,
                R.string.component_authentication_upload_identity_minor_step_4_10,
                0,
                0,
                true,
                2));
        // From this step onward the extra boolean argument is passed; it is read elsewhere as
        // frontCamera, although the constructor is not shown here.
        steps.add(new StepInfo(R.string.component_authentication_upload_identity_please_take_a_minor_identity_a,
                R.string.component_authentication_upload_identity_minor_step_5_10,
                R.drawable.component_authentication_ic_identity_correct_font,
                R.drawable.component_authentication_ic_identity_error_font,
                true,
                true,
                3));
        steps.add(new StepInfo(R.string.component_authentication_upload_identity_please_take_a_minor_identity_b,
                R.string.component_authentication_upload_identity_minor_step_6_10,
                R.drawable.component_authentication_ic_identity_correct_back,
                R.drawable.component_authentication_ic_identity_error_back,
                true,
                true,
                4));
        steps.add(new StepInfo(R.string.component_authentication_upload_identity_please_take_minor_a_hand_up_identity,
                R.string.component_authentication_upload_identity_minor_step_7_10,
                0,
                0,
                true,
                false,
                5));
        steps.add(new StepInfo(R.string.component_authentication_upload_identity_please_take_a_householder_a,
                R.string.component_authentication_upload_identity_minor_step_8_10,
                R.drawable.component_authentication_ic_identity_householder_home_page_correct,
                R.drawable.component_authentication_ic_identity_householder_home_page_error,
                true,
                true,
                6));
        steps.add(new StepInfo(R.string.component_authentication_upload_identity_please_take_a_householder_b,
                R.string.component_authentication_upload_identity_minor_step_9_10,
                R.drawable.component_authentication_ic_identity_householder_correct,
                R.drawable.component_authentication_ic_identity_householder_error,
                true,
                true,
                7));
        steps.add(new StepInfo(R.string.component_authentication_upload_identity_please_take_a_householder_c,
                R.string.component_authentication_upload_identity_minor_step_10_10,
                R.drawable.component_authentication_ic_identity_householder_correct,
                R.drawable.component_authentication_ic_identity_householder_error,
                true,
                true,
                8));

        // 从开始加载上次认证完成的步骤信息
        int stepJson = getIntent().getIntExtra("last_step", DEFAULT_LAST_STEP);
        Log.d(TAG, "getLastMinorAuthSuccessStep stepJson : " + stepJson);
        // Resuming matches the extra against each step's type; if no type matches, currentStep
        // stays null, and nextStep below then begins at step 0.
        if (stepJson != DEFAULT_LAST_STEP) {
            // 支持按照中断点继续认证
            for (StepInfo stepInfo : steps) {
                if (stepInfo.type == stepJson) {
                    currentStep = stepInfo;
                    break;
                }
            }

            if (presenter != null) {
                // Counts the steps after the resumed one, because those are the only uploads still
                // to come; for example, last_step 4 sits at index 4, so 9 - (4 + 1) = 4 tasks
                // remain, and indexOf(null) = -1 gives all 9.
                int remainCount = steps.size() - (steps.indexOf(currentStep) + 1);
                presenter.initTaskSize(remainCount);
            }

            // nextStep moves the cursor past the completed step; resuming after type 4 lands on
            // type 5, the guardian photo, which uses its own fragment and demo dialog instead of
            // the camera page.
            if (nextStep().type == 5) {
                // 监护人自拍页
                showGuarderPhotoFragment();

                // 显示监护人手持身份证示例
                showDemoDialog();
            } else {
                // 显示拍照页
                showTakeIdentityFragment();
            }
        } else {
            // 重新认证
            if (presenter != null) {
                // A fresh run expects one upload per step, which is all nine, before the first
                // step is shown.
                presenter.initTaskSize(steps.size());
                presenter.startUploadTask();
            }
            // With currentStep still null, this selects step 0, and the camera fragment reads its
            // tips from it once its view is created.
            nextStep();
            showTakeIdentityFragment();
        }

    }

    private void initFragments() {
        fragmentManager = getSupportFragmentManager();

        guarderPhotoFragment = new MinorGuarderTakeAgreeedPhotoFragment();
        guarderPhotoFragment.setListener(this);

        takeIdentityFragment = new TakeIdentityFragment();
        authorizingFragment = new AuthorizingFragment();
        makeChoiceFragment = new MakeChoicePhotoFragment();
        uploadingFragment = new AuthorizedUploadingFragment();
        commitFailedFragment = new AuthorizedCommitFailedFragment();
        // The recommit button reports again to the presenter and closes the screen.
        commitFailedFragment.setOnAuthorizedFragmentClick(new AuthorizedCommitFailedFragment.OnAuthorizedFragmentClick() {
            @Override
            public void onRecommitClick() {
                recommit();
            }

            @Override
            public void onManualClick() {

            }
        });
        takeIdentityFragment.setListener(this);
        takeIdentityFragment.setShowDemo(true);
        makeChoiceFragment = new MakeChoicePhotoFragment();
        makeChoiceFragment.setListener(MinorAuthActivity.this);
    }

    /**
     * Synchronized together with uploadPhoto on this activity; in practice it is reached from the
     * main-thread subscriber in uploadPhoto.
     */
    private synchronized void startUpload(ImageUploadTask task) {
        if (presenter != null) {
            presenter.runUpLoadTasks(task);
        }
    }

    /**
     * Asks the presenter to resubmit the tasks and then closes the activity straight away, without
     * waiting for a result.
     */
    private void recommit() {
        if (presenter != null) {
            presenter.reCommitTasks();
        }
        finish();
    }

    /**
     * The three status pages all use replace() on statusView, so whichever status was shown last
     * is the only one left in that container.
     */
    private void showAuthorizingFragment() {
        fragmentManager.beginTransaction()
                .setTransition(FragmentTransaction.TRANSIT_FRAGMENT_OPEN)
                .replace(statusView.getId(), authorizingFragment)
                .commit();
    }

    private void showCommitFailedFragment() {
        fragmentManager.beginTransaction()
                .setTransition(FragmentTransaction.TRANSIT_FRAGMENT_OPEN)
                .replace(statusView.getId(), commitFailedFragment)
                .commit();
    }

    private void showUploadingFragment() {
        fragmentManager.beginTransaction()
                .setTransition(FragmentTransaction.TRANSIT_FRAGMENT_OPEN)
                .replace(statusView.getId(), uploadingFragment)
                .commit();
    }

    /**
     * Presenter callback: a completed upload swaps the uploading page for the authorizing page.
     */
    @Override
    public void upLoadSucessed() {
        showAuthorizingFragment();
    }

    @Override
    public void upLoadFail() {
        showCommitFailedFragment();
    }

    @Override
    public void showProgress() {
        showUploadingFragment();
    }

    @Override
    public void dissmissProgress() {

    }

    /**
     * Adds the camera fragment only once. Because its view does not exist yet, a lifecycle
     * callback fills in the tips and demo images from currentStep, as it stands at that moment,
     * when the fragment's view is created in the takePhotoView container.
     */
    private void showTakeIdentityFragment() {
        if (!takeIdentityFragment.isAdded()) {
            // The false argument limits the callback to fragments of this manager and excludes
            // child fragments; the container-id check keeps other fragments from triggering it.
            fragmentManager.registerFragmentLifecycleCallbacks(new FragmentManager.FragmentLifecycleCallbacks() {
                @Override
                public void onFragmentViewCreated(FragmentManager fm, Fragment f, View v, Bundle savedInstanceState) {
                    if (f != null && f.getId() == takePhotoView.getId()) {
                        takeIdentityFragment.setTipsAndDemo(currentStep.tipRes
                                , currentStep.progressRes
                                , currentStep.correctDemoRes
                                , currentStep.errorDemoRes
                                , currentStep.showGuide
                        );
                    }
                }
            }, false);
            // Posting defers the add until the current main-thread work completes, and keeps it
            // ordered with the other posted show, hide and remove transactions.
            header.post(new Runnable() {
                @Override
                public void run() {
                    fragmentManager.beginTransaction()
                            .setTransition(FragmentTransaction.TRANSIT_FRAGMENT_OPEN)
                            .add(takePhotoView.getId(), takeIdentityFragment)
                            .show(takeIdentityFragment)
                            .commitAllowingStateLoss();
                }
            });
        }
    }

    private void showIdentityFragmentIfHidden() {
        header.post(new Runnable() {
            @Override
            public void run() {
                if (takeIdentityFragment.isAdded()) {
                    fragmentManager.beginTransaction()
                            .show(takeIdentityFragment)
                            .commitAllowingStateLoss();
                }
            }
        });
    }

    /**
     * Shows the page for the step that nextStep has just selected. Posted transactions run in
     * queue order, so for type 5 the hide of the camera fragment queued by
     * showGuarderPhotoFragment runs after the show queued here, leaving the camera hidden.
     */
    private void showStep(StepInfo step) {
        hideMakeChoiceFragment();
        showIdentityFragmentIfHidden();

        boolean guarder = (step.type == 5);
        if (guarder) {
            // 监护人照片
            showDemoDialog();
            showGuarderPhotoFragment();
        } else {

            // Step type 2 is the adult hand-held photo, which gets its own tip dialog before
            // capture.
            if (step.type == 2) {
                // 成人自拍
                showAdultDemoDialog();
            }

            // Inside this branch guarder is always false, so the final argument is always true
            // here, unlike onTakePhoto, which passes false.
            takeIdentityFragment.setTipsAndDemo(step.tipRes
                    , step.progressRes
                    , step.correctDemoRes
                    , step.errorDemoRes
                    , !guarder);
            takeIdentityFragment.switchCamera(step.frontCamera);
            // Slides the preview container one full width to the left and brings the camera
            // container in from the right; because fill-after is on, both views stay where the
            // animation ends.
            makeChoiceView.startAnimation(createSlideAnimation(0.0f, -1.0f));
            takePhotoView.startAnimation(createSlideAnimation(1.0f, 0.0f));
        }

    }

    /**
     * Unlike showDemoDialog, this one has no shown flag, so each call opens a new dialog showing
     * the layout's default image.
     */
    public void showAdultDemoDialog() {
        View contentView = LayoutInflater.from(this).inflate(R.layout.component_authentication_dialog_identity_tip, null);
        TextView know = (TextView) contentView.findViewById(R.id.know);

        final Dialog dialog = new Dialog(this);
        dialog.setContentView(contentView);
        // A fully transparent window background lets only the inflated layout show; touching
        // outside does not close it, so the "know" button is the way to dismiss it.
        dialog.getWindow().setBackgroundDrawable(new ColorDrawable(0x00000000));
        dialog.setCanceledOnTouchOutside(false);
        dialog.show();
        know.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                NBSActionInstrumentation.onClickEventEnter(v, this);
                dialog.dismiss();
                NBSActionInstrumentation.onClickEventExit();
            }
        });
    }

    private void removeGuarderPhotoFragment() {
        header.post(new Runnable() {
            @Override
            public void run() {
                if (guarderPhotoFragment.isAdded()) {
                    fragmentManager.beginTransaction().remove(guarderPhotoFragment)
                            .commitAllowingStateLoss();
                }
            }
        });
    }

    /**
     * Hides the camera and preview fragments, then adds the guardian fragment to statusView on
     * first use and only shows it afterwards.
     */
    private void showGuarderPhotoFragment() {
        hideTakeIdentityFragment();
        hideMakeChoiceFragment();

        header.post(new Runnable() {
            @Override
            public void run() {
                if (!guarderPhotoFragment.isAdded()) {
                    // commitNow runs this transaction at once inside the posted runnable, instead
                    // of queuing it like the other transactions here.
                    fragmentManager.beginTransaction()
                            .add(statusView.getId(), guarderPhotoFragment)
                            .commitNowAllowingStateLoss();
                } else {
                    fragmentManager.beginTransaction()
                            .show(guarderPhotoFragment)
                            .commitNowAllowingStateLoss();
                }
            }
        });
    }

    private void hideGuarderPhotoFragment() {
        header.post(new Runnable() {
            @Override
            public void run() {
                if (guarderPhotoFragment.isAdded()) {
                    fragmentManager.beginTransaction()
                            .hide(guarderPhotoFragment)
                            .commitAllowingStateLoss();
                }
            }
        });
    }

    /**
     * The offsets are fractions of the view's own width on the X axis only; for example, (1.0,
     * 0.0) brings a view in from one width to the right, and (0.0, -1.0) moves it one width off to
     * the left.
     */
    private Animation createSlideAnimation(float fromX, float toX) {
        Animation animation = new TranslateAnimation(Animation.RELATIVE_TO_SELF, fromX, Animation.RELATIVE_TO_SELF, toX, Animation.RELATIVE_TO_SELF, 0.0f, Animation.RELATIVE_TO_SELF, 0.0f);
        animation.setFillEnabled(true);
        animation.setFillAfter(true);
        animation.setDuration(animationDuration);
        return animation;
    }

    private void hideTakeIdentityFragment() {
        header.post(new Runnable() {
            @Override
            public void run() {
                if (takeIdentityFragment.isAdded()) {
                    fragmentManager.beginTransaction()
                            .hide(takeIdentityFragment)
                            .commitAllowingStateLoss();
                }
            }
        });

    }

    private void removeTakeIdentityFragment() {
        header.post(new Runnable() {
            @Override
            public void run() {
                if (takeIdentityFragment.isAdded()) {
                    fragmentManager.beginTransaction()
                            .remove(takeIdentityFragment)
                            .commitAllowingStateLoss();
                }
            }
        });

    }

    private void removeMakeChoiceFragment() {
        header.post(new Runnable() {
            @Override
            public void run() {
                if (makeChoiceFragment.isAdded()) {
                    fragmentManager.beginTransaction()
                            .remove(makeChoiceFragment)
                            .commitAllowingStateLoss();
                }
            }
        });
    }

    /**
     * After capture, the bitmap goes to the preview fragment, the preview container slides in from
     * the right, the camera container slides out to the left, and the camera fragment is hidden.
     */
    @Override
    public void onPhotoTake(Bitmap originBitmap) {
        showPhotoPreview(originBitmap);

        makeChoiceView.startAnimation(createSlideAnimation(1.0f, 0.0f));
        takePhotoView.startAnimation(createSlideAnimation(0.0f, -1.0f));

        hideTakeIdentityFragment();

    }

    /**
     * Reverses onPhotoTake: the preview slides out to the right and the camera comes back from the
     * left.
     */
    @Override
    public void onTakeAgainClick() {
        hideMakeChoiceFragment();
        showIdentityFragmentIfHidden();

        makeChoiceView.startAnimation(createSlideAnimation(0.0f, 1.0f));
        takePhotoView.startAnimation(createSlideAnimation(-1.0f, 0.0f));

    }

    private void hideMakeChoiceFragment() {
        header.post(new Runnable() {
            @Override
            public void run() {
                if (makeChoiceFragment.isAdded()) {
                    fragmentManager.beginTransaction()
                            .hide(makeChoiceFragment)
                            .commitAllowingStateLoss();
                }
            }
        });
    }

    /**
     * If the preview fragment already exists, it is shown and given the bitmap at once; otherwise
     * it is added, and the bitmap is delivered once its view is created. The last argument tells
     * it whether this is the guardian step (type 5).
     */
    private void showPhotoPreview(final Bitmap originBitmap) {
        header.post(new Runnable() {
            @Override
            public void run() {
                if (makeChoiceFragment.isAdded()) {
                    fragmentManager.beginTransaction()
                            .show(makeChoiceFragment)
                            .commitAllowingStateLoss();
                    makeChoiceFragment.showPreview(originBitmap, currentStep.frontCamera, (currentStep.type == 5));
                } else {
                    fragmentManager.registerFragmentLifecycleCallbacks(new FragmentManager.FragmentLifecycleCallbacks() {
                        @Override
                        public void onFragmentViewCreated(FragmentManager fm, Fragment f, View v, Bundle savedInstanceState) {
                            if (f != null && f.getId() == makeChoiceView.getId()) {
                                // Posted again so that showPreview runs after the fragment's
                                // view-creation callback has returned.
                                header.post(new Runnable() {
                                    @Override
                                    public void run() {
                                        makeChoiceFragment.showPreview(originBitmap, currentStep.frontCamera, (currentStep.type == 5));
                                    }
                                });
                            }
                        }
                    }, false);
                    fragmentManager.beginTransaction()
                            .add(makeChoiceView.getId(), makeChoiceFragment).commitAllowingStateLoss();
                }
            }
        });

    }

    /**
     * Handles the preview's "use" action. On step 5, the first use shows the photo in the guardian
     * fragment instead of uploading it; any other case uploads it and either moves on or, after
     * the last step, shows the uploading page.
     */
    @Override
    public void onUseClick(final Bitmap originBitmap) {
        if (currentStep.type == 5 && !nextClicked) {
            showGuarderPhotoFragment();
            guarderPhotoFragment.showPhoto(originBitmap);
        } else {
            // A separate StepInfo is captured because the upload reads its type later on an IO
            // thread, while currentStep is advanced by nextStep right below.
            StepInfo uploadTaskStep = new StepInfo(currentStep.tipRes
                    , currentStep.progressRes
                    , currentStep.correctDemoRes
                    , currentStep.errorDemoRes
                    , currentStep.frontCamera
                    , currentStep.type);
            uploadPhoto(originBitmap, uploadTaskStep);

            // After the last step (index 8), the camera and preview fragments are removed and the
            // uploading status page replaces the status container.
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
     * 展示示例dialog
     */
    public void showDemoDialog() {
        // Guarded by demoDialogShown, so repeated calls while the dialog is open add no second
        // dialog.
        if (!demoDialogShown) {
            View contentView = LayoutInflater.from(this).inflate(R.layout.component_authentication_dialog_identity_tip, null);
            TextView know = (TextView) contentView.findViewById(R.id.know);
            ImageView identityDemoImageView = (ImageView) contentView.findViewById(R.id.identity_demo_image);
            identityDemoImageView.setImageResource(R.drawable.component_authentication_ic_identity_demob);
            final Dialog dialog = new Dialog(MinorAuthActivity.this);
            dialog.setContentView(contentView);
            dialog.getWindow().setBackgroundDrawable(new ColorDrawable(0x00000000));
            dialog.setCanceledOnTouchOutside(false);
            // Clears the flag on any dismissal path, including the back key, so that the dialog
            // can be shown again later.
            dialog.setOnDismissListener(new DialogInterface.OnDismissListener() {
                @Override
                public void onDismiss(DialogInterface d) {
                    demoDialogShown = false;
                }
            });
            dialog.show();

            demoDialogShown = true;

            know.setOnClickListener(new View.OnClickListener() {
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

    /**
     * 判断是否还有下一步操作
     */
    private boolean hasNextStep() {
        // A null cursor means nothing has been shown yet, so a next step exists; for example, at
        // index 8 of 9 the test 8 < 8 fails and the flow ends.
        return currentStep == null || steps.indexOf(currentStep) < steps.size() - 1;
    }

    /**
     * 获得下一步操作
     */
    private StepInfo nextStep() {
        // Moves the shared cursor forward and returns it, so callers must call this only when
        // hasNextStep holds; a null cursor starts at index 0.
        currentStep = currentStep == null ? steps.get(0) : steps.get(steps.indexOf(currentStep) + 1);
        return currentStep;
    }

    /**
     * 将图片压缩为一个上传数据任务 {@link ImageUploadTask}，完成后再加入到上传队列
     */
    private synchronized void uploadPhoto(final Bitmap bitmap, final StepInfo step) {
        // Compression runs on an IO scheduler and the result is observed on the main thread, so
        // the presenter always receives tasks on the UI thread.
        Observable.create(new ObservableOnSubscribe<ImageUploadTask>() {
            @Override
            public void subscribe(ObservableEmitter<ImageUploadTask> e) throws Exception {
                ByteArrayOutputStream baos = new ByteArrayOutputStream(4 * 1024);
                OutputStream out = new BufferedOutputStream(baos, 512);
                // Encodes as WEBP at quality 100 through a 512-byte buffer into a byte array that
                // starts at 4 KB and grows as needed.
                boolean result = bitmap.compress(Bitmap.CompressFormat.WEBP, 100, out);
                if (result) {
                    // Flushing pushes any bytes still held in the buffered stream into baos before
                    // toByteArray reads them.
                    out.flush();
                    out.close();
                }
                // The task carries the step type taken from the captured step, a constant 1 and
                // the encoded bytes.
                e.onNext(new ImageUploadTask(step.type, 1, baos.toByteArray()));
            }
        })
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Consumer<ImageUploadTask>() {
                    @Override
                    public void accept(ImageUploadTask task) throws Exception {
                        startUpload(task);
                    }
                });
    }

    /**
     * Called from the guardian fragment: setting nextClicked first makes the onUseClick call below
     * upload the guardian photo and advance, after which the guardian fragment is removed.
     */
    @Override
    public void onNextClicked(Bitmap originBitmap) {
        nextClicked = true;
        showIdentityFragmentIfHidden();
        onUseClick(originBitmap);
        removeGuarderPhotoFragment();
    }

    /**
     * Called from the guardian fragment to go back to capture. It clears nextClicked so that the
     * next "use" on step 5 again goes through the guardian page, and reuses the camera fragment
     * with the guide turned off if it exists, or adds it otherwise.
     */
    @Override
    public void onTakePhoto() {
        nextClicked = false;
        hideMakeChoiceFragment();
        hideGuarderPhotoFragment();
        if (takeIdentityFragment.isAdded()) {
            showIdentityFragmentIfHidden();

            takeIdentityFragment.setTipsAndDemo(currentStep.tipRes
                    , currentStep.progressRes
                    , currentStep.correctDemoRes
                    , currentStep.errorDemoRes
                    , false);

            takeIdentityFragment.switchCamera(currentStep.frontCamera);

            takePhotoView.startAnimation(createSlideAnimation(1.0f, 0.0f));
        } else {
            showTakeIdentityFragment();
        }
    }

    /**
     * The remaining overrides only add instrumentation calls around the superclass behaviour and
     * leave it unchanged.
     */
    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        NBSActionInstrumentation.onKeyDownAction(keyCode,getClass().getName());
        return super.onKeyDown(keyCode, event);
    }

    @Override
    protected void onRestart() {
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

    @Override
    protected void onStop() {
        NBSApplicationStateMonitor.getInstance().activityStopped(getClass().getName());
        super.onStop();
    }
}
