/*
 * Collects a user feedback report (a problem choice, comment text, contact text and an optional
 * image) and submits it. It is started with intent extras carrying an optional category, problem
 * list, preselected problem id, prefilled text and entry source, and it also restores any stored
 * screenshot as the attached image. Pressing the header's right button checks the input against
 * the selected problem's prompt flags, then sends a FeedbackScene through the shared net scene
 * queue, whose result arrives in end(). A long press, or a queue error of type 3, posts the same
 * request bytes over plain HTTP on an AsyncTask instead. Either success path clears the stored
 * screenshot, sets isFeedBackUploaded, returns RESULT_OK and finishes.
 */
package com.dorvinia.cylavik.activities.settings;

import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.os.AsyncTask;
import android.os.Bundle;
import android.os.Handler;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import android.text.TextUtils;
import android.util.Base64;
import android.view.KeyEvent;
import android.view.View;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.ScrollView;
import android.widget.TextView;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.google.protobuf.ByteString;
import com.zentezo.zalnera.sdk.log.LogDisplayFlowOpt;
import com.networkbench.agent.impl.background.NBSApplicationStateMonitor;
import com.networkbench.agent.impl.instrumentation.NBSActionInstrumentation;
import com.networkbench.agent.impl.instrumentation.NBSAppInstrumentation;
import com.networkbench.agent.impl.instrumentation.NBSBitmapFactoryInstrumentation;
import com.networkbench.agent.impl.instrumentation.NBSGsonInstrumentation;
import com.networkbench.agent.impl.instrumentation.NBSInstrumented;
import com.networkbench.agent.impl.instrumentation.NBSJSONObjectInstrumentation;
import com.networkbench.agent.impl.instrumentation.NBSTraceEngine;
import com.networkbench.agent.impl.instrumentation.NBSTraceUnit;
import com.wbtech.ums.UmsAgent;
import com.dorvinia.cylavik.CylaVikCore;
import com.dorvinia.cylavik.R;
import com.dorvinia.cylavik.activities.adapters.FeedBackAdapter;
import com.dorvinia.cylavik.common.base.listeners.SimpleTextWatcher;
import com.dorvinia.cylavik.common.base.utils.CameraController;
import com.dorvinia.cylavik.common.base.utils.ImageUtils2;
import com.dorvinia.cylavik.common.base.views.activitys.BaseActivity;
import com.dorvinia.cylavik.authentication.ui.widgets.Header;
import com.dorvinia.cylavik.library.ImageLoaderOptions;
import com.dorvinia.cylavik.library.LZImageLoader;
import com.dorvinia.cylavik.lzlogan.Logz;
import com.dorvinia.cylavik.middleware.imagepicker.listener.ImagePickerSelectListener;
import com.dorvinia.cylavik.middleware.imagepicker.model.BaseMedia;
import com.dorvinia.cylavik.commonbusiness.base.models.bean.FeedbackCategory;
import com.dorvinia.cylavik.commonbusiness.base.models.bean.FeedbackProblem;
import com.dorvinia.cylavik.commonbusiness.base.models.bean.FeedbackPrompt;
import com.dorvinia.cylavik.commonbusiness.base.models.bean.ScreenShotBitmapInfo;
import com.dorvinia.cylavik.network.basecore.ITNetSceneEnd;
import com.dorvinia.cylavik.network.basecore.ITNetSceneBase;
import com.dorvinia.cylavik.network.scene.FeedbackScene;
import com.dorvinia.cylavik.network.scene.responses.FeedbackResponse;
import com.dorvinia.cylavik.commonbusiness.common.models.screenshot.ScreenShotStore;
import com.dorvinia.cylavik.sdk.platformtools.PlatformConfig;
import com.dorvinia.cylavik.sdk.platformtools.StringUtils;
import com.dorvinia.cylavik.sdk.platformtools.http.PlatformHttpUtils;
import com.dorvinia.cylavik.sdk.platformtools.IntentBuilder;
import com.dorvinia.cylavik.sdk.platformtools.Logger;
import com.dorvinia.cylavik.views.marqueeview.DensityUtil;

import java.lang.reflect.Type;
import java.net.HttpURLConnection;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * 反馈页面
 */
@NBSInstrumented
public class FeedBackActivity extends BaseActivity implements FeedBackAdapter.OnItemClickListener, ITNetSceneEnd {
    public NBSTraceUnit _nbs_trace;

    /**
     * Reset to false each time an instance is constructed and set to true only after the server
     * reports rcode 0, so other code can read whether the most recent feedback screen uploaded
     * successfully.
     */
    public static boolean isFeedBackUploaded;

    /**
     * Keys for the intent extras read back in loadIntentExtras; callers should build intents with
     * the intentFor overloads, not these keys directly.
     */
    public static final String EXTRA_KEY_CONTENT = "content";
    public static final String EXTRA_KEY_CONTACT = "contact";
    public static final String EXTRA_KEY_CATEGORY = "category";
    public static final String EXTRA_KEY_PROBLEMS = "problems";
    public static final String EXTRA_KEY_PROID = "proid";
    public static final String FROM_WHERE = "from_where";
    /**
     * Values stored under fromWhereKey and kept in source, which is only sent as the "source"
     * field of the subcategory click event.
     */
    public static final int FROM_NORMAL_ENTER = 0;
    public static final int FROM_SCREEN_SHOT = 1;

