/*
 * Drives the app from its launcher entry through the chain of activities it starts on its own,
 * prints the visible texts of each screen and of each showing dialog, and renders the last top
 * view to a PNG. start resolves the launcher component and hands it to run. run builds the
 * activity and advances the main looper one second at a time, for up to fifteen seconds, until a
 * started activity appears, then recurses into it. print walks the window and dialog views through
 * collect and returns the topmost one, which start draws into a bitmap.
 */
package com.rennobex.mobile;

import android.app.Activity;
import android.app.Dialog;
import android.content.ComponentName;
import android.content.Intent;
import android.content.pm.ResolveInfo;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLooper;

import java.io.File;
import java.io.FileOutputStream;
import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.TimeUnit;

import static org.robolectric.Shadows.shadowOf;

/**
 * The start command (README): runs the launcher activity that the manifest names under Robolectric,
 * lets it run until a screen waits for the user, follows the activities it starts, prints each screen
 * reached and saves a PNG of the last one as target/last-screen.png.
 * Run with: mvn -B test -Dtest=StartApp -Dsurefire.failIfNoSpecifiedTests=false
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class StartApp {

    @Test
    public void start() throws Exception {
        // No run calls the fixed addresses the code names: the setting points every base URL at this machine.
        if (System.getProperty("server.url") == null) System.setProperty("server.url", "http://127.0.0.1:8080/");
        Intent launch = new Intent(Intent.ACTION_MAIN).addCategory(Intent.CATEGORY_LAUNCHER)
                .setPackage(RuntimeEnvironment.getApplication().getPackageName());
        List<ResolveInfo> found = RuntimeEnvironment.getApplication().getPackageManager().queryIntentActivities(launch, 0);
        ResolveInfo info = found.get(0);
        launch.setComponent(new ComponentName(info.activityInfo.packageName, info.activityInfo.name));
        // Depth starts at 0 and run recurses only while depth is below 10, so at most eleven
        // screens are visited in one run.
        View last = run(launch, 0);
        File png = new File("target/last-screen.png");
        // A view that was never laid out reports 0 by 0, and createBitmap rejects zero sizes, so
        // each side is at least 1 pixel: a 0x0 view gives a blank 1x1 image.
        Bitmap bitmap = Bitmap.createBitmap(Math.max(1, last.getWidth()), Math.max(1, last.getHeight()), Bitmap.Config.ARGB_8888);
        last.draw(new Canvas(bitmap));
        // The path is relative to the working directory, so a target directory must exist there or
        // the stream cannot be opened.
        try (FileOutputStream out = new FileOutputStream(png)) {
            // PNG is lossless, so the quality value 100 has no effect on the output.
            bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        System.out.println("Saved " + png.getAbsolutePath());
    }

    /** Starts one activity, lets it settle, prints it, and follows what it starts. */
    private View run(Intent intent, int depth) throws Exception {
        @SuppressWarnings("unchecked")
        Class<? extends Activity> cls = (Class<? extends Activity>) Class.forName(intent.getComponent().getClassName());
        ActivityController<? extends Activity> controller = Robolectric.buildActivity(cls, intent).setup();
        Activity activity = controller.get();
        Intent next = null;
        // The loop ends at the first started activity, or after 15 one-second steps of looper time
        // when the screen waits for the user.
        for (int second = 0; second < 15 && next == null; second++) {
            ShadowLooper.idleMainLooper(1, TimeUnit.SECONDS);
            // Each call takes the next intent from the app's record of started activities, so an
            // intent read here is not seen again.
            next = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        }
        // Printing happens before following the next intent, so every screen on the path is
        // printed, not only the last.
        View shown = print(activity);
        if (next != null && next.getComponent() != null && depth < 10) {
            System.out.println("-> starts " + next.getComponent().getClassName());
            return run(next, depth + 1);
        }
        return shown;
    }

    private View print(Activity activity) {
        // The finishing mark shows which screens closed themselves after handing over to the next
        // one.
        System.out.println("== Screen: " + activity.getClass().getName() + (activity.isFinishing() ? " (finishing)" : ""));
        List<String> texts = new ArrayList<>();
        View decor = activity.getWindow().getDecorView();
        collect(decor, texts);
        System.out.println("   texts: " + texts);
        View top = decor;
        // Every dialog shown during the run is listed, not only this activity's; each one still
        // showing replaces top, so the last showing dialog in the list becomes the returned view.
        for (Dialog dialog : ShadowDialog.getShownDialogs()) {
            if (!dialog.isShowing()) continue;
            List<String> dialogTexts = new ArrayList<>();
            collect(dialog.getWindow().getDecorView(), dialogTexts);
            System.out.println("== Dialog: " + dialog.getClass().getName() + " texts: " + dialogTexts);
            top = dialog.getWindow().getDecorView();
        }
        return top;
    }

    private static void collect(View view, List<String> texts) {
        // An invisible or gone view drops its whole subtree, so texts in hidden branches are never
        // printed.
        if (view.getVisibility() != View.VISIBLE) return;
        if (view instanceof TextView) {
            CharSequence text = ((TextView) view).getText();
            // Empty texts are skipped, so labels that are still unfilled add nothing to the list.
            if (text != null && text.length() > 0) texts.add(text.toString());
        }
        if (view instanceof ViewGroup) {
            ViewGroup group = (ViewGroup) view;
            for (int i = 0; i < group.getChildCount(); i++) collect(group.getChildAt(i), texts);
        }
    }
}
