/*
 * Builds a comment bar for a post. A collapsed preview row can expand into an editing row with a
 * text field, an emoji panel, an image picker and a friend (@) picker, and a horizontal list of
 * quick comments sits alongside. Text, the at-user list and at most one attachment (a picked image
 * or an emoji, held in selectedImage) are handed to an OnSendListener. When hosted in
 * TrendInfoActivity, the view also observes that activity's like and comment counts and sends like
 * or unlike requests from its like button. Keyboard and panel changes are sequenced with short
 * posted delays, and suppressFocusHandling is raised around them. setListeners must run before the
 * editing controls do anything.
 */
package com.zentezo.zalnera.trend.ui.view;

import android.annotation.TargetApi;
import android.app.Activity;
import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.LinearGradient;
import android.graphics.Paint;
import android.graphics.Shader;
import android.text.Editable;
import android.text.TextWatcher;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewStub;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.fragment.app.FragmentActivity;
import androidx.lifecycle.MutableLiveData;
import androidx.lifecycle.Observer;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.zentezo.component.tekiapm.tracer.block.MethodTracer;
import com.zentezo.zalnera.trend.R;
import com.zentezo.zalnera.trend.bean.ITrendNumInfoBean;
import com.zentezo.zalnera.trend.bean.TrendQuickCommentBean;
import com.zentezo.zalnera.trend.buried.TrendBuriedReportUtil;
import com.zentezo.zalnera.trend.common.buriedPoint.UseTrendBuriedPointServiceProvider;
import com.zentezo.zalnera.trend.databinding.SocialViewTrendEmojiMsgEditorBinding;
import com.zentezo.zalnera.trend.mvvm.component.ILikeOperationComponent;
import com.zentezo.zalnera.trend.mvvm.viewmodel.LikeOperationPresenter;
import com.zentezo.zalnera.trend.ui.activity.TrendInfoActivity;
import com.zentezo.zalnera.trend.ui.adapter.TrendQuickCommentsAdapter;
import com.zentezo.zalnera.trend.ui.fragment.TrendSelFriendDialogFragment;
import com.zentezo.zalnera.trend.utils.TrendCommentHelper;
import com.zalnera.base.ext.AnyExtKt;
import com.zalnera.base.ext.ViewExtKt;
import com.zalnera.common.emotion.EmojiPanelLayout;
import com.zalnera.common.emotion.bean.EmojiInfo;
import com.zalnera.common.emotion.utils.EmojiBuriedReportUtil;
import com.zalnera.common.emotion.utils.EmojiToolsKt;
import com.zalnera.common.log.PPCommonLogServiceProvider;
import com.zalnera.common.utils.LifecycleOwnerRegistry;
import com.zalnera.common.utils.NumberUtil;
import com.dorvinia.cylavik.common.base.listeners.OnLizhiClickListener;
import com.dorvinia.cylavik.common.base.listeners.SafeImagePicker;
import com.dorvinia.cylavik.common.base.models.bean.BizImage;
import com.dorvinia.cylavik.common.base.models.bean.DetailImage;
import com.dorvinia.cylavik.common.base.models.bean.PPUserPlus;
import com.dorvinia.cylavik.common.base.mvp.BaseObserver;
import com.dorvinia.cylavik.common.base.utils.PPResUtil;
import com.dorvinia.cylavik.common.base.utils.ShowUtils;
import com.dorvinia.cylavik.common.base.utils.SoftKeyboardUtil;
import com.dorvinia.cylavik.common.base.utils.TextUtils;
import com.dorvinia.cylavik.common.base.utils.ViewUtils;
import com.dorvinia.cylavik.authentication.ui.widgets.FixBytesEditText;
import com.dorvinia.cylavik.common.base.views.widget.LinearItemDecoration;
import com.dorvinia.cylavik.common.base.views.widget.emoji.AbstractEmojiMsgEditor;
import com.dorvinia.cylavik.common.managers.ActivityTaskManager;
import com.dorvinia.cylavik.library.ImageLoaderOptions;
import com.dorvinia.cylavik.library.LZImageLoader;
import com.dorvinia.cylavik.lzlogan.Logz;
import com.dorvinia.cylavik.middleware.imagepicker.listener.ImagePickerSelectListener;
import com.dorvinia.cylavik.middleware.imagepicker.model.BaseMedia;
import com.dorvinia.cylavik.middleware.imagepicker.model.FunctionConfig;

import io.reactivex.Observable;
import io.reactivex.ObservableEmitter;
import io.reactivex.ObservableOnSubscribe;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

import java.util.ArrayList;
import java.util.List;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.functions.Function2;

/**
 * Vertical LinearLayout whose children come from the inflated binding; every constructor ends in
 * the same init path.
 */
public class TrendEmojiMsgEditor extends LinearLayout {
    // UI 组件
    private SocialViewTrendEmojiMsgEditorBinding binding;
    /**
     * Starts as whatever view R.id.editor_image resolves to. If that is a ViewStub,
     * getCommentImagePreview swaps this field for the inflated view, so later visibility changes
     * reach the real container.
     */
    private View imageContainer;
    private ImageView commentImagePreview;
    /**
     * Set only by setListeners. Quick-comment taps check it for null and send nothing while it is
     * unset.
     */
    private AbstractEmojiMsgEditor.OnSendListener sendListener;
    private boolean hasPlayerView = false;
    /**
     * Flag kept in step with the emoji panel by this class. hideEmojiPanel trusts the flag rather
     * than the panel's real visibility, so any code that shows or hides the panel must update
     * both.
     */
    private boolean emojiPanelVisible;
    /**
     * Minimum height the emoji panel is grown to. It stays 0 until setEmojiLayoutHeight is called,
     * and a panel is never shrunk to it.
     */
    private int emojiLayoutHeight;
    /**
     * Raised just before a keyboard or panel switch and cleared by a runnable posted 50 to 100 ms
     * later.
     */
    private boolean suppressFocusHandling = false;
    // 表情 + 图片附件
    private BizImage selectedImage;
    /**
     * Created lazily, and at most once, by setupQuickComments.
     */
    private TrendQuickCommentsAdapter quickCommentsAdapter;
    /**
     * Read from the XML attribute page_source in init; 0 when absent. It is passed to the
     * quick-comment adapter and to quick-comment click reports.
     */
    private int pageSource = 0;
    /**
     * Private copy filled by setQuickComments. The caller's list is copied, not kept, so later
     * changes to it are not seen here.
     */
    private List<TrendQuickCommentBean> quickComments = new ArrayList<>();
    /**
     * Post id used by quick comments. setQuickComments updates it, but the adapter receives it
     * only once, when it is first created.
     */
    public long trendId =0;

