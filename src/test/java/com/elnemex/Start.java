package com.elnemex;

import android.app.Dialog;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.TextView;

import com.elnemex.making.Activity.ActHome;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowDialog;

import java.io.BufferedReader;
import java.io.File;
import java.io.FileOutputStream;
import java.io.InputStreamReader;
import java.util.Arrays;
import java.util.Iterator;

import static org.robolectric.Shadows.shadowOf;

/**
 * The start command (README): the stand-in server and the launcher activity under Robolectric, its visible texts
 * printed and a screenshot in target/. Then commands from -Dcommands="a; b; ..." or, when that is empty, from
 * stdin, one a line: click ID | type ID TEXT | back | shot [NAME] | texts | wait MILLIS | quit.
 * Not named *Test, so the test run leaves it out.
 */
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class Start extends JobHarness {
    private int shots;

    @Test
    public void run() throws Exception {
        System.out.println("stand-in server: " + server.url());
        launch();
        texts();
        shot("start");
        String given = System.getProperty("commands", "").trim();
        Iterator<String> commands = given.isEmpty()
                ? new BufferedReader(new InputStreamReader(System.in)).lines().iterator()
                : Arrays.asList(given.split(";")).iterator();
        while (commands.hasNext()) {
            String line = commands.next().trim();
            if (line.isEmpty()) continue;
            String[] word = line.split("\\s+", 3);
            System.out.println("> " + line);
            try {
                switch (word[0]) {
                    case "quit":
                        return;
                    case "click":
                        clickAnywhere(word[1]);
                        break;
                    case "type":
                        ((EditText) find(word[1])).setText(word.length > 2 ? word[2] : "");
                        break;
                    case "back":
                        home.onBackPressed();
                        settle();
                        break;
                    case "wait":
                        advance(Long.parseLong(word[1]));
                        break;
                    case "shot":
                        shot(word.length > 1 ? word[1] : null);
                        continue;
                    case "texts":
                        break;
                    default:
                        System.out.println("unknown command");
                        continue;
                }
                followAnyRestart();
                texts();
            } catch (RuntimeException | AssertionError e) {
                System.out.println("! " + e);
            }
        }
    }

    private View find(String idName) {
        int id = home.getResources().getIdentifier(idName, "id", home.getPackageName());
        if (id == 0) throw new IllegalArgumentException("no id " + idName);
        Dialog dialog = ShadowDialog.getLatestDialog();
        View v = dialog != null && dialog.isShowing() ? dialog.findViewById(id) : null;
        if (v == null) v = home.findViewById(id);
        if (v == null) throw new IllegalArgumentException("no view " + idName + " on screen");
        return v;
    }

    private void clickAnywhere(String idName) {
        find(idName).performClick();
        settle();
    }

    private void followAnyRestart() {
        Intent next = shadowOf(home).peekNextStartedActivity();
        if (next != null && next.getComponent() != null
                && ActHome.class.getName().equals(next.getComponent().getClassName())) {
            followRestart();
        }
    }

    private void texts() {
        Dialog dialog = ShadowDialog.getLatestDialog();
        View root = dialog != null && dialog.isShowing() ? dialog.getWindow().getDecorView() : home.getWindow().getDecorView();
        StringBuilder out = new StringBuilder();
        collect(root, out);
        System.out.print(out);
        String toast = lastToast();
        if (toast != null) System.out.println("(toast) " + toast);
    }

    private static void collect(View v, StringBuilder out) {
        if (v.getVisibility() != View.VISIBLE) return;
        if (v instanceof TextView) {
            CharSequence text = ((TextView) v).getText();
            if (text.length() == 0 && v instanceof EditText) text = "[" + ((EditText) v).getHint() + "]";
            if (text != null && text.length() > 0) out.append("  ").append(text).append('\n');
        }
        if (v instanceof android.webkit.WebView) {
            org.robolectric.shadows.ShadowWebView.LoadData page = shadowOf((android.webkit.WebView) v).getLastLoadData();
            if (page != null) {
                String html = page.encoding != null && page.encoding.equals("base64")
                        ? new String(android.util.Base64.decode(page.data, android.util.Base64.DEFAULT)) : page.data;
                out.append("  (page) ").append(html.replaceAll("<[^>]*>", " ").replaceAll("\\s+", " ").trim()).append('\n');
            }
        }
        if (v instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) v).getChildCount(); i++) collect(((ViewGroup) v).getChildAt(i), out);
        }
    }

    private void shot(String name) throws Exception {
        Dialog dialog = ShadowDialog.getLatestDialog();
        View root = dialog != null && dialog.isShowing() ? dialog.getWindow().getDecorView() : home.getWindow().getDecorView();
        Bitmap bitmap = Bitmap.createBitmap(Math.max(root.getWidth(), 1), Math.max(root.getHeight(), 1), Bitmap.Config.ARGB_8888);
        root.draw(new Canvas(bitmap));
        File file = new File("target/screens/" + (name != null ? name : "screen-" + (++shots)) + ".png");
        file.getParentFile().mkdirs();
        try (FileOutputStream out = new FileOutputStream(file)) {
            bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        System.out.println("screenshot " + file.getAbsolutePath());
    }
}
