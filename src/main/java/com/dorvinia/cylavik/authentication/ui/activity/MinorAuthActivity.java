/*
 * Runs a nine-step photo capture flow for minor identity authentication, tracking progress through
 * the shared currentStep field. Each photo goes from a capture fragment to a preview fragment, is
 * then compressed to WebP on a background thread, and is handed to the presenter for upload. A
 * step of type 5 first goes through a guardian consent fragment before its photo is uploaded.
 * Fragment changes are posted to the header view and committed allowing state loss. The presenter
 * reports upload progress, failure and success back through the IView methods, which swap status
 * fragments in one shared container. An intent extra can resume the flow after a step that was
 * already finished.
 */
package com.dorvinia.cylavik.authentication.ui.activity;

import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.Window;
import android.view.animation.Animation;
import android.view.animation.TranslateAnimation;
import android.widget.ImageView;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentTransaction;

import com.zentezo.component.tekiapm.cobra.click.CobraClickReport;
import com.zentezo.component.tekiapm.tracer.block.MethodTracer;
import com.dorvinia.cylavik.authentication.R;
import com.dorvinia.cylavik.authentication.beans.StepInfo;
import com.dorvinia.cylavik.authentication.beans.StructVERVerifyImage;
import com.dorvinia.cylavik.authentication.manager.impl.LZAuthenticationManager;
import com.dorvinia.cylavik.authentication.mvp.contract.MinorAuthContract;
import com.dorvinia.cylavik.authentication.mvp.presenters.MinorAuthPresenter;
import com.dorvinia.cylavik.authentication.ui.fragment.AuthorizedCommitFailedFragment;
import com.dorvinia.cylavik.authentication.ui.fragment.AuthorizedUploadingFragment;
import com.dorvinia.cylavik.authentication.ui.fragment.AuthorizingFragment;
import com.dorvinia.cylavik.authentication.ui.fragment.MakeChoicePhotoFragment;
import com.dorvinia.cylavik.authentication.ui.fragment.MinorGuarderTakeAgreedPhotoFragment;
import com.dorvinia.cylavik.authentication.ui.fragment.TakeIdentityPhotoFragment;
import com.dorvinia.cylavik.authentication.ui.widgets.Header;
import com.dorvinia.cylavik.authentication.utils.StatusBarUtil;
import com.dorvinia.cylavik.lzlogan.Logz;

import io.reactivex.Observable;
import io.reactivex.ObservableEmitter;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

import java.io.BufferedOutputStream;
import java.io.ByteArrayOutputStream;
import java.io.OutputStream;
import java.util.ArrayList;
import java.util.List;

/**
 * Implements the MVP view contract and three fragment listener interfaces, so the capture, preview
 * and guardian fragments all call back into this activity. Each method is bracketed by
 * MethodTracer.i and MethodTracer.o calls with the same id, and early returns call MethodTracer.o
 * before leaving.
 */
public class MinorAuthActivity extends BaseAuthActivity implements MinorAuthContract.IView, TakeIdentityPhotoFragment.OnTakeIdentityFragment, MakeChoicePhotoFragment.OnMakeChoiceFragmentListener, MinorGuarderTakeAgreedPhotoFragment.OnMinorGuarderTakeAgreedClickListener
{
    public static final String TAG = "MinorAuthActivity";

    private boolean demoDialogShown = false;
    /**
     * Set to true by onNextClicked so that the following onUseClick uploads a type 5 photo instead
     * of showing the guardian page again. onTakePhoto resets it to false.
     */
    private boolean nextClicked = false;

    /**
     * Value of the "last_step" extra that means no earlier progress. With this value, initData
     * starts at the first step and starts the presenter's upload task.
     */
    public static final int DEFAULT_LAST_STEP = -1;

    /**
     * Created in onCreate before initData runs, because initData calls initTaskSize and
     * startUploadTask on it.
     */
    private MinorAuthContract.IMinorAuthPresenter presenter;

    private TakeIdentityPhotoFragment takeIdentityPhotoFragment;
    private AuthorizingFragment authorizingFragment;
    private AuthorizedCommitFailedFragment authorizedCommitFailedFragment;
    private AuthorizedUploadingFragment authorizedUploadingFragment;

