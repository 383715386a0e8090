/*
 * Runs the SDK's Unity wrapper from a script on standard input, inside one Robolectric JUnit test
 * that main starts. Session.run reads each line and passes it to call. call sends it to invoke
 * (reflection on APSDKUnityWrapper), tap, a broadcast or a clock advance. After every line, settle
 * drains the main looper and reports what changed. The fields app, shown, toasts and activities
 * carry state from one line to the next. The first entry of activities begins as the host
 * activity, and invoke passes it wherever a wrapper method takes a Context.
 */
package com.veldaro.sdk.example;

import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.app.Application;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Looper;
import android.provider.Settings;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.veldaro.sdk.core.utils.CoreUtils;
import com.veldaro.sdk.unitywrapper.APSDKUnityWrapper;
import com.veldaro.sdk.unitywrapper.APUnityApplication;

import org.junit.Test;
import org.junit.runner.JUnitCore;
import org.junit.runner.Result;
import org.junit.runner.RunWith;
import org.junit.runner.notification.Failure;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.Config;
import org.robolectric.shadow.api.Shadow;
import org.robolectric.shadows.ShadowLog;
import org.robolectric.shadows.ShadowSettings;
import org.robolectric.shadows.ShadowToast;
import org.robolectric.shadows.ShadowWindowManagerImpl;

import java.io.BufferedReader;
import java.io.InputStreamReader;
import java.lang.reflect.Method;
import java.lang.reflect.Modifier;
import java.nio.charset.StandardCharsets;
import java.time.Duration;
import java.util.ArrayList;
import java.util.List;

import backend.BackendServer;

/**
 * Does Unity's part under Robolectric: APUnityApplication is the application, one activity stands
 * for the game's, and the backend stand-in runs. Each line of standard input is one call:
 * "<wrapperMethod> <args...>" calls that static method of APSDKUnityWrapper as Unity does (the
 * last String parameter takes the rest of the line), "broadcast <uri>" sends a debug broadcast as
 * adb would, "tap <idName>" clicks that view on whatever is showing, "wait <ms>" lets that much
 * time pass. After each line the main looper runs until the answers have arrived.
 */
public class UnityHost {

    /**
     * JUnitCore runs Session so that RobolectricTestRunner can build the Android environment
     * first. Failure traces go to standard error, and the exit code is 0 only if the test passed.
     */
    public static void main(String[] args) {
        Result result = JUnitCore.runClasses(Session.class);
        for (Failure failure : result.getFailures()) {
            System.err.println(failure.getTrace());
        }
        System.exit(result.wasSuccessful() ? 0 : 1);
    }

    /**
     * The Config annotation makes APUnityApplication the application class, so
     * RuntimeEnvironment.getApplication in run returns an instance of it.
     */
    @RunWith(RobolectricTestRunner.class)
    @Config(application = APUnityApplication.class)
    public static class Session {

        private Application app;
        /**
         * Holds the windows seen at the end of the last settle, so that settle prints only windows
         * that are new since then.
         */
        private final List<View> shown = new ArrayList<>();
        /**
         * Counts the toasts already reported, compared against ShadowToast.shownToastCount in
         * settle.
         */
        private int toasts;
        /**
         * Holds the controllers of every live activity. settle appends each SDK activity it starts
         * and removes each one that is finishing.
         */
        private final List<ActivityController<? extends Activity>> activities = new ArrayList<>();

        @Test
        public void run() throws Exception {
            BackendServer.start();
            // Sends android.util.Log output to standard output, so the SDK's logs appear between
            // the command echoes.
            ShadowLog.stream = System.out;
            app = RuntimeEnvironment.getApplication();
            // The debug broadcasts come as from adb's shell, which holds DUMP.
            shadowOf(app).grantPermissions(Manifest.permission.DUMP);
            // setup runs create, start and resume on a plain Activity, which serves as the game's
            // activity. Its windows go into shown, so the first settle reports only windows that
            // commands open.
            activities.add(Robolectric.buildActivity(Activity.class).setup());
            shown.addAll(windows());
            BufferedReader in = new BufferedReader(new InputStreamReader(System.in, StandardCharsets.UTF_8));
            // The loop ends when standard input reaches end of file, and then the test finishes.
            for (String line; (line = in.readLine()) != null; ) {
                line = line.trim();
                if (line.isEmpty()) {
                    continue;
                }
                System.out.println("> " + line);
                try {
                    // The command name is the first whitespace-separated token, and the arguments
                    // are whatever follows the first space, trimmed. For example, "wait 500"
                    // becomes call("wait", "500"), and "init" alone becomes call("init", "").
                    call(line.split("\\s+", 2)[0], line.contains(" ") ? line.substring(line.indexOf(' ') + 1).trim() : "");
                } catch (Exception e) {
                    // Method.invoke wraps the wrapper's own exception as the cause, so the cause
                    // is printed when present. An error never ends the session.
                    System.out.println("error: " + (e.getCause() != null ? e.getCause() : e));
                }
                // settle runs after every line, including lines that threw.
                settle();
            }
        }

