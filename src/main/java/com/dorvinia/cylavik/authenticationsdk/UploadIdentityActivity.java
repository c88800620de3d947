/*
 * Takes the user through three photo steps for identity verification and hands each accepted photo
 * to the presenter for upload. initSteps builds the ordered step list, and currentStep walks
 * through it by advanceStep, while posted transactions and slide animations swap the camera
 * fragment and the preview fragment. A last_step extra other than -1 resumes after that step with
 * fewer expected uploads; otherwise uploading starts at the first step. Photos are compressed and
 * queued on a background thread, and every presenter callback re-runs renderUploadStatus to choose
 * the status fragment.
 */
package com.dorvinia.cylavik.authenticationsdk;

import android.app.Dialog;
import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Color;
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
import android.view.inputmethod.InputMethodManager;
import android.widget.TextView;

import com.networkbench.agent.impl.background.NBSApplicationStateMonitor;
import com.networkbench.agent.impl.instrumentation.NBSActionInstrumentation;
import com.networkbench.agent.impl.instrumentation.NBSAppInstrumentation;
import com.networkbench.agent.impl.instrumentation.NBSInstrumented;
import com.networkbench.agent.impl.instrumentation.NBSTraceEngine;
import com.networkbench.agent.impl.instrumentation.NBSTraceUnit;
import com.dorvinia.cylavik.authenticationsdk.beans.ImageUploadTask;
import com.dorvinia.cylavik.authentication.beans.StepInfo;
import com.dorvinia.cylavik.authenticationsdk.component.AdultAuthComponent;
import com.dorvinia.cylavik.authentication.ui.fragment.AuthorizedCommitFailedFragment;
import com.dorvinia.cylavik.authentication.ui.fragment.AuthorizedUploadingFragment;
import com.dorvinia.cylavik.authentication.ui.fragment.AuthorizingFragment;
import com.dorvinia.cylavik.authentication.ui.activity.BaseAuthActivity;
import com.dorvinia.cylavik.authentication.manager.impl.LZAuthenticationManager;
import com.dorvinia.cylavik.authenticationsdk.fragments.MakeChoicePhotoFragment;
import com.dorvinia.cylavik.authenticationsdk.fragments.TakeIdentityFragment;
import com.dorvinia.cylavik.authenticationsdk.presenters.AdultAuthPresenter;
import com.dorvinia.cylavik.authenticationsdk.utils.AuthCache;
import com.dorvinia.cylavik.authentication.ui.widgets.Header;
import com.dorvinia.cylavik.lzlogan.Logz;
import com.dorvinia.cylavik.sdk.platformtools.AppHandlers;
import com.dorvinia.cylavik.common.base.models.bean.IntentBuilder;
import com.dorvinia.cylavik.sdk.platformtools.Logger;
import com.dorvinia.cylavik.sdk.platformtools.executor.ThreadExecutor;

import java.io.BufferedOutputStream;
import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

/**
 * 身份实名认证
 */
@NBSInstrumented
public class UploadIdentityActivity extends BaseAuthActivity implements AdultAuthComponent.IView, AuthorizedCommitFailedFragment.OnAuthorizedFragmentClick, MakeChoicePhotoFragment.OnMakeChoiceFragmentListener, TakeIdentityFragment.OnTakeIdentityFragment {
    /**
     * Size of the buffer that sits between the WEBP encoder and the in-memory byte stream in
     * uploadImage.
     */
    public static final int BUFFER_SIZE = 512;
    /**
     * -1 means no earlier step, so onCreate starts uploading from the first step.
     */
    public static final int DEFAULT_LAST_STEP = -1;
    /**
     * Milliseconds used both as the length of every slide animation and as the delay before
     * showFragments adds its fragments.
     */
    private static long animationDuration = 600;
    public NBSTraceUnit _nbs_trace;

    private Header header;

    private View takePhotoView;
    private View choiceStatusView;

    private TakeIdentityFragment takeIdentityFragment;
    private MakeChoicePhotoFragment makeChoiceFragment;
    private AuthorizedCommitFailedFragment commitFailedFragment;
    private AuthorizedUploadingFragment uploadingFragment;

