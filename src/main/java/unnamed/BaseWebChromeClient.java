/*
 * onProgressChanged injects, once per page load, the script that script() builds from every method
 * isCallable accepts. The page's calls then come back through onJsPrompt, which finds the method
 * with the same name and argument count and invokes it reflectively. The injected flag is the only
 * state the two share.
 */
package unnamed;

import android.webkit.JsPromptResult;
import android.webkit.WebChromeClient;
import android.webkit.WebView;

import org.json.JSONArray;
import org.json.JSONObject;

import java.lang.reflect.Method;
import java.lang.reflect.Modifier;

/**
 * Gives a page a JavaScript object of the given name whose functions call the public static
 * methods of the given class that take the page's WebView first (then strings). A call travels as
 * a prompt() of JSON {name, method, args} and the method's answer comes back as the prompt's
 * result.
 */
public class BaseWebChromeClient extends WebChromeClient {
    private final String name;
    private final Class methods;
    private boolean injected;

    public BaseWebChromeClient(String name, Class methods) {
        this.name = name;
        this.methods = methods;
    }

    @Override
    public void onProgressChanged(WebView view, int newProgress) {
        // Progress at or below 25 is taken as a new load beginning, so the flag resets and the
        // script is injected again once the page passes 25. Without this reset, a page reached by
        // navigation would lack the object.
        if (newProgress <= 25) {
            injected = false;
        } else if (!injected) {
            injected = true;
            view.loadUrl("javascript:" + script());
        }
        super.onProgressChanged(view, newProgress);
    }

    private String script() {
        StringBuilder js = new StringBuilder("window." + name + "={");
        for (Method method : methods.getMethods()) {
            if (isCallable(method)) {
                // For name Bridge and method ping this appends ping:function(){return
                // prompt(JSON.stringify({name:'Bridge',method:'ping',args:[...]}));}, and the
                // trailing comma is allowed in a JavaScript object literal.
                js.append(method.getName()).append(":function(){return prompt(JSON.stringify({name:'").append(name)
                        .append("',method:'").append(method.getName()).append("',args:Array.prototype.slice.call(arguments)}));},");
            }
        }
        return js.append("};").toString();
    }

    private static boolean isCallable(Method method) {
        Class<?>[] types = method.getParameterTypes();
        if (!Modifier.isStatic(method.getModifiers()) || types.length == 0 || types[0] != WebView.class) {
            return false;
        }
        for (int i = 1; i < types.length; i++) {
            if (types[i] != String.class) {
                return false;
            }
        }
        return true;
    }

    @Override
    public boolean onJsPrompt(WebView view, String url, String message, String defaultValue, JsPromptResult result) {
        try {
            JSONObject call = new JSONObject(message);
            if (name.equals(call.optString("name"))) {
                JSONArray args = call.optJSONArray("args");
                int count = args == null ? 0 : args.length();
                for (Method method : methods.getMethods()) {
                    if (isCallable(method) && method.getName().equals(call.optString("method"))
                            && method.getParameterTypes().length == count + 1) {
                        try {
                            Object[] values = new Object[count + 1];
                            values[0] = view;
                            for (int i = 0; i < count; i++) {
                                // Each argument is read with getString, so a number 5 arrives as
                                // "5", while a JSON null becomes Java null.
                                values[i + 1] = args.isNull(i) ? null : args.getString(i);
                            }
                            Object answer = method.invoke(null, values);
                            result.confirm(answer == null ? "" : String.valueOf(answer));
                        } catch (Exception e) {
                            // A method that throws cancels the prompt, which the page sees as
                            // null.
                            result.cancel();
                        }
                        return true;
                    }
                }
            }
        } catch (Exception ignored) {
            // Not a bridge call: the page's own prompt.
        }
        // Messages that are not JSON, that name another object or that match no method get the
        // default prompt handling.
        return super.onJsPrompt(view, url, message, defaultValue, result);
    }
}
