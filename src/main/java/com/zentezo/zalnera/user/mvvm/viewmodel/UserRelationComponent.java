package com.zentezo.zalnera.user.mvvm.viewmodel;

import androidx.lifecycle.LiveData;

import com.zentezo.zalnera.ZalneRaBusiness;

import org.jetbrains.annotations.NotNull;

import java.util.List;

import kotlin.Metadata;

import kotlinx.coroutines.Deferred;

@Metadata(d1 = "\0\f\n\u0002\u0018\u0002\n\u0002\u0010\0\n\u0002\b\u0003\bf\u0018\u00002\u00020\u0001:\u0002\u0002\u0003\u00a8\u0006\u0004", d2 = {"Lcom/zentezo/zalnera/user/mvvm/viewmodel/UserRelationComponent;", "", "IRepository", "IViewModel", "user_release"}, k = 1, mv = {1, 5, 1}, xi = 48)
public interface UserRelationComponent {
    @Metadata(d1 = "\0*\n\u0002\u0018\u0002\n\u0002\u0010\0\n\0\n\u0002\u0018\u0002\n\u0002\u0010\u000e\n\0\n\u0002\u0010 \n\u0002\u0018\u0002\n\0\n\u0002\u0010\u0002\n\0\n\u0002\u0010\t\n\0\bf\u0018\u00002\u00020\u0001J\u000e\u0010\u0002\u001a\b\u0012\u0004\u0012\u00020\u00040\u0003H&J\u0016\u0010\u0005\u001a\u0010\u0012\f\u0012\n\u0012\u0004\u0012\u00020\u0007\u0018\u00010\u00060\u0003H&J\u0010\u0010\b\u001a\u00020\t2\u0006\u0010\n\u001a\u00020\u000bH&\u00a8\u0006\f", d2 = {"Lcom/zentezo/zalnera/user/mvvm/viewmodel/UserRelationComponent$IViewModel;", "", "getRelationH5LinkLiveData", "Landroidx/lifecycle/LiveData;", "", "getUserRelationLiveData", "", "Lcom/zentezo/zalnera/ZalneRaBusiness$structPPUserRelationCard;", "requestUserRelationList", "", "targetUid", "", "user_release"}, k = 1, mv = {1, 5, 1}, xi = 48)
    public interface IViewModel {
        @NotNull
        LiveData<List<ZalneRaBusiness.structPPUserRelationCard>> getUserRelationLiveData();

        @NotNull
        LiveData<String> getRelationH5LinkLiveData();

        void requestUserRelationList(long targetUid);
    }

    @Metadata(d1 = "\0\u001a\n\u0002\u0018\u0002\n\u0002\u0010\0\n\0\n\u0002\u0018\u0002\n\u0002\u0018\u0002\n\0\n\u0002\u0010\t\n\0\bf\u0018\u00002\u00020\u0001J\u0016\u0010\u0002\u001a\b\u0012\u0004\u0012\u00020\u00040\u00032\u0006\u0010\u0005\u001a\u00020\u0006H&\u00a8\u0006\u0007", d2 = {"Lcom/zentezo/zalnera/user/mvvm/viewmodel/UserRelationComponent$IRepository;", "", "fetchUserRelationListAsync", "Lkotlinx/coroutines/Deferred;", "Lcom/zentezo/zalnera/ZalneRaBusiness$ResponsePPUserRelationCardList$Builder;", "targetUid", "", "user_release"}, k = 1, mv = {1, 5, 1}, xi = 48)
    public interface IRepository {
        @NotNull
        Deferred<ZalneRaBusiness.ResponsePPUserRelationCardList.Builder> fetchUserRelationListAsync(long targetUid);
    }

}
