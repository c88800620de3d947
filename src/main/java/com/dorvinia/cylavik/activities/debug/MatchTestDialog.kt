/*
 * Bottom-sheet debug dialog for driving the match module by hand, opened through the companion
 * show method. initListener reads the logged-in user id once and binds two buttons that read the
 * three EditTexts each time they are clicked. Start Match calls startVoiceCall or match on the
 * match module service. Receive Match builds a structPPMatchCall message locally and passes it to
 * receiverVoiceOrderPushData, as though a push had arrived. Both buttons do nothing but show a
 * toast when the captured user id is zero or below.
 */
package com.dorvinia.cylavik.activities.debug

import android.view.Gravity
import android.view.View
import android.widget.EditText
import androidx.appcompat.app.AppCompatActivity
import com.zentezo.component.tekiapm.tracer.block.MethodTracer
import com.zentezo.zalnera.ZalneRaBusiness
import com.zalnera.base.ext.click
import com.zalnera.base.ext.findView
import com.zalnera.base.widgets.BaseDialogFragment
import com.zalnera.base.utils.LoginUserInfoUtil
import com.dorvinia.cylavik.R
import com.dorvinia.cylavik.common.base.router.ModuleServiceUtil
import com.dorvinia.cylavik.common.base.utils.ShowUtils
import com.dorvinia.cylavik.common.base.utils.ViewUtils

class MatchTestDialog : BaseDialogFragment() {
    override fun getLayoutId(): Int = R.layout.fragment_match_test
    /**
     * Sheet height 350dp, converted to pixels for the current screen density.
     */
    override fun getHeight(): Int {
            MethodTracer.i(105)
            val height = ViewUtils.dpToPx(350f)
            MethodTracer.o(105)
            return height
        }

    override fun getGravity(): Int = Gravity.BOTTOM

    override fun parseArguments() {
    }

    override fun isCanceledOnTouchOutside(): Boolean {
        return true
    }

    override fun initView(view: View) {
        MethodTracer.i(106)
        MethodTracer.o(106)
    }

    override fun initListener() {
        MethodTracer.i(107)

        // Read once when the listeners are bound, so a login that happens while the dialog is open
        // is not seen by either button until the dialog is opened again.
        val userId = LoginUserInfoUtil.getUserId()

        val etMatchType = findView<EditText>(R.id.etMatchType)
        val etTargetId = findView<EditText>(R.id.etTargetId)
        val etMatchBizId = findView<EditText>(R.id.etMatchBizId)

        findView<View>(R.id.btnStartMatch).click {
            MethodTracer.i(108)
            // On this early return the tracer exit is called first, so the i and o calls stay
            // paired.
            if (userId <= 0) {
                ShowUtils.showConfigToast(context, "请先登录~")
                MethodTracer.o(108)
                return@click
            }
            // Empty or invalid inputs fall back to fixed test values
            val matchType = etMatchType.text.toString().toIntOrNull()
                ?: 5
            // Type 7 goes to a direct voice call; every other type, including the fallback 5, goes
            // to match.
            if (matchType == 7) {
                // startVoiceCall takes the target id before the biz id, while match below
                // takes them the other way round.
                ModuleServiceUtil.MatchService.matchModuleService.startVoiceCall(
                    7,
                    0,
                    etTargetId.text.toString().toLongOrNull() ?: 1276613184739908098L,
                    etMatchBizId.text.toString().toLongOrNull() ?: 5261037133166019199L,
                    false,
                    false,
                    ""
                )
            } else {
                // Example: the type field holds 3 and the other fields are empty, so match gets
                // type 3 along with both fallback ids.
                ModuleServiceUtil.MatchService.matchModuleService.match(
                    matchType,
                    etMatchBizId.text.toString().toLongOrNull() ?: 5261037133166019199L,
                    etTargetId.text.toString().toLongOrNull() ?: 1276613184739908098L
                )
            }
            MethodTracer.o(108)
        }

        findView<View>(R.id.btnReceiveMatch).click {
            MethodTracer.i(110)
            if (userId <= 0) {
                ShowUtils.showConfigToast(context, "请先登录~")
                MethodTracer.o(110)
                return@click
            }
            // Empty or non-numeric input becomes 0, which takes the else branch and asks for the
            // initiating user's id.
            val targetId = etTargetId.text.toString().toLongOrNull() ?: 0L
            if (targetId > 0) {
                val matchType = etMatchType.text.toString().toIntOrNull()
                    ?: 5
                // Builds a fake match order push as if sent by the entered user
                val builder = ZalneRaBusiness.structPPMatchCall.newBuilder().apply {
                    setCategory(30)
                    setTarget(1)
                    setOwnerId(userId)
                    setMatchingType(matchType)
                    setRoomId(0L)
                    // Unlike the start-match path, the match id here falls back to 1.
                    setMatchingId(etMatchBizId.text.toString().toLongOrNull() ?: 1L)
                    setInteractionType(2)
                    setTipsTitle("模拟收到匹配接单")
                    setTipsContent("模拟发起人id是：$targetId")
                    // The entered id becomes the sponsor, while the logged-in user stays the
                    // owner.
                    setSponsorId(targetId)
                }
                // ownerId is the id captured when the dialog was bound. If a different user is
                // current now, the message is silently dropped and no toast is shown.
                if (builder.ownerId > 0 && LoginUserInfoUtil.isCurrentUser(
                        builder.ownerId
                    )
                ) {
                    ModuleServiceUtil.MatchService.matchModuleService
                        .receiverVoiceOrderPushData(builder.build())
                }
            } else {
                ShowUtils.showConfigToast(context, "请输入发起匹配的用户id")
            }
            MethodTracer.o(110)
        }
        MethodTracer.o(107)
    }

    companion object {
        fun show(activity: AppCompatActivity) {
            MethodTracer.i(112)
            // Reuses the class name as the fragment tag.
            MatchTestDialog().show(activity.supportFragmentManager, "MatchTestDialog")
            MethodTracer.o(112)
        }
    }


}
