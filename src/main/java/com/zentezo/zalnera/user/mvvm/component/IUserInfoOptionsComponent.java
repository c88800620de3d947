package com.zentezo.zalnera.user.mvvm.component;

import com.zentezo.zalnera.ZalneRaBusiness;
import com.zalnera.common.mvvm.life.NetResultCallback;

import java.util.List;

import kotlin.Metadata;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

@Metadata(
   d1 = {"\0\f\n\u0002\u0018\u0002\n\u0002\u0010\0\n\u0002\b\u0003\bf\u0018\u00002\u00020\u0001:\u0002\u0002\u0003\u00a8\u0006\u0004"},
   d2 = {"Lcom/zentezo/zalnera/user/mvvm/component/IUserInfoOptionsComponent;", "", "ISettingRespository", "ISettingViewModel", "user_release"},
   k = 1,
   mv = {1, 5, 1},
   xi = 48
)
public interface IUserInfoOptionsComponent {

   @Metadata(
      d1 = {"\0$\n\u0002\u0018\u0002\n\u0002\u0010\0\n\0\n\u0002\u0010\u0002\n\0\n\u0002\u0010 \n\u0002\u0010\t\n\0\n\u0002\u0018\u0002\n\u0002\u0018\u0002\n\0\bf\u0018\u00002\u00020\u0001J$\u0010\u0002\u001a\u00020\u00032\f\u0010\u0004\u001a\b\u0012\u0004\u0012\u00020\u00060\u00052\f\u0010\u0007\u001a\b\u0012\u0004\u0012\u00020\t0\bH&\u00a8\u0006\n"},
      d2 = {"Lcom/zentezo/zalnera/user/mvvm/component/IUserInfoOptionsComponent$ISettingRespository;", "", "requestPersonalOrTimbreLabel", "", "tagIds", "", "", "callback", "Lcom/zalnera/common/mvvm/life/NetResultCallback;", "Lcom/zentezo/zalnera/ZalneRaBusiness$ResponsePPGetUserInfoOptions;", "user_release"},
      k = 1,
      mv = {1, 5, 1},
      xi = 48
   )
   public interface ISettingRespository {

      void requestPersonalOrTimbreLabel(@NotNull List<Long> tagIds, @NotNull NetResultCallback<ZalneRaBusiness.ResponsePPGetUserInfoOptions> callback);
   }

   @Metadata(
      d1 = {"\0 \n\u0002\u0018\u0002\n\u0002\u0010\0\n\0\n\u0002\u0010\u0002\n\0\n\u0002\u0010 \n\u0002\u0010\t\n\0\n\u0002\u0010\u000e\n\0\bf\u0018\u00002\u00020\u0001J \u0010\u0002\u001a\u00020\u00032\f\u0010\u0004\u001a\b\u0012\u0004\u0012\u00020\u00060\u00052\b\u0010\u0007\u001a\u0004\u0018\u00010\bH&\u00a8\u0006\t"},
      d2 = {"Lcom/zentezo/zalnera/user/mvvm/component/IUserInfoOptionsComponent$ISettingViewModel;", "", "requestPersonalOrTimbreLabel", "", "tagIds", "", "", "selectContent", "", "user_release"},
      k = 1,
      mv = {1, 5, 1},
      xi = 48
   )
   public interface ISettingViewModel {

      void requestPersonalOrTimbreLabel(@NotNull List<Long> tagIds, @Nullable String selectContent);
   }
}
