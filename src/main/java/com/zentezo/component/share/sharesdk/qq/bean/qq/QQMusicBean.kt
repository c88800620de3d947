/*
 * Adds an audio link to the text-image share fields, keeping platform code 0.
 */
package com.zentezo.component.share.sharesdk.qq.bean.qq

class QQMusicBean : QQTextImageBean(){
    //音乐链接
    var audioUrl : String?=null
}
