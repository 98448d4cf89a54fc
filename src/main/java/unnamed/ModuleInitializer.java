package unnamed;

import android.app.Application;

/**
 * 初始化调用，每个模块都需要实现{@link unnamed.ModuleProvider}并返回自身
 */
public interface ModuleInitializer {
    /**
     * 调用此方法时，静态初始化模块功能
     * @param app   全局Application
     */
    void init(Application app);

    /**
     * 在调用{@link #init(Application)}之前调用，传入用户信息和错误处理接口
     * @param app   全局Application
     * @param userInfo  用户信息
     * @param errorHandler  错误信息处理接口
     */
    void init(Application app, AppUserInfo userInfo, ErrorHandler errorHandler);
}
