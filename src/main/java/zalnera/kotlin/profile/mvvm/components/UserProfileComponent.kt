/*
 * Declares the repository and view-model contracts for profile gift walls, skill lists, skill
 * edits and skill orders. The repository side reports raw responses to a RequestCallback. The
 * view-model side either returns LiveData or, for the Unit methods, publishes results through its
 * own getters.
 */
package zalnera.kotlin.profile.mvvm.components

import androidx.lifecycle.LiveData
import com.google.protobuf.ByteString
import com.zentezo.zalnera.ZalneRaBusiness
import com.zalnera.common.mvvm.life.RequestCallback
import zalnera.kotlin.profile.dialog.EditUserSkillDialog
import zalnera.kotlin.profile.mvvm.viewmodels.UserProfileViewModel

interface UserProfileComponent {
    interface IRespository {

        fun fetchGetWallGiftList(targetUserId: Long, listener: RequestCallback<ZalneRaBusiness.ResponseLZPPGetWallGiftList>)

        fun fetchUserSkillList(targetUid: Long, listener: RequestCallback<ZalneRaBusiness.ResponseUserSkillList>)

        fun fetchUserSkillEdit(skillId: Long, desc: String?, cover: ByteString?, listener: RequestCallback<ZalneRaBusiness.ResponseUserSkillEdit>)

        fun fetchSubmitUserSkillOrder(skillId: Long, count: Int, couponId: Long, listener: RequestCallback<ZalneRaBusiness.ResponseSubmitUserSkillOrder>)

    }

    interface IViewModel  {

        fun requestGetWallGiftList(targetUserId: Long): LiveData<UserProfileViewModel.WallGiftData>

        fun requestUserSkillList(targetUid: Long)

        /**
         * The listener is called back only when the edit response carries a prompt, and then on
         * the main thread.
         */
        fun requestUserSkillEdit(skillId: Long, desc: String?, cover: ByteString?, callBackListener: EditUserSkillDialog.OnCallBackListener)

        fun requestSubmitUserSkillOrder(skillId: Long, count: Int, couponId: Long)
    }

}
