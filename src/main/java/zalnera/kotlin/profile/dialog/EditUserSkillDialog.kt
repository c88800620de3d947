/*
 * Edits one skill: the title, price, cost value and unit are only displayed, while the description
 * and cover image can be changed. A picked cover is shown at once, then turned into bytes on a
 * background executor and kept in coverData on the main thread. coverRequest numbers each pick so
 * that only the newest conversion is applied. Saving closes the dialog without a request when
 * nothing changed; otherwise it hides the button, shows progress and hands the edits to
 * OnSkillInfoSaveListener. The callback it passes closes the dialog and posts SkillUpdateEvent.
 */
package zalnera.kotlin.profile.dialog

import android.app.Activity
import android.graphics.Color
import android.graphics.PorterDuff
import android.graphics.drawable.GradientDrawable
import android.text.Editable
import android.text.TextWatcher
import android.view.View
import android.widget.EditText
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.ProgressBar
import android.widget.TextView
import com.google.protobuf.ByteString
import com.zentezo.zalnera.ZalneRaBusiness
import com.zentezo.zalnera.R
import com.dorvinia.cylavik.common.base.utils.CameraController
import com.dorvinia.cylavik.common.base.utils.ClickThrottle
import com.dorvinia.cylavik.common.base.utils.DensityUtils
import com.dorvinia.cylavik.common.base.utils.ImageUtils2
import com.dorvinia.cylavik.common.base.utils.KeyboardUtils
import com.dorvinia.cylavik.common.base.utils.TextUtils2
import com.dorvinia.cylavik.common.base.utils.shape.ShapeBuilder
import com.dorvinia.cylavik.common.base.views.dialogs.BaseDialog
import com.dorvinia.cylavik.authentication.ui.widgets.IconFontTextView
import com.dorvinia.cylavik.library.ImageLoaderOptions
import com.dorvinia.cylavik.library.LZImageLoader
import com.dorvinia.cylavik.middleware.imagepicker.listener.ImagePickerSelectListener
import com.dorvinia.cylavik.middleware.imagepicker.model.BaseMedia
import com.dorvinia.cylavik.sdk.platformtools.ResUtil
import com.dorvinia.cylavik.sdk.platformtools.TriggerExecutor
import com.dorvinia.cylavik.sdk.platformtools.thread.ThreadPoolHelper
import com.dorvinia.cylavik.sdk.platformtools.thread.TriggerExecutorRunner
import org.greenrobot.eventbus.EventBus
import zalnera.kotlin.profile.event.SkillUpdateEvent
import zalnera.kotlin.profile.widgets.SkillEditItemView

/**
 * The listener is kept in saveListener. Its onSaveClick must invoke the given callback before the
 * dialog closes itself after a real save.
 */
