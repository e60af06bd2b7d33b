/*
 * Reads the script line by line, splits each line into a verb and its argument, and hands the step
 * to Host. After each step it prints a report line naming the top activity, the game's canvas and
 * engine state, and any toast or dialog that has not been reported yet. Saved files are copied
 * into the app's files folder before launch and copied back out only after the whole script has
 * run.
 */
package com.garlevel.host;

import android.app.Dialog;
import android.view.View;
import android.widget.TextView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.nio.file.Files;
import java.nio.file.StandardCopyOption;
import java.util.List;

/**
 * The README's start command: runs the app on the Robolectric host (see Host) and plays a script of user
 * steps (wait, tap, drag, back, dialog, shot) from the file named by -Dscript, writing each shot as a PNG
 * of the 800x480 screen into -Dshots (default target/shots), and a line per step. With -Ddata=<dir> the app's
 * private files (its saved progress) are kept in that folder from one run to the next.
 */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w800dp-h480dp-land-mdpi")
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class AppRunner {
    /**
     * Remember the last toast text and dialog already reported, so each one is printed only once.
     */
    private String lastToast;
    private Dialog lastDialog;

    @Test
    public void run() throws Exception {
        // The script property is required: without it new File(null) throws a
        // NullPointerException.
        List<String> steps = Files.readAllLines(new File(System.getProperty("script")).toPath());
        File shots = new File(System.getProperty("shots", "target/shots"));
        shots.mkdirs();
        // -Ddata=<dir> keeps the app's private files between runs, as the device keeps them between starts
        String data = System.getProperty("data", "");
        // The saved files are copied in before launch so that the app finds its progress on its
        // first start.
        File files = RuntimeEnvironment.getApplication().getFilesDir();
        if (!data.isEmpty()) {
            copy(new File(data), files);
        }
        Host host = new Host().launch();
        report(host, "start");
        for (String line : steps) {
            // The line is split into at most two parts, the verb and the rest. For example "tap
            // 400 240" gives "tap" and "400 240". An empty line gives a single empty word.
            String[] w = line.trim().split("\\s+", 2);
            // Blank lines and lines starting with # are skipped.
            if (w[0].isEmpty() || w[0].startsWith("#")) {
                continue;
            }
            String arg = w.length > 1 ? w[1] : "";
            // Numbers are parsed for every step, including dialog and shot. A text argument just
            // gives zeros.
            int[] n = numbers(arg);
            switch (w[0]) {
                case "wait":
                    host.pass(n[0]);
                    break;
                case "tap":
                    host.tap(n[0], n[1]);
                    break;
                case "drag":
                    host.drag(n[0], n[1], n[2], n[3]);
                    break;
                case "back":
                    host.back();
                    break;
                case "dialog":
                    // The raw argument is the button text to press.
                    host.pressDialogButton(arg);
                    break;
                case "shot":
                    host.shot(new File(shots, arg + ".png"));
                    break;
                default:
                    // An unknown verb fails the run. The files copy below is then skipped.
                    throw new IllegalArgumentException("unknown step: " + line);
            }
            report(host, line.trim());
        }
        if (!data.isEmpty()) {
            copy(files, new File(data));
        }
    }

    /**
     * Copies only the plain files at the top level of the folder and skips subfolders, replacing
     * files of the same name. A missing source folder, where listFiles returns null, copies
     * nothing.
     */
    private static void copy(File from, File to) throws Exception {
        to.mkdirs();
        File[] list = from.listFiles();
        for (File f : list == null ? new File[0] : list) {
            if (f.isFile()) {
                Files.copy(f.toPath(), new File(to, f.getName()).toPath(), StandardCopyOption.REPLACE_EXISTING);
            }
        }
    }

    /**
     * Always returns at least four slots, so drag can read n[3]. For example "100 200" gives {100,
     * 200, 0, 0}. An argument that does not start with a digit, such as a name or "-5", gives all
     * zeros. A later part that is not a number makes Integer.parseInt throw.
     */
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

    private void report(Host host, String step) {
        // Every line starts with the step and the simple class name of the top activity.
        StringBuilder s = new StringBuilder("[" + step + "] " + host.top().getClass().getSimpleName());
        try {
            Class<?> canvas = Class.forName("com.garlevel.bountyhunter.BountyHunterCanvas");
            // The state getters are static, so they are invoked with a null receiver.
            s.append(" canvas=").append(canvas.getMethod("getCanvasState").invoke(null));
            Class<?> engine = Class.forName("com.garlevel.bountyhunter.BountyHunterEngine");
            s.append(" engine=").append(engine.getMethod("getEngineState").invoke(null));
        } catch (ReflectiveOperationException | LinkageError e) {
            // the game classes are not built
        }
        String toast = ShadowToast.getTextOfLatestToast();
        // A toast is printed only when its text differs from the last one printed, so the same
        // text shown twice in a row appears once.
        if (toast != null && !toast.equals(lastToast)) {
            s.append(" toast=\"").append(toast).append('"');
            lastToast = toast;
        }
        Dialog d = ShadowDialog.getLatestDialog();
        // A dialog is printed once per new dialog object, and only while it is showing.
        if (d != null && d != lastDialog && d.isShowing()) {
            StringBuilder text = new StringBuilder();
            collect(d.getWindow().getDecorView(), text);
            s.append(" dialog=\"").append(text.toString().trim()).append('"');
            lastDialog = d;
        }
        System.out.println(s);
    }

    /**
     * Walks the view tree depth first and appends the text of each visible TextView, Buttons
     * included, followed by " | ".
     */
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