        private void call(String name, String rest) throws Exception {
            switch (name) {
                case "broadcast":
                    // adb is not faster than the receiver's half-second repeat guard.
                    Thread.sleep(500);
                    // The intent's action is the app's package name and its data is the given URI.
                    app.sendBroadcast(new Intent(app.getPackageName(), Uri.parse(rest)));
                    return;
                case "tap":
                    tap(rest);
                    return;
                case "wait":
                    // Advances Robolectric's clock by the given milliseconds and runs the tasks
                    // that fall due, such as APSplash's dismissTask or APVideoActivity's
                    // countdown. A non-numeric value throws NumberFormatException, which run
                    // reports.
                    shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(Long.parseLong(rest)));
                    return;
                default:
                    invoke(name, rest);
            }
        }

        /**
         * Uses the first public static method with that name in getMethods order, so only one of
         * several overloads is ever tried. Arguments are read left to right from rest. Example:
         * for (Context, String, int, String) and rest "a1 7 hello world", the values become the
         * activity, "a1", 7 and "hello world".
         */
        private void invoke(String name, String rest) throws Exception {
            for (Method method : APSDKUnityWrapper.class.getMethods()) {
                if (!method.getName().equals(name) || !Modifier.isStatic(method.getModifiers())) {
                    continue;
                }
                Class<?>[] types = method.getParameterTypes();
                Object[] values = new Object[types.length];
                for (int i = 0; i < types.length; i++) {
                    // A Context parameter takes the first tracked activity and uses up no token.
                    if (Context.class.isAssignableFrom(types[i])) {
                        values[i] = activities.get(0).get();
                        continue;
                    }
                    String[] split = rest.split("\\s+", 2);
                    boolean lastString = types[i] == String.class && types.length - 1 == i;
                    // The last parameter, if it is a String, takes everything left. Every other
                    // parameter takes one token. When the tokens run out, split returns [""], so a
                    // String gets "" and an int or long throws NumberFormatException.
                    String arg = lastString ? rest : split[0];
                    rest = split.length > 1 && !lastString ? split[1] : "";
                    // Any parameter type other than long, int or Context gets the raw String, and
                    // Method.invoke rejects that with IllegalArgumentException unless the type is
                    // String.
                    values[i] = types[i] == long.class ? (Object) Long.parseLong(arg)
                            : types[i] == int.class ? (Object) Integer.parseInt(arg) : arg;
                }
                // The receiver is null because only static methods reach this point.
                Object result = method.invoke(null, values);
                if (method.getReturnType() != void.class) {
                    System.out.println(name + " -> " + result);
                }
                return;
            }
            // Printed when no public static method has the name, including for an unknown command
            // word.
            System.out.println("no wrapper method " + name);
        }

        private void tap(String idName) {
            // getIdentifier returns 0 for an unknown name. The loop then finds nothing and prints
            // the message at the end.
            int id = app.getResources().getIdentifier(idName, "id", app.getPackageName());
            List<View> windows = windows();
            // Windows later in the window manager's list are searched first, so a dialog added
            // after the activity wins over a view with the same id beneath it.
            for (int i = windows.size() - 1; i >= 0; i--) {
                View view = id == 0 ? null : windows.get(i).findViewById(id);
                // isShown also requires every ancestor to be visible, so the views of a banner
                // whose container hide set to GONE cannot be tapped.
                if (view != null && view.isShown()) {
                    // A touch on a view that takes no clicks goes to the first parent that does.
                    while (!view.isClickable() && view.getParent() instanceof View) {
                        view = (View) view.getParent();
                    }
                    // performClick runs the click listener. For an ad view that is the listener
                    // from APBaseAD.bindClick, which reports the click and starts the landing url
                    // intent that settle then prints.
                    view.performClick();
                    System.out.println("tapped " + idName);
                    return;
                }
            }
            System.out.println("nothing showing has " + idName);
        }

