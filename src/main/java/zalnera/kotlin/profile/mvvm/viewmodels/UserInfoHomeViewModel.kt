/*
 * Holds user info state in LiveData fields, each filled by a repository callback. Most request
 * methods cast obtainRepository() to UserInfoRepository, start a fetch and return the matching
 * LiveData at once. Observers see a value only after onSuccess passes a response to b.
 * loadUserSkills instead uses its own UserProfileRepository field. The getters expose the same
 * MutableLiveData objects that the callbacks feed.
 */
package zalnera.kotlin.profile.mvvm.viewmodels

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData

import com.zentezo.zalnera.ZalneRaBusiness
import com.zalnera.common.bean.VoiceCardUser
import com.zalnera.common.mvvm.life.RequestCallback
import com.zalnera.common.mvvm.repository.BaseRepository
import com.zalnera.common.mvvm.viewmodel.BaseViewModel
import com.dorvinia.cylavik.common.base.models.bean.LiveFollowUser
import com.dorvinia.cylavik.authentication.utils.PromptUtil
import com.dorvinia.cylavik.protocol.LZLiveBusinessPtlbuf
import zalnera.kotlin.profile.mvvm.repository.UserInfoRepository
import zalnera.kotlin.profile.mvvm.repository.UserProfileRepository
import zalnera.kotlin.profile.mvvm.components.UserInfoHomeComponent

class UserInfoHomeViewModel : BaseViewModel(), UserInfoHomeComponent.IViewModel {
    private val userPlusInfo = MutableLiveData<ZalneRaBusiness.ResponsePPUserPlusInfo>()
    private val userTargetInfo = MutableLiveData<ZalneRaBusiness.ResponsePPUserTargetInfo>()
    private val followUser = MutableLiveData<LiveFollowUser>()
    private val followResult = MutableLiveData<Boolean>()
    private val mediaList = MutableLiveData<ZalneRaBusiness.ResponsePPPlayerMediaList>()
    private val userSkills = MutableLiveData<List<ZalneRaBusiness.userSkill>>()
    private val autoSayHiTime = MutableLiveData<Int>()
    /**
     * Built once with the view model and used only by loadUserSkills; every other request goes
     * through obtainRepository() instead.
     */
    private val repository: UserProfileRepository =
            UserProfileRepository()

    /**
     * Returns a fresh UserInfoRepository on every call, which is the type the request methods
     * expect when they cast obtainRepository().
     */
    override fun getRepository(): BaseRepository {
        return createRepository()
    }

    val mAutoSayHiTime: MutableLiveData<Int>
        get() = autoSayHiTime


    protected fun createRepository(): UserInfoRepository {
        return UserInfoRepository()
    }

    fun getUserTargetInfo(): MutableLiveData<ZalneRaBusiness.ResponsePPUserTargetInfo> {
        return userTargetInfo
    }

    /**
     * If obtainRepository() yields null, the ?. skips the request, and the caller just gets
     * userPlusInfo with whatever value it already had.
     */
    override fun requestUserPlusInfo(uid: Long): LiveData<ZalneRaBusiness.ResponsePPUserPlusInfo> {
        (obtainRepository() as UserInfoRepository?)?.fetchUserPlusInfo(uid, object : RequestCallback<ZalneRaBusiness.ResponsePPUserPlusInfo>() {
            override fun onSuccess(data: ZalneRaBusiness.ResponsePPUserPlusInfo) {
                // The prompt is shown whatever the outcome, and the response reaches b with no
                // rcode check, unlike the other requests here.
                if (data.hasPrompt()) {
                    PromptUtil.getInstance().showPrompt(data.prompt)
                }
                userPlusInfo.b(data)
            }

        })
        return userPlusInfo
    }

    override fun requestUserTargetInfo(uid: Long): LiveData<ZalneRaBusiness.ResponsePPUserTargetInfo> {
        (obtainRepository() as UserInfoRepository?)?.fetchUserTargetInfo(uid, object : RequestCallback<ZalneRaBusiness.ResponsePPUserTargetInfo>() {
            override fun onSuccess(data: ZalneRaBusiness.ResponsePPUserTargetInfo) {
                // A missing or non-zero rcode leaves userTargetInfo untouched, so observers get
                // nothing for a failed lookup.
                if (data.hasRcode() && data.rcode == 0) {
                    getUserTargetInfo().b(data)
                }
            }

        })
        return userTargetInfo
    }

