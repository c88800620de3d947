/*
 * Holds one chat decoration mall entry (menu type, action, icon, red point icon and red point
 * timestamp), with its Parcelable code generated by Parcelize. A companion factory builds an
 * instance from a JSON string through LtGsonUtil and brackets the parse with MethodTracer enter
 * and exit calls under id 26242.
 */
package com.zalnera.social.models.bean

import android.os.Parcelable
import com.zentezo.component.tekiapm.tracer.block.MethodTracer
import com.zalnera.base.utils.LtGsonUtil
import kotlinx.parcelize.Parcelize

@Parcelize
data class ChatDecorationMallBean (val menuType: Int, val action: String?,val icon :String? ,val redPointIcon :String? , val redPointTimestamp : Long) :Parcelable{

    companion object {

        /**
         * 将json格式的装扮商城数据转化为实体类
         */
        fun copyFrom(decorateMallJsonInfo: String): ChatDecorationMallBean? {
            MethodTracer.i(26242)
            // The cast is to a nullable type, so a null from the parser is returned as null
            // instead of throwing a cast exception.
            var chatDecorationMallBean =
                (LtGsonUtil.fromJson(decorateMallJsonInfo, ChatDecorationMallBean::class.java) as ChatDecorationMallBean?)

            MethodTracer.o(26242)
            return chatDecorationMallBean

        }
    }


}
