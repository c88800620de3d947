package com.zentezo.zalnera.user.mvvm.component;

import com.zentezo.component.tekiapm.tracer.block.MethodTracer;
import androidx.lifecycle.LiveData;

import com.zentezo.component.tekiapm.tracer.block.BlockTracer;
import com.zentezo.zalnera.ZalneRaBusiness;
import com.zentezo.zalnera.user.mvvm.viewmodel.UserProfileViewModel;
import com.zalnera.common.mvvm.life.NetResultCallback;

import org.jetbrains.annotations.NotNull;

import kotlin.Metadata;

@Metadata(d1 = "\0\f\n\u0002\u0018\u0002\n\u0002\u0010\0\n\u0002\b\u0004\bf\u0018\0 \u00022\u00020\u0001:\u0003\u0002\u0003\u0004\u00a8\u0006\u0005", d2 = {"Lcom/zentezo/zalnera/user/mvvm/component/UserProfileComponent;", "", "Companion", "IRespository", "IViewModel", "user_release"}, k = 1, mv = {1, 5, 1}, xi = 48)
public interface UserProfileComponent {

    @NotNull
    public static final Companion Companion = UserProfileComponent.Companion.INSTANCE;
    int TYPE_ONE = 1;
    int TYPE_TWO = 2;

    public static final class Companion {

        public static final int TYPE_ONE = 1;
        public static final int TYPE_TWO = 2;
        static final Companion INSTANCE = new Companion();

        private Companion() {
        }
    }

    @Metadata(d1 = "\u00006\n\u0002\u0018\u0002\n\u0002\u0010\0\n\0\n\u0002\u0018\u0002\n\u0002\u0018\u0002\n\0\n\u0002\u0010\t\n\0\n\u0002\u0010\b\n\0\n\u0002\u0010\u000b\n\u0002\b\u0003\n\u0002\u0018\u0002\n\0\n\u0002\u0018\u0002\n\u0002\b\u0002\bf\u0018\u00002\u00020\u0001J \u0010\u0002\u001a\b\u0012\u0004\u0012\u00020\u00040\u00032\u0006\u0010\u0005\u001a\u00020\u00062\b\b\u0002\u0010\u0007\u001a\u00020\bH&J\u001e\u0010\t\u001a\b\u0012\u0004\u0012\u00020\n0\u00032\u0006\u0010\u000b\u001a\u00020\b2\u0006\u0010\f\u001a\u00020\u0006H&J\u0016\u0010\r\u001a\b\u0012\u0004\u0012\u00020\u000e0\u00032\u0006\u0010\f\u001a\u00020\u0006H&J\u001e\u0010\u000f\u001a\b\u0012\u0004\u0012\u00020\u00100\u00032\u0006\u0010\f\u001a\u00020\u00062\u0006\u0010\u0011\u001a\u00020\bH&\u00a8\u0006\u0012", d2 = {"Lcom/zentezo/zalnera/user/mvvm/component/UserProfileComponent$IViewModel;", "", "requestGetWallGiftList", "Landroidx/lifecycle/LiveData;", "Lcom/zentezo/zalnera/user/mvvm/viewmodel/UserProfileViewModel$WallGiftWrapper;", "targetUserId", "", "type", "", "requestPPFollowUser", "", "followOpr", "uid", "requestPPPlayerMediaList", "Lcom/zentezo/zalnera/ZalneRaBusiness$ResponsePPPlayerMediaList;", "requestUserPlusInfo", "Lcom/zentezo/zalnera/ZalneRaBusiness$ResponsePPUserPlusInfo;", "scene", "user_release"}, k = 1, mv = {1, 5, 1}, xi = 48)
    public interface IViewModel {
        @NotNull
        LiveData<Boolean> requestPPFollowUser(int followOpr, long uid);

        @NotNull
        LiveData<ZalneRaBusiness.ResponsePPUserPlusInfo> requestUserPlusInfo(long targetUserId, int scene);

        @NotNull
        LiveData<UserProfileViewModel.WallGiftWrapper> requestGetWallGiftList(long targetUserId, int type);

        @NotNull
        LiveData<ZalneRaBusiness.ResponsePPPlayerMediaList> requestPPPlayerMediaList(long targetUserId);

