/*
 * Shows a clickable strip of up to three ranking avatars for chat intimacy, fed by a
 * ChatInitmacyViewModel's LiveData. It inflates its layout when constructed. It observes the
 * LiveData only when its context is an AppCompatActivity, which then also acts as the lifecycle
 * owner, so other contexts never receive avatar updates. Each update stores rankH5Url, which the
 * click handler later parses as action JSON and opens with a source tag chosen from the id passed
 * to setLiveId.
 */
package com.zalnera.social.biz.chat.views.widget

import android.content.Context
import android.util.AttributeSet
import android.view.View
import android.widget.FrameLayout
import android.widget.ImageView
import androidx.appcompat.app.AppCompatActivity
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.lifecycle.Observer
import com.zentezo.component.tekiapm.tracer.block.MethodTracer
import com.zalnera.base.ext.click
import com.zalnera.base.ext.getDp
import com.zalnera.base.ext.setGone
import com.zalnera.base.ext.setVisible
import com.zalnera.base.utils.bindView
import com.zalnera.common.glide.GlideUtils
import com.zalnera.social.R
import com.zalnera.social.biz.chat.mvvm.viewmodel.ChatInitmacyViewModel
import com.zalnera.social.utils.SocialCobuberUtil
import com.dorvinia.cylavik.common.base.models.bean.action.Action
import com.dorvinia.cylavik.common.base.router.ModuleServiceUtil
import org.json.JSONObject

class ChatIntimacyValueView @JvmOverloads constructor(
        context: Context, attrs: AttributeSet? = null, defStyleAttr: Int = 0
) : FrameLayout(context, attrs, defStyleAttr) {
    private val imgRank1 by bindView<ImageView>(R.id.imgRank1)
    private val imgRank2 by bindView<ImageView>(R.id.imgRank2)
    private val imgRank3 by bindView<ImageView>(R.id.imgRank3)
    private val initMacyContainer by bindView<ConstraintLayout>(R.id.initMacyContainer)

    /**
     * Holds action JSON text rather than a bare link; it is replaced on every LiveData update and
     * read only on click.
     */
    private var rankH5Url: String? = null
    /**
     * Empty selects the "message" source on click; a non-empty id from setLiveId selects
     * "roommessage" and is also passed to the report call.
     */
    private var liveId = ""
    private val mChatViewModel by lazy { ChatInitmacyViewModel() }

    init {
        View.inflate(context, R.layout.social_view_hat_intimacy_value, this)
        setPadding(8.getDp(), 0, 8.getDp(), 4.getDp())

        click {
            MethodTracer.i(25725)
            rankH5Url?.let {
                if (it.isNotBlank()) {
                    // JSONObject throws on malformed text, and nothing here catches it.
                    val action = Action.parseJson(JSONObject(it), "")
                    // For example, an action url "a/rank" with an empty liveId becomes
                    // "a/rank?source=message".
                    action.url = String.format("%s?source=%s", action.url, if (liveId.isEmpty()) "message" else "roommessage")
                    ModuleServiceUtil.HostService.actionService.action(action, context)

                    SocialCobuberUtil.reportIntimacyRank(liveId)
                }
            }
            MethodTracer.o(25725)
        }
        if (context is AppCompatActivity) {
            mChatViewModel.mChatInitmacyLiveData.observe(context, Observer {
                MethodTracer.i(25727)
                rankH5Url = it.rankH5Url
                if (it.showMore) {
                    val size = it.rankAvatorList.size
                    initMacyContainer.setVisible()
                    // Avatars fill from the right. One entry goes to imgRank3, two go to imgRank2
                    // and imgRank3, and three or more fill all three slots using only the first
                    // three entries. An empty list hides the container even when showMore is true.
                    when {
                        size == 1 -> {
                            imgRank1.setGone()
                            imgRank2.setGone()
                            imgRank3.setVisible()
                            loadAvatar(context, imgRank3, it.rankAvatorList[0])
                        }
                        size == 2 -> {
                            imgRank1.setGone()
                            imgRank2.setVisible()
                            imgRank3.setVisible()
                            loadAvatar(context, imgRank2, it.rankAvatorList[0])
                            loadAvatar(context, imgRank3, it.rankAvatorList[1])
                        }
                        size >= 3 -> {
                            imgRank1.setVisible()
                            imgRank2.setVisible()
                            imgRank3.setVisible()
                            loadAvatar(context, imgRank1, it.rankAvatorList[0])
                            loadAvatar(context, imgRank2, it.rankAvatorList[1])
                            loadAvatar(context, imgRank3, it.rankAvatorList[2])
                        }
                        else -> {
                            initMacyContainer.setGone()
                        }
                    }
                } else {
                    initMacyContainer.setGone()
                }
                MethodTracer.o(25727)
            })
        }
    }

    fun setLiveId(liveId: String) {
        MethodTracer.i(25741)
        this.liveId = liveId
        MethodTracer.o(25741)
    }

    private fun loadAvatar(context: Context, iv: ImageView, url: String) {
        MethodTracer.i(25739)
        // Each avatar is drawn with GlideUtils circle-border options built from width 2f, the
        // white color resource and the bg_chatinitmacy_circle_white drawable id.
        GlideUtils.loadUrlWithOptions(context, url, iv, GlideUtils.buildCircleBorderOptionsById(context, 2f, context.resources.getColor(R.color.white), R.drawable.bg_chatinitmacy_circle_white))
        MethodTracer.o(25739)
    }
}
