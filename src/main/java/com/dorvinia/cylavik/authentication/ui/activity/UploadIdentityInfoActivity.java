/*
 * Walks the user through capturing three identity photos (front, back, then hand-held), each
 * previewed and then either retaken or accepted. An accepted photo is compressed on a worker
 * thread and handed to the presenter, while the screen moves on to the next step. After the last
 * step the camera fragment is removed and a status fragment shows failure, uploading or
 * authorizing. stepList and currentStep hold the flow: advanceStep moves currentStep forward and
 * applyStep shows it. A last_step extra resumes after the matching step once the camera fragment's
 * view exists; fragments are added after a 600 ms delay, and only while resumed.
 */
package com.dorvinia.cylavik.authentication.ui.activity;

import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.Window;
import android.view.animation.Animation;
import android.view.animation.TranslateAnimation;
import android.view.inputmethod.InputMethodManager;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentTransaction;

import com.dorvinia.cylavik.authentication.R;
import com.dorvinia.cylavik.authentication.beans.StepInfo;
import com.dorvinia.cylavik.authentication.beans.StructVERVerifyImage;
import com.dorvinia.cylavik.authentication.manager.impl.LZAuthenticationManager;
import com.dorvinia.cylavik.authentication.mvp.contract.AdultAuthContract;
import com.dorvinia.cylavik.authentication.mvp.presenters.AdultAuthPresenter;
import com.dorvinia.cylavik.authentication.ui.fragment.AuthorizedCommitFailedFragment;
import com.dorvinia.cylavik.authentication.ui.fragment.AuthorizedUploadingFragment;
import com.dorvinia.cylavik.authentication.ui.fragment.AuthorizingFragment;
import com.dorvinia.cylavik.authentication.ui.fragment.MakeChoicePhotoFragment;
import com.dorvinia.cylavik.authentication.ui.fragment.TakeIdentityPhotoFragment;
import com.dorvinia.cylavik.authentication.ui.widgets.Header;
import com.dorvinia.cylavik.authentication.utils.LZAuthApplicationContext;
import com.dorvinia.cylavik.lzlogan.Logz;

import java.io.BufferedOutputStream;
import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.OutputStream;
import java.util.ArrayList;
import java.util.List;

/**
 * Acts as listener for the camera, preview-choice and failed-commit fragments and as the
 * presenter's view, so all of their callbacks converge here.
 */
