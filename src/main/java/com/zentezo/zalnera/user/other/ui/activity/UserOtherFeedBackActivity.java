/*
 * Collects a feedback report and submits it: free text, contact details, an optional picture and a
 * problem chosen from a list. Callers build the launching Intent with an intentFor overload, and
 * preInit reads those extras and preselects a problem before initView hands the list to the
 * adapter; restoreDraft may preload a saved screenshot as the picture. A tap on the header's right
 * button runs validateForm, builds a JSON body and sends it through UserFeedBackViewModel, whose
 * result code closes the screen on success. When the view model reports an error it supplies a
 * byte body, which uploadImage posts directly over HTTP. A long press builds that body through the
 * view model at once and posts it the same direct way.
 */
package com.zentezo.zalnera.user.other.ui.activity;

import android.app.Activity;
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
import com.zentezo.component.tekiapm.cobra.click.CobraClickReport;
import com.zentezo.component.tekiapm.tracer.block.MethodTracer;
import com.zentezo.zalnera.user.R;
import com.zentezo.zalnera.user.other.adapter.UserOtherFeedBackAdapter;
import com.zentezo.zalnera.user.profile.mvvm.viewmodel.UserFeedBackViewModel;
import com.zentezo.zalnera.user.setting.main.util.CommonSharedPreferencesUtils;
import com.luojilab.router.facade.annotation.RouteNode;
import com.zalnera.common.mvvm.v2.helper.VMFramentExtKt;
import com.wbtech.ums.UmsAgent;
import com.dorvinia.cylavik.common.base.listeners.AbstractTextWatcher;
import com.dorvinia.cylavik.common.base.models.bean.IntentBuilder;
import com.dorvinia.cylavik.common.base.router.ModuleServiceUtil;
import com.dorvinia.cylavik.common.base.utils.CameraController;
import com.dorvinia.cylavik.common.base.utils.IOUtils;
import com.dorvinia.cylavik.common.base.utils.PPConst;
import com.dorvinia.cylavik.sdk.platformtools.http.PlatformHttpUtils;
import com.dorvinia.cylavik.common.base.utils.ShowUtils;
import com.dorvinia.cylavik.common.base.utils.SoftKeyboardUtil;
import com.dorvinia.cylavik.common.base.utils.ViewUtils;
import com.dorvinia.cylavik.common.base.views.activitys.BaseActivity;
import com.dorvinia.cylavik.authentication.ui.widgets.Header;
import com.dorvinia.cylavik.commonbusiness.base.models.bean.FeedbackCategory;
import com.dorvinia.cylavik.commonbusiness.base.models.bean.FeedbackProblem;
import com.dorvinia.cylavik.commonbusiness.base.models.bean.FeedbackPrompt;
import com.dorvinia.cylavik.commonbusiness.base.models.bean.ScreenShotBitmapInfo;
import com.dorvinia.cylavik.commonbusiness.base.utils.FeedbackUtil;
import com.dorvinia.cylavik.library.ImageLoaderOptions;
import com.dorvinia.cylavik.library.LZImageLoader;
import com.dorvinia.cylavik.lzlogan.Logz;
import com.dorvinia.cylavik.middleware.imagepicker.listener.ImagePickerSelectListener;
import com.dorvinia.cylavik.middleware.imagepicker.model.BaseMedia;

import java.io.IOException;
import java.net.HttpURLConnection;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * Registered under the route path in RouteNode. Implements the adapter's listener, so taps on a
 * problem row come back through onItemClick, which updates selectedIndex and the prompt area.
 */
@RouteNode(path = "/FeedBackActivity")
public class UserOtherFeedBackActivity extends BaseActivity implements UserOtherFeedBackAdapter.OnItemClickListener {
    /**
     * Extra keys shared by the intentFor overloads and preInit. The category and problem list
     * travel as Serializable extras; the text and ids are plain values.
     */
    public static final String EXTRA_KEY_CONTENT = "content";
    public static final String EXTRA_KEY_CONTACT = "contact";
    public static final String EXTRA_KEY_CATEGORY = "category";
    public static final String EXTRA_KEY_PROBLEMS = "problems";
    public static final String EXTRA_KEY_PROID = "proid";
    /**
     * Key for the caller's origin code. It is read into source and sent with every subcategory
     * click event.
     */
    private static String fromWhereKey = "fromwhere";
    /**
     * Set true only when a submission succeeds on either route. Other code can read it after this
     * screen has finished.
     */
    public static boolean isFeedBackUploaded = false;
    private Header header;
    private ScrollView scroller;
    private TextView defaultText;
    private TextView selectedText;
    private TextView promptText;
    private EditText commentsInput;
    private EditText contactInput;
    private Button clearButton;
    private ImageView uploadImage;
    /**
     * The picture to attach. It comes from restoreDraft or the picker, and becomes null again when
     * the user removes it. validateForm reads its file into imageBytes.
     */
    private BaseMedia selectedMedia;
    private RecyclerView recyclerView;
    private String content;
    private String contact;
    private FeedbackCategory category;
    /**
     * Raw list holding FeedbackProblem items for the chosen category. It is null when the
     * launching intent carried no problem list.
     */
    private List problems;
    /**
     * Index into problems of the chosen row, or -1 for none. It is set in preInit from the proId
     * extra and in onItemClick from the tapped position.
     */
    private int selectedIndex = -1;
    /**
     * File bytes of selectedMedia. validateForm fills it and the click route sends it; it is
     * cleared after every tap of the submit button.
     */
    private ByteString imageBytes = null;
    private UserFeedBackViewModel viewModel;
    /**
     * Caller's origin code. preInit overwrites this initial -1 with the fromwhere extra, using 0
     * when that extra is missing.
     */
    private int source = -1;

    /**
     * Resetting the static flag here means a success from an earlier instance of this screen is
     * not read as a success of this one.
     */
    public UserOtherFeedBackActivity() {
        isFeedBackUploaded = false;
    }