        public final class DefaultImpls {
            // Falls back to type 1 when the mask marks the type argument as omitted
            public static LiveData requestGetWallGiftList$default(IViewModel iViewModel, long targetUserId, int type, int defaultMask, Object marker) {
                MethodTracer.i(85608);
                if (marker != null) {
                    UnsupportedOperationException unsupportedOperationException = new UnsupportedOperationException("Super calls with default arguments not supported in this target, function: requestGetWallGiftList");
                    MethodTracer.o(85608);
                    throw unsupportedOperationException;
                }
                if ((defaultMask & 2) != 0) {
                    type = 1;
                }
                LiveData<UserProfileViewModel.WallGiftWrapper> requestGetWallGiftList = iViewModel.requestGetWallGiftList(targetUserId, type);
                MethodTracer.o(85608);
                return requestGetWallGiftList;
            }
        }
    }
    @Metadata(d1 = "\0<\n\u0002\u0018\u0002\n\u0002\u0010\0\n\0\n\u0002\u0010\u0002\n\0\n\u0002\u0010\t\n\0\n\u0002\u0010\b\n\0\n\u0002\u0018\u0002\n\u0002\u0018\u0002\n\u0002\b\u0003\n\u0002\u0018\u0002\n\0\n\u0002\u0018\u0002\n\u0002\b\u0002\n\u0002\u0018\u0002\n\0\bf\u0018\u00002\u00020\u0001J&\u0010\u0002\u001a\u00020\u00032\u0006\u0010\u0004\u001a\u00020\u00052\u0006\u0010\u0006\u001a\u00020\u00072\f\u0010\b\u001a\b\u0012\u0004\u0012\u00020\n0\tH&J&\u0010\u000b\u001a\u00020\u00032\u0006\u0010\f\u001a\u00020\u00072\u0006\u0010\r\u001a\u00020\u00052\f\u0010\b\u001a\b\u0012\u0004\u0012\u00020\u000e0\tH&J\u001e\u0010\u000f\u001a\u00020\u00032\u0006\u0010\r\u001a\u00020\u00052\f\u0010\b\u001a\b\u0012\u0004\u0012\u00020\u00100\tH&J&\u0010\u0011\u001a\u00020\u00032\u0006\u0010\r\u001a\u00020\u00052\u0006\u0010\u0012\u001a\u00020\u00072\f\u0010\b\u001a\b\u0012\u0004\u0012\u00020\u00130\tH&\u00a8\u0006\u0014", d2 = {"Lcom/zentezo/zalnera/user/mvvm/component/UserProfileComponent$IRespository;", "", "fetchGetWallGiftList", "", "targetUserId", "", "type", "", "callback", "Lcom/zalnera/common/mvvm/life/NetResultCallback;", "Lcom/zentezo/zalnera/ZalneRaBusiness$ResponseLZPPGetWallGiftList;", "fetchPPFollowUser", "followOpr", "uid", "Lcom/zentezo/zalnera/ZalneRaBusiness$ResponsePPFollowUser;", "fetchPlayerMediaList", "Lcom/zentezo/zalnera/ZalneRaBusiness$ResponsePPPlayerMediaList;", "fetchUserPlusInfo", "scene", "Lcom/zentezo/zalnera/ZalneRaBusiness$ResponsePPUserPlusInfo;", "user_release"}, k = 1, mv = {1, 5, 1}, xi = 48)
    public interface IRespository {
        void fetchPPFollowUser(int followOpr, long targetUserId, @NotNull NetResultCallback<ZalneRaBusiness.ResponsePPFollowUser> callback);

        void fetchUserPlusInfo(long targetUserId, int scene, @NotNull NetResultCallback<ZalneRaBusiness.ResponsePPUserPlusInfo> callback);

        void fetchGetWallGiftList(long targetUserId, int type, @NotNull NetResultCallback<ZalneRaBusiness.ResponseLZPPGetWallGiftList> callback);

        void fetchPlayerMediaList(long targetUserId, @NotNull NetResultCallback<ZalneRaBusiness.ResponsePPPlayerMediaList> callback);
    }

}
