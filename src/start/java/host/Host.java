/*
 * Drives the app's activities inside Robolectric as a scripted device. Activities sit on a stack
 * of controllers, with a parallel parents list recording which activity started each one. When an
 * activity finishes, settle() destroys it and delivers its result to that parent. Intents that
 * leave the app package are held in external until a "result" line answers them. exec() performs
 * one command, and report() then runs settle() and gathers only what is new since the last report:
 * tagged log lines, the latest toast, a newly shown dialog, external intents opened, and the
 * current activity's name.
 */
package host;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.Application;
import android.app.Dialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.os.Looper;
import android.support.design.widget.TextInputLayout;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;
import android.widget.Toast;

import org.robolectric.RuntimeEnvironment;

import com.quaveren.csmwat.unity.me.start.MainActivity2;
import com.quaveren.csmwat.unity.me.start.MainActivity3;

import org.robolectric.Robolectric;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLog;
import org.robolectric.shadows.ShadowToast;

import java.lang.reflect.Method;
import java.time.Duration;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

/**
 * The host's part, on Robolectric: it runs the activities the app starts, hands results back to
 * the activity that asked, and does what the engine and the user do, one typed line at a time.
 * After each line it tells what came back.
 */
public class Host {
    /**
     * Only log lines with one of these tags are echoed in a report.
     */
    private static final List<String> TAGS = Arrays.asList("Unity", "Server", "Facebook", "Google", "Billing", "AppsFlyer");
    private final Application app = RuntimeEnvironment.getApplication();
    /**
     * Entry i of parents is the activity that started entry i of stack, or null when the host
     * started it. The two lists are always added to and removed from together.
     */
    private final List<ActivityController<? extends Activity>> stack = new ArrayList<>();
    private final List<Activity> parents = new ArrayList<>();
    /**
     * Only one outside intent waits for an answer at a time, and a later one replaces it.
     */
    private Intent external;
    private Activity externalCaller;
    /**
     * Counts of log items and toasts already reported, so each report shows only new ones.
     */
    private int logs, toasts;
    /**
     * The last dialog reported, so a dialog that stays open is reported once.
     */
    private Dialog dialog;
    private final StringBuilder opened = new StringBuilder();

    public Activity current() {
        return stack.isEmpty() ? null : stack.get(stack.size() - 1).get();
    }

    public String launch(Class<? extends Activity> type) {
        start(new Intent(app, type), null);
        return report("");
    }

