/*
 * Holds a single PlayerCommonMedia value, passed along as an event payload.
 */
package com.zentezo.zalnera.user.profile.event

import com.zalnera.common.bean.PlayerCommonMedia

class EditVoiceDeleteEvent(val media: PlayerCommonMedia)
