/*
 * The app's host here, standing in for an Android device: it boots the app as Android would, under
 * Robolectric — the Application named in the manifest, then the activity of the manifest's
 * MAIN/LAUNCHER filter, with the app's server stand-in (stubs/java/server) running — prints the texts of the
 * visible screen and writes a PNG of it. A person's taps and typing can follow (-Dsteps, see the README), and
 * the app can be started again in the same run (-Dstarts), its stored data kept as on a device.
 * Run by the README's start command (never by the test run).
 */
package host;

import android.app.Activity;
import android.app.Application;
import android.app.Dialog;
import android.app.Notification;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.app.Service;
import android.content.ContentProvider;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.content.pm.ProviderInfo;
import android.content.pm.ResolveInfo;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.net.ConnectivityManager;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.TextView;

import java.io.File;
import java.io.FileOutputStream;
import java.util.ArrayList;
import java.util.HashSet;
import java.util.List;
import java.util.Set;
import java.util.UUID;
import java.util.concurrent.Executors;
import java.util.concurrent.TimeUnit;

import androidx.work.WorkInfo;
import androidx.work.impl.WorkManagerImpl;
import androidx.work.impl.model.WorkSpec;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import static org.robolectric.Shadows.shadowOf;
import com.moe.pushlibrary.MoEHelper;

@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@Config(qualifiers = "w360dp-h640dp-xhdpi")
public class StartApp {
    private Application app;
    private Activity screen;
    /** The screens open, the top last, each with the intent that opened it and whether a result was asked. */
    private final java.util.Deque<Object[]> back = new java.util.ArrayDeque<>();
    private final Set<ConnectivityManager.NetworkCallback> networkTold = new HashSet<>();
    /** How far the device's clock has been moved on by wait steps, in milliseconds. */
    private long waited;
    /** For each of the app's delayed work, how far the clock had been moved on when it was enqueued. */
    private final java.util.Map<String, Long> enqueuedAt = new java.util.HashMap<>();

    @Test
    public void start() throws Exception {
        app = RuntimeEnvironment.getApplication();
        // The manifest's content providers, which Android creates at the start.
        ProviderInfo[] providers = app.getPackageManager().getPackageInfo(app.getPackageName(), PackageManager.GET_PROVIDERS).providers;
        for (ProviderInfo provider : providers == null ? new ProviderInfo[0] : providers) {
            Robolectric.buildContentProvider(Class.forName(provider.name).asSubclass(ContentProvider.class)).create(provider);
        }
        // The app's server: the local stand-in at BASE_URL, before the first screen calls it.
        String baseUrl = app.getString(com.app.EdugorillaTest1.R.string.BASE_URL);
        server.Server.start(baseUrl);
        System.out.println("== server stand-in at " + baseUrl + " (outbox: " + server.Outbox.file() + ")");

        int starts = Integer.getInteger("starts", 1);
        for (int start = 1; start <= starts; start++) {
            if (start > 1) {
                // A new process of the same install: the Application starts again over the data it stored.
                app.onCreate();
            }
            List<Object> tracked = MoEHelper.getInstance(app).tracked;
            System.out.println("== start " + start + ": " + app.getClass().getName() + " (" + app.getPackageName()
                    + "); the install and update events it recorded: " + tracked);
            tracked.clear();
            launch();
        }
        String steps = System.getProperty("steps", "").trim();
        for (String step : steps.isEmpty() ? new String[0] : steps.split(";")) {
            System.out.println("== step: " + step.trim());
            act(step.trim());
            settle();
        }
        show();
    }

    private void launch() throws Exception {
        Intent launch = new Intent(Intent.ACTION_MAIN).addCategory(Intent.CATEGORY_LAUNCHER).setPackage(app.getPackageName());
        List<ResolveInfo> launchers = app.getPackageManager().queryIntentActivities(launch, 0);
        if (launchers.isEmpty()) {
            System.out.println("== the manifest names no launcher activity");
            return;
        }
        back.clear();
        open(launch.setClassName(app, launchers.get(0).activityInfo.name), false);
        settle();
    }

    private void open(Intent intent, boolean forResult) throws Exception {
        Class<? extends Activity> cls = Class.forName(intent.getComponent().getClassName()).asSubclass(Activity.class);
        ActivityController<? extends Activity> controller = Robolectric.buildActivity(cls, intent).setup();
        back.addLast(new Object[] {controller, intent, forResult});
        screen = controller.get();
    }

    /** The screen on top has finished: it goes, and the one below comes back with the result it was asked. */
    private void close() {
        Object[] top = back.removeLast();
        Activity finished = ((ActivityController<?>) top[0]).pause().stop().destroy().get();
        if (back.isEmpty()) {
            screen = null;
            return;
        }
        ActivityController<?> below = (ActivityController<?>) back.peekLast()[0];
        screen = below.get();
        if ((Boolean) top[2]) {
            shadowOf(screen).receiveResult((Intent) top[1], shadowOf(finished).getResultCode(), shadowOf(finished).getResultIntent());
        }
        below.restart().start().resume();
    }

