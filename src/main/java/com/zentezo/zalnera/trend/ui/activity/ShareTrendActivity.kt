/*
 * Shows a screen for forwarding a trend with the user's own text, and sends the share through a
 * presenter. `start` puts a trend id into the intent. `onCreate` wires the views, the presenter
 * and the keyboard listener, then loads the trend from `TrendInfoHolder` in `initData`, and
 * `renderViews` fills the preview card and the editor. `onSendClick` checks the input and calls
 * `shareTrend`. The presenter reports back through the `IView` callbacks, which show the progress
 * dialog, toast the result and close the screen on success. The state these steps share is
 * `mTrendInfo`.
 */
package com.zentezo.zalnera.trend.ui.activity

import com.zentezo.component.tekiapm.tracer.block.MethodTracer
import android.content.Context
import android.os.Build
import android.os.Bundle
import android.text.Editable
import android.text.SpannableString
import android.text.SpannableStringBuilder
import android.text.Spanned
import android.text.TextWatcher
import android.text.style.ForegroundColorSpan
import android.view.View

import androidx.core.content.ContextCompat

import com.zentezo.component.tekiapm.cobra.tracker.BackPressTracker
import com.zentezo.component.tekiapm.tracer.block.BlockTracer
import com.zentezo.zalnera.trend.R
import com.zentezo.zalnera.trend.bean.AtUser
import com.zentezo.zalnera.trend.bean.TrendInfo
import com.zentezo.zalnera.trend.event.TrendPublishedEvent
import com.zentezo.zalnera.trend.mvvm.component.IPublicTrendComponent
import com.zentezo.zalnera.trend.mvvm.viewmodel.PublicTrendPresenter
import com.zentezo.zalnera.trend.ui.view.PublicTrendBar
import com.zentezo.zalnera.trend.utils.TrendContentHelper
import com.zentezo.zalnera.trend.utils.TrendInfoHolder
import com.zalnera.base.listeners.SoftKeyBoardListener
import com.dorvinia.cylavik.common.base.utils.DensityUtils
import com.dorvinia.cylavik.common.base.utils.KeyboardUtils
import com.dorvinia.cylavik.common.base.utils.ToastUtils
import com.dorvinia.cylavik.common.base.views.activitys.NeedLoginOrRegisterActivity
import com.dorvinia.cylavik.common.base.views.widget.emoji.AbstractEmojiRelativeLayout
import com.dorvinia.cylavik.library.ImageLoaderOptions
import com.dorvinia.cylavik.library.LZImageLoader
import com.dorvinia.cylavik.lzlogan.Logz
import com.dorvinia.cylavik.sdk.platformtools.IntentBuilder
import com.dorvinia.cylavik.sdk.platformtools.StringUtils


import org.greenrobot.eventbus.EventBus

@Deprecated(message = "no used")
class ShareTrendActivity : NeedLoginOrRegisterActivity(), IPublicTrendComponent.IView {
    // the views of R.layout.social_activity_forward_trend (were kotlinx.android.synthetic properties)
    private val forward_trend_content: com.zentezo.zalnera.trend.ui.view.SocialTrendRichEditText get() = findViewById(R.id.forward_trend_content)
    /**
     * Each of these getters calls `findViewById` on every read. They only find a view after
     * `setContentView` has run in `onCreate`.
     */
    private val pub_trend_bar: com.zentezo.zalnera.trend.ui.view.PublicTrendBar get() = findViewById(R.id.pub_trend_bar)
    private val trend_card_origin_content: android.widget.TextView get() = findViewById(R.id.trend_card_origin_content)
    private val trend_card_origin_cover: android.widget.ImageView get() = findViewById(R.id.trend_card_origin_cover)
    private val tv_back: com.dorvinia.cylavik.authentication.ui.widgets.IconFontTextView get() = findViewById(R.id.tv_back)
    private val tv_done: android.widget.TextView get() = findViewById(R.id.tv_done)

