/*
 * Collects a feedback report from a chosen problem in a list, free-text comments, a contact string
 * and an optional image, checks it against the chosen problem's prompt rules, and sends it.
 * onCreate reads the intent extras, builds the views and the list, restores any stored screenshot
 * and prefills the text fields. The list's click callback sets selectedPosition, and both
 * validation and request building read it. Tapping the header's right button queues a
 * FeedbackNetScene and end() handles the reply; a long press, or an end() error of type 3, posts
 * the scene's request bytes over HTTP from a background task instead. Either success path sets the
 * static upload flag, clears the stored screenshot, returns a result and finishes.
 */
package com.zentezo.zalnera.user.ui.other.activity;

import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.os.AsyncTask;
import android.os.Bundle;
import android.os.Handler;
import android.text.TextUtils;
import android.util.Base64;
import android.view.View;
import android.view.View.OnClickListener;
import android.view.View.OnFocusChangeListener;
import android.view.View.OnLongClickListener;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.ScrollView;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.google.protobuf.ByteString;
import com.zentezo.zalnera.user.R;
import com.zentezo.zalnera.user.ui.other.adapter.FeedBackAdapter;
import com.zentezo.zalnera.user.util.ScreenShotStore;
import com.wbtech.ums.UmsAgent;
import com.dorvinia.cylavik.common.base.router.ModuleServiceUtil;
import com.dorvinia.cylavik.common.base.listeners.ViewSimpleTextWatcher;
import com.dorvinia.cylavik.common.base.utils.CameraController;
import com.dorvinia.cylavik.common.base.utils.DensityUtils;
import com.dorvinia.cylavik.common.base.utils.FileUtils;
import com.dorvinia.cylavik.common.base.views.activitys.BaseActivity;
import com.dorvinia.cylavik.authentication.ui.widgets.Header;
import com.dorvinia.cylavik.commonbusiness.base.models.bean.FeedbackCategory;
import com.dorvinia.cylavik.commonbusiness.base.models.bean.FeedbackProblem;
import com.dorvinia.cylavik.commonbusiness.base.models.bean.FeedbackPrompt;
import com.dorvinia.cylavik.commonbusiness.base.models.bean.ScreenShotBitmapInfo;
import com.dorvinia.cylavik.commonbusiness.base.utils.FeedbackCategoryUtils;
import com.dorvinia.cylavik.library.ImageLoaderOptions;
import com.dorvinia.cylavik.library.LZImageLoader;
import com.dorvinia.cylavik.lzlogan.Logz;
import com.dorvinia.cylavik.middleware.imagepicker.listener.ImagePickerSelectListener;
import com.dorvinia.cylavik.middleware.imagepicker.model.BaseMedia;
import com.dorvinia.cylavik.network.basecore.ITNetSceneEnd;
import com.dorvinia.cylavik.network.basecore.ITNetSceneBase;
import com.dorvinia.cylavik.protocol.LZUserCommonPtlbuf;
import com.dorvinia.cylavik.sdk.platformtools.http.PlatformHttpUtils;
import com.dorvinia.cylavik.sdk.platformtools.IntentBuilder;
import com.dorvinia.cylavik.sdk.platformtools.PlatformConfig;
import com.dorvinia.cylavik.sdk.platformtools.StringUtils2;
import com.dorvinia.cylavik.scenes.feedback.FeedbackNetScene;
import com.dorvinia.cylavik.scenes.feedback.response.FeedbackResponse;

import router.api.annotation.page.route.Route;

import java.net.HttpURLConnection;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * The activity is both the end listener for queued scenes and the click listener of the problem
 * list adapter, so list clicks and network replies both come back into this class.
 */
@Route(path = "/FeedBackActivity")
public class FeedBackActivity extends BaseActivity implements ITNetSceneEnd, FeedBackAdapter.OnItemClickListener {

    private ScrollView scrollView;
    private TextView defaultTextView;
    private TextView selectedTextView;
    private TextView promptTextView;
    private EditText commentsEditText;
    private EditText contactEditText;
    private Button deleteButton;
    private ImageView imageView;
    /**
     * The image chosen by the picker or rebuilt from the stored screenshot; null means no
     * attachment. validateSubmit and the long-press handler read its file path to get the upload
     * bytes.
     */
    private BaseMedia selectedMedia;
    private RecyclerView recyclerView;
    private Header header;

    /**
     * Prefill values from the intent; initIntentBundleExtra writes them into the fields only when
     * they are non-empty.
     */
    private String contentExtra;
    private String contactExtra;
    /**
     * Both come from serializable intent extras and may be null. A null or empty problems list
     * switches validation to the plain "comments or image" rule and leaves questionId out of the
     * request.
     */
    private FeedbackCategory category;
    private List<FeedbackProblem> problems;

