/*
 * Screen for composing and publishing a gift-reward post: emoji-capable text, images from the
 * album view, one chosen gift with a count, and a join limit. onCreate sets up the editor, the
 * keyboard-height observer and the click handlers. Each click handler first collapses the keyboard
 * and the emoji panel through refreshInputViews. Publishing checks the text and the gift, then
 * hands everything to GiftRewardModel. Completion either runs at once or waits for
 * UploadImageSuccessEvent posts that drain uploadIds, with a delayed fallback, and both paths post
 * the same publishSuccessTask runnable.
 */
package com.zalnera.giftreward.ui.publish

import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.text.Editable
import android.text.SpannableString
import android.text.TextUtils
import android.text.TextWatcher
import android.view.View
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.RelativeLayout
import android.widget.TextView

import androidx.constraintlayout.widget.ConstraintLayout

import com.zalnera.base.ext.dp2px
import com.zalnera.base.ext.gone
import com.zalnera.base.ext.isVisible
import com.zalnera.base.ext.resString
import com.zalnera.base.ext.visible
import com.zalnera.common.utils.UserUtils
import com.zalnera.common.widget.SelectPopWindow
import com.zalnera.giftreward.R
import com.zalnera.giftreward.model.GiftRewardModel
import com.zalnera.giftreward.ui.home.HomeGiftRewardFragment
import com.zalnera.giftreward.ui.widgets.GRPublicTrendBar
import com.zalnera.giftreward.ui.widgets.GiftRewardAlbumView
import com.zalnera.common.events.photo.UploadImageSuccessEvent
import com.dorvinia.cylavik.common.base.gift.GiftPanelBuilder
import com.dorvinia.cylavik.common.base.gift.IPPGiftPanel
import com.dorvinia.cylavik.common.base.gift.IPPGiftPanelListenter
import com.dorvinia.cylavik.common.base.models.StatusBarUtils
import com.dorvinia.cylavik.common.base.models.bean.LiveGiftProduct
import com.dorvinia.cylavik.common.base.models.bean.action.Action
import com.dorvinia.cylavik.common.base.models.bean.live.LiveGiftCount
import com.dorvinia.cylavik.common.base.router.provider.ActionDispatcher
import com.dorvinia.cylavik.common.base.utils.ClickUtils
import com.dorvinia.cylavik.common.base.utils.KeyboardHeightProvider
import com.dorvinia.cylavik.common.base.utils.KeyboardUtils
import com.dorvinia.cylavik.common.base.utils.ToastUtils
import com.dorvinia.cylavik.common.base.utils.ValidateUtils
import com.dorvinia.cylavik.common.base.utils.shape.ShapeBuilder
import com.dorvinia.cylavik.common.base.views.activitys.NeedLoginOrRegisterActivity
import com.dorvinia.cylavik.authentication.ui.widgets.FixBytesEditText
import com.dorvinia.cylavik.authentication.ui.widgets.IconFontTextView
import com.dorvinia.cylavik.common.base.views.widget.emoji.AbstractEmojiRelativeLayout
import com.dorvinia.cylavik.library.ImageLoaderOptions
import com.dorvinia.cylavik.library.LZImageLoader
import com.dorvinia.cylavik.lzlogan.Logz
import com.dorvinia.cylavik.sdk.platformtools.ApplicationContext
import com.dorvinia.cylavik.sdk.platformtools.MainThreadHolder
import com.dorvinia.cylavik.sdk.platformtools.db.storage.session.SessionManager

import org.greenrobot.eventbus.EventBus
import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode
import org.json.JSONObject

class GiftRewardPublishActivity : NeedLoginOrRegisterActivity() {

