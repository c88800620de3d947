package com.zentezo.zalnera.user.mvvm.component;

import com.zentezo.itnet.lthrift.service.ITResponse;
import com.dordalio.protocol.common.response.ResponseShowSendGiftNamed;

import kotlin.Metadata;
import kotlin.coroutines.Continuation;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

@Metadata(
   d1 = {"\0\f\n\u0002\u0018\u0002\n\u0002\u0010\0\n\u0002\b\u0003\bf\u0018\u00002\u00020\u0001:\u0002\u0002\u0003\u00a8\u0006\u0004"},
   d2 = {"Lcom/zentezo/zalnera/user/mvvm/component/ISettingComponent;", "", "ISettingRepository", "ISettingViewModel", "user_release"},
   k = 1,
   mv = {1, 5, 1},
   xi = 48
)
public interface ISettingComponent {

   @Metadata(
      d1 = {"\0\u0016\n\u0002\u0018\u0002\n\u0002\u0010\0\n\0\n\u0002\u0010\u0002\n\0\n\u0002\u0010\u000b\n\0\bf\u0018\u00002\u00020\u0001J\u0010\u0010\u0002\u001a\u00020\u00032\u0006\u0010\u0004\u001a\u00020\u0005H&\u00a8\u0006\u0006"},
      d2 = {"Lcom/zentezo/zalnera/user/mvvm/component/ISettingComponent$ISettingViewModel;", "", "requestSetShowGiftNaming", "", "show", "", "user_release"},
      k = 1,
      mv = {1, 5, 1},
      xi = 48
   )
   public interface ISettingViewModel {

      void requestSetShowGiftNaming(boolean show);
   }

   @Metadata(
      d1 = {"\0\u001c\n\u0002\u0018\u0002\n\u0002\u0010\0\n\0\n\u0002\u0018\u0002\n\u0002\u0018\u0002\n\0\n\u0002\u0010\u000b\n\u0002\b\u0002\bf\u0018\u00002\u00020\u0001J\u001f\u0010\u0002\u001a\b\u0012\u0004\u0012\u00020\u00040\u00032\u0006\u0010\u0005\u001a\u00020\u0006H\u00a6@\u00f8\u0001\0\u00a2\u0006\u0002\u0010\u0007\u0082\u0002\u0004\n\u0002\b\u0019\u00a8\u0006\b"},
      d2 = {"Lcom/zentezo/zalnera/user/mvvm/component/ISettingComponent$ISettingRepository;", "", "requestSetShowGiftNaming", "Lcom/zentezo/itnet/lthrift/service/ITResponse;", "Lcom/dordalio/protocol/common/response/ResponseShowSendGiftNamed;", "show", "", "(ZLkotlin/coroutines/Continuation;)Ljava/lang/Object;", "user_release"},
      k = 1,
      mv = {1, 5, 1},
      xi = 48
   )
   public interface ISettingRepository {

      @Nullable
      Object requestSetShowGiftNaming(boolean show, @NotNull Continuation<? super ITResponse<ResponseShowSendGiftNamed>> continuation);
   }
}