    override fun requestLiveUserDoing(uid: Long): LiveData<LiveFollowUser> {

        (obtainRepository() as UserInfoRepository?)?.fetchLiveUserDoing(uid, object : RequestCallback<LZLiveBusinessPtlbuf.ResponseLiveUserDoing>() {
            override fun onSuccess(data: LZLiveBusinessPtlbuf.ResponseLiveUserDoing) {
                // Only the first list entry is used. For example, a response with three entries
                // and rcode 0 yields a LiveFollowUser parsed from entry 0, while an empty list
                // leaves followUser unchanged.
                if (data.hasRcode() && data.rcode == 0 && data.livefollowuserListCount > 0
                        && null != data.livefollowuserListList) {
                    followUser.b(LiveFollowUser.parse(data.livefollowuserListList[0]))
                }
            }

        })
        return followUser
    }

    override fun requestPPFollowUser(followOpr: Int, uid: Long): LiveData<Boolean> {

        (obtainRepository() as UserInfoRepository?)?.fetchPPFollowUser(followOpr, uid, object : RequestCallback<ZalneRaBusiness.ResponsePPFollowUser>() {
            override fun onSuccess(user: ZalneRaBusiness.ResponsePPFollowUser) {
                if (user.hasPrompt()) {
                    PromptUtil.getInstance().showPrompt(user.prompt)
                }
                // With rcode 0, followOpr 1 maps to true and any other value, such as 2, maps to
                // false, so observers read which operation succeeded rather than a success flag.
                if (user.hasRcode() && user.rcode == 0) {
                    followResult.b(if (followOpr == 1) true else false) // 关注成功 取消成功
                }

            }

        })
        return followResult
    }

    override fun requestPPPlayerMediaDel(media: VoiceCardUser) {
        (obtainRepository() as UserInfoRepository?)?.requestPPPlayerMediaDel(media, MediaDelCallback())
    }


    fun loadUserSkills(uid: Long) {
        repository.fetchUserSkillList(uid, object : RequestCallback<ZalneRaBusiness.ResponseUserSkillList>() {
            override fun onSuccess(data: ZalneRaBusiness.ResponseUserSkillList) {
                // With rcode 0, the skills go to b before the auto say-hi check. For instance,
                // enable true with time 30 calls a(30), while time 0 or enable false leaves
                // autoSayHiTime as it was.
                if (data.hasRcode() && data.rcode === 0) {
                    userSkills.b(data.skillsList)
                    if (data.hasAutoSayHi()) {
                        if (data.autoSayHi.enable && data.autoSayHi.time > 0) {
                            autoSayHiTime.a(data.autoSayHi.time)
                        }
                    }
                } else {
                    // A failed rcode or an error passes null to b, so observers of getUserSkills
                    // must accept a null list.
                    userSkills.b(null)
                }
            }

            override fun onError(e: Throwable) {
                super.onError(e)
                userSkills.b(null)
            }
        })
    }

    fun getUserSkills(): MutableLiveData<List<ZalneRaBusiness.userSkill>> {
        return userSkills
    }

    fun getMediaList(): MutableLiveData<ZalneRaBusiness.ResponsePPPlayerMediaList> {
        return mediaList
    }

    /**
     * This follows the same pattern as requestUserTargetInfo: only an rcode of 0 updates
     * mediaList, which is also the object getMediaList returns.
     */
    fun requestMediaList(uid: Long): LiveData<ZalneRaBusiness.ResponsePPPlayerMediaList> {
        (obtainRepository() as UserInfoRepository?)?.fetchPPPlayerMediaList(uid, object : RequestCallback<ZalneRaBusiness.ResponsePPPlayerMediaList>() {
            override fun onSuccess(data: ZalneRaBusiness.ResponsePPPlayerMediaList) {
                if (data.hasRcode() && data.rcode == 0) {
                    getMediaList().b(data)
                }
            }

        })
        return mediaList
    }

    // The deletion result is ignored.
    class MediaDelCallback : RequestCallback<Boolean>() {
        override fun onSuccess(data: Boolean) {

        }

    }

}
