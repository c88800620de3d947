/*
 * Lets the user forward a trend taken from TrendStorage, with an added comment. onCreate wires the
 * back and done buttons, the byte-limited editor, the emoji bar and the keyboard listener, then
 * loads the trend, builds its @ list and shows a preview card of the root trend. Done hands the
 * text, a forward id and the @ users to TrendPresenter. The presenter's callbacks (onSendingTrend,
 * onSendTrendError, onSendTrendSuccess) drive the progress dialog, the toasts, the success event
 * and closing. onDestroy releases the presenter and puts back the @ list on the stored Trend,
 * which initTrendInfo replaced with a copy.
 */
package com.zentezo.zalnera.socialbusiness.kotlin.trends.views

import android.content.Context
import android.os.Build
import android.os.Bundle
import androidx.core.content.ContextCompat
import android.text.Editable
import android.text.SpannableString
import android.text.SpannableStringBuilder
import android.text.Spanned
import android.text.TextWatcher
import android.text.style.ForegroundColorSpan
import android.view.KeyEvent
import android.view.View

import com.zentezo.zalnera.socialbusiness.kotlin.trends.events.PublicTrendSuccessEvent
import com.zentezo.zalnera.socialbusiness.kotlin.trends.presenters.TrendPresenter
import com.zentezo.zalnera.socialbusiness.kotlin.trends.components.IPublicTrendComponent
import com.zentezo.zalnera.socialbusiness.kotlin.trends.models.beans.AtUser2
import com.zentezo.zalnera.socialbusiness.kotlin.trends.models.beans.Trend
import com.zentezo.zalnera.socialbusiness.kotlin.trends.storage.TrendStorage
import com.zentezo.zalnera.socialbusiness.kotlin.trends.views.widgets.PublicTrendBar
import com.networkbench.agent.impl.background.NBSApplicationStateMonitor
import com.networkbench.agent.impl.instrumentation.NBSActionInstrumentation
import com.networkbench.agent.impl.instrumentation.NBSAppInstrumentation
import com.networkbench.agent.impl.instrumentation.NBSInstrumented
import com.networkbench.agent.impl.instrumentation.NBSTraceEngine
import com.zalnera.base.listeners.SoftKeyBoardListener
import com.dorvinia.cylavik.common.base.utils.ToastUtils
import com.dorvinia.cylavik.common.base.utils.KeyboardUtils
import com.dorvinia.cylavik.common.base.utils.DensityUtils
import com.dorvinia.cylavik.common.base.views.activitys.NeedLoginOrRegisterActivity
import com.dorvinia.cylavik.authentication.ui.widgets.FixBytesEditText
import com.dorvinia.cylavik.common.base.views.widget.emoji.view.EmojiRelativeLayout
import com.dorvinia.cylavik.library.ImageLoaderOptions
import com.dorvinia.cylavik.library.LZImageLoader
import com.dorvinia.cylavik.lzlogan.Logz
import com.dorvinia.cylavik.sdk.platformtools.StringUtils
import com.dorvinia.cylavik.sdk.platformtools.IntentBuilder
import com.dorvinia.cylavik.socialbusiness.R
import com.dorvinia.cylavik.socialbusiness.trends.utils.TrendTextUtils

import java.util.ArrayList

import kotlin.jvm.JvmStatic


import org.greenrobot.eventbus.EventBus

/**
 * Acts as the view for the presenter created in initPresenter, which calls the three onSend*
 * methods during a share.
 */
@NBSInstrumented
class ShareTrendActivity : NeedLoginOrRegisterActivity(), IPublicTrendComponent.IView {
    // the views of R.layout.social_activity_forward_trend (were kotlinx.android.synthetic properties)
    private val forward_trend_content: com.zentezo.zalnera.trend.ui.view.SocialTrendRichEditText get() = findViewById(R.id.forward_trend_content)
    /**
     * Each of these getters calls findViewById on every access, so none may be read before
     * setContentView in onCreate.
     */
    private val pub_trend_bar: com.zentezo.zalnera.trend.ui.view.PublicTrendBar get() = findViewById(R.id.pub_trend_bar)
    private val trend_card_origin_content: android.widget.TextView get() = findViewById(R.id.trend_card_origin_content)
    private val trend_card_origin_cover: android.widget.ImageView get() = findViewById(R.id.trend_card_origin_cover)
    private val tv_back: com.dorvinia.cylavik.authentication.ui.widgets.IconFontTextView get() = findViewById(R.id.tv_back)
    private val tv_done: android.widget.TextView get() = findViewById(R.id.tv_done)

    /**
     * Created in onCreate and cleared in onDestroy.
     */
    var mSoftKeyBoardListener: SoftKeyBoardListener? = null

    /**
     * Set by initPresenter; onDestroy calls its onDestroy.
     */
    var mPresenter: IPublicTrendComponent.IPresenter? = null

