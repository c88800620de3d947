/*
 * Keeps an in-memory cache of the user's personal tags, the suggested-fill item types and tag ids,
 * the tags the user edited, and the id of the tag whose options get a prefix. Server data enters
 * through addUserTags and the other add methods, each of which empties its list before copying in
 * the new data. updateTags then overwrites option strings on cached tags, matching them by id.
 * Readers split each option string on the semicolon delimiter to build display strings, and the
 * red-point queries treat blank or missing content as unfilled. clearData resets all lists and the
 * like id.
 */
package com.zentezo.zalnera.user.profile.manager

import android.text.TextUtils
import com.zentezo.component.tekiapm.tracer.block.MethodTracer
import com.zentezo.zalnera.ZalneRaBusiness
import com.zentezo.zalnera.user.bean.UserPersonalTagInfo
import java.io.Serializable
import kotlin.jvm.JvmStatic

/**
 * 个人标签管理
 */
object UserPersonalTagManager : Serializable {

    // 用户已有的个性标签
    private val userTags = mutableListOf<UserPersonalTagInfo>()

    // 用户在线上没填写的字段红点，即填写内容
    private val mSuggestedFillItems = mutableListOf<Int>()

    // 用户在线上没填写的字段红点，即填写内容
    private val mSuggestedFillTags = mutableListOf<Long>()

    // 用户修改的属性
    private val updateTags = mutableListOf<UserPersonalTagInfo>()

    // 标识“喜欢”标签
    private var mLikeTagId = 0L

    /**
     * Prepended to every option of the tag whose id matches mLikeTagId in getAllTags, or likeId in
     * pareTags.
     */
    private val TAG_PRE = "喜欢"
    private val TAG_DELIMITERS = ";"

    /**
     * 获取所有个性标签
     */
    @JvmStatic
    fun getAllTags(): List<String> {
        MethodTracer.i(31685)
        // Each cached tag adds its option string split on ";". For example, options "a;b" on the
        // like tag give TAG_PRE+"a" and TAG_PRE+"b". Null or empty options are skipped. Empty
        // pieces, as in "a;", are kept here, unlike in pareTags.
        val returnTags = mutableListOf<String>()
        userTags.forEach {
            it.tagOptions?.let { tags ->
                if (!TextUtils.isEmpty(tags)) {
                    if (tags.contains(TAG_DELIMITERS)) {
                        // mLikeTagId starts at 0 and returns to 0 after clearData, so a tag with
                        // id 0 gets the prefix until setLikeTagId is called.
                        if (mLikeTagId == it?.tagId) {
                            tags.split(TAG_DELIMITERS).forEach { tag ->
                                returnTags.add("$TAG_PRE$tag")
                            }
                        } else {
                            returnTags.addAll(tags.split(TAG_DELIMITERS))
                        }
                    } else {
                        if (mLikeTagId == it?.tagId) {
                            returnTags.add("$TAG_PRE$tags")
                        } else {
                            returnTags.add(tags)
                        }
                    }
                }
            }
        }
        MethodTracer.o(31685)
        return returnTags
    }


    /**
     * 通过标签ID获取在本地中标签
     */
    private fun getUserPersonalTagByTagId(tagId: Long) =
        userTags.firstOrNull { it.tagId == tagId }


    fun addFillItems(datas: MutableList<Int>) {
        MethodTracer.i(31676)
        // Clearing first makes each call replace the list rather than append to it.
        mSuggestedFillItems.clear()
        mSuggestedFillItems.addAll(datas)
        MethodTracer.o(31676)
    }


    fun addFillTags(datas: MutableList<Long>) {
        MethodTracer.i(31677)
        mSuggestedFillTags.clear()
        mSuggestedFillTags.addAll(datas)
        MethodTracer.o(31677)
    }

    /**
     * 添加个性标签到缓存
     */
    fun addUserTags(datas: MutableList<ZalneRaBusiness.structPPUserTag>) {
        MethodTracer.i(31678)
        userTags.clear()
        datas.forEach {
            // Each server tag's value is copied into the cache with 0 as the last argument.
            // Earlier cached entries are dropped by the clear above.
            userTags.add(UserPersonalTagInfo(it.tagId, it.tagName, it.tagValue, 0))
        }
        MethodTracer.o(31678)
    }

    /**
     * 保存用户修改过的标签信息
     */
    fun addUpdateTags(datas: MutableList<UserPersonalTagInfo>) {
        MethodTracer.i(31679)
        // The stored list is handed back by getAllUpdateTags, which returns this same mutable list
        // rather than a copy.
        updateTags.clear()
        updateTags.addAll(datas)
        MethodTracer.o(31679)
    }

    /**
     * 更新用户个性标签列表
     */
    fun updateTags(datas: MutableList<UserPersonalTagInfo>) {
        MethodTracer.i(31680)
        // Only tags already in userTags change. Updates with a null id or an id that is not cached
        // are ignored, and no new tags are added.
        datas.forEach { update ->
            update.tagId?.let { tagId ->
                getUserPersonalTagByTagId(tagId)?.let { tag ->
                    tag.tagOptions = update.tagOptions
                }
            }
        }
        MethodTracer.o(31680)
    }