    /**
     * Preview fragment hosted in makeChoicePhotoContainer, where the user either keeps a photo or
     * takes it again.
     */
    MakeChoicePhotoFragment makeChoicePhotoFragment;
    private MinorGuarderTakeAgreedPhotoFragment minorGuarderTakeAgreedPhotoFragment;

    /**
     * The capture fragment lives in takePhotoContainer. makeChoiceAndStatusContainer holds the
     * guardian fragment and, through replace, one of the uploading, authorizing or failed status
     * fragments.
     */
    View takePhotoContainer;
    View makeChoiceAndStatusContainer;
    View makeChoicePhotoContainer;

    private FragmentManager fragmentManager;
    /**
     * Ordered step definitions filled in by initData. The list order sets the progression, and
     * hasNextStep and nextStep find a step's position with indexOf.
     */
    private final List<StepInfo> stepList = new ArrayList<>();

    Header header;

    /**
     * lastStep is the type of the last step already finished, or DEFAULT_LAST_STEP to start from
     * the beginning. initData reads it back from the "last_step" extra.
     */
    public static void start(Context context, int lastStep) {
        MethodTracer.i(65983);
        Intent it = new Intent(context, MinorAuthActivity.class);
        it.putExtra("last_step", lastStep);
        context.startActivity(it);
        MethodTracer.o(65983);
    }

    @Override
    public void onBackPressed() {
        MethodTracer.i(65986);
        // While the presenter reports unfinished steps or tasks, the user must confirm in a
        // dialog, and the action passed to it finishes the activity. Once everything is done, the
        // activity finishes directly.
        if (!presenter.isAllStepAndTaskFinish()) {
            showPositiveNavigateDialog(getResources().getString(R.string.authentication_account_identity_dialog_title_cancel_authorize),
                    getResources().getString(R.string.authentication_minor_authing_tips),
                    getResources().getString(R.string.authentication_account_identity_dialog_title_continue_authorize),
                    getResources().getString(R.string.authentication_account_identity_dialog_title_cancel_authorize_now),
                    () -> {
                        finish();
                    });
        } else {
            finish();
        }

        MethodTracer.o(65986);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        MethodTracer.i(65984);
        super.onCreate(savedInstanceState);
        // The presenter is created before any view work. initFragments must run before initData,
        // because initData adds and shows the fragment instances that initFragments creates.
        presenter = new MinorAuthPresenter(this);
        presenter.onCreate();
        StatusBarUtil.setTransparentStatusBar(this);
        StatusBarUtil.setLightStatusBar(this, true);
        setContentView(R.layout.authentication_activity_minor_auth);
        takePhotoContainer = findViewById(R.id.take_photo_fragment);
        makeChoiceAndStatusContainer = findViewById(R.id.make_choice_and_status_fragment);
        makeChoicePhotoContainer = findViewById(R.id.make_choice_photo_fragment);
        header = findViewById(R.id.header);
        header.setTitle(R.string.authentication_account_minor_auth);
        // The header's back button goes through onBackPressed, so the same leave confirmation
        // applies.
        header.setLeftButtonOnClickListener(v -> {
            MethodTracer.i(66034);
            CobraClickReport.startTrace(v);
            onBackPressed();
            CobraClickReport.reportSafely(0);
            MethodTracer.o(66034);
        });
        initFragments();
        initData();
        MethodTracer.o(65984);
    }

