/*
 * Contract for event reporting. The view model takes an event id with an optional string map, and
 * the repository sends ZalneRaBusiness event structs and returns a Deferred response builder to
 * await.
 */
package com.zentezo.zalnera.trend.mvvm.component

import com.zentezo.zalnera.ZalneRaBusiness
import kotlinx.coroutines.Deferred

class TrendSayHiComponent {
    interface ISayHiViewModel {
        fun requestUserAppEventReport(eventId: Int, map: MutableMap<String, String>?)
    }

    interface ISayHiRepository {
        fun requestUserAppEventReport(events: List<ZalneRaBusiness.structPPUserAppEvent>): Deferred<ZalneRaBusiness.ResponsePPUserAppEventReport.Builder>
    }
}
