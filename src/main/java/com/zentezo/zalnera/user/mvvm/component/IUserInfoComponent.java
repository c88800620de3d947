package com.zentezo.zalnera.user.mvvm.component;

import com.zentezo.component.tekiapm.tracer.block.MethodTracer;
import android.os.RemoteException;

import com.zentezo.component.tekiapm.tracer.block.BlockTracer;
import com.zentezo.itnet.lthrift.service.ITResponse;
import com.zentezo.zalnera.ZalneRaBusiness;
import com.dordalio.protocol.common.response.ResponseDelUploadFiel;
import com.dordalio.protocol.user.response.ResponseUserFamilyInfo;
import com.dordalio.protocol.user.response.ResponseUserNeedBindPhone;

import java.util.List;

import kotlin.Metadata;
import kotlin.coroutines.Continuation;

import kotlinx.coroutines.Deferred;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

@Metadata(
   d1 = {"\0\f\n\u0002\u0018\u0002\n\u0002\u0010\0\n\u0002\b\u0002\bf\u0018\u00002\u00020\u0001:\u0001\u0002\u00a8\u0006\u0003"},
   d2 = {"Lcom/zentezo/zalnera/user/mvvm/component/IUserInfoComponent;", "", "IRepository", "user_release"},
   k = 1,
   mv = {1, 5, 1},
   xi = 48
)
public interface IUserInfoComponent {

   @Metadata(
      d1 = {"\0\\\n\u0002\u0018\u0002\n\u0002\u0010\0\n\0\n\u0002\u0018\u0002\n\u0002\u0018\u0002\n\0\n\u0002\u0010\t\n\u0002\b\u0002\n\u0002\u0018\u0002\n\u0002\u0018\u0002\n\u0002\b\u0002\n\u0002\u0018\u0002\n\u0002\b\u0002\n\u0002\u0018\u0002\n\0\n\u0002\u0010\b\n\u0002\b\u0002\n\u0002\u0018\u0002\n\u0002\b\u0005\n\u0002\u0018\u0002\n\u0002\b\u0003\n\u0002\u0018\u0002\n\u0002\b\u0002\n\u0002\u0010 \n\0\bf\u0018\u00002\u00020\u0001J\u001f\u0010\u0002\u001a\b\u0012\u0004\u0012\u00020\u00040\u00032\u0006\u0010\u0005\u001a\u00020\u0006H\u00a6@\u00f8\u0001\0\u00a2\u0006\u0002\u0010\u0007J\u0016\u0010\b\u001a\b\u0012\u0004\u0012\u00020\n0\t2\u0006\u0010\u000b\u001a\u00020\u0006H&J\u0017\u0010\f\u001a\b\u0012\u0004\u0012\u00020\r0\u0003H\u00a6@\u00f8\u0001\0\u00a2\u0006\u0002\u0010\u000eJ(\u0010\u000f\u001a\b\u0012\u0004\u0012\u00020\u00100\t2\u0006\u0010\u0011\u001a\u00020\u00122\u0006\u0010\u000b\u001a\u00020\u00062\b\b\u0002\u0010\u0013\u001a\u00020\u0006H&J\u001e\u0010\u0014\u001a\b\u0012\u0004\u0012\u00020\u00150\t2\u0006\u0010\u0016\u001a\u00020\u00062\u0006\u0010\u0017\u001a\u00020\u0012H&J(\u0010\u0018\u001a\b\u0012\u0004\u0012\u00020\n0\t2\u0006\u0010\u0016\u001a\u00020\u00062\u0006\u0010\u0019\u001a\u00020\u00062\b\b\u0002\u0010\u0017\u001a\u00020\u0012H&J\u001f\u0010\u001a\u001a\b\u0012\u0004\u0012\u00020\u001b0\u00032\u0006\u0010\u001c\u001a\u00020\u0012H\u00a6@\u00f8\u0001\0\u00a2\u0006\u0002\u0010\u001dJ,\u0010\u001e\u001a\b\u0012\u0004\u0012\u00020\u001f0\t2\u0006\u0010\u000b\u001a\u00020\u00062\u0006\u0010 \u001a\u00020\u00122\f\u0010!\u001a\b\u0012\u0004\u0012\u00020\u00060\"H&\u0082\u0002\u0004\n\u0002\b\u0019\u00a8\u0006#"},
      d2 = {"Lcom/zentezo/zalnera/user/mvvm/component/IUserInfoComponent$IRepository;", "", "deleteSingSheet", "Lcom/zentezo/itnet/lthrift/service/ITResponse;", "Lcom/dordalio/protocol/common/response/ResponseDelUploadFiel;", "uploadId", "", "(JLkotlin/coroutines/Continuation;)Ljava/lang/Object;", "fetchGetUserInfoAsync", "Lkotlinx/coroutines/Deferred;", "Lcom/zentezo/zalnera/ZalneRaBusiness$ResponsePPUserTargetInfo$Builder;", "userId", "getUserFamilyInfo", "Lcom/dordalio/protocol/user/response/ResponseUserFamilyInfo;", "(Lkotlin/coroutines/Continuation;)Ljava/lang/Object;", "requestFollowUser", "Lcom/zentezo/zalnera/ZalneRaBusiness$ResponsePPFollowUser$Builder;", "operation", "", "liveId", "requestPPUserPlusInfo", "Lcom/zentezo/zalnera/ZalneRaBusiness$ResponsePPUserPlusInfo$Builder;", "targetUserId", "scene", "requestPPUserTargetInfo", "fromUserId", "requestUserNeedBindPhone", "Lcom/dordalio/protocol/user/response/ResponseUserNeedBindPhone;", "type", "(ILkotlin/coroutines/Continuation;)Ljava/lang/Object;", "requestUserRelation", "Lcom/zentezo/zalnera/ZalneRaBusiness$ResponsePPUserRelations$Builder;", "relation", "targetUsers", "", "user_release"},
      k = 1,
      mv = {1, 5, 1},
      xi = 48
   )
   public interface IRepository {

