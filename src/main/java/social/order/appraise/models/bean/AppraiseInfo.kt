package social.order.appraise.models.bean

/** A finished order's appraisal, as `PlayOrderAppraiseMsg` stores it in the message's extra. */
data class AppraiseInfo(val satisfy: Int, val anonymous: Int)