    /**
     * This is static, so it is shared by all instances. The constructor resets it, and a
     * successful submit sets it to true.
     */
    public static boolean isFeedBackUploaded = false;
    /**
     * Index into problems of the chosen item, or -1 while none is chosen. It is set from the proid
     * extra at start and by list clicks, and it picks both the prompt rules and the questionId.
     */
    private int selectedPosition = -1;

    public static final String EXTRA_KEY_CONTENT = "content";

    public static final String EXTRA_KEY_CONTACT = "contact";

    public static final String EXTRA_KEY_CATEGORY = "category";

    public static final String EXTRA_KEY_PROBLEMS = "problems";

    public static final String EXTRA_KEY_PROID = "proid";

    public static final String FROM_WHERE = "from_where";

    /**
     * Source values stored in fromWhere and reported with subcategory clicks; 0 is also the
     * default when the intent carries no source.
     */
    public static final int FROM_NORMAL_ENTER = 0;

    public static final int FROM_SCREEN_SHOT = 1;

    /**
     * Each new instance clears the shared flag, so the flag reflects only submits made after the
     * latest instance was created.
     */
    public FeedBackActivity() {
        isFeedBackUploaded = false;
    }

    /**
     * Carries only the source, so the screen opens with no category, no problems and no prefill;
     * validation then just requires comments or an image.
     */
    public static Intent intentFor(Context context, int fromWhere) {
        IntentBuilder builder = new IntentBuilder(context, FeedBackActivity.class);
        builder.putExtra(fromWhereKey, fromWhere);
        return builder.build();
    }

    /**
     * Delegates with proId -1. Because readIntentExtras matches proId against each problem,
     * nothing is preselected unless some problem has proId -1.
     */
    public static Intent intentFor(Context context, FeedbackCategory category, ArrayList<FeedbackProblem> problems, String content, String contact, int fromWhere) {
        return intentFor(context, category, problems, content, contact,-1,fromWhere);
    }

    /**
     * Looks up the category and problem list for the from code and takes them from the returned
     * JSON under categoryItem and problemList. opt gives null for a missing key, and the casts
     * pass that null on.
     */
    public static Intent intentFor(Context context, int from, String content, String contact, int proId, int fromWhere) {
        JSONObject jsonObject = FeedbackCategoryUtils.getFeedbackCategory(from);
        return intentFor(context, (FeedbackCategory) jsonObject.opt("categoryItem"), (ArrayList<FeedbackProblem>) jsonObject.opt("problemList"), content, contact, proId,fromWhere);
    }

    /**
     * The category and the list travel as serializable extras and are cast back in
     * readIntentExtras; proId chooses the preselected problem.
     */
    public static Intent intentFor(Context context, FeedbackCategory category, ArrayList<FeedbackProblem> problems, String content, String contact, int proId, int fromWhere) {
        IntentBuilder builder = new IntentBuilder(context, FeedBackActivity.class);
        builder.putExtra(EXTRA_KEY_CATEGORY, category);
        builder.putExtra(EXTRA_KEY_PROBLEMS, problems);
        builder.putExtra(EXTRA_KEY_CONTENT, content);
        builder.putExtra(EXTRA_KEY_CONTACT, contact);
        builder.putExtra(fromWhereKey, fromWhere);
        builder.putExtra(EXTRA_KEY_PROID, proId);
        return builder.build();
    }

    /**
     * Prefill only; fromWhere falls back to FROM_NORMAL_ENTER when it is read.
     */
    public static Intent intentFor(Context context, String content, String contact) {
        IntentBuilder builder = new IntentBuilder(context, FeedBackActivity.class);
        builder.putExtra(EXTRA_KEY_CONTENT, content);
        builder.putExtra(EXTRA_KEY_CONTACT, contact);
        return builder.build();
    }

    private static final int CODE_ONE = 1;
    private static final int CODE_TWO = 2;
    private static final int CODE_THREE = 3;
    /**
     * Bytes of the attached image. validateSubmit loads them just before sending, and the tap
     * handler sets them back to null after every attempt, whether or not validation passed.
     */
    private ByteString screenShotBytes = null;
    private int fromWhere = -1;
    /**
     * Intent key for the source value, shared by the intentFor builders and readIntentExtras.
     */
    private static String fromWhereKey = "fromwhere";

    /**
     * Crops a square (at most 640 px wide) from the vertical middle of the bitmap.
     */
    private Bitmap cropToSquare(Bitmap bitmapIn) {
        int width = bitmapIn.getWidth();
        int height = bitmapIn.getHeight();
        if (width >= 640) {
            width = 640;
        }
        width = Math.min(width, height);
        // Start row (height - width) / 2 centres the square vertically. Example: 1080x1920 becomes
        // 640 wide, start row 640, square 640x640. If the bitmap is taller than wide but narrower
        // than 640, the full width is kept. A landscape bitmap is cut to its height, so the start
        // row is 0.
        return Bitmap.createBitmap(bitmapIn, 0, (height - width) / 2, width, width, null, false);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {

        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_feedback, false);
        // Registers under key 8 for scene end callbacks. onDestroy removes the same key and
        // listener, so a destroyed activity gets no more callbacks.
        ModuleServiceUtil.HostService.connectBridgeService.getNetSceneQueue().addNetSceneEndListener(8, this);

        setScreenShotRespond(false);
        // Extras must be read first, because setupRecyclerView needs problems and
        // selectedPosition. initViews must run before restoreScreenShot and initIntentBundleExtra,
        // because both write into views it looks up.
        readIntentExtras();
        initViews();
        setupRecyclerView();
        restoreScreenShot();
        initIntentBundleExtra();

    }

