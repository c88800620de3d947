/*
 * Adapts the room's fun-mode seat area to LiveIFunSeatComponent by owning one FunModePresenter and
 * one FunModeView. It links the two to each other in init, then forwards each call to one of them
 * through null-checked calls, so calls made before init or after onDestroy do nothing and the
 * getters return 0 or null. When setLiveMode leaves a BaseFunSeatContainerView in the view, the
 * component collects that container's FunSeatViewModel events on the container's lifecycle scope.
 * It routes each event to the container or to another screen. Fun data from the presenter also
 * feeds non-empty seat lists into the same view model before reaching the caller's callback.
 */
package com.zentezo.zalnera.live.service.roomSeat

import android.app.Activity
import android.content.Context
import android.os.RemoteException
import android.view.View
import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.findViewTreeLifecycleOwner
import androidx.lifecycle.lifecycleScope
import com.zentezo.component.tekiapm.tracer.block.MethodTracer
import com.zentezo.zalnera.live.component.roomSeat.ui.actvity.LiveFunCallListActivity
import com.zentezo.zalnera.live.component.roomSeat.ui.flow.UiEvent
import com.zentezo.zalnera.live.component.roomSeat.ui.widget.FunModeView
import com.zentezo.zalnera.live.component.roomSeat.ui.widget.seatmode.BaseFunSeatContainerView
import com.zentezo.zalnera.live.component.roomSeat.ui.widget.seatmode.EntertainmentSeatContainerView
import com.zentezo.zalnera.live.service.roomGame.bean.ILiveRoomGameData
import com.zentezo.zalnera.live.service.roomSeat.bean.LiveFunData
import com.zentezo.zalnera.live.service.roomSeat.bean.LiveFunSwitch
import com.zentezo.zalnera.live.service.roomSeat.bean.LiveSpeakerStateBean
import com.zentezo.zalnera.live.service.common.manager.LiveStartUserCardHelper
import com.zentezo.zalnera.live.service.common.utils.LiveUtils
import com.zentezo.zalnera.live.service.roomSeat.bean.define.LiveModeType
import com.zentezo.zalnera.live.service.roomSeat.mvp.presenter.FunModePresenter
import com.zentezo.zalnera.live.service.roomSeat.mvvm.FunSeatViewModel
import com.zalnera.common.mvvm.PPVMOwnsProviders
import com.zalnera.base.ext.isNotNull
import com.zalnera.common.bean.CallChannel
import com.dorvinia.cylavik.common.base.router.ModuleServiceUtil
import com.dorvinia.cylavik.livebusiness.common.BaseCallback
import com.dorvinia.cylavik.livebusiness.liveplayer.LivePlayerHelper
import com.dorvinia.cylavik.lzlogan.Logz
import kotlinx.coroutines.Job
import kotlinx.coroutines.flow.launchIn
import kotlinx.coroutines.flow.onEach

class LiveFunSeatComponent : LiveIFunSeatComponent {

    /**
     * Created in init and cleared in onDestroy; callback setters, start and stop logic, and mode
     * requests all go through it, so while it is null they are ignored.
     */
    private var presenter: FunModePresenter? = null
    /**
     * Holds the current seat container as seatView, which switchLiveMode may replace; every
     * view-side call reads it afresh through this field.
     */
    private var funModeView: FunModeView? = null
    /**
     * The container whose view model events are being collected, compared by identity so that
     * binding the same container twice starts only one collector.
     */
    private var boundSeatView: BaseFunSeatContainerView? = null
    /**
     * The running event collection, cancelled when another container is bound and in onDestroy.
     */
    private var seatEventsJob: Job? = null

    override fun init(context: Context, liveId: Long) {
        MethodTracer.i(99686)
        // The presenter is built before the view so that setFunModePresenter receives a non-null
        // presenter; setView below then completes the two-way link.
        presenter = FunModePresenter().apply {
            init(context)
            setLiveId(liveId)
        }
        funModeView = FunModeView(context).apply {
            setFunModePresenter(this@LiveFunSeatComponent.presenter)
        }

        presenter?.setView(funModeView)
        MethodTracer.o(99686)
    }

    override fun setLiveId(liveId: Long) {
        MethodTracer.i(99687)
        presenter?.setLiveId(liveId)
        MethodTracer.o(99687)
    }

    override fun onStartLogic() {
        MethodTracer.i(99688)
        Logz.tag("tag_live_fun_seat").d("startPolling--->liveFunSeatComponent ")
        presenter?.onStartLogic()
        MethodTracer.o(99688)
    }

    override fun onStopLogic() {
        MethodTracer.i(99689)
        Logz.tag("tag_live_fun_seat").d("stopPolling--->liveFunSeatComponent ")
        presenter?.onStopLogic()
        MethodTracer.o(99689)
    }

