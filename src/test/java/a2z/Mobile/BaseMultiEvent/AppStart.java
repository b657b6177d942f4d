/*
 * Walks through the app's first screens under Robolectric, against a server started from the event
 * fixture. It resolves this package's launcher activity and builds each activity that the previous
 * one starts. For each screen it prints the class, title, visible texts and latest toast, and
 * saves a PNG of the window. The walk ends after four screens, when a screen starts nothing in
 * time, or once a toast shows. Native graphics mode gives the screenshots real pixels.
 */
package a2z.Mobile.BaseMultiEvent;

import a2z.Mobile.BaseMultiEvent.rewrite.content.EventFixture;

import android.app.Activity;
import android.content.Intent;
import android.content.pm.ResolveInfo;
import android.graphics.Bitmap;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.io.FileOutputStream;
import java.util.ArrayList;
import java.util.List;

import standin.server.StandInServer;

import static org.robolectric.Shadows.shadowOf;

/**
 * The app's start, run by the README's start command (not part of the test run): starts the
 * stand-in server, points the app at it, lets Robolectric create the manifest's launcher and
 * follows the screens the app opens by itself, printing each screen's class, title and texts.
 * -Dapp.start.event=NNNN starts the way a home-screen shortcut for that event does.
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class AppStart {
    /**
     * This is the most time one screen gets to start the next. Each check idles the main looper,
     * then sleeps 50 ms.
     */
    private static final long SCREEN_WAIT_MILLIS = 20000;

    @Test
    public void start() throws Exception {
        StandInServer server = EventFixture.startServer("appstart");
        try {
            // setPackage limits the lookup to this app, so the resolved launcher is its own.
            Intent launch = new Intent(Intent.ACTION_MAIN).addCategory(Intent.CATEGORY_LAUNCHER)
                    .setPackage(RuntimeEnvironment.getApplication().getPackageName());
            ResolveInfo launcher = RuntimeEnvironment.getApplication().getPackageManager().resolveActivity(launch, 0);
            launch.setClassName(launcher.activityInfo.packageName, launcher.activityInfo.name);
            String event = System.getProperty("app.start.event");
            if (event != null) {
                // The property turns the launch into the shortcut action, with the event id as an
                // int extra. A non-numeric value throws NumberFormatException before any screen is
                // built.
                launch.setAction("com.chirpe.shortcut_action").putExtra("eventid", Integer.parseInt(event));
            }
            System.out.println("server: " + server.rootUrl());
            Intent next = launch;
            // There are at most four screens, and a null next ends the walk early. Each started
            // intent must name an explicit component, because its class name is what gets built.
            for (int screen = 1; next != null && screen <= 4; screen++) {
                Activity activity = Robolectric.buildActivity(
                        Class.forName(next.getComponent().getClassName()).asSubclass(Activity.class), next).setup().get();
                // The wait comes before printing, so the printed texts show the screen after its
                // queued work has run.
                next = waitForNextScreen(activity);
                print(screen, activity);
            }
        } finally {
            // Stopping in finally shuts the server down even when building a screen throws.
            server.stop();
        }
    }

    private static Intent waitForNextScreen(Activity activity) throws InterruptedException {
        long end = System.currentTimeMillis() + SCREEN_WAIT_MILLIS;
        while (System.currentTimeMillis() < end) {
            // Running the main looper's queued work lets the activity act on loaded data before
            // the check for a started activity.
            shadowOf(Looper.getMainLooper()).idle();
            Intent started = shadowOf(activity).getNextStartedActivity();
            if (started != null) {
                return started;
            }
            // Any toast ends the walk with no next screen. A toast seen here is printed with this
            // screen.
            if (ShadowToast.getLatestToast() != null) {
                return null;
            }
            Thread.sleep(50);
        }
        return null;
    }

    private static void print(int number, Activity activity) throws Exception {
        System.out.println("screen " + number + ": " + activity.getClass().getName());
        System.out.println("  title: " + activity.getTitle());
        List<String> texts = new ArrayList<>();
        collectTexts(activity.getWindow().getDecorView(), texts);
        for (String text : texts) {
            System.out.println("  text: " + text);
        }
        if (ShadowToast.getLatestToast() != null) {
            System.out.println("  toast: " + ShadowToast.getTextOfLatestToast());
        }
        View root = activity.getWindow().getDecorView();
        // A window that was never laid out has zero size, and Bitmap.createBitmap rejects zero
        // dimensions, so no screenshot is taken.
        if (root.getWidth() > 0 && root.getHeight() > 0) {
            Bitmap bitmap = Bitmap.createBitmap(root.getWidth(), root.getHeight(), Bitmap.Config.ARGB_8888);
            root.draw(new android.graphics.Canvas(bitmap));
            // The path is relative to the working directory, and the target folder must already
            // exist, or FileOutputStream throws.
            File png = new File("target/screen-" + number + ".png");
            try (FileOutputStream out = new FileOutputStream(png)) {
                bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
            }
            System.out.println("  screenshot: " + png.getPath());
        }
    }

    private static void collectTexts(View view, List<String> texts) {
        // An invisible or gone view is skipped together with its whole subtree. Texts are
        // collected depth first in child order, and empty text views add nothing.
        if (view.getVisibility() != View.VISIBLE) {
            return;
        }
        if (view instanceof TextView && ((TextView) view).getText().length() > 0) {
            texts.add(((TextView) view).getText().toString());
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                collectTexts(((ViewGroup) view).getChildAt(i), texts);
            }
        }
    }
}