    /**
     * 获取需要展示的红点
     */
    @JvmStatic
    fun showRedPoint(userTagType: Int, content: String?): Boolean {
        MethodTracer.i(31681)
        // 类型1和2只看是否在待填列表中，其余类型还要求内容为空
        return if (userTagType == 1 || userTagType == 2) {
            mSuggestedFillItems.contains(userTagType)
        } else {
            mSuggestedFillItems.contains(userTagType) && content.isNullOrBlank()
        }.apply {
            MethodTracer.o(31681)
        }
    }

    /**
     * 资料完成度中的个性标签是否显示红点
     */
    fun showRedPointForTag(): Boolean {
        MethodTracer.i(31682)
        // An empty cache counts as unfilled, so the red point is shown. Otherwise the first tag
        // with null or blank options also returns true.
        if (userTags.isNullOrEmpty()) {
            MethodTracer.o(31682)
            return true
        }
        userTags.forEach {
            if (it.tagOptions.isNullOrBlank()) {
                MethodTracer.o(31682)
                return true
            }
        }
        MethodTracer.o(31682)
        return false
    }


    /**
     * [tagId]标签是否显示红点
     */
    fun showRedPointByTag(tagId: Long): Boolean {
        MethodTracer.i(31683)
        // Only the first tag with this id is checked. An id that is not cached returns true, as if
        // the tag were unfilled.
        return userTags.filter {
            it.tagId == tagId
        }.let {
            if (it.isNotEmpty()) {
                it[0].tagOptions.isNullOrBlank()
            } else {
                true
            }
        }.apply {
            MethodTracer.o(31683)
        }
    }

    /**
     * 默认选中标签
     */
    fun getDefaultSelectTag(tagId: Long): List<String> {
        MethodTracer.i(31684)
        val result = mutableListOf<String>()
        // Returns an empty list when the id is not cached or its options are null. Empty options
        // "" yield a single empty string, and no prefix is applied here.
        userTags.filter {
            it.tagId == tagId
        }.let {
            if (it.isNotEmpty()) {
                //非空
                val item = it[0]
                item.tagOptions?.let {
                    if (it.contains(TAG_DELIMITERS)) {
                        result.addAll(it.split(TAG_DELIMITERS))
                    } else {
                        result.add(it)
                    }
                }
            }
        }

        MethodTracer.o(31684)
        return result
    }

    /**
     * 清空
     */
    @Synchronized
    fun clearData() {
        // Empties every cache and resets the like id, so later reads behave as before any server
        // data arrived.
        MethodTracer.i(31690)
        userTags.clear()
        mSuggestedFillTags.clear()
        mSuggestedFillItems.clear()
        updateTags.clear()
        mLikeTagId = 0
        MethodTracer.o(31690)
    }


    /**
     * 解析后台标签
     */
    fun pareTags(tags: List<ZalneRaBusiness.structPPUserTag>,likeId:Long? = 0L): List<String> {
        // Reads the given server structs directly, not the cache, and drops empty pieces. For
        // example, "a;;b" yields "a" and "b". With the default likeId of 0, a tag with id 0 gets
        // the prefix.
        MethodTracer.i(31686)
        val datas = mutableListOf<String>()
        tags.forEach {
            if (!TextUtils.isEmpty(it.tagValue)) {
                if (it.tagValue.contains(TAG_DELIMITERS)) {
                    if(likeId==it.tagId){
                        it.tagValue.split(TAG_DELIMITERS).forEach { tag ->
                            if(!TextUtils.isEmpty(tag)) datas.add("$TAG_PRE$tag")
                        }
                    }else{
                        datas.addAll(it.tagValue.split(TAG_DELIMITERS).filter { item -> !item.isNullOrEmpty() })
                    }
                } else {
                    if(likeId==it.tagId){
                        datas.add("$TAG_PRE${it.tagValue}")
                    }else{
                        datas.add(it.tagValue)
                    }
                }
            }
        }
        MethodTracer.o(31686)
        return datas
    }

    /**
     * 设置喜欢标签id
     */
    fun setLikeTagId(likeTagId: Long) {
        // Affects only getAllTags; pareTags takes its own likeId argument.
        this.mLikeTagId = likeTagId
    }

    /**
     * 获取所有个性标签ID
     */
    fun getAllTagIds(): List<Long> {
        MethodTracer.i(31688)
        // Returns ids in cache order, with one entry per cached tag; a null id becomes 0L.
        var returnTags = ArrayList<Long>(userTags?.size ?: 0)
        userTags.forEach {
           returnTags.add(it?.tagId ?: 0L)
        }
        MethodTracer.o(31688)
        return returnTags
    }

    /**
     * 获取修改的所有个性标签
     */
    fun getAllUpdateTags() = updateTags

}