    /**
     * Builds an Intent with only the origin code. There is no category, problem list or text, so
     * validateForm asks only for text or a picture.
     */
    public static Intent intentFor(Context context, int fromWhere) {
        MethodTracer.i(34602);
        IntentBuilder builder = new IntentBuilder(context, UserOtherFeedBackActivity.class);
        builder.withExtra(fromWhereKey, fromWhere);
        Intent intent = builder.build();
        MethodTracer.o(34602);
        return intent;
    }

    /**
     * Delegates with proId -1. No row is preselected unless some item itself carries proId -1.
     */
    public static Intent intentFor(Context context, FeedbackCategory category, ArrayList<FeedbackProblem> proList,
                                   String content, String contact, int fromWhere) {
        MethodTracer.i(34603);
        Intent intent = intentFor(context, category, proList, content, contact, -1, fromWhere);
        MethodTracer.o(34603);
        return intent;
    }

    /**
     * Looks up the category and its problem list by id. The JSONObject from FeedbackUtil is read
     * for objects under categoryItem and problemList. Because opt yields null for a missing key,
     * an unknown id sends null extras and opens the screen with no list.
     */
    public static Intent intentFor(Context context, int catId, String content, String contact, int proId,
                                   int fromWhere) {
        MethodTracer.i(34604);
        JSONObject getJsonObj = FeedbackUtil.getFeedbackCategory(catId);
        FeedbackCategory category = (FeedbackCategory) getJsonObj.opt("categoryItem");
        ArrayList<FeedbackProblem> problems = (ArrayList<FeedbackProblem>) getJsonObj.opt("problemList");
        Intent intent = intentFor(context, category, problems, content, contact, proId, fromWhere);
        MethodTracer.o(34604);
        return intent;
    }

    /**
     * The full builder that the other category overloads delegate to. The proId is matched against
     * the list later in preInit; it is not checked here.
     */
    public static Intent intentFor(Context context, FeedbackCategory category, ArrayList<FeedbackProblem> problems,
                                   String content, String contact, int proId, int fromWhere) {
        MethodTracer.i(34605);
        IntentBuilder builder = new IntentBuilder(context, UserOtherFeedBackActivity.class);
        builder.withExtra(EXTRA_KEY_CATEGORY, category);
        builder.withExtra(EXTRA_KEY_PROBLEMS, problems);
        builder.withExtra(EXTRA_KEY_CONTENT, content);
        builder.withExtra(EXTRA_KEY_CONTACT, contact);
        builder.withExtra(fromWhereKey, fromWhere);
        builder.withExtra(EXTRA_KEY_PROID, proId);
        Intent intent = builder.build();
        MethodTracer.o(34605);
        return intent;
    }

    /**
     * Builds an Intent with only the text extras. fromwhere is absent, so source becomes 0; proId
     * is absent, so it reads as -1.
     */
    public static Intent intentFor(Context context, String content, String contact) {
        MethodTracer.i(34606);
        IntentBuilder builder = new IntentBuilder(context, UserOtherFeedBackActivity.class);
        builder.withExtra(EXTRA_KEY_CONTENT, content);
        builder.withExtra(EXTRA_KEY_CONTACT, contact);
        Intent intent = builder.build();
        MethodTracer.o(34606);
        return intent;
    }

    @Override
    protected void preInit(Bundle savedInstanceState) {
        MethodTracer.i(34607);
        super.preInit(savedInstanceState);
        this.content = getIntent().getStringExtra(EXTRA_KEY_CONTENT);
        this.contact = getIntent().getStringExtra(EXTRA_KEY_CONTACT);
        this.category = (FeedbackCategory) getIntent().getSerializableExtra(EXTRA_KEY_CATEGORY);
        this.problems = (List) getIntent().getSerializableExtra(EXTRA_KEY_PROBLEMS);
        this.source = getIntent().getIntExtra(fromWhereKey, 0);
        int proId = getIntent().getIntExtra(EXTRA_KEY_PROID, -1);
        // Takes the first problem whose proId matches. With proIds 3, 7, 9 and a proId extra of 7,
        // selectedIndex becomes 1. With no match, or no list, it stays -1.
        for (int i = 0; problems != null && i < problems.size(); i++) {
            FeedbackProblem item = (FeedbackProblem) problems.get(i);
            if (item.proId == proId) {
                selectedIndex = i;
                break;
            }
        }
        // The view model must exist before initObserver registers on its LiveData and before
        // either submit route runs.
        initViewModel();
        MethodTracer.o(34607);
    }

    @Override
    protected void initView() {
        MethodTracer.i(34608);
        // Inflates the layout and caches every view the listeners and validation use. The header's
        // right text is styled as the submit button.
        setContentView(R.layout.user_other_activity_feedback);
        header = (Header) findViewById(R.id.header);
        header.setBackgroundResource(R.drawable.check_in_btn);
        header.setRightTextColor(R.color.color_ffffff);
        header.setRightTextSize(12);
        // Fixes the right label's box at 42 by 22 dp, converted to pixels for this screen's
        // density.
        header.setRightTextLayoutSize(ViewUtils.dpToPx(this, 42), ViewUtils.dpToPx(this, 22));
        header.setRightTextString(R.string.user_other_moyin_report_submit);
        header.setRightTextVisibility(View.VISIBLE);
        scroller = (ScrollView) findViewById(R.id.scroller);
        defaultText = (TextView) findViewById(R.id.feedback_default_txt);
        selectedText = (TextView) findViewById(R.id.feedback_selected_txt);
        promptText = (TextView) findViewById(R.id.feedback_prompt_txt);
        commentsInput = (EditText) findViewById(R.id.feedback_input_comments);
        contactInput = (EditText) findViewById(R.id.feedback_input_contact);
        clearButton = (Button) findViewById(R.id.feedback_btn_del);
        uploadImage = (ImageView) findViewById(R.id.feedback_img_upload);
        recyclerView = (RecyclerView) findViewById(R.id.feedback_recyclerview);
        // Relies on problems and selectedIndex already having been set by preInit.
        initRecyclerView();
        MethodTracer.o(34608);
    }