    /**
     * Ordered list of the three steps, built once in initSteps; indexOf on it is how currentStep
     * is turned into a position.
     */
    private List<StepInfo> steps;
    /**
     * Null until advanceStep or the resume callback first sets it; advanceStep treats null as
     * "before the first step".
     */
    private StepInfo currentStep;
    private AdultAuthComponent.IAdultAuthPresenter presenter;

    /**
     * Number of uploads this session expects, starting as 3, one per step; the resume path lowers
     * it by the steps already done.
     */
    private int uploadTaskCount = 3;

    public static void start(Context context, int lastStep) {
        IntentBuilder intentBuilder = new IntentBuilder(context, UploadIdentityActivity.class);
        intentBuilder.withExtra("last_step", lastStep);
        context.startActivity(intentBuilder.build());
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        NBSTraceEngine.startTracing(this.getClass().getName());
        super.onCreate(savedInstanceState);

        setContentView(R.layout.component_authentication_activity_upload_identity);

        // The presenter receives this activity as its view, so its callbacks come back through the
        // IView methods below.
        presenter = new AdultAuthPresenter(this);
        presenter.onCreate();

        // The steps must exist before the posted runnable, which searches them when resuming.
        initSteps();

        initViews();

        initClickListeners();

        hideSoftKeyboard();

        // The preview container starts hidden and is only made visible by onPhotoTake or
        // renderUploadStatus.
        choiceStatusView.setVisibility(View.INVISIBLE);

        header.setTitle(R.string.component_authentication_account_identity_bind_status);

        header.post(new Runnable() {
            @Override
            public void run() {
                // Read inside the posted runnable, so it runs after the views and fragments set up
                // above are in place.
                final int lastStep = getIntent().getIntExtra("last_step", DEFAULT_LAST_STEP);
                if (lastStep != -1) {
                    if (takeIdentityFragment != null) {
                        takeIdentityFragment.setShowDemo(LZAuthenticationManager.isIdentityVerified());
                        // showFragments adds the fragments only after a delay, so the callback
                        // registered next is in place before that add commits.
                        showFragments();

                        getSupportFragmentManager().registerFragmentLifecycleCallbacks(new FragmentManager.FragmentLifecycleCallbacks() {
                            @Override
                            public void onFragmentViewCreated(FragmentManager fm, Fragment f, View v, Bundle savedInstanceState) {
                                // Fires for every fragment of this manager whose view is created,
                                // including the preview fragment in the other container.
                                if (takePhotoView == null || f == null) {
                                    return;
                                }

                                // A fragment added to a container takes the container's id, so
                                // this keeps only the camera fragment.
                                if (takePhotoView.getId() != f.getId()) {
                                    return;
                                }

                                // Finds the step whose type equals last_step; if none matches,
                                // currentStep stays null.
                                Iterator<StepInfo> iterator = steps.iterator();
                                while (iterator.hasNext()) {
                                    StepInfo next = iterator.next();
                                    if (lastStep == next.type) {
                                        currentStep = next;
                                        break;
                                    }
                                }

                                // Uploads still to come: with three steps and a match at index 0
                                // this gives 3 - 1 = 2; with no match indexOf returns -1, so it
                                // gives 3 - 0 = 3.
                                uploadTaskCount = steps.size() - (steps.indexOf(currentStep) + 1);

                                presenter.initTaskSize(uploadTaskCount);

                                // After the last step there is nothing to show; with currentStep
                                // null the index is -1, so advanceStep picks the first step.
                                if (steps.indexOf(currentStep) < steps.size() - 1) {
                                    StepInfo stepInfo2 = advanceStep();

                                    showStep(stepInfo2);
                                }

                                // Removes the callback after its first run, so a later view
                                // creation in that container cannot pick the step or reset the
                                // count again.
                                getSupportFragmentManager().unregisterFragmentLifecycleCallbacks(this);

                            }
                        }, false);
                    }
                } else {
                    // Fresh start: all three uploads are expected and the first step is shown.
                    startUploading();
                }
            }
        });
        NBSAppInstrumentation.activityCreateEndIns();
    }