    /**
     * Creates each fragment instance once and wires its listener. The instances are reused for the
     * whole flow, so the later add, show, hide and remove helpers check isAdded first.
     */
    private void initFragments() {
        MethodTracer.i(65988);
        fragmentManager = getSupportFragmentManager();

        minorGuarderTakeAgreedPhotoFragment = new MinorGuarderTakeAgreedPhotoFragment();
        minorGuarderTakeAgreedPhotoFragment.setClickListener(this);

        takeIdentityPhotoFragment = new TakeIdentityPhotoFragment();
        authorizingFragment = new AuthorizingFragment();
        makeChoicePhotoFragment = new MakeChoicePhotoFragment();

        authorizedUploadingFragment = new AuthorizedUploadingFragment();
        authorizedCommitFailedFragment = new AuthorizedCommitFailedFragment();
        // A recommit asks the presenter to commit the tasks again and then closes this activity.
        authorizedCommitFailedFragment.setOnAuthorizedFragmentClick(new AuthorizedCommitFailedFragment.OnAuthorizedFragmentClick() {
            @Override
            public void onRecommitClick() {
                MethodTracer.i(65713);
                finishWithRetry();
                MethodTracer.o(65713);
            }

            @Override
            public void onManualClick() {

            }
        });

        takeIdentityPhotoFragment.setPhotoTakeListener(this);
        takeIdentityPhotoFragment.setShowDemo(true);

        makeChoicePhotoFragment = new MakeChoicePhotoFragment();
        makeChoicePhotoFragment.setListener(this);
        MethodTracer.o(65988);
    }

    /**
     * The null check on the presenter lets this run safely even if the presenter was never set.
     */
    private void finishWithRetry() {
        MethodTracer.i(65990);
        if (presenter != null) {
            presenter.reCommitTasks();
        }
        finish();
        MethodTracer.o(65990);
    }

    @Override
    protected void onDestroy() {
        MethodTracer.i(65985);
        super.onDestroy();
        // Passes the negation of the manager's aborted flag. onUseClick sets that flag to true
        // when the last step's photo is submitted.
        LZAuthenticationManager.notifyEndAuthProcess(!LZAuthenticationManager.isAborted());
        presenter.onDestroy();
        MethodTracer.o(65985);
    }

    @Override
    public void setPrompt(String s) {
        MethodTracer.i(65997);
        if (authorizedCommitFailedFragment != null) {
            authorizedCommitFailedFragment.setFailReason(s);
        }
        MethodTracer.o(65997);
    }

    @Override
    public void showProgress() {
        MethodTracer.i(65996);
        showUploadingFragment();
        MethodTracer.o(65996);
    }

    /**
     * Does nothing. The uploading fragment stays until uploadSucceed or upLoadFail replaces it.
     */
    @Override
    public void dismissProgress() {
        // no progress
    }

    @Override
    public void upLoadFail() {
        MethodTracer.i(65995);
        showUploadFailedFragment();
        MethodTracer.o(65995);
    }

    @Override
    public void uploadSucceed() {
        MethodTracer.i(65994);
        showAuthorizingFragment();
        MethodTracer.o(65994);
    }

    /**
     * This and the next two methods replace the content of the same container, so only one status
     * fragment is shown at a time. commitAllowingStateLoss lets a presenter callback still commit
     * after the activity state has been saved.
     */
    private void showUploadFailedFragment() {
        MethodTracer.i(65992);
        fragmentManager.beginTransaction()
            .setTransition(FragmentTransaction.TRANSIT_FRAGMENT_OPEN)
            .replace(makeChoiceAndStatusContainer.getId(), authorizedCommitFailedFragment)
            .commitAllowingStateLoss();
        MethodTracer.o(65992);
    }

    private void showAuthorizingFragment() {
        MethodTracer.i(65991);
        fragmentManager.beginTransaction()
            .setTransition(FragmentTransaction.TRANSIT_FRAGMENT_OPEN)
            .replace(makeChoiceAndStatusContainer.getId(), authorizingFragment)
            .commitAllowingStateLoss();
        MethodTracer.o(65991);
    }

    private void showUploadingFragment() {
        MethodTracer.i(65993);
        fragmentManager.beginTransaction()
            .setTransition(FragmentTransaction.TRANSIT_FRAGMENT_OPEN)
            .replace(makeChoiceAndStatusContainer.getId(), authorizedUploadingFragment)
            .commitAllowingStateLoss();
        MethodTracer.o(65993);
    }

    /**
     * Null until nextStep picks the first step. initData may first set it to the last finished
     * step, so that nextStep moves past that step.
     */
    StepInfo currentStep = null;

