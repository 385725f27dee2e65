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
import java.util.Set;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.TimeUnit;
import java.util.concurrent.atomic.AtomicBoolean;
import java.util.concurrent.atomic.AtomicInteger;

import io.reactivex.Scheduler;
import io.reactivex.disposables.Disposable;
import io.reactivex.disposables.Disposables;
import io.reactivex.plugins.RxJavaPlugins;

import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowApplication;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

/**
 * The start driver (README): plays Android's activity manager for the app under Robolectric and
 * runs steps, one a line: show, tap, press, type, swipe, back, open, broadcast, notification, wait,
 * walk. An activity the app starts comes on top, finish() uncovers the one below, a result goes back
 * to the caller. Notifications the app posts and texts it speaks are printed as they come. Each step
 * returns what it printed. Tests use it the same way.
 */
public class Driver {

    /** A step's bound in real time: on a busy machine the app's first start alone takes seconds. */
    private static final long SETTLE_MS = 20000;
    private static final int QUIET_FRAMES = 50;
    /** Longest a step waits for the app's background work (a slow machine's network calls). */
    private static final long BUSY_MS = 30000;
    /** The app's Rx work on the io scheduler (its server calls run there) queued or running. */
    private static final AtomicInteger BACKGROUND = new AtomicInteger();

    static {
        RxJavaPlugins.setIoSchedulerHandler(io -> new Scheduler() {
            @Override
            public Worker createWorker() {
                return new CountingWorker(io.createWorker());
            }
        });
    }

    /** An io worker that counts its tasks in BACKGROUND until each has run or is disposed. */
    private static final class CountingWorker extends Scheduler.Worker {
        private final Scheduler.Worker worker;
        private final Set<Runnable> pending = ConcurrentHashMap.newKeySet();

        CountingWorker(Scheduler.Worker worker) {
            this.worker = worker;
        }

        @Override
        public Disposable schedule(Runnable run, long delay, TimeUnit unit) {
            if (delay > 0) {
                return worker.schedule(run, delay, unit); // a timer, not work under way
            }
            AtomicBoolean done = new AtomicBoolean();
            Runnable finish = new Runnable() {
                @Override
                public void run() {
                    if (done.compareAndSet(false, true)) {
                        pending.remove(this);
                        BACKGROUND.decrementAndGet();
                    }
                }
            };
            BACKGROUND.incrementAndGet();
            pending.add(finish);
            Disposable task = worker.schedule(() -> {
                try {
                    run.run();
                } finally {
                    finish.run();
                }
            }, delay, unit);
            return Disposables.fromRunnable(() -> {
                task.dispose();
                finish.run();
            });
        }

        @Override
        public void dispose() {
            worker.dispose();
            for (Runnable finish : pending) {
                finish.run();
            }
        }

        @Override
        public boolean isDisposed() {
            return worker.isDisposed();
        }
    }

    private final Application app = RuntimeEnvironment.getApplication();
    private final List<Entry> stack = new ArrayList<>();
    /** The driver of the last start in this JVM; its screens close when the next one starts. */
    private static Driver current;
    private final StringBuilder out = new StringBuilder();
    private int toastsSeen;
    private final java.util.Set<android.app.Notification> notificationsSeen = java.util.Collections.newSetFromMap(new java.util.IdentityHashMap<>());
    /** The speech engine the app started (the system's, made ready at once), and what it said. */
    private android.speech.tts.TextToSpeech speech;
    private int spokenSeen;
    /** The last outside activity the app started for a result (camera, gallery), and its caller. */
    private Entry outside;
    private Activity outsideCaller;
    /** The services the app started, by class name, as Android keeps them running. */
    private static final java.util.Map<String, android.app.Service> services = new java.util.HashMap<>();
    private int lastStartId;
    /** The step counter's count since the phone started. */
    private float stepCount;