    /**
     * Read from TrendStorage in initTrendInfo and nulled in onDestroy; when it is a forward, its
     * atUsers is temporarily a copy.
     */
    var mTrendInfo: Trend? = null

    /**
     * Set only when the loaded trend is itself a forward; puts the original atUsers list back on
     * the stored Trend, and onDestroy runs it once.
     */
    private var mRestoreAtUsers: (() -> Unit)? = null

    /**
     * Falls back to 0 when the "trend_id" extra is missing.
     */
    var trendId: Long = 0

    companion object {
        @JvmStatic
        fun start(context: Context, trendId: Long) {
            context.startActivity(IntentBuilder(context, ShareTrendActivity::class.java)
                .apply { this.putExtra("trend_id", trendId) }
                .build())
        }
    }

    /**
     * Called when sending begins; the dialog stays up until an error or a success dismisses it.
     */
    override fun onSendingTrend() {
        showProgressDialog(getString(R.string.social_public_trend_sending), false, null)
    }

    /**
     * The activity stays open after a failure, so the text is kept and done can be pressed again.
     */
    override fun onSendTrendError() {
        ToastUtils.showToast(this, getString(R.string.social_public_trend_sending_error))
        dismissProgressDialog()
    }

    /**
     * Subscribers to PublicTrendSuccessEvent on the default EventBus hear of the share before this
     * screen closes.
     */
    override fun onSendTrendSuccess() {
        ToastUtils.showToast(this, getString(R.string.social_public_trend_sending_success))
        EventBus.getDefault().post(PublicTrendSuccessEvent())
        dismissProgressDialog()
        finish()
    }

    /**
     * Order matters: setContentView must come before any view getter, and initTrendInfo must come
     * before bindTrendContent, which reads mTrendInfo and its @ list.
     */
    override fun onCreate(savedInstanceState: Bundle?) {
        NBSTraceEngine.startTracing(this.javaClass.name)
        super.onCreate(savedInstanceState)
        if (Build.VERSION.SDK_INT >= 5) {
            // Slides the screen in from the bottom.
            overridePendingTransition(R.anim.enter_bottomtotop, R.anim.no_anim)
        }
        trendId = intent.getLongExtra("trend_id", 0)

        setContentView(R.layout.social_activity_forward_trend, false)



        // Back asks for confirmation only when the editor has text; an empty editor closes at
        // once.
        tv_back.setOnClickListener {
            if (!StringUtils.isEmpty(getContentText())) {
                this.showPosiNaviDialog(
                    getString(R.string.tips),
                    getString(R.string.pub_trend_exit_content),
                    Runnable {
                        this.finish()
                    }
                )
            } else {
                this.finish()
            }
        }

        // Done re-checks for empty text because updateDoneButton only changes clickability on
        // JELLY_BEAN and above.
        tv_done.setOnClickListener {
            if (StringUtils.isEmpty(getContentText())) {
                ToastUtils.showToast(this, getString(R.string.input_content_empty))
                return@setOnClickListener
            }

            // A negative remaining count means the text is over the 420-byte limit set in
            // initInputView.
            if (forward_trend_content.leftWordsCount < 0) {
                ToastUtils.showToast(this, getString(R.string.pub_trend_max_length_toast))
                return@setOnClickListener
            }

            // Forwarding an original trend mentions only its author. Forwarding a forward reuses
            // atUsers, which initTrendInfo already led with the author. For example, B forwarding
            // A gives [B.author, then B's own atUsers].
            val atUsers = if (mTrendInfo?.forwardTrend == null) {
                //若forwardTrend为空表示转发的是原创tend
                ArrayList<AtUser2>().apply { add(AtUser2(mTrendInfo?.author)) }
            } else {
                if (mTrendInfo?.atUsers == null) {
                    ArrayList()
                } else {
                    mTrendInfo?.atUsers
                }
            }

            // Uses the trend's own id, or the id of its direct forwardTrend when it is itself a
            // forward; the !! throws if no trend was loaded.
            val forward = if (mTrendInfo?.forwardTrend == null)
                mTrendInfo?.trendId!!
            else
                mTrendInfo?.forwardTrend?.trendId!!

            mPresenter?.shareTrend(getContentText(), forward, atUsers!!)

        }


        initInputView()
        pub_trend_bar.hideBar()
        updateDoneButton()
        initPresenter()

        // When the keyboard shows, the bar hides the emoji panel using the keyboard height; when
        // it hides, the bar gets the height to update the emoji state.
        mSoftKeyBoardListener = SoftKeyBoardListener(this)
        mSoftKeyBoardListener?.setOnSoftKeyBoardChangeListener(object : SoftKeyBoardListener.OnSoftKeyBoardChangeListener {
            override fun keyBoardShow(height: Int) {
                Logz.d("keyBoardShow = %s", height)
                pub_trend_bar.hideEmoji(height)
            }

            override fun keyBoardHide(height: Int) {
                Logz.d("keyBoardHide = %s", height)
                pub_trend_bar.onEmojiStateChanged(height)
            }
        })

        initTrendBar()

        initTrendInfo()
        bindTrendContent()

        NBSAppInstrumentation.activityCreateEndIns()
    }

