package com.dorvinia.cylavik.common.base.models.bean.social;

import org.jetbrains.annotations.NotNull;

import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;

import kotlin.Metadata;
import kotlin.annotation.AnnotationRetention;

@Retention(RetentionPolicy.SOURCE)
@Metadata(d1 = "\0\f\n\u0002\u0018\u0002\n\u0002\u0010\u001b\n\u0002\b\u0002\b\u0087\u0002\u0018\0 \u00022\u00020\u0001:\u0001\u0002B\0\u00a8\u0006\u0003",
   d2 = {"Lcom/dorvinia/cylavik/common/base/models/bean/social/UserRelationIntimacyBgType;", "", "Companion", "base_release"},
   k = 1, mv = {1, 5, 1}, xi = 48
)
@kotlin.annotation.Retention(AnnotationRetention.SOURCE)
public @interface UserRelationIntimacyBgType {
   public static final int IMAGE = 1;
   public static final int SVGA = 2;
   @NotNull
   public static final UserRelationIntimacyBgType.Companion COMPANION = UserRelationIntimacyBgType.Companion.INSTANCE;
    @Metadata(d1 = "\0\u0014\n\u0002\u0018\u0002\n\u0002\u0010\0\n\u0002\b\u0002\n\u0002\u0010\b\n\u0002\b\u0002\b\u0086\u0003\u0018\u00002\u00020\u0001B\u0007\b\u0002\u00a2\u0006\u0002\u0010\u0002R\u000e\u0010\u0003\u001a\u00020\u0004X\u0086T\u00a2\u0006\u0002\n\0R\u000e\u0010\u0005\u001a\u00020\u0004X\u0086T\u00a2\u0006\u0002\n\0\u00a8\u0006\u0006",
      d2 = {"Lcom/dorvinia/cylavik/common/base/models/bean/social/UserRelationIntimacyBgType$Companion;", "", "()V", "IMAGE", "", "SVGA", "base_release"},
      k = 1, mv = {1, 5, 1}, xi = 48
   )
   public static final class Companion {
      public static final int IMAGE = 1;
      public static final int SVGA = 2;
      static final UserRelationIntimacyBgType.Companion INSTANCE = new UserRelationIntimacyBgType.Companion();

      private Companion() {
      }
   }
}
