/*
 * Shows a web page in an activity built on JSWebViewActivity, set up from intent extras that
 * intentFor writes and initView reads back. It can add a native comment bar, an emoji panel, a
 * share button and a "more" menu. initView wires the header, the chrome client and a global-layout
 * listener that tracks whether the soft keyboard is open in mIsSoftKeyBoardShow. It also registers
 * with the notification center, EventBus and the upload manager; onDestroy undoes these
 * registrations. Results of native work (sharing, agreement close, uploads, phone binding, emoji
 * picks) go back to the page through triggerJsEvent, mostly as JSON strings, while JS functions
 * call in through public methods such as setJsShareInfo, setNeedComment, openEmojiPanel and
 * startRecord.
 */
package com.dorvinia.cylavik.page.json;

import android.annotation.SuppressLint;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.net.Uri;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewTreeObserver;
import android.webkit.ValueCallback;
import android.widget.FrameLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.core.view.ViewCompat;
import androidx.fragment.app.Fragment;

import com.google.gson.Gson;
import com.zentezo.component.tekiapm.cobra.click.CobraClickReport;
import com.zentezo.component.tekiapm.tracer.block.MethodTracer;
import com.luojilab.router.facade.annotation.RouteNode;
import com.zalnera.base.utils.PPLogUtil;
import com.zalnera.base.widgets.webview.LtWebViewFileChooser;
import com.zalnera.base.widgets.webview.LtWebViewFileChooserHideFragment;
import com.zalnera.common.biz.share.manager.OnThirdPlatformShareCallback;
import com.zalnera.common.biz.share.manager.ShareManager;
import com.zalnera.common.buriedPoint.ShareBuriedPointServiceProvider;
import com.zalnera.common.emotion.EmojiPanelLayout;
import com.zalnera.common.emotion.bean.EmojiInfo;
import com.zalnera.common.manager.record.WebViewRecordManager;
import com.zalnera.common.manager.upload.WebViewUploadManager;
import com.zalnera.base.utils.LoginUserInfoUtil;
import com.wbtech.ums.UmsAgent;
import com.dorvinia.cylavik.CylaVikCore;
import com.dorvinia.cylavik.R;
import com.dorvinia.cylavik.common.LzSignAgreementHelper;
import com.dorvinia.cylavik.common.base.listeners.OnLizhiClickListener;
import com.dorvinia.cylavik.common.base.models.bean.IntentBuilder;
import com.dorvinia.cylavik.common.base.router.ModuleServiceUtil;
import com.dorvinia.cylavik.common.base.utils.CommonStatusBarUtil;
import com.dorvinia.cylavik.common.base.utils.ShowUtils;
import com.dorvinia.cylavik.common.base.utils.SoftKeyboardUtil;
import com.dorvinia.cylavik.common.base.utils.TextUtils;
import com.dorvinia.cylavik.common.base.utils.ViewUtils;
import com.dorvinia.cylavik.common.base.views.dialogs.CommonDialog;
import com.dorvinia.cylavik.authentication.ui.dialogs.SafeDialog;
import com.dorvinia.cylavik.authentication.ui.widgets.Header;
import com.dorvinia.cylavik.common.base.views.widget.LZWebView;
import com.dorvinia.cylavik.common.base.views.widget.emoji.AbstractEmojiMsgEditor;
import com.dorvinia.cylavik.commonbusiness.base.models.events.LoginPhoneBindResultEvent;
import com.dorvinia.cylavik.cdn.util.HttpRedirectUtils;
import com.dorvinia.cylavik.commonbusiness.base.views.activitys.JSWebViewActivity;
import com.dorvinia.cylavik.lzlogan.Logz;
import com.dorvinia.cylavik.event.record.RecordUploadEvent;
import com.dorvinia.cylavik.page.json.js.functions.ConfigShareUrlFunction;
import com.dorvinia.cylavik.page.json.js.functions.StartRecordVoiceFunction;
import com.dorvinia.cylavik.page.json.utils.WebViewFullSoftHelper;
import com.dorvinia.cylavik.sdk.platformtools.ApplicationUtils;
import com.dorvinia.cylavik.sdk.webview.LConsoleMessage;
import com.dorvinia.cylavik.sdk.webview.LDownloadListener;
import com.dorvinia.cylavik.sdk.webview.LFileChooserParams;
import com.dorvinia.cylavik.sdk.webview.LJsPromptResult;
import com.dorvinia.cylavik.sdk.webview.LWebChromeClient;
import com.dorvinia.cylavik.sdk.webview.LWebView;

import java.util.HashMap;
import java.util.List;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * url webView
 */
@RouteNode(path = "/WebViewActivity")
public class WebViewActivity extends JSWebViewActivity implements LZWebView.OnScrollChangedCallback {

    /**
     * Extra keys shared by intentFor (writer) and initView (reader); both sides must use these
     * constants. intentFor never sets NEED_COMMENT, so through it mNeedComment starts false and
     * only setNeedComment or a hand-built intent changes that.
     */
    public static final String URL = "url";
    public static final String TITLE = "title";
    public static final String URL_SHAREABLE = "url_shareable";//url是否需要分享
    public static final String IS_FULL = "isFull";// true:全屏显示
    public static final String IS_LIGHT = "isLight";// true：网页色调比较浅
    public static final String NEED_COMMENT = "need_comment";// 是否需要发表评论

    // 隐藏右上角更多按钮
    public static final String HIDE_MORE_BTN = "hideMoreBtn";