    /**
     * Lets the app run until it is quiet: the main looper's work, the replies of the server arriving from
     * the network threads, the network's availability told to the app's listeners, the screens it starts.
     */
    private void settle() throws Exception {
        int quiet = 0;
        while (quiet < 10) {
            // The device's clock moves on too, so delayed work and animations run.
            shadowOf(Looper.getMainLooper()).idleFor(java.time.Duration.ofMillis(100));
            boolean changed = false;
            ConnectivityManager connectivity = (ConnectivityManager) app.getSystemService(Context.CONNECTIVITY_SERVICE);
            for (ConnectivityManager.NetworkCallback callback : new ArrayList<>(shadowOf(connectivity).getNetworkCallbacks())) {
                if (networkTold.add(callback)) {
                    callback.onAvailable(connectivity.getActiveNetwork());
                    changed = true;
                }
            }
            Intent next = screen == null ? null : shadowOf(screen).getNextStartedActivity();
            if (next != null && next.getComponent() != null) {
                org.robolectric.shadows.ShadowActivity.IntentForResult asked = shadowOf(screen).peekNextStartedActivityForResult();
                boolean forResult = asked != null && asked.intent.filterEquals(next);
                if (forResult) {
                    shadowOf(screen).getNextStartedActivityForResult();
                }
                if ((next.getFlags() & Intent.FLAG_ACTIVITY_CLEAR_TASK) != 0) {
                    // A new task: the screens open go.
                    while (!back.isEmpty()) {
                        ((ActivityController<?>) back.removeLast()[0]).pause().stop().destroy();
                    }
                } else if (screen.isFinishing()) {
                    // The screen hands over and finishes.
                    ((ActivityController<?>) back.removeLast()[0]).pause().stop().destroy();
                } else {
                    ((ActivityController<?>) back.peekLast()[0]).pause().stop();
                }
                open(next, forResult);
                changed = true;
            } else if (screen != null && screen.isFinishing() && back.size() > 1) {
                close();
                changed = true;
            }
            if (changed) {
                quiet = 0;
            } else {
                quiet++;
                Thread.sleep(50);
            }
        }
    }

    /**
     * One step: click:ID, item:ID=N (the list's Nth entry, from 0), type:ID=TEXT, code:ID=ADDRESS (the last
     * code the outbox holds for it), back, wait:MINUTES (the clock moves on: the app's delayed work that falls
     * due runs), notification:N (taps the Nth action of the notification last posted, from 0), or
     * answer:KEY=VALUE,... (what the screen the app asked a result of gives back, such as a sign-in's account;
     * answer: alone cancels).
     */
    private void act(String step) throws Exception {
        int colon = step.indexOf(':');
        String verb = colon < 0 ? step : step.substring(0, colon);
        String argument = colon < 0 ? "" : step.substring(colon + 1);
        int equals = argument.indexOf('=');
        String id = equals < 0 ? argument : argument.substring(0, equals);
        String value = equals < 0 ? "" : argument.substring(equals + 1);
        switch (verb) {
            case "click":
                // A touch lands on the view, or on the nearest clickable view around it (as on a tab's own view).
                View touched = find(id);
                while (!touched.isClickable() && touched.getParent() instanceof View) {
                    touched = (View) touched.getParent();
                }
                touched.performClick();
                break;
            case "item":
                View list = find(id);
                int position = Integer.parseInt(value);
                if (list instanceof android.widget.AdapterView) {
                    android.widget.AdapterView<?> entries = (android.widget.AdapterView<?>) list;
                    entries.performItemClick(entries.getChildAt(position - entries.getFirstVisiblePosition()), position,
                            entries.getItemIdAtPosition(position));
                } else {
                    // A touch on the entry lands on the clickable view under it, else on the entry itself.
                    View entry = ((androidx.recyclerview.widget.RecyclerView) list).findViewHolderForAdapterPosition(position).itemView;
                    View under = clickableIn(entry);
                    (under != null ? under : entry).performClick();
                }
                break;
            case "type":
                ((TextView) find(id)).setText(value);
                break;
            case "code":
                ((TextView) find(id)).setText(server.Outbox.last(value).replaceAll("\\D", ""));
                break;
            case "back":
                screen.onBackPressed();
                break;
            case "wait":
                long before = waited;
                waited += TimeUnit.MINUTES.toMillis(Long.parseLong(argument));
                runDueWork(before);
                break;
            case "notification":
                List<Notification> posted = shadowOf(app.getSystemService(NotificationManager.class)).getAllNotifications();
                PendingIntent action = posted.get(posted.size() - 1).actions[Integer.parseInt(argument)].actionIntent;
                Intent sent = shadowOf(action).getSavedIntent();
                if (shadowOf(action).isService()) {
                    Robolectric.buildService(Class.forName(sent.getComponent().getClassName()).asSubclass(Service.class), sent)
                            .create().startCommand(0, 1);
                } else {
                    action.send();
                }
                break;
            case "answer":
                Intent data = new Intent();
                for (String pair : argument.isEmpty() ? new String[0] : argument.split(",")) {
                    data.putExtra(pair.substring(0, pair.indexOf('=')), pair.substring(pair.indexOf('=') + 1));
                }
                org.robolectric.shadows.ShadowActivity.IntentForResult asked = shadowOf(screen).getNextStartedActivityForResult();
                shadowOf(screen).receiveResult(asked.intent, argument.isEmpty() ? Activity.RESULT_CANCELED : Activity.RESULT_OK, data);
                break;
            default:
                throw new IllegalArgumentException("unknown step " + step);
        }
    }

