/*
 * Runs two background refresh flows for chat conversations. In the first, requestUser passes an id
 * to findUser. findUser checks login, a lifetime cap of 10 lookups and an in-flight list, then
 * requests user info. refreshConversation then writes the portrait and title into a conversation
 * that has no portrait, and removes the id from the in-flight list. In the second, enqueueRelation
 * queues ids not yet queued or seen and schedules requestRelations. requestRelations sends batches
 * of up to 100 and calls itself again from the callback until the queue is empty. addSeenUserId
 * marks ids so they are never queued.
 */
package com.zalnera.social.biz.chat.base.utils;

import android.text.TextUtils;

import com.zentezo.component.tekiapm.tracer.block.MethodTracer;
import com.zalnera.base.utils.PPLogUtil;
import com.zalnera.common.network.user.viewmodel.CommonUserInfoViewModel;
import com.zalnera.base.utils.LoginUserInfoUtil;
import com.zalnera.social.biz.chat.migrate.ConversationDataAccessRouter;
import com.zalnera.social.disk.database.bean.Conversation;
import com.dorvinia.cylavik.common.base.models.bean.Photo;
import com.dorvinia.cylavik.common.base.models.bean.SimpleUser;
import com.dorvinia.cylavik.common.base.utils.PPRxDB;
import com.dorvinia.cylavik.common.base.utils.taskexecutor.MyTaskExecutor;
import com.dorvinia.cylavik.lzlogan.Logz;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;

public class ConversationUserHelper {
    private static final ConversationUserHelper instance = new ConversationUserHelper();
    /**
     * Only ever incremented, so once 10 lookups have been started findUser makes no further
     * requests for the life of this singleton.
     */
    private int fetchCount;
    /**
     * Ids with a lookup under way. An id is only removed in refreshConversation after a refresh
     * for that user, and getRequestedUsers hands out this live list.
     */
    private List requestedUserIds = new CopyOnWriteArrayList();
    /**
     * True while one relation batch is outstanding. It blocks a second chain and is cleared when
     * the list runs empty or a batch callback returns.
     */
    private boolean relationRequesting = false;
    private final List relationsUserIds = new CopyOnWriteArrayList();
    /**
     * Ids whose relation is already known. enqueueRelation trims this list from the front once it
     * holds more than 1500 entries; addSeenUserId and the batch callback add to it without
     * trimming.
     */
    private final List releationsUserIdsSeen = new CopyOnWriteArrayList();
    private CommonUserInfoViewModel userInfoViewModel = new CommonUserInfoViewModel();

    public static ConversationUserHelper getInstance() {
        return instance;
    }

    /**
     * Callback for requestUserInfos: it starts a database refresh for each returned user, ignores
     * a null list, and returns null in place of a Kotlin Unit.
     */
    private Unit onUserInfosLoaded(List list) {
        MethodTracer.i(26473);
        if (list != null) {
            Iterator it = list.iterator();
            while (it.hasNext()) {
                refreshConversation((SimpleUser) it.next());
            }
        }
        MethodTracer.o(26473);
        return null;
    }

    private void findUser(long j) {
        MethodTracer.i(26468);
        if (!LoginUserInfoUtil.isLoggedIn()) {
            MethodTracer.o(26468);
            return;
        }
        Logz.tag("ConversationUserHelper").d("fetchCount= " + this.fetchCount);
        if (this.fetchCount >= 10) {
            MethodTracer.o(26468);
        } else if (this.requestedUserIds.contains(Long.valueOf(j))) {
            MethodTracer.o(26468);
        } else {
            Logz.tag("ConversationUserHelper").d("findUser userId=" + j);
            this.fetchCount++;
            this.requestedUserIds.add(Long.valueOf(j));
            ArrayList arrayList = new ArrayList();
            arrayList.add(Long.valueOf(j));
            // Asks for exactly one user; the callback may still receive a list.
            this.userInfoViewModel.requestUserInfos(arrayList, list -> onUserInfosLoaded(list));
            MethodTracer.o(26468);
        }
    }

    private void refreshConversation(SimpleUser simpleUser) {
        MethodTracer.i(26469);
        // loadData does the lookup and update inside saveDbData, and onSucceed2 runs once that
        // work has returned.
        PPRxDB.saveDbData(new PPRxDB.RxSetDBDataListener<Boolean>() {
            @Override
            public void onSucceed2(Object bool) {
                MethodTracer.i(26463);
                onSucceedFinish((Boolean) bool);
                MethodTracer.o(26463);
            }

            @Override
            public Boolean loadData() {
                MethodTracer.i(26464);
                Boolean buildResult = buildResult();
                MethodTracer.o(26464);
                return buildResult;
            }

            public void onSucceedFinish(Boolean bool) {
                MethodTracer.i(26462);
                // Passes TRUE on to the base handler whatever value arrived.
                super.onSucceed2(Boolean.TRUE);
                if (simpleUser != null) {
                    Logz.tag("ConversationUserHelper").d("finish refresh %s %s", Long.valueOf(simpleUser.userId), Thread.currentThread().getName());
                    // Removing the id lets findUser request this user again, subject to the
                    // fetchCount cap.
                    ConversationUserHelper.this.requestedUserIds.remove(Long.valueOf(simpleUser.userId));
                }
                MethodTracer.o(26462);
            }

            public Boolean buildResult() {
                MethodTracer.i(26461);
                SimpleUser user = simpleUser;
                // Null users and non-positive ids are skipped, but the write still reports TRUE.
                if (!(user == null || user.userId <= 0)) {
                    Conversation conversation = ConversationDataAccessRouter.get().getConversation(user.userId);
                    // Fill in the portrait and title only when the conversation has no portrait yet
                    if (conversation != null && TextUtils.isEmpty(conversation.portrait)) {
                        Photo photo = user.portrait;
                        if (photo != null) {
                            Photo.Image image = photo.thumb;
                            if (image != null) {
                                String str = image.file;
                                // The title is replaced with the user's name only when a thumbnail
                                // file exists, so both fields change together or neither does.
                                if (str != null) {
                                    conversation.portrait = str;
                                    conversation.title = user.name;
                                    ConversationDataAccessRouter.get().updateConversation(conversation);
                                }
                            }
                        }
                    }
                }
                Boolean bool = Boolean.TRUE;
                MethodTracer.o(26461);
                return bool;
            }
        });
        MethodTracer.o(26469);
    }