    /**
     * If storage holds no trend, finish() is only requested; the method goes on, and the null-safe
     * calls below skip the @ list setup.
     */
    private fun initTrendInfo() {
        mTrendInfo = TrendStorage.getInstance().getForwardingTrend()
        if (mTrendInfo == null) {
            finish()
        }
        // Runs only for a forward of a forward; an original trend leaves atUsers untouched.
        if (mTrendInfo?.forwardTrend != null) {//多级转发时把被转发者加入@列表
            val storedTrend = mTrendInfo
            val storedAtUsers = storedTrend?.atUsers
            // The closure keeps its own references, so the restore still works after onDestroy
            // nulls mTrendInfo.
            mRestoreAtUsers = { storedTrend?.atUsers = storedAtUsers }
            // A null list becomes a new empty list; otherwise it is copied, so the insert below
            // never touches the stored list.
            if (storedAtUsers == null) {
                mTrendInfo?.atUsers = ArrayList<AtUser2>()
            } else {
                mTrendInfo?.atUsers = ArrayList<AtUser2>(storedAtUsers)
            }
            // When the shared trend is itself a forward, its author is inserted at index 0 so they
            // come first in the @ list shown in the editor. The insertion goes into a copy of the
            // list, and the Trend held in TrendStorage gets its original list back in onDestroy.
            mTrendInfo?.atUsers!!.add(0, AtUser2(mTrendInfo?.author))
            // Hands the editor the same list that done later sends.
            forward_trend_content.setAtUsers(mTrendInfo?.atUsers)
        }
    }

    /**
     * The preview shows the root trend (or the trend itself when it is not a forward): its first
     * image's url as a rounded, centre-cropped cover, or no cover at all. The editor is prefilled
     * only when the trend has content.
     */
    private fun bindTrendContent() {

        // findRootTrend returns null for a non-forward, which makes the trend its own preview
        // source.
        val forwardTrend = if (findRootTrend(mTrendInfo) == null) {
            mTrendInfo
        } else {
            findRootTrend(mTrendInfo)
        }

        var path = ""

        // An empty images list leaves path empty, so the cover is hidden.
        if (forwardTrend != null && forwardTrend.images != null) {
            if (forwardTrend.images?.size!! > 0) {
                path = forwardTrend.images?.get(0)?.url!!
            }
        }

        if (!StringUtils.isEmpty(path)) {
            val options: ImageLoaderOptions = ImageLoaderOptions.Builder().centerCrop().roundCorner(DensityUtils.dpToPx(4f)).build()
            LZImageLoader.getInstance().displayImage(path, trend_card_origin_cover, options)
        } else {
            trend_card_origin_cover.visibility = View.GONE
        }

        // This gives the same trend as forwardTrend above, chosen by the forwardTrend check
        // instead of a second null test.
        if (mTrendInfo?.forwardTrend != null) {
            showOriginContent(findRootTrend(mTrendInfo))
        } else if (mTrendInfo != null) {
            showOriginContent(mTrendInfo)
        }

        if (!StringUtils.isEmpty(mTrendInfo?.content)) {
            if (mTrendInfo?.atUsers != null) {
            } else {
                val atUsers = java.util.ArrayList<AtUser2>()
            }

            // TrendTextUtils.buildForwardContent builds the prefilled text from the trend and this
            // editor.
            forward_trend_content.setText(TrendTextUtils.buildForwardContent(mTrendInfo, forward_trend_content))
            // Posted so the selection runs after setText has been applied; the cursor starts at
            // the front, ahead of the forwarded text.
            forward_trend_content.post(object : Runnable {
                override fun run() {
                    //光标移至文首
                    forward_trend_content.setSelection(0)
                }
            })

        }

    }

    private fun showOriginContent(forwardTrend: Trend?) {

        if (forwardTrend == null) {
            return
        }

        try {

            val ssb = SpannableStringBuilder()
            val at = forwardTrend.content
            ssb.append("@").append(forwardTrend.author?.name).append(":  ").append(at)

            //被转发者昵称改色
            ssb.setSpan(
                ForegroundColorSpan(resources.getColor(R.color.color_3dbeff)), 0,
                2 + forwardTrend.author?.name?.length!!, Spanned.SPAN_INCLUSIVE_INCLUSIVE
            )
            trend_card_origin_content.text = ssb
        } catch (e: Exception) {
            e.printStackTrace()
        }

    }

