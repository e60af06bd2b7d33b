package com.garlevel.host;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.Dialog;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.os.Looper;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowMediaPlayer;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.io.FileOutputStream;
import java.nio.file.Files;
import java.time.Duration;
import java.util.ArrayList;
import java.util.List;

/**
 * The host of the README's start command: Robolectric plays the Android device. It launches StartActivity
 * as the launcher does, follows every activity the app starts, lets the app's own threads and main looper
 * run, and plays a script of user steps (wait, tap, drag, back, dialog, shot) from the file named by
 * -Dscript, writing each shot as a PNG of the 800x480 screen into -Dshots (default target/shots).
 */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w800dp-h480dp-land-mdpi")
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class AppRunner {
    private final List<ActivityController<? extends Activity>> running = new ArrayList<>();
    private String lastToast;
    private Dialog lastDialog;

    @Test
    public void run() throws Exception {
        List<String> steps = Files.readAllLines(new File(System.getProperty("script")).toPath());
        File shots = new File(System.getProperty("shots", "target/shots"));
        shots.mkdirs();
        // the device plays every media file the app opens, as a one-second sound
        ShadowMediaPlayer.setMediaInfoProvider(source -> new ShadowMediaPlayer.MediaInfo(1000, 0));
        Intent launch = new Intent(Intent.ACTION_MAIN).addCategory(Intent.CATEGORY_LAUNCHER)
                .setClassName(RuntimeEnvironment.getApplication(), "com.garlevel.bountyhunter.m4.app.StartActivity");
        start(launch);
        report("start");
        for (String line : steps) {
            String[] w = line.trim().split("\\s+", 2);
            if (w[0].isEmpty() || w[0].startsWith("#")) {
                continue;
            }
            String arg = w.length > 1 ? w[1] : "";
            int[] n = numbers(arg);
            switch (w[0]) {
                case "wait":
                    pass(n[0]);
                    break;
                case "tap":
                    touch(MotionEvent.ACTION_DOWN, n[0], n[1]);
                    pass(60);
                    touch(MotionEvent.ACTION_UP, n[0], n[1]);
                    pass(60);
                    break;
                case "drag":
                    touch(MotionEvent.ACTION_DOWN, n[0], n[1]);
                    for (int i = 1; i <= 5; i++) {
                        pass(40);
                        touch(MotionEvent.ACTION_MOVE, n[0] + (n[2] - n[0]) * i / 5, n[1] + (n[3] - n[1]) * i / 5);
                    }
                    touch(MotionEvent.ACTION_UP, n[2], n[3]);
                    pass(60);
                    break;
                case "back":
                    top().onBackPressed();
                    pass(60);
                    break;
                case "dialog":
                    pressDialogButton(arg);
                    pass(60);
                    break;
                case "shot":
                    shot(new File(shots, arg + ".png"));
                    break;
                default:
                    throw new IllegalArgumentException("unknown step: " + line);
            }
            report(line.trim());
        }
    }

    private static int[] numbers(String arg) {
        if (arg.isEmpty() || !Character.isDigit(arg.charAt(0))) {
            return new int[4];
        }
        String[] parts = arg.split("\\s+");
        int[] n = new int[Math.max(4, parts.length)];
        for (int i = 0; i < parts.length; i++) {
            n[i] = Integer.parseInt(parts[i]);
        }
        return n;
    }

    private Activity top() {
        return running.get(running.size() - 1).get();
    }

    private void start(Intent intent) throws Exception {
        Class<? extends Activity> type = Class.forName(intent.getComponent().getClassName()).asSubclass(Activity.class);
        System.out.println("  intent -> " + type.getSimpleName());
        running.add(Robolectric.buildActivity(type, intent).setup());
    }

    /** Lets the given time pass: real time for the app's own threads, the same on the main looper's clock. */
    private void pass(int millis) throws Exception {
        for (int done = 0; done < millis; done += 20) {
            Thread.sleep(20);
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(20));
            follow();
        }
    }

    /** Starts what the app asked to start and closes the activities that finished. */
    private void follow() throws Exception {
        for (int i = running.size() - 1; i >= 0; i--) {
            Activity a = running.get(i).get();
            Intent next = shadowOf(a).getNextStartedActivity();
            if (next != null) {
                start(next);
            }
        }
        Intent next = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        if (next != null && next.getComponent() != null) {
            start(next);
        } else if (next != null) {
            System.out.println("  intent -> " + next);
        }
        for (int i = running.size() - 2; i >= 0; i--) {
            if (running.get(i).get().isFinishing()) {
                running.remove(i).pause().stop().destroy();
            }
        }
    }

    private void touch(int action, int x, int y) {
        long now = SystemClock.uptimeMillis();
        MotionEvent e = MotionEvent.obtain(now, now, action, x, y, 0);
        top().getWindow().getDecorView().dispatchTouchEvent(e);
        e.recycle();
    }

    private void pressDialogButton(String text) {
        Dialog d = ShadowDialog.getLatestDialog();
        if (d instanceof AlertDialog) {
            for (int which : new int[] {AlertDialog.BUTTON_POSITIVE, AlertDialog.BUTTON_NEGATIVE, AlertDialog.BUTTON_NEUTRAL}) {
                Button b = ((AlertDialog) d).getButton(which);
                if (b != null && text.equalsIgnoreCase(b.getText().toString())) {
                    b.performClick();
                    return;
                }
            }
        }
        throw new IllegalStateException("no dialog button " + text);
    }

    private void shot(File file) throws Exception {
        View root = top().getWindow().getDecorView();
        Bitmap b = Bitmap.createBitmap(Math.max(1, root.getWidth()), Math.max(1, root.getHeight()), Bitmap.Config.ARGB_8888);
        root.draw(new Canvas(b));
        try (FileOutputStream out = new FileOutputStream(file)) {
            b.compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        System.out.println("  shot " + file);
    }

    private void report(String step) {
        StringBuilder s = new StringBuilder("[" + step + "] " + top().getClass().getSimpleName());
        try {
            Class<?> canvas = Class.forName("com.garlevel.bountyhunter.BountyHunterCanvas");
            s.append(" canvas=").append(canvas.getMethod("getCanvasState").invoke(null));
            Class<?> engine = Class.forName("com.garlevel.bountyhunter.BountyHunterEngine");
            s.append(" engine=").append(engine.getMethod("getEngineState").invoke(null));
        } catch (ReflectiveOperationException | LinkageError e) {
            // the game classes are not built yet
        }
        String toast = ShadowToast.getTextOfLatestToast();
        if (toast != null && !toast.equals(lastToast)) {
            s.append(" toast=\"").append(toast).append('"');
            lastToast = toast;
        }
        Dialog d = ShadowDialog.getLatestDialog();
        if (d != null && d != lastDialog && d.isShowing()) {
            s.append(" dialog=\"").append(dialogText(d)).append('"');
            lastDialog = d;
        }
        System.out.println(s);
    }

    private static String dialogText(Dialog d) {
        StringBuilder s = new StringBuilder();
        collect(d.getWindow().getDecorView(), s);
        return s.toString().trim();
    }

    private static void collect(View v, StringBuilder s) {
        if (v instanceof TextView && v.getVisibility() == View.VISIBLE) {
            s.append(((TextView) v).getText()).append(" | ");
        }
        if (v instanceof android.view.ViewGroup) {
            android.view.ViewGroup g = (android.view.ViewGroup) v;
            for (int i = 0; i < g.getChildCount(); i++) {
                collect(g.getChildAt(i), s);
            }
        }
    }
}
