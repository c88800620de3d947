/*
 * Binds one linked third-party account row. The provider claims UserPrivacyThirdAccountBean items,
 * inflates the third-account layout, and convert casts the holder and bean before handing them to
 * bindItem. bindItem loads the account icon and writes the name and status text.
 */
package com.zentezo.zalnera.user.setting.privacy.adapter

import android.content.Context
import android.widget.ImageView

import androidx.compose.runtime.internal.StabilityInferred

import com.zentezo.component.tekiapm.tracer.block.MethodTracer
import com.zentezo.zalnera.user.R
import com.zentezo.zalnera.user.setting.privacy.bean.UserPrivacyThirdAccountBean
import com.zalnera.base.ext.getDp
import com.dorvinia.cylavik.common.base.views.multiadapter.ItemBean
import com.dorvinia.cylavik.common.base.views.multiadapter.holder.DevViewHolder
import com.dorvinia.cylavik.common.base.views.multiadapter.holder.LzViewHolder
import com.dorvinia.cylavik.common.base.views.multiadapter.provider.LzItemProvider
import com.dorvinia.cylavik.library.ImageLoaderOptions
import com.dorvinia.cylavik.library.LZImageLoader

@StabilityInferred(parameters = 0)
class UserPrivacyThirdAccountProvider : LzItemProvider<UserPrivacyThirdAccountBean>() {
    /**
     * One rounded option set with a 10dp radius, built with the provider and reused for every icon
     * it loads.
     */
    private val avatarOptions = ImageLoaderOptions.Builder()
        .setRadius(getDp(10))
        .setRounded()
        .build()

    /**
     * Only the item's runtime type decides the match; position is ignored.
     */
    override fun isInstance(item: Any, position: Int): Boolean {
        MethodTracer.i(33804)
        val isInstance = item is UserPrivacyThirdAccountBean
        MethodTracer.o(33804)
        return isInstance
    }

    override fun layout(): Int = R.layout.user_privacy_third_account_item

    override fun viewType(): Int = R.layout.user_privacy_third_account_item

    override fun convert(context: Context, holder: DevViewHolder<*>, bean: ItemBean, position: Int) {
        MethodTracer.i(33806)
        // Throws ClassCastException if the holder or bean is not of the expected type.
        bindItem(context, holder as LzViewHolder<*>, bean as UserPrivacyThirdAccountBean, position)
        MethodTracer.o(33806)
    }

    fun bindItem(
        context: Context,
        helper: LzViewHolder<*>,
        data: UserPrivacyThirdAccountBean,
        position: Int
    ){
        MethodTracer.i(33805)
        LZImageLoader.getInstance().displayImage(
            data.accountIcon ?: "",
            helper.getView<ImageView>(R.id.ivThirdAccountIcon),
            avatarOptions
        )
        // Null name and status are written as empty strings, so a recycled row shows blank text
        // rather than keeping the previous account's values.
        helper.setText(R.id.tvThirdAccountName,data.accountName ?: "")
        helper.setText(R.id.tvThirdAccountStatusOrName,data.accountStatus ?: "")
        MethodTracer.o(33805)
    }
}