    /**
     * Follows forwardTrend links to the last trend in the chain; for C→B→A it returns A. It
     * returns null when trend is null or is not a forward.
     */
    private fun findRootTrend(trend: Trend?): Trend? {
        var rootTrend: Trend? = null

        if (trend?.forwardTrend != null) {
            rootTrend = trend.forwardTrend

            while (rootTrend?.forwardTrend != null) {
                rootTrend = rootTrend.forwardTrend
            }
        }

        return rootTrend
    }


    private fun initPresenter() {
        mPresenter = TrendPresenter(this)
    }

    private fun initInputView() {
        /**
         * 设置最大可输入的长度,以byte为单位
         */
        forward_trend_content.setMaxBytes(420)
        //不显示剩余输入量
        forward_trend_content.setShowLeftWords(false)
        forward_trend_content.addTextChangedListener(object : TextWatcher {
            override fun beforeTextChanged(s: CharSequence, start: Int, count: Int, after: Int) {
            }

            override fun onTextChanged(s: CharSequence, start: Int, before: Int, count: Int) {

                // Keeps the done button's look in step with whether the text is empty after every
                // edit.
                updateDoneButton()
            }

            override fun afterTextChanged(s: Editable) {
            }
        })
        //更新剩余可输入字符数
        forward_trend_content.setOnLeftWordChangeListener(object : FixBytesEditText.OnLeftWordChangeListener {
            // Sends the editor's remaining count to the bar on each change.
            override fun onChange(leftWords: Int) {
                pub_trend_bar.setInputCount(leftWords)
            }
        })

    }

    /**
     * Null when the editor's text is null; callers treat that the same as empty.
     */
    private fun getContentText(): String? {
        return forward_trend_content.text?.toString()
    }

    /**
     * Below JELLY_BEAN neither branch changes the button, so it keeps its layout state.
     */
    private fun updateDoneButton() {
        if (StringUtils.isEmpty(getContentText())) {
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN) {
                tv_done.background = ContextCompat.getDrawable(this, R.drawable.bg_e6ecf0_radius14)
                tv_done.isClickable = false
            }
        } else {
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN) {
                tv_done.background = ContextCompat.getDrawable(this, R.drawable.bg_3dbeff_radius14)
                tv_done.isClickable = true
            }
        }
    }

    /**
     * The photo buttons do nothing here. The emoji button hides the keyboard, and the emoji panel
     * reads and appends to the editor through the listener below.
     */
    private fun initTrendBar() {
        pub_trend_bar.setOnBarClickListener(object : PublicTrendBar.OnBarClickListener {
            override fun onTakePhotoClick() {
            }

            override fun onPhotosClick() {
            }

            override fun onEmojiBtnClick() {
                KeyboardUtils.hideKeyboard(forward_trend_content, true)
            }
        })
        pub_trend_bar.setEmojiChatContentListner(object : EmojiRelativeLayout.SendContentListener {
            override fun getEditText(): Editable {
                // 获取文本编辑框内容
                return forward_trend_content.text!!
            }

            override fun getSelectionStart(): Int {
                // 获取文本编辑框选择位置
                return forward_trend_content.selectionStart
            }

            override fun appendEditText(text: SpannableString?) {
                // Appends at the end of the text, not at the cursor.
                forward_trend_content.append(text)
            }
        })

    }

    /**
     * Restores the stored Trend's original @ list before dropping mTrendInfo, so a later screen
     * reading TrendStorage sees the list without the added author.
     */
    override fun onDestroy() {
        super.onDestroy()
        if (mPresenter != null) {
            mPresenter?.onDestroy()
        }
        mSoftKeyBoardListener = null
        mRestoreAtUsers?.invoke()
        mRestoreAtUsers = null
        mTrendInfo = null

    }

    /**
     * This and the lifecycle overrides below only add performance-tracing calls around the default
     * behaviour.
     */
    override fun onKeyDown(keyCode: Int, event: KeyEvent): Boolean {
        NBSActionInstrumentation.onKeyDownAction(keyCode, this.javaClass.name)
        return super.onKeyDown(keyCode, event)
    }

    override fun onRestart() {
        NBSAppInstrumentation.activityRestartBeginIns(this.javaClass.name)
        super.onRestart()
        NBSAppInstrumentation.activityRestartEndIns()
    }

    override fun onResume() {
        NBSAppInstrumentation.activityResumeBeginIns(this.javaClass.name)
        super.onResume()
        NBSAppInstrumentation.activityResumeEndIns()
    }

    override fun onStart() {
        NBSApplicationStateMonitor.getInstance().activityStarted(this.javaClass.name)
        super.onStart()
        NBSAppInstrumentation.activityStartEndIns()
    }

    override fun onStop() {
        NBSApplicationStateMonitor.getInstance().activityStopped(this.javaClass.name)
        super.onStop()
    }


}
