package com.ixvavio.app.driver;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.app.Dialog;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.content.pm.PackageManager;
import android.content.pm.ResolveInfo;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Rect;
import android.os.Bundle;
import android.os.Looper;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewParent;
import android.widget.AdapterView;
import android.widget.CompoundButton;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.PopupWindow;
import android.widget.TextView;

import com.ixvavio.app.config.ApiConfig;
import com.ixvavio.stubserver.StubServer;

import java.io.BufferedReader;
import java.io.IOException;
import java.time.Duration;
import java.util.ArrayList;
import java.util.List;

import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowApplication;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

/**
 * The start driver (README): plays Android's activity manager for the app under Robolectric and
 * runs steps, one a line: show, tap, press, type, swipe, back, open, broadcast, wait. An activity the app
 * starts comes on top, finish() uncovers the one below, a result goes back to the caller. Each
 * step returns what it printed. Tests use it the same way.
 */
public class Driver {

    private static final long SETTLE_MS = 15000;
    private static final int QUIET_FRAMES = 50;

    private final Application app = RuntimeEnvironment.getApplication();
    private final List<Entry> stack = new ArrayList<>();
    private final StringBuilder out = new StringBuilder();
    private int toastsSeen;
    /** The last outside activity the app started for a result (camera, gallery), and its caller. */
    private Entry outside;
    private Activity outsideCaller;
    /** The app's services now running, by class, and the last start id handed to one. */
    private final java.util.Map<Class<?>, org.robolectric.android.controller.ServiceController<? extends android.app.Service>> services = new java.util.LinkedHashMap<>();
    private int startIds;

    private static class Entry {
        final ActivityController<? extends Activity> controller;
        final Intent intent;
        final int requestCode;

        Entry(ActivityController<? extends Activity> controller, Intent intent, int requestCode) {
            this.controller = controller;
            this.intent = intent;
            this.requestCode = requestCode;
        }

        Activity activity() {
            return controller.get();
        }
    }

    /** Starts the manifest's launcher activity, if it has one, as the launcher icon does. */
    public static Driver start() {
        return prepare().launch();
    }

    /**
     * The device before the app starts: the stub server runs (once per JVM), the app's
     * server-address setting points at it and the user has allowed the app's permissions. Tests
     * may change settings or the server's store before launch().
     */
    public static Driver prepare() {
        Driver driver = new Driver();
        try {
            driver.app.getSharedPreferences(ApiConfig.PREFERENCE_FILE, Context.MODE_PRIVATE).edit()
                    .putString(ApiConfig.KEY_SERVER_URL, StubServer.startOnce().url()).commit();
        } catch (IOException e) {
            throw new IllegalStateException("stub server did not start", e);
        }
        driver.grantPermissions();
        // A start is a fresh process: no screen of an earlier run in this JVM still listens on the
        // event bus (it would take sticky events meant for the new screens).
        try {
            java.lang.reflect.Field bus = org.greenrobot.eventbus.EventBus.class.getDeclaredField("defaultInstance");
            bus.setAccessible(true);
            bus.set(null, null);
        } catch (ReflectiveOperationException e) {
            throw new IllegalStateException(e);
        }
        // The phone's media player plays any sound or video it is given, as one of 10 s (the
        // length of the server's sample video; the player fetches and decodes nothing).
        org.robolectric.shadows.ShadowMediaPlayer.setMediaInfoProvider(source -> new org.robolectric.shadows.ShadowMediaPlayer.MediaInfo(10000, 0));
        // The phone has its shared storage (the "SD card") mounted.
        org.robolectric.shadows.ShadowEnvironment.setExternalStorageState(android.os.Environment.MEDIA_MOUNTED);
        return driver;
    }

    /**
     * From the launcher (welcome guide already seen) through the Mine tab's 点击登录 to the main
     * page, logged in by password as this user.
     */
    public static Driver startLoggedIn(String phone, String password) {
        Driver driver = prepare();
        driver.app.getSharedPreferences("welcome_preference", Context.MODE_PRIVATE).edit().putBoolean("welcome_flag", true).commit();
        driver.launch();
        for (String step : new String[]{"tap 我的", "tap 点击登录", "tap #right_tv", "type #phone_et " + phone,
                "type #code_et " + password, "tap #login_btn"}) {
            driver.run(step);
        }
        if (driver.top() == null || !driver.top().getClass().getSimpleName().equals("MainActivity")) {
            throw new IllegalStateException("login as " + phone + " failed: " + driver.take());
        }
        driver.take();
        return driver;
    }

