/*
 * Replaces WebView's native JavaScript bridge with one built on prompt(). addJavascriptInterface
 * stores each object by name, buildInjectionScript turns the public methods of the stored objects
 * into JavaScript stubs, and reloadInjectionScript loads that script as a javascript: URL. Each
 * stub serializes its call into a 'MyApp:' prefixed JSON string and passes it to prompt(). The
 * chrome client hands that string to handleJsPrompt, which finds the named object and method by
 * reflection, calls it, and confirms the prompt with the result's string form, so prompt() returns
 * that string to the page. The built script is cached in injectionScript and cleared whenever an
 * interface is added.
 */
package com.telbenex.business.sdk.search.webview;

import android.content.Context;
import android.os.Build;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.webkit.JsPromptResult;
import android.webkit.WebView;

import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;
import java.util.HashMap;
import java.util.Iterator;
import java.util.Map;

import org.json.JSONArray;
import org.json.JSONObject;

/**
 * Exposes registered JavaScript interfaces through injected script that calls prompt(),
 * instead of the native WebView bridge.
 */
public class CommonWebView extends WebView {

    /**
     * Method names never exposed to JavaScript and never invoked from a prompt;
     * appendInterfaceScript and isExcludedMethod both match against this list by exact name, so
     * every overload of these names is blocked as well.
     */
    private static final String[] excludedMethodNames = new String[] {
            "getClass", "hashCode", "notify", "notifyAll", "equals", "toString", "wait"
    };

    /**
     * Interface objects keyed by the JavaScript global name they are published under; putting an
     * existing name replaces the earlier object.
     */
    private final HashMap<String, Object> jsInterfaces = new HashMap<String, Object>();

    /**
     * Cached javascript: URL for all current interfaces; null means it must be rebuilt on the next
     * reloadInjectionScript call.
     */
    private String injectionScript = null;

    public CommonWebView(Context context) {
        super(context);
        // Each constructor strips the legacy bridge right after the platform WebView is set up.
        removeLegacyJsInterface();
    }

    public CommonWebView(Context context, AttributeSet attrs) {
        super(context, attrs);
        removeLegacyJsInterface();
    }