    @Override
    protected void initListener() {
        MethodTracer.i(34609);
        super.initListener();
        // Back button: hides the soft keyboard, then finishes without submitting anything.
        header.setLeftButtonOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                MethodTracer.i(34584);
                CobraClickReport.startTrace(v);
                SoftKeyboardUtil.hideSoftKeyboard(UserOtherFeedBackActivity.this);
                UserOtherFeedBackActivity.this.finish();
                CobraClickReport.reportSafely(0);
                MethodTracer.o(34584);
            }
        });

        // Submit on tap. validateForm loads the picture bytes into imageBytes as a side effect, so
        // it has to run before the request is built from that field.
        header.setRightButtonOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                MethodTracer.i(34591);
                CobraClickReport.startTrace(v);
                UmsAgent.d(UserOtherFeedBackActivity.this, "EVENT_PUBLIC_FEEDBACK_SUBMIT");
                if (validateForm()) {
                    SoftKeyboardUtil.hideSoftKeyboard(UserOtherFeedBackActivity.this);
                    String contact = contactInput.getText().toString();
                    String content = commentsInput.getText().toString();

                    try {
                        // Body shape, for example
                        // {"type":1,"content":"text","category":{"cid":5,"questionId":12}}. The
                        // category object stays empty when no category was given, and questionId
                        // is left out when the list is empty.
                        JSONObject obj = new JSONObject();
                        obj.put("type", 1);
                        obj.put("content", com.dorvinia.cylavik.common.base.utils.TextUtils.emptyIfNull(content));

                        JSONObject categoryObj = new JSONObject();
                        if (category != null) {
                            categoryObj.put("cid", category.cid);
                            if (problems != null && problems.size() > 0) {
                                // selectedIndex is in range here, because validateForm returns
                                // false whenever a non-empty list has no selection.
                                categoryObj.put("questionId", ((FeedbackProblem) problems.get(selectedIndex)).proId);
                            }
                        }

                        obj.put("category", categoryObj);

                        Logz.d("request:" + obj.toString());
                        if (viewModel != null) {
                            // The contact travels apart from the JSON, as an empty string instead
                            // of null. The outcome arrives later through the LiveData watched in
                            // initObserver.
                            viewModel.requestFeedBack(
                                    com.dorvinia.cylavik.common.base.utils.TextUtils.emptyIfNull(contact),
                                    obj.toString(), imageBytes);
                        }
                        // The dialog is cancellable, and cancelling it also cancels the view-model
                        // request.
                        showProgressDialog("", true, new Runnable() {
                            @Override
                            public void run() {
                                MethodTracer.i(34592);
                                if (viewModel != null) {
                                    viewModel.cancel();
                                }
                                MethodTracer.o(34592);
                            }
                        });

                        // Runs after every passed validation, before the request's outcome is
                        // known.
                        ModuleServiceUtil.HostService.hostModuleService.pushAppLogToServer();// 立即上传log文件

                        Logz.send(System.currentTimeMillis(), 16, false, false);
                    } catch (JSONException e) {
                        Logz.e(e);
                    }
                }
                // Runs even when validation failed. The next tap therefore rereads the file in
                // validateForm, and a picture removed in the meantime is not resent.
                imageBytes = null;

                CobraClickReport.reportSafely(0);
                MethodTracer.o(34591);
            }
        });

        // Long click takes the other route: it builds the same request body through the view model
        // and posts it directly with uploadImage instead of requestFeedBack. Returning true
        // consumes the long press, so the click handling does not follow.
        header.setRightButtonOnLongClickListener(new View.OnLongClickListener() {


            @Override
            public boolean onLongClick(View v) {
                MethodTracer.i(34593);
                CobraClickReport.startTrace(v);
                // Reads the picture file on its own before validateForm runs, and this local copy,
                // not the imageBytes field, goes into the body.
                ByteString imageByteString = null;
                if (selectedMedia != null) {
                    imageByteString = IOUtils.readFileByteString(selectedMedia.getPath());
                }
                if (validateForm()) {
                    SoftKeyboardUtil.hideSoftKeyboard(UserOtherFeedBackActivity.this);

                    String contact = contactInput.getText().toString();
                    String content = commentsInput.getText().toString();

                    try {
                        JSONObject obj = new JSONObject();
                        obj.put("type", 1);
                        obj.put("content", com.dorvinia.cylavik.common.base.utils.TextUtils.emptyIfNull(content));

                        JSONObject categoryObj = new JSONObject();
                        if (category != null) {
                            categoryObj.put("cid", category.cid);
                            if (problems != null && problems.size() > 0) {
                                categoryObj.put("questionId", ((FeedbackProblem) problems.get(selectedIndex)).proId);
                            }
                        }

                        obj.put("category", categoryObj);

                        Logz.d("request:" + obj.toString());
                        if (viewModel != null) {
                            // requestBody only returns the encoded bytes and sends nothing.
                            // uploadImage then posts them with its own progress dialog; a null or
                            // empty result sends nothing at all.
                            byte[] body = viewModel.requestBody(
                                    com.dorvinia.cylavik.common.base.utils.TextUtils.emptyIfNull(contact),
                                    obj.toString(), imageByteString);
                            uploadImage(body);
                        }

                    } catch (JSONException e) {
                        Logz.e(e);
                    }
                }

                CobraClickReport.reportSafely(1);
                MethodTracer.o(34593);
                return true;
            }
        });

        commentsInput.addTextChangedListener(new AbstractTextWatcher() {

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                MethodTracer.i(34594);
                super.onTextChanged(s, start, before, count);
                // Only warns and does not cut the text. The toast repeats on every change while
                // the text is longer than 10000 characters.
                if (s.length() > 10000) {
                    ShowUtils.showToastIfNotEmpty(getApplicationContext(),
                                                  getString(R.string.feedback_toast_comments));
                }
                MethodTracer.o(34594);
            }

        });

        // The clear button shows only while the field is focused and non-empty; losing focus hides
        // it.
        contactInput.setOnFocusChangeListener(new View.OnFocusChangeListener() {

            @Override
            public void onFocusChange(View v, boolean hasFocus) {
                MethodTracer.i(34595);
                if (hasFocus && !com.dorvinia.cylavik.common.base.utils.TextUtils.isEmptyOrNull(
                        contactInput.getText().toString())) {
                    clearButton.setVisibility(View.VISIBLE);
                } else {
                    clearButton.setVisibility(View.GONE);
                }
                MethodTracer.o(34595);
            }
        });

        contactInput.addTextChangedListener(new AbstractTextWatcher() {
            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                MethodTracer.i(34596);
                super.onTextChanged(s, start, before, count);

                // Visibility follows the text on every change, including text set by
                // initIntentBundleExtra while the field is not focused.
                if (s != null && s.length() > 0) {
                    clearButton.setVisibility(View.VISIBLE);
                } else {
                    clearButton.setVisibility(View.GONE);
                }

                // Warns past 100 characters without trimming the input.
                if (s.length() > 100) {
                    ShowUtils.showToastIfNotEmpty(getApplicationContext(),
                                                  getString(R.string.feedback_toast_contact));
                }
                MethodTracer.o(34596);
            }

        });

        clearButton.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                MethodTracer.i(34597);
                CobraClickReport.startTrace(v);
                // Setting empty text fires the text watcher above, which hides this button.
                contactInput.setText("");
                CobraClickReport.reportSafely(0);
                MethodTracer.o(34597);
            }

        });

        uploadImage.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                MethodTracer.i(34601);
                CobraClickReport.startTrace(v);
                SoftKeyboardUtil.hideSoftKeyboard(UserOtherFeedBackActivity.this);
                // With a picture already chosen, the dialog variant gets an extra Runnable that
                // restores the camera icon and drops selectedMedia, so the next submission carries
                // no picture. Otherwise the plain picker opens. Both variants pass picks to
                // showPickedImage.
                if (selectedMedia != null) {
                    CameraController.showPickerDialogWithDismiss(UserOtherFeedBackActivity.this,
                                                                 getString(R.string.choose_photo_title),
                                                                 640,
                                                                 new ImagePickerSelectListener() {
                                                                     @Override
                                                                     public void onImageSelected(List medias) {
                                                                         MethodTracer.i(34598);
                                                                         showPickedImage(medias);
                                                                         MethodTracer.o(34598);
                                                                     }
                                                                 }, new Runnable() {
                                @Override
                                public void run() {
                                    MethodTracer.i(34599);
                                    uploadImage.setImageResource(R.drawable.feedback_camera);
                                    selectedMedia = null;
                                    MethodTracer.o(34599);
                                }
                            });
                } else {
                    CameraController.showPickerDialog(UserOtherFeedBackActivity.this,
                                                      getString(R.string.choose_photo_title),
                                                      640,
                                                      new ImagePickerSelectListener() {
                                                          @Override
                                                          public void onImageSelected(List medias) {
                                                              MethodTracer.i(34600);
                                                              showPickedImage(medias);
                                                              MethodTracer.o(34600);
                                                          }
                                                      });
                }
                CobraClickReport.reportSafely(0);
                MethodTracer.o(34601);
            }

        });

        MethodTracer.o(34609);
    }



    @Override
    protected void initData() {
        // restoreDraft runs before the intent's text fills the inputs. The two touch different
        // views, so a restored screenshot and passed-in text can appear together.
        MethodTracer.i(34611);
        restoreDraft();
        initIntentBundleExtra();
        MethodTracer.o(34611);
    }


    /**
     * Loads a saved screenshot description from shared preferences and uses it as the attached
     * picture. Any failure, including a parse error or an unreadable image, is logged and leaves
     * no picture selected.
     */
    private void restoreDraft() {
        MethodTracer.i(34612);
        try {
            String screenJson = CommonSharedPreferencesUtils.getScreenShotBitmapInfo(this, 0);
            // With nothing stored, the method leaves selectedMedia null and the camera icon in
            // place.
            if (!TextUtils.isEmpty(screenJson)) {
                Gson gson = new Gson();
                ScreenShotBitmapInfo screenBitmapInfo = gson.fromJson(screenJson,
                                                                      new TypeToken<ScreenShotBitmapInfo>() {
                                                                      }.getType());
                // Copies each stored field into a fresh BaseMedia, so submission reads this
                // picture the same way as one from the picker.
                selectedMedia = new BaseMedia();
                selectedMedia.ratio = screenBitmapInfo.aspect;
                selectedMedia.format = screenBitmapInfo.format;
                selectedMedia.width = screenBitmapInfo.width;
                selectedMedia.height = screenBitmapInfo.height;
                selectedMedia.thumbPath = screenBitmapInfo.thumbPath;
                selectedMedia.isDelete = screenBitmapInfo.isDelete;
                selectedMedia.isOrigin = screenBitmapInfo.isOrigin;
                selectedMedia.size = screenBitmapInfo.size;
                selectedMedia.originPath = screenBitmapInfo.originPath;
                BitmapFactory.Options options = new BitmapFactory.Options();
                // BitmapFactory.decodeFile returns null for a missing or undecodable file.
                // cropToSquare then throws, and the catch below clears selectedMedia.
                Bitmap originBitmap = BitmapFactory.decodeFile(selectedMedia.originPath, options);
                Bitmap cropBitmap = cropToSquare(originBitmap);//对bitmap进行裁剪
                uploadImage.setImageBitmap(cropBitmap);

            }
        } catch (Exception e) {
            Logz.d("Catch Exception : %s", e.toString());
            selectedMedia = null;
        }
        MethodTracer.o(34612);
    }

    /**
     * Takes a vertically centred square whose side is the shorter of width and height, capped at
     * 640. For example, 1080x1920 gives side 640 and top (1920-640)/2 = 640.
     */
    private Bitmap cropToSquare(Bitmap bitmap) {
        //对bitmap进行裁剪
        MethodTracer.i(34614);
        int width = bitmap.getWidth();
        int height = bitmap.getHeight();
        int largWidth = 640;
        if (width >= largWidth) {
            width = largWidth;
        }
        width = Math.min(width, height);
        // The crop always starts at x 0, so a wide image keeps its left part. For example,
        // 1920x1080 gives side 640, top (1080-640)/2 = 220 and left 0. When the height is below
        // the capped width, as with 500x300, the side is 300 and the top is 0.
        bitmap = Bitmap.createBitmap(bitmap, 0, ( height - width) / 2, width, width, null, false);
        MethodTracer.o(34614);
        return bitmap;
    }

    @Override
    protected void onResume() {
        MethodTracer.i(34615);
        super.onResume();
        // Asks the window to keep the soft keyboard hidden on entry, even though the comments
        // field may take focus below.
        getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_STATE_HIDDEN);
        // Runs on every resume. With a preselected problem, it shows that problem's prompt,
        // focuses the comments field and scrolls to the bottom after 100 ms.
        if (selectedIndex >= 0) {
            // problems is non-null here, because selectedIndex only becomes non-negative from a
            // position in that list.
            FeedbackProblem problem = (FeedbackProblem) problems.get(selectedIndex);
            updatePrompt(problem);
            commentsInput.setFocusable(true);
            commentsInput.setFocusableInTouchMode(true);
            commentsInput.requestFocus();
            scrollToBottom(100);
        }
        MethodTracer.o(34615);
    }

    /**
     * Builds a JSON string such as {"source":2} from the origin code and passes it with the event
     * name to UmsAgent.f. A JSON error is only printed.
     */
    private void reportSubcategoryClick() {
        MethodTracer.i(34619);
        try {
            JSONObject obj = new JSONObject();
            obj.put("source", source);
            UmsAgent.f(this, "EVENT_PUBLIC_FEEDBACK_CLICK_SUBCATEGORY", obj.toString());
        } catch (JSONException e) {
            e.printStackTrace();
        }
        MethodTracer.o(34619);
    }

    /**
     * Fills the inputs only from non-empty extras, so null or empty values leave the fields
     * unchanged.
     */
    public void initIntentBundleExtra() {
        MethodTracer.i(34613);
        if (content != null && !content.equals("")) {
            commentsInput.setText(content);
        }

        if (contact != null && !contact.equals("")) {
            contactInput.setText(contact);
        }
        MethodTracer.o(34613);
    }

    private void initRecyclerView() {
        MethodTracer.i(34620);
        // The adapter receives the list, possibly null, and the preselected index, so a row chosen
        // by proId shows as selected from the start. Taps come back to this activity through
        // onItemClick.
        UserOtherFeedBackAdapter adapter = new UserOtherFeedBackAdapter(this, problems);
        adapter.setSelectedPosition(selectedIndex);
        adapter.setOnItemClickListener(this);
        recyclerView.setLayoutManager(new LinearLayoutManager(this));
        recyclerView.setAdapter(adapter);
        MethodTracer.o(34620);
    }

    private void initViewModel() {
        MethodTracer.i(34618);
        // Both submit routes and initObserver check this for null before using it.
        viewModel = VMFramentExtKt.getModels(this, UserFeedBackViewModel.class);
        MethodTracer.o(34618);
    }

    @Override
    protected void initObserver() {
        MethodTracer.i(34610);
        if (viewModel != null) {
            // Result codes go to handleFeedbackResult. The error LiveData carries a byte body,
            // which handleFeedbackError posts directly. Both observers are bound to this
            // activity's lifecycle.
            viewModel.getFeedbackLiveData().observe(this, integer -> handleFeedbackResult(integer));
            viewModel.getFeedbackErrorLiveData().observe(this, bytes -> handleFeedbackError(bytes));
        }
        MethodTracer.o(34610);
    }

    /**
     * A code of 0 shows the done toast, sets isFeedBackUploaded, returns RESULT_OK with the
     * commit-result extra and finishes. A code of 1 shows a failure toast and keeps the form. Any
     * other code only dismisses the dialog.
     */
    private void handleFeedbackResult(Integer integer) {
        MethodTracer.i(34630);
        dismissProgressDialog();
        if (integer == 0) {
            ShowUtils.showToastIfNotEmpty(getApplicationContext(), getString(R.string.feedback_toast_done));
            isFeedBackUploaded = true;
            Intent intent = new Intent();
            intent.putExtra(UserOtherFeedBackTypeActivity.COMMIT_RESULT, UserOtherFeedBackTypeActivity.SUSSECE);
            setResult(Activity.RESULT_OK, intent);
            finish();
        } else if (integer == 1) {
            ShowUtils.showToastIfNotEmpty(getApplicationContext(), "上传失败");
        }
        MethodTracer.o(34630);
    }

    /**
     * Falls back to the direct HTTP post with the bytes the view model supplies. A null or empty
     * array makes uploadImage return at once, so only the dialog is dismissed.
     */
    private void handleFeedbackError(byte[] bytes) {
        MethodTracer.i(34629);
        dismissProgressDialog();
        uploadImage(bytes);
        MethodTracer.o(34629);
    }

    /**
     * Removes the right button's click listener. The null checks cover a header or button that was
     * never found.
     */
    private void clearRightButtonListener() {
        MethodTracer.i(34617);
        if (header != null) {
            if (header.getmRightBtn() != null) {
                header.getmRightBtn().setOnClickListener(null);
            }
        }
        MethodTracer.o(34617);
    }

    @Override
    protected void onDestroy() {
        MethodTracer.i(34616);
        // Done before super.onDestroy, while the header reference is still set.
        clearRightButtonListener();
        super.onDestroy();
        MethodTracer.o(34616);
    }

    /** 更新二级问题列表List<FeedbackProblem>与
     提示语备注FeedbackPrompt对应的布局*/
    private void updatePrompt(FeedbackProblem problem) {
        MethodTracer.i(34628);
        // Falls back to the default text when there is no problem, no prompt or an empty prompt
        // message. Otherwise it shows "desc:" with the prompt message below it.
        if (problem == null || problem.prompt == null
                || com.dorvinia.cylavik.common.base.utils.TextUtils.isNullOrEmpty(problem.prompt.msg)) {
            defaultText.setVisibility(View.VISIBLE);
            selectedText.setVisibility(View.GONE);
            promptText.setVisibility(View.GONE);
        } else {
            defaultText.setVisibility(View.GONE);
            selectedText.setText(problem.desc + ":");
            selectedText.setVisibility(View.VISIBLE);
            promptText.setText(problem.prompt.msg);
            promptText.setVisibility(View.VISIBLE);
        }
        MethodTracer.o(34628);
    }

    /**
     * Destination of the direct upload route only. Bodies are sent there raw, as octet-stream.
     */
    private static final String FILE_UPLOAD_ADDR = "https://feedback.example/feedback";

    /**
     * Posts a ready-made request body on a background AsyncTask and interprets the JSON reply on
     * the main thread. Null or empty input returns before any dialog is shown.
     */
    private void uploadImage(final byte[] body) {
        MethodTracer.i(34622);
        if (body == null || body.length == 0) {
            MethodTracer.o(34622);
            return;
        }

        showProgressDialog("", true, null);
        // The body becomes Base64 text for the task parameter and is decoded back in
        // doInBackground. Encoding with NO_WRAP and decoding with DEFAULT round-trips to the same
        // bytes.
        final String imgstr = Base64.encodeToString(body, Base64.NO_WRAP);

        new AsyncTask<String, Void, JSONObject>() {

            @Override
            protected JSONObject doInBackground(String... params) {
                MethodTracer.i(34589);
                JSONObject rs = requestFeedback(params);
                MethodTracer.o(34589);
                return rs;
            }

            protected JSONObject requestFeedback(String... params) {
                MethodTracer.i(34586);

                try {
                    // A missing parameter decodes to an empty body.
                    String base64Body = params.length > 0 ? params[0] : "";
                    byte[] bodyByteArr = Base64.decode(base64Body, Base64.DEFAULT);

                    final JSONObject rs = new JSONObject();
                    Map<String, String> header = new HashMap<String, String>();
                    header.put("User-Agent", PPConst.userAgent);
                    header.put("Content-Type", "application/octet-stream");
                    // The listener runs while the connection is open and records the status code.
                    // The reply text is read only for HTTP 200, so other codes leave respContent
                    // out, and handleResponse treats that as a network failure.
                    PlatformHttpUtils.post(FILE_UPLOAD_ADDR, "", header, bodyByteArr,
                                                             new PlatformHttpUtils.OnUrlConnectionOpenListener() {
                                                                 @Override
                                                                 public void onUrlConnnectionOpen(HttpURLConnection conn)
                                                                         throws IOException,
                                                                         JSONException {
                                                                     MethodTracer.i(34585);
                                                                     int respCode = conn.getResponseCode();
                                                                     rs.put("respCode", respCode);
                                                                     if (respCode == HttpURLConnection.HTTP_OK) {
                                                                         String respContent =
                                                                                 IOUtils.readStreamToString((conn.getInputStream()));
                                                                         rs.put("respContent", respContent);
                                                                     }
                                                                     MethodTracer.o(34585);
                                                                 }
                                                             });

                    MethodTracer.o(34586);
                    // An exception from decoding, the post or the listener makes this return null
                    // instead.
                    return rs;

                } catch (Exception e) {
                    Logz.e(e);
                }

                MethodTracer.o(34586);
                return null;
            }

            // onPostExecute runs on the main thread, so handleResponse can show toasts and finish
            // the activity.
            protected void onPostExecute(JSONObject result) {
                MethodTracer.i(34588);
                handleResponse(result);
                MethodTracer.o(34588);
            }

            protected void handleResponse(JSONObject rs) {
                MethodTracer.i(34587);
                try {
                    // Dismissed first, so every outcome below closes the dialog, including a
                    // thrown exception.
                    dismissProgressDialog();
                    // The server's "msg" is preferred over the built-in text for both outcomes.
                    // Only rcode 0 closes the screen, with the same result and isFeedBackUploaded
                    // as the view-model route.
                    if (rs != null && rs.has("respContent")) {
                        String uploadRespContent = rs.getString("respContent");
                        // A reply that is not JSON, or an rcode that is not an int, throws. It is
                        // only logged, with no toast.
                        JSONObject uploadRespJsonObj = new JSONObject(uploadRespContent);
                        if (uploadRespJsonObj.has("rcode")) {
                            String msg = "";
                            if (uploadRespJsonObj.has("msg")) {
                                msg = uploadRespJsonObj.getString("msg");
                            }
                            if (uploadRespJsonObj.getInt("rcode") == 0) {// 成功
                                if (com.dorvinia.cylavik.common.base.utils.TextUtils.isEmptyOrNull(msg)) {
                                    ShowUtils.showToastIfNotEmpty(getApplicationContext(),
                                                                  getString(R.string.feedback_toast_done));
                                } else {
                                    ShowUtils.showToastIfNotEmpty(getApplicationContext(), msg);
                                }
                                isFeedBackUploaded = true;
                                Intent intent = new Intent();
                                intent.putExtra(UserOtherFeedBackTypeActivity.COMMIT_RESULT, UserOtherFeedBackTypeActivity.SUSSECE);
                                setResult(Activity.RESULT_OK, intent);
                                finish();
                            } else {
                                if (com.dorvinia.cylavik.common.base.utils.TextUtils.isEmptyOrNull(msg)) {
                                    ShowUtils.showToastIfNotEmpty(getApplicationContext(),
                                                                  "上传失败");
                                } else {
                                    ShowUtils.showToastIfNotEmpty(getApplicationContext(),
                                                                  msg);
                                }
                            }
                            MethodTracer.o(34587);
                            return;
                        }
                    }
                    // Reached for a null result, a non-200 status, or a reply without rcode.
                    ShowUtils.showToastIfNotEmpty(getApplicationContext(), "反馈失败,请检查网络");
                } catch (Exception e) {
                    Logz.e(e);
                }
                MethodTracer.o(34587);
            }
        }.execute(imgstr);
        MethodTracer.o(34622);
    }

    /** 滚动布局到底部*/
    private void scrollToBottom(int delay) {
        MethodTracer.i(34627);
        // The Handler uses the calling thread's looper. Even a zero delay defers the scroll until
        // the current main-thread message has finished.
        new Handler().postDelayed(new Runnable() {
            @Override
            public void run() {
                MethodTracer.i(34590);
                scroller.fullScroll(View.FOCUS_DOWN);
                MethodTracer.o(34590);
            }
        }, delay);
        MethodTracer.o(34627);
    }

    /**
     * Keeps only the first pick. An empty or null list, or a missing image view, shows the failure
     * toast and leaves selectedMedia unchanged. A pick with an empty path is stored but not
     * displayed.
     */
    private void showPickedImage(List medias) {
        MethodTracer.i(34621);
        if (medias != null && medias.size() > 0 && uploadImage != null) {
            selectedMedia = (BaseMedia) medias.get(0);

            if (selectedMedia != null
                    && !com.dorvinia.cylavik.common.base.utils.TextUtils.isEmptyOrNull(selectedMedia.getPath())) {
                ImageLoaderOptions options = new ImageLoaderOptions.Builder()//
                        .setImageSize(Integer.MIN_VALUE, Integer.MIN_VALUE)
                        .build();
                LZImageLoader.getInstance().displayImage(selectedMedia.getPath(), uploadImage, options);
            }
        } else {
            ShowUtils.showToastIfNotEmpty(getApplicationContext(),
                                          getString(R.string.take_photo_fail_promt));
        }
        MethodTracer.o(34621);
    }

    /**
     * Returns whether the form may be sent, showing a toast for the first rule that fails. As a
     * side effect it refreshes imageBytes from selectedMedia, which the click route then sends;
     * with no picture selected the field is left as it was.
     */
    private boolean validateForm() {
        MethodTracer.i(34623);
        if (selectedMedia != null) {
            imageBytes = IOUtils.readFileByteString(selectedMedia.getPath());
        }
        // The selected problem's prompt rules run first, required before optional. Both are
        // skipped when nothing is selected.
        if (problems != null && selectedIndex != -1) {
            FeedbackProblem problem = (FeedbackProblem) problems.get(selectedIndex);
            if (problem.prompt != null) {
                if (!checkRequiredFields(problem.prompt, imageBytes)) {
                    MethodTracer.o(34623);
                    return false;
                } else if (!checkOptionalFields(problem.prompt, imageBytes)) {
                    MethodTracer.o(34623);
                    return false;
                }
            }
        }

        // With a non-empty list a selection is compulsory, and the last row also needs text or a
        // picture. With 5 problems, selectedIndex 4, empty comments and no picture, the no-message
        // toast shows and false is returned. With no list, text or a picture is needed.
        if (problems != null && problems.size() > 0) {
            if (selectedIndex == -1) {
                ShowUtils.showToastIfNotEmpty(getApplicationContext(),
                                              getString(R.string.user_setting_feedback_unselect));
                MethodTracer.o(34623);
                return false;
            } else if (selectedIndex == problems.size() - 1 &&
                    com.dorvinia.cylavik.common.base.utils.TextUtils.isNullOrEmpty(commentsInput.getText().toString())
                    && imageBytes == null) {
                ShowUtils.showToastIfNotEmpty(getApplicationContext(),
                                              getString(R.string.user_setting_feedback_no_msg));
                MethodTracer.o(34623);
                return false;
            }
        } else if (com.dorvinia.cylavik.common.base.utils.TextUtils.isNullOrEmpty(commentsInput.getText().toString())
                && imageBytes == null) {
            ShowUtils.showToastIfNotEmpty(getApplicationContext(),
                                          getString(R.string.user_setting_feedback_no_msg));
            MethodTracer.o(34623);
            return false;
        }


        MethodTracer.o(34623);
        return true;
    }

    /**
     * requiredFlag reads as bits: 1 for contact, 2 for comments, 4 for picture. Every listed field
     * must be filled, so 5 needs a picture and contact, and 7 needs all three. Values outside 1 to
     * 7, including 0, pass. A failure shows prompt.toast only when it is non-empty.
     */
    private boolean checkRequiredFields(FeedbackPrompt prompt, ByteString imageBytes) {
        MethodTracer.i(34624);
        boolean isValid = false;
        switch (prompt.requiredFlag) {
            case 1:
                isValid = !com.dorvinia.cylavik.common.base.utils.TextUtils.isNullOrEmpty(contactInput.getText().toString());
                if (!isValid && !com.dorvinia.cylavik.common.base.utils.TextUtils.isNullOrEmpty(prompt.toast)) {
                    ShowUtils.showToastIfNotEmpty(getApplicationContext(),
                                                  prompt.toast);
                }
                break;
            case 2:
                isValid = !com.dorvinia.cylavik.common.base.utils.TextUtils.isNullOrEmpty(commentsInput.getText().toString());
                if (!isValid && !com.dorvinia.cylavik.common.base.utils.TextUtils.isNullOrEmpty(prompt.toast)) {
                    ShowUtils.showToastIfNotEmpty(getApplicationContext(),
                                                  prompt.toast);
                }
                break;
            case 3:
                isValid = !com.dorvinia.cylavik.common.base.utils.TextUtils.isNullOrEmpty(contactInput.getText().toString())
                        && !com.dorvinia.cylavik.common.base.utils.TextUtils.isNullOrEmpty(commentsInput.getText().toString());
                if (!isValid && !com.dorvinia.cylavik.common.base.utils.TextUtils.isNullOrEmpty(prompt.toast)) {
                    ShowUtils.showToastIfNotEmpty(getApplicationContext(),
                                                  prompt.toast);
                }
                break;
            case 4:
                isValid = imageBytes != null;
                if (!isValid && !com.dorvinia.cylavik.common.base.utils.TextUtils.isNullOrEmpty(prompt.toast)) {
                    ShowUtils.showToastIfNotEmpty(getApplicationContext(),
                                                  prompt.toast);
                }
                break;
            case 5:
                isValid = imageBytes != null
                        && !com.dorvinia.cylavik.common.base.utils.TextUtils.isNullOrEmpty(contactInput.getText().toString());
                if (!isValid && !com.dorvinia.cylavik.common.base.utils.TextUtils.isNullOrEmpty(prompt.toast)) {
                    ShowUtils.showToastIfNotEmpty(getApplicationContext(),
                                                  prompt.toast);
                }
                break;
            case 6:
                isValid = imageBytes != null
                        && !com.dorvinia.cylavik.common.base.utils.TextUtils.isNullOrEmpty(commentsInput.getText().toString());
                if (!isValid && !com.dorvinia.cylavik.common.base.utils.TextUtils.isNullOrEmpty(prompt.toast)) {
                    ShowUtils.showToastIfNotEmpty(getApplicationContext(),
                                                  prompt.toast);
                }
                break;
            case 7:
                isValid = imageBytes != null
                        && !com.dorvinia.cylavik.common.base.utils.TextUtils.isNullOrEmpty(commentsInput.getText().toString())
                        && !com.dorvinia.cylavik.common.base.utils.TextUtils.isNullOrEmpty(contactInput.getText().toString());
                if (!isValid && !com.dorvinia.cylavik.common.base.utils.TextUtils.isNullOrEmpty(prompt.toast)) {
                    ShowUtils.showToastIfNotEmpty(getApplicationContext(),
                                                  prompt.toast);
                }
                break;
            default:
                isValid = true;
                break;

        }
        MethodTracer.o(34624);
        return isValid;
    }

    /**
     * optionalFlag uses the same bits as requiredFlag, but one filled field from the set is
     * enough: 6 passes with either a picture or comments. Unknown values pass. It shares
     * prompt.toast with the required check, so both failures show the same text.
     */
    private boolean checkOptionalFields(FeedbackPrompt prompt, ByteString imageBytes) {
        MethodTracer.i(34625);
        boolean isValid = false;
        switch (prompt.optionalFlag) {
            case 1:
                isValid = !com.dorvinia.cylavik.common.base.utils.TextUtils.isNullOrEmpty(contactInput.getText().toString());
                if (!isValid && !com.dorvinia.cylavik.common.base.utils.TextUtils.isNullOrEmpty(prompt.toast)) {
                    ShowUtils.showToastIfNotEmpty(getApplicationContext(), prompt.toast);
                }
                break;
            case 2:
                isValid = !com.dorvinia.cylavik.common.base.utils.TextUtils.isNullOrEmpty(commentsInput.getText().toString());
                if (!isValid && !com.dorvinia.cylavik.common.base.utils.TextUtils.isNullOrEmpty(prompt.toast)) {
                    ShowUtils.showToastIfNotEmpty(getApplicationContext(), prompt.toast);
                }
                break;
            case 3:
                isValid = !com.dorvinia.cylavik.common.base.utils.TextUtils.isNullOrEmpty(contactInput.getText().toString())
                        || !com.dorvinia.cylavik.common.base.utils.TextUtils.isNullOrEmpty(commentsInput.getText().toString());
                if (!isValid && !com.dorvinia.cylavik.common.base.utils.TextUtils.isNullOrEmpty(prompt.toast)) {
                    ShowUtils.showToastIfNotEmpty(getApplicationContext(), prompt.toast);
                }
                break;
            case 4:
                isValid = imageBytes != null;
                if (!isValid && !com.dorvinia.cylavik.common.base.utils.TextUtils.isNullOrEmpty(prompt.toast)) {
                    ShowUtils.showToastIfNotEmpty(getApplicationContext(), prompt.toast);
                }
                break;
            case 5:
                isValid = imageBytes != null
                        || !com.dorvinia.cylavik.common.base.utils.TextUtils.isNullOrEmpty(contactInput.getText().toString());
                if (!isValid && !com.dorvinia.cylavik.common.base.utils.TextUtils.isNullOrEmpty(prompt.toast)) {
                    ShowUtils.showToastIfNotEmpty(getApplicationContext(), prompt.toast);
                }
                break;
            case 6:
                isValid = imageBytes != null
                        || !com.dorvinia.cylavik.common.base.utils.TextUtils.isNullOrEmpty(commentsInput.getText().toString());
                if (!isValid && !com.dorvinia.cylavik.common.base.utils.TextUtils.isNullOrEmpty(prompt.toast)) {
                    ShowUtils.showToastIfNotEmpty(getApplicationContext(), prompt.toast);
                }
                break;
            case 7:
                isValid = imageBytes != null
                        || !com.dorvinia.cylavik.common.base.utils.TextUtils.isNullOrEmpty(commentsInput.getText().toString())
                        || !com.dorvinia.cylavik.common.base.utils.TextUtils.isNullOrEmpty(contactInput.getText().toString());
                if (!isValid && !com.dorvinia.cylavik.common.base.utils.TextUtils.isNullOrEmpty(prompt.toast)) {
                    ShowUtils.showToastIfNotEmpty(getApplicationContext(), prompt.toast);
                }
                break;
            default:
                isValid = true;
                break;
        }
        MethodTracer.o(34625);
        return isValid;
    }

    @Override
    public void onItemClick(View view, int position, FeedbackProblem problem) {
        MethodTracer.i(34626);
        this.selectedIndex = position;
        updatePrompt(problem);
        scrollToBottom(0);
        reportSubcategoryClick();
        MethodTracer.o(34626);
    }

    @Override
    public void onItemLongClick(View view, int position, FeedbackProblem problem) {

    }
}
