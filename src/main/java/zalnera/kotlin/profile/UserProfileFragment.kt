/*
 * Shows a user's profile: base info rows, fan and follow counts, and glory and gift-wall cards. It
 * also drives skill editing, skill ordering and a say-hi session. The host calls initUser first,
 * then the update methods with loaded data, while initObservers reacts to UserProfileViewModel
 * LiveData for gift walls, skill edits, order results and the say-hi value. The userId and source
 * set by initUser are used by most later steps, so initUser must run before the others. A say-hi
 * session starts when a positive value arrives or the fragment resumes, and stops on pause.
 */
package zalnera.kotlin.profile

import androidx.lifecycle.Observer
import android.content.ClipData
import android.content.ClipboardManager
import android.content.Context
import android.os.Bundle
import android.text.TextUtils
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.Toast

import com.zentezo.zalnera.R
import com.zentezo.zalnera.models.beans.GloryItem
import com.networkbench.agent.impl.instrumentation.NBSFragmentSession
import com.networkbench.agent.impl.instrumentation.NBSInstrumented
import com.networkbench.agent.impl.instrumentation.NBSTraceEngine
import com.zalnera.common.manager.SayHiManager
import com.zalnera.common.mvvm.view.VmBaseFragment
import com.dorvinia.cylavik.EventReporter
import com.dorvinia.cylavik.activities.profile.UserFansFollowListActivity
import com.dorvinia.cylavik.common.base.models.bean.User
import com.dorvinia.cylavik.common.base.models.bean.UserPlus
import com.dorvinia.cylavik.common.base.router.navigation.ChatNavigator
import com.dorvinia.cylavik.common.base.utils.TextUtils2
import com.dorvinia.cylavik.common.profile.constants.FansListScene
import com.dorvinia.cylavik.lzlogan.Logz
import com.dorvinia.cylavik.sdk.platformtools.db.storage.session.LzSession

import kotlinx.android.synthetic.main.fragment_user_profile.*

import zalnera.kotlin.profile.dialog.EditUserSkillDialog
import zalnera.kotlin.profile.dialog.ProgressDialog2
import zalnera.kotlin.profile.mvvm.viewmodels.UserProfileViewModel

@NBSInstrumented
class UserProfileFragment : VmBaseFragment<UserProfileViewModel>() {

    /**
     * Stays 0 until initUser runs, so earlier calls compare and request with id 0.
     */
    private var userId: Long = 0
    private var skillDialog: EditUserSkillDialog? = null
    private var userDialog: ProgressDialog2? = null
    /**
     * Say-hi value from the view model; only positive values start or stop a session.
     */
    private var selectedTab: Int = 0
    private var user: User? = null
    private var isSelf: Boolean = false
    /**
     * Given to initUser and reported with each successful skill order.
     */
    private var source = ""
    private var isFirstCreate = true
    /**
     * Cached by updateFansFollowCount so that updateUserInfo can show the counts again.
     */
    private var fanNum = ""
    private var followNum = ""

    override fun initObservers() {
        super.initObservers()
        getViewModel()?.let {
            it.wallGiftLiveData?.observe(this, Observer { wallGift ->
                wallGift?.let {
                    userCardGiftWall?.visibility = View.VISIBLE
                    userCardGiftWall?.bindGiftWall(wallGift.wallGifts, userId, wallGift.total)
                }
            })
        }
        getViewModel()?.let {
            // True reloads the skill list and closes the dialog; false keeps the dialog open and
            // tells it the edit failed. A null value throws here.
            it.editResult?.observe(this, Observer { success ->
                if (success!!) {
                    getViewModel()?.requestUserSkillList(userId)
                    skillDialog?.dismiss()
                } else {
                    skillDialog?.onEditSkillFailed()
                }
            })
        }
        getViewModel()?.let {
            // A value of 0 marks a failed order and keeps the dialog open. Any other value closes
            // it, opens a chat with this user and reports the order with that value and the
            // source.
            it.orderId?.observe(this, Observer { time ->
                if (time!! == 0L) {
                    userDialog?.onSubmitOrderFailed()
                } else {
                    userDialog?.dismiss()
                    ChatNavigator.startChat(context, userId)
                    EventReporter.reportSkillOrder(userId, time, source)
                }
            })
        }
        getViewModel()?.let {
            // Starts say-hi at once; otherwise it would only start on the next resume.
            it.sayHiTime?.observe(this, Observer { integer ->
                if (integer != null) {
                    selectedTab = integer
                    sayHiReady();
                }
            })
        }
    }

    override fun getLayoutId(): Int = R.layout.fragment_user_profile