    public CommonWebView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        removeLegacyJsInterface();
    }

    // Removes the "searchBoxJavaBridge_" object that WebViews before API 17 expose to pages.
    private boolean removeLegacyJsInterface() {
        try {
            boolean hasSearchBoxJavaBridge = true;
            // Only API levels 11 through 16 get the reflective removal. The method returns true in
            // that range even when a reflection call fails, because those exceptions are only
            // printed, and it returns false on every other level.
            if (Build.VERSION.SDK_INT >= android.os.Build.VERSION_CODES.HONEYCOMB
                    && Build.VERSION.SDK_INT < android.os.Build.VERSION_CODES.JELLY_BEAN_MR1) {
                try {
                    Method m = WebView.class.getDeclaredMethod("removeJavascriptInterface",
                            new Class[] {
                                String.class
                            });
                    m.setAccessible(true);
                    m.invoke(this, "searchBoxJavaBridge_");
                } catch (NoSuchMethodException e) {
                    e.printStackTrace();
                } catch (IllegalArgumentException e) {
                    e.printStackTrace();
                } catch (IllegalAccessException e) {
                    e.printStackTrace();
                } catch (InvocationTargetException e) {
                    e.printStackTrace();
                }
                return hasSearchBoxJavaBridge;
            }
        } catch (Exception e) {
        }
        return false;
    }

    @Override
    public void addJavascriptInterface(Object object, String name) {
        // An empty or null name is ignored, so no stub without a global name is ever generated.
        if (TextUtils.isEmpty(name)) {
            return;
        }
        jsInterfaces.put(name, object);
        // Clearing the cache forces reloadInjectionScript to rebuild the script with the new
        // object's methods before injecting it.
        injectionScript = null;
        reloadInjectionScript();
    }

    /**
     * Returns true only when the message carries the 'MyApp:' prefix and the call succeeds. A
     * prefixed message that fails parsing or invocation is cancelled and returns false. Any other
     * message returns false untouched, so the default prompt handling runs. A null message throws,
     * and SearchWebChromeClient.onJsPrompt catches that.
     */
    public final boolean handleJsPrompt(String message, JsPromptResult result) {
        if (message.startsWith("MyApp:")) {
            // Example: for 'MyApp:{"obj":"AndroidWebview","func":"foo","args":[3]}' the JSON after
            // the prefix yields obj 'AndroidWebview', func 'foo' and args [3].
            String data = message.substring("MyApp:".length());
            try {
                JSONObject jsonData = new JSONObject(data);
                String obj = jsonData.getString("obj");
                String func = jsonData.getString("func");
                Object[] args = null;
                // getJSONArray throws when 'args' is missing, which lands in the catch and
                // cancels. An empty array leaves args null, so the lookup searches for a method
                // with no parameters.
                JSONArray arrJsonArgs = jsonData.getJSONArray("args");
                if (arrJsonArgs != null) {
                    int len = arrJsonArgs.length();
                    if (len > 0) {
                        args = new Object[len];
                        for (int i = 0; i < len; i++) {
                            args[i] = arrJsonArgs.get(i);
                        }
                    }
                }

                if (invokeBridgeMethod(result, obj, func, args)) {
                    return true;
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
            result.cancel();
        }
        return false;

    }

    /**
     * Resolves obj to a registered interface, derives a parameter signature from the runtime types
     * of the parsed JSON values, and invokes the matching public method. Before returning, the
     * prompt is always either confirmed with the result or cancelled.
     */
    private boolean invokeBridgeMethod(JsPromptResult result, String obj, String func,
            Object[] args) {
        Object jsObj = jsInterfaces.get(obj);
        if (jsObj == null || func == null || isExcludedMethod(func)) {
            result.cancel();
            return false;
        }

        int argsLength = 0;
        if (args != null) {
            argsLength = args.length;
        }
        Class<?>[] argTypes = null;
        if (argsLength > 0) {
            argTypes = new Class<?>[argsLength];
            for (int i = 0; i < argsLength; i++) {
                // JSON numbers and booleans arrive boxed, so they map to primitive parameter
                // types; every other value, including nested objects or arrays, is looked up as a
                // String parameter. In the example above, 3 parses as Integer, so foo(int) is
                // searched for, and a method declared as foo(long) or foo(Integer) would not
                // match.
                Class<?> argCls = args[i].getClass();
                if (argCls == Integer.class) {
                    argCls = Integer.TYPE;
                } else if (argCls == Boolean.class) {
                    argCls = Boolean.TYPE;
                } else if (argCls == Long.class) {
                    argCls = Long.TYPE;
                } else if (argCls == Double.class) {
                    argCls = Double.TYPE;
                } else {
                    argCls = String.class;
                }
                argTypes[i] = argCls;
            }
        }
        boolean invoked = false;
        try {
            // getMethod sees only public methods, including inherited ones, so both the name and
            // the derived types must match exactly. A miss throws NoSuchMethodException, and the
            // prompt is cancelled below.
            Method m = jsObj.getClass().getMethod(func, argTypes);
            // Methods inherited from Object are refused even when their name is not on the
            // excluded list.
            if (m.getDeclaringClass() == Object.class) {
                result.cancel();
                return false;
            }
            Object execResult = m.invoke(jsObj, args);
            // A null result is confirmed as an empty string, so the page's prompt() returns ''
            // rather than null; any other result is sent as its toString().
            String strResult = "";
            if (execResult != null) {
                if (execResult.getClass() != Void.TYPE) {// not void
                    strResult = execResult.toString();
                }
            }
            result.confirm(strResult);
            invoked = true;
        } catch (NoSuchMethodException e) {
            e.printStackTrace();
        } catch (Exception e) {
            e.printStackTrace();
        }
        if (!invoked) {
            result.cancel();
        }

        return invoked;
    }

    /**
     * Exact, case-sensitive match against excludedMethodNames.
     */
    private static boolean isExcludedMethod(String methodName) {
        for (String excludedName : excludedMethodNames) {
            if (excludedName.equals(methodName)) {
                return true;
            }
        }
        return false;
    }

    /**
     * Called from the lifecycle callbacks of the web and chrome clients. It reuses the cached
     * script when one is present and builds it only when the cache is empty. With no interfaces
     * the build yields null, and nothing is loaded.
     */
    public final void reloadInjectionScript() {
        if (!TextUtils.isEmpty(injectionScript)) {
            loadInjectionScript();
        } else {
            injectionScript = buildInjectionScript();
            loadInjectionScript();
        }
    }

    private void loadInjectionScript() {
        try {
            if (!TextUtils.isEmpty(injectionScript)) {
                // Loading a javascript: URL runs the script in the current page instead of
                // navigating away; exceptions from loadUrl are dropped.
                loadUrl(injectionScript);
            }

        } catch (Exception e) {
        }
    }

    /**
     * Wraps the stubs of every registered interface in one immediately invoked function. If an
     * exception occurs while appending, it is printed, and the function is still closed and
     * returned.
     */
    private String buildInjectionScript() {
        String script = null;
        int len = jsInterfaces.size();
        if (len == 0) {
            injectionScript = null;
        } else {
            Iterator<Map.Entry<String, Object>> itEntries = jsInterfaces.entrySet().iterator();
            StringBuilder sb = new StringBuilder();
            sb.append("javascript:(function JsAddJavascriptInterface_(){");
            try {
                while (itEntries.hasNext()) {
                    Map.Entry<String, Object> entry = itEntries.next();
                    appendInterfaceScript(entry.getKey(), entry.getValue(), sb);
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
            sb.append("})()");

            script = sb.toString();
        }
        return script;
    }

    /**
     * For key 'AndroidWebview' and a void method foo(String), it emits roughly:
     * if(typeof(window.AndroidWebview)!='undefined'){}else { window.AndroidWebview={
     * foo:function(arg0) {
     * prompt('MyApp:'+JSON.stringify({obj:'AndroidWebview',func:'foo',args:[arg0]})); }, };}
     */
    private static void appendInterfaceScript(String key, Object jsInterface, StringBuilder sb) {

        if (TextUtils.isEmpty(key) || jsInterface == null) {
            return;
        }
        Class<?> clsJsInterface = jsInterface.getClass();

        // An existing window property with the same name is left untouched, so repeated injection
        // on the same page keeps the object already defined.
        sb.append("if(typeof(window.").append(key).append(")!='undefined'){");
        sb.append("}else {");

        sb.append("    window.").append(key).append("={");

        Method[] methods = clsJsInterface.getMethods();
        for (Method method : methods) {
            String methodName = method.getName();
            boolean bIsExclued = false;
            for (String excludedName : excludedMethodNames) {
                if (excludedName.equals(methodName)) {
                    bIsExclued = true;
                    break;
                }
            }
            if (!bIsExclued) {
                sb.append("        ").append(methodName).append(":function(");
                // Parameters are named arg0 to argN-1 purely by position. The same list is
                // repeated inside args, so JavaScript passes the values in declaration order.
                int paramsLength = method.getParameterTypes().length;
                if (paramsLength > 0) {
                    int lastIndex = paramsLength - 1;
                    for (int k = 0; k < lastIndex; k++) {
                        sb.append("arg").append(k).append(",");
                    }
                    sb.append("arg").append(lastIndex);
                }
                sb.append(") {");
                // Only non-void methods return prompt()'s value to the JavaScript caller.
                if (method.getReturnType() != Void.TYPE) {
                    sb.append("            return prompt('MyApp:'+");
                } else {
                    sb.append("            prompt('MyApp:'+");
                }
                sb.append("JSON.stringify({");
                sb.append("obj:'").append(key).append("',");
                sb.append("func:'").append(methodName).append("',");
                sb.append("args:[");
                if (paramsLength > 0) {
                    int lastIndex = paramsLength - 1;
                    for (int k = 0; k < lastIndex; k++) {
                        sb.append("arg").append(k).append(",");
                    }
                    sb.append("arg").append(lastIndex);
                }
                sb.append("]})");
                sb.append(");");
                sb.append("        }, ");
            }
        }
        sb.append("    };");
        sb.append("}");
    }
}
