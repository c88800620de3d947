package com.zentezo.zalnera.live.livehome.utils;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Application;
import android.view.View;

import com.dorvinia.cylavik.sdk.platformtools.ApplicationContext;
import com.zentezo.zalnera.live.component.roomPk.factory.LiveCrossRoomPKSeatLayoutFactory;
import com.zentezo.zalnera.live.component.roomPk.style.LiveCrossRoomPkScale;
import com.zentezo.zalnera.live.component.roomPk.style.LiveCrossRoomPkStyleAdaptSize;
import com.zentezo.zalnera.live.service.roomSeat.bean.LiveCrossRoomPkModeSeat;
import com.zentezo.zalnera.live.service.roomSeat.bean.LiveFunSeat;
import com.zentezo.zalnera.live.service.roomSeat.bean.define.LiveModeType;

import java.util.ArrayList;
import java.util.List;

import kotlin.Unit;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

/**
 * The live home's per-view state mask (a card starts/stops its effect when all expected states are
 * set or one of them goes) and the cross-room PK layout, which adapts avatar and paddings to the
 * screen width and lays out the opponent's seats by their seat numbers.
 */
@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class LiveRoomStateAndPkLayoutTest {

    @Before
    public void setUp() {
        ApplicationContext.init(RuntimeEnvironment.getApplication());
    }

    @Test
    public void listenerFiresWhenAllExpectedStatesAreSetAndWhenOneGoes() {
        View card = new View(RuntimeEnvironment.getApplication());
        List<Boolean> calls = new ArrayList<>();
        ViewMultiStateWrap.Companion.setListener(card, 0b011, full -> {
            calls.add(full);
            return Unit.INSTANCE;
        });
        ViewMultiStateWrap wrap = ViewMultiStateWrap.Companion.attach(card);
        // attach hands back the wrap setListener put on the view
        assertTrue(wrap == ViewMultiStateWrap.Companion.attach(card));

        wrap.addState(0b001);
        assertEquals(0, calls.size());
        wrap.updateState(0b010, true);
        assertEquals(List.of(true), calls);
        wrap.addState(0b001); // already full: no second call
        assertEquals(1, calls.size());
        wrap.removeState(0b010);
        assertEquals(List.of(true, false), calls);
        wrap.removeState(0b001); // already not full
        assertEquals(2, calls.size());
    }

    @Test
    public void aStateBesideTheExpectedOnesNeitherRepeatsNorHidesTheChange() {
        View card = new View(RuntimeEnvironment.getApplication());
        List<Boolean> calls = new ArrayList<>();
        ViewMultiStateWrap.Companion.setListener(card, 0b011, full -> {
            calls.add(full);
            return Unit.INSTANCE;
        });
        ViewMultiStateWrap wrap = ViewMultiStateWrap.Companion.attach(card);

        wrap.addState(0b011);
        wrap.addState(0b100); // a state the listener does not wait for
        wrap.addState(0b001); // still full: no second call
        assertEquals(List.of(true), calls);
        // an expected state goes while the other one stays: the card is told it is no longer full
        wrap.removeState(0b010);
        assertEquals(List.of(true, false), calls);
    }

    @Test
    public void pkLayoutFitsTheScreenWidth() {
        Application app = RuntimeEnvironment.getApplication();
        LiveCrossRoomPkScale.INSTANCE.updateScale(app);
        int width = LiveCrossRoomPkScale.INSTANCE.getScreenWidth();
        assertTrue(width > 0);
        float density = app.getResources().getDisplayMetrics().density;
        LiveCrossRoomPkStyleAdaptSize size = LiveCrossRoomPkScale.INSTANCE.getAdaptSize();
        // the avatar stays within 32..42dp, and avatar halo, ring and paddings fill the half screen
        assertTrue(size.getAvatarSize() >= Math.round(32 * density) && size.getAvatarSize() <= Math.round(42 * density));
        float half = width / 2f;
        float ring = width * 0.016f;
        float used = (size.getAvatarSize() * 1.5f + ring) * 2f + size.getPaddingStart() + size.getPaddingEnd();
        assertEquals(half, used, 3f);
        assertTrue(size.getPaddingStart() < size.getPaddingEnd());
    }

    /**
     * The opponent's radio room shows one seat, the host's seat 0; its seat list names an empty
     * seat 1 first and the host after it: the laid-out seat is still the host's.
     */
    @Test
    public void pkSideSeatKeepsTheHostListedAfterAnotherSeat() {
        LiveFunSeat guest = new LiveFunSeat();
        guest.seat = 1;
        LiveFunSeat host = new LiveFunSeat();
        host.seat = 0;
        host.userId = 55L;
        List<LiveFunSeat> seats = new ArrayList<>();
        seats.add(guest);
        seats.add(host);

        List<LiveCrossRoomPkModeSeat> shown = LiveCrossRoomPKSeatLayoutFactory.INSTANCE.fillSeats(seats, LiveModeType.Radio,
                LiveCrossRoomPKSeatLayoutFactory.INSTANCE.getColumnCount(LiveModeType.Radio), true);
        assertEquals(1, shown.size());
        assertEquals(55L, shown.get(0).userId);
    }
}
