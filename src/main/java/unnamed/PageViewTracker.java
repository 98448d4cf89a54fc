/*
 * Turns page objects into Lotuseed page-view begin and end calls. A page's name comes from
 * @PageName on its class or the nearest annotated superclass, and falls back to the fully
 * qualified class name. Optional parameters come from a public method annotated with @ParamValue.
 * ActivityLifecycleTracker passes each activity to beginPage on start and to endPage on stop;
 * begin may carry parameters, while end sends only the name.
 */
package unnamed;

import android.text.TextUtils;

import com.jalvotra.point.page.PageName;
import com.jalvotra.point.page.ParamValue;

import java.lang.annotation.Annotation;
import java.lang.reflect.Method;

public class PageViewTracker {

    public static void beginPage(Object page) {
        // Parameters are looked up by reflection even when Lotuseed is disabled, because the
        // enabled check happens later in sendPageBegin.
        beginPage(page, getParamValue(page));
    }


    public static void beginPage(Object page, String parameters) {
        if (page == null) {
            return;
        }

        String key = getPageName(page.getClass());
        sendPageBegin(key, parameters);
    }


    private static void sendPageBegin(String key, String parameters) {
        if (!LotuseedEventTracker.getInstance().isEnabled()) {
            return;
        }

        LogUtils.debug("Point ViewPage Begin : ", "{key: " + key + ",value: " + parameters + "}");
        StringBuilder builder = new StringBuilder();
        builder.append(key);
        // Key "Home" with parameters "tab=2" is sent as "Home,tab=2"; with empty parameters only
        // "Home" is sent.
        if (!TextUtils.isEmpty(parameters)) {
            builder.append(",").append(parameters);
        }
        Analytics.beginPageView(builder.toString());
    }


    public static void endPage(Object page) {
        if (!LotuseedEventTracker.getInstance().isEnabled()) {
            return;
        }

        if (page == null) {
            return;
        }

        String key = getPageName(page.getClass());
        // A non-null class always yields a name here, unless its annotation leaves both value and
        // name empty; in that case the end call is skipped.
        if (StringValidator.isEmpty(key)) {
            return;
        }

        LogUtils.debug("Point ViewPage End : ", "{key: " + key + "}");
        Analytics.endPageView(key);
    }


    public static String getPageName(Class page) {
        if (page != null) {
            Class cls = page;
            // Walks up the class chain, so if B extends an annotated A and B has no annotation of
            // its own, A's annotation names B.
            while (cls != null) {
                Annotation annotation = cls.getAnnotation(PageName.class);
                if (annotation instanceof PageName) {
                    // A page that names itself by name gives that.
                    PageName named = (PageName) annotation;
                    // A non-empty value takes precedence; name is used only when value is empty.
                    if (named.value().isEmpty()) return named.name();
                    return named.value();
                }
                cls = cls.getSuperclass();
            }
            // With no annotation anywhere in the chain, the result is getName(), for example
            // "unnamed.MainActivity".
            return page.getName();
        } else {
            return null;
        }
    }


    public static String getParamValue(Object page) {
        if (page == null) {
            return null;
        }

        try {
            // getMethods lists only public methods, including inherited ones, and its order is not
            // fixed, so with several annotated methods the chosen one is not defined. The method
            // must take no arguments and return a String; anything else throws, and the exception
            // is caught here, giving null.
            Method[] methods = page.getClass().getMethods();
            for (Method method : methods) {
                if (method.getAnnotation(ParamValue.class) != null) {
                    return (String) method.invoke(page);
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }


        return null;
    }
}