    private lateinit var model: GiftRewardModel
    /**
     * Audience code sent with the publish request: 0 when the "all" item is chosen, 2 for the
     * female item and 1 for the male item, as set in onCreate and showJoinLimitPopWindow.
     */
    private var joinLimit = 0
    /**
     * Stays null until a publish reports uploaded images. onUploadImageSuccessEvent ignores events
     * while it is null and removes matching ids once it is set.
     */
    private var uploadIds: MutableList<Long>? = null
    private val maxInputLines = 10
    private val tag = "GiftReward_publish"
    /**
     * Delay in milliseconds (51 seconds) before the publish is treated as successful even if not
     * every upload event has arrived.
     */
    private val maxUploadDelayTime = 51000L
    /**
     * Holds the label of the current join-limit item. It is passed to SelectPopWindow as the
     * preselected entry and compared by text to derive joinLimit.
     */
    private var selectedJoinLimitText = ""
    private var giftId: Long = 0                         //选中的礼物id，为0的时候表示未选中
    private var giftAmount = 1
    /**
     * Cost of the chosen gift times its count, set in onGiftSelect and sent as productPrice when
     * the publish fails for lack of coins.
     */
    private var totalGiftCoin = 0
    private var ippGiftPanel: IPPGiftPanel? = null
    /**
     * Created on first access, which happens in initEditorView. Later, onResume, onPause and
     * onDestroy drive its resume, pause and close.
     */
    private val keyboardHeightProvider: KeyboardHeightProvider by lazy {
        KeyboardHeightProvider(this)
    }

