package com.dorvinia.audio.player.conn;

/**
 * 下载管理器，加入下载请求，开始、暂停、恢复下载
 */
public interface ConnectionTaskManager {
  /**
   * 添加一个下载任务
   *
   * @param tag     下载的Tag
   * @param startAt  开始下载的文件位置
   * @param splitListener 下载分片的状态回调
   */
  int addCommnTask(ConnectionTask connectionTask ,
      int fileSize ,
      long startAt,
      String tag,
      SplitCallbackListener splitListener,
      SplitTask.NeedCheckNetworkInterface needCheckNetworkInterface);


  /**
   * 暂停下载任务
   *
   * @param id 下载任务的id
   */
  void pauseTask(int id);
  /**
   * Takes the id returned by addCommnTask.
   */
  boolean isRunningTask(int id);
  /**
   * 恢复正在暂停的下载任务
   */
  void resumeTask(int id);

  /**
   * 继续下载任务
   */
  void resume();

  /**
   * 将任务移除
   */
  void removeTask(int id);

  /**
   * 清除所有任务
   */
  void clear();

}