    /**
     * Registers a non-recursive lifecycle callback that pushes currentStep's capture state into
     * the capture fragment once its view exists, then posts the add to the header so it runs later
     * on the main thread. The callback stays registered, so any later view creation in
     * takePhotoContainer applies whatever currentStep holds at that moment.
     */
    private void addTakeIdentityFragment() {
        MethodTracer.i(65998);
        if (!takeIdentityPhotoFragment.isAdded()) {
            fragmentManager.registerFragmentLifecycleCallbacks(new FragmentManager.FragmentLifecycleCallbacks() {
                @Override
                public void onFragmentViewCreated(FragmentManager fm, Fragment f, View v, Bundle savedInstanceState) {
                    MethodTracer.i(65728);
                    if (f.getId() == takePhotoContainer.getId()) {
                        takeIdentityPhotoFragment.updateCaptureState(currentStep.tipRes, currentStep.progressRes, currentStep.correctDemoRes, currentStep.errorDemoRes, currentStep.showGuide);
                    }
                    MethodTracer.o(65728);
                }
            }, false);
            header.post(() -> {
                MethodTracer.i(66033);
                fragmentManager.beginTransaction()
                    .setTransition(FragmentTransaction.TRANSIT_FRAGMENT_OPEN)
                    .add(takePhotoContainer.getId(), takeIdentityPhotoFragment)
                    .show(takeIdentityPhotoFragment)
                    .commitAllowingStateLoss();
                MethodTracer.o(66033);
            });
        }
        MethodTracer.o(65998);
    }

    /**
     * from and to are fractions of the view's own width. For example, (1, 0) slides the view in
     * from the right edge, and (0, -1) slides it out to the left. Fill-after keeps the view at its
     * end offset once the 500 ms run is over.
     */
    private Animation createSlideAnimation(float from, float to) {
        MethodTracer.i(66005);
        final TranslateAnimation animation = new TranslateAnimation(
            Animation.RELATIVE_TO_SELF, from, Animation.RELATIVE_TO_SELF, to,
            Animation.RELATIVE_TO_SELF, 0.0f, Animation.RELATIVE_TO_SELF, 0f
        );
        animation.setFillEnabled(true);
        animation.setFillAfter(true);
        animation.setDuration(500);
        MethodTracer.o(66005);
        return animation;
    }

    private boolean hasNextStep() {
        MethodTracer.i(66015);
        // True before any step is chosen, or while currentStep is not the last one. For example,
        // with nine steps and currentStep at index 8, the check 8 < 8 is false.
        boolean result = currentStep == null || stepList.indexOf(currentStep) < stepList.size() - 1;
        MethodTracer.o(66015);
        return result;
    }

    /**
     * This and the other hide and remove helpers post to the header and check isAdded inside the
     * posted runnable. Runnables run in the order they were posted, so the check sees fragments
     * added by earlier posted transactions.
     */
    private void hideMakeChoiceFragment() {
        MethodTracer.i(66011);
        header.post(() -> {
            MethodTracer.i(66024);
            if (makeChoicePhotoFragment.isAdded()) {
                fragmentManager.beginTransaction()
                    .hide(makeChoicePhotoFragment)
                    .commitAllowingStateLoss();
            }
            MethodTracer.o(66024);
        });
        MethodTracer.o(66011);
    }

    private void hideGuarderFragment() {
        MethodTracer.i(66004);
        header.post(() -> {
            MethodTracer.i(66028);
            if (minorGuarderTakeAgreedPhotoFragment.isAdded()) {
                fragmentManager.beginTransaction()
                    .hide(minorGuarderTakeAgreedPhotoFragment)
                    .commitAllowingStateLoss();
            }
            MethodTracer.o(66028);
        });
        MethodTracer.o(66004);
    }

    private void hideTakeIdentityFragment() {
        MethodTracer.i(66006);
        header.post(() -> {
            MethodTracer.i(66027);
            if (takeIdentityPhotoFragment.isAdded()) {
                fragmentManager.beginTransaction()
                    .hide(takeIdentityPhotoFragment)
                    .commitAllowingStateLoss();
            }
            MethodTracer.o(66027);
        });
        MethodTracer.o(66006);
    }

    /**
     * Removes the capture fragment instead of only hiding it. onUseClick does this once the last
     * photo has been handed off.
     */
    private void removeTakeIdentityFragment() {
        MethodTracer.i(66007);
        header.post(() -> {
            MethodTracer.i(66026);
            if (takeIdentityPhotoFragment.isAdded()) {
                fragmentManager.beginTransaction()
                    .remove(takeIdentityPhotoFragment)
                    .commitAllowingStateLoss();
            }
            MethodTracer.o(66026);
        });
        MethodTracer.o(66007);
    }

