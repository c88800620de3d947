/*
 * Drives the live home screen's tab bar and user header for its view. Tabs come from two
 * asynchronous sources started together in requestPPHomeTabs: a cached list read from
 * LivePPHomeTabStorage and a network list from ZalneRaHomeModel. Both write into the shared
 * in-memory tabs list, which decides whether the view is redrawn. The cached list is shown only if
 * the network result has not landed first, and a non-empty network list replaces the cache on
 * disk. init must run before requestPPHomeTabs, since it creates the storage and model that later
 * calls use.
 */
package com.dorvinia.cylavik.livebusiness.livehome.presenters;

import android.content.Context;

import androidx.annotation.NonNull;

import com.zentezo.component.tekiapm.tracer.block.MethodTracer;
import com.zalnera.base.utils.LoginUserInfoUtil;
import com.dorvinia.cylavik.common.base.models.bean.User;
import com.dorvinia.cylavik.common.base.mvp.MvpBaseObserver;
import com.dorvinia.cylavik.common.base.router.ModuleServiceUtil;
import com.dorvinia.cylavik.common.base.utils.PPRxDB;
import com.dorvinia.cylavik.livebusiness.common.component.ILivePPHomeComponent;
import com.dorvinia.cylavik.livebusiness.common.models.db.LivePPHomeTabStorage;
import com.dorvinia.cylavik.livebusiness.common.models.model.ZalneRaHomeModel;
import com.zentezo.zalnera.live.livehome.bean.ppHomeLiveTab;
import com.dorvinia.cylavik.lzlogan.Logz;

import java.util.ArrayList;
import java.util.List;

/**
 * 直播间首页presenter
 */
public class LiveHomePresenter extends LiveHomeBasePresenter implements ILivePPHomeComponent.IPresenter {

    private String sourceTag = "";
    /**
     * In-memory copy of the tabs last given to the view; each network result is compared against
     * it, and applyTabs checks it to decide whether cached tabs may still be shown.
     */
    private List<ppHomeLiveTab> tabs = new ArrayList<>();
    private LivePPHomeTabStorage tabStorage;
    private ILivePPHomeComponent.IView view;
    /**
     * Set before any work starts, so requestPPHomeTabs runs at most once per presenter, even when
     * that request later fails.
     */
    private boolean tabsRequested; //标签列表是否被加载过

    private ZalneRaHomeModel homeModel;

    public LiveHomePresenter(ILivePPHomeComponent.IView view) {
        this.view = view;
    }

    @Override
    public void init(Context context) {
        super.init(context);
        tabStorage = LivePPHomeTabStorage.d();
        homeModel = new ZalneRaHomeModel();
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // homeModel stays null if init was never called, and the guard lets onDestroy run in that
        // case.
        if (homeModel != null) {
            homeModel.onDestroy();
        }
    }

    @Override
    public void requestPPHomeTabs() {

        if (tabsRequested) {
            return;
        }
        tabsRequested = true;
        // The cache read starts before the network request, but both finish asynchronously and in
        // either order; applyTabs and isTabListChanged settle the race through the shared tabs
        // list.
        loadTabsFromDb();
        ZalneRaHomeModel model = homeModel;
        subscribeRequest("requestPPHomeTabs", model.requestPPHomeTabs(sourceTag),
                new MvpBaseObserver(this) {

                    public void handleTabs(List<ppHomeLiveTab> list) {
                        // An empty network list is ignored entirely, so the view and the stored
                        // cache keep their previous tabs.
                        if (list.size() > 0) {
                            boolean needUpdateNavHeaderView = isTabListChanged(list);
                            Logz.d("needUpdateNavHeaderView :%s", needUpdateNavHeaderView);
                            if (needUpdateNavHeaderView) {
                                tabs.clear();
                                tabs.addAll(list);
                                view.setUpNavHeaderView(list);
                            }
                            // Saved even when the tabs are unchanged, so the cache always holds
                            // the latest non-empty server list.
                            saveTabsToDb(list);
                        }
                    }

                    @Override
                    public void onError(@NonNull Throwable e) {
                        super.onError(e);
                    }

                    @Override
                    public void onSuccess(Object data) {
                        // Unchecked cast: the observer receives the model's result as Object and
                        // treats it as a tab list.
                        List<ppHomeLiveTab> list = (List<ppHomeLiveTab>) data;
                        handleTabs(list);
                    }
                });
    }