    public TrendEmojiMsgEditor(Context context) {
        this(context, null);
    }

    public TrendEmojiMsgEditor(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    /**
     * The two shorter constructors delegate here; this one and the API 21 constructor both run
     * init exactly once.
     */
    public TrendEmojiMsgEditor(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init(context, attrs);
    }

    /**
     * Four-argument View constructor, which exists only from API 21. That is why it carries the
     * TargetApi annotation.
     */
    @TargetApi(21)
    public TrendEmojiMsgEditor(Context context, AttributeSet attrs, int defStyleAttr,
                               int defStyleRes) {
        super(context, attrs, defStyleAttr, defStyleRes);
        init(context, attrs);
    }

    /**
     * The order matters: the binding must exist before initViews, the maxBytes setter and
     * observeTrendNum all touch its views.
     */
    private void init(Context context, AttributeSet attrs) {
        MethodTracer.i(40042);
        setOrientation(LinearLayout.VERTICAL);
        // Inflating with this as parent attaches the layout's children directly under this
        // LinearLayout.
        binding = SocialViewTrendEmojiMsgEditorBinding.inflate(LayoutInflater.from(context), this);
        
        // 初始化 pageSource
        TypedArray a = context.obtainStyledAttributes(attrs, R.styleable.TrendEmojiMsgEditor);
        // When attrs is null or the attribute is missing, the default 0 is used.
        pageSource = a.getInt(R.styleable.TrendEmojiMsgEditor_page_source, 0); // 默认为 0
        a.recycle();
        
        initViews();
        // 设置最大字节数
        if (attrs != null) {
            // Read with a null namespace, so only an unprefixed maxBytes attribute is seen. With
            // attrs present but no such attribute, the limit is 420; with null attrs, setMaxBytes
            // is not called at all.
            int maxBytes = attrs.getAttributeIntValue(null, "maxBytes", 420);
            binding.editorContent.setMaxBytes(maxBytes);
        }
        observeTrendNum();
        MethodTracer.o(40042);
    }


    /**
     * Does nothing unless the context is TrendInfoActivity. In that case it binds the like and
     * comment counters to that activity's LiveData and wires the like button to send like or
     * unlike requests that write back into the same LiveData.
     */
    private void observeTrendNum() {
        MethodTracer.i(40044);
        if (getContext() instanceof TrendInfoActivity) {
            TrendInfoActivity trendInfoActivity = (TrendInfoActivity) getContext();
            MutableLiveData<ITrendNumInfoBean> trendNumInfoLiveData = trendInfoActivity.getMTrendNumLiveData();
            // The lifecycle owner comes from LifecycleOwnerRegistry attached to this view, not
            // from the activity, so updates are tied to the view's registration.
            trendNumInfoLiveData.observe(LifecycleOwnerRegistry.Companion.attach(this), new Observer<ITrendNumInfoBean>() {
                @Override
                public void onChanged(ITrendNumInfoBean t) {
                    MethodTracer.i(40004);
                    updateTrendNum(t);
                    MethodTracer.o(40004);
                }

                // Rewrites both counters from the bean, then switches the like icon text and its
                // gradient to match isLike.
                private void updateTrendNum(ITrendNumInfoBean trendNumInfoBean) {
                    MethodTracer.i(40003);
                    binding.likeCountText.setText(formatCount(trendNumInfoBean.getLikeCount()));
                    binding.commentCountText.setText(formatCount(trendNumInfoBean.getCommentCount()));// 更新按钮显示
                    if(trendNumInfoBean.isLike()){
                        binding.trendLikeIcon.setText(R.string.social_trend_like_fucus);
                        // The gradient spans the icon's width, so it waits until the view is laid
                        // out and its width and height are known.
                        ViewExtKt.isLaidOut(binding.trendLikeIcon,new Function2<Integer, Integer, Unit>() {
                            @Override
                            public Unit invoke(Integer width, Integer height) {
                                MethodTracer.i(40001);
                                Paint paint = binding.trendLikeIcon.getPaint();
                                // While liked, the shader is built once and reused. The unliked
                                // branch clears it to null, so the next like builds a fresh
                                // gradient from the width at that time.
                                if (paint.getShader() == null) {
                                    paint.setShader(new LinearGradient(
                                            0, 0, width, 0,
                                            PPResUtil.getColor2(R.color.color_0094ff), PPResUtil.getColor2(R.color.color_52ccff),
                                            Shader.TileMode.CLAMP
                                    ));
                                }
                                MethodTracer.o(40001);
                                return null;
                            }
                        });
                    }else {
                        binding.trendLikeIcon.setText(R.string.social_trend_like);
                        Paint paint = binding.trendLikeIcon.getPaint();
                        paint.setShader(null);
                    }
                    MethodTracer.o(40003);
                }
            });
            // One presenter per view instance, captured by the like-button click listener below.
            LikeOperationPresenter likeOperationPresenter = new LikeOperationPresenter();
            binding.socialTrendLikeLayout.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    MethodTracer.i(40023);
                    com.zentezo.component.tekiapm.cobra.click.CobraClickReport.startTrace(v);
                    // Reads the LiveData value at click time. With no value yet the click sends
                    // nothing, and only the click report runs.
                    ITrendNumInfoBean trendNumInfoBean = trendNumInfoLiveData.getValue();
                    if (trendNumInfoBean != null) {
                        // The second argument picks the action: 2 (unlike) when the bean is
                        // already liked, 1 (like) otherwise. A bean with isLike false and 12 likes
                        // sends 1; on success it becomes liked with 13.
                        likeOperationPresenter.requestLikeOperation(1, trendNumInfoBean.isLike() ? 2 : 1, trendNumInfoBean.getTrendId(), 0, new ILikeOperationComponent.onLikeCallBack() {
                            @Override
                            public void onLikeSucessed() {
                                MethodTracer.i(40022);
                                // The shared bean is changed in place and then set again, so
                                // observers redraw from the updated values.
                                trendNumInfoBean.setLikeCount(trendNumInfoBean.getLikeCount() + 1);
                                trendNumInfoBean.setLike(true);
                                trendNumInfoLiveData.setValue(trendNumInfoBean);
                                MethodTracer.o(40022);
                            }

                            @Override
                            public void onUnLikeSucessed() {
                                MethodTracer.i(40021);
                                trendNumInfoBean.setLikeCount(trendNumInfoBean.getLikeCount() - 1);
                                trendNumInfoBean.setLike(false);
                                trendNumInfoLiveData.setValue(trendNumInfoBean);
                                MethodTracer.o(40021);
                            }

                            @Override
                            public void onError() {
                                MethodTracer.i(40020);
                                // On failure the unchanged bean is posted again, which redraws the
                                // counters and icon from its current state.
                                trendNumInfoLiveData.setValue(trendNumInfoBean);
                                MethodTracer.o(40020);
                            }
                        });
                    }
                    com.zentezo.component.tekiapm.cobra.click.CobraClickReport.reportSafely(0);
                    MethodTracer.o(40023);
                }
            });
        }
        MethodTracer.o(40044);
    }

    /**
     * Returns at once if the adapter already exists. That keeps the list from receiving another
     * layout manager and a second, stacked item decoration on later refreshes.
     */
    private void setupQuickComments() {
        MethodTracer.i(40083);
        if (quickCommentsAdapter != null) {
            MethodTracer.o(40083);
            return;
        }
        quickCommentsAdapter = new TrendQuickCommentsAdapter();
        // trendId and pageSource are copied into the adapter only here, at creation.
        quickCommentsAdapter.setTrendId(trendId);
        quickCommentsAdapter.setSourceType(pageSource);
        quickCommentsAdapter.setOnItemClickListener(new TrendQuickCommentsAdapter.OnQuickCommentItemClickListener() {
            @Override
            public void onItemClick(TrendQuickCommentBean bean) {
                MethodTracer.i(40025);
                // A quick comment is sent on its own: its text, its images and its comment type,
                // plus the at-users already in the edit box. The typed text and selectedImage are
                // not included.
                if (sendListener != null) {
                    // 发送点击的快速评论
                    sendListener.onSend(
                            bean.getContent(), // 只发送点击的文本内容
                            bean.getImages(), // 只发送点击的表情/图片
                            binding.editorContent.getAtUserList(),
                            bean.getCommentType()
                    );
                }
                // Runs whether or not a listener is set, so a tap always closes the emoji panel
                // and is always reported.
                hideEmojiPanel(); // 关闭表情面板
                // 上报快速评论点击事件
                UseTrendBuriedPointServiceProvider.get()
                        .trackCommentQuickClick(trendId, bean.getContent(), pageSource);
                MethodTracer.o(40025);
            }
        });
        binding.quickReplyList.setLayoutManager(new LinearLayoutManager(getContext(), LinearLayoutManager.HORIZONTAL, false));
        binding.quickReplyList.setAdapter(quickCommentsAdapter);
        // The three dp values for the decoration are passed straight to LinearItemDecoration.
        binding.quickReplyList.addItemDecoration(new LinearItemDecoration(
                ViewUtils.dpToPx(6),
                ViewUtils.dpToPx(16),
                ViewUtils.dpToPx(16)));
        MethodTracer.o(40083);
    }

    /**
     * Only caches the image container and sets field options. It leaves the view in preview mode,
     * with the input row untouched until showEditingMode.
     */
    private void initViews() {
        MethodTracer.i(40046);
        imageContainer = findViewById(R.id.editor_image);
        binding.editorContent.setMarginRight(
                ViewUtils.dpToPx(getContext(), 10.0F));
        binding.editorContent.setShowLeftWords(true);
        setPreviewVisibility(VISIBLE);


        MethodTracer.o(40046);
    }

    /**
     * Opens a single-selection picker with GIFs allowed and no camera. The picked file is
     * compressed off the main thread and turned into the preview attachment.
     */
    private void openImagePicker() {
        MethodTracer.i(40051);
        FunctionConfig functionConfig = new FunctionConfig.Builder().setMaxWidth(Integer.MAX_VALUE)
                .setMaxSelectNum(1)
                .setEnableLoop(true)
                .setShowCamera(false)
                .setShowGif(true)
                .build();
        // The picker needs an activity. If none is alive, nothing opens and no callback follows.
        Activity activity = ActivityTaskManager.getInstance().findTopAliveActivity();
        if (activity == null) {
            MethodTracer.o(40051);
            return;
        }
        SafeImagePicker.getInstance().selectImageSafely(activity, functionConfig,
                new ImagePickerSelectListener() {
                    @Override
                    public void onImageSelected(List<BaseMedia> images) {
                        MethodTracer.i(40014);
                        // compressImages runs on Schedulers.io(). Its callback emits the
                        // compressed list once and completes, and the result is delivered on the
                        // main thread.
                        Observable.create(new ObservableOnSubscribe<List<? extends BaseMedia>>() {
                                    @Override
                                    public void subscribe(ObservableEmitter<List<? extends BaseMedia>> emitter) {
                                        MethodTracer.i(40010);
                                        EmojiToolsKt.compressImages(
                                                images,
                                                list -> {
                                                    MethodTracer.i(40011);
                                                    emitter.onNext(list);
                                                    emitter.onComplete();
                                                    MethodTracer.o(40011);
                                                    return null;
                                                }
                                        );
                                        MethodTracer.o(40010);
                                    }
                                }).subscribeOn(Schedulers.io())
                                .observeOn(AndroidSchedulers.mainThread())
                                .subscribe(new BaseObserver() {
                                    @Override
                                    public void onSuccess(Object o) {
                                        MethodTracer.i(40013);
                                        // Cast back from the BaseObserver's Object to the emitted
                                        // list type.
                                        handleSelectedImages((List<? extends BaseMedia>) o);
                                        MethodTracer.o(40013);
                                    }

                                    private void handleSelectedImages(List<? extends BaseMedia> baseMedias) {
                                        MethodTracer.i(40012);
                                        if (baseMedias != null && !baseMedias.isEmpty()) {
                                            // Only the first item is used, matching the picker's
                                            // limit of one.
                                            BaseMedia baseMedia = baseMedias.get(0);
                                            // Files larger than EmojiToolsKt.getGifMaxSize() are
                                            // rejected with a toast and a log entry, and the
                                            // current attachment is kept.
                                            if (baseMedia.size > EmojiToolsKt.getGifMaxSize()) {
                                                ShowUtils.showToastIfNotEmpty(getContext(), "图片过大，不能添加评论");
                                                PPCommonLogServiceProvider.
                                                        get().getCommonEmoji().e("图片过大，%s", baseMedia);
                                            } else {
                                                // Converts the picked media into a DetailImage, so
                                                // it flows through the same preview path as an
                                                // emoji.
                                                DetailImage detailImage = new DetailImage();
                                                detailImage.fromBaeMedia(baseMedia);
                                                showImagePreview(detailImage);
                                            }
                                        }
                                        MethodTracer.o(40012);
                                    }
                                });
                        MethodTracer.o(40014);
                    }
                });
        MethodTracer.o(40051);
    }

    /**
     * Shared by picked images and selected emojis. It loads the image into the lazily created
     * preview, makes that the one attachment and switches the send button to its enabled look.
     */
    private void showImagePreview(BizImage detailImage) {
        MethodTracer.i(40050);
        ImageView preview = getCommentImagePreview();
        // When the preview view can't be found, nothing changes: selectedImage, visibility and the
        // send button all stay as they were.
        if (preview != null) {
            String bizImage = detailImage.getBizImage();
            LZImageLoader.getInstance().displayImage(
                    bizImage,
                    preview,
                    new ImageLoaderOptions.Builder()
                            .setRounded()
                            .setFallbackDrawable(
                                    AnyExtKt.placeHolderGrayDrawable(8, 0))
                            .setRadius(ViewUtils.dpToPx(8))
                            .setPlaceholderRes(R.anim.anim_load_img)
                            .build());
            // Overwrites any earlier attachment, so picking a second emoji replaces the first.
            selectedImage = detailImage;

            imageContainer.setVisibility(VISIBLE);
            updateSendButton(true);
        }
        MethodTracer.o(40050);
    }


    /**
     * A non-empty list shows the quick-reply row and creates the adapter if needed before handing
     * it the data. An empty or null list hides the row.
     */
    private void refreshQuickComments() {
        MethodTracer.i(40081);
        if (quickComments != null && !quickComments.isEmpty()) {
            binding.quickReplyList.setVisibility(VISIBLE);
            setupQuickComments();
            if (quickCommentsAdapter != null) {
                quickCommentsAdapter.setQuickComments(quickComments);
            }
        } else {
            hideQuickComments();
        }
        MethodTracer.o(40081);
    }

    /**
     * Shows the friend picker only when the top activity is a FragmentActivity. The chosen user is
     * inserted with sel passed as the position argument; the @ button passes -1.
     */
    private void showFriendSelector(int sel) {
        MethodTracer.i(40084);
        Activity activity = ActivityTaskManager.getInstance().findTopAliveActivity();
        if (activity instanceof FragmentActivity) {
            TrendSelFriendDialogFragment dialog = TrendSelFriendDialogFragment.Companion.newInstance();
            dialog.setOnSelectedCallback(new Function1<PPUserPlus, Unit>() {
                @Override
                public Unit invoke(PPUserPlus user) {
                    MethodTracer.i(40027);
                    binding.editorContent.addAtUser(user, sel);
                    // After a pick, the keyboard is shown 50 ms later, but only if the emoji panel
                    // isn't open, so the two never appear together.
                    postDelayed(new Runnable() {
                        @Override
                        public void run() {
                            MethodTracer.i(40026);
                            if (!emojiPanelVisible) {
                                SoftKeyboardUtil.showSoftKeyboard(binding.editorContent);
                            }
                            MethodTracer.o(40026);
                        }
                    }, 50);
                    MethodTracer.o(40027);
                    return null;
                }
            });
            dialog.show(((FragmentActivity) activity).getSupportFragmentManager(), "TrendSelFriendDialog");

            TrendBuriedReportUtil.INSTANCE.reportFriendButtonClick(false);
        }

        MethodTracer.o(40084);
    }

    /**
     * Only the background drawable changes. The click listener attached in setListeners still runs
     * in either state.
     */
    private void updateSendButton(boolean enabled) {
        MethodTracer.i(40069);
        if (enabled) {
            binding.editorSendButton.setBackground(getResources().getDrawable(R.drawable.social_bg_live_pp_btn));

        } else {
            binding.editorSendButton.setBackground(getResources().getDrawable(R.drawable.social_bg_live_pp_btn_unable));

        }
        MethodTracer.o(40069);
    }

    /**
     * Bizarre types 1 and 2 count as emoji attachments. It also requires the container to be
     * visible, so a hidden container never blocks the image picker.
     */
    private boolean hasEmojiAttachmentVisible() {
        MethodTracer.i(40048);
        boolean result =
                imageContainer.getVisibility() == VISIBLE
                        && selectedImage != null
                        && (selectedImage.getBizType() == 1 || selectedImage.getBizType() == 2);
        MethodTracer.o(40048);
        return result;
    }

    /**
     * Bizarre type 0 is a picked image, which blocks emoji selection until it is deleted.
     */
    private boolean hasImageAttachmentVisible() {
        MethodTracer.i(40049);
        boolean result =
                imageContainer.getVisibility() == VISIBLE
                        && selectedImage != null
                        && selectedImage.getBizType() == 0;
        MethodTracer.o(40049);
        return result;
    }

    /**
     * Only grows the panel. With emojiLayoutHeight 800 and a current height of 600 it sets 800;
     * with 500 it leaves the panel at 600.
     */
    private void adjustEmojiLayoutHeight() {
        MethodTracer.i(40073);
        if (emojiLayoutHeight > binding.editorEmojiPanel.getHeight()) {
            ViewGroup.LayoutParams params = binding.editorEmojiPanel.getLayoutParams();
            params.height = emojiLayoutHeight;
            binding.editorEmojiPanel.setLayoutParams(params);
        }
        MethodTracer.o(40073);
    }

    /**
     * On first call, inflates the ViewStub if needed, wires the delete button and caches the
     * ImageView. Later calls return the cached view.
     */
    private ImageView getCommentImagePreview() {
        MethodTracer.i(40045);
        if (commentImagePreview == null) {
            if (imageContainer instanceof ViewStub) {
                // The inflated view replaces the stub in the field, so every later setVisibility
                // call on imageContainer reaches the real layout.
                imageContainer = ((ViewStub) imageContainer).inflate();
            }
            imageContainer
                    .findViewById(R.id.tvTrendImageDeleteView)
                    .setOnClickListener(
                            new View.OnClickListener() {
                                @Override
                                public void onClick(View v) {
                                    MethodTracer.i(40029);
                                    com.zentezo.component.tekiapm.cobra.click.CobraClickReport
                                            .startTrace(v);
                                    // Deleting drops the attachment and hides the container, then
                                    // recomputes the send state, since text alone may no longer
                                    // enable it.
                                    selectedImage = null;
                                    imageContainer.setVisibility(GONE);
                                    checkEditTextContent();
                                    com.zentezo.component.tekiapm.cobra.click.CobraClickReport
                                            .reportSafely(0);
                                    MethodTracer.o(40029);
                                }
                            });
            commentImagePreview = imageContainer.findViewById(R.id.nine_grid_image);
        }
        ImageView result = commentImagePreview;
        MethodTracer.o(40045);
        return result;
    }

    /**
     * Empty or null content is returned as null.
     */
    private String getEditTextContent() {
        MethodTracer.i(40054);
        String content = binding.editorContent.toString();
        if (TextUtils.isEmptyOrNull(content)) {
            content = null;
        }
        MethodTracer.o(40054);
        return content;
    }

    /**
     * Recomputes the send button from the current text with any reply prefix removed, plus the
     * attachment. Errors are logged and leave the button as it was.
     */
    private void checkEditTextContent() {
        MethodTracer.i(40070);
        try {
            Editable editable = binding.editorContent.getText();
            String currentText = editable != null ? editable.toString() : "";
            // Without the strip, a reply prefix alone would count as text and give the send button
            // its enabled look.
            String cleanText = TrendCommentHelper.getInstance().stripReplyPrefix(currentText);
            updateSendState(cleanText);
        } catch (Exception e) {
            Logz.e(e);
        }
        MethodTracer.o(40070);
    }

    private void setPreviewVisibility(int visible) {
        MethodTracer.i(40085);
        binding.musicEditorPreviewLayout.setVisibility(visible);
        MethodTracer.o(40085);
    }

    /**
     * Passes 1, 10000, 10000 and the suffix w to NumberUtil.formatWithUnit; the exact output
     * depends on that helper.
     */
    private String formatCount(int count) {
        MethodTracer.i(40043);
        String result = NumberUtil.formatWithUnit(count, 1, 10000, 10000, "w");
        MethodTracer.o(40043);
        return result;
    }


    /**
     * Links a comment list to the editor: dragging it closes the emoji panel or keyboard and drops
     * back to preview mode, and any touch-down dismisses the keyboard.
     */
    public void bindRecyclerView(RecyclerView recyclerView) {
        MethodTracer.i(40059);
        recyclerView.addOnScrollListener(
                new RecyclerView.OnScrollListener() {
                    @Override
                    public void onScrollStateChanged(
                            @androidx.annotation.NonNull RecyclerView recyclerView, int newState) {
                        MethodTracer.i(40016);
                        // Only the start of a user drag reacts. Settling or flinging does not.
                        if (newState == RecyclerView.SCROLL_STATE_DRAGGING) {
                            hideEmojiPanelAndKeyboard();
                        }
                        MethodTracer.o(40016);
                    }
                });
        recyclerView.setOnTouchListener(
                new OnTouchListener() {
                    @Override
                    public boolean onTouch(View v, MotionEvent event) {
                        MethodTracer.i(40017);
                        if (event.getAction() == MotionEvent.ACTION_DOWN) {
                            SoftKeyboardUtil.dismissSoftKeyboard(binding.editorContent, false);
                        }
                        MethodTracer.o(40017);
                        // Returns false so the touch is not consumed and the RecyclerView still
                        // scrolls and handles clicks.
                        return false;
                    }
                });
        MethodTracer.o(40059);
    }


    /** 隐藏表情面板和键盘。 */
    public void hideEmojiPanelAndKeyboard() {
        MethodTracer.i(40062);
        // Does one or the other: an open panel is hidden and the keyboard is left alone; otherwise
        // the keyboard is dismissed. Either way the view ends in preview mode.
        if (binding.editorEmojiPanel.getVisibility() == VISIBLE) {
            emojiPanelVisible = false;
            binding.editorEmojiPanel.setVisibility(GONE);
        } else {
            SoftKeyboardUtil.dismissSoftKeyboard(binding.editorContent, false);
        }
        showPreview();
        MethodTracer.o(40062);
    }

    /**
     * Preview mode: the preview row is shown and the input row hidden. This does not touch the
     * keyboard or the emoji panel.
     */
    public void showPreview(){
        MethodTracer.i(40064);
        setPreviewVisibility(VISIBLE);
        binding.editorContentInputLayout.setVisibility(GONE);
        MethodTracer.o(40064);
    }
    public void showEditingMode() {
        MethodTracer.i(40063);
        // The send button's look is refreshed before the input row appears, so it matches any text
        // or attachment set while collapsed.
        checkEditTextContent();// 进入编辑模式前检查内容
        if (emojiPanelVisible) {
            emojiPanelVisible = false;
            binding.editorEmojiPanel.setVisibility(GONE);
        }
        // 隐藏预览面板，显示编辑面板
        setPreviewVisibility(GONE);
        binding.editorContentInputLayout.setVisibility(VISIBLE);
        // Reported each time editing mode is entered, including through the btnAt, btnEmoji and
        // btnPic shortcuts.
        EmojiBuriedReportUtil.INSTANCE.reportDynamicCommentUploadShow();
        MethodTracer.o(40063);
    }

    /**
     * Drives the preview row's @ shortcut, which enters editing mode and then clicks the real @
     * button. The middle and right actions do the same for the emoji and image buttons.
     */
    public void clickLeftAction() {
        MethodTracer.i(40077);
        binding.btnAt.performClick();
        MethodTracer.o(40077);
    }

    public void clickMiddleAction() {
        MethodTracer.i(40078);
        binding.btnEmoji.performClick();
        MethodTracer.o(40078);
    }

    public void clickRightAction() {
        MethodTracer.i(40079);
        binding.btnPic.performClick();
        MethodTracer.o(40079);
    }

    /**
     * 设置快速评论数据
     *
     * @param comments 评论列表
     * @param id 动态 ID
     */
    public void setQuickComments(List<TrendQuickCommentBean> comments, long id) {
        // trendId is set before the refresh so that a first-time adapter creation picks up this
        // id.
        MethodTracer.i(40080);
        trendId =  id;
        // Null comments clears the list, and the refresh then hides the quick-reply row.
        quickComments.clear();
        if (comments != null) {
            quickComments.addAll(comments);
        }
        refreshQuickComments();
        MethodTracer.o(40080);
    }


    /**
     * Mirrors the edit box into both preview text views, with a fixed marker before the text
     * whenever an attachment is selected.
     */
    public void updateDisplayText() {
        MethodTracer.i(40068);
        StringBuilder displayText = new StringBuilder();
        if(selectedImage != null){
            displayText.append("【图片】");
        }
        displayText.append(binding.editorContent.getText());
        binding.socialTrendContentText.setText(displayText);
        binding.fakeEditText.setText(displayText);
        MethodTracer.o(40068);
    }

    /**
     * 设置编辑框文本。
     *
     * @param text 文本
     * @param focus 是否将光标移到末尾
     */
    public void setEditText(String text, boolean focus) {
        MethodTracer.i(40055);
        // Null is treated as empty, so text.length() below is always valid.
        if (text == null) {
            text = "";
        }
        binding.editorContent.setText(text);
        if (focus) {
            try {
                binding.editorContent.setSelection(text.length());
            } catch (Exception e) {
                Logz.d("AbstractEmojiMsgEditor.setText" + e);
            }
        }
        MethodTracer.o(40055);
    }

    /**
     * 设置监听器。
     *
     * @param st 来源 ID
     * @param clickListener 点击监听
     * @param onSendListener 发送监听
     */
    public void setListeners(
            long st, final OnClickListener clickListener, final AbstractEmojiMsgEditor.OnSendListener onSendListener) {
        // Wires every editing control. Until this runs, the send, emoji, picture, @ and preview
        // click targets have no listeners from this class. clickListener is called without a null
        // check, so it must not be null; onSendListener may be null.
        MethodTracer.i(40047);
        sendListener = onSendListener;
        // Passes st on to the emoji panel for its reports.
        binding.editorEmojiPanel.setReportSource("动态评论", st, false);
        // 编辑框点击时收起表情面板
        binding.editorContent.setOnClickListener(
                new OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        MethodTracer.i(40030);
                        com.zentezo.component.tekiapm.cobra.click.CobraClickReport.startTrace(v);
                        // The flag is raised before the caller's listener runs and cleared 100 ms
                        // later by the posted runnable.
                        suppressFocusHandling = true;
                        clickListener.onClick(v);
                        hideEmojiPanel();
                        postDelayed(
                                new Runnable() {
                                    @Override
                                    public void run() {
                                        suppressFocusHandling = false;
                                    }
                                },
                                100);
                        com.zentezo.component.tekiapm.cobra.click.CobraClickReport.reportSafely(0);
                        MethodTracer.o(40030);
                    }
                });
        // 发送按钮
        binding.editorSendButton.setOnClickListener(
                new OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        MethodTracer.i(40031);
                        com.zentezo.component.tekiapm.cobra.click.CobraClickReport.startTrace(v);
                        // A null listener skips sending, but the panel still closes. Comment type
                        // 0 marks a typed send; quick comments pass their own type. Text and
                        // attachment are not cleared here, which reset does.
                        if (onSendListener != null) {
                            onSendListener.onSend(
                                    binding.editorContent.getContent(),
                                    selectedImage,
                                    binding.editorContent.getAtUserList(), 0);
                        }
                        hideEmojiPanel();
                        com.zentezo.component.tekiapm.cobra.click.CobraClickReport.reportSafely(0);
                        MethodTracer.o(40031);
                    }
                });
        // 表情开关
        binding.editorEmojiButton.setOnClickListener(
                new OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        MethodTracer.i(40035);
                        com.zentezo.component.tekiapm.cobra.click.CobraClickReport.startTrace(v);
                        // Open panel: the keyboard is shown first and the panel hidden on the next
                        // frame, so the layout doesn't jump between the two. Closed panel: the
                        // keyboard is dismissed and the panel shown 50 ms later.
                        if (binding.editorEmojiPanel.getVisibility() == VISIBLE) {
                            emojiPanelVisible = false;
                            suppressFocusHandling = true;
                            SoftKeyboardUtil.showSoftKeyboard(binding.editorContent);
                            post(
                                    new Runnable() {
                                        @Override
                                        public void run() {
                                            MethodTracer.i(40032);
                                            setVisibility(VISIBLE);
                                            binding.editorEmojiPanel.setVisibility(GONE);
                                            MethodTracer.o(40032);
                                        }
                                    });
                            // The flag is released 50 ms after the switch, after the hide posted
                            // above has run.
                            postDelayed(
                                    new Runnable() {
                                        @Override
                                        public void run() {
                                            MethodTracer.i(40033);
                                            setVisibility(VISIBLE);
                                            suppressFocusHandling = false;
                                            MethodTracer.o(40033);
                                        }
                                    },
                                    50);
                        } else {
                            emojiPanelVisible = true;
                            suppressFocusHandling = true;
                            SoftKeyboardUtil.dismissSoftKeyboard(binding.editorContent, false);
                            // Applied again in the delayed runnable, because dismissing the
                            // keyboard may resize the layout in between.
                            adjustEmojiLayoutHeight();
                            postDelayed(
                                    new Runnable() {
                                        @Override
                                        public void run() {
                                            MethodTracer.i(40034);
                                            setVisibility(VISIBLE);
                                            adjustEmojiLayoutHeight();
                                            binding.editorEmojiPanel.setVisibility(VISIBLE);
                                            suppressFocusHandling = false;
                                            MethodTracer.o(40034);
                                        }
                                    },
                                    50);
                        }
                        com.zentezo.component.tekiapm.cobra.click.CobraClickReport.reportSafely(0);
                        MethodTracer.o(40035);
                    }
                });
        // 表情选择
        binding.editorEmojiPanel.setEmojiSelectListener(
                new EmojiPanelLayout.IEmojiSelectListener() {
                    @Override
                    public void onEmojiSelect(EmojiInfo emoji) {
                        MethodTracer.i(40036);
                        // Only one attachment is allowed. An existing picked image blocks emoji
                        // selection, while an existing emoji is simply replaced.
                        if (hasImageAttachmentVisible()) {
                            ShowUtils.showToastIfNotEmpty(getContext(), "请删除图片后重试");
                        } else {
                            // EmojiInfo is accepted where a BizImage is expected, so an emoji
                            // becomes selectedImage just as a picked image does.
                            showImagePreview(emoji);
                        }
                        MethodTracer.o(40036);
                    }
                });
        // 表情面板显隐变化
        binding.editorEmojiPanel.setOnVisibilityChangedBlock(
                new Function1<Boolean, Unit>() {
                    @Override
                    public Unit invoke(Boolean aBoolean) {
                        MethodTracer.i(40037);
                        // While the panel is visible the button shows the keyboard icon, to switch
                        // back to text; otherwise it shows the emoji icon.
                        binding.editorEmojiButton.setText(
                                aBoolean == Boolean.TRUE
                                        ? R.string.icon_edit_chat
                                        : R.string.icon_edit_emoji);
                        MethodTracer.o(40037);
                        return null;
                    }
                });
        // 图片开关
        binding.editorPicButton.setOnClickListener(
                new OnLizhiClickListener() {
                    @Override
                    public void onNoDoubleClick(View view) {
                        MethodTracer.i(40040);
                        // A visible emoji attachment blocks the picker, enforcing one attachment
                        // at a time.
                        if (hasEmojiAttachmentVisible()) {
                            ShowUtils.showToastIfNotEmpty(getContext(), "请删除表情后重试");
                        } else {
                            // 隐藏键盘，延迟后打开图片选择
                            SoftKeyboardUtil.dismissSoftKeyboard(binding.editorContent, false);
                            // The picker opens 50 ms after the keyboard is dismissed, so the
                            // keyboard is down first.
                            postDelayed(
                                    new Runnable() {
                                        @Override
                                        public void run() {
                                            MethodTracer.i(40039);
                                            openImagePicker();
                                            MethodTracer.o(40039);
                                        }
                                    },
                                    50);
                            EmojiBuriedReportUtil.INSTANCE.reportDynamicCommentUploadClick();
                        }
                        MethodTracer.o(40040);
                    }
                });
        
        // @好友按钮
        binding.editorAtButton.setOnClickListener(
                new OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        MethodTracer.i(40005);
                        com.zentezo.component.tekiapm.cobra.click.CobraClickReport.startTrace(v);
                        // -1 is the position value used for @ insertions that come from the
                        // button.
                        openFriendSelector(-1);
                        com.zentezo.component.tekiapm.cobra.click.CobraClickReport.reportSafely(0);
                        MethodTracer.o(40005);
                    }
                });
        // 预览面板点击事件
        OnLizhiClickListener previewClickListener =
                new OnLizhiClickListener() {
                    @Override
                    protected void onNoDoubleClick(View v) {
                        MethodTracer.i(40006);
                        // The same listener serves the preview text, the comment area and the
                        // preview panel. It shows the keyboard and switches to editing mode.
                        SoftKeyboardUtil.showSoftKeyboard(binding.editorContent);
                        showEditingMode();
                        MethodTracer.o(40006);
                    }
                };
        // 显示预览文本区域
        binding.socialTrendContentText.setOnClickListener(previewClickListener);
        // 点击评论区域也弹出键盘
        binding.socialTrendCommentLayout.setOnClickListener(previewClickListener);
        // 音乐编辑器预览面板点击事件
        binding.musicEditorPreviewLayout.setOnClickListener(previewClickListener);
        // 艾特
        binding.btnAt.setOnClickListener(
                new OnLizhiClickListener() {
                    @Override
                    protected void onNoDoubleClick(View v) {
                        MethodTracer.i(40007);
                        // Editing mode is entered first, so the forwarded click on the hidden @
                        // button acts on a visible input row. The emoji and image shortcuts below
                        // follow the same order.
                        showEditingMode();
                        binding.editorAtButton.performClick();
                        MethodTracer.o(40007);
                    }
                });
        // 表情
        binding.btnEmoji.setOnClickListener(
                new OnLizhiClickListener() {
                    @Override
                    protected void onNoDoubleClick(View v) {
                        MethodTracer.i(40008);
                        showEditingMode();
                        binding.editorEmojiButton.performClick();
                        MethodTracer.o(40008);
                    }
                });
        // 图片
        binding.btnPic.setOnClickListener(
                new OnLizhiClickListener() {
                    @Override
                    protected void onNoDoubleClick(View v) {
                        MethodTracer.i(40009);
                        showEditingMode();
                        binding.editorPicButton.performClick();
                        MethodTracer.o(40009);
                    }
                });
        MethodTracer.o(40047);
    }

    /**
     * Dismisses the keyboard and opens the friend picker 50 ms later, so the dialog doesn't appear
     * under a closing keyboard.
     */
    public void openFriendSelector(int sel) {
        MethodTracer.i(40076);
        SoftKeyboardUtil.dismissSoftKeyboard(binding.editorContent, false);
        postDelayed(
                new Runnable() {
                    @Override
                    public void run() {
                        MethodTracer.i(40024);
                        showFriendSelector(sel);
                        MethodTracer.o(40024);
                    }
                },
                50);
        MethodTracer.o(40076);
    }

    /**
     * Returns the live field from the binding, not a copy.
     */
    public FixBytesEditText getEditText() {
        return binding.editorContent;
    }

    /**
     * Enabled look when the given text is non-empty or an attachment exists. For example, empty
     * text with an emoji selected still enables it.
     */
    public void updateSendState(String editTextContent) {
        MethodTracer.i(40071);
        updateSendButton(!TextUtils.isEmptyOrNull(editTextContent) || selectedImage != null);
        MethodTracer.o(40071);
    }


    /**
     * 设置编辑框焦点变化监听。
     *
     * @param focusChangeListener 焦点变化监听
     */
    public void setEditFocusChangeListener(OnFocusChangeListener focusChangeListener) {
        // Replaces any earlier focus listener on the field. The caller's listener, which may be
        // null, is wrapped.
        MethodTracer.i(40052);
        binding.editorContent.setOnFocusChangeListener(
                new OnFocusChangeListener() {
                    @Override
                    public void onFocusChange(View v, boolean hasFocus) {
                        MethodTracer.i(40015);
                        if (focusChangeListener != null) {
                            // The caller is notified first, then gaining focus closes the emoji
                            // panel with the flag raised for 100 ms.
                            focusChangeListener.onFocusChange(v, hasFocus);
                        }
                        if (hasFocus) {
                            suppressFocusHandling = true;
                            hideEmojiPanel();
                            postDelayed(
                                    new Runnable() {
                                        @Override
                                        public void run() {
                                            suppressFocusHandling = false;
                                        }
                                    },
                                    100);
                        }
                        MethodTracer.o(40015);
                    }
                });
        MethodTracer.o(40052);
    }

    /**
     * 设置表情面板高度。
     *
     * @param panelHeight 面板高度
     */
    public void setEmojiLayoutHeight(int panelHeight) {
        // The height is always stored. It is applied now only if the panel is visible; otherwise
        // it is applied when the emoji button next opens the panel.
        MethodTracer.i(40072);
        emojiLayoutHeight = panelHeight;
        if (binding.editorEmojiPanel.getVisibility() == VISIBLE) {
            adjustEmojiLayoutHeight();
        }
        MethodTracer.o(40072);
    }

    /**
     * 设置是否有播放器视图
     *
     * @param hasPlayerView 是否有播放器视图
     */
    public void setHasPlayerView(boolean hasPlayerView) {
        this.hasPlayerView = hasPlayerView;
    }

    public void setHintColor(int color) {
        MethodTracer.i(40057);
        // color is a color resource id and is resolved through resources, not a raw ARGB value.
        binding.editorContent.setHintTextColor(getResources().getColor(color));
        MethodTracer.o(40057);
    }

    /**
     * 设置编辑框提示文本。
     *
     * @param hint 提示文本
     */
    public void setHintText(String hint) {
        MethodTracer.i(40056);
        if (hint == null) {
            hint = "";
        }
        binding.editorContent.setHint(hint);
        MethodTracer.o(40056);
    }

    public void setOnEditTextChangeListener(TextWatcher listener) {
        MethodTracer.i(40041);
        // Listeners are added, not replaced, so repeated calls stack. null is ignored.
        if (listener != null) {
            binding.editorContent.addTextChangedListener(listener);
        }
        MethodTracer.o(40041);
    }

    public void setShowLeftWordsWhenLessThanZero(boolean show) {
        MethodTracer.i(40058);
        binding.editorContent.setShowLeftWordsWhenLessThanZero(show);
        MethodTracer.o(40058);
    }

    /**
     * Hiding the whole editor also hides the emoji panel and clears its flag, so the two stay in
     * step.
     */
    @Override
    public void setVisibility(int visibility) {
        // Setting VISIBLE leaves the panel as it is. Only non-visible values close it.
        MethodTracer.i(40074);
        super.setVisibility(visibility);
        if (visibility != VISIBLE) {
            emojiPanelVisible = false;
            binding.editorEmojiPanel.setVisibility(GONE);
        }
        MethodTracer.o(40074);
    }

    public void reset() {
        MethodTracer.i(40067);
        // Returns early if the binding's edit field is null.
        if (binding.editorContent == null) {
            MethodTracer.o(40067);
            return;
        }
        selectedImage = null;
        imageContainer.setVisibility(GONE);
        // Clears the reply target held by the shared TrendCommentHelper instance, so the next send
        // is no longer a reply.
        TrendCommentHelper.getInstance().setReplyUserId(0);
        TrendCommentHelper.getInstance().setReplyCommentId(0);
        TrendCommentHelper.getInstance().setReplyTrendId(0);
        // The hint is reset on the field and on both preview views, so all three show the default
        // prompt again.
        binding.editorContent.setHint(R.string.trend_editor_hint);
        binding.editorContent.setText("");
        binding.socialTrendContentText.setText("");
        binding.socialTrendContentText.setHint(R.string.trend_editor_hint);
        binding.fakeEditText.setText("");
        binding.fakeEditText.setHint(R.string.trend_editor_hint);
        MethodTracer.o(40067);
    }


    public void hideEmojiPanel() {
        MethodTracer.i(40061);
        // Relies on emojiPanelVisible, not the panel's real visibility, so it changes nothing if
        // the flag is already false.
        if (emojiPanelVisible) {
            emojiPanelVisible = false;
            binding.editorEmojiPanel.setVisibility(GONE);
        }
        MethodTracer.o(40061);
    }

    public void hideQuickComments() {
        MethodTracer.i(40082);
        // Hides the row only. The adapter and its data are kept for the next refresh.
        binding.quickReplyList.setVisibility(GONE);
        MethodTracer.o(40082);
    }

    public void hideLeftWords() {
        MethodTracer.i(40075);
        // Turns off the remaining-word counter that initViews switched on.
        binding.editorContent.setShowLeftWords(false);
        MethodTracer.o(40075);
    }

}