    private void removeMakeChoiceFragment() {
        MethodTracer.i(66008);
        header.post(() -> {
            MethodTracer.i(66025);
            if (makeChoicePhotoFragment.isAdded()) {
                fragmentManager.beginTransaction()
                    .remove(makeChoicePhotoFragment)
                    .commitAllowingStateLoss();
            }
            MethodTracer.o(66025);
        });
        MethodTracer.o(66008);
    }

    private void removeGuarderFragment() {
        MethodTracer.i(66002);
        header.post(() -> {
            MethodTracer.i(66030);
            if (minorGuarderTakeAgreedPhotoFragment.isAdded()) {
                fragmentManager.beginTransaction()
                    .remove(minorGuarderTakeAgreedPhotoFragment)
                    .commitAllowingStateLoss();
            }
            MethodTracer.o(66030);
        });
        MethodTracer.o(66002);
    }

    /**
     * The capture fragment delivers the taken bitmap. The preview is shown and slides in from the
     * right while the capture container slides out to the left, and the capture fragment is then
     * hidden.
     */
    @Override
    public void onPhotoTake(Bitmap bitmap) {
        MethodTracer.i(66009);
        showMakeChoicePhoto(bitmap);

        makeChoicePhotoContainer.startAnimation(createSlideAnimation(1.0f, 0f));
        takePhotoContainer.startAnimation(createSlideAnimation(0.0f, -1.0f));
        hideTakeIdentityFragment();
        MethodTracer.o(66009);
    }

    /**
     * Reverses onPhotoTake: the preview is hidden and slides out to the right while the capture
     * fragment comes back in from the left.
     */
    @Override
    public void onTakeAgainClick() {
        MethodTracer.i(66010);
        hideMakeChoiceFragment();
        showTakeIdentityFragment();
        makeChoicePhotoContainer.startAnimation(createSlideAnimation(0.0f, 1.0f));
        takePhotoContainer.startAnimation(createSlideAnimation(-1.0f, 0f));
        MethodTracer.o(66010);
    }

    @Override
    public void onUseClick(Bitmap bitmap) {
        MethodTracer.i(66013);
        Logz.tag(TAG).i((Object) "onUseClick");
        // step 5 first shows the guardian consent page before the photo is uploaded
        if (currentStep.type == 5 && !nextClicked) {
            showGuarderFragment();
            minorGuarderTakeAgreedPhotoFragment.showPhoto(bitmap);
        } else {
            // Uploads a new StepInfo built from currentStep's fields, and the compression runs
            // asynchronously.
            compressAndUpload(bitmap, new StepInfo(currentStep.tipRes, currentStep.progressRes, currentStep.correctDemoRes, currentStep.errorDemoRes, currentStep.frontCamera, currentStep.type));
            // After the last step, the flow sets the aborted flag, clears the capture and preview
            // fragments, shows the uploading status, and returns without advancing.
            if (!hasNextStep()) {
                LZAuthenticationManager.setAborted(true);
                removeTakeIdentityFragment();
                removeMakeChoiceFragment();
                showProgress();
                MethodTracer.o(66013);
                return;
            }
            // Otherwise it moves currentStep to the next entry and shows that step.
            StepInfo step = nextStep();

            showStep(step);
        }
        MethodTracer.o(66013);
    }

    @Override
    public void onTakePhoto() {
        MethodTracer.i(66019);
        Logz.tag(TAG).i((Object) "onTakePhoto");
        nextClicked = false;
        hideMakeChoiceFragment();
        hideGuarderFragment();
        if (takeIdentityPhotoFragment.isAdded()) {
            showTakeIdentityFragment();
            takeIdentityPhotoFragment.updateCaptureState(currentStep.tipRes, currentStep.progressRes, currentStep.correctDemoRes, currentStep.errorDemoRes, false);
            takeIdentityPhotoFragment.switchCamera(currentStep.frontCamera);
            takePhotoContainer.startAnimation(createSlideAnimation(1.0f, 0f));
        } else {
            addTakeIdentityFragment();
        }
        MethodTracer.o(66019);
    }