    /** Runs one typed line and gives what came back. */
    public String exec(String line) throws Exception {
        // The limit of 3 keeps the rest of the line whole: "type name Bob Smith" gives ["type",
        // "name", "Bob Smith"].
        String[] w = line.trim().split(" ", 3);
        String out = "";
        Activity a = current();
        switch (w[0]) {
            case "call":
                // A limit of -1 keeps empty trailing arguments: "a | " gives ["a", ""]. All
                // arguments are strings.
                List<String> args = w.length < 3 ? new ArrayList<>() : Arrays.asList(w[2].split(" \\| ", -1));
                for (Method m : a.getClass().getMethods()) {
                    // Every public method with this name and argument count is invoked, and out
                    // keeps the last one's result.
                    if (m.getName().equals(w[1]) && m.getParameterCount() == args.size()) {
                        Object r = m.invoke(a, args.toArray());
                        // A null or void return adds no line.
                        out = r == null ? "" : "returned " + r + "\n";
                    }
                }
                break;
            case "type":
                View v = view(w[1]);
                // An id that names a TextInputLayout is typed into its inner EditText.
                EditText edit = v instanceof TextInputLayout ? ((TextInputLayout) v).getEditText() : (EditText) v;
                edit.setText(w.length < 3 ? "" : w[2]);
                break;
            case "click":
                view(w[1]).performClick();
                break;
            case "dialog":
                // Any word other than "ok" presses the negative button.
                int which = w[1].equals("ok") ? DialogInterface.BUTTON_POSITIVE : DialogInterface.BUTTON_NEGATIVE;
                ((AlertDialog) ShadowDialog.getLatestDialog()).getButton(which).performClick();
                break;
            case "grant":
            case "deny":
                ShadowActivity.PermissionsRequest request = shadowOf(a).getLastRequestedPermission();
                // A new int array is all zeros, which equals PERMISSION_GRANTED, so "grant" needs
                // no fill.
                int[] results = new int[request.requestedPermissions.length];
                if (w[0].equals("grant")) {
                    shadowOf(app).grantPermissions(request.requestedPermissions);
                } else {
                    Arrays.fill(results, PackageManager.PERMISSION_DENIED);
                    shadowOf(app).denyPermissions(request.requestedPermissions);
                }
                // The host delivers the permission answer itself by calling
                // onRequestPermissionsResult on the activity.
                a.onRequestPermissionsResult(request.requestCode, request.requestedPermissions, results);
                break;
            case "result":
                if (external == null) return "nothing waits for a result\n";
                Intent data = new Intent();
                if (w.length > 2) data.putExtra("authAccount", w[2]);
                Intent asked = external;
                // Cleared before delivery so that a second "result" line finds nothing waiting.
                external = null;
                shadowOf(externalCaller).receiveResult(asked, w[1].equals("ok") ? Activity.RESULT_OK : Activity.RESULT_CANCELED, data);
                break;
            case "switch":
                // Toggles between MainActivity2 and MainActivity3. Any other activity switches to
                // MainActivity3.
                Class<? extends Activity> other = a instanceof MainActivity3 ? MainActivity2.class : MainActivity3.class;
                // The finished activity leaves the stack only when settle() runs during the
                // report.
                a.finish();
                start(new Intent(app, other), null);
                break;
            case "wait":
                // Advances the main looper's clock by the given number of milliseconds.
                shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(Long.parseLong(w[1])));
                break;
            case "launch":
                // Starts whichever activity the package manager gives as the app's launcher entry.
                start(new Intent(app, Class.forName(app.getPackageManager().getLaunchIntentForPackage(app.getPackageName())
                        .getComponent().getClassName()).asSubclass(Activity.class)), null);
                break;
            default:
                // An unknown command returns this help text without settling or reporting.
                return "commands: call <method> [arg | arg ...], type <id> <text>, click <id>, dialog ok|cancel, grant, deny,"
                        + " result ok|cancel [account], switch, wait <ms>, launch\n";
        }
        return report(out);
    }

    private View view(String idName) {
        // An id name not found among the resources resolves to 0.
        return current().findViewById(app.getResources().getIdentifier(idName, "id", app.getPackageName()));
    }

    /**
     * parent stays null for activities the host starts itself, such as on launch, switch and the
     * initial start.
     */
    private void start(Intent intent, Activity parent) {
        try {
            ActivityController<? extends Activity> c = Robolectric.buildActivity(
                    Class.forName(intent.getComponent().getClassName()).asSubclass(Activity.class), intent);
            stack.add(c);
            parents.add(parent);
            // setup() drives the activity through create, start and resume until it is visible.
            c.setup();
        } catch (ClassNotFoundException e) {
            throw new IllegalStateException(e);
        }
    }

    /** Lets the app run: the main thread, calls to the server, activities started and finished. */
    private void settle() throws InterruptedException {
        // The round counter resets whenever an activity starts or finishes, so settling ends only
        // after 30 quiet rounds, each roughly 100 ms of looper time plus 40 ms of real sleep.
        for (int round = 0; round < 30; round++) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
            // At most one started intent is taken per round.
            Intent next = shadowOf(app).getNextStartedActivity();
            if (next != null) {
                if (next.getComponent() != null && next.getComponent().getPackageName().equals(app.getPackageName())) {
                    start(next, current());
                } else if (!PackageManager.ACTION_REQUEST_PERMISSIONS.equals(next.getAction())) {
                    external = next;
                    externalCaller = current();
                    opened.append("opened ").append(next.getAction()).append(next.getData() == null ? "" : " " + next.getData()).append('\n');
                }
                round = 0;
            }
            // Walks from the top down so that removing entry i does not shift the entries still to
            // be visited.
            for (int i = stack.size() - 1; i >= 0; i--) {
                Activity a = stack.get(i).get();
                if (a.isFinishing()) {
                    Activity parent = parents.get(i);
                    stack.remove(i).pause().stop().destroy();
                    parents.remove(i);
                    try {
                        // receiveResult throws when the parent did not start this activity for a
                        // result, and that case is ignored.
                        shadowOf(parent).receiveResult(a.getIntent(), shadowOf(a).getResultCode(), shadowOf(a).getResultIntent());
                    } catch (RuntimeException notForResult) {
                        // started without asking for a result
                    }
                    round = 0;
                }
            }
            // Real sleep lets work on other threads, such as server calls, progress between
            // rounds.
            Thread.sleep(40);
        }
    }

    private String report(String out) {
        StringBuilder s = new StringBuilder(out);
        try {
            settle();
        } catch (InterruptedException e) {
            // Keeps the interrupt flag set, and the report continues with whatever has settled.
            Thread.currentThread().interrupt();
        }
        List<ShadowLog.LogItem> all = ShadowLog.getLogs();
        for (; logs < all.size(); logs++) {
            if (TAGS.contains(all.get(logs).tag)) s.append(all.get(logs).tag).append(": ").append(all.get(logs).msg).append('\n');
        }
        List<Toast> shown = shadowOf(app).getShownToasts();
        // Only the text of the latest toast is shown, even if several appeared since the last
        // report.
        if (toasts < shown.size()) s.append("toast: ").append(ShadowToast.getTextOfLatestToast()).append('\n');
        toasts = shown.size();
        Dialog d = ShadowDialog.getLatestDialog();
        if (d != null && d.isShowing()) {
            CharSequence message = d instanceof AlertDialog ? shadowOf((AlertDialog) d).getMessage() : null;
            // A dialog with no message, or one that is not an AlertDialog, is reported as
            // "loading".
            if (d != dialog) s.append("dialog: ").append(message == null || message.length() == 0 ? "loading" : message).append('\n');
            dialog = d;
        }
        s.append(opened);
        opened.setLength(0);
        return s.append("activity: ").append(current() == null ? "none" : current().getClass().getSimpleName()).append('\n').toString();
    }
}