    private void startUploading() {
        // Moves currentStep from null to the first step before the presenter starts and the
        // fragments are added.
        advanceStep();

        presenter.startUploadTask();

        showFragments();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        presenter.onDestroy();

    }

    @Override
    public void onBackPressed() {
        // While steps or uploads remain, leaving needs confirmation from the dialog.
        if (!presenter.isAllStepAndTaskFinish()) {
            showPositiveNavigateDialog(getResources().getString(R.string.component_authentication_account_identity_dialog_title_cancel_autherize), getResources().getString(R.string.component_authentication_account_identity_dialog_title_cancel_autherize_content),
                    getResources().getString(R.string.component_authentication_account_identity_dialog_title_continue_autherize),
                    getResources().getString(R.string.component_authentication_account_identity_dialog_title_cancel_autherize_now), new Runnable() {
                        @Override
                        public void run() {
                            // Calls the superclass directly, so the confirmation does not run this
                            // check again.
                            UploadIdentityActivity.super.onBackPressed();
                        }
                    });
        } else {
            super.onBackPressed();
        }
    }

    private void initSteps() {
        steps = new ArrayList<>();

        // The verified flag picks the tip texts, the demo images and the type values of the first
        // two steps; when it is false, both demo images are 0.
        boolean isIdentity = LZAuthenticationManager.isIdentityVerified();

        // Arguments are the tip text, the progress text, the correct and error demo images, the
        // front-camera flag and the type, the same order onUseClick copies.
        steps.add(new StepInfo(isIdentity ? R.string.component_authentication_upload_identity_please_take_a_identity_a : R.string.component_authentication_upload_identity_please_take_a_other_a
                , R.string.component_authentication_upload_identity_step_2, isIdentity ? R.drawable.component_authentication_ic_identity_correct_font : 0, isIdentity ? R.drawable.component_authentication_ic_identity_error_font : 0, true, isIdentity ? 0 : 16));

        steps.add(new StepInfo(isIdentity ? R.string.component_authentication_upload_identity_please_take_a_identity_b : R.string.component_authentication_upload_identity_please_take_a_other_b
                , R.string.component_authentication_upload_identity_step_3, isIdentity ? R.drawable.component_authentication_ic_identity_correct_back : 0, isIdentity ? R.drawable.component_authentication_ic_identity_error_back : 0, true, isIdentity ? 1 : 32));

        // The third step has type 2 in both cases, which onPhotoTake and showStep treat as the
        // hand step, and it has no demo images.
        steps.add(new StepInfo(isIdentity ? R.string.component_authentication_upload_identity_please_take_a_hand_up_identity : R.string.component_authentication_upload_identity_please_take_a_hand_up_other
                , R.string.component_authentication_upload_identity_step_4, 0, 0, true, 2));
    }

    private void initViews() {

        header = (Header) findViewById(R.id.header);
        takePhotoView = findViewById(R.id.take_photo_fragment);
        choiceStatusView = findViewById(R.id.make_choice_and_status_fragment);
        // The fragments are only created and wired to this activity here; showFragments adds them
        // to their containers later.
        takeIdentityFragment = new TakeIdentityFragment();
        takeIdentityFragment.setListener(this);

        makeChoiceFragment = new MakeChoicePhotoFragment();
        makeChoiceFragment.setListener(this);

        commitFailedFragment = new AuthorizedCommitFailedFragment();
        commitFailedFragment.setOnAuthorizedFragmentClick(this);

        uploadingFragment = new AuthorizedUploadingFragment();
    }