      @Nullable
      Object deleteSingSheet(long uploadId, @NotNull Continuation<? super ITResponse<ResponseDelUploadFiel>> continuation);

      @NotNull
      Deferred<ZalneRaBusiness.ResponsePPUserTargetInfo.Builder> fetchGetUserInfoAsync(long userId) throws RemoteException;

      @Nullable
      Object getUserFamilyInfo(@NotNull Continuation<? super ITResponse<ResponseUserFamilyInfo>> continuation);

      @NotNull
      Deferred<ZalneRaBusiness.ResponsePPFollowUser.Builder> requestFollowUser(int operation, long userId, long liveId);

      @NotNull
      Deferred<ZalneRaBusiness.ResponsePPUserPlusInfo.Builder> requestPPUserPlusInfo(long targetUserId, int scene);

      @NotNull
      Deferred<ZalneRaBusiness.ResponsePPUserTargetInfo.Builder> requestPPUserTargetInfo(long targetUserId, long fromUserId, int scene);

      @Nullable
      Object requestUserNeedBindPhone(int type, @NotNull Continuation<? super ITResponse<ResponseUserNeedBindPhone>> continuation);

      @NotNull
      Deferred<ZalneRaBusiness.ResponsePPUserRelations.Builder> requestUserRelation(long userId, int relation, @NotNull List<Long> targetUsers);

      // Default-argument bridges; bit 2 of the mask marks the omitted last argument
      final class DefaultImpls {
         public static Deferred requestFollowUser$default(IRepository repository, int operation, long userId, long liveId, int mask, Object handle) {
            MethodTracer.i(90374);
            if (handle != null) {
               UnsupportedOperationException exception = new UnsupportedOperationException("Super calls with default arguments not supported in this target, function: requestFollowUser");
               MethodTracer.o(90374);
               throw exception;
            }
            Deferred<ZalneRaBusiness.ResponsePPFollowUser.Builder> deferred = repository.requestFollowUser(operation, userId,
                  (mask & 4) != 0 ? 0L : liveId);
            MethodTracer.o(90374);
            return deferred;
         }

         public static Deferred requestPPUserTargetInfo$default(IRepository repository, long targetUserId, long fromUserId, int scene, int mask, Object handle) {
            MethodTracer.i(90375);
            if (handle != null) {
               UnsupportedOperationException exception = new UnsupportedOperationException("Super calls with default arguments not supported in this target, function: requestPPUserTargetInfo");
               MethodTracer.o(90375);
               throw exception;
            }
            Deferred<ZalneRaBusiness.ResponsePPUserTargetInfo.Builder> deferred = repository.requestPPUserTargetInfo(targetUserId, fromUserId,
                  (mask & 4) != 0 ? 1 : scene);
            MethodTracer.o(90375);
            return deferred;
         }
      }
   }
}
