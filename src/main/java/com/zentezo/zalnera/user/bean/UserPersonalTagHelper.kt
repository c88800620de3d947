/*
 * Holds one process-wide copy of a user's personal tags, suggested-fill items and pending update
 * tags, and turns tag option strings into display labels. Callers load state through addUserTags,
 * addFillItems, addFillTags and addUpdateTags, set the liked tag id, then read labels or red-point
 * flags, while updateTags patches options of tags already loaded. Options with several values are
 * joined by semicolons, and values of the liked tag get a fixed prefix. Only clearData is
 * synchronized.
 */
package com.zentezo.zalnera.user.bean

import android.text.TextUtils
import com.zentezo.zalnera.ZalneRaBusiness
import java.io.Serializable

object UserPersonalTagHelper : Serializable {
    private val userTags = mutableListOf<UserPersonalTagInfo>()
    private val mSuggestedFillTags = ArrayList<Long>()
    private val mSuggestedFillItems = ArrayList<Int>()
    private val updateTags = ArrayList<UserPersonalTagInfo>()
    private var mLikeTagId: Long = 0L
    private val TAG_PRE = "喜欢"
    private val TAG_DELIMITERS = ";"

    /**
     * 获取所有标签
     */
    @JvmStatic
    fun getAllTags(): List<String> {
        val tags = ArrayList<String>()
        // An empty list turns into null so the loop is skipped, and null or empty options add
        // nothing. Options "a;b" on the liked tag give the prefix plus "a" and the prefix plus
        // "b". Unlike pareTags, empty pieces from "a;;b" are kept.
        userTags.run {
            this.ifEmpty { null }
        }?.forEach { personalTag ->
            personalTag.run {
                this.tagOptions?.let { options ->
                    if (!TextUtils.isEmpty(options)) {
                        if (!options.contains(TAG_DELIMITERS)) {
                            if (mLikeTagId != this.tagId) {
                                tags.add(options)
                            } else {
                                tags.add(TAG_PRE + options)
                            }
                        } else {
                            if (mLikeTagId != this.tagId) {
                                tags.addAll(options.split(TAG_DELIMITERS))
                            } else {
                                options.split(TAG_DELIMITERS).forEach {
                                    tags.add(TAG_PRE + it)
                                }
                            }
                        }
                    }
                }
            }
        }
        return tags
    }

    /**
     * Reads server tag structs instead of stored state, and takes likeId from the caller instead
     * of mLikeTagId. Empty pieces from a split are dropped.
     */
    fun pareTags(
        tags: List<ZalneRaBusiness.structPPUserTag>,
        // 与该 id 相同的标签加上 TAG_PRE 前缀
        likeId: Long? = 0L
    ): List<String> {
        val result = ArrayList<String>()
        tags.forEach { personalTag ->
            personalTag.run {
                if (!TextUtils.isEmpty(this.getTagValue())) {
                    val options = this.getTagValue()
                    if (!options.contains(TAG_DELIMITERS)) {
                        if (likeId != this.getTagId()) {
                            result.add(this.getTagValue())
                        } else {
                            result.add(TAG_PRE + this.getTagValue())
                        }
                    } else {
                        if (likeId != this.getTagId()) {
                            result.addAll(options.split(TAG_DELIMITERS).filter { s -> s.isNotEmpty() })
                        } else {
                            options.split(TAG_DELIMITERS).forEach {
                                if (!TextUtils.isEmpty(it)) result.add(TAG_PRE + it)
                            }
                        }
                    }
                }
            }
        }
        return result
    }

    private fun getUserPersonalTagByTagId(tagId: Long): UserPersonalTagInfo? {
        return userTags.filter {
            it.tagId == tagId
        }.run {
            if (this.isEmpty()) null else this[0]
        }
    }

    /**
     * 标签的标识是否要显示红点
     */
    @JvmStatic
    fun showRedPoint(userTagType: Int, content: String?): Boolean {
        // Types 1 and 2 need filling whenever they are listed. Any other listed type needs filling
        // only while content is null or blank.
        return if (userTagType == 1 || userTagType == 2) {
            mSuggestedFillItems.contains(userTagType)
        } else {
            mSuggestedFillItems.contains(userTagType) && content.isNullOrBlank()
        }
    }

    fun addFillItems(datas: List<Int>) {
        mSuggestedFillItems.apply {
            clear()
            addAll(datas)
        }
    }

    fun addFillTags(datas: List<Long>) {
        mSuggestedFillTags.apply {
            clear()
            addAll(datas)
        }
    }

    fun addUpdateTags(datas: List<UserPersonalTagInfo>) {
        updateTags.apply {
            clear()
            addAll(datas)
        }
    }

    /**
     * Rebuilds the stored tags from the structs, passing 0 as the last constructor argument.
     * mLikeTagId is not touched.
     */
    fun addUserTags(datas: List<ZalneRaBusiness.structPPUserTag>) {
        userTags.apply {
            clear()
            datas.forEach {
                add(
                    UserPersonalTagInfo(
                        it.tagId, it.tagName, it.tagValue, 0
                    )
                )
            }
        }
    }

    /**
     * The lock covers only this method, so it does not exclude concurrent calls to the
     * unsynchronized methods.
     */
    @Synchronized
    fun clearData() {
        userTags.clear()
        mSuggestedFillTags.clear()
        mSuggestedFillItems.clear()
        updateTags.clear()
        mLikeTagId = 0L
    }

    fun getAllTagIds(): List<Long> {
        return userTags.map {
            // A null tagId maps to 0, so several id-less tags give repeated zeros.
            it.tagId ?: 0L
        }
    }

    fun getAllUpdateTags(): List<UserPersonalTagInfo> {
        // Returns the internal list itself, so later addUpdateTags or clearData calls change what
        // the caller holds.
        return updateTags
    }

    fun getDefaultSelectTag(tagId: Long): List<String> {
        val tags = ArrayList<String>()
        // Splits the options of the first tag with this id. A missing tag or null options give an
        // empty list.
        userTags.run {
            this.ifEmpty { null }
        }?.filter {
            tagId == it.tagId
        }?.run {
            if (this.isEmpty()) null else this
        }?.getOrNull(0)?.run {
            this.tagOptions
        }?.run {
            if (!this.contains(TAG_DELIMITERS)) {
                tags.add(this)
            } else {
                tags.addAll(this.split(TAG_DELIMITERS))
            }
        }
        return tags
    }

    fun setLikeTagId(likeTagId: Long) {
        mLikeTagId = likeTagId
    }

    fun showRedPointByTag(tagId: Long): Boolean {
        // Returns true when the list is empty, no tag matches, or the match has null or blank
        // options. Options "a" give false.
        return userTags.run {
            this.ifEmpty { null }
        }?.filter {
            tagId == it.tagId
        }?.run {
            if (this.isEmpty()) null else this
        }?.getOrNull(0)?.run {
            this.tagOptions
        }?.isBlank() ?: true
    }

    fun showRedPointForTag(): Boolean {
        // An empty tag list also counts as needing a red point.
        return if (userTags.isEmpty()) {
            true
        } else {
            userTags.any {
                it.tagOptions.isNullOrBlank()
            }
        }
    }

    fun updateTags(datas: List<UserPersonalTagInfo>) {
        datas.forEach {
            // Entries without an id, or with no stored match, are skipped. Matches overwrite
            // tagOptions on the stored object, even with null.
            val tagID = it.tagId ?: return@forEach
            val userTag = getUserPersonalTagByTagId(tagID) ?: return@forEach
            userTag.tagOptions = it.tagOptions
        }
    }
}