    /**
     * When the preview fragment is already added, it is shown and given the bitmap directly, with
     * a flag for type 5. Otherwise a BitmapShowOnFragmentCreated callback is registered before the
     * add, and that callback receives the bitmap.
     */
    private void showMakeChoicePhoto(Bitmap bitmap) {
        MethodTracer.i(66012);
        header.post(() -> {
            MethodTracer.i(66023);
            if (makeChoicePhotoFragment.isAdded()) {
                fragmentManager.beginTransaction()
                    .show(makeChoicePhotoFragment)
                    .commitAllowingStateLoss();
                makeChoicePhotoFragment.showPreview(bitmap, currentStep.frontCamera, currentStep.type == 5);
            } else {
                fragmentManager.registerFragmentLifecycleCallbacks(new BitmapShowOnFragmentCreated(this, bitmap), false);
                fragmentManager.beginTransaction().add(makeChoicePhotoContainer.getId(), makeChoicePhotoFragment)
                    .commitAllowingStateLoss();
            }
            MethodTracer.o(66023);
        });
        MethodTracer.o(66012);
    }

    /**
     * The hide calls are posted first, so they run before this add or show.
     * commitNowAllowingStateLoss runs the transaction synchronously inside the posted runnable,
     * instead of queuing it for later.
     */
    private void showGuarderFragment() {
        MethodTracer.i(66003);
        hideTakeIdentityFragment();
        hideMakeChoiceFragment();
        header.post(() -> {
            MethodTracer.i(66029);
            if (!minorGuarderTakeAgreedPhotoFragment.isAdded()) {
                fragmentManager.beginTransaction()
                    .add(makeChoiceAndStatusContainer.getId(), minorGuarderTakeAgreedPhotoFragment)
                    .commitNowAllowingStateLoss();
            } else {
                fragmentManager.beginTransaction().show(minorGuarderTakeAgreedPhotoFragment).commitNowAllowingStateLoss();
            }
            MethodTracer.o(66029);
        });
        MethodTracer.o(66003);
    }

    // 显示拍摄界面
    private void showStep(StepInfo step) {
        MethodTracer.i(66000);
        boolean guarder = step.type == 5;
        hideMakeChoiceFragment();
        showTakeIdentityFragment();
        if (guarder) {
            showDemoDialog();
            showGuarderFragment();
        } else {
            if (step.type == 2) {
                showAdultDemoDialog();
            }
            takeIdentityPhotoFragment.updateCaptureState(step.tipRes, step.progressRes, step.correctDemoRes, step.errorDemoRes, !guarder);
            takeIdentityPhotoFragment.switchCamera(step.frontCamera);
            makeChoicePhotoContainer.startAnimation(createSlideAnimation(0.0f, -1.0f));
            takePhotoContainer.startAnimation(createSlideAnimation(1.0f, 0f));
        }
        MethodTracer.o(66000);
    }

    private void showTakeIdentityFragment() {
        MethodTracer.i(65999);
        header.post(() -> {
            MethodTracer.i(66032);
            if (takeIdentityPhotoFragment.isAdded()) {
                fragmentManager.beginTransaction()
                    .show(takeIdentityPhotoFragment)
                    .commitAllowingStateLoss();
            }
            MethodTracer.o(66032);
        });
        MethodTracer.o(65999);
    }

    /**
     * Advances to the next step and stores it in currentStep. Callers check hasNextStep first,
     * because stepList.get throws when the index goes past the end. For example, with currentStep
     * at index 2, the method returns index 3. A currentStep missing from the list gives indexOf
     * -1, so it returns index 0.
     */
    private StepInfo nextStep() {
        MethodTracer.i(66016);
        StepInfo step;
        if (currentStep == null) {
            step = stepList.get(0);
        } else {
            step = stepList.get(stepList.indexOf(currentStep) + 1);
        }
        currentStep = step;
        MethodTracer.o(66016);
        return step;
    }

