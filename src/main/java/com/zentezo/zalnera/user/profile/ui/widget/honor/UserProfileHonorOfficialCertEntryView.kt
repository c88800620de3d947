/*
 * Shows or hides an official-certification entry from a single bean. A null bean or a non-positive
 * count collapses the whole view. Otherwise the count is shown, and either the glory panel or the
 * empty hint appears depending on whether the certification list has items.
 */
package com.zentezo.zalnera.user.profile.ui.widget.honor

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import androidx.constraintlayout.widget.ConstraintLayout
import com.zentezo.zalnera.user.databinding.UserProfileViewHonorOfficialCertEntryBinding
import com.zentezo.zalnera.user.profile.bean.UserProfileHonorOfficialCertBean
import com.zalnera.base.ext.setGone
import com.zalnera.base.ext.setVisible

class UserProfileHonorOfficialCertEntryView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) : ConstraintLayout(context, attrs, defStyleAttr) {
    private val binding = UserProfileViewHonorOfficialCertEntryBinding.inflate(LayoutInflater.from(context), this)

    /**
     * 绑定官方认证数据并渲染对应展示内容。
     */
    fun bindData(data: UserProfileHonorOfficialCertBean?) {
        // A count of zero hides the entry even when certifications is non-empty.
        if (data == null || data.obtainCount <= 0) {
            setGone()
            return
        }
        setVisible()
        binding.obtainedCount.text = data.obtainCount.toString()
        binding.moreLayout.setVisible()
        if (data.certifications.isEmpty()) {
            binding.gloryPanel.setGone()
            binding.emptyHint.setVisible()
        } else {
            binding.emptyHint.setGone()
            binding.gloryPanel.setVisible()
            binding.gloryPanel.setData(data.certifications)
        }
    }
}