    companion object {
        private const val TREND_ID_KEY = "trend_id"

        // Opens this screen with the trend id stored under `TREND_ID_KEY`. `onCreate` reads it
        // back with 0 as the default.
        @JvmStatic
        fun start(context: Context, trendId: Long) {
            MethodTracer.i(94993)
            val starter = IntentBuilder(context, ShareTrendActivity::class.java)
            starter.putExtra(TREND_ID_KEY, trendId)
            context.startActivity(starter.build())
            MethodTracer.o(94993)
        }
    }

    /**
     * Set from the intent extra in `onCreate`, or 0 when the extra is absent.
     */
    var trendId = 0L
    var mPresenter: IPublicTrendComponent.IPresenter? = null
    var mSoftKeyBoardListener: SoftKeyBoardListener? = null
    var mTrendInfo: TrendInfo? = null

    /**
     * The order matters. The click listeners are set before `rendenPublicBtnStatus`, and
     * `initData` runs before `renderViews`, which reads the `mTrendInfo` that `initData` loads.
     */
    override fun onCreate(savedInstanceState: Bundle?) {
        MethodTracer.i(96753)
        super.onCreate(savedInstanceState)
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.ECLAIR) {
            // Plays the `enter_bottomtotop` animation for this screen and `no_anim` for the screen
            // it covers.
            overridePendingTransition(R.anim.enter_bottomtotop, R.anim.no_anim);
        }
        trendId = intent.getLongExtra(TREND_ID_KEY, 0)
        setContentView(R.layout.social_activity_forward_trend, false)
        tv_back.setOnClickListener {
            onBackClick()
        }
        tv_done.setOnClickListener {
            onSendClick()
        }
        initTrendBar()
        pub_trend_bar.initViews()
        // Must follow `setOnClickListener` on `tv_done`, because setting a click listener makes
        // the view clickable. With the editor still empty, this call then makes it unclickable
        // again.
        rendenPublicBtnStatus()
        initPresenter()
        mSoftKeyBoardListener = SoftKeyBoardListener(this)
        // Passes the keyboard height on each show and hide to the trend bar, so the bar can react
        // to the keyboard.
        mSoftKeyBoardListener?.setOnSoftKeyBoardChangeListener(object : SoftKeyBoardListener.OnSoftKeyBoardChangeListener {
            override fun keyBoardShow(height: Int) {
                MethodTracer.i(92939)
                Logz.i("keyBoardShow = %s", height)
                pub_trend_bar.onKeyBoardShow(height)
                MethodTracer.o(92939)
            }

            override fun keyBoardHide(height: Int) {
                MethodTracer.i(92940)
                Logz.i("keyBoardHide = %s", height)
                pub_trend_bar.onKeyBoardHide(height)
                MethodTracer.o(92940)
            }
        })
        initEditorView()
        initData()
        renderViews()
        MethodTracer.o(96753)
    }

    private fun initData() {
        MethodTracer.i(96754)
        // `finish()` does not return. When the holder has no trend, the null-safe calls below
        // simply do nothing for the rest of this method.
        mTrendInfo = TrendInfoHolder.getInstance().getTrendInfo()
        if (mTrendInfo == null) finish()
        // Only for a trend that is itself a forward. Its author is put at index 0 of the at-user
        // list, creating the list if needed, and the editor gets the whole list. `onSendClick`
        // later sends this same list.
        if (mTrendInfo?.originTrendInfo != null) {
            if (mTrendInfo?.atUserList == null) mTrendInfo?.atUserList = arrayListOf()
            mTrendInfo?.atUserList?.apply {
                add(0, AtUser(mTrendInfo?.author))
            }
            forward_trend_content.setAtUsers(mTrendInfo?.atUserList)
        }
        MethodTracer.o(96754)
    }

    private fun renderViews() {
        MethodTracer.i(96755)
        // The card shows the deepest original in the forward chain, or the trend itself when it is
        // not a forward. For example, if A forwards B and B forwards C, opening A shows C.
        val selectedTrendInfo: TrendInfo? = if (getOriginTrendInfo(mTrendInfo) == null) {
            mTrendInfo
        } else {
            getOriginTrendInfo(mTrendInfo)
        }
        // Takes the first image's URL. When there are no images, the empty string hides the cover
        // view instead of loading anything.
        val imgUrl = if (selectedTrendInfo?.trendImages != null && selectedTrendInfo.trendImages?.size!! > 0) {
            selectedTrendInfo.trendImages?.get(0)?.url!!
        } else {
            ""
        }
        if (!StringUtils.isNullOrEmpty(imgUrl)) {
            val options = ImageLoaderOptions.Builder().centerCrop().roundCorner(DensityUtils.dpToPx(4f)).build()
            LZImageLoader.getInstance().displayImage(imgUrl, trend_card_origin_cover, options)
        } else {
            trend_card_origin_cover.visibility = View.GONE
        }
        // Picks the same trend as `selectedTrendInfo` above, but fills the card's text through
        // `fillOriginTrendContent`.
        if (mTrendInfo?.originTrendInfo != null) {
            fillOriginTrendContent(getOriginTrendInfo(mTrendInfo))
        } else {
            mTrendInfo?.let {
                fillOriginTrendContent(it)
            }
        }
        // The editor is prefilled only when the trend has content. After `setText`, posting to the
        // view moves the cursor to the start once the pending view work has run, instead of
        // leaving it where `setText` put it.
        if (!StringUtils.isNullOrEmpty(mTrendInfo?.content)) {
            val atUserList: ArrayList<AtUser> = mTrendInfo?.atUserList ?: arrayListOf()
            forward_trend_content.setText(TrendContentHelper.buildContent(mTrendInfo, forward_trend_content))
            forward_trend_content.post {
                moveCursorToStart()
            }
        }
        MethodTracer.o(96755)
    }

    /**
     * Called by the presenter after a successful share. It posts `TrendPublishedEvent` on the
     * default `EventBus` before the screen closes.
     */
    override fun onSendTrendSuccess() {
        MethodTracer.i(96752)
        ToastUtils.showToast(this, getString(R.string.social_public_trend_sending_success))
        EventBus.getDefault().post(TrendPublishedEvent())
        dismissProgressDialog()
        finish()
        MethodTracer.o(96752)
    }

    override fun onSendTrendError() {
        MethodTracer.i(96750)
        ToastUtils.showToast(this, getString(R.string.social_public_trend_sending_error))
        dismissProgressDialog()
        MethodTracer.o(96750)
    }

    override fun onSendTrendErrorNeedToast() {
        MethodTracer.i(96751)
        ToastUtils.showToast(this, getString(R.string.social_public_trend_sending_error))
        dismissProgressDialog()
        MethodTracer.o(96751)
    }

    override fun onSendingTrend() {
        MethodTracer.i(96749)
        // The `false` argument is passed through to `showProgressDialog`. `onSendTrendSuccess` and
        // both error callbacks dismiss this dialog.
        showProgressDialog(getString(R.string.social_public_trend_sending), false, null)
        MethodTracer.o(96749)
    }

    private fun initPresenter() {
        MethodTracer.i(96758)
        mPresenter = PublicTrendPresenter(this)
        MethodTracer.o(96758)
    }

    private fun initTrendBar() {
        MethodTracer.i(96759)
        // Sets the editor's limit. `onSendClick` refuses to send once `leftWordsCount` drops below
        // 0.
        forward_trend_content.setMaxBytes(420)
        forward_trend_content.setShowLeftWords(false)
        forward_trend_content.addTextChangedListener(object : TextWatcher {
            override fun afterTextChanged(s: Editable) {
                MethodTracer.i(95118)
                MethodTracer.o(95118)
            }

            override fun beforeTextChanged(s: CharSequence, start: Int, count: Int, after: Int) {
                MethodTracer.i(95116)
                MethodTracer.o(95116)
            }

            // Re-evaluates the send button on every edit, so it turns on as soon as there is text
            // and off when the text is cleared.
            override fun onTextChanged(s: CharSequence, start: Int, before: Int, count: Int) {
                MethodTracer.i(95117)
                rendenPublicBtnStatus()
                MethodTracer.o(95117)
            }
        })
        // The editor reports its remaining count through this listener, and the trend bar displays
        // it.
        forward_trend_content.setOnLeftWordChangeListener {
            updateInputCount(it)
        }
        MethodTracer.o(96759)
    }

    override fun onDestroy() {
        MethodTracer.i(96764)
        super.onDestroy()
        // Lets the presenter release its own resources, then drops this screen's references to the
        // listener and the trend.
        mPresenter?.onDestroy()
        mSoftKeyBoardListener = null
        mTrendInfo = null
        MethodTracer.o(96764)
    }

    private fun onSendClick() {
        MethodTracer.i(96767)
        // Two checks come before sending: content must not be empty, and the editor must not be
        // over its limit. Each early return calls `MethodTracer.o` with the same id, so entry and
        // exit stay paired.
        if (StringUtils.isNullOrEmpty(getContent())) {
            ToastUtils.showToast(this, getString(R.string.input_content_empty))
            MethodTracer.o(96767)
            return
        } else if (forward_trend_content.leftWordsCount < 0) {
            ToastUtils.showToast(this, getString(R.string.pub_trend_max_length_toast))
            MethodTracer.o(96767)
            return
        }
        var atUserList: ArrayList<AtUser>? = arrayListOf()
        val trendId: Long
        // For an original trend, the at-list holds only its author and the share targets that
        // trend's id. For a forward, the list prepared in `initData` is used and the share targets
        // the deepest original. For example, forwarding A, which forwards C, sends C's id with A's
        // author first in the list.
        if (mTrendInfo?.originTrendInfo == null) {
            atUserList?.add(AtUser(mTrendInfo?.author))
            // `!!` throws if `mTrendInfo` or its `trendId` is null.
            trendId = mTrendInfo?.trendId!!
        } else {
            atUserList = if (mTrendInfo?.atUserList == null) arrayListOf() else mTrendInfo?.atUserList
            trendId = getOriginTrendInfo(mTrendInfo)?.trendId!!
        }
        mPresenter?.shareTrend(getContent(), trendId, atUserList)
        MethodTracer.o(96767)
    }

    private fun onBackClick() {
        MethodTracer.i(96766)
        // Leaves at once when the editor is empty. Otherwise it asks for confirmation and finishes
        // only from the dialog's callback.
        if (StringUtils.isNullOrEmpty(getContent())) {
            finish()
        } else {
            showPosiNaviDialog(getString(R.string.tips), getString(R.string.pub_trend_exit_content)) {
                finishActivity(this)
            }
        }
        MethodTracer.o(96766)
    }

    /**
     * Returns the editor text as a plain `String`, dropping spans, or null when the editor has no
     * text.
     */
    private fun getContent(): String? {
        MethodTracer.i(96760)
        val content = forward_trend_content.text
        val s = content?.toString()
        MethodTracer.o(96760)
        return s
    }

    private fun initEditorView() {
        MethodTracer.i(96763)
        pub_trend_bar.setOnBarClickListener(object : PublicTrendBar.OnBarClickListener {
            // Only hides the soft keyboard. `needShow` is ignored.
            override fun onEmojiBtnClick(needShow: Boolean) {
                MethodTracer.i(92087)
                KeyboardUtils.hideSoftInput(forward_trend_content, true)
                MethodTracer.o(92087)
            }

            override fun onTakePhotoClick() {

            }

            override fun onPhotosClick() {

            }
        })

        // Gives the emoji panel access to the editor: the cursor position, the editable text, and
        // a way to append a face to the end of the text.
        pub_trend_bar.setEmojiChatContentListner(object : AbstractEmojiRelativeLayout.SendContentListener {
            override fun getSelectionStart(): Int {
                MethodTracer.i(93861)
                val index = forward_trend_content.selectionStart
                MethodTracer.o(93861)
                return index
            }

            override fun getEditText(): Editable {
                MethodTracer.i(93860)
                // `!!` throws if the editor has no `Editable`.
                val text = forward_trend_content.text!!
                MethodTracer.o(93860)
                return text
            }

            override fun appendEditText(faceContent: SpannableString?) {
                MethodTracer.i(93862)
                forward_trend_content.append(faceContent)
                MethodTracer.o(93862)
            }
        })
        MethodTracer.o(96763)
    }

    private fun fillOriginTrendContent(trendInfo: TrendInfo?) {
        MethodTracer.i(96756)
        if (trendInfo == null) {
            MethodTracer.o(96756)
            return
        }
        try {
            // Builds "@name:  content". The colour span runs from 0 to name length plus 2, which
            // covers "@", the name and the colon. For example, with the name "Ann" the span is
            // 0..5 over "@Ann:". The two spaces and the content stay uncoloured.
            val builder = SpannableStringBuilder()
            val str = trendInfo.content
            builder.append("@").append(trendInfo.author?.name).append(":  ").append(str)
            val span = ForegroundColorSpan(resources.getColor(R.color.color_3dbeff))
            // If `author` or `name` is null, `!!` throws here. The catch below then leaves the
            // card's text unchanged.
            builder.setSpan(span, 0, trendInfo.author?.name?.length!! + 2, Spanned.SPAN_INCLUSIVE_INCLUSIVE)
            trend_card_origin_content.text = builder
        } catch (e: Exception) {
            e.printStackTrace()
        }
        MethodTracer.o(96756)
    }

    private fun getOriginTrendInfo(rawInfo: TrendInfo?): TrendInfo? {
        MethodTracer.i(96757)
        // Returns null when the trend is not a forward. Otherwise it follows `originTrendInfo`
        // until reaching a trend that has none. For example, A→B→C returns C.
        if (rawInfo == null || rawInfo.originTrendInfo == null) {
            MethodTracer.o(96757)
            return null
        }
        var info: TrendInfo? = rawInfo.originTrendInfo
        while (info?.originTrendInfo != null) {
            info = info.originTrendInfo
        }
        MethodTracer.o(96757)
        return info
    }

    private fun updateInputCount(size: Int) {
        MethodTracer.i(96769)
        pub_trend_bar.setInputCount(size)
        MethodTracer.o(96769)
    }

    /**
     * Switches `tv_done` between the grey, unclickable background and the blue, clickable one,
     * based on whether the editor has content. Below Jelly Bean neither branch changes anything.
     */
    private fun rendenPublicBtnStatus() {
        MethodTracer.i(96761)
        if (StringUtils.isNullOrEmpty(getContent())) {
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
        MethodTracer.o(96761)
    }

    private fun moveCursorToStart() {
        MethodTracer.i(96768)
        forward_trend_content.setSelection(0)
        MethodTracer.o(96768)
    }

    /**
     * Used as the positive action of the exit dialog in `onBackClick`.
     */
    private fun finishActivity(activity: ShareTrendActivity) {
        MethodTracer.i(96765)
        activity.finish()
        MethodTracer.o(96765)
    }

    override fun onBackPressed() {
        MethodTracer.i(96772)
        super.onBackPressed()
        // Notifies `BackPressTracker` after `super.onBackPressed()` has run.
        BackPressTracker.onBackPressed()
        MethodTracer.o(96772)
    }

}