    override fun onFunModeChanged(funSwitch: LiveFunSwitch) {
        MethodTracer.i(99690)
        presenter?.onFunModeChanged(funSwitch)
        MethodTracer.o(99690)
    }

    override fun setLivePKInfoCallBack(func: ((Int) -> Unit)?) {
        MethodTracer.i(99691)
        // Wrapping func lets a null func be accepted: the presenter always gets a callback, which
        // does nothing when func is null; the vote, game data and call channel setters work the
        // same way.
        presenter?.setPkModeCallback {
            func?.invoke(it)
        }
        MethodTracer.o(99691)
    }

    override fun setOnVoteCallback(func: ((Int) -> Unit)?) {
        MethodTracer.i(99692)
        presenter?.setVoteStatusCallback {
            func?.invoke(it)
        }
        MethodTracer.o(99692)
    }

    override fun setCastScreenStatusCallback(callback: (Int) -> Unit) {
        MethodTracer.i(99693)
        presenter?.setScreenCastingCallback(callback)
        MethodTracer.o(99693)
    }

    override fun setLiveInteractGameDataCallBack(func: ((ILiveRoomGameData?) -> Unit)?) {
        MethodTracer.i(99694)
        presenter?.setGameDataCallback {
            func?.invoke(it)
        }
        MethodTracer.o(99694)
    }

    override fun setOnGetCallChannelCallBack(callChannelUnitFunction1: ((CallChannel) -> Unit)?) {
        MethodTracer.i(99695)
        presenter?.setCallChannelCallback {
            callChannelUnitFunction1?.invoke(it)
        }
        MethodTracer.o(99695)
    }

    @Throws(RemoteException::class)
    override fun requestFunModeChanged(openFunMode: Boolean, funModeType: Int, callback: BaseCallback<Boolean>) {
        MethodTracer.i(99696)
        // Before init or after onDestroy nothing is sent and the callback never receives a
        // response.
        presenter?.requestChangedFunMode(openFunMode, funModeType, callback)
        MethodTracer.o(99696)
    }

    override fun setLiveFunDataCallBack(callback: BaseCallback<LiveFunData>) {
        MethodTracer.i(99697)
        presenter?.setFunDataCallback { funData ->
            // The seat container takes its seats from its view model (see bindSeatViewModel); data
            // without seats leaves the shown seats, as FunSeatPresenter's seat update does.
            val seats = funData.seats
            // The container is looked up on each delivery rather than captured, so data goes to
            // whichever container the last setLiveMode left.
            val seatView = funModeView?.seatView as? BaseFunSeatContainerView
            if (seatView != null && !seats.isNullOrEmpty()) {
                PPVMOwnsProviders.of(seatView, FunSeatViewModel::class.java) { it.setSeatList(seatView.liveId, seats) }
            }
            // The caller gets every delivery, including data whose seat list is null or empty.
            callback.onResponse(funData)
        }
        MethodTracer.o(99697)
    }

    override fun setLiveMode(type: LiveModeType, liveId: Long, isJockey: Boolean, isMiniGameMode: Boolean) {
        MethodTracer.i(99698)
        // switchLiveMode may build a new container; only a BaseFunSeatContainerView gets bound,
        // and other seat view types are left without an event collector.
        funModeView?.switchLiveMode(type, liveId, isJockey, isMiniGameMode)
        (funModeView?.seatView as? BaseFunSeatContainerView)?.let { bindSeatViewModel(it) }
        MethodTracer.o(99698)
    }