    /**
     * Null and empty extras are skipped, so the fields keep their layout defaults.
     */
    public void initIntentBundleExtra() {
        if (contentExtra != null && !contentExtra.equals("")) {
            commentsEditText.setText(contentExtra);
        }

        if (contactExtra != null && !contactExtra.equals("")) {
            contactEditText.setText(contactExtra);
        }
    }

    @Override
    protected void onDestroy() {
        ModuleServiceUtil.HostService.connectBridgeService.getNetSceneQueue().removeNetSceneEndListener(8, this);
        // Only the click listener is detached from the right button; the long-press listener stays
        // attached.
        clearRightButtonListener();
        super.onDestroy();
    }

    @Override
    public void onItemClick(View view, int position, FeedbackProblem problem) {
        // The clicked index becomes the selection used by validation and questionId. The scroll is
        // posted with delay 0, so it runs after this click callback returns.
        selectedPosition = position;
        updatePromptView(problem);
        scrollToBottomDelayed(0);
        reportSubcategoryClick();
    }

    @Override
    public void onItemLongClick(View view, int position, FeedbackProblem problem) {

    }

    @Override
    protected void onResume() {
        super.onResume();
        // The keyboard stays hidden on resume unless the focus request below brings it up.
        getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_STATE_HIDDEN);
        // When a problem is already chosen, for example preselected by proid, the prompt is
        // redrawn and the comments box takes focus. The scroll to the bottom is posted 100 ms
        // later.
        if (selectedPosition >= 0) {
            updatePromptView(problems.get(selectedPosition));
            commentsEditText.setFocusable(true);
            commentsEditText.setFocusableInTouchMode(true);
            commentsEditText.requestFocus();
            scrollToBottomDelayed(100);
        }
    }

    /**
     * 统计问题点击
     */
    private void reportSubcategoryClick() {
        // Sends the source value as a JSON string with the event. A JSONException is only printed,
        // so the click handling above still completes.
        try {
            JSONObject jSONObject = new JSONObject();
            jSONObject.put("source", fromWhere);
            UmsAgent.onEvent(FeedBackActivity.this, "EVENT_PUBLIC_FEEDBACK_CLICK_SUBCATEGORY", jSONObject.toString());
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }

    private void readIntentExtras() {
        contentExtra = getIntent().getStringExtra(EXTRA_KEY_CONTENT);
        contactExtra = getIntent().getStringExtra(EXTRA_KEY_CONTACT);
        category = (FeedbackCategory) getIntent().getSerializableExtra(EXTRA_KEY_CATEGORY);
        // Unchecked cast of the serialized list; a missing extra leaves problems null, which the
        // loop below and validation both handle.
        problems = (List<FeedbackProblem>) getIntent().getSerializableExtra(EXTRA_KEY_PROBLEMS);
        fromWhere = getIntent().getIntExtra(fromWhereKey, FROM_NORMAL_ENTER);
        // proid defaults to -1. The loop takes the first problem whose proId matches and leaves
        // selectedPosition at -1 when none does or when problems is null. Example: proid 12
        // against proIds 10, 12, 12 selects index 1.
        int proid = getIntent().getIntExtra(EXTRA_KEY_PROID, -1);
        for (int i = 0; problems != null && i < problems.size(); i++) {
            FeedbackProblem problem = problems.get(i);
            if (problem.proId == proid) {
                selectedPosition = i;
                break;
            }
        }
    }

    private void setupRecyclerView() {
        // The adapter gets the same list object and the starting selection, so a preselected row
        // can be marked; later clicks reach this class through onItemClick.
        FeedBackAdapter adapter = new FeedBackAdapter(this, problems);
        adapter.setSelectedPosition(selectedPosition);
        adapter.setOnItemClickListener(this);

        recyclerView.setLayoutManager(new LinearLayoutManager(this));
        recyclerView.setAdapter(adapter);
    }

    private void initViews() {

        header = findViewById(R.id.header);

        header.setBackgroundResource(R.drawable.check_in_btn);
        header.setRightTextColor(R.color.color_ffffff);
        header.setRightTextSize(12);
        // The right button is sized at 42 by 22 dp, converted to pixels for this device.
        header.setRightButtonSize(DensityUtils.dpToPx(this, 42.f),DensityUtils.dpToPx(this, 22.f));
        header.setRightTextString(R.string.moyin_report_submit);
        header.setRightTextVisibility(View.VISIBLE);
        scrollView = (ScrollView) findViewById(R.id.scroller);
        defaultTextView = (TextView) findViewById(R.id.feedback_default_txt);
        selectedTextView = (TextView) findViewById(R.id.feedback_selected_txt);
        promptTextView = (TextView) findViewById(R.id.feedback_prompt_txt);
        commentsEditText = (EditText) findViewById(R.id.feedback_input_comments);
        contactEditText = (EditText) findViewById(R.id.feedback_input_contact);
        deleteButton = (Button) findViewById(R.id.feedback_btn_del);
        imageView = (ImageView) findViewById(R.id.feedback_img_upload);
        recyclerView = (RecyclerView) findViewById(R.id.feedback_recyclerview);
        // The left button hides the keyboard and closes the screen without submitting or setting a
        // result.
        header.setLeftButtonOnClickListener(new OnClickListener() {

            @Override
            public void onClick(View v) {
                hideSoftKeyboard();
                finish();
            }
        });
        header.setRightButtonOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                // The submit event is logged on every tap, before validation runs.
                UmsAgent.onEvent(FeedBackActivity.this, "EVENT_PUBLIC_FEEDBACK_SUBMIT");

                // validateSubmit also loads screenShotBytes from selectedMedia, so it has to run
                // before the scene is built with those bytes.
                if (validateSubmit()) {
                    hideSoftKeyboard();
                    final String contact = contactEditText.getText().toString();
                    String content = commentsEditText.getText().toString();
                    try {
                        JSONObject data = new JSONObject();
                        // type is always 1. Both content and contact pass through
                        // StringUtils2.sanitize before they go into the request.
                        data.put("type", 1);
                        data.put("content", StringUtils2.sanitize(content));

                        // category is a nested object: empty with no category, only cid when the
                        // problem list is null or empty, and cid plus the selected problem's proId
                        // otherwise. A -1 selection with a non-empty list never gets here, because
                        // validateSubmit refuses it.
                        JSONObject cat = new JSONObject();
                        if (category != null) {
                            cat.put("cid", category.cid);
                            if (problems != null && problems.size() > 0) {
                                cat.put("questionId", problems.get(selectedPosition).proId);
                            }
                        }
                        data.put("category", cat);
                        Logz.e("request:" + data.toString());
                        final FeedbackNetScene netScene = new FeedbackNetScene(StringUtils2.sanitize(contact), data.toString(), screenShotBytes);
                        // The timeout is 5000 ms without an image and 10000 ms with one.
                        netScene.timeout = screenShotBytes == null ? 5 * 1000L : 10 * 1000L;
                        ModuleServiceUtil.HostService.connectBridgeService.getNetSceneQueue().send(netScene);
                        // The runnable passed with the dialog cancels this scene in the queue;
                        // end() dismisses the dialog when the scene finishes.
                        showProgressDialog("", true, new Runnable() {
                            @Override
                            public void run() {
                                if (netScene != null) {
                                    ModuleServiceUtil.HostService.connectBridgeService.getNetSceneQueue().cancel(netScene);

                                }
                            }
                        });
                        // After queuing, app logs are pushed and Logz.send is called with the
                        // current time.
                        ModuleServiceUtil.HostService.hostModuleService.pushAppLogToServer();
                        Logz.send(System.currentTimeMillis(), 16, false, false);

                    } catch (JSONException e1) {
                        Logz.e((Throwable) e1);
                    }
                }
                // Runs after both passing and failing validation, so each tap reads the image file
                // again in validateSubmit.
                screenShotBytes = null;
            }
        });
        // A long press sends the same request straight over HTTP instead of the net scene queue.
        header.setRightButtonOnLongClickListener(new OnLongClickListener() {
            @Override
            public boolean onLongClick(View v) {
                // The image is read into a local here, and the request below uses this copy rather
                // than the field that validateSubmit fills.
                final ByteString screenShot = selectedMedia == null ? null : FileUtils.readByteString(selectedMedia.getPath());
                if (validateSubmit()) {
                    hideSoftKeyboard();
                    final String contact = contactEditText.getText().toString();
                    String content = commentsEditText.getText().toString();
                    try {
                        JSONObject data = new JSONObject();
                        data.put("type", 1);
                        data.put("content", StringUtils2.sanitize(content));

                        JSONObject cat = new JSONObject();
                        if (category != null) {
                            cat.put("cid", category.cid);
                            if (problems != null && problems.size() > 0) {
                                cat.put("questionId", problems.get(selectedPosition).proId);
                            }
                        }
                        data.put("category", cat);
                        Logz.e("request:" + data.toString());
                        // The scene is built only to serialize the request. It is never queued,
                        // and uploadFeedback posts the bytes directly.
                        byte[] data_ = new FeedbackNetScene(StringUtils2.sanitize(contact), data.toString(), screenShot).getRequestBytes();
                        uploadFeedback(data_);
                    } catch (JSONException e1) {
                        Logz.e((Throwable) e1);
                    }

                }
                // Returning true consumes the long press, so the click listener does not fire
                // after it and the queue submit does not also run.
                return true;
            }
        });
        // Past 10000 characters every further change shows an error toast; the text itself is not
        // cut.
        commentsEditText.addTextChangedListener(new ViewSimpleTextWatcher() {
            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                super.onTextChanged(s, start, before, count);
                if (s.length() > 10000) {
                    toastShortError(getString(R.string.feedback_toast_comments));
                }
            }
        });
        // The delete button shows only while the contact field has focus and holds non-blank text.
        contactEditText.setOnFocusChangeListener(new OnFocusChangeListener() {
            @Override
            public void onFocusChange(View v, boolean hasFocus) {
                if (hasFocus && !StringUtils2.isEmpty(contactEditText.getText().toString())) {
                    deleteButton.setVisibility(View.VISIBLE);
                } else {
                    deleteButton.setVisibility(View.GONE);
                }
            }
        });
        // On every change, visibility follows whether text exists, regardless of focus. Past 100
        // characters an error toast is shown, and the text is not cut.
        contactEditText.addTextChangedListener(new ViewSimpleTextWatcher() {
            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                super.onTextChanged(s, start, before, count);
                if (s != null && s.length() > 0) {
                    deleteButton.setVisibility(View.VISIBLE);
                } else {
                    deleteButton.setVisibility(View.GONE);
                }
                if (s.length() > 100) {
                    toastShortError(getString(R.string.feedback_toast_contact));
                }
            }
        });

        // Clearing the text fires the contact watcher above, which hides this button again.
        deleteButton.setOnClickListener(new OnClickListener() {

            @Override
            public void onClick(View v) {
                contactEditText.setText("");
            }
        });

        // With an image already attached, the picker also gets a runnable that restores the camera
        // icon and drops selectedMedia. A new pick from that branch also clears stored screenshot
        // slot 0. Without an image, only the selection callback is passed.
        imageView.setOnClickListener(new OnClickListener() {

            @Override
            public void onClick(View v) {
                hideSoftKeyboard();
                if (selectedMedia != null) {
                    CameraController.choosePhoto(FeedBackActivity.this, getString(R.string.choose_photo_title), 640, new ImagePickerSelectListener() {
                        @Override
                        public void onImageSelected(List<BaseMedia> selectedMedias) {
                            showSelectedImage(selectedMedias);
                            ScreenShotStore.clearScreenShot(FeedBackActivity.this, 0);
                        }

                    }, new Runnable() {
                        @Override
                        public void run() {
                            imageView.setImageResource(R.drawable.feedback_camera);
                            selectedMedia = null;
                        }
                    });
                } else {
                    CameraController.choosePhoto(FeedBackActivity.this, getString(R.string.choose_photo_title), 640, new ImagePickerSelectListener() {
                        @Override
                        public void onImageSelected(List<BaseMedia> selectedMedias) {
                            showSelectedImage(selectedMedias);
                        }
                    });
                }

            }
        });
    }

    private void clearRightButtonListener() {
        // Guards against a missing header or right button before detaching the listener.
        if (header != null && header.getmRightBtn() != null) {
            header.getmRightBtn().setOnClickListener(null);
        }
    }

    /**
     * Checks run in order: the selected problem's required rules, then its optional rules, then
     * the selection and content checks. The first failure shows a toast and returns false. As a
     * side effect it loads screenShotBytes, and keeps the earlier value when no media is selected.
     */
    private boolean validateSubmit() {
        if (selectedMedia != null) {
            screenShotBytes = FileUtils.readByteString(selectedMedia.getPath());
        }
        // Prompt rules apply only when a problem is selected and that problem carries a prompt.
        if (problems != null && selectedPosition != -1) {
            FeedbackProblem feedbackProblem = problems.get(selectedPosition);
            FeedbackPrompt prompt = feedbackProblem.prompt;
            if (prompt != null) {
                boolean legal = checkRequiredFlag(prompt, screenShotBytes);
                if (!legal) {
                    return false;
                }
                legal = checkOptionalFlag(feedbackProblem.prompt, screenShotBytes);
                if (!legal) {
                    return false;
                }
            }

        }
        if (problems != null && problems.size() > 0) {
            if (selectedPosition == -1) {
                toastError(getString(R.string.feedback_unselect));
                return false;
            } else {
                // Only the last problem in the list needs comments or an image. Example: with 4
                // problems, index 3 with blank comments and no image is refused, while index 2
                // passes unless its prompt rules say otherwise.
                if (selectedPosition == problems.size() - 1) {
                    if (StringUtils2.isBlank(commentsEditText.getText().toString()) && screenShotBytes == null) {
                        toastError(getString(R.string.feedback_no_msg));
                        return false;
                    }

                }
            }
        } else {
            // With no problem list at all, comments or an image are required.
            if (StringUtils2.isBlank(commentsEditText.getText().toString()) && screenShotBytes == null) {
                toastError(getString(R.string.feedback_no_msg));
                return false;
            }
        }
        return true;
    }

    @Override
    public void end(int errType, int errCode, String errMsg, ITNetSceneBase scene) {
        dismissProgressDialog();
        if ((errType == 0 || errType == 4) && errCode < 246) {
            LZUserCommonPtlbuf.ResponseFeedBack response = ((FeedbackResponse) ((FeedbackNetScene) scene).reqResp.getResponse()).responseFeedBack;
            if (response != null) {
                int rcode = response.getRcode();

                if (rcode == 0) {
                    toastError(getString(R.string.feedback_toast_done));
                    isFeedBackUploaded = true;
                    ScreenShotStore.clearScreenShot(this, 0);
                    Intent intent = new Intent();
                    intent.putExtra(FeedBackTypeActivity.COMMIT_RESULT,FeedBackTypeActivity.SUSSECE);
                    // -1 equals Activity.RESULT_OK, so the caller sees success together with the
                    // COMMIT_RESULT extra.
                    setResult(-1,intent);
                    this.finish();
                } else if (rcode == 1) {
                    toastShortError("上传失败");
                }

            }


        } else if (errType == 3) {
            // Retry the same request over HTTP.
            FeedbackNetScene netScene = (FeedbackNetScene) scene;
            byte[] bytes = netScene.getRequestBytes();
            uploadFeedback(bytes);
        } else {
            // Every other error type is passed to defaultEnd.
            defaultEnd(errType, errCode, errMsg, scene);
        }
    }

    /**
     * Null or empty bytes are ignored without showing a dialog. The bytes are Base64 encoded
     * without line breaks so they can travel as the task's string parameter, and are decoded again
     * in the background; the HTTP call runs off the main thread and handleResult runs on it.
     */
    private void uploadFeedback(byte[] bytes) {
        if (bytes == null || bytes.length == 0) return;
        showProgressDialog("",true,null);
        final String request = Base64.encodeToString(bytes, Base64.NO_WRAP);
        new AsyncTask<String, Object, JSONObject>() {

            @Override
            protected JSONObject doInBackground(String... params) {
                return requestFeedback(params);
            }

            @Override
            protected void onPostExecute(JSONObject jSONObject) {
                handleResult(jSONObject);
            }

            // Reads the map built by requestFeedback. respContent exists only after HTTP 200 and
            // holds JSON with rcode and an optional msg. A null result, missing respContent or
            // missing rcode all fall through to a generic network failure toast. The dialog is
            // dismissed first, so a parse exception that is only logged leaves no dialog open.
            protected void handleResult(JSONObject object) {
                try {
                    dismissProgressDialog();
                    if (null != object && object.has("respContent")) {
                        String respContent = object.getString("respContent");

                        JSONObject responseJson = new JSONObject(respContent);
                        if (responseJson.has("rcode")) {
                            String msg = "";
                            if (responseJson.has("msg")) {
                                msg = responseJson.getString("msg");
                            }
                            // rcode 0 shows the server msg when one is given and the default done
                            // text otherwise. Any other rcode shows msg or a fixed failure text
                            // and keeps the screen open.
                            if (responseJson.getInt("rcode") == 0) {
                                if (StringUtils2.isEmpty(msg)) {
                                    toastError(getString(R.string.feedback_toast_done));
                                } else {
                                    toastError(msg);
                                }
                                ScreenShotStore.clearScreenShot(FeedBackActivity.this, 0);
                                // As in end(), the caller gets the result and the uploaded flag.
                                isFeedBackUploaded = true;
                                Intent intent = new Intent();
                                intent.putExtra(FeedBackTypeActivity.COMMIT_RESULT,FeedBackTypeActivity.SUSSECE);
                                setResult(-1, intent);
                                finish();
                            } else {
                                if (StringUtils2.isEmpty(msg)) {
                                    toastShortError("上传失败");
                                } else {
                                    toastShortError(msg);
                                }
                            }
                            return;
                        }
                    }
                    toastError("反馈失败,请检查网络");
                } catch (Exception e) {
                    Logz.e((Throwable) e);
                }
            }

            // Posts the decoded bytes as an octet stream with the platform user agent. The
            // connection callback records the status code, and reads the body only for 200. Any
            // exception returns null, which handleResult reports as a network failure.
            private JSONObject requestFeedback(String... params) {
                try {
                    byte[] d = Base64.decode(params.length > 0 ? params[0] : "", Base64.DEFAULT);
                    final JSONObject result = new JSONObject();
                    String url = "https://feedback.service.example/feedback";
                    Map<String, String> requestHeaders = new HashMap<String, String>();
                    requestHeaders.put("User-Agent", PlatformConfig.userAgent);
                    requestHeaders.put("Content-Type", "application/octet-stream");
                    PlatformHttpUtils.post(url, "", requestHeaders, d, new PlatformHttpUtils.OnUrlConnectionOpenListener() {
                        @Override
                        public void onUrlConnnectionOpen(HttpURLConnection httpURLConnection) throws Exception {
                            int respCode = httpURLConnection.getResponseCode();
                            result.put("respCode", respCode);
                            if (respCode == 200) {
                                String respContent = FileUtils.readString(httpURLConnection.getInputStream());
                                result.put("respContent", respContent);
                            }
                        }
                    });
                    return result;
                } catch (Exception e) {
                    Logz.e((Throwable) e);
                    return null;
                }
            }
        }.execute(request);

    }

    /**
     * Optional flags require at least one member of a set: 1 contact, 2 comments, 3 contact or
     * comments, 4 image, 5 image or contact, 6 image or comments, 7 any of the three. A failure
     * shows prompt.toast when it is non-blank and returns false; other values pass. Example: flag
     * 5 with no image but a contact entered passes.
     */
    private boolean checkOptionalFlag(FeedbackPrompt prompt, ByteString screenShotBytes) {
        switch (prompt.optionalFlag) {
            case 1:
                if (StringUtils2.isBlank(contactEditText.getText().toString())) {
                    if (!StringUtils2.isBlank(prompt.toast)) {
                        toastError(prompt.toast);
                    }
                    return false;
                }
                break;
            case 2:
                if (StringUtils2.isBlank(commentsEditText.getText().toString())) {
                    if (!StringUtils2.isBlank(prompt.toast)) {
                        toastError(prompt.toast);
                    }
                    return false;
                }
                break;

            case 3:

                if (StringUtils2.isBlank(contactEditText.getText().toString()) && StringUtils2.isBlank(commentsEditText.getText().toString())) {
                    if (!StringUtils2.isBlank(prompt.toast)) {
                        toastError(prompt.toast);
                    }
                    return false;
                }
                break;
            case 4:
                if (screenShotBytes == null) {
                    if (!StringUtils2.isBlank(prompt.toast)) {
                        toastError(prompt.toast);
                    }
                    return false;
                }
                break;
            case 5:
                if ((screenShotBytes == null && StringUtils2.isBlank(contactEditText.getText().toString()))) {
                    if (!StringUtils2.isBlank(prompt.toast)) {
                        toastError(prompt.toast);
                    }
                    return false;
                }
                break;
            case 6:
                if ((screenShotBytes == null && StringUtils2.isBlank(commentsEditText.getText().toString()))) {
                    if (!StringUtils2.isBlank(prompt.toast)) {
                        toastError(prompt.toast);
                    }
                    return false;
                }
                break;

            case 7:

                if (screenShotBytes == null && StringUtils2.isBlank(commentsEditText.getText().toString()) && StringUtils2.isBlank(contactEditText.getText().toString())) {
                    if (!StringUtils2.isBlank(prompt.toast)) {
                        toastError(prompt.toast);
                    }
                    return false;
                }
                break;
        }
        return true;
    }

    /**
     * Uses the same numbering as checkOptionalFlag but demands every member: 3 contact and
     * comments, 5 image and contact, 6 image and comments, 7 all three. Example: flag 6 with an
     * image and blank comments fails. Values outside 1 to 7, including 0, pass.
     */
    private boolean checkRequiredFlag(FeedbackPrompt prompt, ByteString screenShotBytes) {
        switch (prompt.requiredFlag) {
            case 1:
                if (StringUtils2.isBlank(contactEditText.getText().toString())) {
                    if (!StringUtils2.isBlank(prompt.toast)) {
                        toastError(prompt.toast);
                    }
                    return false;
                }
                break;
            case 2:
                if (StringUtils2.isBlank(commentsEditText.getText().toString())) {
                    if (!StringUtils2.isBlank(prompt.toast)) {
                        toastError(prompt.toast);
                    }
                    return false;
                }
                break;

            case 3:
                if ((StringUtils2.isBlank(contactEditText.getText().toString()) || StringUtils2.isBlank(commentsEditText.getText().toString()))) {
                    if (!StringUtils2.isBlank(prompt.toast)) {
                        toastError(prompt.toast);
                    }
                    return false;
                }
                break;
            case 4:
                if (screenShotBytes == null) {
                    if (!StringUtils2.isBlank(prompt.toast)) {
                        toastError(prompt.toast);
                    }
                    return false;
                }
                break;
            case 5:
                if ((screenShotBytes == null || StringUtils2.isBlank(contactEditText.getText().toString()))) {
                    if (!StringUtils2.isBlank(prompt.toast)) {
                        toastError(prompt.toast);
                    }
                    return false;
                }
                break;
            case 6:
                if ((screenShotBytes == null || StringUtils2.isBlank(commentsEditText.getText().toString()))) {
                    if (!StringUtils2.isBlank(prompt.toast)) {
                        toastError(prompt.toast);
                    }
                    return false;
                }
                break;
            case 7:
                if ((screenShotBytes == null || StringUtils2.isBlank(commentsEditText.getText().toString()) || StringUtils2.isBlank(contactEditText.getText().toString()))) {
                    if (!StringUtils2.isBlank(prompt.toast)) {
                        toastError(prompt.toast);
                    }
                    return false;
                }
                break;
        }
        return true;
    }

    private void scrollToBottomDelayed(int delayMillis) {
        // The Handler binds to the calling thread's looper, which is the main thread for all
        // callers here, so even a delay of 0 runs after the current message finishes.
        new Handler().postDelayed(new Runnable() {
            @Override
            public void run() {
                scrollView.fullScroll(ScrollView.FOCUS_DOWN);
            }
        }, delayMillis);
    }

    private void updatePromptView(FeedbackProblem feedbackProblem) {
        // The problem's desc with a colon and its prompt message appear only when the prompt
        // message is non-blank. A null problem, a missing prompt or a blank message brings back
        // the default text.
        if (feedbackProblem != null && feedbackProblem.prompt != null && !StringUtils2.isBlank(feedbackProblem.prompt.msg)) {
            defaultTextView.setVisibility(View.GONE);
            selectedTextView.setText(feedbackProblem.desc + ":");
            selectedTextView.setVisibility(View.VISIBLE);
            promptTextView.setText(feedbackProblem.prompt.msg);
            promptTextView.setVisibility(View.VISIBLE);
        } else {
            defaultTextView.setVisibility(View.VISIBLE);
            selectedTextView.setVisibility(View.GONE);
            promptTextView.setVisibility(View.GONE);
        }

    }

    /**
     * 恢复截屏
     */
    private void restoreScreenShot() throws NullPointerException, IllegalArgumentException {
        try {
            // Slot 0 holds the screenshot as JSON; an empty value means there is nothing to
            // restore.
            String storeScreenShot = ScreenShotStore.getScreenShot(this, 0);
            if (!TextUtils.isEmpty(storeScreenShot)) {
                Gson gson = new Gson();
                ScreenShotBitmapInfo screenShotBitmapInfo = gson.fromJson(storeScreenShot, new TypeToken<ScreenShotBitmapInfo>() {
                }.getType());
                // The stored fields are copied into a new BaseMedia, so a restored screenshot is
                // validated and uploaded the same way as a picked image.
                selectedMedia = new BaseMedia();
                selectedMedia.aspect = screenShotBitmapInfo.aspect;
                selectedMedia.format = screenShotBitmapInfo.format;
                selectedMedia.width = screenShotBitmapInfo.width;
                selectedMedia.height = screenShotBitmapInfo.height;
                selectedMedia.thumbPath = screenShotBitmapInfo.thumbPath;
                selectedMedia.isDelete = screenShotBitmapInfo.isDelete;
                selectedMedia.isOrigin = screenShotBitmapInfo.isOrigin;
                selectedMedia.size = screenShotBitmapInfo.size;
                selectedMedia.originPath = screenShotBitmapInfo.originPath;

                BitmapFactory.Options options = new BitmapFactory.Options();
                // The original file is decoded at full size and shown as a centred square. A
                // missing file or bad JSON throws; the catch logs it and clears selectedMedia, so
                // nothing is attached.
                Bitmap bitmap = BitmapFactory.decodeFile(screenShotBitmapInfo.originPath, options);
                imageView.setImageBitmap(cropToSquare(bitmap));
            }
        } catch (Exception e) {
            Logz.e("Catch Exception : %s", e.toString());
            selectedMedia = null;
        }

    }

    private void showSelectedImage(List<BaseMedia> selectedMedias) {
        // An empty pick or a missing imageView shows a failure toast and keeps the earlier
        // selection.
        if (selectedMedias == null
                || selectedMedias.size() <= 0
                || imageView == null) {
            toastError(getString(R.string.take_photo_fail_promt));
            return;
        }
        // Only the first picked item is kept; if it is null, the attachment is dropped and nothing
        // is displayed.
        selectedMedia = selectedMedias.get(0);

        if (selectedMedia != null && !StringUtils2.isEmpty(selectedMedia.getPath())) {
            ImageLoaderOptions options = new ImageLoaderOptions.Builder()
                    .setSize(Integer.MIN_VALUE, Integer.MIN_VALUE).build();
            LZImageLoader.getInstance().displayImage(selectedMedia.getPath(), imageView, options);
        }
    }

    @Override
    public void onBackPressed() {
        super.onBackPressed();
    }
}