    //是否隐藏头部导航栏的按钮（如分享、刷新等按钮）
    public static final String HIDE_TOP_NAV_BUTTONS = "hideTopNavButtons";
    //网页投诉地址
    public static final String URL_COMPLAINT = HttpRedirectUtils.applyUrlReplacements("https://static.app.example/static/rule/complaints_guidelines.html");

    /**
     * 全屏模式下处理软键盘的辅助类
     */
    private WebViewFullSoftHelper webViewFullSoftHelper;
 //是否需要评论
    private boolean mNeedComment;
    /**
     * Keyboard detection threshold, set in initView to a third of the screen height; on a 2400 px
     * screen it is 800 px.
     */
    private int mSoftKeyBoardHeight;
    /**
     * Written only by the root layout's global-layout listener; the input bar click reads it to
     * decide whether to close the keyboard first.
     */
    private boolean mIsSoftKeyBoardShow;
    /**
     * Put back into the emoji editor on every onStart.
     */
    private String mLastUnSendComment;
    /**
     * Placeholder input bar; it and mEmojiEditor swap visibility, so only one of them shows at a
     * time.
     */
    private TextView mTxtInput;
    /**
     * Share data pushed by the page through setJsShareInfo; shareUrl fills any blank title or url
     * in this same object.
     */
    private ConfigShareUrlFunction.JsShareInfo mJsShareInfo;
    /**
     * Created lazily by getEmojiPanel on the first openEmojiPanel call; null until then, which
     * closeEmojiPanel checks.
     */
    private EmojiPanelLayout mEmojiPanelLayout;
    /**
     * Created on the first shareUrl call and reused for later shares.
     */
    private ConfigShareCallback shareCallback;
    /**
     * Built by the social module service in initView rather than from the layout, and hidden until
     * the input bar is tapped on a comment page.
     */
    private AbstractEmojiMsgEditor mEmojiEditor;
    /**
     * Title extra; when it is non-empty, titles reported by the page do not replace it in the
     * header.
     */
    private String mTitle;



    /**
     * Its height compared with the root view height drives keyboard detection, and it is the view
     * handed to the full-screen keyboard helper.
     */
    protected FrameLayout mRootLayout;
    protected boolean mIsLight;//这个参数是判断网页背景是否白色，影响头部字体的颜色
    protected boolean mUrlShareable;//根据这个参数判断头部显示分享;
    /**
     * In full mode the web view fills the layout and the header floats, transparent, just below
     * the status bar.
     */
    protected boolean mIsFull;
    protected Header mHeader;
    /**
     * Despite the name, when true initView hides the whole header, not only its buttons.
     */
    protected boolean mHideTopNavBtns; // 是否隐藏导航栏button
    //是否隐藏头部的更多Btn,即需要显示MoreBtn时,则需要将该值设为false;否则设为true;
    protected boolean mHideMoreBtn;

