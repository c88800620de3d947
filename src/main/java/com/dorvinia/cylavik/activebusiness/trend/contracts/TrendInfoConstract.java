/*
 * Groups the model, view and presenter interfaces for a single trend's detail screen into one
 * contract. The model has two kinds of method: cache reads return plain lists at once, while
 * network calls return e wrappers around protobuf responses. The presenter exposes the user
 * actions, such as liking, reporting, sending, deleting and paging comments, shares and like
 * users, mostly with simpler arguments than the model takes. The view receives the results as
 * trend info, comment and forward lists, tab counts, toasts and like-user bars.
 */
package com.dorvinia.cylavik.activebusiness.trend.contracts;

import com.google.protobuf.ByteString;
import com.dorvinia.cylavik.common.base.models.bean.SimpleUser;
import com.dorvinia.cylavik.common.base.mvp.IBaseModel;
import com.dorvinia.cylavik.common.base.mvp.IBasePresenter;
import com.dorvinia.cylavik.core.model.trend.TrendComment;
import com.dorvinia.cylavik.core.model.trend.TrendCacheItem;
import com.dorvinia.cylavik.core.model.trend.TrendShare;
import com.dorvinia.cylavik.protocol.LZActiveBusinessPtlbuf;
import com.dorvinia.cylavik.protocol.LZCommonBusinessPtlbuf;
import com.dorvinia.cylavik.protocol.LZUserCommonPtlbuf;

import io.reactivex.e;

import java.util.List;

public interface TrendInfoConstract {
    interface IModel extends IBaseModel {
        /**
         * Synchronous cache read that returns the list directly instead of a wrapped response.
         */
        List<TrendComment> requestTopCommentsFromCache(long id);

        e<TrendCacheItem> requestTrendInfo(boolean isOnlyLocal, long feedId);

        /**
         * The paging inputs (isFirstPage, pageSize, lastId) and a type all go into the single
         * request that builds the comments response.
         */
        e<LZCommonBusinessPtlbuf.ResponseTrendComments> requestTrendCommentsFromNetWork(boolean isFirstPage, long tickets, long expandId, int pageSize, long lastId, int type);

        e<LZUserCommonPtlbuf.ResponseFeedBack> reportTrend(long id, long reportType);

        /**
         * Synchronous cache read, like requestTopCommentsFromCache, keyed by feed id.
         */
        List<TrendComment> requestLatestCommentsFromCache(long feedId);

        e<LZActiveBusinessPtlbuf.ResponseLikeTrendComment> likeTrendComment(int type, long feedId, long commentId);

        e<LZCommonBusinessPtlbuf.ResponseLikeTrend> likeTrend(int type, long feedId);

        /**
         * Text travels as a protobuf ByteString, the same type the presenter's sendTrendMessage
         * accepts as content.
         */
        e<LZCommonBusinessPtlbuf.ResponseSendTrendMsg> sendTrendMessage(int type, ByteString text, long replyId);

        e<LZCommonBusinessPtlbuf.ResponseTrendShareList> requestTrendShareList(int type, long feedId, long lastId);

        List<TrendShare> requestTrendSharesFromCache(long feedId);

        e<LZCommonBusinessPtlbuf.ResponseRemoveTrendComment> removeTrendComment(long commentType, long id);

        /**
         * The presenter's deleteTrend takes the same two arguments, including the isPostLiveFeed
         * flag.
         */
        e<LZCommonBusinessPtlbuf.ResponseDeleteTrend> deleteTrend(long feedId, boolean isPostLiveFeed);

        e<LZCommonBusinessPtlbuf.ResponseTrendLikeUsers> requestTrendLikeUsersList(long feedId, int likeType, long lastId);

    }

    interface IView {

        void showTrendInfo(TrendCacheItem trendCacheItem);

        void finish();

        void stopRefresh();

        /**
         * Takes two lists in order: hot comments first, then the remaining cached comments.
         */
        void showCommentList(List<TrendComment> HotTrendCommentsFromCache, List<TrendComment> mTrendCommentsFromCache);

        void showForwardList(List<TrendShare> localTrendSharesFromCache);

        void appendCommentList(List<TrendComment> commentsList);

        void appendForwardList(List<TrendShare> trendShares);

        void clearEmojiMsgEditor();

        void refreshRecyclerLayout();

        /**
         * One flag tells the view whether more pages remain to be loaded.
         */
        void setIsLastPage(boolean sharesEnd);

        void showTabView(int forwardCount, int commentCount);

        void showToast(String string);

        void showLikeUserBar(List<SimpleUser> simpleUsers, int fansCount);

        void refreshLikeUserBar();

        /**
         * Receives the raw protobuf response, unlike the other view methods, which take model
         * objects, lists or counts.
         */
        void onTrendLikeUsersListReceive(LZCommonBusinessPtlbuf.ResponseTrendLikeUsers responseTrendLikeUsers);
    }

    interface IPresenter extends IBasePresenter {
        void requestTrendInfo(boolean isOnlyLocal, long feedId);

        /**
         * 请求动态评论
         */
        void requestTrendComments(boolean isOnlyLocal, long tickets, long expandId, int pageSize, long lastId, boolean isRefresh, boolean isFirstPage);

        /**
         * Takes only the id; the model's reportTrend also needs a report type.
         */
        void reportTrend(long id);

        void reportComment(long id);

        /**
         * Overload that takes only an id; the longer form carries the paging and refresh flags.
         */
        void requestTrendComments(long id);

        void requestTrendForwards(long id);

        /**
         * Takes the whole TrendComment, while the model's likeTrendComment is given only the
         * comment id.
         */
        void likeTrendComment(int type, long tickets, TrendComment comment);

        void likeTrend(int type, long tickets);

        void sendTrendMessage(int type, ByteString content, long relpyId);

        void requestTrendShareList(int type, long tickets, long lastId);

        void removeTrendComment(long tickets, long commentId);

        void deleteTrend(long feedId, boolean isPostLiveFeed);

        /**
         * The second argument is named pageSize here but likeType in the model's
         * requestTrendLikeUsersList.
         */
        void requestTrendLikeUsersList(long feedId, int pageSize, long lastId);
    }

}
