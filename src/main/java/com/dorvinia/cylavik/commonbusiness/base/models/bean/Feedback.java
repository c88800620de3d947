/*
 * Holds built-in feedback data as JSON text: a category list and, for each category id, its
 * problem list, with keys that match the fields of FeedbackCategory and FeedbackProblem.
 */
package com.dorvinia.cylavik.commonbusiness.base.models.bean;

public class Feedback {
    /**
     * Static and non-final, like the two strings below, so any caller can replace it at runtime.
     */
    public static int version = 1;
    /**
     * JSON array of objects with cid, title and desc; the cids run 1 to 6, then 9, then 0 last,
     * and only the cid 0 entry has no desc.
     */
    public static String category = "[{\"cid\":1,\"title\":\"充值\",\"desc\":\"无法充值，未到账\"},{\"cid\":2,\"title\":\"注册\",\"desc\":\"注册失败等\"},{\"cid\":3,\"title\":\"登录\",\"desc\":\"无法登录等\"},{\"cid\":4,\"title\":\"密码\",\"desc\":\"找回密码，修改密码\"},{\"cid\":5,\"title\":\"修改手机号\",\"desc\":\"修改失败等\"},{\"cid\":6,\"title\":\"绑定手机号\",\"desc\":\"绑定失败等\"},{\"cid\":9,\"title\":\"听直播\",\"desc\":\"无法收听,互动异常等\"},{\"cid\":0,\"title\":\"其它问题\"}]";
    /**
     * JSON object keyed by the cid as a string, so "1" holds the problems of cid 1; each proId is
     * cid times 100 plus an index, with the bare cid times 100 (100 for cid 1) always last, key
     * "0" maps to an empty array, and no entry carries a prompt.
     */
    public static String problems = "{\"0\":[],\"1\":[{\"proId\":101,\"desc\":\"app内购无法充值\"},{\"proId\":102,\"desc\":\"内购充值金币数量不同\"},{\"proId\":103,\"desc\":\"微信充值成功但未到账\"},{\"proId\":100,\"desc\":\"其它问题\"}],\"2\":[{\"proId\":201,\"desc\":\"收不到验证码\"},{\"proId\":202,\"desc\":\"验证码短信延迟\"},{\"proId\":203,\"desc\":\"手机号提示已占用\"},{\"proId\":204,\"desc\":\"国外手机号无法注册\"},{\"proId\":205,\"desc\":\"必须绑定手机号\"},{\"proId\":200,\"desc\":\"其它问题\"}],\"3\":[{\"proId\":301,\"desc\":\"密码一直错误\"},{\"proId\":302,\"desc\":\"账号被封\"},{\"proId\":303,\"desc\":\"第三方授权失败\"},{\"proId\":304,\"desc\":\"没有收到验证码\"},{\"proId\":305,\"desc\":\"安全验证需要申诉\"},{\"proId\":306,\"desc\":\"网络错误\"},{\"proId\":300,\"desc\":\"其它问题\"}],\"4\":[{\"proId\":401,\"desc\":\"如何找回密码\"},{\"proId\":402,\"desc\":\"找回密码旧手机不可用\"},{\"proId\":403,\"desc\":\"没有收到邮件\"},{\"proId\":404,\"desc\":\"没有收到验证码\"},{\"proId\":405,\"desc\":\"忘记原密码\"},{\"proId\":406,\"desc\":\"修改密码找不到入口\"},{\"proId\":407,\"desc\":\"修改密码后还是提示错误\"},{\"proId\":400,\"desc\":\"其它问题\"}],\"5\":[{\"proId\":501,\"desc\":\"找不到入口\"},{\"proId\":502,\"desc\":\"旧手机不可用\"},{\"proId\":503,\"desc\":\"没有收到验证码\"},{\"proId\":504,\"desc\":\"提示号码已使用\"},{\"proId\":505,\"desc\":\"申诉不成功\"},{\"proId\":500,\"desc\":\"其它问题\"}],\"6\":[{\"proId\":601,\"desc\":\"找不到入口\"},{\"proId\":602,\"desc\":\"没有收到验证码\"},{\"proId\":603,\"desc\":\"提示号码已使用\"},{\"proId\":604,\"desc\":\"不想绑定手机号\"},{\"proId\":600,\"desc\":\"其它问题\"}],\"9\":[{\"proId\":901,\"desc\":\"听不到声音\"},{\"proId\":902,\"desc\":\"声音卡\"},{\"proId\":903,\"desc\":\"无法送礼物\"},{\"proId\":904,\"desc\":\"送礼物异常\"},{\"proId\":905,\"desc\":\"看不到自己发的评论\"},{\"proId\":906,\"desc\":\"看不到别人发的评论\"},{\"proId\":900,\"desc\":\"其他问题\"}]}";
}