    /**
     * The entry source is written and read under this key, not under FROM_WHERE, so an intent
     * built with FROM_WHERE leaves source at its default of 0.
     */
    private static String fromWhereKey = "fromwhere";

    /**
     * Clears the static upload flag so a value left over from an earlier feedback screen does not
     * carry into this one.
     */
    public FeedBackActivity() {
        isFeedBackUploaded = false;
    }

    /**
     * 入口，仅指定来源
     */
    public static Intent intentFor(Context context, int fromwhere) {
        // Sets only the entry source, so loadIntentExtras finds no category, problems or text and
        // the screen shows an empty form with no problem list.
        IntentBuilder builder = new IntentBuilder(context, FeedBackActivity.class);
        builder.putInt(fromWhereKey, fromwhere);
        return builder.build();
    }


    /**
     * Passes -1 as proid, so no problem is preselected unless one of the problems has proId -1.
     */
    public static Intent intentFor(Context context, FeedbackCategory category, ArrayList<FeedbackProblem> problems, String content, String contact, int from) {
        return intentFor(context, category, problems, content, contact, -1, from);
    }

    /**
     * 入口 proid已经确定
     */
    public static Intent intentFor(Context context, FeedbackCategory category, ArrayList<FeedbackProblem> problems, String content, String contact, int proid, int from) {
        // Category and problems are Serializable extras; problems must be an ArrayList so it can
        // be put and later cast back to a List.
        IntentBuilder builder = new IntentBuilder(context, FeedBackActivity.class);
        builder.putSerializable(EXTRA_KEY_CATEGORY, category);
        builder.putSerializable(EXTRA_KEY_PROBLEMS, problems);
        builder.putString(EXTRA_KEY_CONTENT, content);
        builder.putString(EXTRA_KEY_CONTACT, contact);
        builder.putInt(fromWhereKey, from);
        builder.putInt(EXTRA_KEY_PROID, proid);
        return builder.build();
    }

    /**
     * Leaves the source unset, so it reads back as 0 (FROM_NORMAL_ENTER), and leaves category and
     * problems null.
     */
    public static Intent intentFor(Context context, String content, String contact) {
        IntentBuilder builder = new IntentBuilder(context, FeedBackActivity.class);
        builder.putString(EXTRA_KEY_CONTENT, content);
        builder.putString(EXTRA_KEY_CONTACT, contact);
        return builder.build();
    }

    private String initialContent;
    private String initialContact;
    private FeedbackCategory category;
    private List<FeedbackProblem> problems;
    /**
     * Index into problems of the chosen problem, or -1 for none; it is set from the proid extra,
     * then by list clicks. Validation refuses to submit with -1 whenever the list is non-empty.
     */
    private int selectedProblemIndex = -1;

    /**
     * Starts at -1 but loadIntentExtras always overwrites it, using 0 when the extra is missing.
     */
    private int source = -1;//投诉入口源

    private Header header;
    private ScrollView scrollView;

    private RecyclerView recyclerView;

    private TextView defaultTxt;
    private TextView selectedTxt;
    private TextView promptTxt;
    private EditText commentsInput;
    private EditText contactInput;
    private Button deleteButton;
    private ImageView uploadImage;
    /**
     * The attached image, set by the picker or by restoreScreenShot and cleared by the delete
     * action; its file is read into bytes only at submit time.
     */
    private BaseMedia selectedMedia;

    /**
     * Filled by isInputValid from selectedMedia and sent with the queued scene; the click handler
     * sets it back to null after each press, so every submit re-reads the file.
     */
    private ByteString pictureData = null;


    /**
     * Must run before initViews and setupAdapter, because the adapter and the onResume prompt both
     * depend on problems and selectedProblemIndex.
     */
    private void loadIntentExtras() {
        initialContent = getIntent().getStringExtra(EXTRA_KEY_CONTENT);
        initialContact = getIntent().getStringExtra(EXTRA_KEY_CONTACT);
        category = (FeedbackCategory) getIntent().getSerializableExtra(EXTRA_KEY_CATEGORY);
        problems = (List<FeedbackProblem>) getIntent().getSerializableExtra(EXTRA_KEY_PROBLEMS);
        source = getIntent().getIntExtra(fromWhereKey, 0);
        int proid = getIntent().getIntExtra(EXTRA_KEY_PROID, -1);

        // Picks the first problem whose proId equals the proid extra; with no match or a null list
        // the index stays -1. For example, proid 7 with problems whose ids are [3, 7, 9] gives
        // index 1.
        for (int i = 0; problems != null && i < problems.size(); i++) {
            if (problems.get(i).proId == proid) {
                selectedProblemIndex = i;
                break;
            }
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        NBSTraceEngine.startTracing(this.getClass().getName());
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_feedback, false);

        // Registers for scene-end callbacks so end() receives the FeedbackScene result; onDestroy
        // removes it under the same key.
        CylaVikCore.getNetSceneQueue().addNetSceneEndListener(8, this);
        setScreenShotRespond(false);//关闭截图功能
        // The order matters: extras first, then views, then the adapter (which needs problems and
        // the index), then the screenshot and prefilled text, both of which need the views.
        loadIntentExtras();
        initViews();
        setupAdapter();
        restoreScreenShot();
        initIntentBundleExtra();
        NBSAppInstrumentation.activityCreateEndIns();
    }


