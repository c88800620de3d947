package zalnera.kotlin.push.functions

/*
 * Push handlers of the live module that PushFucBridge maps by selector. The live module's handling
 * of these pushes is not in this build; each takes the base handling (the push is logged).
 */
class LiveDialogFunction : BasePushFuction()
class LiveTrendMessageFunction : BasePushFuction()
class LiveInteractPlayWayPushFunction : BasePushFuction()
class LiveGuideEnterLiveRoom : BasePushFuction()
class LiveEnterNoticeGreetReplyFunction : BasePushFuction()
class GlobalFloatScreenFunction : BasePushFuction()
class LiveCastScreenPushFunction : BasePushFuction()
class LiveGiftUpdateNewFunction : BasePushFuction()
class LiveMiniGameSettleFunction : BasePushFuction()
class LiveChatUpdateFunction : BasePushFuction()
class LiveMiniGameEventFunction : BasePushFuction()
class LiveMinGameMatchEventFunction : BasePushFuction()
class HomePendantUpdatePushFunction : BasePushFuction()
class LiveHomeMarketAttributionFunction : BasePushFuction()
class LiveGiftEntranceUpdateInfoFunction : BasePushFuction()
class LivePlayWayPollingSignalPushFunction : BasePushFuction()
class LiveCrossRoomPkEffectPushFunction : BasePushFuction()