    /** Stores the conversations whose users' names or portraits were brought up to date. */
    public void updateConversations(List<Conversation> conversations) {
        // Each conversation is written through the router on the calling thread, not through
        // saveDbData; a null list throws NullPointerException.
        for (Conversation conversation : conversations) {
            ConversationDataAccessRouter.get().updateConversation(conversation);
        }
    }

    public void addSeenUserId(long j) {
        MethodTracer.i(26471);
        if (!this.releationsUserIdsSeen.contains(Long.valueOf(j))) {
            this.releationsUserIdsSeen.add(Long.valueOf(j));
        }
        MethodTracer.o(26471);
    }

    public void enqueueRelation(long j) {
        MethodTracer.i(26470);
        // Ids already queued or already seen are dropped, so the queue never holds duplicates.
        if (!this.relationsUserIds.contains(Long.valueOf(j)) && !this.releationsUserIdsSeen.contains(Long.valueOf(j))) {
            // Removes one oldest entry per accepted id; for example, at 1501 entries one removal
            // brings the list back to 1500.
            if (this.releationsUserIdsSeen.size() > 1500) {
                this.releationsUserIdsSeen.remove(0);
            }
            this.relationsUserIds.add(Long.valueOf(j));
            // While a batch is outstanding nothing is scheduled, because the running chain picks
            // up new ids when its callback calls requestRelations again.
            if (!this.relationRequesting) {
                MyTaskExecutor.INSTANCE.executeDelayed(this::requestRelations, 100L);
            }
        }
        MethodTracer.o(26470);
    }

    public void requestUser(long j) {
        MethodTracer.i(26467);
        if (j > 0) {
            findUser(j);
        }
        MethodTracer.o(26467);
    }

    public List getRequestedUsers() {
        return this.requestedUserIds;
    }

    public void requestRelations() {
        MethodTracer.i(26472);
        // An empty queue ends the chain and clears the flag so the next enqueueRelation can start
        // a new one.
        if (this.relationsUserIds.isEmpty()) {
            this.relationRequesting = false;
            PPLogUtil.logTagged("ConversationUserHelper", "requestRelation 获取用户关系完成");
            MethodTracer.o(26472);
            return;
        }
        // A second call during an outstanding batch does nothing; the callback drains the
        // remaining ids.
        if (this.relationRequesting) {
            PPLogUtil.logTagged("ConversationUserHelper", "获取用户关系执行中");
        } else {
            this.relationRequesting = true;
            // Request at most 100 users per batch
            ArrayList arrayList = new ArrayList();
            // Takes the first 100 queued ids. For example, 250 queued ids go out as 100, 100 and
            // 50 over three callback rounds. removeAll removes exactly those 100 because the queue
            // holds no duplicates.
            if (this.relationsUserIds.size() > 100) {
                arrayList.addAll(this.relationsUserIds.subList(0, 100));
                this.relationsUserIds.removeAll(arrayList);
            } else {
                arrayList.addAll(this.relationsUserIds);
                this.relationsUserIds.clear();
            }
            StringBuilder sb = new StringBuilder();
            sb.append("requestRelation requestSize=");
            sb.append(arrayList.size());
            sb.append(",releationsUserIdsSize=");
            sb.append(this.relationsUserIds.size());
            Logz.tag("ConversationUserHelper").i(sb.toString());
            this.userInfoViewModel.requestUserRelation(1, arrayList, new Function1() {
                @Override
                public Object invoke(Object obj) {
                    MethodTracer.i(26466);
                    Unit unit = invoke((List) obj);
                    MethodTracer.o(26466);
                    return unit;
                }

                public Unit invoke(List<Long> list) {
                    MethodTracer.i(26465);
                    // Ids passed back to the callback are marked seen, so enqueueRelation will not
                    // queue them again.
                    ConversationUserHelper.this.releationsUserIdsSeen.addAll(list);
                    ConversationUserHelper.this.relationRequesting = false;
                    // Starts the next batch, or ends the chain if the queue is empty.
                    ConversationUserHelper.this.requestRelations();
                    MethodTracer.o(26465);
                    return null;
                }
            });
        }
        MethodTracer.o(26472);
    }
}
