package app.social.order.events.play

/**
 * A web page reports a finished play order (RequestPlayOrderResultNotifyFunction): the order, the
 * buyer's satisfaction and whether the rating is anonymous.
 */
class PlayOrderResultEvent(val orderId: String, val satisfy: Int, val anonymous: Int)