    /**
     * The seat container hands its taps to its FunSeatViewModel and shows the seats that the view
     * model sends; the room that holds this component has no FunSeatContainerFragment to bind that
     * view model, so the component does it for the container it built, as the fragment does: the
     * seats to the container, a seat user's card, the call list, login, the relation pat.
     */
    private fun bindSeatViewModel(seatView: BaseFunSeatContainerView) {
        // For example, two setLiveMode calls that keep the same container return here the second
        // time, so events are not handled twice.
        if (boundSeatView === seatView) {
            return
        }
        // Recorded before the view model lookup so that the block can check this container is
        // still the current one when it runs.
        boundSeatView = seatView
        // Stops events from a previously bound container's view model from reaching a container
        // that is no longer shown.
        seatEventsJob?.cancel()
        PPVMOwnsProviders.of(seatView, FunSeatViewModel::class.java) { viewModel ->
            val owner = seatView.findViewTreeLifecycleOwner() ?: seatView.context as? LifecycleOwner
            // The block is skipped if another bind or onDestroy has changed boundSeatView by the
            // time it runs. It is also skipped when neither a view-tree owner nor a LifecycleOwner
            // context exists, and then no events are collected at all.
            if (boundSeatView === seatView && owner != null) {
                seatEventsJob = viewModel.uiEvent.onEach { event ->
                    val context = seatView.context
                    // A refresh for another room is dropped: an event for live 5 while the
                    // container shows live 7 changes nothing. Any event type not listed is
                    // ignored, and the context is read per event.
                    when (event) {
                        is UiEvent.OnRefreshFunSeats ->
                            if (event.liveId == seatView.liveId) seatView.onUpdateSeats(event.seats)
                        is UiEvent.UpdateSingleLiveFunSeat -> seatView.onUpdateSeat(event.data)
                        is UiEvent.OpenUserCardDialog -> LiveStartUserCardHelper.startUserCard(
                            context, event.userId, seatView.liveId, LivePlayerHelper.getInstance().hostId, 1
                        )
                        is UiEvent.OpenCallListActivity ->
                            LiveUtils.startLiveIntent(context, LiveFunCallListActivity.intentFor(context, seatView.liveId))
                        is UiEvent.OpenLoginActivity ->
                            ModuleServiceUtil.LoginService.loginModuleService.loginEntranceForResult(context as? Activity, 4098)
                        is UiEvent.ShowUserRelationShot ->
                            seatView.onUserRelationShot(event.rcode, seatView.liveId, event.userRelationPatRecord)
                        else -> Unit
                    }
                }.launchIn(owner.lifecycleScope)
            }
        }
    }

    override fun setViewStatus(viewStatus: Int) {
        MethodTracer.i(99699)
        funModeView?.setViewStatus(viewStatus)
        MethodTracer.o(99699)
    }

    override fun getFunModeSeatViewHeight(): Int {
        MethodTracer.i(99700)
        // Also 0 before the view has been laid out, since a view's height stays 0 until layout.
        val height = funModeView?.height ?: 0
        MethodTracer.o(99700)
        return height
    }

    override fun changeFunModeViewStyle(funSwitch: LiveFunSwitch?, isteamWar: Boolean) {
        MethodTracer.i(99701)
        funModeView?.applyFunModeStyle(funSwitch, isteamWar)
        MethodTracer.o(99701)
    }

    override fun setSpeakerStatus(speakers: List<LiveSpeakerStateBean>) {
        MethodTracer.i(99702)
        // These speaker and team-war calls reach whatever container type switchLiveMode left, not
        // only a bound one.
        funModeView?.seatView?.setSpeakerStatus(speakers)
        MethodTracer.o(99702)
    }

    override fun setisTeamWar(temWar: Boolean, isMyLive: Boolean) {
        MethodTracer.i(99703)
        funModeView?.seatView?.setisTeamWar(temWar, isMyLive)
        MethodTracer.o(99703)
    }

    override fun setTeamWarMyLive(isMyLive: Boolean) {
        MethodTracer.i(99704)
        funModeView?.seatView?.setTeamWarMyLive(isMyLive)
        MethodTracer.o(99704)
    }

    override fun getSeatView(): View? {
        MethodTracer.i(99705)
        val view = funModeView?.seatView as View?
        MethodTracer.o(99705)
        return view
    }

    override fun getFunSeatLocationHeight(): Int {
        MethodTracer.i(99706)
        // Gives 0 without a view or for any other container type; otherwise it gives the screen y
        // of the list, for example 640 when the list's top sits 640 pixels down the screen.
        val height = if (!funModeView.isNotNull() || funModeView?.seatView !is EntertainmentSeatContainerView) {
            0
        } else {
            val seatView = funModeView?.seatView as EntertainmentSeatContainerView
            //这里的recyclerview是整体容器的，不是某一个座位，这里的top是相对于屏幕的
            val array = IntArray(2)
            // getLocationOnScreen fills x then y; if recyclerView is null the array stays zeros,
            // so the result is 0.
            seatView.recyclerView?.getLocationOnScreen(array)
            array[1]
        }
        MethodTracer.o(99706)
        return height
    }

    override fun onStop() {
        MethodTracer.i(99707)
        funModeView?.onStop()
        MethodTracer.o(99707)
    }

    override fun onResume() {
        MethodTracer.i(99708)
        funModeView?.onResume()
        MethodTracer.o(99708)
    }

    override fun onDestroy() {
        MethodTracer.i(99709)
        // The presenter is destroyed before the references are dropped. Cancelling the job and
        // clearing boundSeatView also makes a later-running view model block skip its collection.
        presenter?.onDestroy()
        presenter = null
        funModeView = null
        seatEventsJob?.cancel()
        boundSeatView = null
        MethodTracer.o(99709)
    }
}