    private void initClickListeners() {
        header.setLeftButtonOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                NBSActionInstrumentation.onClickEventEnter(v, this);
                // The header's back button goes through the same confirmation as the system back
                // key.
                onBackPressed();
                NBSActionInstrumentation.onClickEventExit();
            }
        });

    }


    /**
     * 判断是否还有任务
     */
    private boolean hasRemainingTasks() {
        // indexOf(currentStep) is -1 while no step is set.
        Log.e("method1", "method1 mCurrentStep : " + currentStep + " index : " + steps.indexOf(currentStep) + " size :  " + (steps.size() - 1));

        // True while the presenter's count is below the expected count, for example 2 of 3,
        // meaning more photos are still to come.
        boolean result = (presenter.getUpdateTaskSize() < uploadTaskCount);
        return result;
    }

    private StepInfo advanceStep() {
        // Precondition: currentStep must not be the last step, or get(index + 1) throws; every
        // caller checks the index first.
        currentStep = currentStep == null ? steps.get(0) : steps.get(steps.indexOf(currentStep) + 1);
        return currentStep;
    }


    @Override
    public void onPhotoTake(final Bitmap bitmap) {

        Logz.d("method1:onPhotoTake");

        // Requires currentStep to be set; type 2 marks the hand step for the preview.
        final boolean isHandUp = currentStep.type == 2;

        showChoiceFragment();

        hideTakeFragment();

        makeChoiceFragment.showPreview(bitmap, takeIdentityFragment.isFacingBack(), isHandUp);

        choiceStatusView.setVisibility(View.VISIBLE);
        // Offsets are fractions of each view's own width, so the preview slides in from the right
        // while the camera view slides out to the left.
        choiceStatusView.startAnimation(createTranslateAnimation(1f, 0f));
        takePhotoView.startAnimation(createTranslateAnimation(0, -1f));
    }

    @Override
    public void onTakeAgainClick() {

        Logz.d("method1:onTakeAgainClick");

        // Restores the camera the current step asks for before the camera view slides back in.
        takeIdentityFragment.switchCamera(currentStep.frontCamera);

        hideChoiceFragment();

        showTakeFragment();

        // The reverse of onPhotoTake: the preview slides out to the right and the camera view
        // comes back from the left.
        choiceStatusView.startAnimation(createTranslateAnimation(0f, 1f));
        takePhotoView.startAnimation(createTranslateAnimation(-1f, 0));
    }

    private void hideChoiceFragment() {
        header.post(new Runnable() {
            @Override
            public void run() {
                // Before the delayed add in showFragments has committed, the fragment is not added
                // and this does nothing.
                if (makeChoiceFragment.isAdded()) {
                    getSupportFragmentManager().beginTransaction().hide(makeChoiceFragment).commitAllowingStateLoss();
                }
            }
        });
    }

    private void showChoiceFragment() {
        header.post(new Runnable() {
            @Override
            public void run() {
                // Same guard as hideChoiceFragment; the transaction runs on the header's next
                // message, not at once.
                if (makeChoiceFragment.isAdded()) {
                    getSupportFragmentManager().beginTransaction().show(makeChoiceFragment).commitAllowingStateLoss();
                }
            }
        });
    }

    /**
     * synchronized makes uploads started by several quick onUseClick calls on this activity run
     * one after another on the background threads.
     */
    private synchronized void uploadImage(Bitmap bitmap, StepInfo info2, int index) {

        try {

            ByteArrayOutputStream outputStream = new ByteArrayOutputStream(4096);
            BufferedOutputStream bos = new BufferedOutputStream(outputStream, BUFFER_SIZE);
            // Encodes at quality 100 through the small buffer; the buffer is flushed and closed
            // only when encoding succeeds.
            if (bitmap.compress(Bitmap.CompressFormat.WEBP, 100, bos)) {
                bos.flush();
                bos.close();
            }

            ImageUploadTask imageUploadTask = new ImageUploadTask(info2.type, 1, outputStream.toByteArray());
            Logger.log("method1:asynUpload image : " + imageUploadTask);

            // Hands the encoded bytes and the step type to the presenter; the step's position is
            // not passed on.
            presenter.runUpLoadTasks(imageUploadTask);

        } catch (IOException e) {
            // On an IOException no task reaches the presenter, so its count does not grow for this
            // photo.
            e.printStackTrace();
        }
    }

    @Override
    public void onUseClick(final Bitmap bitmap) {
        Logger.log("method1:onUseClick");

        // A copy is taken on the main thread because currentStep moves to the next step at the end
        // of this method, before the background upload reads it.
        final StepInfo copy = new StepInfo(currentStep.tipRes, currentStep.progressRes, currentStep.correctDemoRes, currentStep.errorDemoRes, currentStep.frontCamera, currentStep.type);

        final int index = steps.indexOf(currentStep);

        ThreadExecutor.ASYNC.execute(new Runnable() {
            @Override
            public void run() {
                Logger.log("method1:asynUpload");
                uploadImage(bitmap, copy, index);

                // Back on the main thread, since the result check touches fragments and views.
                AppHandlers.mainThreadPoster.post(new Runnable() {
                    @Override
                    public void run() {
                        // If the activity was destroyed while the upload ran, no transaction is
                        // started.
                        if (getSupportFragmentManager().isDestroyed()) {
                            return;
                        }
                        if (!hasRemainingTasks()) {
                            Logger.log("method1:onUseClick step is end");
                            // Once no uploads remain, the camera fragment is removed and the
                            // status decision runs.
                            getSupportFragmentManager().beginTransaction().remove(takeIdentityFragment).commitAllowingStateLoss();
                            renderUploadStatus();
                        }
                    }
                });
            }
        });

        // the last step has no following step to show
        if (steps.indexOf(currentStep) < steps.size() - 1) {
            showStep(advanceStep());
        }
    }

    private void showStep(StepInfo stepInfo) {
        // Type 2 is the hand step: it hides the tip demos, as the false last argument shows, and
        // opens the demo dialog.
        final boolean isHandStep = stepInfo.type == 2;
        takeIdentityFragment.setTipsAndDemo(stepInfo.tipRes, stepInfo.progressRes, stepInfo.correctDemoRes, stepInfo.errorDemoRes, !isHandStep);
        takeIdentityFragment.switchCamera(stepInfo.frontCamera);
        if (isHandStep) {
            showDemoDialog();
        }

        hideChoiceFragment();

        showTakeFragment();

        // The preview slides out to the left while the camera view slides in from the right.
        choiceStatusView.startAnimation(createTranslateAnimation(0, -1f));
        takePhotoView.startAnimation(createTranslateAnimation(1f, 0));

    }

    public void showDemoDialog() {
        View dialogView = LayoutInflater.from(this).inflate(R.layout.component_authentication_dialog_identity_tip, null);
        TextView know = (TextView) dialogView.findViewById(R.id.know);
        final Dialog dialog = new Dialog(this);
        dialog.setContentView(dialogView);
        dialog.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        // Only the button below closes the dialog; touches outside it do not.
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

    @Override
    public void onManualClick() {
    }

    @Override
    public void onRecommitClick() {
        Logger.log("method1:onRecommitClick");
        // The presenter is asked to send the tasks again and the screen closes without waiting for
        // the result.
        presenter.reCommitTasks();
        finish();
    }

    public void hideSoftKeyboard() {
        // With no focused view there is no window token to hide the keyboard from, so nothing is
        // done.
        if (getCurrentFocus() != null) {
            InputMethodManager inputMethodManager = (InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE);
            inputMethodManager.hideSoftInputFromWindow(getCurrentFocus().getWindowToken(), 0);
        }
    }


    private void showTakeFragment() {
        header.post(new Runnable() {
            @Override
            public void run() {
                if (takeIdentityFragment.isAdded()) {
                    getSupportFragmentManager().beginTransaction().show(takeIdentityFragment).commitAllowingStateLoss();
                }
            }
        });
    }

    private void hideTakeFragment() {
        header.post(new Runnable() {
            @Override
            public void run() {
                if (takeIdentityFragment.isAdded()) {
                    getSupportFragmentManager().beginTransaction().hide(takeIdentityFragment).commitAllowingStateLoss();
                }
            }
        });
    }

    private void showFragments() {
        // Slides the empty camera container in from one view width to the right over 600 ms.
        takePhotoView.startAnimation(createTranslateAnimation(1f, 0));

        takeIdentityFragment.setShowDemo(LZAuthenticationManager.isIdentityVerified());

        // The add is delayed by the slide-in time so it commits after the animation has started on
        // an empty container. It tolerates state already being saved by then.
        header.postDelayed(new Runnable() {
            @Override
            public void run() {
                // Both fragments go in one transaction; the preview container stays invisible
                // until a photo is taken.
                getSupportFragmentManager().beginTransaction().add(takePhotoView.getId(), takeIdentityFragment).add(choiceStatusView.getId(), makeChoiceFragment).commitAllowingStateLoss();
            }
        }, animationDuration);
    }


    private void renderUploadStatus() {

        Log.d("UploadIdentityActivity", " renderUploadStatusFragment mAdultAuthPresenter.getUpdateTaskSize() : " + presenter.getUpdateTaskSize()
                + " mUploadTaskCount : " + uploadTaskCount + " isUploading : " + presenter.isUploading() + " mAdultAuthPresenter.isAllUploadSuccess() : "
                + presenter.isAllUploadSuccess() + " hasEndUpload : " + presenter.hasEndUpload());

        // Until the presenter's count reaches the expected count, for example 2 of 3, the status
        // screen is not shown.
        if (presenter.getUpdateTaskSize() < uploadTaskCount) {
            return;
        }

        AuthCache.saveStatus("");

        // The status fragment uses the preview container, so it must be visible even when no photo
        // preview was shown.
        choiceStatusView.setVisibility(View.VISIBLE);
        final FragmentTransaction beginTransaction = getSupportFragmentManager().beginTransaction();

        final boolean uploading = presenter.isUploading();

        boolean hasEnd = presenter.hasEndUpload();

        // Four cases: failure and idle shows the failed fragment, failure and busy shows
        // uploading, success and idle and ended shows a new authorizing fragment, any other
        // success shows uploading.
        if (!presenter.isAllUploadSuccess()) {
            if (!uploading) {
                beginTransaction.replace(choiceStatusView.getId(), commitFailedFragment);
            } else {
                beginTransaction.replace(choiceStatusView.getId(), uploadingFragment);
            }
        } else {
            if (!uploading && hasEnd) {
                beginTransaction.replace(choiceStatusView.getId(), new AuthorizingFragment());
            } else {
                beginTransaction.replace(choiceStatusView.getId(), uploadingFragment);
            }
        }

        // The replace swaps out the preview fragment; commitAllowingStateLoss lets this run even
        // after state was saved.
        beginTransaction.commitAllowingStateLoss();
    }


    private Animation createTranslateAnimation(float fromX, float toX) {
        // Moves horizontally only, in fractions of the view's own width: (1, 0) comes in from one
        // width to the right, (0, -1) leaves to the left.
        Animation animation = new TranslateAnimation(Animation.RELATIVE_TO_SELF, fromX, Animation.RELATIVE_TO_SELF, toX, Animation.RELATIVE_TO_SELF, 0, Animation.RELATIVE_TO_SELF, 0);
        animation.setFillEnabled(true);
        // Keeps the view at its end position after the animation, so a view that slid out stays
        // out of sight.
        animation.setFillAfter(true);
        animation.setDuration(animationDuration);
        return animation;
    }


    @Override
    public void finish() {
        super.finish();

    }


    @Override
    public void upLoadSucessed() {
        // Every presenter callback below ends in renderUploadStatus, which works out the screen
        // from the presenter's current state, so the order of callbacks does not change the
        // result.
        onUploadFinished();
    }

    private void onUploadFinished() {
        renderUploadStatus();
    }

    @Override
    public void upLoadFail() {
        // A failure shows the failed fragment only once all expected tasks are counted and none is
        // still uploading.
        renderUploadStatus();
    }

    @Override
    public void uploadImageSuccess() {
        renderUploadStatus();
    }

    @Override
    public void showProgress() {
        renderUploadStatus();

    }

    @Override
    public void dissmissProgress() {
        renderUploadStatus();
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        NBSActionInstrumentation.onKeyDownAction(keyCode, getClass().getName());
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
