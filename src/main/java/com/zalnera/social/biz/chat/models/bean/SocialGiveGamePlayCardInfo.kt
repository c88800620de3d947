/*
 * Holds a given game play card's title, action and background image, and picks a receiver-side or
 * sender-side digest text.
 */
package com.zalnera.social.biz.chat.models.bean

import com.zalnera.base.ext.getString
import com.zalnera.social.R

data class SocialGiveGamePlayCardInfo(
    val title: String,
    val action: String,
    val bgImg: String
) {

  fun getMessageDigest(isReceiver:Boolean):String {
    return if(isReceiver){
      getString(R.string.social_chat_receive_game_play_card_msg_digest)
    }else{
      getString(R.string.social_chat_give_game_play_card_msg_digest)
    }
  }
}
