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

import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowMediaPlayer;

import java.io.File;
import java.io.FileOutputStream;
import java.time.Duration;
import java.util.ArrayList;
import java.util.List;

/**
 * The device's part under Robolectric: launches activities as the launcher does, follows every activity the
 * app starts, lets time pass for the app's own threads and its main looper, and feeds the user's touches,
 * back key and dialog buttons. Used by the start command (AppRunner) and by the tests that run the app.
 */
public class Host {
    /**
     * Activities in start order, the last being the one on top.
     */
    private final List<ActivityController<? extends Activity>> running = new ArrayList<>();

    public Host() {
        // the device plays every media file the app opens; as a ten-minute sound, so that no completion event
        // reaches the main looper while the game's own thread posts its frames to it
        ShadowMediaPlayer.setMediaInfoProvider(source -> new ShadowMediaPlayer.MediaInfo(600000, 0));
    }

    /** Launches the app's launcher activity. */
    public Host launch() throws Exception {
        start(new Intent(Intent.ACTION_MAIN).addCategory(Intent.CATEGORY_LAUNCHER)
                .setClassName(RuntimeEnvironment.getApplication(), "com.garlevel.bountyhunter.m4.app.StartActivity"));
        return this;
    }

    public Activity top() {
        // Throws when nothing has been started.
        return running.get(running.size() - 1).get();
    }

    public void start(Intent intent) throws Exception {
        // The intent must name an Activity class on the classpath, or asSubclass throws
        // ClassCastException.
        Class<? extends Activity> type = Class.forName(intent.getComponent().getClassName()).asSubclass(Activity.class);
        System.out.println("  intent -> " + type.getSimpleName());
        running.add(Robolectric.buildActivity(type, intent).setup());
    }

    /** Lets the given time pass: real time for the app's own threads, the same on the main looper's clock. */
    public void pass(int millis) throws Exception {
        // Works in steps of 20 ms, rounded up: pass(50) sleeps and idles three times, 60 ms, and
        // pass(0) does nothing. Sleeping first lets the app's threads post their work before the
        // looper's clock runs it.
        for (int done = 0; done < millis; done += 20) {
            Thread.sleep(20);
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(20));
            follow();
        }
    }

    /** Starts what the app asked to start and closes the activities that finished. */
    private void follow() throws Exception {
        // Newest activities go first. Each call takes at most one started intent per activity, so
        // a second one waits for the next step.
        for (int i = running.size() - 1; i >= 0; i--) {
            open(shadowOf(running.get(i).get()).getNextStartedActivity());
        }
        open(shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity());
        // Starts at the second from top, so the top activity stays even when finishing. Going
        // downwards keeps the lower indices valid while removing.
        for (int i = running.size() - 2; i >= 0; i--) {
            if (running.get(i).get().isFinishing()) {
                running.remove(i).pause().stop().destroy();
            }
        }
    }

    /** Starts an activity of the app; an intent for another app (a store or web link) is only printed. */
    private void open(Intent next) throws Exception {
        if (next != null && next.getComponent() != null) {
            start(next);
        } else if (next != null) {
            System.out.println("  intent -> " + next);
        }
    }

    public void touch(int action, int x, int y) {
        long now = SystemClock.uptimeMillis();
        // Down time and event time are both now, and x and y are pixels of the top window's decor
        // view.
        MotionEvent e = MotionEvent.obtain(now, now, action, x, y, 0);
        top().getWindow().getDecorView().dispatchTouchEvent(e);
        e.recycle();
    }

    public void tap(int x, int y) throws Exception {
        // Held 100 ms, then another 100 ms for the app to react.
        touch(MotionEvent.ACTION_DOWN, x, y);
        pass(100);
        touch(MotionEvent.ACTION_UP, x, y);
        pass(100);
    }

    public void drag(int x1, int y1, int x2, int y2) throws Exception {
        touch(MotionEvent.ACTION_DOWN, x1, y1);
        // Five moves 40 ms apart along the line, e.g. 0 to 100 gives 20, 40, 60, 80, 100.
        for (int i = 1; i <= 5; i++) {
            pass(40);
            touch(MotionEvent.ACTION_MOVE, x1 + (x2 - x1) * i / 5, y1 + (y2 - y1) * i / 5);
        }
        touch(MotionEvent.ACTION_UP, x2, y2);
        pass(100);
    }

    public void back() throws Exception {
        top().onBackPressed();
        pass(100);
    }

    public void pressDialogButton(String text) throws Exception {
        Dialog d = ShadowDialog.getLatestDialog();
        if (d instanceof AlertDialog) {
            // Only the latest dialog counts, and only an AlertDialog. The label matches
            // case-insensitively, and positive is tried before negative and neutral.
            for (int which : new int[] {AlertDialog.BUTTON_POSITIVE, AlertDialog.BUTTON_NEGATIVE, AlertDialog.BUTTON_NEUTRAL}) {
                Button b = ((AlertDialog) d).getButton(which);
                if (b != null && text.equalsIgnoreCase(b.getText().toString())) {
                    b.performClick();
                    pass(100);
                    return;
                }
            }
        }
        throw new IllegalStateException("no dialog button " + text);
    }

    /** What the screen shows now. */
    public Bitmap screen() {
        View root = top().getWindow().getDecorView();
        // At least 1x1, since Bitmap.createBitmap rejects a zero size before the view is laid out.
        Bitmap b = Bitmap.createBitmap(Math.max(1, root.getWidth()), Math.max(1, root.getHeight()), Bitmap.Config.ARGB_8888);
        root.draw(new Canvas(b));
        return b;
    }

    public void shot(File file) throws Exception {
        try (FileOutputStream out = new FileOutputStream(file)) {
            // PNG is lossless, so the quality 100 is ignored.
            screen().compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        System.out.println("  shot " + file);
    }
}
