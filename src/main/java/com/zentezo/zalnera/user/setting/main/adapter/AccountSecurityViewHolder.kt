/*
 * Fills one account security row from an item. The title is always set. A masked phone number
 * shows only for actionType 6 items that have a bound phone. actionType 1 items show a status
 * icon, colour and text chosen by authState. Every other type shows its subtitle. Subtitles of
 * actionType 6 items are sent to the tracking service at most once per distinct hash code, using
 * the list the adapter shares with all holders.
 */
package com.zentezo.zalnera.user.setting.main.adapter

import androidx.recyclerview.widget.RecyclerView
import com.zentezo.zalnera.user.R
import com.zentezo.zalnera.user.common.buriedPoint.UseBuriedPointServiceProvider
import com.zentezo.zalnera.user.databinding.UserSettingItemviewAccountSecurityBinding
import com.zentezo.zalnera.user.setting.main.bean.AccountSecurityItem
import com.zalnera.base.ext.getColor
import com.zalnera.base.ext.getString
import com.zalnera.base.ext.hidePhoneNumber
import com.zalnera.base.ext.quickVisible

class AccountSecurityViewHolder(
    vb: UserSettingItemviewAccountSecurityBinding,
    private val elementExposure: MutableList<Int>
) : RecyclerView.ViewHolder(vb.root) {

    val binding: UserSettingItemviewAccountSecurityBinding = vb

    /**
     * A null or empty subtitle becomes hash 0 and is reported as an empty string. Duplicates are
     * found by hash code alone, not by comparing the text.
     */
    private fun reportSubTitleExposure(subTitle: String?) {
        val reportSubTitle = subTitle?.takeIf { it.isNotEmpty() }
        val hashCode = reportSubTitle?.hashCode() ?: 0
        if (!elementExposure.contains(hashCode)) {
            elementExposure.add(hashCode)
            UseBuriedPointServiceProvider.get().accountSecurityImpl.trackPhoneButton(
                reportSubTitle ?: ""
            )
        }
    }

    fun bind(accountSecurityItem: AccountSecurityItem) {
        binding.tvTitle.setText(accountSecurityItem.title ?: "")

        // Only actionType 6 items with a non-empty phone show the number. In every other case
        // tvTitle2 gets an empty string and is hidden.
        val isHasBindedPhone = accountSecurityItem.actionType == 6 && !accountSecurityItem.userBindPhone.isNullOrEmpty()
        val phoneDisplay = if (!isHasBindedPhone) ""
        else {
            var display = accountSecurityItem.userBindPhone
            accountSecurityItem.userBindPhone?.let {
                // The text before the first dash is kept and the rest is masked. For example,
                // "1-5550100" becomes "(+1-" followed by hidePhoneNumber of "5550100" and ")".
                // With no dash, the whole number is shown unmasked as "(+5550100)".
                val index = it.indexOf("-")
                if (index != -1) {
                    val leftPart = it.substring(0, index)
                    val rightPart = it.substring(index + 1)
                    display = leftPart + "-" + rightPart.hidePhoneNumber()
                }
            }
            "(+$display)"
        }

        binding.tvTitle2.setText(phoneDisplay)
        binding.tvTitle2.quickVisible(isHasBindedPhone)

        // actionType 1 rows always show both the status icon and the text. Values 3, 2 and 1 each
        // get their own icon, colour and string. Any other authState, including 0, falls to the
        // grey branch.
        if (accountSecurityItem.actionType == 1) {
            binding.tvAuthState.quickVisible(true)
            binding.tvText.quickVisible(true)
            when (accountSecurityItem.authState) {
                3 -> {
                    binding.tvAuthState.setText(getString(R.string.ic_caution))
                    binding.tvAuthState.setTextColor(getColor(R.color.color_ff6652))
                    binding.tvText.setText(getString(R.string.account_identity_autherized_failed))

                }
                2 -> {
                    binding.tvAuthState.setText(getString(R.string.ic_shield))
                    binding.tvAuthState.setTextColor(getColor(R.color.color_00c853))
                    binding.tvText.setText(getString(R.string.account_identity_autherized))
                }
                1 -> {
                    binding.tvAuthState.setText(getString(R.string.ic_verifying))
                    binding.tvAuthState.setTextColor(getColor(R.color.color_00c853))
                    binding.tvText.setText(getString(R.string.account_identity_autherizeding))
                }
                else -> {
                    binding.tvAuthState.setText(getString(R.string.ic_caution))
                    binding.tvAuthState.setTextColor(getColor(R.color.nb_black_20))
                    binding.tvText.setText(getString(R.string.account_identity_unautherized))
                }
            }
        } else {
            // All other types hide the status icon and show tvText only when the subtitle is
            // non-empty. The text is still set, so a recycled view never keeps old text.
            binding.tvAuthState.quickVisible(false)
            binding.tvText.quickVisible(!accountSecurityItem.subTitle.isNullOrEmpty())

            binding.tvText.setText(accountSecurityItem.subTitle ?: "")
            //曝光
            if (accountSecurityItem.actionType == 6) {
                reportSubTitleExposure(accountSecurityItem.subTitle)
            }
        }
    }

}