public class UploadIdentityInfoActivity extends BaseAuthActivity implements TakeIdentityPhotoFragment.OnTakeIdentityFragment,
        MakeChoicePhotoFragment.OnMakeChoiceFragmentListener,
        AuthorizedCommitFailedFragment.OnAuthorizedFragmentClick,
        AdultAuthContract.IView {

    /**
     * Buffer size of the BufferedOutputStream that wraps the compressed bitmap bytes in
     * asyncUpload.
     */
    public static final int BUFFER_SIZE = 512;
    /**
     * Sentinel for "no resume point". Any other value is matched against StepInfo.type to resume
     * after that step.
     */
    public static final int DEFAULT_LAST_STEP = -1;

    private static final String TAG = "UploadIdentityActivity";

    private View takePhotoContainer;
    private View choiceStatusContainer;
    private Header header;

    /**
     * Created once in initView and reused across renders; only AuthorizingFragment is built anew
     * each time status is rendered.
     */
    private AuthorizedCommitFailedFragment commitFailedFragment;
    private AuthorizedUploadingFragment uploadingFragment;
    private TakeIdentityPhotoFragment takePhotoFragment;
    private MakeChoicePhotoFragment makeChoiceFragment;

    /**
     * 所有的需要上传的步骤
     */
    private List stepList;
    /**
     * 当前步骤
     */
    private StepInfo currentStep;

    /**
     * Created in onCreate; its task count and upload flags drive hasNextStep and
     * renderUploadStatusFragment.
     */
    private AdultAuthContract.IAdultAuthPresenter presenter;

    //默认上传的步骤数
    private int uploadTaskCount = 3;

    public UploadIdentityInfoActivity() {
    }

    /**
     * Set false in onSaveInstanceState and onStop and true in onResume; showFragmentsDelayed adds
     * fragments only while it is true.
     */
    private boolean resumed = true;

    /**
     * Records that a delayed fragment add was skipped, so onResume can schedule it again.
     */
    private boolean fragmentsAddPending = false;

    /**
     * lastStep is matched against StepInfo.type to resume after that step; pass DEFAULT_LAST_STEP
     * to start from the first step.
     */
    public static void start(Context context, int lastStep) {
        Intent intent = new Intent(context, UploadIdentityInfoActivity.class);
        intent.putExtra("last_step", lastStep);
        context.startActivity(intent);
    }


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.authentication_activity_upload_identity_info);
        presenter = new AdultAuthPresenter(this);
        presenter.onCreate();
        initStepList();
        // Must run before initHeaderListener and the visibility call below, which use the views
        // and fragments it looks up.
        initView();
        initHeaderListener();
        hideSoftKeyboard();
        choiceStatusContainer.setVisibility(View.INVISIBLE);
        header.setTitle(R.string.authentication_account_identity_bind_status);
        // Posted so the resume-or-start choice runs after onCreate has returned and the layout is
        // attached.
        header.post(new Runnable() {
            @Override
            public void run() {
                int lastStep = getIntent().getIntExtra("last_step", DEFAULT_LAST_STEP);
                if (lastStep != DEFAULT_LAST_STEP) {
                    if (takePhotoFragment != null) {
                        takePhotoFragment.setShowDemo(LZAuthenticationManager.isIdentityVerified());
                        showFragmentsDelayed();
                        //fragment创建完成的回调
                        UploadIdentityInfoActivity.this.getSupportFragmentManager().registerFragmentLifecycleCallbacks(new FragmentManager.FragmentLifecycleCallbacks() {
                            @Override
                            public void onFragmentViewCreated(FragmentManager fm, Fragment f, View v, Bundle savedInstanceState) {
                                // Matches by container id because the camera fragment is the one
                                // added to takePhotoContainer.
                                if (takePhotoContainer != null && takePhotoContainer.getId() == f.getId()) {
                                    // If no type matches, currentStep stays null, indexOf returns
                                    // -1, uploadTaskCount becomes 3 and advanceStep starts at the
                                    // first step.
                                    for (Object stepInfo : stepList) {
                                        if (lastStep == ((StepInfo) stepInfo).type) {
                                            currentStep = (StepInfo) stepInfo;
                                            break;
                                        }
                                    }
                                    // Counts the steps still left after the matched one; e.g. a
                                    // match at index 1 gives 3 - (1 + 1) = 1 remaining upload.
                                    uploadTaskCount = stepList.size() - (stepList.indexOf(currentStep) + 1);
                                    presenter.initTaskSize(uploadTaskCount);
                                    // Moves from the matched step to the one after it, which is
                                    // the first step still to be taken.
                                    StepInfo step = advanceStep();
                                    applyStep(step);
                                    // Unregistered after the first match so that a later view
                                    // creation in the same container does not advance the step
                                    // again.
                                    UploadIdentityInfoActivity.this.getSupportFragmentManager().unregisterFragmentLifecycleCallbacks(this);
                                }
                            }
                        }, false);
                    }
                } else {
                    // No resume point: begin from the first step.
                    startUpload();
                }
            }
        });
    }

    /**
     * With currentStep still null, advanceStep selects the first step; the fragments are then
     * added after the delay.
     */
    private void startUpload() {
        advanceStep();
        presenter.startUploadTask();
        showFragmentsDelayed();
    }

    /**
     * Only creates and wires the fragments; showFragmentsDelayed adds them to the containers.
     */
    private void initView() {
        header = (Header) findViewById(R.id.header);
        takePhotoContainer = findViewById(R.id.take_photo_fragment);
        choiceStatusContainer = findViewById(R.id.make_choice_and_status_fragment);
        takePhotoFragment = new TakeIdentityPhotoFragment();
        takePhotoFragment.setPhotoTakeListener(this);
        makeChoiceFragment = new MakeChoicePhotoFragment();
        makeChoiceFragment.setListener(this);
        commitFailedFragment = new AuthorizedCommitFailedFragment();
        commitFailedFragment.setOnAuthorizedFragmentClick(this);
        commitFailedFragment.setManualHidden(true);
        uploadingFragment = new AuthorizedUploadingFragment();
    }

    @Override
    public void finish() {
        super.finish();
    }

    /**
     * Builds the three steps in capture order, with constructor arguments tipRes, progressRes,
     * correctDemoRes, errorDemoRes, frontCamera and type. When identity is not verified, the texts
     * change, the demo drawables are 0, and the first two types are 16 and 32 instead of 0 and 1.
     * The third step has type 2 either way, and applyStep and onPhotoTake treat type 2 as the
     * hand-held photo.
     */
    private void initStepList() {
        stepList = new ArrayList();
        boolean isIdentityVer = LZAuthenticationManager.isIdentityVerified();
        stepList.add(new StepInfo(isIdentityVer ? R.string.authentication_upload_identity_please_take_a_identity_a :
                R.string.authentication_upload_identity_please_take_a_other_a,
                R.string.authentication_upload_identity_step_2,
                isIdentityVer ? R.drawable.authentication_ic_identity_correct_font : 0,
                isIdentityVer ? R.drawable.authentication_ic_identity_error_font : 0,
                true,
                isIdentityVer ? 0 : 16));
        stepList.add(new StepInfo(isIdentityVer ? R.string.authentication_upload_identity_please_take_a_identity_b :
                R.string.authentication_upload_identity_please_take_a_other_b,
                R.string.authentication_upload_identity_step_3,
                isIdentityVer ? R.drawable.authentication_ic_identity_correct_back : 0,
                isIdentityVer ? R.drawable.authentication_ic_identity_error_back : 0,
                true,
                isIdentityVer ? 1 : 32
        ));
        stepList.add(new StepInfo(isIdentityVer ? R.string.authentication_upload_identity_please_take_a_hand_up_identity :
                R.string.authentication_upload_identity_please_take_a_hand_up_other,
                R.string.authentication_upload_identity_step_4,
                0,
                0,
                true,
                2
        ));
    }

    /**
     * 切换到指定步骤的拍照界面
     *
     * @param step 要显示的步骤
     */
    private void applyStep(StepInfo step) {
        // For the hand-held step the last flag passed is false, and a tip dialog is shown on top
        // of the camera.
        boolean isHandUp = step.type == 2;
        takePhotoFragment.updateCaptureState(step.tipRes, step.progressRes, step.correctDemoRes, step.errorDemoRes, !isHandUp);
        takePhotoFragment.switchCamera(step.frontCamera);
        if (isHandUp) {
            showDemoDialog();
        }
        // The show and hide calls are posted, while the slide animations below start at once: the
        // choice container slides out to the left and the camera container slides in from the
        // right.
        hideMakeChoiceFragment();
        showTakePhotoFragment();
        choiceStatusContainer.startAnimation(createSlideAnimation(0.0f, -1.0f));
        takePhotoContainer.startAnimation(createSlideAnimation(1.0f, 0));
    }

    /**
     * 前进到下一步并返回当前步骤
     */
    private StepInfo advanceStep() {
        // Past the last step, get throws, the catch leaves currentStep unchanged, and the same
        // last step is returned again (at index 2, get(3) fails and step 2 comes back).
        try {
            if (currentStep == null) {
                currentStep = (StepInfo) stepList.get(0);
            } else {
                currentStep = (StepInfo) stepList.get(stepList.indexOf(currentStep) + 1);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        return currentStep;
    }

    /**
     * True while the presenter's task count is below uploadTaskCount; the logged index is only for
     * diagnostics.
     */
    private boolean hasNextStep() {
        Logz.tag(TAG).e("hasNextStep mCurrentStep : %s, index : %d, size :  %d", currentStep, stepList.indexOf(currentStep), (stepList.size() - 1));
        return presenter.getUpdateTaskSize() < uploadTaskCount;
    }

    /**
     * 显示多张图片上传的状态进度界面
     */
    private void renderUploadStatusFragment() {
        Logz.tag(TAG).i(" renderUploadStatusFragment mAdultAuthPresenter.getUpdateTaskSize() : " + presenter.getUpdateTaskSize() + " mUploadTaskCount : " + uploadTaskCount + " isUploading : " + presenter.isUploading() + " mAdultAuthPresenter.isAllUploadSuccess() : " + presenter.isAllUploadSuccess() + " hasEndUpload : " + presenter.hasEndUpload());

        // Does nothing until the presenter's task count reaches uploadTaskCount, so no status is
        // shown while photos are still being captured.
        if (presenter.getUpdateTaskSize() < uploadTaskCount) {
            return;
        }
        choiceStatusContainer.setVisibility(View.VISIBLE);
        FragmentTransaction transaction = getSupportFragmentManager().beginTransaction();
        boolean isUploading = presenter.isUploading();
        boolean hasEnd = presenter.hasEndUpload();
        boolean isEndUploadSuccess = presenter.isEndUploadSuccess();
        boolean isAllUploadSuccess = presenter.isAllUploadSuccess();
        Logz.tag(TAG).i("renderUploadStatusFragment isUploading:%b,hasEnd:%b,isEndUploadSuccess:%b,isAllUploadSuccess:%b", isUploading, hasEnd, isEndUploadSuccess, isAllUploadSuccess);

        // A failed final upload takes priority. Otherwise authorizing is shown once the upload has
        // ended and is no longer running, and the uploading fragment is shown in every other case.
        if (!isEndUploadSuccess) {
            //结尾上传失败了
            transaction.replace(choiceStatusContainer.getId(), commitFailedFragment);
        } else {
            if (!isUploading && hasEnd) {
                transaction.replace(choiceStatusContainer.getId(), new AuthorizingFragment());
            } else {
                transaction.replace(choiceStatusContainer.getId(), uploadingFragment);
            }
        }
        // Allows state loss because presenter callbacks can arrive after onSaveInstanceState.
        transaction.commitAllowingStateLoss();

    }

    private void showMakeChoiceFragment() {
        // The isAdded check skips the show when the delayed add in showFragmentsDelayed has not
        // happened yet; the three helpers below follow the same pattern.
        header.post(() -> {
            if (makeChoiceFragment.isAdded()) {
                getSupportFragmentManager()
                        .beginTransaction()
                        .show(makeChoiceFragment)
                        .commitAllowingStateLoss();
            }
        });
    }

    private void showTakePhotoFragment() {
        header.post(() -> {
            if (takePhotoFragment.isAdded()) {
                getSupportFragmentManager()
                        .beginTransaction()
                        .show(takePhotoFragment)
                        .commitAllowingStateLoss();
            }
        });
    }

    private void hideMakeChoiceFragment() {
        header.post(() -> {
            if (makeChoiceFragment.isAdded()) {
                getSupportFragmentManager()
                        .beginTransaction()
                        .hide(makeChoiceFragment)
                        .commitAllowingStateLoss();
            }
        });
    }

    private void hideTakePhotoFragment() {
        header.post(() -> {
            if (takePhotoFragment.isAdded()) {
                getSupportFragmentManager()
                        .beginTransaction()
                        .hide(takePhotoFragment)
                        .commitAllowingStateLoss();
            }
        });
    }

    /**
     * 水平滑动动画，偏移量以自身宽度为单位
     */
    private Animation createSlideAnimation(float from, float to) {
        // X offsets are in multiples of the view's own width and Y stays 0; fill-after keeps the
        // view at its end position, and the 600 ms duration matches the add delay in
        // showFragmentsDelayed.
        Animation animation = new TranslateAnimation(Animation.RELATIVE_TO_SELF, from, Animation.RELATIVE_TO_SELF, to, Animation.RELATIVE_TO_SELF, 0, Animation.RELATIVE_TO_SELF, 0);
        animation.setFillEnabled(true);
        animation.setFillAfter(true);
        animation.setDuration(600);
        return animation;
    }

    private void initHeaderListener() {
        header.setLeftButtonOnClickListener(v -> onBackPressed());
    }


    @Override
    public void onBackPressed() {
        // Until the presenter reports every step and task finished, leaving needs confirmation;
        // the confirm action calls super.onBackPressed so it does not come back into this
        // override.
        if (!presenter.isAllStepAndTaskFinish()) {
            showPositiveNavigateDialog(getResources().getString(R.string.authentication_account_identity_dialog_title_cancel_authorize),
                    getResources().getString(R.string.authentication_account_identity_dialog_title_cancel_authorize_content),
                    getResources().getString(R.string.authentication_account_identity_dialog_title_continue_authorize),
                    getResources().getString(R.string.authentication_account_identity_dialog_title_cancel_authorize_now), () -> {
                        super.onBackPressed();
                    });

        } else {
            super.onBackPressed();
        }
    }


    /**
     * 拍照结束回调到这里
     */
    @Override
    public void onPhotoTake(Bitmap bitmap) {
        Logz.tag(TAG).i("onPhotoTake");
        // Type 2 marks the hand-held step, so the preview is told which kind of photo it shows.
        boolean isHandUp = currentStep.type == 2;
        showMakeChoiceFragment();
        hideTakePhotoFragment();
        makeChoiceFragment.showPreview(bitmap, takePhotoFragment.isFacingBackCamera(), isHandUp);
        choiceStatusContainer.setVisibility(View.VISIBLE);
        // The reverse of applyStep's slide: the preview slides in from the right while the camera
        // slides out to the left.
        choiceStatusContainer.startAnimation(createSlideAnimation(1.0f, 0));
        takePhotoContainer.startAnimation(createSlideAnimation(0.0f, -1.0f));
    }

    @Override
    public void onManualClick() {
    }

    /**
     * 重拍
     */
    @Override
    public void onTakeAgainClick() {
        Logz.tag(TAG).i("onTakeAgainClick");
        // Resets the camera to the step's own setting before retaking; the slides run the other
        // way from onPhotoTake, with the preview leaving to the right and the camera returning
        // from the left.
        takePhotoFragment.switchCamera(currentStep.frontCamera);
        hideMakeChoiceFragment();
        showTakePhotoFragment();
        choiceStatusContainer.startAnimation(createSlideAnimation(0.0f, 1.0f));
        takePhotoContainer.startAnimation(createSlideAnimation(-1.0f, 0));
    }

    /**
     * 使用照片
     */
    @Override
    public void onUseClick(Bitmap bitmap) {
        Logz.tag(TAG).d("onUseClick");
        //新建一份数据提供给子线程
        final StepInfo currentStepInfo = new StepInfo(currentStep.tipRes,
                currentStep.progressRes,
                currentStep.correctDemoRes,
                currentStep.errorDemoRes,
                currentStep.frontCamera,
                currentStep.type
        );

        // Taken from the current step's position, so it does not wait for the worker thread to
        // hand this upload to the presenter.
        int updateTaskSize = stepList.indexOf(currentStep) + 1;
        // Compression and the hand-off run off the main thread; the completion check is posted
        // back to the main handler.
        new Thread(() -> {
            Logz.tag(TAG).d("asyncUpload");
            asyncUpload(bitmap, currentStepInfo);

            // Runs on the handler from LZAuthApplicationContext.getMainHandler() after the upload is handed
            // off. Only the last upload finds no next step, and it then removes the camera
            // fragment and shows status.
            LZAuthApplicationContext.getMainHandler().post(() -> {
                if (!hasNextStep()) {
                    //所有的图片都已提交
                    LZAuthenticationManager.setVerifying(true);
                    Logz.tag(TAG).d("onUseClick step is end");
                    // The activity may have been destroyed while the worker ran, and fragment
                    // transactions then cannot run.
                    if (getSupportFragmentManager().isDestroyed()) {
                        return;
                    }
                    // Removes the camera before the status fragment takes over the other
                    // container.
                    getSupportFragmentManager()
                            .beginTransaction()
                            .remove(takePhotoFragment)
                            .commitAllowingStateLoss();
                    renderUploadStatusFragment();
                }
            });
        }).start();
        if (updateTaskSize < stepList.size()) {
            StepInfo step = advanceStep();
            applyStep(step);
        }
    }


    /**
     * Synchronized on the activity, so photos accepted in quick succession are compressed and
     * handed off one at a time.
     */
    private synchronized void asyncUpload(Bitmap bitmap, StepInfo step) {

        try {
            ByteArrayOutputStream bos = new ByteArrayOutputStream(4096);
            OutputStream outputStream = new BufferedOutputStream(bos, BUFFER_SIZE);
            // Flushing pushes the buffered bytes into bos before toByteArray reads them.
            if (bitmap.compress(Bitmap.CompressFormat.WEBP, 100, outputStream)) {
                outputStream.flush();
                outputStream.close();
            }

            // The image is tagged with the step's type, taken from the copy made in onUseClick.
            StructVERVerifyImage tempImage = new StructVERVerifyImage(step.type, 1, bos.toByteArray());

            Logz.tag(TAG).d("asyncUpload image : " + tempImage);
            presenter.runUpLoadTasks(tempImage);
        } catch (IOException e) {
            e.printStackTrace();
        }
    }

    //用于提示拍哪个地方放图片
    public void showDemoDialog() {
        // The window background is set to a transparent color, touching outside does not close the
        // dialog, and only the "know" button dismisses it.
        View view = LayoutInflater.from(this).inflate(R.layout.authentication_dialog_take_identity_photo_tip, null);
        TextView ok = view.findViewById(R.id.know);
        Dialog dialog = new Dialog(this);
        dialog.setContentView(view);
        Window window = dialog.getWindow();
        if (window != null) {
            window.setBackgroundDrawable(new ColorDrawable(0));
        }
        dialog.setCanceledOnTouchOutside(false);
        dialog.show();
        ok.setOnClickListener(v -> dialog.dismiss());
    }

    /**
     * This presenter callback and the ones below that render status all re-render;
     * renderUploadStatusFragment chooses what to show from the presenter's flags.
     */
    @Override
    public void dismissProgress() {
        renderUploadStatusFragment();
    }

    @Override
    public void setPrompt(String error) {
        if (commitFailedFragment != null) {
            commitFailedFragment.setFailReason(error);
        }
    }

    @Override
    public void showProgress() {
        renderUploadStatusFragment();
    }

    @Override
    public void uploadFail() {
        renderUploadStatusFragment();
    }

    @Override
    public void uploadImageSuccess() {
        renderUploadStatusFragment();
    }

    @Override
    public void uploadSucceed() {
        finishUploadFlow();
    }


    public void hideSoftKeyboard() {
        if (getCurrentFocus() != null) {
            ((InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE)).
                    hideSoftInputFromWindow(getCurrentFocus().getWindowToken(), 0);
        }
    }


    /**
     * Ends the flow by rendering status only; the activity stays open.
     */
    private void finishUploadFlow() {

        renderUploadStatusFragment();
    }

    /**
     * The slide starts at once, while the fragment add waits 600 ms, as long as the slide.
     */
    private void showFragmentsDelayed() {
        takePhotoContainer.startAnimation(createSlideAnimation(1.0f, 0));
        takePhotoFragment.setShowDemo(LZAuthenticationManager.isIdentityVerified());
        header.postDelayed(() -> {
            // Skips the add once state may be saved. The flag is set back only in onResume, which
            // retries a skipped add.
            if (!resumed) {
                fragmentsAddPending = true;
                return;
            }
            getSupportFragmentManager()
                    .beginTransaction()
                    .add(takePhotoContainer.getId(), takePhotoFragment)
                    .add(choiceStatusContainer.getId(), makeChoiceFragment)
                    .commitAllowingStateLoss();
        }, 600);
    }

    @Override
    public void onRecommitClick() {
        Logz.tag(TAG).d("onRecommitClick");
        // Asks the presenter to recommit the tasks, then closes this screen.
        presenter.reCommitTasks();
        finish();
    }

    @Override
    protected void onResume() {
        // Set before super.onResume and before the retry below, so the rescheduled add sees the
        // activity as resumed.
        resumed = true;
        super.onResume();
        if (fragmentsAddPending) {
            fragmentsAddPending = false;
            showFragmentsDelayed();
        }
    }

    @Override
    protected void onSaveInstanceState(Bundle outState) {
        // Cleared before the state is saved, since later fragment commits would not be part of
        // that state.
        resumed = false;
        super.onSaveInstanceState(outState);
    }

    @Override
    protected void onStop() {
        super.onStop();
        resumed = false;
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Marks the process aborted unless the upload reached verifying, every time this activity is destroyed.
        LZAuthenticationManager.setAborted(!LZAuthenticationManager.isVerifying());
        presenter.onDestroy();
    }


}
