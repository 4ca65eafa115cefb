/*
 * Drives the app's screens from system properties. launch starts the stub server, turns on
 * location, grants every requested permission, opens the first screen and then runs each step,
 * letting the app settle after each one. settle pumps the main looper and calls follow, render and
 * draw. follow turns started services and activities into Robolectric controllers on the screens
 * stack and pops finished screens, delivering their results. render feeds loaded pages to web
 * views. screens, requestCodes and rendered are shared by all of these, and report prints the
 * final state.
 */
package com.torsarex.app;

import android.app.Activity;
import android.app.Application;
import android.app.Dialog;
import android.app.Service;
import android.content.Context;
import android.content.ContextWrapper;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.location.LocationManager;
import android.os.Bundle;
import android.os.Looper;
import android.view.KeyEvent;
import android.view.MotionEvent;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentActivity;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.EditText;
import android.widget.TextView;

import com.alibaba.android.arouter.facade.Postcard;
import com.alibaba.android.arouter.launcher.ARouter;
import com.google.gson.Gson;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.io.Serializable;
import java.io.InputStream;
import java.lang.reflect.Method;
import java.net.URL;
import java.nio.charset.StandardCharsets;
import java.time.Duration;
import java.util.ArrayDeque;
import java.util.Deque;
import java.util.HashMap;
import java.util.Map;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import server.StubServer;

import static org.robolectric.Shadows.shadowOf;

/**
 * Starts the app's screens as a user would, under Robolectric, against the stub server (see README):
 * -Dlaunch.screen=activity class | /route path | fragment class, -Dlaunch.args='k=v;k=i:1;k=b:true;k=json:class:{..}',
 * -Dlaunch.steps='type:id=text;click:id;touch:id;clicktext:text;back;open:screen|k=v|k2=v2;js:method=arg;idle:ms'. Prints the screen it ends on,
 * its visible texts and the server's requests.
 */
@RunWith(RobolectricTestRunner.class)
public class Launcher {

    /** Open screens, the top last; each with the request code it was started for (-1 for none). */
    private final Deque<ActivityController<? extends Activity>> screens = new ArrayDeque<>();
    /**
     * This runs parallel to screens: open adds to both, and every removal takes from both, so the
     * last code always belongs to the top screen.
     */
    private final Deque<Integer> requestCodes = new ArrayDeque<>();

    @Test
    public void launch() throws Exception {
        // The server starts before any screen, so the requests sent during the first screen's
        // creation already get answers.
        StubServer.start();
        // The user allows every permission the app asks for.
        Application app = RuntimeEnvironment.getApplication();
        // The device's location is on.
        LocationManager location = (LocationManager) app.getSystemService(Context.LOCATION_SERVICE);
        shadowOf(location).setProviderEnabled(LocationManager.GPS_PROVIDER, true);
        // Every permission listed in the app's package info is granted, so permission checks pass
        // without any dialog.
        shadowOf(app).grantPermissions(app.getPackageManager().getPackageInfo(app.getPackageName(), PackageManager.GET_PERMISSIONS).requestedPermissions);
        start(System.getProperty("launch.screen", "com.torsarex.app.ui.activity.SplashActivity"),
                bundle(System.getProperty("launch.args", "")));
        // Each step is separated by ';', so a single step cannot contain ';'. For this reason open
        // takes its arguments with '|' instead.
        settle(300);
        for (String step : System.getProperty("launch.steps", "").split(";")) {
            if (!step.trim().isEmpty()) {
                step(step.trim());
                settle(300);
            }
        }
        report();
    }

