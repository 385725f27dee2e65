/*
 * WebView that installs its own chrome client, view client and settings at construction. It adds a
 * prompt-based JavaScript bridge for API levels below 17 and swaps an error page into its parent
 * layout. On those levels addJavascriptInterface only stores objects in jsInterfaces.
 * injectJsInterfaces turns that map into a javascript: URL defining window objects whose methods
 * call prompt with the MyApp: prefix and a JSON obj/func/args message. handleJsPrompt accepts such
 * a message, and invokeJavaMethod finds the method by reflection, calls it and confirms its result
 * as a string.
 */
package com.ixvavio.app.widget.webview;

import android.annotation.SuppressLint;
import android.annotation.TargetApi;
import android.content.Context;
import android.os.Build;
import android.text.SpannableString;
import android.text.TextUtils;
import android.text.style.AbsoluteSizeSpan;
import android.util.AttributeSet;
import android.view.View;
import android.webkit.JsPromptResult;
import android.webkit.ValueCallback;
import android.webkit.WebChromeClient;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.ixvavio.app.R;
import com.ixvavio.app.utils.NetworkUtils;

import java.lang.reflect.Method;
import java.util.HashMap;
import java.util.Iterator;
import java.util.Map;

import org.json.JSONArray;
import org.json.JSONObject;

public class BBWebCore extends WebView {

    protected BBViewClient viewClient;
    protected BBWebCoreClient webCoreClient;
    private Context context = null;

    /**
     * JS 对象名到 Java 对象的映射，供 prompt 桥接调用
     */
    private HashMap<String, Object> jsInterfaces = new HashMap<>();
    /**
     * Object method names that are never written into the generated script and are refused when a
     * prompt names them.
     */
    private static final String[] EXCLUDED_METHODS = {"getClass", "hashCode", "notify", "notifyAll",
            "equals", "toString", "wait"};
    // JavaScript 桥接
    private static final String BRIDGE_PREFIX = "MyApp:";
    /**
     * These JSON keys are written by appendJsObject and read back by handleJsPrompt, so both sides
     * must use the same names.
     */
    private static final String OBJ_KEY = "obj";
    private static final String FUNC_KEY = "func";
    private static final String ARG_NAME = "arg";
    private static final String ARGS_KEY = "args";
    /**
     * Built once by injectJsInterfaces and reused on every later injection; it is null while no
     * interfaces are stored.
     */
    private String injectionScript = null;

    public BBWebCore(Context context) {
        super(context);
        this.context = context;
        initWebView();
    }