    private static class Entry {
        final ActivityController<? extends Activity> controller;
        final Intent intent;
        final int requestCode;
        /** Covered by another: paused and stopped already. */
        boolean stopped;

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
        if (current != null) {
            current.closeAll();
        }
        Driver driver = new Driver();
        current = driver;
        try {
            driver.app.getSharedPreferences(ApiConfig.PREFERENCE_FILE, Context.MODE_PRIVATE).edit()
                    .putString(ApiConfig.KEY_SERVER_URL, StubServer.startOnce().url()).commit();
        } catch (IOException e) {
            throw new IllegalStateException("stub server did not start", e);
        }
        driver.grantPermissions();
        // A start is a fresh process: no screen of an earlier run in this JVM still listens on the
        // event bus (it would take sticky events meant for the new screens), and no tap of an
        // earlier run, whose clock started where this one starts, counts as just now.
        try {
            java.lang.reflect.Field bus = org.greenrobot.eventbus.EventBus.class.getDeclaredField("defaultInstance");
            bus.setAccessible(true);
            bus.set(null, null);
            java.lang.reflect.Field lastClick = com.ixvavio.app.utils.StringUtils.class.getDeclaredField("lastClickTime");
            lastClick.setAccessible(true);
            lastClick.set(null, 0L);
            // nor does its speech engine of an earlier run.
            java.lang.reflect.Field speech = com.ixvavio.app.speech.tts.SpeechManager.class.getDeclaredField("instance");
            speech.setAccessible(true);
            speech.set(null, null);
        } catch (ReflectiveOperationException e) {
            throw new IllegalStateException(e);
        }
        // The phone's media player plays any sound or video it is given, as one of 10 s (the
        // length of the server's sample video; the player fetches and decodes nothing).
        org.robolectric.shadows.ShadowMediaPlayer.setMediaInfoProvider(source -> new org.robolectric.shadows.ShadowMediaPlayer.MediaInfo(10000, 0));
        // The phone has its shared storage (the "SD card") mounted, and a step counter.
        org.robolectric.shadows.ShadowEnvironment.setExternalStorageState(android.os.Environment.MEDIA_MOUNTED);
        android.hardware.SensorManager sensors = (android.hardware.SensorManager) driver.app.getSystemService(Context.SENSOR_SERVICE);
        shadowOf(sensors).addSensor(org.robolectric.shadows.ShadowSensor.newInstance(android.hardware.Sensor.TYPE_STEP_COUNTER));
        // The phone has a camera app, which answers through the pick step.
        ResolveInfo camera = new ResolveInfo();
        camera.activityInfo = new ActivityInfo();
        camera.activityInfo.packageName = "com.android.camera";
        camera.activityInfo.name = "com.android.camera.Camera";
        shadowOf(driver.app.getPackageManager()).addResolveInfoForIntent(new Intent(android.provider.MediaStore.ACTION_IMAGE_CAPTURE), camera);
        // No service of an earlier run still works; a service the app binds is created for it.
        for (android.app.Service service : services.values()) {
            service.onDestroy();
        }
        services.clear();
        System.setProperty("robolectric.bindRealServices", "true");
        return driver;
    }

    /**
     * From the launcher (welcome guide already seen) through the Mine tab's 点击登录 to the main
     * page, logged in by password as this user.
     */
    public static Driver startLoggedIn(String phone, String password) {
        Driver driver = prepare();
        driver.app.getSharedPreferences("welcome_preference", Context.MODE_PRIVATE).edit().putBoolean("welcome_flag", true).commit();
        driver.launch().awaitMain();
        StringBuilder steps = new StringBuilder();
        for (String step : new String[]{"tap 我的", "tap 点击登录", "tap #right_tv", "type #phone_et " + phone,
                "type #code_et " + password, "tap #login_btn"}) {
            steps.append("> ").append(step).append('\n').append(driver.run(step));
        }
        driver.awaitMain();
        if (driver.top() == null || !driver.top().getClass().getSimpleName().equals("MainActivity")
                || "visitor".equals(com.ixvavio.app.core.UserManager.getInstance().getUserType())
                || steps.indexOf("nothing to tap") >= 0 || steps.indexOf("no text field") >= 0) {
            throw new IllegalStateException("login as " + phone + " failed:\n" + steps + driver.take());
        }
        driver.take();
        return driver;
    }

