package com.zalnera.login.task;

import com.dorvinia.cylavik.common.base.task.Task;

/**
 *    一键登录的
 */
public class OneLoginTask extends Task{

}