class EditUserSkillDialog(activity: Activity, private val userSkill: ZalneRaBusiness.userSkill, listener: OnSkillInfoSaveListener)
    : BaseDialog(activity) {
    private var coverImageView: ImageView? = null
    private var saveView: TextView? = null
    private var progressBar: ProgressBar? = null
    /**
     * Stays EMPTY until a cover conversion succeeds, so EMPTY means no new cover was chosen and is
     * sent as such to onSaveClick.
     */
    private var coverData: ByteString = ByteString.EMPTY
    /**
     * Counts cover picks. A conversion applies its result only if its number is still the latest,
     * so after picks 1 and 2 a late result from pick 1 is dropped.
     */
    private var coverRequest = 0
    private val saveListener: OnSkillInfoSaveListener? = listener
    override fun createContentView(): View {
        val contentView = layoutInflater.inflate(R.layout.dialog_profile_edit_skill_view, null, false)
        val bgView = contentView.findViewById<LinearLayout>(R.id.dp_skill_bg)//背景
        val coverTextView = contentView.findViewById<IconFontTextView>(R.id.dp_skill_sel_cover)//封面选择之字体
        this.coverImageView = contentView.findViewById(R.id.dp_skill_iv_cover)//封面选择
        val titleView = contentView.findViewById<SkillEditItemView>(R.id.dp_skill_title)//标题
        val priceView = contentView.findViewById<SkillEditItemView>(R.id.dp_skill_price)//价格
        val costValView = contentView.findViewById<SkillEditItemView>(R.id.dp_skill_costVal)//需要接的
        val unitView = contentView.findViewById<SkillEditItemView>(R.id.dp_skill_unit)//单位
        val descView = contentView.findViewById<EditText>(R.id.dp_skill_desc)//技能描述
        val descNumsView = contentView.findViewById<TextView>(R.id.dp_skill_desc_nums)//数量统计
        saveView = contentView.findViewById(R.id.dp_skill_save)//保存
        progressBar = contentView.findViewById(R.id.dp_skill_pb)//进度
        //设置背景样式
        ShapeBuilder
                .create(GradientDrawable.RECTANGLE)
                .topLeftRadius(12f)
                .topRightRadius(12f)
                .solidColor("#ffffff")
                .into(bgView)

        // The existing certImage serves as the current cover; the icon font prompt is hidden while
        // it shows.
        if (!TextUtils2.isEmpty(userSkill.certImage)) {
            coverTextView.visibility = View.GONE
            val options = ImageLoaderOptions.ImageLoaderOptionsBuilder()
                    .animation(R.anim.anim_load_img)
                    .roundCorner(DensityUtils.dpToPx(4f))
                    .build()
            LZImageLoader.getInstance().displayImage(userSkill.certImage, coverImageView, options)
        } else {
            coverTextView.visibility = View.VISIBLE
            //没有图片就设置默认样式
            ShapeBuilder
                    .create(GradientDrawable.RECTANGLE)
                    .cornerRadius(4f)
                    .solidColor("#f7f9fa")
                    .into(coverTextView)
        }
        coverTextView.setOnClickListener {
            pickCoverImage()
        }
        coverImageView?.setOnClickListener {
            pickCoverImage()
        }
        titleView.setTitleAndContent(ResUtil.getString(R.string.ordersheet_edit_item_title), userSkill.name)
        // The price gets the coin string appended, so a price of 50 shows as "50" followed by that
        // text.
        priceView.setTitleAndContent(ResUtil.getString(R.string.ordersheet_edit_item_price), userSkill.price.toString() + ResUtil.getString(R.string.ordersheet_coin))
        costValView.setTitleAndContent(ResUtil.getString(R.string.ordersheet_edit_item_val), userSkill.costVal.toString())
        unitView.setTitleAndContent(ResUtil.getString(R.string.ordersheet_edit_item_unit), userSkill.unit)
        // DescriptionWatcher reads this maxLines value to trim any text that runs past four lines.
        descView.maxLines = 4
        // The watcher is added before setText so that loading the existing description also fills
        // the character counter.
        descView.addTextChangedListener(DescriptionWatcher(descNumsView, descView))
        if (!TextUtils2.isEmpty(userSkill.desc)) {
            descView.setText(userSkill.desc)
        }
        //保存按钮
        progressBar?.indeterminateDrawable?.setColorFilter(Color.parseColor("#3dbeff"), PorterDuff.Mode.SRC_IN)
        ShapeBuilder
                .create(GradientDrawable.RECTANGLE)
                .cornerRadius(30f)
                .solidColor("#3dbeff")
                .into(saveView)
        saveView?.setOnClickListener {
            // The save runs only when ClickThrottle.canClick allows the "btn_key_1" key.
            if (ClickThrottle.canClick("btn_key_1")) {
                //执行保存
                KeyboardUtils.hideKeyboard(descView, true)
                // Counts as unchanged only when no new cover was made and the text equals the
                // original desc; then the dialog closes without a request.
                if (coverData == ByteString.EMPTY) {
                    //无更改
                    if (descView.text.toString() == userSkill.desc) {
                        dismiss()
                        return@setOnClickListener
                    }
                }
                // The hidden button blocks a second save; only resetSaveState or the dialog
                // closing in onResult undoes this.
                saveView?.visibility = View.INVISIBLE
                progressBar?.visibility = View.VISIBLE
                //结束后会关闭本Dialog
                saveListener?.onSaveClick(userSkill.id, descView.text.toString(), coverData, object : OnCallBackListener {
                    override fun onResult() {
                        dismiss()
                        EventBus.getDefault().post(SkillUpdateEvent())
                    }
                })
            }
        }
        return contentView
    }

    /**
     * 拍照获取封面图
     */
    private fun pickCoverImage() {
        // Only the first selected image is used, in processCover.
        CameraController.selectImage(mActivity, 640, object : ImagePickerSelectListener {
            override fun onImageSelected(images: MutableList<BaseMedia>) {
                processCover(images)
            }
        })
    }

    /**
     * 图片处理
     */
    private fun processCover(images: List<BaseMedia>) {
        // An empty selection changes nothing, so the old cover and coverData stay as they were.
        if (images.isNotEmpty()) {
            val baseMedia = images[0]
            val coverFile = baseMedia.path
            if (coverFile.isNotBlank()) {
                //显示封面
                LZImageLoader.getInstance().displayImage(baseMedia.filePath, coverImageView)
                //转字节码
                val request = ++coverRequest
                // The save button stays hidden during conversion, so a save cannot send coverData
                // from before this pick.
                saveView?.visibility = View.INVISIBLE
                progressBar?.visibility = View.VISIBLE
                TriggerExecutorRunner.submit(object : TriggerExecutor {
                    override fun execute(): Boolean {
                        var bytes: ByteString? = null
                        try {
                            val bitmapToByteArray = ImageUtils2.toByteArray(baseMedia.filePath)
                            // Converted on a background executor. coverData is set on the main
                            // thread, and the save button stays hidden until the conversion ends.
                            bytes = ByteString.copyFrom(bitmapToByteArray)
                        } finally {
                            val result = bytes
                            // View.post moves the update onto the main thread, where coverData and
                            // the views are changed.
                            saveView?.post {
                                // A stale request neither sets coverData nor restores the button,
                                // because the newer pick's conversion owns that state.
                                if (request == coverRequest) {
                                    result?.let { coverData = it }
                                    resetSaveState()
                                }
                            }
                        }
                        return false
                    }
                }, ThreadPoolHelper.backgroundExecutor())
            }
        }
    }

    /**
     * 置保存状态为未执行
     */
    fun resetSaveState() {
        // Public, so code outside the dialog can also show the save button again and hide the
        // progress bar.
        saveView?.visibility = View.VISIBLE
        progressBar?.visibility = View.GONE
    }

    /**
     * 技能描述监听器
     */
    class DescriptionWatcher(private val descNumsView: TextView, private val descView: EditText) : TextWatcher {
        override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {
        }

        override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {
            // Shows the full text length over 80, e.g. 12 characters give "12/80"; this counter
            // does not cut the text itself.
            descNumsView.text = descView.text.toString().length.toString() + "/80"
        }

        override fun afterTextChanged(s: Editable?) {
            // When the text wraps past maxLines, the last character of the whole text is removed
            // and the cursor moves to the end. That setText runs this watcher again.
            if (descView.lineCount > descView.maxLines && s != null) {
                val editStart = descView.text.toString()
                val editEnd = editStart.substring(0, editStart.length - 1)
                descView.setText(editEnd)
                descView.setSelection(descView.text.toString().length)
            }
        }
    }

    /**
     * 保存技能信息时
     */
    interface OnSkillInfoSaveListener {
        /**
         * cover is ByteString.EMPTY when no new image was converted, and desc is the full current
         * text even if only the cover changed.
         */
        fun onSaveClick(skillId: Long, desc: String, cover: ByteString, callBackListener: OnCallBackListener)
    }

    /**
     * The dialog's implementation closes the dialog and posts SkillUpdateEvent, so onResult should
     * be called once the save has finished.
     */
    interface OnCallBackListener {
        fun onResult()
    }
}