    /**
     * Fields inherited from the parent (mWebView, mUrl, mTargetId, mLoadFailLayout) are used here
     * only after super.initView has run, and setLayout is called before it.
     */
    @Override
    @SuppressLint("SetJavaScriptEnabled")
    protected void initView() {
        MethodTracer.i(1912);
        setLayout(R.layout.activity_webview);
        super.initView();

        // Paired with removeObserver for the same name in onDestroy.
        CylaVikCore.getNotificationCenter().addObserver("notifiLoginOk", this);

        // EventBus throws if the same subscriber registers twice, so registration is skipped when
        // this instance is already registered.
        if (!EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().register(this);
        }
        mSoftKeyBoardHeight = ViewUtils.getScreenHeight(this) / 3;

        // Every boolean extra falls back to false when the intent does not carry it.
        mUrlShareable = getIntent().getBooleanExtra(URL_SHAREABLE, false);
        mIsFull = getIntent().getBooleanExtra(IS_FULL, false);
        mIsLight = getIntent().getBooleanExtra(IS_LIGHT, false);
        mHideTopNavBtns = getIntent().getBooleanExtra(HIDE_TOP_NAV_BUTTONS, false);
        mNeedComment = getIntent().getBooleanExtra(NEED_COMMENT, false);
        mTitle = getIntent().getStringExtra(TITLE);
        mHideMoreBtn = getIntent().getBooleanExtra(HIDE_MORE_BTN, false);
        Logz.tag("WebView").i("WebViewActivity onCreate : mTargetId = %s,mUrl = %s", mTargetId,mUrl);

        mRootLayout = findViewById(R.id.root_layout);
        mHeader = findViewById(R.id.header);
        mTxtInput = findViewById(R.id.txt_input);
        // The editor is added last to webview_fl, a FrameLayout, so it draws above the web view;
        // it starts GONE.
        mEmojiEditor = ModuleServiceUtil.SocialService.socialModuleService.getEmojiTextView(this, null, -1);
        mEmojiEditor.setLayoutParams(new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
        mEmojiEditor.setVisibility(View.GONE);
        FrameLayout webFl = findViewById(R.id.webview_fl);
        webFl.addView(mEmojiEditor);
        // 渲染 webview 处理输入评论事件
        renderCommentView();

        // Tapping the placeholder opens the comment editor, only for logged-in users on comment
        // pages (see handleInputBarrageTextClick).
        mTxtInput.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                MethodTracer.i(1887);
                CobraClickReport.startTrace(v);
                UmsAgent.onEvent(WebViewActivity.this, "EVENT_TOPIC_COMMENT_INPUT");
                // Hiding the keyboard is not instant, so the editor is shown 100 ms later rather
                // than while the keyboard is still on screen.
                if (mIsSoftKeyBoardShow) { // 有软布局，先关闭软布局，再弹出表情布局
                    SoftKeyboardUtil.hideSoftKeyboard(WebViewActivity.this);
                    ApplicationUtils.mainHandler.postDelayed(new Runnable() {
                        @Override
                        public void run() {
                            MethodTracer.i(1886);
                            handleInputBarrageTextClick();
                            MethodTracer.o(1886);
                        }
                    }, 100);
                } else {
                    handleInputBarrageTextClick();
                }
                CobraClickReport.reportSafely(0);
                MethodTracer.o(1887);
            }
        });
        // Keyboard detection: the listener runs on every layout pass and compares how much of the
        // window the root layout has lost.
        mRootLayout.getViewTreeObserver()
                .addOnGlobalLayoutListener(new ViewTreeObserver.OnGlobalLayoutListener() {
                    @Override
                    public void onGlobalLayout() {
                        MethodTracer.i(1889);
                        // Example: root view 2400 px, layout 1500 px, difference 900 > 800
                        // threshold, so the keyboard counts as open; a difference of 0 counts as
                        // closed.
                        if (mRootLayout.getRootView().getHeight() - mRootLayout.getHeight() > mSoftKeyBoardHeight) { // 输出软布局高度，大于 三分之1 手机高度可认定弹出软布局
                            if (!mIsSoftKeyBoardShow) {
                                mIsSoftKeyBoardShow = true;
                                PPLogUtil.logFormatted("yks softKeyBoard open ");
                            }
                        } else { // 关闭软布局
                            // Only the open-to-closed transition schedules
                            // handleSoftKeyboardClose, with force false, so an editor showing its
                            // emoji panel stays open.
                            if (mIsSoftKeyBoardShow) {
                                // 延迟处理软布局关闭
                                ApplicationUtils.mainHandler.postDelayed(new Runnable() {
                                    @Override
                                    public void run() {
                                        MethodTracer.i(1888);
                                        handleSoftKeyboardClose(false);
                                        MethodTracer.o(1888);
                                    }
                                }, 200);
                                PPLogUtil.logFormatted("yks softKeyBoard close ");
                            }
                            // Cleared on every closed pass, so the next open is seen as a new
                            // transition.
                            mIsSoftKeyBoardShow = false;
                        }
                        MethodTracer.o(1889);
                    }
                });


        // Only the complaint page gets a download listener; URL_COMPLAINT and URLs from intentFor
        // both pass through applyUrlReplacements, so the string comparison matches.
        if (URL_COMPLAINT.equals(mUrl)) {
            Logz.tag("WebView").i("WebViewActivity onDownloadStart");
            mWebView.setDownloadListener(new LDownloadListener() {
                @Override
                public void onDownloadStart(String url, String userAgent,
                                            String contentDisposition, String mimetype,
                                            long contentLength) {
                    MethodTracer.i(1890);
                    Logz.tag("WebView").i("WebViewActivity onDownloadStart url=%s",url);
                    // Any download is handed to whatever app handles ACTION_VIEW for the URL; if
                    // none does, startActivity throws and the exception is only logged.
                    try {
                        Uri uri = Uri.parse(url);
                        Intent intent = new Intent(Intent.ACTION_VIEW, uri);
                        startActivity(intent);
                    } catch (Exception e) {
                        Logz.tag("WebView").e(e);
                    }

                    MethodTracer.o(1890);
                }
            });
        }

        mWebView.setProgressBar((ProgressBar) findViewById(R.id.loading_progress));
        mWebView.setWebChromeClient(new LWebChromeClient() {
            @Override
            public void onReceivedTitle(LWebView view, String title) {
                MethodTracer.i(1891);
                super.onReceivedTitle(view, title);
                // A null or empty title extra lets the page title fill the header.
                if (TextUtils.isNullOrEmpty(mTitle)) {
                    // 给 header 赋值
                    mHeader.setTitle(title);
                }
                MethodTracer.o(1891);
            }

            @Override
            public void onProgressChanged(LWebView webview, int progress) {
                MethodTracer.i(1892);
                // Clears a leftover failure screen once loading passes 50%, unless this load
                // itself failed; e.g. progress 60, isLoadingFail false and the fail layout
                // visible, so it is hidden.
                if (!isLoadingFail
                        && progress > 50
                        && mLoadFailLayout.getVisibility() == View.VISIBLE) {
                    mLoadFailLayout.setVisibility(View.GONE);
                }
                // isReloadFinish is only set to true here, never back to false.
                if (progress >= 100) {
                    isReloadFinish = true;
                }
                MethodTracer.o(1892);
            }

            @Override
            public boolean onConsoleMessage(LConsoleMessage consoleMessage) {
                MethodTracer.i(1893);
                boolean result = super.onConsoleMessage(consoleMessage);
                MethodTracer.o(1893);
                return result;
            }

            @Override
            public boolean onJsPrompt(LWebView view, String url, String message, String defaultValue, LJsPromptResult result) {
                MethodTracer.i(1894);
                boolean ret = super.onJsPrompt(view, url, message, defaultValue, result);
                MethodTracer.o(1894);
                return ret;
            }

            @Override
            public boolean onShowFileChooser(LWebView webView, ValueCallback<Uri[]> filePathCallback, LFileChooserParams fileChooserParams) {
                MethodTracer.i(1895);
                LtWebViewFileChooser.with(WebViewActivity.this).showFileChooser(filePathCallback, fileChooserParams);
                MethodTracer.o(1895);
                return true;
            }
        });

        // Applied before any page title arrives; it may be null here.
        mHeader.setTitle(mTitle);
        mHeader.setLeftButtonOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                MethodTracer.i(1896);
                CobraClickReport.startTrace(v);
                finish();
                CobraClickReport.reportSafely(0);
                MethodTracer.o(1896);
            }
        });

        // The share button does not call shareUrl itself; it fires "onShareBtnClick" so the page
        // decides how to share.
        if (!mUrlShareable) {
            mHeader.setRightBtn1Shown(false);
        } else {
            mHeader.setRightBtn1Shown(true);
            mHeader.setRightButton1OnClickListener(new OnLizhiClickListener(1500) {
                @Override
                protected void onNoDoubleClick(View v) {
                    MethodTracer.i(1897);
                    if (mWebView != null) {
                        mWebView.triggerJsEvent("onShareBtnClick", "");
                    }
                    MethodTracer.o(1897);
                }
            });
            // Reported once per initView, only when the share entry is shown.
            ShareBuriedPointServiceProvider.get().reportEeShareEntrance();
        }

        // Full mode replaces the margins from renderCommentView with zero, so the web view covers
        // the whole layout, including the space kept for the comment bar.
        if (mIsFull) {
            android.widget.FrameLayout.LayoutParams lp1 = new FrameLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
            lp1.setMargins(0, 0, 0, 0);
            mWebView.setLayoutParams(lp1);

            android.widget.FrameLayout.LayoutParams lp = new FrameLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
            int statusBarheight = ViewUtils.getStatusBarHeight(this);
            // When the status bar height comes back as zero or less, 20 dp is used so the header
            // still clears it.
            if (statusBarheight <= 0) {
                statusBarheight = ViewUtils.dpToPx(20);
            }
            lp.setMargins(0, statusBarheight, 0, 0);
            mHeader.setLayoutParams(lp);

            mHeader.setBackgroundColor(getResources().getColor(R.color.transparent));
            mHeader.setisClickable(false);
            mHeader.getTitleView().setVisibility(View.GONE);
            CommonStatusBarUtil.setTransparentStatusBar(this);
        } else {
            mHeader.setisClickable(true);
        }

        // Light pages clear dark status bar mode; setTittleColor then makes the header icons white
        // for light pages and black otherwise.
        if (mIsLight) {
            CommonStatusBarUtil.clearStatusBarDarkMode(this);
        } else {
            CommonStatusBarUtil.setStatusBarDarkMode(this);
        }
        setTittleColor(mIsLight);
        // Overrides any header set-up above: a hidden header shows neither title nor buttons.
        if (mHideTopNavBtns) {
            mHeader.setVisibility(View.GONE);
        } else {
            mHeader.setVisibility(View.VISIBLE);
        }
        // The more button is shown unless HIDE_MORE_BTN was set; its menu depends on
        // mUrlShareable.
        mHeader.setRightBtnShown(!mHideMoreBtn);
        mHeader.setRightButtonOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                MethodTracer.i(1898);
                CobraClickReport.startTrace(v);
                showMoreOptionsDialog();
                CobraClickReport.reportSafely(0);
                MethodTracer.o(1898);
            }
        });
        // Both managers are singletons; onDestroy unregisters the observer and stops the record
        // manager, so every opening of this page starts from reset state.
        WebViewUploadManager.Companion.get().registerObserver(this);
        WebViewRecordManager.Companion.get().reset();

        MethodTracer.o(1912);
    }

    /**
     * 处理输入点击立即发弹幕事件
     */
    private void handleInputBarrageTextClick() {
        // On a logged-out tap gotoLogin starts the login flow and the editor stays hidden; on
        // pages without comments the tap does nothing more.
        MethodTracer.i(1917);
        if (!gotoLogin() && mEmojiEditor != null) { // 已经是登陆状态且 mEmojiEditor 不为空
            if (mNeedComment) { // 需要评论的页面弹幕编辑布局才弹出并执行相关操作
                (mEmojiEditor).setVisibility(View.VISIBLE);
                mTxtInput.setVisibility(View.GONE);
                // If the editor is already showing its emoji panel the keyboard is not raised, so
                // the panel stays in view.
                if (!(mEmojiEditor).getEmojiEditorIsShow()) { // 如果没有显示表情布局弹出键盘，否则仅仅显示表情布局
                    SoftKeyboardUtil.showSoftKeyboard((mEmojiEditor).getEditTextView());
                }
            }
        }
        MethodTracer.o(1917);
    }


    /**
     * 跳去登陆页面
     *
     * @return true:执行了跳转 false:未执行跳转
     */
    private boolean gotoLogin() {
        // Returns true after starting login, so the caller can stop; intentForLogin comes from the
        // parent class.
        MethodTracer.i(1916);
        if (!LoginUserInfoUtil.isLoggedIn()) {
            // 还未登陆，跳去登陆
            intentForLogin();
            MethodTracer.o(1916);
            return true;
        }
        MethodTracer.o(1916);
        return false;
    }


    /**
     * 处理软布局关闭
     *
     * @param forceKeyBoardClose 为 true 时即使表情布局显示也关闭
     */
    private void handleSoftKeyboardClose(boolean forceKeyBoardClose) {
        // Example: keyboard closes while the emoji panel is up and force is false, so nothing
        // changes; a page scroll passes true, so the editor is hidden anyway and the placeholder
        // bar comes back.
        MethodTracer.i(1918);
        if (mEmojiEditor != null && (!(mEmojiEditor).getEmojiEditorIsShow() || forceKeyBoardClose) && mNeedComment) {
            (mEmojiEditor).setVisibility(View.GONE);
            saveUnSendProgramCommentContent();
            mTxtInput.setVisibility(View.VISIBLE);
        }
        MethodTracer.o(1918);
    }


    /**
     * Blank or missing text is dropped; non-blank text is only logged here, not stored.
     */
    private void saveUnSendProgramCommentContent() {
        MethodTracer.i(1919);
        String saveContent = getReplyContent();
        if (saveContent == null || saveContent.trim().isEmpty()) {
            MethodTracer.o(1919);
            return;
        }
        // 目前仅记录日志
        Logz.tag("WebView").i("WebViewActivity test addUnSendContentToStorage mTargetId=%s,saveContent=%s",mTargetId,saveContent);
        MethodTracer.o(1919);
    }

    /**
     * 获取当前编辑的文本中的评论内容
     */
    private String getReplyContent() {
        MethodTracer.i(1920);
        // Whitespace-only text becomes null, so "   " returns null and callers treat it like no
        // text.
        String replyContent = mEmojiEditor.getEditText().toString();
        if (replyContent == null || replyContent.trim().isEmpty()) {
            replyContent = null;
        }
        MethodTracer.o(1920);
        return replyContent;
    }

    /**
     * 渲染评论键盘
     */
    public void renderCommentView() {
        // Sizes the web view around the native chrome: 44 dp top margin for the header and, on
        // comment pages, 40 dp bottom margin for the input bar; full mode drops the top margin.
        // Returns early if the web view does not exist yet.
        MethodTracer.i(1914);
        if (mWebView == null) {
            MethodTracer.o(1914);
            return;
        }
        if (mNeedComment) {
            mTxtInput.setVisibility(View.VISIBLE);
            android.widget.FrameLayout.LayoutParams lp = new FrameLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
            lp.bottomMargin = ViewUtils.dpToPx(this, 40);
            lp.topMargin = ViewUtils.dpToPx(this, 44);
            if (mIsFull) {
                lp.topMargin = 0;
            }
            mWebView.setLayoutParams(lp);
        } else {
            mTxtInput.setVisibility(View.GONE);
            android.widget.FrameLayout.LayoutParams lp = new FrameLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
            lp.topMargin = ViewUtils.dpToPx(this, 44);
            if (mIsFull) {
                lp.topMargin = 0;
            }

            mWebView.setLayoutParams(lp);
        }
        MethodTracer.o(1914);
    }


    /**
     * 这个参数是判断网页背景是否白色，影响头部字体的颜色
     */
    private void setTittleColor(boolean isLight) {
        // Light pages get white header icons, all others black.
        MethodTracer.i(1913);
        if (isLight) {
            mHeader.setAllIconColor(getResources().getColor(R.color.white));
        } else {
            mHeader.setAllIconColor(getResources().getColor(R.color.black));
        }
        MethodTracer.o(1913);
    }

    @Override
    public void onStart() {
        // Refills the editor on each start, so it runs again when the user returns from login or
        // another screen.
        MethodTracer.i(1915);
        super.onStart();
        Logz.tag("WebView").i("WebViewActivity test mTargetId=%s,mLastUnSendComment=%s",mTargetId,mLastUnSendComment);
        mEmojiEditor.setContent(mLastUnSendComment, true);
        MethodTracer.o(1915);
    }

    /**
     * Fills gaps before sharing: with no page data the current URL and header title are used; with
     * page data only a blank title or url is filled in. The description is passed for both text
     * arguments, and results reach the page as "shareFinish".
     */
    protected void shareUrl() {
        MethodTracer.i(1921);
        if (mJsShareInfo == null) {
            mJsShareInfo = new ConfigShareUrlFunction.JsShareInfo();
            mJsShareInfo.url = mUrl;
            mJsShareInfo.title = mHeader.getTitle();
        } else {
            if (mJsShareInfo.title == null || mJsShareInfo.title.trim().isEmpty()) {
                mJsShareInfo.title = mHeader.getTitle();
            }

            if (mJsShareInfo.url == null || mJsShareInfo.url.trim().isEmpty()) {
                mJsShareInfo.url = mUrl;
            }
        }
        if (shareCallback == null) {
            shareCallback = new ConfigShareCallback();
        }
        ShareManager.showShareWebUrlPopSimple(this, mJsShareInfo.title, mJsShareInfo.desc, mJsShareInfo.desc, mJsShareInfo.url, mJsShareInfo.imageUrl, shareCallback);
        MethodTracer.o(1921);
    }


    @Override
    public boolean dispatchKeyEvent(KeyEvent event) {
        // Pass-through override that returns the superclass result unchanged.
        MethodTracer.i(1930);
        boolean b = super.dispatchKeyEvent(event);
        MethodTracer.o(1930);
        return b;
    }

    /**
     * Shareable pages get two items (refresh, open in another browser); other pages get refresh
     * only.
     */
    private void showMoreOptionsDialog() {
        MethodTracer.i(1922);
        final String finalItems[];
        if (mUrlShareable) {
            finalItems = new String[]{getString(R.string.refresh), getString(R.string.open_in_other_browser)};
        } else {
            finalItems = new String[]{getString(R.string.refresh)};
        }
        SafeDialog dialog = new SafeDialog(this, CommonDialog.createChoiceDialogNoSelection(this, "", finalItems, new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                MethodTracer.i(1899);
                // Items are matched by their text rather than by index, because the list length
                // depends on mUrlShareable; the bounds check guards which.
                if (which < finalItems.length) {
                    if (getString(R.string.refresh).equals(finalItems[which])) {
                        // Refresh reuses the load-failure retry view's click handler instead of
                        // reloading directly.
                        mLoadFaillTV.performClick();
                    } else if (getString(R.string.open_in_other_browser).equals(finalItems[which])) {
                        UmsAgent.onEvent(WebViewActivity.this, "EVENT_INTERNAL_BROWSER_OPEN");
                        Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse(mUrl));
                        // Restricts the target to apps that can open browsable links; with no such
                        // app startActivity throws, and the error is only logged.
                        intent.addCategory(Intent.CATEGORY_BROWSABLE);
                        try {
                            startActivity(intent);
                        } catch (Exception e) {
                            Logz.e(e);
                        }
                    }
                }
                MethodTracer.o(1899);
            }
        }));
        dialog.showSafely();
        MethodTracer.o(1922);
    }

    @Override
    protected void onDestroy() {
        // Undoes initView's registrations: EventBus, the notification observers, the upload
        // observer and the full-screen keyboard helper; the recording is stopped.
        MethodTracer.i(1923);
        super.onDestroy();
        EventBus.getDefault().unregister(this);
        removeFullSoftHelperListenter();
        CylaVikCore.getNotificationCenter().removeObserver("notifiLoginOk", this);
        CylaVikCore.getNotificationCenter().removeObserver("sign_agreement_close", this);
        WebViewUploadManager.Companion.get().unregisterObserver(this);
        WebViewRecordManager.Companion.get().stop();
        MethodTracer.o(1923);
    }

    /**
     * A page's recording (startRecordVoice): the page's record manager records to its temp
     * folder; it takes no type or material, so the type and the config only come along.
     */
    public void startRecord(int type, StartRecordVoiceFunction.Config config) {
        // The manager is started even when a recording is already running; this method adds no
        // guard for that.
        Logz.tag("WebView").i("startRecord type=%s", type);
        WebViewRecordManager.Companion.get().startRecord();
    }

    /** Ends the page's recording (stopRecordVoice); with isNeedUpload the upload is asked for as uploadRecordVoice does. */
    public void stopRecord(boolean isNeedUpload) {
        // Stopping always happens before the optional upload event is posted.
        WebViewRecordManager.Companion.get().stopRecord();
        if (isNeedUpload) {
            EventBus.getDefault().post(new RecordUploadEvent());
        }
    }

    /** What a JS function that outlives its call (replayRecordVoice) is told when the page closes. */
    public interface LifecycleCallback {
        void onDestroy();
    }

    @Override
    public void onScroll(int dx, int dy) {
        // Scrolling the page while the comment editor shows hides the keyboard and forces the
        // editor closed, even if its emoji panel is up.
        MethodTracer.i(1924);
        if (mEmojiEditor.getVisibility() == View.VISIBLE) {
            SoftKeyboardUtil.hideSoftKeyboard(this);
            handleSoftKeyboardClose(true);
        }
        MethodTracer.o(1924);
    }

    @Override
    public void onNotify(String action, Object sender) {
        // The parent handles the notification first. An upload result sender must be a String or
        // null; null reaches the page as an empty string.
        MethodTracer.i(1925);
        super.onNotify(action, sender);
        if ("sign_agreement_close".equals(action)) {
            handlerSignAgreementClose();
            // The agreement helper is unregistered after its close has been reported to the page.
            LzSignAgreementHelper.getInstance().unregister();

        } else if ("pp_upload_result".equals(action)) {
            hanlderPPUploaderResult(sender != null ? (String) sender : "");
        }

        MethodTracer.o(1925);
    }

    /**
     * 处理 JS 关闭签约 Activity
     */
    private void handlerSignAgreementClose() {
        // The page always gets {"status":1} under "signAgreementResult"; nothing else is reported.
        MethodTracer.i(1926);
        HashMap<String, Object> map = new HashMap<>();
        map.put("status", 1);
        if (mWebView != null) {
            mWebView.triggerJsEvent("signAgreementResult", new Gson().toJson(map));
        }
        MethodTracer.o(1926);
    }

    /**
     * 将上传结果回传给 h5
     */
    private void hanlderPPUploaderResult(String map) {
        // The upload result string goes to the page unchanged under "onUploadResult".
        MethodTracer.i(1927);
        if (mWebView != null) {
            mWebView.triggerJsEvent("onUploadResult", map);
        }
        MethodTracer.o(1927);
    }


    /**
     * Delivered on the main thread, so the web view can be called directly; the page receives
     * {"status": result} as "phoneBindResult".
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onLoginPhoneBindResultEvent(LoginPhoneBindResultEvent event) {
        MethodTracer.i(1929);

        HashMap<String, Object> map = new HashMap<>();
        map.put("status", event.result);
        if (mWebView != null) {
            mWebView.triggerJsEvent("phoneBindResult", new Gson().toJson(map));
        }
        MethodTracer.o(1929);
    }

    /**
     * Adds the helper at most once, only in full mode and after mRootLayout exists; calls outside
     * full mode do nothing.
     */
    public void addFullSoftHelperListenter(boolean lolipop) {
        MethodTracer.i(1936);
        if (mIsFull && webViewFullSoftHelper == null && mRootLayout != null) {
            webViewFullSoftHelper = new WebViewFullSoftHelper();
            webViewFullSoftHelper.addHelper(this, mRootLayout, false, lolipop);
        }
        MethodTracer.o(1936);
    }

    /**
     * Nulling the field lets addFullSoftHelperListenter attach a fresh helper later.
     */
    private void removeFullSoftHelperListenter() {
        MethodTracer.i(1937);
        if (webViewFullSoftHelper != null) {
            webViewFullSoftHelper.removeHelper();
            webViewFullSoftHelper = null;
        }
        MethodTracer.o(1937);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        // The file chooser started from onShowFileChooser waits in a hidden fragment, so results
        // are forwarded to each such fragment besides the normal handling.
        MethodTracer.i(1931);
        super.onActivityResult(requestCode, resultCode, data);
        List<Fragment> allFragment = getSupportFragmentManager().getFragments();
        if (allFragment.size() > 0) {
            for (Fragment item : allFragment) {
                if (item instanceof LtWebViewFileChooserHideFragment) {
                    item.onActivityResult(requestCode, resultCode, data);
                }
            }
        }

        MethodTracer.o(1931);
    }

    /**
     * Status codes seen by the page: 0 success, 1 failure, 2 cancel; a cancel sends
     * {"statusCode":2} as "shareFinish".
     */
    public void triggerShareFinishJs(int code) {
        MethodTracer.i(1932);
        JSONObject jsonObject = new JSONObject();
        try {
            jsonObject.put("statusCode", code);
            if (mWebView != null) {
                mWebView.triggerJsEvent("shareFinish", jsonObject.toString());
            }
        } catch (JSONException e) {
            Logz.e(e);
        }
        MethodTracer.o(1932);
    }
    /**
     * Stores the caller's object itself, so a later shareUrl writes any missing title or url into
     * that same instance.
     */
    public void setJsShareInfo(ConfigShareUrlFunction.JsShareInfo jsShareInfo) {
        mJsShareInfo = jsShareInfo;
    }

    /**
     * Only changes the flag; the layout is not redone until renderCommentView runs again.
     */
    public void setNeedComment(boolean needComment) {
        mNeedComment = needComment;
    }

    /**
     * inflate with a parent attaches the panel and returns the parent, webview_fl, so the panel is
     * looked up inside it. Picks go to the page as "onSelectEmotion" with status, emotionId (as a
     * string), imgBizType and imageUrl.
     */
    private EmojiPanelLayout getEmojiPanel() {
        MethodTracer.i(1933);
        if (mEmojiPanelLayout == null) {
            View webViewLayout = LayoutInflater.from(this).inflate(R.layout.layout_web_emoji_panel, findViewById(R.id.webview_fl));
            mEmojiPanelLayout = webViewLayout.findViewById(R.id.emoji_panel);
            mEmojiPanelLayout.setEmojiSelectListener(new EmojiPanelLayout.IEmojiSelectListener() {
                @Override
                public void onEmojiSelect(@NonNull EmojiInfo emotionInfo) {
                    MethodTracer.i(1903);
                    JSONObject jsonObject = new JSONObject();
                    try {
                        jsonObject.put("status", "success");
                        jsonObject.put("emotionId", String.valueOf(emotionInfo.getEmotionId()));
                        jsonObject.put("imgBizType", emotionInfo.getBizType());
                        jsonObject.put("imageUrl", emotionInfo.getBizImage());
                        if (mWebView != null) {
                            String data = jsonObject.toString();
                            mWebView.triggerJsEvent("onSelectEmotion", data);
                            Logz.tag("WebView").i("onSelectEmotion >> emotionInfo=%s", data);
                        }
                    } catch (JSONException e) {
                        Logz.tag("WebView").e(e);
                    }
                    MethodTracer.o(1903);
                }
            });
        }
        MethodTracer.o(1933);
        return mEmojiPanelLayout;
    }

    /**
     * Does nothing if the panel was never opened; otherwise it only hides it.
     */
    public void closeEmojiPanel() {
        MethodTracer.i(1935);
        if (mEmojiPanelLayout != null) {
            mEmojiPanelLayout.setVisibility(View.GONE);
        }
        MethodTracer.o(1935);
    }

    /**
     * Shows the panel and reports its height to the callback: at once when it is already laid out,
     * otherwise after the first layout pass that lays it out, after which the listener removes
     * itself. A null callback only shows the panel.
     */
    public void openEmojiPanel(String page, long targetId,
                               Function1<Integer, Unit> callback) {
        MethodTracer.i(1934);
        final EmojiPanelLayout panelLayout = getEmojiPanel();
        final Function1<Integer, Unit> function1 = callback;
        mEmojiPanelLayout.setReportSource(page, targetId, false);
        panelLayout.setVisibility(View.VISIBLE);
        if (callback != null) {
            if (ViewCompat.isLaidOut(panelLayout)) {
                callback.invoke(panelLayout.getHeight());
                MethodTracer.o(1934);
                return;
            }
            final ViewTreeObserver observer = panelLayout.getViewTreeObserver();
            observer.addOnGlobalLayoutListener(new ViewTreeObserver.OnGlobalLayoutListener() {
                @Override
                public void onGlobalLayout() {
                    MethodTracer.i(1904);
                    if (ViewCompat.isLaidOut(panelLayout)) {
                        function1.invoke(panelLayout.getHeight());
                        observer.removeOnGlobalLayoutListener(this);
                    }
                    MethodTracer.o(1904);
                }
            });
        }
        MethodTracer.o(1934);
    }

    /**
     * filepath must not be null, since its length is read. Platform goes through fromPlatType,
     * success and failure toast before notifying the page, cancel notifies it silently, and the
     * method returns true whatever the outcome.
     */
    public boolean shareImage(String filepath, String text, int platform) {
        MethodTracer.i(1928);
        String.format("size %d, text %s, platform %d", filepath.length(), text, platform);
        ShareManager.showShareImagePop(this,
                text,
                text,
                filepath,
                "https://www.app.example",
                new OnThirdPlatformShareCallback() {
                    @Override
                    public void onShareSucceeded(int channelId, @Nullable String otherChannelInfo) {
                        MethodTracer.i(1900);
                        ShowUtils.showToastRes(
                                WebViewActivity.this,
                                R.string.toast_share_succ
                        );
                        triggerShareFinishJs(0);
                        MethodTracer.o(1900);
                    }

                    @Override
                    public void onShareFailed(int channelId, @Nullable String otherChannelInfo) {
                        MethodTracer.i(1902);
                        ShowUtils.showToastRes(
                                WebViewActivity.this,
                                R.string.toast_share_fail
                        );
                        triggerShareFinishJs(1);
                        MethodTracer.o(1902);
                    }

                    @Override
                    public void onShareCanceled(int channelId, @Nullable String otherChannelInfo) {
                        MethodTracer.i(1901);
                        triggerShareFinishJs(2);
                        MethodTracer.o(1901);
                    }
                },
                ShareManager.fromPlatType(platform)
        );
        MethodTracer.o(1928);
        return true;
    }

    /**
     * Used by shareUrl: sends the same 0/1/2 codes as shareImage, but without toasts.
     */
    private class ConfigShareCallback implements OnThirdPlatformShareCallback {
        private int SUCCEEDED = 0;
        private int FAILED = 1;
        private int CANCELED = 2;

        @Override
        public void onShareSucceeded(int channelId, @Nullable String otherChannelInfo) {
            MethodTracer.i(1905);
            triggerShareFinishJs(SUCCEEDED);
            MethodTracer.o(1905);
        }

        @Override
        public void onShareFailed(int channelId, @Nullable String otherChannelInfo) {
            MethodTracer.i(1907);
            triggerShareFinishJs(FAILED);
            MethodTracer.o(1907);
        }

        @Override
        public void onShareCanceled(int channelId, @Nullable String otherChannelInfo) {
            MethodTracer.i(1906);
            triggerShareFinishJs(CANCELED);
            MethodTracer.o(1906);
        }

    }

    /**
     * 生成intent
     */
    public static Intent intentFor(Context context, String url, String title) {
        // Shortcut: targetId 0 and every flag false.
        MethodTracer.i(1908);
        Intent i = intentFor(
                context, 0, url, false, false, false, title
        );
        MethodTracer.o(1908);
        return i;
    }

    /**
     * 生成intent
     */
    public static Intent intentFor(Context context, String url, String title, boolean urlShareable, boolean isFull) {
        // Same defaults, but with the share and full-screen flags chosen by the caller.
        MethodTracer.i(1909);
        Intent i = intentFor(
                context, 0, url, urlShareable, isFull, false, title
        );
        MethodTracer.o(1909);
        return i;
    }

    /**
     * Leaves both header-hiding flags false.
     */
    public static Intent intentFor(Context context, long targetId, String url, boolean urlShareable,
                                   boolean isFull, boolean isLight, String title) {
        MethodTracer.i(1910);
        Intent i = intentFor(context, targetId, url, urlShareable, isFull, isLight, title, false, false);
        MethodTracer.o(1910);
        return i;
    }

    public static Intent intentFor(Context context, long targetId, String url, boolean urlShareable,
                                   boolean isFull, boolean isLight, String title, boolean hideTopNavButtons, boolean hideMoreBtn) {
        // Every overload ends here; the URL is rewritten before it is stored, matching how
        // URL_COMPLAINT is built, so initView's equality check can succeed.
        MethodTracer.i(1911);
        url = HttpRedirectUtils.applyUrlReplacements(url);
        IntentBuilder i = new IntentBuilder(context, WebViewActivity.class);
        // Written under a literal key rather than a class constant.
        i.withExtra("targetId", targetId);
        i.withExtra(URL, url);
        i.withExtra(URL_SHAREABLE, urlShareable);
        i.withExtra(IS_FULL, isFull);
        i.withExtra(IS_LIGHT, isLight);
        i.withExtra(HIDE_TOP_NAV_BUTTONS, hideTopNavButtons);
        i.withExtra(HIDE_MORE_BTN, hideMoreBtn);
        // A null title is left out, so the activity shows whatever title the page reports.
        if (title != null) {
            Logz.tag("WebView").i("WebViewActivity intentFor >> title=%s",title);
            i.withExtra(TITLE, title);
        }
        Logz.tag("WebView").i("WebViewActivity intentFor >> targetId=%s; url=%s; shareable=%b; isFull=%b; isLight=%s", targetId,url,urlShareable, isFull,isLight);
        Intent iii = i.build();
        MethodTracer.o(1911);
        return iii;

    }
}