    /** Starts a screen by activity class, route or fragment class, as the rest of the app would. */
    private void start(String screen, Bundle args) throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        // A leading "/" marks an ARouter path. Navigation uses the application context, and the
        // activity this starts is picked up by follow during the next settle.
        if (screen.startsWith("/")) {
            Postcard postcard = ARouter.getInstance().build(screen).with(args);
            postcard.navigation(app);
        } else {
            Class<?> cls = Class.forName(screen);
            if (Fragment.class.isAssignableFrom(cls)) {
                // A fragment gets an empty FragmentActivity as its host. The host is pushed with
                // request code -1, so top() is the host when the fragment is added.
                open(Robolectric.buildActivity(FragmentActivity.class), -1);
                Fragment fragment;
                try {
                    // A static newInstance() factory is preferred. A class without one is built
                    // with its no-argument constructor instead.
                    fragment = (Fragment) cls.getMethod("newInstance").invoke(null);
                } catch (NoSuchMethodException e) {
                    fragment = (Fragment) cls.newInstance();
                }
                // Arguments the factory already set are kept, and launch arguments with the same
                // key replace them.
                if (fragment.getArguments() == null) {
                    fragment.setArguments(args);
                } else {
                    fragment.getArguments().putAll(args);
                }
                ((FragmentActivity) top()).getSupportFragmentManager().beginTransaction()
                        .add(android.R.id.content, fragment).commitNow();
            } else {
                // For an activity class, the parsed arguments become the intent's extras.
                Intent intent = new Intent(app, cls).putExtras(args);
                open(Robolectric.buildActivity(cls.asSubclass(Activity.class), intent), -1);
            }
        }
    }

    private void step(String step) throws Exception {
        // kind is the text before the first ':' and arg is everything after it. For example,
        // "type:et_name=a" gives kind "type" and arg "et_name=a", while "back" gives kind "back"
        // and arg "".
        String kind = step.contains(":") ? step.substring(0, step.indexOf(':')) : step;
        String arg = step.substring(kind.length()).replaceFirst("^:", "");
        System.out.println("step: " + step);
        switch (kind) {
            case "type":
                // The id ends at the first '=', so the typed text may contain '='. For example,
                // "type:f=a=b" types "a=b" into f.
                String id = arg.substring(0, arg.indexOf('='));
                ((EditText) view(id)).setText(arg.substring(id.length() + 1));
                break;
            case "click":
                // A disabled view is reported rather than clicked, as a user's tap would do
                // nothing.
                if (view(arg).isEnabled()) {
                    view(arg).performClick();
                } else {
                    System.out.println("(disabled: " + arg + ")");
                }
                break;
            case "touch":
                // Only an ACTION_DOWN at (1,1) is sent, with no matching ACTION_UP.
                view(arg).dispatchTouchEvent(MotionEvent.obtain(0, 0, MotionEvent.ACTION_DOWN, 1, 1, 0));
                break;
            case "clicktext":
                View target = withText(root(), arg);
                // The search climbs from the text view to its nearest clickable ancestor. If none
                // is clickable, it stops at the highest View ancestor, which is clicked instead.
                while (target != null && !target.isClickable() && target.getParent() instanceof View) {
                    target = (View) target.getParent();
                }
                if (target == null) throw new IllegalStateException("no view shows " + arg);
                target.performClick();
                break;
            case "back":
                // Back closes the top screen's showing dialog first. Only when there is none does
                // the screen get the key, as a down and then an up event.
                if (dialog() != null) {
                    dialog().dismiss();
                } else {
                    top().dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK));
                    top().dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_UP, KeyEvent.KEYCODE_BACK));
                }
                break;
            case "js":
                callPage(arg);
                break;
            case "open":
                // Finished screens are cleared off the top first, including a last screen that
                // follow kept for reporting, so the new screen stacks on a live one.
                while (!screens.isEmpty() && top().isFinishing()) {
                    if (!top().isDestroyed()) screens.peekLast().pause().stop().destroy();
                    screens.removeLast();
                    requestCodes.removeLast();
                }
                // Only the first '|' separates the screen. The remaining '|' become ';' for
                // bundle. For example, "open:/a/b|id=i:3|n=x" opens "/a/b" with "id=i:3;n=x".
                String[] screenAndArgs = arg.split("\\|", 2);
                start(screenAndArgs[0], bundle(screenAndArgs.length > 1 ? screenAndArgs[1].replace('|', ';') : ""));
                break;
            case "idle":
                settle(Long.parseLong(arg));
                break;
            default:
                throw new IllegalArgumentException("unknown step " + step);
        }
    }

    private View view(String idName) {
        Activity activity = top();
        // The name is looked up among the top activity's package ids. A result of 0 means no such
        // resource exists, so the lookup is reported as a failure instead of being searched.
        int id = activity.getResources().getIdentifier(idName, "id", activity.getPackageName());
        // root() is the showing dialog's window when there is one, so ids inside a dialog are
        // found before the screen's own.
        View view = id == 0 ? null : withId(root(), id);
        if (view == null) throw new IllegalStateException("no view with id " + idName + " on " + activity.getClass().getName());
        return view;
    }

    /** Calls the page's bridge object "injectedAndroid" as the page's script would: method or method=argument. */
    private void callPage(String call) throws Exception {
        WebView webView = webView(root());
        if (webView == null) throw new IllegalStateException("no web view on " + top().getClass().getName());
        // getMethods lists public methods, including inherited ones, and the first one with the
        // name is invoked. A method with parameters needs the "method=argument" form, and it
        // receives the text after '=' as a String.
        Object bridge = shadowOf(webView).getJavascriptInterface("injectedAndroid");
        String name = call.contains("=") ? call.substring(0, call.indexOf('=')) : call;
        for (Method method : bridge.getClass().getMethods()) {
            if (method.getName().equals(name)) {
                Object[] args = method.getParameterCount() == 0 ? new Object[0] : new Object[]{call.substring(name.length() + 1)};
                method.invoke(bridge, args);
                return;
            }
        }
        throw new IllegalStateException("the page's bridge has no " + name);
    }

    /**
     * This is a depth-first search in child order, so with several web views the first one found
     * is used.
     */
    private static WebView webView(View view) {
        if (view instanceof WebView) return (WebView) view;
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                WebView found = webView(((ViewGroup) view).getChildAt(i));
                if (found != null) return found;
            }
        }
        return null;
    }

    /** The view with this id that is on screen (a pager's other pages are not), else the first. */
    private static View withId(View root, int id) {
        // findViewById returns the first match. When that view has no visible rect, such as on a
        // pager page that is not shown, the tree is searched for a visible view with the same id,
        // and the first match is used if none is visible.
        View first = root.findViewById(id);
        return first == null || first.getGlobalVisibleRect(new android.graphics.Rect()) ? first : onScreen(root, id, first);
    }

    private static View onScreen(View view, int id, View fallback) {
        if (view.getId() == id && view.getGlobalVisibleRect(new android.graphics.Rect())) return view;
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                // Recursive calls pass null as the fallback, so only the outermost call can return
                // the first match.
                View found = onScreen(((ViewGroup) view).getChildAt(i), id, null);
                if (found != null) return found;
            }
        }
        return fallback;
    }

    private static View withText(View view, String text) {
        // A match needs the whole text to be equal and the view to be shown. Hidden views and
        // partial texts are skipped.
        if (view instanceof TextView && view.isShown() && text.equals(((TextView) view).getText().toString())) return view;
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                View found = withText(((ViewGroup) view).getChildAt(i), text);
                if (found != null) return found;
            }
        }
        return null;
    }

    /** The showing dialog's window, else the top screen's. */
    private View root() {
        Dialog dialog = dialog();
        return dialog != null ? dialog.getWindow().getDecorView() : top().getWindow().getDecorView();
    }

    /** The top screen's showing dialog. */
    private Dialog dialog() {
        // Only the most recent dialog is considered, and a dismissed one counts as none.
        Dialog dialog = ShadowDialog.getLatestDialog();
        if (dialog == null || !dialog.isShowing()) return null;
        Context context = dialog.getContext();
        // The dialog's context may be wrapped, for example by a theme wrapper. Unwrapping it to
        // the Activity lets a dialog that belongs to a screen below the top be ignored.
        while (context instanceof ContextWrapper && !(context instanceof Activity)) {
            context = ((ContextWrapper) context).getBaseContext();
        }
        return context == top() ? dialog : null;
    }

    private Activity top() {
        return screens.peekLast().get();
    }

    private void open(ActivityController<? extends Activity> controller, int requestCode) {
        screens.addLast(controller);
        requestCodes.addLast(requestCode);
        // setup takes the new screen through create, start and resume. The screen below it is not
        // paused.
        controller.setup();
    }

    /** Runs the main looper for ms of (fake and real) time, following screens that are started or finished. */
    private void settle(long ms) throws InterruptedException {
        // The loop ends by wall-clock time. Each round moves the fake clock on 20 ms and also
        // sleeps 20 ms of real time, so the app's network threads can answer. For example,
        // settle(300) runs at most about 15 rounds.
        long end = System.currentTimeMillis() + ms;
        do {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(20));
            follow();
            render();
            draw();
            Thread.sleep(20);
        } while (System.currentTimeMillis() < end);
        // The final idle runs tasks that are already due, without moving the clock on, and follow
        // then catches any screens those tasks started.
        shadowOf(Looper.getMainLooper()).idle();
        follow();
    }

    /** The URL each web view last showed through render. */
    private final Map<WebView, String> rendered = new HashMap<>();

    /**
     * Stands in for the web view's renderer, which Robolectric lacks: a newly loaded page (http or
     * the app's assets) is fetched, and the page's clients hear its title and its end, or the error.
     */
    private void render() {
        if (screens.isEmpty()) return;
        WebView webView = webView(top().getWindow().getDecorView());
        String url = webView == null ? null : shadowOf(webView).getLastLoadedUrl();
        // "javascript:" loads are script calls from the app rather than pages, so nothing is
        // fetched for them.
        if (url == null || url.startsWith("javascript:") || url.equals(rendered.get(webView))) return;
        rendered.put(webView, url);
        String html;
        try (InputStream in = url.startsWith("file:///android_asset/")
                ? top().getAssets().open(url.substring("file:///android_asset/".length()))
                : new URL(url).openStream()) {
            html = new String(in.readAllBytes(), StandardCharsets.UTF_8);
        } catch (Exception e) {
            // Any failure, whether a missing asset, a bad URL or an unreachable host, is reported
            // to the client as ERROR_HOST_LOOKUP.
            html = null;
        }
        if (html == null) {
            shadowOf(webView).getWebViewClient().onReceivedError(webView, WebViewClient.ERROR_HOST_LOOKUP, "not found", url);
        } else {
            // The first title in the page is used, matched non-greedily. A page without one
            // reports its URL as the title.
            Matcher title = Pattern.compile("<title>(.*?)</title>").matcher(html);
            shadowOf(webView).getWebChromeClient().onProgressChanged(webView, 100);
            shadowOf(webView).getWebChromeClient().onReceivedTitle(webView, title.find() ? title.group(1) : url);
        }
        // onPageFinished is called after an error as well as after a success, matching the order a
        // real renderer reports in.
        shadowOf(webView).getWebViewClient().onPageFinished(webView, url);
    }

    /** Draws the top screen as a display would, so that scrolls and animations run on. */
    private void draw() {
        if (screens.isEmpty()) return;
        View decor = top().getWindow().getDecorView();
        // Before the first layout the decor view has no size, and a zero-sized bitmap cannot be
        // created, so drawing is skipped.
        if (decor.getWidth() > 0 && decor.getHeight() > 0) {
            decor.draw(new Canvas(Bitmap.createBitmap(decor.getWidth(), decor.getHeight(), Bitmap.Config.ARGB_8888)));
        }
    }

    @SuppressWarnings("unchecked")
    private void follow() {
        // Only one started service is taken per call. It is created and then sent one start
        // command with flags 0 and start id 1.
        Intent service = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedService();
        if (service != null && service.getComponent() != null) {
            try {
                Class<? extends Service> cls = (Class<? extends Service>) Class.forName(service.getComponent().getClassName());
                Robolectric.buildService(cls, service).create().startCommand(0, 1);
                System.out.println("service started: " + cls.getName());
            } catch (ClassNotFoundException e) {
                System.out.println("started (no such service): " + service);
            }
        }
        // activity is taken before any new screen is opened, so results and for-result codes are
        // read from the screen that did the starting.
        Activity activity = screens.isEmpty() ? null : top();
        // Robolectric logs each start in two lists, the second with its request code (-1 for a
        // plain start), and hands out the latest first; both are taken so that they stay in step,
        // and the screens are opened in the order they were started.
        Deque<Intent> intents = new ArrayDeque<>();
        Deque<Integer> codes = new ArrayDeque<>();
        for (Intent intent; (intent = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity()) != null; ) {
            ShadowActivity.IntentForResult forResult = activity == null ? null : shadowOf(activity).getNextStartedActivityForResult();
            intents.addFirst(intent);
            // addFirst reverses the latest-first order, so both deques end up in start order and
            // stay paired by position.
            codes.addFirst(forResult != null ? forResult.requestCode : -1);
        }
        if (!intents.isEmpty()) {
            for (Intent intent : intents) {
                int requestCode = codes.removeFirst();
                // An intent with no component, such as one for another app, is printed and not
                // opened.
                if (intent.getComponent() == null) {
                    System.out.println("started: " + intent);
                } else {
                    try {
                        Class<? extends Activity> cls = (Class<? extends Activity>) Class.forName(intent.getComponent().getClassName());
                        open(Robolectric.buildActivity(cls, intent), requestCode);
                    } catch (ClassNotFoundException e) {
                        System.out.println("started (no such screen): " + intent);
                    }
                }
            }
            // The call recurses, so screens started by newly opened screens during their creation
            // are followed too.
            follow();
        } else if (activity != null && activity.isFinishing() && screens.size() > 1) {
            ShadowActivity finished = shadowOf(activity);
            screens.removeLast().pause().stop().destroy();
            int requestCode = requestCodes.removeLast();
            if (requestCode >= 0) {
                shadowOf(top()).receiveResult(activity.getIntent(), finished.getResultCode(), finished.getResultIntent());
            }
            // peekLast is now the screen below the one just removed, and it is resumed as it would
            // be when it returns to the front.
            screens.peekLast().resume();
            follow();
        } else if (activity != null && activity.isFinishing() && !activity.isDestroyed()) {
            // The last screen is destroyed as on a device, and stays listed to be reported.
            screens.peekLast().pause().stop().destroy();
        }
    }

    private void report() {
        // A finished last screen is reported as such, together with its result code and any result
        // extras.
        System.out.println("screen: " + top().getClass().getName() + (top().isFinishing() ? " (finished, result " + shadowOf(top()).getResultCode()
                + (shadowOf(top()).getResultIntent() == null ? "" : " " + shadowOf(top()).getResultIntent().getExtras()) + ")" : ""));
        print(top().getWindow().getDecorView());
        WebView webView = webView(top().getWindow().getDecorView());
        if (webView != null) {
            System.out.println("web view, last loaded: " + shadowOf(webView).getLastLoadedUrl());
            if (rendered.get(webView) != null) {
                // Cookies are read for the URL that render last fetched, not for the last loaded
                // URL, which may be a "javascript:" call.
                System.out.println("cookies of " + rendered.get(webView) + ": " + android.webkit.CookieManager.getInstance().getCookie(rendered.get(webView)));
            }
        }
        if (dialog() != null) {
            System.out.println("dialog:");
            print(dialog().getWindow().getDecorView());
        }
        // The latest toast of the whole run is printed, even if it was shown on an earlier screen.
        if (ShadowToast.getTextOfLatestToast() != null) {
            System.out.println("toast: " + ShadowToast.getTextOfLatestToast());
        }
        System.out.println("requests:");
        for (String request : StubServer.requests()) {
            System.out.println("  " + request);
        }
    }

    private static void print(View view) {
        // A hidden view is skipped together with its whole subtree.
        if (!view.isShown()) return;
        if (view instanceof TextView) {
            TextView text = (TextView) view;
            // A view's text is preferred, then its hint marked "(hint)". A view with neither
            // prints nothing.
            String shown = text.getText().length() > 0 ? text.getText().toString()
                    : text.getHint() != null ? "(hint) " + text.getHint() : "";
            if (!shown.isEmpty()) {
                // Views without an id are printed under "-".
                String name = view.getId() > 0 ? view.getResources().getResourceEntryName(view.getId()) : "-";
                System.out.println("  " + name + ": " + shown);
            }
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                print(((ViewGroup) view).getChildAt(i));
            }
        }
    }

    /** k=v;k=i:1;k=b:true;k=json:class:{...} (a Serializable of that class, read by Gson) */
    private static Bundle bundle(String args) throws ClassNotFoundException {
        Bundle bundle = new Bundle();
        for (String pair : args.split(";")) {
            // Pairs without '=' are skipped. Keys are trimmed but values are not, and a value may
            // itself contain '='.
            if (!pair.contains("=")) continue;
            String key = pair.substring(0, pair.indexOf('=')).trim();
            String value = pair.substring(pair.indexOf('=') + 1);
            if (value.startsWith("i:")) {
                bundle.putInt(key, Integer.parseInt(value.substring(2)));
            } else if (value.startsWith("b:")) {
                bundle.putBoolean(key, Boolean.parseBoolean(value.substring(2)));
            } else if (value.startsWith("json:")) {
                // The class name runs from after "json:" to the next ':', and the JSON is
                // everything after that. For example, "u=json:a.B:{\"x\":1}" gives type "a.B" and
                // JSON {"x":1}. 6 + type.length() skips the five characters of "json:", the name
                // and one more ':'.
                String type = value.substring(5, value.indexOf(':', 5));
                bundle.putSerializable(key, (Serializable) new Gson().fromJson(value.substring(6 + type.length()), Class.forName(type)));
            } else {
                bundle.putString(key, value);
            }
        }
        return bundle;
    }
}
