/*
 * Thin wrappers over android.os.Trace; each beginSection must be paired with endSection on the
 * same thread.
 */
package unnamed;

import android.os.Trace;

/**
 * 指定trace,也就是指定节点，可以在方法级别获知该方法的代码执行时间，方便排查出最耗时的那个环节
 */

class TraceUtil {

    public static void beginSection(String sectionName) {
        Trace.beginSection(sectionName);
    }

    public static void endSection() {
        Trace.endSection();
    }
}
