package unnamed;

/**
 * App 后台的 Service
 */
public class AppServices {
  private SeltadexAuthUploader seltadexAuthUploader;
  private UserSyncManager userSyncManager;
  private AsyncState asyncState;

  /**
   * Each AppServices builds its own managers, so UserSyncManager's one-at-a-time guard holds per
   * instance.
   */
  public AppServices() {
    seltadexAuthUploader = new SeltadexAuthUploader();
    asyncState = new AsyncState();
    userSyncManager = new UserSyncManager();
  }

  /**
   * 数米授权上传管理
   */
  public SeltadexAuthUploader getSeltadexAuthUploader() {
    return seltadexAuthUploader;
  }

  /**
   * 用户信息同步管理
   */
  public UserSyncManager getUserSyncManager() {
    return userSyncManager;
  }

  /**
   * The work a signed-in start asks of these services: the user's sync.
   */
  public UserSyncManager request() {
    return userSyncManager;
  }

  /**
   * 银行卡列表的加载状态
   */
  public AsyncState getCardList() {
    return asyncState;
  }
}