    companion object {
        fun start(context: Context) {
            context.startActivity(Intent(context, GiftRewardPublishActivity::class.java))
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        setStatusBarColor()
        // The translucent, light status bar is set before super.onCreate and before the content
        // view exists.
        super.onCreate(savedInstanceState)
        setContentView(R.layout.giftreward_activity_publish_page, true)
        // The isRegistered check prevents a second registration with EventBus; onDestroy
        // unregisters.
        if (!EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().register(this)
        }
        (findViewById<RelativeLayout>(R.id.mGRPublishTopLayout).layoutParams as RelativeLayout.LayoutParams).topMargin = try {
            // Because the status bar is translucent, the top bar is pushed down by the system
            // "status_bar_height" dimension. If that lookup fails or the identifier is missing,
            // the margin is 0.
            val identifier = resources.getIdentifier("status_bar_height", "dimen", "android")
            if (identifier > 0) resources.getDimensionPixelSize(identifier) else 0
        } catch (e: Exception) {
            0
        }

        findViewById<GiftRewardAlbumView>(R.id.mGRPublishImages).apply {
            setImageMargins(dp2px(11), 0, dp2px(16), dp2px(8))
            // Puts the album view into its editable state, not preview.
            setIsPreviewState(false)
        }
        ShapeBuilder.create(0).solidColor("#193dbeff").cornerRadius(100f)
            .into(findViewById<TextView>(R.id.mGRPublishGiftTip))

        //发布限制初始化
        UserUtils.getGender()?.let {
            // A gender of 0 defaults the join limit to the female item (code 2). Any other gender,
            // or no gender at all, defaults to the male item (code 1).
            if (it == 0) {
                joinLimit = 2
                selectedJoinLimitText =
                    resString(R.string.giftreward_publish_limit_item_female)
            } else {
                joinLimit = 1
                selectedJoinLimitText =
                    resString(R.string.giftreward_publish_limit_item_male)
            }
        } ?: let {
            joinLimit = 1
            selectedJoinLimitText =
                resString(R.string.giftreward_publish_limit_item_male)
        }
        findViewById<TextView>(R.id.mGRPublishJoinLimitTip).text = selectedJoinLimitText
        initEditorView()
        setListeners()
        // The model is assigned last, after the listeners exist. Publishing can only run from a
        // later user click, by which point the model is set.
        model = GiftRewardModel.getInstance(this)
    }

    private fun setStatusBarColor() {
        StatusBarUtils.setTranslucent(this@GiftRewardPublishActivity)
        StatusBarUtils.setLightMode(this@GiftRewardPublishActivity, true)
    }

    private fun initEditorView() {
        // The emoji bar is moved up by the keyboard height, so it sits on top of the keyboard. A
        // height of 0 moves it back and counts as hidden.
        keyboardHeightProvider.setKeyboardHeightObserver { height, orientation ->
            findViewById<GRPublicTrendBar>(R.id.mGRPublishEmojiBar).translationY = -height.toFloat()

            if (height > 0) {
                keyBoardShow(height)
            } else {
                keyBoardHide(height)
            }
        }
        // Starting the height provider is posted to the editor so that it runs after the view is
        // attached to the window.
        findViewById<FixBytesEditText>(R.id.mGRPublishCopywriting).post {
            focusEditorOnPost(this)
        }

        findViewById<GRPublicTrendBar>(R.id.mGRPublishEmojiBar).setOnBarClickListener(object :
            GRPublicTrendBar.OnBarClickListener {
            override fun onEmojiBtnClick(isOpen: Boolean) {
                // Opening the emoji panel hides the soft keyboard, and closing it brings the
                // keyboard back, so only one of the two is on screen.
                if (isOpen) {
                    KeyboardUtils.hideSoftKeyboard(findViewById<FixBytesEditText>(R.id.mGRPublishCopywriting), true)
                } else {
                    KeyboardUtils.showSoftKeyboard(findViewById<FixBytesEditText>(R.id.mGRPublishCopywriting))
                }
                findViewById<TextView>(R.id.mGRPublishReturnTip).gone()
            }

            override fun onTakePhotoClick() {}

            override fun onPhotosClick() {}
        })
        findViewById<GRPublicTrendBar>(R.id.mGRPublishEmojiBar).setEmojiChatContentListner(object :
            AbstractEmojiRelativeLayout.SendContentListener {
            // Gives the emoji panel access to the editor's text, its append and its cursor
            // position, so emoji are inserted into the same field.
            override fun getEditText(): Editable {
                return findViewById<FixBytesEditText>(R.id.mGRPublishCopywriting).text!!
            }

            override fun appendEditText(string: SpannableString?) {
                findViewById<FixBytesEditText>(R.id.mGRPublishCopywriting).append(string)
            }

            override fun getSelectionStart(): Int {
                return findViewById<FixBytesEditText>(R.id.mGRPublishCopywriting).selectionStart
            }
        })

        // The editor is capped at 420 bytes. The left-word count feeds the emoji bar's counter,
        // and going over the cap shows the warning toast.
        findViewById<FixBytesEditText>(R.id.mGRPublishCopywriting).setMaxBytes(420)
        findViewById<FixBytesEditText>(R.id.mGRPublishCopywriting).setShowLeftWords(false)
        findViewById<FixBytesEditText>(R.id.mGRPublishCopywriting).addTextChangedListener(object :
            TextWatcher {
            override fun afterTextChanged(s: Editable?) {
                // After every edit the button colour is recomputed from the trimmed text and the
                // gift selection.
                setPublishBtnState()
            }

            override fun beforeTextChanged(
                s: CharSequence?,
                start: Int,
                count: Int,
                after: Int
            ) {
            }

            override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {
                // When the text wraps past ten lines, it is cut back by deleteExtra and a toast
                // explains the line limit.
                if (findViewById<FixBytesEditText>(R.id.mGRPublishCopywriting).lineCount > maxInputLines) {
                    deleteExtra()
                    ToastUtils.showToast(
                        ApplicationContext.getAppContext(),
                        "输入的内容不能超过${maxInputLines}行"
                    )
                }
            }
        })
        findViewById<FixBytesEditText>(R.id.mGRPublishCopywriting).setOnLeftWordChangeListener {
            updateInputCount(this, it)
        }
        findViewById<FixBytesEditText>(R.id.mGRPublishCopywriting).setOnOverInputTipListener {
            showOverInputTip(this)
        }
        findViewById<FixBytesEditText>(R.id.mGRPublishCopywriting).setBeyondStayBefore(true)
    }

    // Cuts the editor to its first maxInputLines lines, trimmed, and moves the cursor to the end
    private fun deleteExtra() {
        val content = getContent()
        val editor = findViewById<FixBytesEditText>(R.id.mGRPublishCopywriting)
        // getLineEnd(9) is the character offset where the tenth line ends. For example, with 12
        // lines whose tenth line ends at offset 230, everything from 230 onward is dropped. If
        // there is no layout yet, the trimmed content length is used instead, and minOf keeps the
        // cut inside the text.
        val lineEnd = editor.layout?.getLineEnd(maxInputLines - 1) ?: content.length
        // Trimming also removes the newline that ended the tenth line.
        editor.setText(editor.text!!.subSequence(0, minOf(lineEnd, editor.text!!.length)).toString().trim())
        findViewById<FixBytesEditText>(R.id.mGRPublishCopywriting)
            .setSelection(findViewById<FixBytesEditText>(R.id.mGRPublishCopywriting).text!!.length)
    }

    private fun focusEditorOnPost(activity: GiftRewardPublishActivity) {
        activity.keyboardHeightProvider.start()
    }

    private fun updateInputCount(activity: GiftRewardPublishActivity, leftWorks: Int) {
        activity.findViewById<GRPublicTrendBar>(R.id.mGRPublishEmojiBar).setInputCount(leftWorks)
    }

    private fun showOverInputTip(activity: GiftRewardPublishActivity) {
        ToastUtils.showWarnToast(activity, "输入的内容超出了140个字符，请重新输入")
    }

    private fun refreshInputViews() {
        // Runs before the close, gift, join-limit and finish actions so that the keyboard and
        // emoji panel never cover the popup or dialog that follows. The return tip shows only
        // while the emoji bar is not visible.
        KeyboardUtils.hideSoftKeyboard(findViewById<FixBytesEditText>(R.id.mGRPublishCopywriting), true)
        findViewById<GRPublicTrendBar>(R.id.mGRPublishEmojiBar).hideEmojiPanel()
        findViewById<GRPublicTrendBar>(R.id.mGRPublishEmojiBar).refreshLayout()
        findViewById<TextView>(R.id.mGRPublishReturnTip).visibility =
            if (!findViewById<GRPublicTrendBar>(R.id.mGRPublishEmojiBar).isVisible()) View.VISIBLE else View.GONE
    }

    private fun setListeners() {
        val activity = this@GiftRewardPublishActivity
        findViewById<IconFontTextView>(R.id.mGRPublishCloseBtn).setOnClickListener { v ->
            onCloseClick(activity, v)
        }

        findViewById<LinearLayout>(R.id.mGRPublishGiftPart).setOnClickListener { v ->
            openGiftPanel(activity, v)
        }

        findViewById<LinearLayout>(R.id.mGRPublishJoinLimitPart).setOnClickListener { v ->
            onJoinLimitClick(activity, v)
        }
        findViewById<TextView>(R.id.mGRPublishFinishBtn).setOnClickListener { v ->
            onFinishBtnClick(activity, v)
        }
    }

    private fun onCloseClick(activity: GiftRewardPublishActivity, v: View) {
        activity.refreshInputViews()
        // Goes through the overridden onBackPressed, so unsaved input still triggers the exit
        // confirmation.
        activity.onBackPressed()
    }

    private fun onFinishBtnClick(activity: GiftRewardPublishActivity, v: View) {
        activity.refreshInputViews()
        // Publishing goes ahead only when ClickUtils.canClick allows the fixed key. The input
        // views are collapsed either way.
        if (ClickUtils.canClick("btn_key_1")) {
            activity.onPublishBtnClick()
        }
    }

    private fun onPublishBtnClick() {
        val copywriting = getContent()
        // The checks run in order: trimmed text empty, then too many bytes (negative left-word
        // count), then no gift chosen. The first check that fails shows its own toast and stops.
        if (ValidateUtils.isTextEmpty(copywriting)) {
            ToastUtils.showToast(
                this@GiftRewardPublishActivity,
                resString(R.string.giftreward_publish_copywriting_empty)
            )
            return
        } else if (findViewById<FixBytesEditText>(R.id.mGRPublishCopywriting).getLeftWordsCount() < 0) {
            ToastUtils.showWarnToast(this, getString(R.string.pub_trend_max_length_toast))
            return
        } else if (giftId == 0L) {
            ToastUtils.showToast(
                this@GiftRewardPublishActivity,
                resString(R.string.giftreward_publish_gift_empty)
            )
            return
        } else
        //发布
            showProgressDialog("", false, null)
        //上传图片
        model.requestPublishGiftReward(copywriting,
            findViewById<GiftRewardAlbumView>(R.id.mGRPublishImages).imageList,
            giftId,
            giftAmount,
            joinLimit,
            { uploadId ->
                if (ValidateUtils.isListEmpty(uploadId)) {
                    //没有上传图片
                    publishSuccess()
                } else {
                    //上传了图片
                    uploadIds = uploadId
                    // The ids are kept for onUploadImageSuccessEvent, and the success task is
                    // scheduled 51 seconds ahead as a fallback. Whichever runs first finishes the
                    // screen.
                    publishSuccess(maxUploadDelayTime)
                }
            },
            { rcode ->
                if (rcode == 4) {
                    //金币不足跳转
                    val actionStr =
                        ActionDispatcher.liveService.getLiveRoomH5PayActionString()
                    // A pay action string that does not parse as JSON is logged, and no page is
                    // opened.
                    try {
                        val jsonObject = JSONObject(actionStr)
                        val action = Action.parseJson(jsonObject, "")
                        if (action != null && !TextUtils.isEmpty(action.url)) {
                            action.url = action.url + "?notEnoughCoin=true&productPrice=" + totalGiftCoin
                            ActionDispatcher.actionService.action(
                                action,
                                this
                            )
                        }
                    } catch (e: Exception) {
                        Logz.e(e)
                    }
                }
                // The progress dialog closes on every failure code, not only on 4.
                dismissProgressDialog()
            })
    }

    private fun getContent(): String {
        // The trimmed text is what is validated and published, so input made only of spaces counts
        // as empty.
        return findViewById<FixBytesEditText>(R.id.mGRPublishCopywriting).text!!.trim().toString()
    }

    /**
     * Called by the keyboard observer when the height is 0. The return tip shows only when the
     * emoji bar is not visible.
     */
    fun keyBoardHide(height: Int) {
        Logz.i("keyBoardHide = %s", height)
        findViewById<GRPublicTrendBar>(R.id.mGRPublishEmojiBar).onKeyboardHidden(height)
        findViewById<GRPublicTrendBar>(R.id.mGRPublishEmojiBar).refreshLayout()
        findViewById<TextView>(R.id.mGRPublishReturnTip).visibility =
            if (findViewById<GRPublicTrendBar>(R.id.mGRPublishEmojiBar).isVisible()) View.GONE
            else View.VISIBLE
    }

    /**
     * Called by the keyboard observer for a positive height. It shows the emoji bar with the
     * keyboard and hides the return tip.
     */
    fun keyBoardShow(height: Int) {
        Logz.i("keyBoardShow = %s", height)
        findViewById<GRPublicTrendBar>(R.id.mGRPublishEmojiBar).onKeyboardShown(height)
        findViewById<GRPublicTrendBar>(R.id.mGRPublishEmojiBar).visible()
        findViewById<TextView>(R.id.mGRPublishReturnTip).gone()
    }

    override fun onBackPressed() {
        val content = getContent()
        //非未选择
        if (ValidateUtils.isTextNotEmpty(content)
            || giftId != 0L
            || ValidateUtils.isListNotEmpty(findViewById<GiftRewardAlbumView>(R.id.mGRPublishImages).imageList)
        ) {
            showPosiNaviDialog(
                resString(R.string.giftreward_publish_page_exit_title),
                resString(R.string.giftreward_publish_page_exit_msg),
                resString(R.string.cancel),
                resString(R.string.confirm_another)
            ) {
                // Confirming goes through exitPage, which calls the base back handling directly.
                // Calling onBackPressed here would show the same dialog again.
                exitPage()
            }
        } else {
            super.onBackPressed()
        }
    }

    private fun exitPage() {
        super.onBackPressed()
    }

    private fun onJoinLimitClick(activity: GiftRewardPublishActivity, v: View) {
        activity.refreshInputViews()
        activity.showJoinLimitPopWindow()
    }

    private fun showJoinLimitPopWindow() {
        val title = resString(R.string.giftreward_publish_limit_pop_title)
        val subtitle = resString(R.string.giftreward_publish_limit_pop_subtitle)
        val itemList = ArrayList<String>()
        itemList.add(resString(R.string.giftreward_publish_limit_item_all))
        itemList.add(resString(R.string.giftreward_publish_limit_item_female))
        itemList.add(resString(R.string.giftreward_publish_limit_item_male))
        // The item list order fixes the mapping: index 0 is "all" (code 0), index 1 is female
        // (code 2), anything else is male (code 1).
        SelectPopWindow(this, title, subtitle, itemList, selectedJoinLimitText).run {
            show(findViewById<RelativeLayout>(R.id.mGRPublishRootView), {
                selectedJoinLimitText = it
                findViewById<TextView>(R.id.mGRPublishJoinLimitTip).text = it
                joinLimit = if (it == itemList[0]) {
                    0
                } else if (it == itemList[1]) {
                    2
                } else {
                    1
                }
            })
        }
    }

    private fun openGiftPanel(activity: GiftRewardPublishActivity, v: View) {
        activity.refreshInputViews()
        // The gift panel is built only once, on the first open, then kept and reused until
        // onDestroy releases it.
        if (activity.ippGiftPanel == null) {
            activity.ippGiftPanel = GiftPanelBuilder.with(activity)
                .setSourceType(11)
                .setSceneType(11)
                .setMultiSelect(false)
                .setOnlySelect(true)
                .setReceiverId(SessionManager.getInstance().getUid())
                .setListener(object : IPPGiftPanelListenter {
                    override fun onPreSendGift(
                        receiveUserId: Long,
                        product: LiveGiftProduct,
                        liveGiftCount: LiveGiftCount?
                    ): Boolean {
                        // Choosing a gift in the panel only records the selection through
                        // onGiftSelect. A missing count is treated as 1.
                        activity.onGiftSelect(
                            product.productId,
                            product.cover,
                            product.pValue,
                            liveGiftCount?.count ?: 1
                        )
                        return true
                    }

                    override fun onSendGiftResult(
                        success: Boolean,
                        runCount: Int,
                        product: LiveGiftProduct
                    ) {
                    }

                })
                .build()
        }
        // The current giftId is passed when the panel is shown. It is 0 when nothing has been
        // chosen yet.
        activity.ippGiftPanel?.showPanel(0L, giftId)
    }

    private fun onGiftSelect(giftId: Long, cover: String, cost: Int, count: Int) {
        this.giftId = giftId
        giftAmount = count
        // For example, a 20-coin gift chosen 5 times stores 100, which is shown next to "x5".
        totalGiftCoin = cost * count
        //更新礼物显示
        findViewById<TextView>(R.id.mGRPublishGiftTip).gone()
        // The gift placeholder tip is swapped for the cover, the count and the coin total.
        findViewById<ConstraintLayout>(R.id.mGRPublishGiftInfoPart).visible()
        LZImageLoader.getInstance().displayImage(
            cover,
            findViewById<ImageView>(R.id.mGRPublishGiftCover),
            ImageLoaderOptions.Builder().animation(R.anim.anim_load_img)
                .placeholder(R.drawable.default_image)
                .error(R.drawable.default_image).centerCrop()
                .build()
        )
        findViewById<TextView>(R.id.mGRPublishGiftAmount).text = "x$giftAmount"
        findViewById<TextView>(R.id.mGRPublishGiftCoins).text = totalGiftCoin.toString()
        setPublishBtnState()
        // The panel is closed once the selection has been recorded.
        ippGiftPanel?.dismissPanel()
    }

    private fun setPublishBtnState() {
        // Only the button's colour changes here. The click still reaches onPublishBtnClick, where
        // the same conditions are checked again with toasts.
        if (giftId == 0L || !ValidateUtils.isTextNotEmpty(getContent())) {
            //置灰
            ShapeBuilder.create(0).solidColorRes(R.color.black_20).cornerRadius(100f)
                .into(findViewById<TextView>(R.id.mGRPublishFinishBtn))

        } else {
            //可用
            ShapeBuilder.create(0).solidColor("#3dbeff").cornerRadius(100f)
                .into(findViewById<TextView>(R.id.mGRPublishFinishBtn))
        }
    }

    override fun onResume() {
        super.onResume()
        keyboardHeightProvider.resume()
    }

    override fun onPause() {
        super.onPause()
        keyboardHeightProvider.pause()
    }

    override fun onDestroy() {
        super.onDestroy()
        // onDestroy closes the keyboard provider, releases the gift panel, drops any pending
        // success runnable and unregisters from EventBus.
        keyboardHeightProvider.close()
        if (ippGiftPanel != null) {
            ippGiftPanel!!.onDestory()
        }
        // Removes every pending post of publishSuccessTask, including the 51-second fallback, so
        // onPublishSuccess cannot run after the screen is destroyed.
        MainThreadHolder.handler.removeCallbacks(publishSuccessTask)
        EventBus.getDefault().unregister(this)
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onUploadImageSuccessEvent(event: UploadImageSuccessEvent) {
        // Before uploadIds is set no image publish is under way, so the event is ignored; an
        // empty list goes straight to success.
        if (uploadIds == null) return
        if (ValidateUtils.isListEmpty(uploadIds)) {
            publishSuccess()
            return
        }
        Logz.tag(tag).d("upload success uploadId: ${event.data.uploadId}")
        // Every entry equal to the event's uploadId is removed, including duplicates. Ids not in
        // the list change nothing. For example, [5, 7] becomes [7] after event 5, and empty after
        // event 7.
        val ite = uploadIds!!.iterator()
        while (ite.hasNext()) {
            if (ite.next() == event.data.uploadId) {
                Logz.tag(tag).d("remove uploadId: ${event.data.uploadId}")
                ite.remove()
            }
        }
        // The last matching upload posts the success task at once, ahead of the pending fallback.
        if (ValidateUtils.isListEmpty(uploadIds)) {
            Logz.tag(tag).d("All Upload Success")
            publishSuccess()
        }

    }

    private fun publishSuccess(delayTime: Long = 0L) {
        // The task is posted to the main-thread handler. A delay of 0 runs it on the next pass of
        // the message queue, not synchronously.
        MainThreadHolder.handler.postDelayed(publishSuccessTask, delayTime)
    }

    /**
     * A single Runnable instance is kept so that removeCallbacks in onDestroy can match and cancel
     * it.
     */
    private val publishSuccessTask = Runnable { onPublishSuccess(this) }
    private fun onPublishSuccess(activity: GiftRewardPublishActivity) {
        // The home list is flagged for refresh before the dialog closes, the success toast shows
        // and the screen finishes.
        HomeGiftRewardFragment.setNeedRefresh(true)
        activity.dismissProgressDialog()
        ToastUtils.showToast(
            ApplicationContext.getAppContext(),
            resString(R.string.giftreward_publish_success_tip)
        )
        activity.finish()
    }
}