    private String buildInjectionScript() {
        // On API 17 and later nothing is stored, so the map is empty and no script is produced.
        if (jsInterfaces.size() == 0) {
            injectionScript = null;
            return null;
        }

        Iterator<Map.Entry<String, Object>> iteratorObj = jsInterfaces.entrySet().iterator();
        StringBuilder script = new StringBuilder();

        script.append("javascript:(function JsAddJavascriptInterface_(){");
        // An exception while appending one object ends the loop, but the script is still closed
        // and returned with the objects added so far.
        try {
            while (iteratorObj.hasNext()) {
                Map.Entry<String, Object> curEntry = iteratorObj.next();
                appendJsObject(curEntry.getKey(), curEntry.getValue(), script);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        script.append("})()");
        return script.toString();
    }

    @TargetApi(11)
    private boolean isApi11OrLater() {
        return Build.VERSION.SDK_INT >= Build.VERSION_CODES.HONEYCOMB;
    }

    @TargetApi(16)
    private boolean isApi16OrLater() {
        return Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN;
    }

    @TargetApi(17)
    private boolean isApi17OrLater() {
        return Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN_MR1;
    }

    @TargetApi(19)
    private boolean isApi19OrLater() {
        return Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT;
    }

    @TargetApi(11)
    private void initWebView() {
        // viewClient is installed as the chrome client and webCoreClient as the view client;
        // webCoreClient's callbacks cast the view back to BBWebCore.
        webCoreClient = new BBWebCoreClient(context);
        viewClient = new BBViewClient(context);
        this.setWebChromeClient(viewClient);
        this.setWebViewClient(webCoreClient);

        this.removeUnsafeInterfaces();

        WebSettings webSettings = this.getSettings();
        String appCacheDir = this.context.getApplicationContext().getDir("_cache",
                Context.MODE_MULTI_PROCESS).getPath();
        String databaseDir = this.context.getApplicationContext().getDir("_db",
                Context.MODE_MULTI_PROCESS).getPath();
        webSettings.setAllowFileAccess(true);// 是否可访问文件
        // The cap is 1024*1024*8 = 8,388,608 bytes.
        webSettings.setAppCacheMaxSize(1024 * 1024 * 8);// 最大缓存量
        webSettings.setUseWideViewPort(true);// 缩放至屏幕的大小
        webSettings.setAppCachePath(appCacheDir);// 设置缓存的路径
        webSettings.setAppCacheEnabled(true);// 设置缓存
        webSettings.setDomStorageEnabled(true); // 打开 dom storage API
        // JavaScript must be enabled for the injected bridge script and for runJavascript to run.
        webSettings.setJavaScriptEnabled(true);
        webSettings.setDefaultTextEncodingName("UTF-8");
    }

    private void loadInjectionScript() {
        loadUrl(injectionScript);
    }

    @TargetApi(11)
    private boolean removeUnsafeInterfaces() {
        boolean rc = false;

        // The two accessibility interfaces are removed on every level. searchBoxJavaBridge_ is
        // removed only on API 11 through 16, and only then does the method return true; e.g. it
        // returns false on API 17.
        super.removeJavascriptInterface("accessibility");
        super.removeJavascriptInterface("accessibilityTraversal");

        if (isApi11OrLater()) {
            if (!isApi17OrLater()) {
                super.removeJavascriptInterface("searchBoxJavaBridge_");
                rc = true;
            }
        }

        return rc;
    }

    @Override
    @SuppressLint("JavascriptInterface")
    public void addJavascriptInterface(Object objObj, String objName) {
        if (TextUtils.isEmpty(objName)) {
            return;
        }
        // On API 17 and later the platform takes the object. Below that it is only stored, and
        // pages see it after injectJsInterfaces; a second object under the same name replaces the
        // first.
        if (isApi17OrLater()) {
            super.addJavascriptInterface(objObj, objName);
        } else {
            jsInterfaces.put(objName, objObj);
        }
    }

    /**
     * 添加js调用接口
     */
    public void injectJsInterfaces() {
        // A cached script is loaded as is, so objects added after the first build are not
        // included.
        if (!TextUtils.isEmpty(injectionScript)) {
            loadInjectionScript();
            return;
        }

        injectionScript = buildInjectionScript();
        loadInjectionScript();
    }

    @TargetApi(19)
    @Override
    public void evaluateJavascript(String script, ValueCallback<String> resultCallback) {
        super.evaluateJavascript(script, resultCallback);
    }

    public BBViewClient getViewClient() {
        return this.viewClient;
    }

    public BBWebCoreClient getWebCoreClient() {
        return this.webCoreClient;
    }

    @Override
    public void loadData(String data, String mimeType, String encoding) {
        super.loadData(data, mimeType, encoding);
    }

    @Override
    public void reload() {
        super.reload();
    }

    @Override
    @SuppressLint("NewApi")
    public void removeJavascriptInterface(String objName) {
        super.removeJavascriptInterface(objName);
    }

    @Override
    public void setWebChromeClient(WebChromeClient client) {
        super.setWebChromeClient(client);
    }

    @Override
    public void setWebViewClient(WebViewClient client) {
        super.setWebViewClient(client);
    }

    @Override
    public void stopLoading() {
        super.stopLoading();
    }

    private void reinjectIfNeeded(WebView view) {
        if (view instanceof BBWebCore) {
            injectJsInterfaces();
        }
    }

    private void appendJsObject(String objName, Object objObj, StringBuilder script) {
        if (TextUtils.isEmpty(objName)) {
            return;
        }

        if (objObj == null) {
            return;
        }

        if (script == null) {
            return;
        }

        Class<? extends Object> cls = objObj.getClass();

        // If window already has a property of that name, the generated object is skipped, so
        // repeated injection does not replace an object on the same page.
        script.append("if(typeof(window.");
        script.append(objName);
        script.append(")!='undefined'){");
        script.append("}else {");
        script.append("    window.");
        script.append(objName);
        script.append("={");

        // getMethods lists public methods, including inherited ones; the Object methods among them
        // are dropped by name through isExcludedMethod.
        for (Method curMethod : cls.getMethods()) {
            String methodName = curMethod.getName();

            if (isExcludedMethod(methodName)) {
                continue;
            }
            script.append("        ");
            script.append(methodName);
            script.append(":function(");

            // Parameters are named arg0 to argN-1; e.g. a two-parameter method gets
            // function(arg0,arg1) and the message gets args:[arg0,arg1].
            int argCount = curMethod.getParameterTypes().length;
            if (argCount > 0) {
                int maxArgIndex = argCount - 1;
                for (int argsIterator = 0; argsIterator < maxArgIndex; argsIterator++) {
                    script.append(ARG_NAME).append(argsIterator).append(",");
                }
                script.append(ARG_NAME).append(maxArgIndex);
            }

            script.append(") {");

            Class<?> returnType = curMethod.getReturnType();
            // Only non-void methods pass the prompt's answer back to the JS caller; for void
            // methods it is discarded.
            if (returnType != void.class) {
                script.append("            return ");
                script.append("prompt('");
                script.append(BRIDGE_PREFIX);
                script.append("'+");
            } else {
                script.append("            prompt('");
                script.append(BRIDGE_PREFIX);
                script.append("'+");
            }

            // For a method add(int,int) on an object named Bridge this yields
            // add:function(arg0,arg1) { return
            // prompt('MyApp:'+JSON.stringify({obj:'Bridge',func:'add',args:[arg0,arg1]})); },
            // inside window.Bridge.
            script.append("JSON.stringify({");
            script.append(OBJ_KEY).append(":'").append(objName).append("',");
            script.append(FUNC_KEY).append(":'").append(methodName).append("',");
            script.append(ARGS_KEY).append(":[");

            if (argCount > 0) {
                int maxArgIndex = argCount - 1;
                for (int argsIterator = 0; argsIterator < maxArgIndex; argsIterator++) {
                    script.append(ARG_NAME).append(argsIterator).append(",");
                }
                script.append(ARG_NAME).append(maxArgIndex);
            }

            script.append("]})");
            script.append(");");

            script.append("        }, ");
        }

        script.append("    };");

        script.append("}");
    }

    /**
     * 用于显示当前的网络请求错误页。
     */
    private View errorView;
    // 标记当前是否已经显示了错误页。
    public boolean errorShown;
    // 标记当前是否已经处理了错误情况。
    private boolean errorHandled;

    public interface RetryListener {
        void retry();
    }

    /**
     * 显示错误页面。
     */
    public void showErrorView(RetryListener listener) {
        // errorHandled makes repeated errors show the page only once until hideErrorView clears
        // it. The flag is set before the parent check, so a call made without a parent also blocks
        // later calls.
        if (errorHandled) {
            return;
        }
        errorHandled = true;
        // The parent must be a LinearLayout, or this cast throws.
        LinearLayout parent = (LinearLayout) this.getParent();
        if (parent == null) {
            return;
        }
        ensureErrorView(listener);

        // Removes children from the front until one is left, keeping the last child, then puts the
        // error view first at MATCH_PARENT size.
        while (parent.getChildCount() > 1) {
            parent.removeViewAt(0);
        }

        LinearLayout.LayoutParams lp = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT,
                LinearLayout.LayoutParams.MATCH_PARENT);
        parent.addView(errorView, 0, lp);
        errorShown = true;
    }

    /**
     * 隐藏错误页。
     */
    public void hideErrorView() {
        // 清除已处理标记，下一次加载出错时可再次显示错误页
        errorHandled = false;

        LinearLayout parent = (LinearLayout) this.getParent();
        if (parent == null) {
            return;
        }
        errorShown = false;
        // The same removal as in showErrorView keeps only the last child, which drops the error
        // view at index 0.
        while (parent.getChildCount() > 1) {
            parent.removeViewAt(0);
        }
    }


    protected void ensureErrorView(RetryListener listener) {
        // The error view is built once, so the listener captured on the first call is used for
        // every later call, even when another one is passed.
        if (errorView == null) {
            errorView = View.inflate(context, R.layout.online_error, null);
            ((LinearLayout) errorView.findViewById(R.id.ll_error_tip_layout)).setOnClickListener(new OnClickListener() {
                @Override
                public void onClick(View view) {
                    // Taps do nothing while the network is unavailable. Otherwise the given
                    // listener retries, or, with no listener, the page reloads.
                    if (NetworkUtils.isNetworkAvailable(context)) {
                        if (listener != null) {
                            listener.retry();
                        } else {
                            reload();
                        }
                    }
                }
            });
            TextView showTextView = (TextView) errorView.findViewById(R.id.tv_exception_tip_text);
            showTextView.setText("页面加载失败啦");
            SpannableString notShowString = new SpannableString("请重试");
            int start = 0;
            int end = notShowString.length();
            // The retry hint is drawn at 1.2 times the tip's text size; e.g. 40 px becomes 48 px.
            notShowString.setSpan(new AbsoluteSizeSpan((int) (showTextView.getTextSize() * 1.2f)), start, end, 0);
            showTextView.append(notShowString);
            errorView.setOnClickListener(null);
        }
    }

    public BBWebCore(Context context, AttributeSet attrs) {
        super(context, attrs);
        this.context = context;
        initWebView();
    }

    public BBWebCore(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        this.context = context;
        initWebView();
    }

    @TargetApi(11)
    public BBWebCore(Context context, AttributeSet attrs, int defStyle, boolean privateBrowsing) {
        super(context, attrs, defStyle, privateBrowsing);
        this.context = context;
        initWebView();
    }

    public boolean handleJsPrompt(WebView view, String url, String message, String defaultValue,
                                  JsPromptResult result) {
        // Prompts without the prefix return false so they get the default prompt handling.
        if (!message.startsWith(BRIDGE_PREFIX)) {
            return false;
        }

        String call = message.substring(BRIDGE_PREFIX.length());

        try {
            JSONObject callJson = new JSONObject(call);
            String objName = callJson.getString(OBJ_KEY);
            String methodName = callJson.getString(FUNC_KEY);
            JSONArray argsJson = callJson.getJSONArray(ARGS_KEY);

            // An empty args array leaves args null, which getMethod then treats as a lookup for a
            // method with no parameters.
            Object[] args = null;
            if (argsJson != null) {
                int argsCount = argsJson.length();
                if (argsCount > 0) {
                    args = new Object[argsCount];
                    for (int i = 0; i < argsCount; i++) {
                        args[i] = argsJson.get(i);
                    }
                }
            }

            if (invokeJavaMethod(result, objName, methodName, args)) {
                return true;
            }
        } catch (Exception ex) {
            ex.printStackTrace();
        }

        // Parse errors and failed calls cancel the prompt, so the JS caller's prompt returns null.
        result.cancel();
        return false;
    }

    private boolean invokeJavaMethod(JsPromptResult result, String objName, String methodName,
                                     Object[] args) {
        Object obj = this.jsInterfaces.get(objName);
        boolean invoked = false;
        if (obj == null) {
            result.cancel();
            return false;
        }

        if (TextUtils.isEmpty(methodName) || isExcludedMethod(methodName)) {
            result.cancel();
            return false;
        }


        // Parameter types come from the JSON value types through toPrimitiveClass, so the lookup
        // needs a method whose signature matches exactly.
        int argsCount = (args != null) ? args.length : 0;
        Class<?>[] classes = null;
        if (argsCount > 0) {
            classes = new Class[argsCount];
            for (int i = 0; i < argsCount; i++) {
                classes[i] = toPrimitiveClass(args[i]);
            }
        }

        try {
            // A null classes array looks up a no-argument method; a missing method lands in the
            // catch and cancels the prompt.
            Method method = obj.getClass().getMethod(methodName, classes);
            // Rejects any method declared on Object, even one whose name is not in the exclusion
            // list.
            if (method.getDeclaringClass() == Object.class) {
                result.cancel();
                return false;
            }
            Object retObj = method.invoke(obj, args);
            boolean isvoid = retObj == null || retObj.getClass() == void.class;

            // A null return is confirmed as an empty string, any other value as its toString,
            // which is what the JS prompt call returns.
            result.confirm(isvoid ? "" : retObj.toString());
            invoked = true;
        } catch (NoSuchMethodException ex) {
            ex.printStackTrace();
        } catch (Exception ex) {
            ex.printStackTrace();
        }
        if (!invoked) {
            result.cancel();
        }
        return invoked;
    }

    private Class<?> toPrimitiveClass(Object obj) {
        Class<?> retCls = obj.getClass();

        // Integer maps to int and Boolean to boolean; every other value, including doubles, longs,
        // nested JSON and JSONObject.NULL, is looked up as String. So a JS call add(1,2) resolves
        // add(int,int).
        if (retCls == Integer.class) {
            return int.class;
        }

        if (retCls == Boolean.class) {
            return boolean.class;
        }

        return String.class;
    }

    private boolean isExcludedMethod(String methodName) {
        for (String filterName : EXCLUDED_METHODS) {
            if (filterName.equals(methodName)) {
                return true;
            }
        }
        return false;
    }


    @SuppressLint("NewApi")
    public void runJavascript(String code, ValueCallback callback) {
        // Below KITKAT the code runs through a javascript: URL and the callback is never called.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT)
            evaluateJavascript(code, callback);
        else
            loadUrl("javascript:" + code);
    }

}
