/*
 * Declares a cache of GeneralComment lists grouped by an id, filled one page at a time and pruned
 * per comment or per id.
 */
package com.dorvinia.cylavik.common.base.router.provider.voice;

import com.dorvinia.cylavik.common.base.models.bean.GeneralComment;
import com.dorvinia.cylavik.common.base.router.provider.IBaseService;

import java.util.List;

public interface IGeneralCommentsCacheService extends IBaseService {

    /**
     * Each page is added with its list version and whether it is the first page of the list.
     */
    void addGeneralComments(long voiceId, List<GeneralComment> generalComments, String listVersion, boolean isFirstPage);

    GeneralComment getGeneralComment(long id);

    /**
     * Removes one comment, named by commentId, from the list cached under id.
     */
    void removeGeneralCommentByCommentId(long id, long commentId);

    void removeGeneralComments(long id);

    /**
     * Adds count to the comment count kept under id.
     */
    void addGeneralCommentCount(long id, long count);
}
