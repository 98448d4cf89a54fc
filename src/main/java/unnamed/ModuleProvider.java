package unnamed;

/**
 * 模块提供者，提供模块主类{@link ModuleInitializer}<br>
 * 注意！！！<br>
 * 模块实现类中必须要有public的默认构造方法<br>
 * 每个模块都需要声明一个实现该接口的子类，并通过反射创建
 * 且构造方法为公有，无参的。
 */
public interface ModuleProvider {
    /**
     * Returning null makes ModuleManager skip this provider without error.
     */
    ModuleInitializer createModule();
}