    /**
     * Builds nine steps with types 0 to 8 in list order. The type is the key that is matched
     * against the "last_step" extra.
     */
    private void initData() {
        MethodTracer.i(65987);
        stepList.add(new StepInfo(R.string.authentication_upload_identity_please_take_a_identity_a, R.string.authentication_upload_identity_minor_step_2_10,
            R.drawable.authentication_ic_identity_correct_font, R.drawable.authentication_ic_identity_error_font, true, 0
        ));
        stepList.add(new StepInfo(R.string.authentication_upload_identity_please_take_a_identity_b, R.string.authentication_upload_identity_minor_step_3_10,
            R.drawable.authentication_ic_identity_correct_back, R.drawable.authentication_ic_identity_error_back, true, 1
        ));
        stepList.add(new StepInfo(R.string.authentication_upload_identity_please_take_a_hand_up_identity, R.string.authentication_upload_identity_minor_step_4_10,
            0, 0, true, 2
        ));
        stepList.add(new StepInfo(R.string.authentication_upload_identity_please_take_a_minor_identity_a, R.string.authentication_upload_identity_minor_step_5_10,
            R.drawable.authentication_ic_identity_correct_font, R.drawable.authentication_ic_identity_error_font, true, true, 3
        ));
        stepList.add(new StepInfo(R.string.authentication_upload_identity_please_take_a_minor_identity_b, R.string.authentication_upload_identity_minor_step_6_10,
            R.drawable.authentication_ic_identity_correct_back, R.drawable.authentication_ic_identity_error_back, true, true, 4
        ));
        stepList.add(new StepInfo(R.string.authentication_upload_identity_please_take_minor_a_hand_up_identity, R.string.authentication_upload_identity_minor_step_7_10,
            0, 0, true, false, 5
        ));
        stepList.add(new StepInfo(R.string.authentication_upload_identity_please_take_a_householder_a, R.string.authentication_upload_identity_minor_step_8_10,
            R.drawable.authentication_ic_identity_householder_home_page_correct, R.drawable.authentication_ic_identity_householder_home_page_error, true, true, 6
        ));
        stepList.add(new StepInfo(R.string.authentication_upload_identity_please_take_a_householder_b, R.string.authentication_upload_identity_minor_step_9_10,
            R.drawable.authentication_ic_identity_householder_correct, R.drawable.authentication_ic_identity_householder_error, true, true, 7
        ));
        stepList.add(new StepInfo(R.string.authentication_upload_identity_please_take_a_householder_c, R.string.authentication_upload_identity_minor_step_10_10,
            R.drawable.authentication_ic_identity_householder_correct, R.drawable.authentication_ic_identity_householder_error, true, true, 8
        ));

        // On resume, currentStep becomes the step whose type matches lastStep. If no type matches,
        // currentStep stays null, indexOf returns -1, the task size is 9, and nextStep yields the
        // first step. For example, lastStep 4 gives index 4, a task size of 9 - 5 = 4, and a next
        // step of type 5, which goes down the guardian path.
        int lastStep = getIntent().getIntExtra("last_step", DEFAULT_LAST_STEP);
        Logz.tag(TAG).i("getLastMinorAuthSuccessStep stepJson : %d", lastStep);
        if (lastStep != DEFAULT_LAST_STEP) {
            for (StepInfo step : stepList) {
                if (step.type == lastStep) {
                    currentStep = step;
                    break;
                }
            }
            if (presenter != null) {
                int currentIndex = stepList.indexOf(currentStep);
                presenter.initTaskSize(stepList.size() - (currentIndex + 1));
            }
            // On resume, this calls nextStep once, sets currentStep, and picks between the
            // guardian page and the capture fragment. startUploadTask is called only on a fresh
            // start.
            boolean guarder = nextStep().type == 5;
            if (guarder) {
                showGuarderFragment();
                showDemoDialog();
            } else {
                addTakeIdentityFragment();
            }
        } else {
            // On a fresh start, all nine steps are counted as tasks, the upload task starts, and
            // capture begins at step type 0.
            if (presenter != null) {
                presenter.initTaskSize(stepList.size());
                presenter.startUploadTask();
            }
            nextStep();
            addTakeIdentityFragment();
        }
        MethodTracer.o(65987);
    }

