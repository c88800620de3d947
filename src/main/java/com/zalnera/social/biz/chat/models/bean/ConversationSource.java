package com.zalnera.social.biz.chat.models.bean;

import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;

import kotlin.Metadata;

import org.jetbrains.annotations.NotNull;

/**
 * 会话来源
 */
@Retention(RetentionPolicy.RUNTIME)
@Metadata(d1 = "\0\f\n\u0002\u0018\u0002\n\u0002\u0010\u001b\n\u0002\b\u0002\b\u0086\u0002\u0018\0 \u00022\u00020\u0001:\u0001\u0002B\0\u00a8\u0006\u0003", d2 = {"Lcom/zalnera/social/biz/chat/models/bean/ConversationSource;",
        "", "Companion", "social_release"}, k = 1, mv = {1, 7, 1}, xi = 48)
public @interface ConversationSource {
    int HOME = 0;
    int LIVE = 1;

    @Metadata(d1 = "\0\u0014\n\u0002\u0018\u0002\n\u0002\u0010\0\n\u0002\b\u0002\n\u0002\u0010\b\n\u0002\b\u0002\b\u0086\u0003\u0018\u00002\u00020\u0001B\u0007\b\u0002\u00a2\u0006\u0002\u0010\u0002R\u000e\u0010\u0003\u001a\u00020\u0004X\u0086T\u00a2\u0006\u0002\n\0R\u000e\u0010\u0005\u001a\u00020\u0004X\u0086T\u00a2\u0006\u0002\n\0\u00a8\u0006\u0006", d2 = {"Lcom/zalnera/social/biz/chat/models/bean/ConversationSource$Companion;",
            "", "()V", "HOME", "", "LIVE", "social_release"}, k = 1, mv = {1, 7, 1}, xi = 48)
    public static final class Companion {
         public static final int HOME = 0;
         public static final int LIVE = 1;
         static final Companion INSTANCE = new Companion();

         private Companion() {}
    }

    @NotNull
    Companion Companion = ConversationSource.Companion.INSTANCE;
}