    /** The code the stub server's SMS gateway last sent to this phone (as the user reads it). */
    public static String smsCode(String phone) {
        com.google.gson.JsonObject sent = StubServer.get().store().find("smsCodes", "phone", phone);
        return sent == null ? null : sent.get("code").getAsString();
    }

    /** Taps the launcher icon. */
    public Driver launch() {
        Intent launch = app.getPackageManager().getLaunchIntentForPackage(app.getPackageName());
        if (launch != null) {
            app.startActivity(launch.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK));
            settle();
        }
        return this;
    }

    /** The user allows every permission the app asks for, as at the system's prompt. */
    private void grantPermissions() {
        try {
            String[] permissions = app.getPackageManager()
                    .getPackageInfo(app.getPackageName(), PackageManager.GET_PERMISSIONS).requestedPermissions;
            if (permissions != null) {
                shadowOf(app).grantPermissions(permissions);
            }
        } catch (PackageManager.NameNotFoundException e) {
            throw new IllegalStateException(e);
        }
    }

    /** Runs all steps from a reader, printing each step and what it shows. */
    public void runAll(BufferedReader reader) throws IOException {
        String line;
        while ((line = reader.readLine()) != null) {
            line = line.trim();
            if (line.isEmpty() || line.startsWith("#")) {
                continue;
            }
            System.out.println("> " + line);
            System.out.print(run(line));
        }
    }

    /** Runs one step and returns what it printed. */
    public String run(String step) {
        String[] words = step.trim().split("\\s+", 2);
        String arg = words.length > 1 ? words[1] : "";
        switch (words[0]) {
            case "show":
                show();
                break;
            case "tap":
                tap(arg);
                break;
            case "type": {
                String[] parts = arg.split("\\s+", 2);
                type(parts[0], parts.length > 1 ? parts[1] : "");
                break;
            }
            case "swipe":
                if ("down".equals(arg)) {
                    pull();
                } else if ("up".equals(arg)) {
                    scrollUp();
                } else {
                    swipe("right".equals(arg) ? -1 : 1);
                }
                break;
            case "press":
                press(arg);
                break;
            case "back":
                if (top() != null) {
                    top().onBackPressed();
                }
                break;
            case "open":
                open(arg);
                break;
            case "broadcast": {
                String[] parts = arg.split("\\s+", 2);
                Intent intent = new Intent(parts[0]);
                putExtras(intent, parts.length > 1 ? parts[1] : "");
                app.sendBroadcast(intent);
                break;
            }
            case "wait":
                idleFor(Long.parseLong(arg));
                break;
            case "pick":
                pick(arg);
                break;
            case "draw": {
                String[] parts = arg.split("\\s+", 2);
                draw(parts[0], parts.length > 1 ? parts[1] : "");
                break;
            }
            case "contacts":
                PhoneContacts.install(arg);
                break;
            case "scan":
                scan(arg);
                break;
            case "drag": {
                String[] parts = arg.split("\\s+to\\s+", 2);
                drag(parts[0], parts.length > 1 ? parts[1] : "");
                break;
            }
            case "photos":
                PhoneGallery.install(arg);
                break;
            case "hear":
                hear(arg);
                break;
            case "hold": {
                String[] parts = arg.split("\\s+", 2);
                hold(Long.parseLong(parts[0]), parts.length > 1 ? parts[1] : "");
                break;
            }
            default:
                throw new IllegalArgumentException("unknown step: " + step);
        }
        settle();
        return take();
    }

    /** The activity on top, or null when none is open. */
    public Activity top() {
        return stack.isEmpty() ? null : stack.get(stack.size() - 1).activity();
    }

    /** What was printed since the last take. */
    public String take() {
        String text = out.toString();
        out.setLength(0);
        return text;
    }

    // ---- the activity manager ----

    /**
     * Runs the main looper, frame by frame, and lets background work go on until nothing more
     * starts, finishes or toasts for a while: animations (a pager turning) run to their end.
     */
    private void settle() {
        StubServer server = StubServer.get();
        long end = System.currentTimeMillis() + SETTLE_MS;
        int quiet = 0;
        int requests = server == null ? 0 : server.requests();
        while (quiet < QUIET_FRAMES && System.currentTimeMillis() < end) {
            shadowOf(Looper.getMainLooper()).idle();
            boolean changed = startRequested() | finishRequested() | serviceRequested();
            reportToasts();
            frame();
            if (server != null && (server.busy() || server.requests() != requests)) {
                requests = server.requests();
                changed = true;
            }
            if (changed) {
                quiet = 0;
            } else {
                quiet++;
                sleep(2);
            }
        }
    }

    /** One frame: the clock moves on 16 ms and every open window is drawn. */
    private void frame() {
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(16));
        Canvas canvas = new Canvas(Bitmap.createBitmap(1, 1, Bitmap.Config.ARGB_8888));
        if (top() != null) {
            top().getWindow().getDecorView().draw(canvas);
        }
        Dialog dialog = openDialog();
        if (dialog != null) {
            dialog.getWindow().getDecorView().draw(canvas);
        }
        PopupWindow popup = shadowOf(app).getLatestPopupWindow();
        if (popup != null && popup.isShowing()) {
            popup.getContentView().getRootView().draw(canvas);
        }
    }

    private boolean startRequested() {
        ShadowApplication shadowApp = shadowOf(app);
        boolean changed = false;
        ShadowActivity.IntentForResult started;
        while ((started = shadowOf(app).getNextStartedActivityForResult()) != null) {
            shadowApp.getNextStartedActivity();
            changed = true;
            launch(started.intent, started.requestCode);
        }
        return changed;
    }

    private void launch(Intent intent, int requestCode) {
        ComponentName component = intent.getComponent();
        if (component == null) {
            ResolveInfo info = app.getPackageManager().resolveActivity(intent, 0);
            if (info == null || !app.getPackageName().equals(info.activityInfo.packageName)) {
                out.append("started outside the app: ").append(intent).append('\n');
                if (requestCode >= 0 && top() != null) {
                    outside = new Entry(null, intent, requestCode);
                    outsideCaller = top();
                }
                return;
            }
            component = new ComponentName(info.activityInfo.packageName, info.activityInfo.name);
        }
        Class<? extends Activity> cls;
        try {
            cls = Class.forName(component.getClassName()).asSubclass(Activity.class);
        } catch (ClassNotFoundException e) {
            out.append("no such activity: ").append(component.getClassName()).append('\n');
            return;
        }
        if ((intent.getFlags() & Intent.FLAG_ACTIVITY_CLEAR_TASK) != 0) {
            while (!stack.isEmpty()) {
                remove(stack.size() - 1);
            }
        } else if ((intent.getFlags() & Intent.FLAG_ACTIVITY_CLEAR_TOP) != 0) {
            for (int i = stack.size() - 1; i >= 0; i--) {
                if (stack.get(i).activity().getClass() == cls) {
                    while (stack.size() > i + 1) {
                        remove(stack.size() - 1);
                    }
                    Entry existing = stack.get(i);
                    existing.controller.newIntent(intent);
                    existing.controller.restart().resume();
                    out.append("-> back to ").append(cls.getSimpleName()).append('\n');
                    return;
                }
            }
        }
        Entry below = stack.isEmpty() ? null : stack.get(stack.size() - 1);
        if (below != null && !below.activity().isFinishing()) {
            below.controller.pause();
        }
        Entry entry = new Entry(Robolectric.buildActivity(cls, intent), intent, requestCode);
        stack.add(entry);
        entry.controller.setup();
        if (below != null && !below.activity().isFinishing()) {
            below.controller.stop();
        }
        out.append("-> ").append(cls.getSimpleName()).append('\n');
    }

    /**
     * The services the app started run as on the device: created on their first start, each start
     * handed to onStartCommand; one that stopped itself is destroyed.
     */
    private boolean serviceRequested() {
        boolean changed = false;
        Intent intent;
        while ((intent = shadowOf(app).getNextStartedService()) != null) {
            changed = true;
            Class<? extends android.app.Service> cls;
            try {
                cls = Class.forName(intent.getComponent().getClassName()).asSubclass(android.app.Service.class);
            } catch (ClassNotFoundException | NullPointerException e) {
                out.append("no such service: ").append(intent).append('\n');
                continue;
            }
            org.robolectric.android.controller.ServiceController<? extends android.app.Service> service = services.get(cls);
            if (service == null) {
                service = Robolectric.buildService(cls, intent).create();
                services.put(cls, service);
            }
            service.withIntent(intent).startCommand(0, ++startIds);
        }
        for (java.util.Iterator<org.robolectric.android.controller.ServiceController<? extends android.app.Service>> it = services.values().iterator(); it.hasNext(); ) {
            org.robolectric.android.controller.ServiceController<? extends android.app.Service> service = it.next();
            if (shadowOf(service.get()).isStoppedBySelf()) {
                service.destroy();
                it.remove();
                changed = true;
            }
        }
        return changed;
    }

    private boolean finishRequested() {
        boolean changed = false;
        for (int i = stack.size() - 1; i >= 0; i--) {
            Entry entry = stack.get(i);
            if (!entry.activity().isFinishing() && !entry.activity().isDestroyed()) {
                continue;
            }
            changed = true;
            boolean wasTop = i == stack.size() - 1;
            remove(i);
            out.append("<- ").append(entry.activity().getClass().getSimpleName()).append(" closed\n");
            if (wasTop && !stack.isEmpty()) {
                Entry below = stack.get(stack.size() - 1);
                if (entry.requestCode >= 0) {
                    ShadowActivity finished = shadowOf(entry.activity());
                    shadowOf(below.activity()).receiveResult(entry.intent, finished.getResultCode(), finished.getResultIntent());
                }
                below.controller.restart().resume();
            }
        }
        return changed;
    }

    private void remove(int index) {
        Entry entry = stack.remove(index);
        if (!entry.activity().isDestroyed()) {
            entry.controller.pause().stop().destroy();
        }
    }

    /** wait: that much time passes, for the main looper's clock and for background threads. */
    private void idleFor(long ms) {
        for (long t = 0; t < ms; t += 100) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
            sleep(100);
            startRequested();
            serviceRequested();
            finishRequested();
            reportToasts();
        }
    }

    private static void sleep(long ms) {
        try {
            Thread.sleep(ms);
        } catch (InterruptedException e) {
            Thread.currentThread().interrupt();
        }
    }

    // ---- steps ----

    /** open <Activity> [k=v ...]: starts a declared activity by intent, as a link or a push would. */
    private void open(String arg) {
        String[] parts = arg.split("\\s+", 2);
        String name = parts[0];
        String className = null;
        try {
            for (ActivityInfo info : app.getPackageManager().getPackageInfo(app.getPackageName(), PackageManager.GET_ACTIVITIES).activities) {
                if (info.name.equals(name) || info.name.endsWith("." + name)) {
                    className = info.name;
                }
            }
        } catch (PackageManager.NameNotFoundException e) {
            throw new IllegalStateException(e);
        }
        if (className == null) {
            throw new IllegalArgumentException("no activity " + name + " in the manifest");
        }
        Intent intent = new Intent().setClassName(app, className).addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        putExtras(intent, parts.length > 1 ? parts[1] : "");
        app.startActivity(intent);
    }

    /**
     * Extras as k=v (a string), k:int=v, k:long=v or k:bool=v; a key "b.k" goes into the bundle
     * extra "b".
     */
    private static void putExtras(Intent intent, String text) {
        for (String pair : text.trim().split("\\s+")) {
            if (pair.isEmpty()) {
                continue;
            }
            int eq = pair.indexOf('=');
            String key = pair.substring(0, eq);
            String value = pair.substring(eq + 1);
            Bundle target = new Bundle();
            String bundleName = null;
            if (key.contains(".")) {
                bundleName = key.substring(0, key.indexOf('.'));
                key = key.substring(key.indexOf('.') + 1);
                Bundle existing = intent.getBundleExtra(bundleName);
                if (existing != null) {
                    target = existing;
                }
            }
            String type = key.contains(":") ? key.substring(key.indexOf(':') + 1) : "string";
            key = key.contains(":") ? key.substring(0, key.indexOf(':')) : key;
            switch (type) {
                case "int":
                    target.putInt(key, Integer.parseInt(value));
                    break;
                case "long":
                    target.putLong(key, Long.parseLong(value));
                    break;
                case "bool":
                    target.putBoolean(key, Boolean.parseBoolean(value));
                    break;
                default:
                    target.putString(key, value);
            }
            if (bundleName != null) {
                intent.putExtra(bundleName, target);
            } else {
                intent.putExtras(target);
            }
        }
    }

    /** The window the user sees in front: an open dialog, a popup, else the top activity. */
    private View front() {
        PopupWindow popup = shadowOf(app).getLatestPopupWindow();
        if (popup != null && popup.isShowing()) {
            return popup.getContentView().getRootView();
        }
        Dialog dialog = openDialog();
        if (dialog != null) {
            return dialog.getWindow().getDecorView();
        }
        return top() == null ? null : top().getWindow().getDecorView();
    }

    private static Dialog openDialog() {
        List<Dialog> dialogs = ShadowDialog.getShownDialogs();
        for (int i = dialogs.size() - 1; i >= 0; i--) {
            if (dialogs.get(i).isShowing()) {
                return dialogs.get(i);
            }
        }
        return null;
    }

    /** tap <text> | tap #<id>: clicks the view showing this text, or with this id name. */
    private void tap(String what) {
        View view = find(what);
        if (view == null) {
            out.append("nothing to tap: ").append(what).append('\n');
            return;
        }
        if (!what.startsWith("#") && view instanceof TextView && tapLink((TextView) view, what)) {
            return;
        }
        for (View v = view; v != null; v = v.getParent() instanceof View ? (View) v.getParent() : null) {
            ViewParent parent = v.getParent();
            if ((v.isClickable() || v.hasOnClickListeners()) && !v.isEnabled()) {
                out.append("not enabled: ").append(what).append('\n');
                return;
            }
            if (v.isClickable() || v.hasOnClickListeners()) {
                v.performClick();
                return;
            }
            if (parent instanceof AdapterView) {
                AdapterView<?> list = (AdapterView<?>) parent;
                int position = list.getPositionForView(v);
                list.performItemClick(v, position, list.getItemIdAtPosition(position));
                return;
            }
        }
        view.performClick();
    }

    /** The finger touches the link (a clickable span) of the text under these words; false when none is there. */
    private boolean tapLink(TextView view, String what) {
        CharSequence text = view.getText();
        int start = text.toString().indexOf(what);
        if (!(text instanceof android.text.Spanned) || start < 0 || view.getLayout() == null
                || ((android.text.Spanned) text).getSpans(start, start + what.length(), android.text.style.ClickableSpan.class).length == 0) {
            return false;
        }
        android.text.Layout layout = view.getLayout();
        int line = layout.getLineForOffset(start);
        float x = layout.getPrimaryHorizontal(start) + view.getTotalPaddingLeft() + 1;
        float y = (layout.getLineTop(line) + layout.getLineBottom(line)) / 2f + view.getTotalPaddingTop();
        long time = android.os.SystemClock.uptimeMillis();
        view.dispatchTouchEvent(android.view.MotionEvent.obtain(time, time, android.view.MotionEvent.ACTION_DOWN, x, y, 0));
        view.dispatchTouchEvent(android.view.MotionEvent.obtain(time, time + 50, android.view.MotionEvent.ACTION_UP, x, y, 0));
        return true;
    }

    /**
     * pick <file>: the camera or gallery the app started answers with this picture, as the user
     * taking or choosing it would: the camera writes it where the app asked, the gallery hands
     * over a copy of it on the device.
     */
    private void pick(String file) {
        if (outside == null) {
            out.append("nothing asks for a picture\n");
            return;
        }
        Entry request = outside;
        outside = null;
        try {
            byte[] bytes = java.nio.file.Files.readAllBytes(new java.io.File(file).toPath());
            Intent result = null;
            android.net.Uri output = request.intent.getParcelableExtra(android.provider.MediaStore.EXTRA_OUTPUT);
            if (output != null) {
                try (java.io.OutputStream stream = "file".equals(output.getScheme())
                        ? new java.io.FileOutputStream(output.getPath()) : app.getContentResolver().openOutputStream(output)) {
                    stream.write(bytes);
                }
            } else {
                java.io.File copy = new java.io.File(app.getExternalCacheDir(), new java.io.File(file).getName());
                java.nio.file.Files.write(copy.toPath(), bytes);
                result = new Intent().setData(android.net.Uri.fromFile(copy));
            }
            shadowOf(outsideCaller).receiveResult(request.intent, Activity.RESULT_OK, result);
        } catch (IOException e) {
            throw new IllegalArgumentException("no picture " + file, e);
        }
    }

    /** draw #<id> <dots>: the finger joins these dots (0-8, row by row) of a pattern lock. */
    private void draw(String id, String dots) {
        View view = find(id);
        if (!(view instanceof com.andrognito.patternlockview.PatternLockView)) {
            out.append("no pattern lock ").append(id).append('\n');
            return;
        }
        String[] ids = dots.trim().split("\\s+");
        long time = android.os.SystemClock.uptimeMillis();
        for (int i = 0; i < ids.length; i++) {
            int dot = Integer.parseInt(ids[i]);
            float x = view.getPaddingLeft() + (view.getWidth() - view.getPaddingLeft() - view.getPaddingRight()) * (dot % 3 + 0.5f) / 3;
            float y = view.getPaddingTop() + (view.getHeight() - view.getPaddingTop() - view.getPaddingBottom()) * (dot / 3 + 0.5f) / 3;
            int action = i == 0 ? android.view.MotionEvent.ACTION_DOWN : android.view.MotionEvent.ACTION_MOVE;
            view.dispatchTouchEvent(android.view.MotionEvent.obtain(time, time + i * 50, action, x, y, 0));
            if (i == ids.length - 1) {
                view.dispatchTouchEvent(android.view.MotionEvent.obtain(time, time + i * 50 + 10, android.view.MotionEvent.ACTION_UP, x, y, 0));
            }
        }
    }

    /** scan <text>: the camera of the scan screen sees a code holding this text. */
    private void scan(String text) {
        List<View> views = new ArrayList<>();
        if (front() != null) {
            visible(front(), views);
        }
        for (View v : views) {
            if (v instanceof cn.bingoogolapple.qrcode.core.QRCodeView) {
                try {
                    java.lang.reflect.Field delegate = cn.bingoogolapple.qrcode.core.QRCodeView.class.getDeclaredField("mDelegate");
                    delegate.setAccessible(true);
                    ((cn.bingoogolapple.qrcode.core.QRCodeView.Delegate) delegate.get(v)).onScanQRCodeSuccess(text);
                } catch (ReflectiveOperationException e) {
                    throw new IllegalStateException(e);
                }
                return;
            }
        }
        out.append("no scanner on screen\n");
    }

    /** hear <file>: from now on the phone's microphone hears this sound ("hear" alone: silence). */
    private void hear(String file) {
        try {
            Microphone.hear(file.isEmpty() ? null : java.nio.file.Files.readAllBytes(new java.io.File(file).toPath()));
        } catch (IOException e) {
            throw new IllegalArgumentException("no sound " + file, e);
        }
    }

    /** hold <ms> <text>|#<id>: the finger rests on the view that long, then lifts. */
    private void hold(long ms, String what) {
        View view = find(what);
        if (view == null) {
            out.append("nothing to hold: ").append(what).append('\n');
            return;
        }
        long time = android.os.SystemClock.uptimeMillis();
        float x = view.getWidth() / 2f;
        float y = view.getHeight() / 2f;
        view.dispatchTouchEvent(android.view.MotionEvent.obtain(time, time, android.view.MotionEvent.ACTION_DOWN, x, y, 0));
        idleFor(ms);
        time = android.os.SystemClock.uptimeMillis();
        view.dispatchTouchEvent(android.view.MotionEvent.obtain(time, time, android.view.MotionEvent.ACTION_UP, x, y, 0));
    }

    /**
     * drag <text>|#<id> to <text>|#<id>: the finger holds the first view until it is picked up,
     * moves onto the second and lifts.
     */
    private void drag(String from, String to) {
        View source = find(from);
        View target = find(to);
        if (source == null || target == null) {
            out.append("nothing to drag: ").append(source == null ? from : to).append('\n');
            return;
        }
        View root = source.getRootView();
        int[] a = new int[2];
        int[] b = new int[2];
        source.getLocationInWindow(a);
        target.getLocationInWindow(b);
        long down = android.os.SystemClock.uptimeMillis();
        root.dispatchTouchEvent(android.view.MotionEvent.obtain(down, down, android.view.MotionEvent.ACTION_DOWN,
                a[0] + source.getWidth() / 2f, a[1] + source.getHeight() / 2f, 0));
        idleFor(android.view.ViewConfiguration.getLongPressTimeout() + 200);
        long time = android.os.SystemClock.uptimeMillis();
        float x = b[0] + target.getWidth() / 2f;
        float y = b[1] + target.getHeight() / 2f;
        root.dispatchTouchEvent(android.view.MotionEvent.obtain(down, time, android.view.MotionEvent.ACTION_MOVE, x, y, 0));
        root.dispatchTouchEvent(android.view.MotionEvent.obtain(down, time, android.view.MotionEvent.ACTION_UP, x, y, 0));
    }

    /** swipe left|right: turns the first pager on screen to its next (left) or previous (right) page. */
    private void swipe(int step) {
        View root = front();
        List<View> views = new ArrayList<>();
        if (root != null) {
            visible(root, views);
        }
        for (View v : views) {
            if (v instanceof ViewPager) {
                ViewPager pager = (ViewPager) v;
                pager.setCurrentItem(pager.getCurrentItem() + step);
                return;
            }
        }
        out.append("nothing to swipe\n");
    }

    /** swipe up: the finger pushes the scrolling page on screen up by its height, to what lies below. */
    private void scrollUp() {
        List<View> views = new ArrayList<>();
        if (front() != null) {
            visible(front(), views);
        }
        for (View v : views) {
            if (v.canScrollVertically(1) && (v instanceof android.support.v4.widget.NestedScrollView
                    || v instanceof android.widget.ScrollView || v instanceof android.support.v7.widget.RecyclerView)) {
                v.scrollBy(0, v.getHeight());
                return;
            }
        }
        out.append("nothing to scroll\n");
    }

    /** swipe down: the finger pulls the list on screen down, so that it refreshes. */
    private void pull() {
        List<View> views = new ArrayList<>();
        if (front() != null) {
            visible(front(), views);
        }
        for (View v : views) {
            if (v instanceof android.support.v4.widget.SwipeRefreshLayout) {
                try {
                    java.lang.reflect.Field listener = android.support.v4.widget.SwipeRefreshLayout.class.getDeclaredField("mListener");
                    listener.setAccessible(true);
                    ((android.support.v4.widget.SwipeRefreshLayout) v).setRefreshing(true);
                    ((android.support.v4.widget.SwipeRefreshLayout.OnRefreshListener) listener.get(v)).onRefresh();
                } catch (ReflectiveOperationException e) {
                    throw new IllegalStateException(e);
                }
                return;
            }
        }
        out.append("nothing to pull\n");
    }

    /** press <text> | press #<id>: the finger holds the view showing this text, or with this id. */
    private void press(String what) {
        for (View v = find(what); v != null; v = v.getParent() instanceof View ? (View) v.getParent() : null) {
            if (v.isLongClickable()) {
                v.performLongClick();
                return;
            }
        }
        out.append("nothing to press: ").append(what).append('\n');
    }

    /** type #<id> <text>: sets the text of an EditText, as the user typing it would. */
    private void type(String id, String text) {
        View view = find(id);
        if (!(view instanceof EditText)) {
            out.append("no text field ").append(id).append('\n');
            return;
        }
        EditText edit = (EditText) view;
        edit.requestFocus();
        if (edit.getContext() instanceof Activity) {
            shadowOf((Activity) edit.getContext()).setCurrentFocus(edit);
        }
        edit.setText(text);
        edit.setSelection(edit.getText().length());
    }

    private View find(String what) {
        View root = front();
        if (root == null) {
            return null;
        }
        List<View> views = new ArrayList<>();
        visible(root, views);
        if (what.startsWith("#")) {
            int id = app.getResources().getIdentifier(what.substring(1), "id", app.getPackageName());
            for (View v : views) {
                if (id != 0 && v.getId() == id) {
                    return v;
                }
            }
            return null;
        }
        View contains = null;
        for (View v : views) {
            if (v instanceof TextView) {
                String text = ((TextView) v).getText().toString();
                if (text.equals(what)) {
                    return v;
                }
                if (contains == null && text.contains(what)) {
                    contains = v;
                }
            }
        }
        return contains;
    }

    /** The views on screen: shown, inside the window, and not on another pager page. */
    private static void visible(View view, List<View> into) {
        if (view.getVisibility() != View.VISIBLE) {
            return;
        }
        Rect rect = new Rect();
        if (view.getWidth() > 0 && !view.getGlobalVisibleRect(rect)) {
            return;
        }
        into.add(view);
        if (view instanceof ViewGroup) {
            ViewGroup group = (ViewGroup) view;
            for (int i = 0; i < group.getChildCount(); i++) {
                visible(group.getChildAt(i), into);
            }
        }
    }

    /** show: the top activity, its title, the visible texts with their view ids, dialog, toast. */
    private void show() {
        if (top() == null) {
            out.append("(no activity)\n");
            return;
        }
        out.append("== ").append(top().getClass().getSimpleName()).append(" \"").append(top().getTitle()).append("\"\n");
        describe(top().getWindow().getDecorView());
        Dialog dialog = openDialog();
        if (dialog != null) {
            out.append("-- dialog\n");
            describe(dialog.getWindow().getDecorView());
        }
        PopupWindow popup = shadowOf(app).getLatestPopupWindow();
        if (popup != null && popup.isShowing()) {
            out.append("-- popup\n");
            describe(popup.getContentView());
        }
        if (ShadowToast.getLatestToast() != null) {
            View view = ShadowToast.getLatestToast().getView();
            out.append("toast: ").append(ShadowToast.getTextOfLatestToast() == null && view != null
                    ? textsOf(view).trim() : ShadowToast.getTextOfLatestToast()).append('\n');
        }
    }

    private void describe(View root) {
        List<View> views = new ArrayList<>();
        visible(root, views);
        for (View v : views) {
            String id = v.getId() > 0 && (v.getId() >>> 24) == 0x7f ? "#" + app.getResources().getResourceEntryName(v.getId()) + " " : "";
            if (v instanceof EditText) {
                EditText edit = (EditText) v;
                out.append("  ").append(id).append('[').append(edit.getText()).append(']');
                if (edit.getText().length() == 0 && edit.getHint() != null) {
                    out.append(' ').append(edit.getHint());
                }
                out.append('\n');
            } else if (v instanceof CompoundButton) {
                out.append("  ").append(id).append(((CompoundButton) v).isChecked() ? "(x) " : "( ) ")
                        .append(((CompoundButton) v).getText()).append('\n');
            } else if (v instanceof TextView && ((TextView) v).getText().length() > 0) {
                out.append("  ").append(id).append(((TextView) v).getText()).append('\n');
            } else if (v instanceof android.webkit.WebView) {
                out.append("  ").append(id).append("<web page ").append(shadowOf((android.webkit.WebView) v).getLastLoadedUrl()).append(">\n");
            } else if (v instanceof ImageView && !id.isEmpty() && (v.isClickable() || v.hasOnClickListeners()
                    || ((ImageView) v).getDrawable() != null)) {
                out.append("  ").append(id).append("<image>\n");
            }
        }
    }

    /** The texts a custom toast shows, one after the other. */
    private static String textsOf(View view) {
        if (view instanceof TextView) {
            return ((TextView) view).getText() + " ";
        }
        StringBuilder texts = new StringBuilder();
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                texts.append(textsOf(((ViewGroup) view).getChildAt(i)));
            }
        }
        return texts.toString();
    }

    private void reportToasts() {
        List<android.widget.Toast> toasts = shadowOf(app).getShownToasts();
        for (; toastsSeen < toasts.size(); toastsSeen++) {
            View view = toasts.get(toastsSeen).getView();
            TextView message = view == null ? null : view.findViewById(android.R.id.message);
            String text = message != null ? message.getText().toString()
                    : view != null ? textsOf(view).trim()
                    : toastsSeen == toasts.size() - 1 ? ShadowToast.getTextOfLatestToast() : "(custom)";
            out.append("toast: ").append(text).append('\n');
        }
    }
}