    /**
     * The device's job scheduler: the app's WorkManager work whose delay has passed on the moved clock runs,
     * until it has finished. Work first seen now was enqueued after the clock had moved on by before.
     */
    private void runDueWork(long before) throws Exception {
        WorkManagerImpl work = WorkManagerImpl.getInstance(app);
        // Its database refuses the main thread.
        List<WorkSpec> scheduled = Executors.newSingleThreadExecutor()
                .submit(() -> work.getWorkDatabase().workSpecDao().getScheduledWork()).get();
        for (WorkSpec due : scheduled) {
            enqueuedAt.putIfAbsent(due.id, before);
            if (due.state == WorkInfo.State.ENQUEUED
                    && due.calculateNextRunTime() <= System.currentTimeMillis() + waited - enqueuedAt.get(due.id)) {
                System.out.println("== due work runs: " + due.workerClassName);
                work.startWork(due.id);
                long end = System.currentTimeMillis() + 20000;
                while (!work.getWorkInfoById(UUID.fromString(due.id)).get().getState().isFinished() && System.currentTimeMillis() < end) {
                    shadowOf(Looper.getMainLooper()).idle();
                    Thread.sleep(20);
                }
            }
        }
    }

    /** The view itself when it is clickable, else the first clickable view inside it, else null. */
    private static View clickableIn(View view) {
        if (view.isClickable()) {
            return view;
        }
        if (view instanceof android.view.ViewGroup) {
            android.view.ViewGroup group = (android.view.ViewGroup) view;
            for (int i = 0; i < group.getChildCount(); i++) {
                View found = clickableIn(group.getChildAt(i));
                if (found != null) {
                    return found;
                }
            }
        }
        return null;
    }

    /** The view of that id name on the dialog in front, else on the screen. */
    private View find(String name) {
        int id = app.getResources().getIdentifier(name, "id", app.getPackageName());
        Dialog dialog = ShadowDialog.getLatestDialog();
        View view = dialog != null && dialog.isShowing() ? dialog.findViewById(id) : null;
        if (view == null) {
            view = screen.findViewById(id);
        }
        if (view == null) {
            throw new IllegalArgumentException("no view " + name + " on " + screen.getClass().getSimpleName());
        }
        return view;
    }

    /** Prints the screen on top, the dialog in front of it and the last toast, and draws the screen. */
    private void show() throws Exception {
        if (screen == null) {
            return;
        }
        View root = screen.getWindow().getDecorView();
        System.out.println("== screen: " + screen.getClass().getName());
        printTexts(root);
        Dialog dialog = ShadowDialog.getLatestDialog();
        if (dialog != null && dialog.isShowing()) {
            System.out.println("== dialog: " + dialog.getClass().getName());
            printTexts(dialog.getWindow().getDecorView());
        }
        for (Notification posted : shadowOf(app.getSystemService(NotificationManager.class)).getAllNotifications()) {
            StringBuilder actions = new StringBuilder();
            for (Notification.Action action : posted.actions == null ? new Notification.Action[0] : posted.actions) {
                actions.append(" [").append(action.title).append("]");
            }
            System.out.println("== notification: " + shadowOf(posted).getContentTitle() + ": " + shadowOf(posted).getContentText() + actions);
        }
        if (ShadowToast.getTextOfLatestToast() != null) {
            System.out.println("== toast: " + ShadowToast.getTextOfLatestToast());
        }
        int width = root.getWidth() > 0 ? root.getWidth() : 480;
        int height = root.getHeight() > 0 ? root.getHeight() : 800;
        // The layout pass a device would run before its next frame.
        root.measure(View.MeasureSpec.makeMeasureSpec(width, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(height, View.MeasureSpec.EXACTLY));
        root.layout(0, 0, width, height);
        Bitmap bitmap = Bitmap.createBitmap(width, height, Bitmap.Config.ARGB_8888);
        root.draw(new Canvas(bitmap));
        File png = new File(System.getProperty("screen.png", "target/screen.png")).getAbsoluteFile();
        try (FileOutputStream out = new FileOutputStream(png)) {
            bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        System.out.println("== PNG written: " + png);
    }

    static void printTexts(View view) {
        if (view.getVisibility() != View.VISIBLE) {
            return;
        }
        if (view instanceof TextView) {
            TextView text = (TextView) view;
            CharSequence shown = text.getText().length() > 0 || !(view instanceof EditText) ? text.getText() : text.getHint();
            if (shown != null && shown.length() > 0) {
                System.out.println("  " + view.getClass().getSimpleName() + ": " + shown);
            }
        }
        if (view instanceof ViewGroup) {
            ViewGroup group = (ViewGroup) view;
            for (int i = 0; i < group.getChildCount(); i++) {
                printTexts(group.getChildAt(i));
            }
        }
    }
}