    /**
     * 判断标签列表是否有变动
     *
     * @param newList 新标签列表
     */
    private boolean isTabListChanged(List<ppHomeLiveTab> newList) {
        if (tabs == null || tabs.isEmpty()) {
            return true;
        }
        if (newList.size() != tabs.size()) {
            return true;
        }
        // Order is ignored, and each usable new tab only has to match some old tab by both exId
        // and tabName. Old [A,B] against new [B,A] returns false, and new [A,A] also returns
        // false, because the sizes match and every entry is found. New tabs with a null field are
        // skipped, so if all of them are skipped the initial true is returned.
        boolean isChanged = true;
        for (ppHomeLiveTab newTab : newList) {
            if (newTab == null || newTab.exId == null || newTab.tabName == null) {
                continue;
            }
            String newTabTag = newTab.exId;
            String newTabName = newTab.tabName;
            for (ppHomeLiveTab tab : tabs) {
                if (tab != null && newTabTag.equals(tab.exId) && newTabName.equals(tab.tabName)) {
                    isChanged = false;
                    break;
                }
                // Set back to true after each mismatch, so once the inner loop ends the flag is
                // false only when some old tab matched.
                isChanged = true;
            }
            // 只要有一个新标签在旧列表中找不到，即视为有变动
            if (isChanged) {
                break;
            }
        }
        return isChanged;
    }

    /**
     * 存储子项
     *
     * @param list 标签列表
     */
    private void saveTabsToDb(final List<ppHomeLiveTab> list) {
        if (list == null || tabStorage == null) {
            return;
        }
        PPRxDB.b(new PPRxDB.RxSetDBDataListener() {
            @Override
            public Object c() {
                // Clearing before writing leaves the storage holding exactly the latest list
                // rather than piling up stale tabs.
                tabStorage.c();   //先清理历史数据
                tabStorage.b(list);
                return true;
            }
        });
    }

    @Override
    public void renderUserInfo() {
        PPRxDB.a(new PPRxDB.RxGetDBDataListener() {
            @Override
            public Object getData() {
                // Returns null when no user is logged in.
                return loadUser();
            }

            @Override
            public void onSucceed(Object data) {
                User user = (User) data;
                applyUser(user);
            }

            @Override
            public void onFail() {
                // On failure the view still receives an update, with a null user.
                showUserInfo(null);
            }
        });
    }

    /**
     * 从数据库获取用户信息
     */
    private User loadUser() {
        if (!LoginUserInfoUtil.r()) {
            return null;
        }

        // Looks up the logged-in user in the host's user storage, using the id from
        // LoginUserInfoUtil.j().
        User user = ModuleServiceUtil.HostService.d.getUserStorage().l(LoginUserInfoUtil.j());
        return user;
    }

    /**
     * 应用用户信息
     */
    private void applyUser(User user) {
        showUserInfo(user);
    }

    /**
     * 显示用户信息
     */
    private void showUserInfo(User user) {
        // The view may be null, in which case the update is skipped.
        if (view != null) {
            view.updateUserInfo(user);
        }
    }

    /**
     * 从数据库获取标签列表
     */
    private void loadTabsFromDb() {
        PPRxDB.a(new PPRxDB.RxGetDBDataListener() {
            @Override
            public Object getData() {
                return loadTabs();
            }

            // A failed cache read is dropped; the network request can still fill the tabs.
            @Override
            public void onFail() {
            }

            @Override
            public void onSucceed(Object data) {
                List<ppHomeLiveTab> list = (List<ppHomeLiveTab>) data;
                applyTabs(list);
            }
        });
    }

    /**
     * 从数据库获取标签列表
     */
    private List<ppHomeLiveTab> loadTabs() {
        // The storage is created in init, so before that there is no cache to read.
        if (tabStorage == null) {
            return null;
        }
        return tabStorage.e();
    }

    /**
     * 应用标签列表
     */
    private void applyTabs(List<ppHomeLiveTab> list) {
        // Cached tabs apply only while nothing is in memory, so a network result that came first
        // is kept.
        if (!tabs.isEmpty()) {
            return;
        }
        tabs.clear();
        tabs.addAll(list);
        view.setUpNavHeaderView(list);
    }

    @Override
    public void renderMsgInfo() {
    }
}
