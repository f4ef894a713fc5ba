package com.cmcm.iswipe;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.app.Service;
import android.content.BroadcastReceiver;
import android.content.ComponentName;
import android.content.Intent;
import android.content.pm.ResolveInfo;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManagerGlobal;
import android.widget.TextView;

import com.alterel.base.ipc.LocalSocketShadows;

import java.io.File;
import java.io.FileOutputStream;
import java.io.OutputStream;
import java.time.Duration;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.Iterator;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

import org.junit.ClassRule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.android.controller.ServiceController;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowApplication;
import org.robolectric.shadows.ShadowChoreographer;

import standin.StandInRule;

/**
 * The app's start in its host, Robolectric (README "Start"). Run alone, the normal test run leaves
 * it out:
 *
 *     mvn -q test -Dtest=AppStart [-Dstart=COMPONENT] [-Dstart.action=ACTION]
 *         [-Dstart.extras=NAME=VALUE,...] [-Dstart.seconds=5]
 *
 * Robolectric creates the manifest's Application; this starts the manifest's MAIN/LAUNCHER activity,
 * or the activity, service or receiver that -Dstart names (any other name is sent as a broadcast
 * action), and runs the main looper for the given seconds as Android would: it creates and starts
 * the activities and services the app starts and destroys those that finish or stop. Each window
 * shown is saved as a PNG under target/screens/ (as it last looked) and its view tree is printed.
 * The stand-in server (stubs/server) runs beside it as the app's HTTP proxy.
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@Config(shadows = {LocalSocketShadows.ShadowLocalSocketImpl.class, LocalSocketShadows.ShadowLocalSocket.class})
public class AppStart {
    static final File SCREENS = new File("target/screens");
    private static final long STEP_MILLIS = 100;

    @ClassRule
    public static final StandInRule STAND_IN = new StandInRule();

    private final Application app = RuntimeEnvironment.getApplication();
    private final List<ActivityController<? extends Activity>> activities = new ArrayList<>();
    private final Map<ComponentName, ServiceController<? extends Service>> services = new HashMap<>();
    private final Map<View, Bitmap> windows = new LinkedHashMap<>();
    private int startId;

    @Test
    public void start() throws Exception {
        System.out.println("stand-in server on 127.0.0.1:" + STAND_IN.server().port() + ", the app's HTTP proxy");
        SCREENS.mkdirs();
        for (File old : SCREENS.listFiles()) {
            old.delete();
        }
        // Frames (and so animations) run as the clock advances, not all at once when the looper idles.
        ShadowChoreographer.setPaused(true);
        try {
            launch(System.getProperty("start", ""));
            long millis = Long.getLong("start.seconds", 5) * 1000;
            long begin = System.currentTimeMillis();
            for (long t = 0; t < millis; t += STEP_MILLIS) {
                shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(STEP_MILLIS));
                followTheApp();
                drawWindows();
                // The looper's clock keeps pace with the app's own threads (network, timers).
                Thread.sleep(Math.max(0, begin + t + STEP_MILLIS - System.currentTimeMillis()));
            }
        } finally {
            saveWindows();
        }
    }

    /** Starts what the command line names, as the launcher or another app would. */
    private void launch(String start) throws Exception {
        Intent intent;
        if (start.isEmpty()) {
            intent = app.getPackageManager().getLaunchIntentForPackage(app.getPackageName());
            if (intent == null) {
                throw new IllegalStateException("the manifest declares no MAIN/LAUNCHER activity: name one with -Dstart=");
            }
        } else if (getClass().getClassLoader().getResource(start.replace('.', '/') + ".class") != null) {
            intent = new Intent().setClassName(app, start);
        } else {
            intent = new Intent(start);
        }
        if (System.getProperty("start.action") != null) {
            intent.setAction(System.getProperty("start.action"));
        }
        for (String extra : System.getProperty("start.extras", "").split(",")) {
            String[] pair = extra.split("=", 2);
            if (pair.length < 2) {
                continue;
            }
            if (pair[1].matches("-?\\d+")) {
                intent.putExtra(pair[0], Integer.parseInt(pair[1]));
            } else if (pair[1].matches("true|false")) {
                intent.putExtra(pair[0], Boolean.parseBoolean(pair[1]));
            } else {
                intent.putExtra(pair[0], pair[1]);
            }
        }
        System.out.println("start: " + intent);
        Class<?> type = intent.getComponent() == null ? null : Class.forName(intent.getComponent().getClassName());
        if (type != null && Activity.class.isAssignableFrom(type)) {
            app.startActivity(intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK));
        } else if (type != null && Service.class.isAssignableFrom(type)) {
            app.startService(intent);
        } else if (type != null && BroadcastReceiver.class.isAssignableFrom(type)) {
            // A manifest receiver gets a new instance for each broadcast.
            ((BroadcastReceiver) type.newInstance()).onReceive(app, intent);
        } else {
            app.sendBroadcast(intent);
        }
    }

    /** Does what Android does with the activities and services the app started, finished or stopped. */
    @SuppressWarnings("unchecked")
    private void followTheApp() throws Exception {
        ShadowApplication shadow = shadowOf(app);
        for (Intent intent; (intent = shadow.getNextStartedActivity()) != null; ) {
            ResolveInfo info = app.getPackageManager().resolveActivity(intent, 0);
            if (info == null) {
                System.out.println("start: no activity in the manifest for " + intent);
                continue;
            }
            ActivityController<? extends Activity> below = activities.isEmpty() ? null : activities.get(activities.size() - 1);
            if (below != null) {
                below.pause();
            }
            activities.add(Robolectric.buildActivity((Class<? extends Activity>) Class.forName(info.activityInfo.name), intent).setup());
            if (below != null) {
                below.stop();
            }
        }
        for (Iterator<ActivityController<? extends Activity>> it = activities.iterator(); it.hasNext(); ) {
            ActivityController<? extends Activity> controller = it.next();
            if (controller.get().isFinishing()) {
                boolean top = !it.hasNext();
                if (top) {
                    controller.pause().stop();
                }
                controller.destroy();
                it.remove();
                if (top && !activities.isEmpty()) {
                    activities.get(activities.size() - 1).restart().resume();
                }
            }
        }
        for (Intent intent; (intent = shadow.getNextStartedService()) != null; ) {
            ComponentName name = serviceOf(intent);
            if (name == null) {
                System.out.println("start: no service in the manifest for " + intent);
                continue;
            }
            ServiceController<? extends Service> controller = services.get(name);
            if (controller == null) {
                controller = Robolectric.buildService((Class<? extends Service>) Class.forName(name.getClassName()), intent).create();
                services.put(name, controller);
            }
            controller.withIntent(intent).startCommand(0, ++startId);
        }
        for (Intent intent; (intent = shadow.getNextStoppedService()) != null; ) {
            ServiceController<? extends Service> controller = services.remove(serviceOf(intent));
            if (controller != null) {
                controller.destroy();
            }
        }
        for (Iterator<ServiceController<? extends Service>> it = services.values().iterator(); it.hasNext(); ) {
            ServiceController<? extends Service> controller = it.next();
            if (shadowOf(controller.get()).isStoppedBySelf()) {
                controller.destroy();
                it.remove();
            }
        }
    }

    private ComponentName serviceOf(Intent intent) {
        ResolveInfo info = app.getPackageManager().resolveService(intent, 0);
        return info == null ? null : new ComponentName(info.serviceInfo.packageName, info.serviceInfo.name);
    }

    /** Keeps a picture of each window on the screen, so one that goes away keeps its last look. */
    private void drawWindows() {
        WindowManagerGlobal global = WindowManagerGlobal.getInstance();
        for (String name : global.getViewRootNames()) {
            View root = global.getRootView(name);
            if (root == null || root.getVisibility() != View.VISIBLE || root.getWidth() == 0 || root.getHeight() == 0) {
                continue;
            }
            Bitmap picture = windows.get(root);
            if (picture == null || picture.getWidth() != root.getWidth() || picture.getHeight() != root.getHeight()) {
                picture = Bitmap.createBitmap(root.getWidth(), root.getHeight(), Bitmap.Config.ARGB_8888);
                windows.put(root, picture);
            }
            picture.eraseColor(0);
            root.draw(new Canvas(picture));
        }
    }

    private void saveWindows() throws Exception {
        int index = 0;
        for (Map.Entry<View, Bitmap> window : windows.entrySet()) {
            CharSequence title = window.getKey().getLayoutParams() instanceof android.view.WindowManager.LayoutParams
                    ? ((android.view.WindowManager.LayoutParams) window.getKey().getLayoutParams()).getTitle() : null;
            String name = title == null || title.length() == 0 ? window.getKey().getClass().getSimpleName()
                    : title.toString().replaceAll(".*[./]", "").replaceAll("[^\\w-]", "_");
            File file = new File(SCREENS, String.format("%02d-%s.png", ++index, name));
            try (OutputStream out = new FileOutputStream(file)) {
                window.getValue().compress(Bitmap.CompressFormat.PNG, 100, out);
            }
            System.out.println("window " + title + ": " + file);
            printTree(window.getKey(), "  ");
        }
    }

    private static void printTree(View view, String indent) {
        StringBuilder line = new StringBuilder(indent).append(view.getClass().getSimpleName().isEmpty()
                ? view.getClass().getName() : view.getClass().getSimpleName());
        if (view.getId() != View.NO_ID) {
            try {
                line.append(" id/").append(view.getResources().getResourceEntryName(view.getId()));
            } catch (RuntimeException notNamed) {
                line.append(" id/0x").append(Integer.toHexString(view.getId()));
            }
        }
        line.append(' ').append(view.getWidth()).append('x').append(view.getHeight())
                .append(view.getVisibility() == View.GONE ? " gone" : view.getVisibility() == View.INVISIBLE ? " invisible" : "");
        if (view instanceof TextView && ((TextView) view).getText().length() > 0) {
            line.append(" \"").append(((TextView) view).getText()).append('"');
        }
        System.out.println(line);
        if (view instanceof ViewGroup && view.getVisibility() != View.GONE) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                printTree(((ViewGroup) view).getChildAt(i), indent + "  ");
            }
        }
    }
}