        /**
         * Returns the root views added through the window manager, which include activity decor
         * views and dialog windows.
         */
        private List<View> windows() {
            return ((ShadowWindowManagerImpl) Shadow.extract(app.getSystemService(Context.WINDOW_SERVICE))).getViews();
        }

        /** The texts of a view and its children. */
        private String texts(View view) {
            // Walks depth first, each parent before its children, and wraps each TextView's text
            // in brackets. A layout with a title "A" and a description "B" gives " [A] [B]".
            // Buttons extend TextView, so their labels appear too.
            StringBuilder texts = new StringBuilder();
            if (view instanceof TextView) {
                texts.append(" [").append(((TextView) view).getText()).append(']');
            }
            for (int i = 0; view instanceof ViewGroup && i < ((ViewGroup) view).getChildCount(); i++) {
                texts.append(texts(((ViewGroup) view).getChildAt(i)));
            }
            return texts.toString();
        }

        /** Runs the main looper until no backend request is in flight, then opens what was started. */
        private void settle() throws Exception {
            // Caps the wait at 15 seconds of wall-clock time, so a request that never ends cannot
            // hang the session.
            long end = System.currentTimeMillis() + 15000;
            boolean busy = true;
            // Each pass checks whether a live thread named CoreUtils.BACKEND_THREAD exists, then
            // idles the main looper so that posted answers run. The flag is read before the idle,
            // so the pass that finds no such thread still runs one more idle.
            while (busy && System.currentTimeMillis() < end) {
                busy = false;
                for (Thread thread : Thread.getAllStackTraces().keySet()) {
                    busy |= thread.getName().equals(CoreUtils.BACKEND_THREAD);
                }
                shadowOf(Looper.getMainLooper()).idle();
                Thread.sleep(5);
            }
            // A final idle runs anything posted after the loop's last idle, including immediately
            // after a timeout.
            shadowOf(Looper.getMainLooper()).idle();
            // Started intents are taken one at a time in the order they were started. SDK
            // activities get a real controller so their onCreate runs, as APVideoActivity needs in
            // order to call APVideo.present. Other intents are only printed.
            for (Intent intent; (intent = shadowOf(app).getNextStartedActivity()) != null; ) {
                String className = intent.getComponent() == null ? "" : intent.getComponent().getClassName();
                if (className.startsWith("com.veldaro.sdk.")) {
                    // The intent goes into buildActivity so the activity's getIntent returns it,
                    // and setup runs create, start and resume.
                    activities.add(Robolectric.buildActivity(Class.forName(className).asSubclass(Activity.class), intent).setup());
                    System.out.println("started " + className);
                } else {
                    System.out.println("started activity " + intent.getAction() + " " + intent.getDataString());
                    if (Settings.ACTION_MANAGE_OVERLAY_PERMISSION.equals(intent.getAction())) {
                        // The tester ticks the box on that screen.
                        ShadowSettings.setCanDrawOverlays(true);
                        System.out.println("overlay permission granted");
                    }
                }
            }
            // When several toasts appear in one step, only the text of the latest is printed,
            // though the count still covers all of them.
            if (ShadowToast.shownToastCount() > toasts) {
                toasts = ShadowToast.shownToastCount();
                System.out.println("toast: " + ShadowToast.getTextOfLatestToast());
            }
            for (View window : windows()) {
                if (!shown.contains(window)) {
                    System.out.println("showing:" + texts(window));
                }
            }
            // shown is replaced, not merged, so a window that closes and later opens again is
            // reported again.
            shown.clear();
            shown.addAll(windows());
            // Iterates backwards so that removing an entry does not shift entries not yet visited.
            // pause, stop and destroy take the finishing activity through the rest of its
            // lifecycle, for example APVideoActivity after its end method calls finish.
            for (int i = activities.size() - 1; i >= 0; i--) {
                if (activities.get(i).get().isFinishing()) {
                    System.out.println("finished " + activities.get(i).get().getClass().getName());
                    activities.remove(i).pause().stop().destroy();
                }
            }
        }
    }
}