    override fun getViewModelClass(): Class<UserProfileViewModel> = UserProfileViewModel::class.java

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        NBSFragmentSession.fragmentOnCreateViewBegin(javaClass.name, "zalnera.kotlin.profile.UserProfileFragment",container)
        isFirstCreate=true
        var inflate = super.onCreateView(inflater, container, savedInstanceState)
        NBSFragmentSession.fragmentOnCreateViewEnd(javaClass.name, "zalnera.kotlin.profile.UserProfileFragment")
        return inflate
    }

    fun updateUserInfo(user: User) {
        this.user = user
        // Needs the userId from initUser. It decides below whether the fans list is clickable,
        // which happens only on the signed-in user's own profile.
        isSelf = userId == LzSession.getSession().getSessionUid()
        var emptyStr = getString(R.string.not_setted)
        baseinfoBirthday
                .setTitle(getString(R.string.profile_title_constellation))
        baseinfoBirthday
                .setContent(if (TextUtils.isEmpty(user.constellation)) emptyStr else user.constellation)
        baseinfoCity
                .setTitle(getString(R.string.profile_title_city))
        baseinfoCity
                .setContent(if (TextUtils.isEmpty(user.city)) emptyStr else user.city)
        baseinfoSignture
                .setTitle(getString(R.string.profile_title_signtrue))
        baseinfoSignture
                .setContent(if (TextUtils.isEmpty(user.signature)) emptyStr else user.signature)
        // Shows the cached counts only when both are present; otherwise the text views keep
        // whatever they already show.
        if (TextUtils2.isNotEmpty(fanNum) && TextUtils2.isNotEmpty(followNum)) {
            user_fans_tv.text = fanNum
            user_follow_tv.text = followNum
        }
        // The follow list can be opened from any profile, not only the user's own.
        var clickFollow = View.OnClickListener {
            context?.startActivity(UserFansFollowListActivity.intentFor(context, userId, FansListScene.FOLLOW, false, false, true))
        }
        user_follow_title.setOnClickListener(clickFollow)
        user_follow_tv.setOnClickListener(clickFollow)
        if (isSelf) {
            var clickFans = View.OnClickListener {
                context?.startActivity(UserFansFollowListActivity.intentFor(context, userId, FansListScene.FANS, false, true, true))
            }
            user_fans_title.setOnClickListener(clickFans)
            user_fans_tv.setOnClickListener(clickFans)
        }
    }

    fun updateUserPlusInfo(user: UserPlus) {

        // The synthetic view lookup gives null when the layout view is absent, so binding is
        // skipped then.
        if (baseinfoId != null) {
            baseinfoId
                    .setTitle(getString(R.string.profile_title_id))
            baseinfoId
                    .setContent(if (TextUtils.isEmpty(user.waveband)) "" else user.waveband)
            // A long press copies the displayed id text to the clipboard and shows a toast.
            // Returning false leaves the long press unconsumed.
            baseinfoId.setOnLongClickListener {
                val clipboard = context!!.getSystemService(Context.CLIPBOARD_SERVICE) as ClipboardManager
                val clip = ClipData.newPlainText("Label", baseinfoId.getContent())
                clipboard.primaryClip = clip
                Toast.makeText(context, resources.getString(R.string.clip_success), Toast.LENGTH_SHORT).show()
                false
            }
        }

    }

    fun updateUserGlories(userGlories: List<GloryItem>) {
        // An empty list or a missing view leaves the card's visibility untouched.
        if (userGlories.isNotEmpty() && userCardGlory != null) {
            userCardGlory.visibility = View.VISIBLE
            userCardGlory.bindGloryList(userGlories)
        }
    }

    /**
     * Must come first, because isSelf, the list intents, say-hi and order reporting all read
     * userId. It also starts the gift-wall request, whose result arrives through wallGiftLiveData.
     */
    fun initUser(userId: Long, source: String) {
        this.userId = userId;
        this.source = source
        getViewModel()?.requestGetWallGiftList(userId)
    }

    override fun onResume() {
        NBSFragmentSession.fragmentSessionResumeBegin(javaClass.name, "zalnera.kotlin.profile.UserProfileFragment")
        super.onResume()
        // Restarts say-hi on each resume when a positive value is stored; this pairs with
        // sayHiStop in onPause.
        sayHiReady()
        NBSFragmentSession.fragmentSessionResumeEnd(javaClass.name, "zalnera.kotlin.profile.UserProfileFragment")
    }

    override fun onPause() {
        NBSFragmentSession.getInstance().fragmentSessionPause(this.javaClass.name, isVisible)
        super.onPause()
        sayHiStop()
    }

    /**
     * Passes the stored value, this profile's userId and the profile scene to SayHiManager. It
     * does nothing while selectedTab is 0 or negative.
     */
    private fun sayHiReady() {
        if (selectedTab > 0) {
            Logz.d("kato ready say hi %s", selectedTab)
            SayHiManager.getInstance().startSayHi(selectedTab, userId, SayHiManager.getUserProfileScene())
        }
    }

    /**
     * Uses the same positive check as sayHiReady, so a stop is sent only when a start could have
     * been.
     */
    private fun sayHiStop() {
        if (selectedTab > 0) {
            Logz.d("kato stop say hi")
            SayHiManager.getInstance().stopSayHi()
        }
    }

    /**
     * Writes the text views directly, so the view must already exist. It also caches the values
     * for updateUserInfo.
     */
    fun updateFansFollowCount(fanNum: String, followNum: String) {
        this.fanNum = fanNum
        this.followNum = followNum
        user_fans_tv.text = fanNum
        user_follow_tv.text = followNum
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        // The tracing start comes before super.onCreate and the end after it, the same bracketing
        // used in onCreateView, onResume and onStart.
        NBSTraceEngine.startTracingInFragment(javaClass.name)
        super.onCreate(savedInstanceState)
        NBSFragmentSession.fragmentOnCreateEnd(javaClass.name)
    }

    override fun onStart() {
        NBSFragmentSession.getInstance().fragmentSessionStarted(this.javaClass.name, "zalnera.kotlin.profile.UserProfileFragment");
        super.onStart()
        NBSFragmentSession.fragmentStartEnd(this.javaClass.name, "zalnera.kotlin.profile.UserProfileFragment");
    }


}
