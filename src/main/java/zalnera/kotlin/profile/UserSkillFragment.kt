/*
 * Shows a user's skills in a list and decides what a tap on one does: the profile owner, or any
 * caller that passes enableLongClick, gets EditUserSkillDialog, while everyone else gets
 * ProgressDialog2 to place an order. Both dialogs send their requests back through
 * UserProfileViewModel. updateSkills must run before taps or reportExposure can do anything, since
 * it sets the list's visibility. Two flags keep the order exposure and the skill exposure from
 * being sent more than once per fragment instance.
 */
package zalnera.kotlin.profile

import android.view.View
import com.google.protobuf.ByteString
import com.zentezo.zalnera.ZalneRaBusiness
import com.zentezo.zalnera.R
import com.zalnera.common.manager.ExposureManager
import com.zalnera.common.mvvm.view.VmBaseFragment
import com.dorvinia.cylavik.EventReporter
import com.dorvinia.cylavik.common.base.listeners.OnSkillSubmitClickListener
import com.dorvinia.cylavik.common.base.utils.TextUtils2
import com.dorvinia.cylavik.sdk.platformtools.db.storage.session.SessionManager
import kotlinx.android.synthetic.main.fragment_user_skill.*
import zalnera.kotlin.profile.dialog.EditUserSkillDialog
import zalnera.kotlin.profile.dialog.ProgressDialog2
import zalnera.kotlin.profile.mvvm.viewmodels.UserProfileViewModel

class UserSkillFragment : VmBaseFragment<UserProfileViewModel>() {
    private var userId: Long = 0
    private var editSkillDialog: EditUserSkillDialog? = null
    private var orderDialog: ProgressDialog2? = null
    private var orderSubmitted: Boolean = false//打开订单时进行标记，避免用户多次点击详情时多次曝光
    /**
     * Starts true and is cleared by reportExposure after its first report, so true means the skill
     * exposure has not been sent yet.
     */
    private var exposureLogged: Boolean = true//用于标记只曝光一次
    override fun getViewModelClass(): Class<UserProfileViewModel> {
        return UserProfileViewModel::class.java
    }

    override fun getLayoutId(): Int {
        return R.layout.fragment_user_skill
    }

    /**
     * 更新技能列表
     */
    fun updateSkills(data: List<ZalneRaBusiness.userSkill>, request: Int, enableLongClick: Boolean) {
        // An empty list hides the view, so a later reportExposure call sends nothing until a
        // non-empty list makes it visible again.
        if (!TextUtils2.isEmpty(data)) {
            userSkillList?.visibility = View.VISIBLE
            loadSkillList(request, data, enableLongClick)
        } else {
            userSkillList?.visibility = View.GONE
        }

    }

    /**
     * 技能列表
     * @param list 技能列表数据
     */
    private fun loadSkillList(request: Int, list: List<ZalneRaBusiness.userSkill>, enableLongClick: Boolean) {
        // Each skill view's tag must hold its userSkill, because the click handler below casts
        // v.tag back to that type.
        userSkillList?.bindSkillList(userId, request, list, enableLongClick, object : View.OnClickListener {
            override fun onClick(v: View) {
                val userSkill = v.tag as ZalneRaBusiness.userSkill
                // indexOf matches by equals, so the tapped skill is found in the same list that
                // was bound; a skill missing from it yields -1.
                val index = list.indexOf(userSkill)
                val aty = activity

                aty?.run {
                    when {
                        // If the session helper is null, the safe call gives null, the uid test
                        // fails, and only enableLongClick can open the edit dialog.
                        userId == SessionManager.getSessionHelper()?.getUid() || enableLongClick -> {
                            editSkillDialog = EditUserSkillDialog(this, userSkill, object : EditUserSkillDialog.OnSkillInfoSaveListener {
                                override fun onSaveClick(skillId: Long, desc: String, cover: ByteString, callBackListener: EditUserSkillDialog.OnCallBackListener) {
                                    viewModel?.requestUserSkillEdit(skillId, desc, cover, callBackListener)
                                }
                            })
                            editSkillDialog?.show()
                        }
                        else -> {
                            // Gets the whole list and the tapped index, and passes the chosen
                            // count and price straight to requestSubmitUserSkillOrder.
                            orderDialog = ProgressDialog2(this, list, request, index, false, object : OnSkillSubmitClickListener {
                                override fun onSubmitClick(skillId: Long, count: Int, price: Long) {
                                    viewModel?.requestSubmitUserSkillOrder(skillId, count, price)
                                }
                            })
                            orderDialog?.show()
                            if (!orderSubmitted) {
                                orderSubmitted = true
                                ExposureManager.getInstance().report(userId, ExposureManager.getSkillOrderType())
                            }
                        }
                    }
                    // The click is reported in both branches, on every tap while the fragment is
                    // attached to an activity.
                    EventReporter.reportSkillClick(userId)
                }

            }
        })
    }

    /**
     * 上报曝光
     */
    fun reportExposure() {
        // The synthetic userSkillList is null while the fragment has no view, so an early call
        // neither reports nor clears the flag.
        if (exposureLogged && userSkillList != null) {
            if (userSkillList.visibility == View.VISIBLE) {
                exposureLogged = false
                EventReporter.reportSkillExposure(userId)
            }
        }
    }

    companion object {
        fun newInstance(): UserSkillFragment {
            return UserSkillFragment()
        }
    }

}