    /**
     * Compresses the bitmap to WebP at quality 100 on the io scheduler and delivers the result on
     * the main thread to uploadImage. The 512-byte BufferedOutputStream holds bytes until flush or
     * close, so the flush is needed before reading the byte array. An image is emitted whether or
     * not compress reports success.
     */
    private synchronized void compressAndUpload(Bitmap bitmap, StepInfo step) {
        MethodTracer.i(66017);
        Observable.create((ObservableEmitter<StructVERVerifyImage> emitter) -> {
                MethodTracer.i(66020);
                ByteArrayOutputStream byteArrayOutputStream = new ByteArrayOutputStream(4 * 1024);
                OutputStream out = new BufferedOutputStream(byteArrayOutputStream, 512);
                boolean compressSuccessful = bitmap.compress(Bitmap.CompressFormat.WEBP , 100, out);
                if (compressSuccessful) {
                    out.flush();
                    out.close();
                }
                emitter.onNext(new StructVERVerifyImage(step.type, 1, byteArrayOutputStream.toByteArray()));
                MethodTracer.o(66020);
            })
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe(image -> {
                uploadImage(image);
            });
        MethodTracer.o(66017);
    }

    /**
     * Hands the compressed image to the presenter, which runs the upload and later reports the
     * result through the IView methods.
     */
    private synchronized void uploadImage(StructVERVerifyImage image) {
        MethodTracer.i(65989);
        if (presenter != null) {
            presenter.runUpLoadTasks(image);
        }
        MethodTracer.o(65989);
    }

    @Override
    public void onNextClicked(Bitmap bitmap) {
        MethodTracer.i(66018);
        nextClicked = true;
        showTakeIdentityFragment();
        onUseClick(bitmap);
        removeGuarderFragment();
        MethodTracer.o(66018);
    }

    /**
     * Uses the same dialog layout as showDemoDialog, but keeps the layout's own demo image and has
     * no guard against being shown twice. The "know" view dismisses the dialog, and outside
     * touches do not.
     */
    public void showAdultDemoDialog() {
        MethodTracer.i(66001);
        View layout = LayoutInflater.from(this).inflate(R.layout.authentication_dialog_take_identity_photo_tip, null);
        View textView = layout.findViewById(R.id.know);
        Dialog dialog = new Dialog(this);
        dialog.setContentView(layout);
        Window window = dialog.getWindow();
        if (null != window) {
            window.setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        }
        dialog.setCanceledOnTouchOutside(false);
        dialog.show();
        textView.setOnClickListener(v -> {
            MethodTracer.i(66031);
            CobraClickReport.startTrace(v);
            dialog.dismiss();
            CobraClickReport.reportSafely(0);
            MethodTracer.o(66031);
        });
        MethodTracer.o(66001);
    }

    /**
     * Shows the tip dialog with its demo image replaced. It is called on entry to each type 5
     * step, both from showStep and from initData on resume.
     */
    public void showDemoDialog() {
        MethodTracer.i(66014);
        // demoDialogShown keeps a second copy from stacking while one is open. It is reset when
        // the dialog is dismissed, and outside touches do not dismiss the dialog.
        if (demoDialogShown) {
            MethodTracer.o(66014);
            return;
        }
        View layout = LayoutInflater.from(this).inflate(R.layout.authentication_dialog_take_identity_photo_tip, null);
        View textView = layout.findViewById(R.id.know);
        ImageView demoImage = layout.findViewById(R.id.identity_demo_image);
        demoImage.setImageResource(R.drawable.authentication_ic_identity_demob);
        Dialog dialog = new Dialog(this);
        dialog.setContentView(layout);
        Window window = dialog.getWindow();
        if (null != window) {
            window.setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        }
        dialog.setCanceledOnTouchOutside(false);
        dialog.setOnDismissListener(d -> demoDialogShown = false);
        dialog.show();
        demoDialogShown = true;
        textView.setOnClickListener(v -> {
            MethodTracer.i(66021);
            CobraClickReport.startTrace(v);
            dialog.dismiss();
            demoDialogShown = false;
            CobraClickReport.reportSafely(0);
            MethodTracer.o(66021);
        });
        MethodTracer.o(66014);
    }
}