    @Override
    protected void onResume() {
        NBSAppInstrumentation.activityResumeBeginIns(this.getClass().getName());
        super.onResume();
        // Keeps the keyboard hidden on entry, even though the comment box may be given focus just
        // below.
        getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_STATE_HIDDEN);//隐藏软键盘
        // With a preselected problem, shows its prompt, focuses the comment box and scrolls down
        // after 100 ms so the scroll runs after the pending layout messages.
        if (selectedProblemIndex >= 0) {
            showProblemPrompt(problems.get(selectedProblemIndex));
            commentsInput.setFocusable(true);
            commentsInput.setFocusableInTouchMode(true);
            commentsInput.requestFocus();

            scrollToBottom(100);
        }
        NBSAppInstrumentation.activityResumeEndIns();
    }

    /**
     * Slot 0 of ScreenShotStore holds the screenshot as a JSON ScreenShotBitmapInfo; an empty
     * value means there is nothing to restore and the camera placeholder stays.
     */
    private void restoreScreenShot() throws NullPointerException, IllegalArgumentException {
        try {
            String jsonStr = ScreenShotStore.load(this, 0);

            if (!TextUtils.isEmpty(jsonStr)) {
                Gson gson = new Gson();
                Type type = new TypeToken<ScreenShotBitmapInfo>() {
                }.getType();
                // Gson parsing is routed through the tracing wrapper; a null result would make the
                // field copies below throw, and the catch then drops the attachment.
                ScreenShotBitmapInfo store = (ScreenShotBitmapInfo) (!(gson instanceof Gson) ? gson.fromJson(jsonStr, type)
                        : NBSGsonInstrumentation.fromJson((Gson) gson, jsonStr, type));

                // Rebuilds a BaseMedia from the stored fields so submit and the image picker treat
                // the screenshot like a picked photo.
                selectedMedia = new BaseMedia();

                selectedMedia.aspect = store.aspect;
                selectedMedia.format = store.format;
                selectedMedia.width = store.width;
                selectedMedia.height = store.height;
                selectedMedia.thumbPath = store.thumbPath;
                selectedMedia.isDelete = store.isDelete;
                selectedMedia.isOrigin = store.isOrigin;
                selectedMedia.size = store.size;
                selectedMedia.originPath = store.originPath;

                BitmapFactory.Options options = new BitmapFactory.Options();
                Bitmap bitmap = NBSBitmapFactoryInstrumentation.decodeFile(store.originPath, options);
                // The preview shows a square crop of the file, but submit reads the whole file
                // from selectedMedia's path.
                uploadImage.setImageBitmap(cropToSquare(bitmap));
            }
        } catch (Exception e) {
            // Any failure while parsing, decoding or cropping leaves no attachment, so a broken
            // stored screenshot never blocks the form.
            Logger.e("Catch Exception : %s", e.toString());
            selectedMedia = null;
        }
    }

    //得到正方形的bitmap
    private Bitmap cropToSquare(Bitmap bitmap) {
        //大于640px 就截成 640,
        final int MAX_WIDTH = 640;

        int width = bitmap.getWidth();
        int height = bitmap.getHeight();
        // The square side is the shorter of width and height, capped at 640. For example, a 1080×1920 image gives
        // a side of 640, starting at y = (1920 - 640) / 2 = 640.
        int cropWidth = Math.min(Math.min(width, height), MAX_WIDTH);// 裁切后所取的正方形区域边长
        // For a landscape image such as 1920×1080, the side is 640 and the top offset is (1080 -
        // 640) / 2 = 220, while the left edge stays at x = 0.
        int cropHeight = (height - cropWidth)/2;

        // Bitmap.createBitmap with a null matrix copies the region unscaled; the crop fits inside
        // the image because the side never exceeds width or height.
        return Bitmap.createBitmap(bitmap, 0, cropHeight, cropWidth, cropWidth, null, false);
    }


    /**
     * Prefills the two inputs only with non-empty extras, so any existing text is not replaced by
     * an empty value.
     */
    public void initIntentBundleExtra() {
        if (initialContent != null && !initialContent.equals("")) {
            commentsInput.setText(initialContent);
        }

        if (initialContact != null && !initialContact.equals("")) {
            contactInput.setText(initialContact);
        }
    }

    /**
     * EVENT_PUBLIC_FEEDBACK_CLICK_SUBCATEGORY
     */
    private void reportSubcategoryClick() {
        // Sends the entry source as JSON with the analytics event; a JSON failure is only printed
        // and the click still proceeds.
        try {
            JSONObject mJsonObject = new JSONObject();
            mJsonObject.put("source",source);
            UmsAgent.onEvent(FeedBackActivity.this, "EVENT_PUBLIC_FEEDBACK_CLICK_SUBCATEGORY",
                    !(mJsonObject instanceof JSONObject) ? mJsonObject.toString()
                    : NBSJSONObjectInstrumentation.toString((JSONObject) mJsonObject));
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }


    @Override
    protected void onDestroy() {
        // Unregisters the scene-end listener so a late result cannot call end() on a destroyed
        // activity.
        CylaVikCore.getNetSceneQueue().removeNetSceneEndListener(8, this);
        clearRightButtonListener();
        super.onDestroy();
    }

    private void clearRightButtonListener() {
        // The header or its right button may be absent if creation failed before initViews, so
        // this guards against null.
        if (header == null || header.getmRightBtn() == null) return;
        header.getmRightBtn().setOnClickListener(null);
    }


    /**
     * Looks up every view and wires all the listeners; it must run before any method that touches
     * the inputs, image or header.
     */
    private void initViews() {
        header = (Header) findViewById(R.id.header);
        header.setBackgroundResource(R.drawable.check_in_btn);
        header.setRightTextColor(R.color.color_ffffff);
        header.setRightTextSize(12);

        // Sizes the submit button at 42×22 dp, converted to pixels for the current screen density.
        header.setRightButtonSize(DensityUtil.dpToPx(this, 42.0F), DensityUtil.dpToPx(this, 22.0F));
        header.setRightTextString(R.string.moyin_report_submit);
        header.setRightTextVisibility(View.VISIBLE);
        scrollView = (ScrollView) findViewById(R.id.scroller);
        defaultTxt = (TextView) findViewById(R.id.feedback_default_txt);
        selectedTxt = (TextView) findViewById(R.id.feedback_selected_txt);
        promptTxt = (TextView) findViewById(R.id.feedback_prompt_txt);
        commentsInput = (EditText) findViewById(R.id.feedback_input_comments);
        contactInput = (EditText) findViewById(R.id.feedback_input_contact);
        deleteButton = (Button) findViewById(R.id.feedback_btn_del);
        uploadImage = (ImageView) findViewById(R.id.feedback_img_upload);
        recyclerView = (RecyclerView) findViewById(R.id.feedback_recyclerview);

        // Back hides the keyboard and closes without setting a result, so the caller sees the
        // default canceled result.
        header.setLeftButtonOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                NBSActionInstrumentation.onClickEventEnter(v, this);
                hideSoftKeyboard();
                finish();
                NBSActionInstrumentation.onClickEventExit();
            }
        });

        // The normal submit path: it validates, builds the request JSON and queues a
        // FeedbackScene; the outcome arrives in end(), not here.
        header.setRightButtonOnClickListener(new View.OnClickListener() {
            @SuppressWarnings("unchecked")
            @Override
            public void onClick(View v) {
                NBSActionInstrumentation.onClickEventEnter(v, this);
                UmsAgent.onEvent(FeedBackActivity.this, "EVENT_PUBLIC_FEEDBACK_SUBMIT");
                // isInputValid also loads pictureData from the selected image, so it must run
                // before pictureData is passed to the scene.
                if (isInputValid()) {
                    hideSoftKeyboard();
                    String contact = contactInput.getText().toString();
                    String content = commentsInput.getText().toString();
                    JSONObject json = null;
                    try {
                        json = new JSONObject();
                        json.put("type", 1);
                        // Both the content and the contact are passed through StringUtils.sanitize
                        // before sending.
                        content = StringUtils.sanitize(content);    //非法符转化
                        json.put("content", content);
                        final JSONObject c = new JSONObject();
                        // The category object is always sent but is empty without a category;
                        // questionId is added only with a non-empty problem list, where validation
                        // has already ensured the index is not -1.
                        if (category != null) {
                            c.put("cid", category.cid);
                            if (problems != null && problems.size() > 0) {
                                c.put("questionId", problems.get(selectedProblemIndex).proId);
                            }
                        }
                        json.put("category", c);
                        Logger.e("request:" + (!(json instanceof JSONObject) ? json.toString()
                                : NBSJSONObjectInstrumentation.toString((JSONObject) json)));
                        // The scene carries the sanitized contact, the JSON text and the optional
                        // image bytes as separate fields.
                        final FeedbackScene scene = new FeedbackScene(StringUtils.sanitize(contact),
                                !(json instanceof JSONObject) ? json.toString()
                                : NBSJSONObjectInstrumentation.toString((JSONObject) json),
                                pictureData);//非法字符过滤
                        // Allows 5 seconds without an image and 10 seconds with one.
                        scene.timeout = pictureData == null ? 5 * 1000L : 10 * 1000L;
                        CylaVikCore.getNetSceneQueue().send(scene);
                        // Cancelling the progress dialog cancels the queued scene, so end() is the
                        // only place that dismisses the dialog after a normal send.
                        showProgressDialog("", true, new Runnable() {
                            @Override
                            public void run() {
                                if (scene != null) {
                                    CylaVikCore.getNetSceneQueue().cancel(scene);
                                }
                            }
                        });

                        // Flushes pending log output and asks Logz to upload logs alongside the
                        // feedback.
                        LogDisplayFlowOpt.flush();
                        Logz.send(System.currentTimeMillis(), 16, false, false);
                    } catch (JSONException e) {
                        Logger.printException(e);
                    }
                }
                // Runs whether or not validation passed, so stale image bytes never reach the next
                // submit.
                pictureData = null;
                NBSActionInstrumentation.onClickEventExit();
            }
        });

        // A long press on submit skips the queue and posts the encoded request over HTTP through
        // postFeedback, with the outcome handled in its AsyncTask.
        header.setRightButtonOnLongClickListener(new View.OnLongClickListener() {
            @Override
            public boolean onLongClick(View v) {
                NBSActionInstrumentation.onLongClickEventEnter(v, this);

                // Reads the image into its own local copy for this request instead of using
                // pictureData.
                ByteString theData = null;
                if (selectedMedia != null) {
                    String theUri = selectedMedia.getPath();
                    theData = ImageUtils2.fileToByteString(theUri);
                }

                // Validation is the same as for a click, including its toasts when input is
                // missing.
                if (isInputValid()) {
                    hideSoftKeyboard();
                    String contact = contactInput.getText().toString();
                    String content = commentsInput.getText().toString();
                    JSONObject json = null;
                    try {
                        json = new JSONObject();
                        json.put("type", 1);
                        content = StringUtils.sanitize(content);    //非法符转化
                        json.put("content", content);
                        final JSONObject c = new JSONObject();
                        if (category != null) {
                            c.put("cid", category.cid);
                            if (problems != null && problems.size() > 0) {
                                c.put("questionId", problems.get(selectedProblemIndex).proId);
                            }
                        }
                        json.put("category", c);
                        Logger.e("request:" + (!(json instanceof JSONObject) ? json.toString()
                                : NBSJSONObjectInstrumentation.toString((JSONObject) json)));
                        final FeedbackScene scene = new FeedbackScene(StringUtils.sanitize(contact),
                                !(json instanceof JSONObject) ? json.toString()
                                : NBSJSONObjectInstrumentation.toString((JSONObject) json),
                                theData);//非法字符过滤

                        // getRequestData gives the serialized request that postFeedback
                        // Base64-encodes and posts.
                        byte[] data = scene.getRequestData();
                        postFeedback(data);

                    } catch (JSONException e) {
                        Logger.printException(e);
                    }

                }
                NBSActionInstrumentation.onLongClickEventExit();
                // Returning true consumes the long press, so the normal click handling does not
                // follow.
                return true;
            }

        });

        commentsInput.addTextChangedListener(new SimpleTextWatcher() {
            @SuppressWarnings("unchecked")
            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                super.onTextChanged(s, start, before, count);
                // Only warns when the comment passes 10000 characters; the text itself is not cut.
                if (s.length() > 10000) {
                    toastShortError(getString(R.string.feedback_toast_comments));
                }
            }
        });

        // Shows the clear button only while the contact field has focus and holds non-blank text.
        contactInput.setOnFocusChangeListener(new View.OnFocusChangeListener() {

            @Override
            public void onFocusChange(View v, boolean hasFocus) {
                if (hasFocus && !StringUtils.isBlank(contactInput.getText().toString())) {
                    deleteButton.setVisibility(View.VISIBLE);
                } else {
                    deleteButton.setVisibility(View.GONE);
                }
            }
        });

        contactInput.addTextChangedListener(new SimpleTextWatcher() {
            @SuppressWarnings("unchecked")
            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                super.onTextChanged(s, start, before, count);
                // Shows the clear button whenever the contact text is non-empty, whether or not
                // the field has focus.
                if (s != null && s.length() > 0) {
                    deleteButton.setVisibility(View.VISIBLE);
                } else {
                    deleteButton.setVisibility(View.GONE);
                }
                // Only warns past 100 characters; the text is not cut.
                if (s.length() > 100) {
                    toastShortError(getString(R.string.feedback_toast_contact));
                }
            }
        });

        deleteButton.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                NBSActionInstrumentation.onClickEventEnter(v, this);
                contactInput.setText("");
                NBSActionInstrumentation.onClickEventExit();
            }
        });
        // With an image already attached the picker also offers delete; without one it only picks.
        // Both request images sized to 640.
        uploadImage.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                NBSActionInstrumentation.onClickEventEnter(v, this);
                hideSoftKeyboard();
                if (selectedMedia != null) {

                    CameraController.selectImageOrDelete(FeedBackActivity.this, getString(R.string.choose_photo_title), 640, new ImagePickerSelectListener() {
                        @Override
                        public void onImageSelected(List<BaseMedia> photos) {
                            setSelectedImage(photos);
                            // Replacing the image clears stored screenshot slot 0, so the old
                            // screenshot is not restored on the next creation.
                            ScreenShotStore.clear(FeedBackActivity.this, 0);
                        }
                    }, new Runnable() {
                        @Override
                        public void run() {
                            // Deleting restores the camera placeholder and drops the attachment,
                            // so the next submit sends no image.
                            uploadImage.setImageResource(R.drawable.feedback_camera);
                            selectedMedia = null;
                        }
                    });

                } else {

                    // First-time pick; the stored screenshot is not touched here, because none was
                    // restored when selectedMedia is null.
                    CameraController.selectImage(FeedBackActivity.this, getString(R.string.choose_photo_title), 640, new ImagePickerSelectListener() {
                        @Override
                        public void onImageSelected(List<BaseMedia> photos) {
                            setSelectedImage(photos);
                        }
                    });
                }
                NBSActionInstrumentation.onClickEventExit();
            }
        });
    }

    private void setupAdapter() {
        FeedBackAdapter adapter = new FeedBackAdapter(this, problems);
        // Highlights the preselected problem; clicks come back through onItemClick, which updates
        // selectedProblemIndex.
        adapter.setSelectedPosition(selectedProblemIndex);
        adapter.setOnItemClickListener(this);

        recyclerView.setLayoutManager(new LinearLayoutManager(this));
        recyclerView.setAdapter(adapter);
    }

    // 设置图片
    private void setSelectedImage(List<BaseMedia> photos) {
        // Uses only the first returned photo; an empty or null list, or a missing image view,
        // shows the photo-failed toast instead.
        if (photos != null && photos.size() > 0 && uploadImage != null) {
            selectedMedia = photos.get(0);
            if (selectedMedia != null && !StringUtils.isBlank(selectedMedia.getPath())) {
                // A MIN_VALUE size passed to resize; the preview is loaded from the same path that
                // submit later reads.
                ImageLoaderOptions options = new ImageLoaderOptions.Builder().resize(Integer.MIN_VALUE, Integer.MIN_VALUE).build();
                LZImageLoader.getInstance().displayImage(selectedMedia.getPath(), uploadImage, options);
            }
        } else {
            toastError(getString(R.string.take_photo_fail_promt));
        }
    }

    private void postFeedback(final byte[] protobufData) {
        // An empty request is dropped without showing the dialog or a message.
        if (protobufData == null || protobufData.length == 0) {
            return;
        }
        showProgressDialog("", true, null);
        // The bytes are Base64-encoded so they can travel as the String parameter of the
        // AsyncTask; sendFeedback decodes them back on the worker thread.
        final String data2post = Base64.encodeToString(protobufData, Base64.NO_WRAP);

        // doInBackground runs the HTTP post off the main thread, and onPostExecute handles the
        // result on the main thread, where the toasts and finish happen.
        new AsyncTask() {
            @Override
            protected Object doInBackground(Object... params) {
                return sendFeedback((String[]) params);
            }

            @Override
            protected void onPostExecute(Object o) {
                handleResponse((JSONObject) o);
            }

            protected JSONObject sendFeedback(String... params) {
                JSONObject result = null;
                try {
                    // With no parameter, an empty string decodes to an empty byte array.
                    final byte[] dataBinaryTobePost = Base64.decode(params.length > 0 ? params[0] : "", Base64.DEFAULT);
                    final JSONObject jo = new JSONObject();
                    final Map<String, String> subHeader = new HashMap();
                    subHeader.put("User-Agent", PlatformConfig.userAgent);
                    subHeader.put("Content-Type", "application/octet-stream");
                    PlatformHttpUtils.postBytes("https://feedback.example/feedback", "", subHeader, dataBinaryTobePost, new PlatformHttpUtils.OnUrlConnectionOpenListener() {
                        @Override
                        public void onUrlConnnectionOpen(HttpURLConnection urlConnection) throws Exception {
                            // Records the HTTP status code and reads the body only for status 200;
                            // any other status leaves respContent out, so handleResponse reports a
                            // failure.
                            final int response = urlConnection.getResponseCode();
                            jo.put("respCode", response);
                            if (response == 200) {
                                jo.put("respContent", ImageUtils2.streamToString(urlConnection.getInputStream()));
                            }
                        }
                    });
                    // Any exception thrown by the post or the listener makes this method return
                    // null, which handleResponse treats as a network failure.
                    result = jo;
                } catch (Exception e) {
                    Logger.printException(e);
                }
                return result;
            }

            protected void handleResponse(JSONObject result) {
                try {
                    // Dismisses the dialog before any other step, so it closes on every outcome,
                    // including a parse exception.
                    dismissProgressDialog();
                    // A null result, or one without a body (that is, not status 200), shows the
                    // network-failure toast.
                    if (result == null || !result.has("respContent")) {
                        toastError("反馈失败,请检查网络");
                        return;
                    }
                    // The body must be a JSON object; unparseable text throws, is logged and shows
                    // no toast.
                    JSONObject data = NBSJSONObjectInstrumentation.init(result.getString("respContent"));
                    if (!data.has("rcode")) {
                        toastError("反馈失败,请检查网络");
                    } else {
                        String msg = "";
                        if (data.has("msg")) {
                            msg = data.getString("msg");
                        }
                        // The response must hold rcode; 0 means success, and any other value shows
                        // the server message or a fallback failure toast.
                        int rcode = data.getInt("rcode");
                        // On success the server message is shown if present, otherwise the
                        // standard done text.
                        if (rcode == 0) {
                            if (StringUtils.isBlank(msg)) {
                                toastError(getString(R.string.feedback_toast_done));
                            } else {
                                toastError(msg);
                            }
                            // Mirrors the success steps in end(): flag, screenshot clear,
                            // RESULT_OK with the commit result, then finish.
                            isFeedBackUploaded = true;
                            ScreenShotStore.clear(FeedBackActivity.this, 0);
                            Intent i = new Intent();
                            i.putExtra(FeedBackTypeActivity.COMMIT_RESULT, FeedBackTypeActivity.SUSSECE);
                            setResult(RESULT_OK, i);
                            finish();
                            return;
                        }
                        // A failed upload keeps the screen open, with the user's input, so they
                        // can retry.
                        if (StringUtils.isBlank(msg)) {
                            toastShortError("上传失败");
                        } else {
                            toastShortError(msg);
                        }
                    }
                } catch (Exception e) {
                    Logger.printException(e);
                }
            }
        }.execute(new String[]{data2post});

    }

    //网络请求回调
    @Override
    public void end(int errType, int errCode, String errMsg, ITNetSceneBase scene) {
        // Handles the queued FeedbackScene result; the dialog is always dismissed first. Only
        // errType 0 or 4 with errCode below 246 is read as a server reply, errType 3 retries over
        // HTTP, and any other result goes to defaultEnd.
        dismissProgressDialog();

        if ((errType == 0 || errType == 4) && errCode < 246) {

            // Casting assumes the scene is a FeedbackScene, which holds as long as only feedback
            // scenes report to this listener.
            FeedbackResponse response = (FeedbackResponse) ((FeedbackScene) scene).reqResp.getResponse();
            if (response.data != null) {
                //rcode=0表示反馈成功，rocde=1表示反馈失败
                int rcode = response.data.getRcode();
                // A null data block, or an rcode other than 0 or 1, shows nothing beyond closing
                // the dialog.
                if (rcode == 0) {
                    toastError(getString(R.string.feedback_toast_done));
                    isFeedBackUploaded = true;
                    ScreenShotStore.clear(this, 0);
                    Intent i = new Intent();
                    // On success the caller gets RESULT_OK with the commit result extra. The HTTP
                    // fallback in postFeedback sets the same result.
                    i.putExtra(FeedBackTypeActivity.COMMIT_RESULT, FeedBackTypeActivity.SUSSECE);
                    setResult(RESULT_OK, i);

                    finish();

                } else if (rcode == 1) {
                    // A failure keeps the screen and its input, so the user can submit again.
                    toastShortError("上传失败");
                }
            }
        } else if (errType == 3) {
            // 改用http直接提交
            postFeedback(((FeedbackScene) scene).getRequestData());
        } else {
            // Any other error type is left to the base activity's shared handling.
            defaultEnd(errType, errCode, errMsg, scene);
        }
    }

    /**
     * Returns false after showing a toast for the first rule that fails. Its side effect of
     * loading pictureData from the selected image is what the submit click relies on.
     */
    private boolean isInputValid() {
        if (selectedMedia != null) {
            // When the file cannot be read, pictureData may stay null, and the image then counts
            // as missing in the checks below.
            pictureData = ImageUtils2.fileToByteString(selectedMedia.getPath());
        }

        // A prompt on the selected problem adds its own rules: the required flag is checked first,
        // then the optional flag, each of which may show the prompt's toast.
        if (problems != null && selectedProblemIndex != -1) {
            FeedbackProblem problem = (FeedbackProblem) problems.get(selectedProblemIndex);
            if (problem.prompt != null) {
                if (!checkRequiredFlag(problem.prompt, pictureData)) {
                    return false;
                }
                if (!checkOptionalFlag(problem.prompt, pictureData)) {
                    return false;
                }
            }

        }
        // With a problem list, one must be chosen. Choosing the last problem also needs comment
        // text or an image; without a list, comment text or an image is always needed.
        if (problems != null && problems.size() > 0) {
            if (selectedProblemIndex == -1) {
                toastError(getString(R.string.feedback_unselect));
                return false;
            } else if (selectedProblemIndex == problems.size() - 1 && StringUtils.isEmpty(commentsInput.getText().toString()) && pictureData == null) {
                // For example, with three problems and index 2 selected, an empty comment and no
                // image are rejected here, while index 0 with the same input passes.
                toastError(getString(R.string.feedback_no_msg));
                return false;
            }
        } else if (StringUtils.isEmpty(commentsInput.getText().toString()) && pictureData == null) {
            toastError(getString(R.string.feedback_no_msg));
            return false;
        }
        return true;

    }

    /**
     * Each flag value lists fields that must all be filled: 1 contact, 2 comment, 3 contact and
     * comment, 4 image, 5 image and contact, 6 image and comment, 7 all three. Any other value
     * passes.
     */
    private boolean checkRequiredFlag(FeedbackPrompt prompt, ByteString theData) {
        switch (prompt.requiredFlag) {
        case 1: {
            if (StringUtils.isEmpty(contactInput.getText().toString())) {
                if (!StringUtils.isEmpty(prompt.toast)) {
                    toastError(prompt.toast);
                }
                return false;
            } else {
                return true;
            }
        }

        case 2: {
            if (StringUtils.isEmpty(commentsInput.getText().toString())) {
                if (!StringUtils.isEmpty(prompt.toast)) {
                    toastError(prompt.toast);
                }
                return false;
            } else {
                return true;
            }
        }

        case 3: {
            if (StringUtils.isEmpty(contactInput.getText().toString()) || StringUtils.isEmpty(commentsInput.getText().toString())) {
                if (!StringUtils.isEmpty(prompt.toast)) {
                    toastError(prompt.toast);
                }
                return false;
            } else {
                return true;
            }
        }

        case 4: {
            // The image counts as present only when the file was read into bytes.
            if (theData == null) {
                if (!StringUtils.isEmpty(prompt.toast)) {
                    toastError(prompt.toast);
                }
                return false;
            } else {
                return true;
            }
        }

        case 5: {
            if (theData == null || StringUtils.isEmpty(contactInput.getText().toString())) {
                if (!StringUtils.isEmpty(prompt.toast)) {
                    toastError(prompt.toast);
                }
                return false;
            } else {
                return true;
            }
        }

        case 6: {
            if (theData == null || StringUtils.isEmpty(commentsInput.getText().toString())) {
                if (!StringUtils.isEmpty(prompt.toast)) {
                    toastError(prompt.toast);
                }
                return false;
            } else {
                return true;
            }
        }

        case 7: {
            if (theData == null || StringUtils.isEmpty(commentsInput.getText().toString()) || StringUtils.isEmpty(contactInput.getText().toString())) {
                if (!StringUtils.isEmpty(prompt.toast)) {
                    toastError(prompt.toast);
                }
                return false;
            } else {
                return true;
            }
        }
        default:
            break;
        }
        // Unknown flag values, including 0, add no requirement.
        return true;
    }

    /**
     * The single-field values 1, 2 and 4 work as in checkRequiredFlag, but the combined values
     * need only one of their fields: 3 contact or comment, 5 image or contact, 6 image or comment,
     * 7 any one of the three.
     */
    private boolean checkOptionalFlag(FeedbackPrompt prompt, ByteString theData) {
        switch (prompt.optionalFlag) {
        case 1: {
            if (StringUtils.isEmpty(contactInput.getText().toString())) {
                if (!StringUtils.isEmpty(prompt.toast)) {
                    toastError(prompt.toast);
                }
                return false;
            } else {
                return true;
            }
        }

        case 2: {
            if (StringUtils.isEmpty(commentsInput.getText().toString())) {
                if (!StringUtils.isEmpty(prompt.toast)) {
                    toastError(prompt.toast);
                }
                return false;
            } else {
                return true;
            }
        }

        case 3: {
            // Fails only when both are empty; for example, a contact with no comment passes here,
            // though the required flag may still demand the comment.
            if (StringUtils.isEmpty(contactInput.getText().toString()) && StringUtils.isEmpty(commentsInput.getText().toString())) {
                if (!StringUtils.isEmpty(prompt.toast)) {
                    toastError(prompt.toast);
                }
                return false;
            } else {
                return true;
            }
        }

        case 4: {
            if (theData == null) {
                if (!StringUtils.isEmpty(prompt.toast)) {
                    toastError(prompt.toast);
                }
                return false;
            } else {
                return true;
            }
        }

        case 5: {
            // Fails only when there is neither an image nor contact text.
            if (theData == null && StringUtils.isEmpty(contactInput.getText().toString())) {
                if (!StringUtils.isEmpty(prompt.toast)) {
                    toastError(prompt.toast);
                }
                return false;
            } else {
                return true;
            }
        }

        case 6: {
            if (theData == null && StringUtils.isEmpty(commentsInput.getText().toString())) {
                if (!StringUtils.isEmpty(prompt.toast)) {
                    toastError(prompt.toast);
                }
                return false;
            } else {
                return true;
            }
        }

        case 7: {
            // Fails only when all three are missing.
            if (theData == null && StringUtils.isEmpty(commentsInput.getText().toString()) && StringUtils.isEmpty(contactInput.getText().toString())) {
                if (!StringUtils.isEmpty(prompt.toast)) {
                    toastError(prompt.toast);
                }
                return false;
            } else {
                return true;
            }
        }
        default:
            break;
        }
        // Unknown values add no requirement.
        return true;
    }

    /**
     * 点击子菜单
     */
    @Override
    public void onItemClick(View view, int position, FeedbackProblem problems) {
        // The adapter position becomes the selection index, so the list order must match problems,
        // which the adapter was built from.
        selectedProblemIndex = position;
        showProblemPrompt(problems);
        scrollToBottom(0);

        // Each problem click is reported with the entry source.
        reportSubcategoryClick();
    }

    /**
     * Long presses on a problem do nothing.
     */
    @Override
    public void onItemLongClick(View view, int position, FeedbackProblem problems) {
    }

    private void scrollToBottom(final int delay) {
        // The Handler uses the calling thread's looper, which is the main thread for every caller
        // here; a delay of 0 still runs after the currently queued messages.
        new Handler().postDelayed(new Runnable() {
            @Override
            public void run() {
                scrollView.fullScroll(ScrollView.FOCUS_DOWN);
            }
        }, delay);
    }

    //显示问题描述
    private void showProblemPrompt(FeedbackProblem problems) {
        // With no prompt message, the default text is shown and the selected-problem label and
        // prompt are hidden; otherwise the problem's desc with a colon and the prompt message
        // replace it.
        if (problems == null || problems.prompt == null || StringUtils.isEmpty(problems.prompt.msg)) {
            defaultTxt.setVisibility(View.VISIBLE);
            selectedTxt.setVisibility(View.GONE);
            promptTxt.setVisibility(View.GONE);
        } else {
            defaultTxt.setVisibility(View.GONE);
            selectedTxt.setText(problems.desc + ":");
            selectedTxt.setVisibility(View.VISIBLE);
            promptTxt.setText(problems.prompt.msg);
            promptTxt.setVisibility(View.VISIBLE);
        }
    }

    /**
     * Only reports the key press to the tracing hooks, then defers to the base behavior.
     */
    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        NBSActionInstrumentation.onKeyDownAction(keyCode, this.getClass().getName());
        return super.onKeyDown(keyCode, event);
    }

    /**
     * The lifecycle overrides from here down wrap the base calls with tracing hooks and add no
     * behavior of their own.
     */
    @Override
    protected void onRestart() {
        NBSAppInstrumentation.activityRestartBeginIns(this.getClass().getName());
        super.onRestart();
        NBSAppInstrumentation.activityRestartEndIns();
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