    /** The code the stub server's SMS gateway last sent to this phone (as the user reads it). */
    public static String smsCode(String phone) {
        com.google.gson.JsonObject sent = StubServer.get().store().find("smsCodes", "phone", phone);
        return sent == null ? null : sent.get("code").getAsString();
    }

    /** Lets time pass (20 s at most) until the main page is on top, as on a busy machine it may take a while. */
    private void awaitMain() {
        for (int i = 0; i < 100 && (top() == null || !top().getClass().getSimpleName().equals("MainActivity")); i++) {
            idleFor(200);
        }
    }

    /**
     * The screens of an earlier start (an earlier test) close, as when the app's process ends, so
     * they no longer answer the app-wide events (EventBus) of the next one.
     */
    private void closeAll() {
        while (!stack.isEmpty()) {
            try {
                remove(stack.size() - 1);
            } catch (RuntimeException e) {
                // the earlier start's looper is gone; the screen is dropped as it is
            }
        }
    }

    /** Taps the launcher icon. */
    public Driver launch() {
        Intent launch = app.getPackageManager().getLaunchIntentForPackage(app.getPackageName());
        if (launch != null) {
            app.startActivity(launch.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK));
            settle();
            // The launcher screen moves on by itself once the server has answered; the first
            // start of a run (or a busy machine) may outlast one settle.
            for (int i = 0; i < 4 && top() != null && top().getClass().getName().equals(launch.getComponent().getClassName()); i++) {
                settle();
            }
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

    /** Runs one step and returns what it printed; {server} in it is the stub server's address. */
    public String run(String step) {
        if (StubServer.get() != null) {
            step = step.replace("{server}", StubServer.get().url());
        }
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
            case "swipe": {
                String[] parts = arg.split("\\s+", 2);
                if (parts.length > 1) {
                    swipeRow("right".equals(parts[0]) ? 1 : -1, parts[1]);
                } else {
                    swipe("right".equals(arg) || "down".equals(arg) ? -1 : 1, "up".equals(arg) || "down".equals(arg));
                }
                break;
            }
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
            case "notification":
                notification(arg);
                break;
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
            case "walk":
                walk(Integer.parseInt(arg.trim()));
                break;
            case "drag": {
                String[] parts = arg.split("\\s+to\\s+", 2);
                drag(parts[0], parts.length > 1 ? parts[1] : "");
                break;
            }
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
     * While the app's background work runs or screens change, it waits on (up to BUSY_MS).
     */
    private void settle() {
        StubServer server = StubServer.get();
        long start = System.currentTimeMillis();
        long end = start + SETTLE_MS;
        int quiet = 0;
        int requests = server == null ? 0 : server.requests();
        while (quiet < QUIET_FRAMES && System.currentTimeMillis() < end) {
            shadowOf(Looper.getMainLooper()).idle();
            boolean changed = startRequested() | finishRequested() | serviceRequested();
            reportToasts();
            reportDevice();
            frame();
            if (server != null && (server.busy() || server.requests() != requests)) {
                requests = server.requests();
                changed = true;
            }
            changed |= BACKGROUND.get() > 0;
            if (changed) {
                quiet = 0;
                // Something happened: frames go on a while after it, on a slow machine too.
                end = Math.min(Math.max(end, System.currentTimeMillis() + SETTLE_MS), start + BUSY_MS);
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
        List<ShadowActivity.IntentForResult> asked = new ArrayList<>();
        do {
            // Robolectric hands the requests last first: they start in the order the app asked.
            asked.clear();
            ShadowActivity.IntentForResult started;
            while ((started = shadowOf(app).getNextStartedActivityForResult()) != null) {
                shadowApp.getNextStartedActivity();
                asked.add(0, started);
            }
            for (ShadowActivity.IntentForResult request : asked) {
                changed = true;
                launch(request.intent, request.requestCode);
            }
        } while (!asked.isEmpty());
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
        boolean belowStopped = false;
        // As on Android, the activities a new task clears end once the new one has come up.
        int cleared = 0;
        if ((intent.getFlags() & Intent.FLAG_ACTIVITY_CLEAR_TASK) != 0) {
            cleared = stack.size();
        } else if ((intent.getFlags() & Intent.FLAG_ACTIVITY_CLEAR_TOP) != 0) {
            for (int i = stack.size() - 1; i >= 0; i--) {
                if (stack.get(i).activity().getClass() == cls) {
                    // As on Android, a standard activity started without SINGLE_TOP is finished
                    // too and started anew with the intent.
                    boolean reuse = (intent.getFlags() & Intent.FLAG_ACTIVITY_SINGLE_TOP) != 0
                            || stack.get(i).activity().getPackageManager().resolveActivity(intent, 0).activityInfo.launchMode != ActivityInfo.LAUNCH_MULTIPLE;
                    while (stack.size() > (reuse ? i + 1 : i)) {
                        remove(stack.size() - 1);
                    }
                    if (!reuse) {
                        belowStopped = true;
                        break;
                    }
                    Entry existing = stack.get(i);
                    existing.controller.newIntent(intent);
                    existing.controller.restart().resume();
                    existing.stopped = false;
                    out.append("-> back to ").append(cls.getSimpleName()).append('\n');
                    return;
                }
            }
        }
        Entry below = stack.isEmpty() ? null : stack.get(stack.size() - 1);
        if (below != null && !below.activity().isFinishing() && !belowStopped) {
            below.controller.pause();
        }
        Entry entry = new Entry(Robolectric.buildActivity(cls, intent), intent, requestCode);
        stack.add(entry);
        entry.controller.setup();
        if (below != null && !below.activity().isFinishing() && !belowStopped) {
            below.controller.stop();
            below.stopped = true;
        }
        while (cleared-- > 0) {
            remove(0);
        }
        out.append("-> ").append(cls.getSimpleName()).append('\n');
    }

    /**
     * Runs the services the app started, as Android does: each start goes to the running service
     * (the one the app bound, if it did), else to one created for it (again after it stopped
     * itself).
     */
    private boolean serviceRequested() {
        boolean changed = false;
        Intent intent;
        while ((intent = shadowOf(app).getNextStartedService()) != null) {
            changed = true;
            ComponentName component = intent.getComponent();
            if (component == null) {
                ResolveInfo info = app.getPackageManager().resolveService(intent, 0);
                if (info == null) {
                    continue;
                }
                component = new ComponentName(info.serviceInfo.packageName, info.serviceInfo.name);
            }
            String name = component.getClassName();
            android.app.Service service = services.get(name);
            if (service != null && shadowOf(service).isStoppedBySelf()) {
                service.onDestroy();
                service = null;
            }
            if (service == null) {
                service = boundService(component);
            }
            try {
                if (service == null) {
                    service = Robolectric.buildService(Class.forName(name).asSubclass(android.app.Service.class), intent).create().get();
                }
            } catch (ClassNotFoundException e) {
                out.append("no such service: ").append(name).append('\n');
                continue;
            }
            services.put(name, service);
            service.onStartCommand(intent, 0, ++lastStartId);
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
            // As on Android, the one below resumes before the closed one stops and is destroyed.
            stack.remove(i);
            boolean alive = !entry.activity().isDestroyed();
            if (alive && !entry.stopped) {
                entry.controller.pause();
            }
            out.append("<- ").append(entry.activity().getClass().getSimpleName()).append(" closed\n");
            if (wasTop && !stack.isEmpty()) {
                Entry below = stack.get(stack.size() - 1);
                if (entry.requestCode >= 0) {
                    ShadowActivity finished = shadowOf(entry.activity());
                    shadowOf(below.activity()).receiveResult(entry.intent, finished.getResultCode(), finished.getResultIntent());
                }
                below.controller.restart().resume();
                below.stopped = false;
            }
            if (alive) {
                (entry.stopped ? entry.controller : entry.controller.stop()).destroy();
            }
        }
        return changed;
    }

    /** The service of this name the app has bound and Robolectric runs, or null. */
    private static android.app.Service boundService(ComponentName component) {
        try {
            Object instrumentation = org.robolectric.shadow.api.Shadow.extract(org.robolectric.shadows.ShadowInstrumentation.getInstrumentation());
            Object bound = field(instrumentation, "realBoundServices");
            Object record = ((java.util.Map<?, ?>) field(bound, "records")).get(component);
            return record == null ? null : (android.app.Service) field(record, "service");
        } catch (ReflectiveOperationException e) {
            throw new IllegalStateException(e);
        }
    }

    private static Object field(Object owner, String name) throws ReflectiveOperationException {
        java.lang.reflect.Field field = owner.getClass().getDeclaredField(name);
        field.setAccessible(true);
        return field.get(owner);
    }

    private void remove(int index) {
        Entry entry = stack.remove(index);
        if (!entry.activity().isDestroyed()) {
            (entry.stopped ? entry.controller : entry.controller.pause().stop()).destroy();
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
            serviceRequested();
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

    /**
     * open <Activity> [scheme://link] [k=v ...]: starts a declared activity by intent, as a link or
     * a push would; a link becomes the intent's data.
     */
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
        String extras = parts.length > 1 ? parts[1] : "";
        String[] link = extras.split("\\s+", 2);
        if (link[0].matches("[a-z][a-z0-9+.-]*://.*")) {
            intent.setAction(Intent.ACTION_VIEW).setData(android.net.Uri.parse(link[0]));
            extras = link.length > 1 ? link[1] : "";
        }
        putExtras(intent, extras);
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

    /** tap <text> | tap #<id>: clicks the view showing this text, or with this id name (touches its middle). */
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
        // A view that takes the finger itself (a chart) gets it in its middle.
        long time = android.os.SystemClock.uptimeMillis();
        for (int action : new int[]{android.view.MotionEvent.ACTION_DOWN, android.view.MotionEvent.ACTION_UP}) {
            view.dispatchTouchEvent(android.view.MotionEvent.obtain(time, time, action, view.getWidth() / 2f, view.getHeight() / 2f, 0));
        }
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
     * over a copy of it on the device. With none started, the picture is taken with the phone's
     * own camera: a copy lands among the phone's pictures, where the app's picture lists find it.
     * pick <name>: the contacts app the app started answers with this contact.
     */
    private void pick(String file) {
        Entry request = outside;
        outside = null;
        if (request != null && request.intent.getData() != null && android.provider.ContactsContract.AUTHORITY.equals(request.intent.getData().getAuthority())) {
            shadowOf(outsideCaller).receiveResult(request.intent, Activity.RESULT_OK, new Intent().setData(PhoneContacts.contact(file)));
            return;
        }
        try {
            byte[] bytes = java.nio.file.Files.readAllBytes(new java.io.File(file).toPath());
            if (request == null) {
                java.io.File copy = new java.io.File(android.os.Environment.getExternalStoragePublicDirectory(android.os.Environment.DIRECTORY_DCIM), new java.io.File(file).getName());
                copy.getParentFile().mkdirs();
                java.nio.file.Files.write(copy.toPath(), bytes);
                PhonePictures.add(copy.getPath());
                out.append("the phone's pictures hold ").append(copy.getName()).append('\n');
                return;
            }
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

    /**
     * walk <steps>: the user walks this many steps with the phone; its step counter, which counts
     * from the phone's start, reports its count before and after.
     */
    private void walk(int steps) {
        android.hardware.SensorManager sensors = (android.hardware.SensorManager) app.getSystemService(Context.SENSOR_SERVICE);
        android.hardware.Sensor counter = sensors.getDefaultSensor(android.hardware.Sensor.TYPE_STEP_COUNTER);
        for (float count : new float[]{stepCount, stepCount + steps}) {
            shadowOf(sensors).sendSensorEventToListeners(org.robolectric.shadows.SensorEventBuilder.newBuilder()
                    .setSensor(counter).setValues(new float[]{count}).setTimestamp(android.os.SystemClock.elapsedRealtimeNanos()).build());
        }
        stepCount += steps;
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

    /**
     * swipe left|right: turns the first pager on screen to its next (left) or previous (right)
     * page; swipe up|down (wheel): turns the last wheel on screen (a date picker's day or month)
     * to its next (up) or previous (down) value; with no wheel on screen the page scrolls a screen
     * further down (up) or back (down), and swipe down on a page at its top pulls it to refresh.
     */
    private void swipe(int step, boolean wheel) {
        View root = front();
        List<View> views = new ArrayList<>();
        if (root != null) {
            visible(root, views);
        }
        android.widget.NumberPicker last = null;
        for (View v : views) {
            if (v instanceof ViewPager && !wheel) {
                ViewPager pager = (ViewPager) v;
                pager.setCurrentItem(pager.getCurrentItem() + step);
                return;
            }
            if (v instanceof android.widget.NumberPicker) {
                last = (android.widget.NumberPicker) v;
            }
        }
        if (last != null && wheel) {
            last.setValue(last.getValue() + step);
            return;
        }
        // no wheel: the page scrolls; a page at its top, pulled down, refreshes
        if (wheel && !scroll(step) && step < 0) {
            pull();
            return;
        }
        if (wheel) {
            return;
        }
        out.append("nothing to swipe\n");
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

    /** swipe up|down: the finger moves the first scrolling page on screen a screen further down (up) or back. */
    private boolean scroll(int direction) {
        List<View> views = new ArrayList<>();
        if (front() != null) {
            visible(front(), views);
        }
        for (View v : views) {
            if (v instanceof ViewGroup && v.canScrollVertically(direction)) {
                v.scrollBy(0, direction * v.getHeight() * 3 / 4);
                return true;
            }
        }
        return false;
    }

    /**
     * swipe left|right <text>: the finger drags the list row showing this text sideways, which
     * opens (left) or closes (right) a row that slides to show its actions.
     */
    private void swipeRow(int direction, String what) {
        View view = find(what);
        while (view != null && !(view instanceof com.jiang.android.lib.widget.SwipeItemLayout)) {
            view = view.getParent() instanceof View ? (View) view.getParent() : null;
        }
        if (view == null) {
            out.append("no row to swipe: ").append(what).append('\n');
            return;
        }
        long time = android.os.SystemClock.uptimeMillis();
        float x = view.getWidth() / 2f;
        float y = view.getHeight() / 2f;
        view.dispatchTouchEvent(android.view.MotionEvent.obtain(time, time, android.view.MotionEvent.ACTION_DOWN, x, y, 0));
        for (int i = 1; i <= 10; i++) {
            x += direction * view.getWidth() / 20f;
            view.dispatchTouchEvent(android.view.MotionEvent.obtain(time, time + i * 16, android.view.MotionEvent.ACTION_MOVE, x, y, 0));
        }
        view.dispatchTouchEvent(android.view.MotionEvent.obtain(time, time + 200, android.view.MotionEvent.ACTION_UP, x, y, 0));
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
            // A closed sliding row hides its actions (its first child) under the row.
            boolean closedRow = view instanceof com.jiang.android.lib.widget.SwipeItemLayout
                    && ((com.jiang.android.lib.widget.SwipeItemLayout) view).isClosed() && group.getChildCount() > 1;
            for (int i = closedRow ? 1 : 0; i < group.getChildCount(); i++) {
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
            out.append("toast: ").append(ShadowToast.getTextOfLatestToast() != null ? ShadowToast.getTextOfLatestToast()
                    : texts(ShadowToast.getLatestToast().getView())).append('\n');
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
            } else if (v instanceof android.webkit.WebView && shadowOf((android.webkit.WebView) v).getLastLoadedUrl() != null) {
                out.append("  ").append(id).append("web: ").append(android.net.Uri.decode(shadowOf((android.webkit.WebView) v).getLastLoadedUrl())).append('\n');
            } else if (v instanceof ImageView && !id.isEmpty() && (v.isClickable() || v.hasOnClickListeners())) {
                out.append("  ").append(id).append("<image>\n");
            }
        }
    }

    /**
     * notification <text>: the user opens the notification shade and taps the notification
     * showing this text; the system sends its intent and, if it says so, takes it away.
     */
    private void notification(String text) {
        android.app.NotificationManager manager = (android.app.NotificationManager) app.getSystemService(Context.NOTIFICATION_SERVICE);
        for (android.service.notification.StatusBarNotification posted : manager.getActiveNotifications()) {
            android.app.Notification notification = posted.getNotification();
            if (notificationText(notification).contains(text)) {
                try {
                    notification.contentIntent.send();
                } catch (android.app.PendingIntent.CanceledException e) {
                    out.append("notification gone: ").append(text).append('\n');
                }
                if ((notification.flags & android.app.Notification.FLAG_AUTO_CANCEL) != 0) {
                    manager.cancel(posted.getTag(), posted.getId());
                }
                return;
            }
        }
        out.append("no notification: ").append(text).append('\n');
    }

    private static String notificationText(android.app.Notification notification) {
        return notification.extras.getCharSequence(android.app.Notification.EXTRA_TITLE) + ": "
                + notification.extras.getCharSequence(android.app.Notification.EXTRA_TEXT);
    }

    /**
     * The phone's own outputs: each notification posted and each text spoken since the last
     * look. The system's speech engine is ready as soon as the app starts one.
     */
    private void reportDevice() {
        for (android.app.Notification posted : shadowOf((android.app.NotificationManager) app.getSystemService(Context.NOTIFICATION_SERVICE)).getAllNotifications()) {
            if (notificationsSeen.add(posted)) {
                out.append("notification: ").append(notificationText(posted)).append('\n');
            }
        }
        android.speech.tts.TextToSpeech engine = org.robolectric.shadows.ShadowTextToSpeech.getLastTextToSpeechInstance();
        if (engine != null && engine != speech) {
            speech = engine;
            spokenSeen = 0;
            shadowOf(engine).getOnInitListener().onInit(android.speech.tts.TextToSpeech.SUCCESS);
        }
        if (speech != null) {
            List<String> spoken = shadowOf(speech).getSpokenTextList();
            for (; spokenSeen < spoken.size(); spokenSeen++) {
                out.append("spoken: ").append(spoken.get(spokenSeen)).append('\n');
            }
        }
    }

    private void reportToasts() {
        List<android.widget.Toast> toasts = shadowOf(app).getShownToasts();
        for (; toastsSeen < toasts.size(); toastsSeen++) {
            View view = toasts.get(toastsSeen).getView();
            TextView message = view == null ? null : view.findViewById(android.R.id.message);
            String text = message != null ? message.getText().toString()
                    : toastsSeen == toasts.size() - 1 && ShadowToast.getTextOfLatestToast() != null ? ShadowToast.getTextOfLatestToast() : texts(view);
            out.append("toast: ").append(text).append('\n');
        }
    }

    /** The texts a custom toast's view shows, one after the other. */
    private static String texts(View view) {
        List<View> views = new ArrayList<>();
        if (view != null) {
            visible(view, views);
        }
        StringBuilder text = new StringBuilder();
        for (View v : views) {
            if (v instanceof TextView && ((TextView) v).getText().length() > 0) {
                text.append(text.length() == 0 ? "" : " ").append(((TextView) v).getText());
            }
        }
        return text.length() == 0 ? "(custom)" : text.toString();
    }
}
