/*
 * This confirm callback for the report dialog reports the card's user through PPReportUtil,
 * passing the fragment's live id and user id.
 */
package com.zentezo.zalnera.live.component.roomMember.ui.fragment

import android.content.Context
import com.zalnera.common.utils.PPReportUtil

internal class ReportConfirmAction(
    val context: Context,
    val fragment: LiveJockeyUserCardFragment
) : () -> Unit {
    override fun invoke() {
        PPReportUtil.reportUser(context, LiveJockeyUserCardFragment.liveIdOf(fragment), LiveJockeyUserCardFragment.userIdOf(fragment));
    }
}
