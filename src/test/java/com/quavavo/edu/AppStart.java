package com.quavavo.edu;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Rect;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.annotation.GraphicsMode;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;

import static org.robolectric.Shadows.shadowOf;

/**
 * The app's start on this machine, where Robolectric is its host (README: "Start"); not one of the tests.
 * It starts the backend replacement, launches the manifest's launcher activity and goes where a person
 * would: log in, let the splash ad hand over, show each tab. After each step it prints the screen and
 * writes a screenshot to target/screens/.
 */
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class AppStart extends Harness {
    private final File screens = new File("target/screens");
    private int step;

    @Test
    public void start() throws IOException {
        screens.mkdirs();
        Intent launch = app().getPackageManager().getLaunchIntentForPackage(app().getPackageName());
        Activity login = Robolectric.buildActivity(launchable(launch), launch).setup().get();
        show(login, "launcher");
        type(login, R.id.et_phone, System.getProperty("phone", PARENT));
        type(login, R.id.et_password, System.getProperty("password", PASSWORD));
        show(login, "typed");
        click(login, R.id.btn_login);

        Activity splash = next();
        show(splash, "splash ad");
        Activity main = next();
        show(main, "home, recommend");
        ((androidx.viewpager.widget.ViewPager) main.findViewById(R.id.view_home)).setCurrentItem(1);
        settle();
        show(main, "home, interaction");
        for (int[] tab : new int[][]{{R.id.ll_welfare}, {R.id.ll_expert}, {R.id.ll_mine}}) {
            click(main, tab[0]);
            settle();
            show(main, main.getResources().getResourceEntryName(tab[0]).substring(3));
        }
    }

    @SuppressWarnings("unchecked")
    private static Class<? extends Activity> launchable(Intent intent) {
        try {
            return (Class<? extends Activity>) Class.forName(intent.getComponent().getClassName());
        } catch (ClassNotFoundException e) {
            throw new IllegalStateException(e);
        }
    }

    /** Lets time pass until the app starts its next screen, and creates it as Android would. */
    private static Activity next() {
        Intent[] next = new Intent[1];
        waitUntil("the next screen", () -> {
            advance(500);
            return (next[0] = shadowOf(app()).getNextStartedActivity()) != null;
        });
        Activity a = Robolectric.buildActivity(launchable(next[0]), next[0]).setup().get();
        settle();
        return a;
    }

    /** Lets the backend answer what the screen asked for. */
    private static void settle() {
        long end = System.currentTimeMillis() + 1500;
        waitUntil("the screen to settle", () -> {
            advance(100);
            return System.currentTimeMillis() > end;
        });
    }

    private void show(Activity a, String name) throws IOException {
        step++;
        View root = a.getWindow().getDecorView();
        Bitmap bitmap = Bitmap.createBitmap(root.getWidth(), root.getHeight(), Bitmap.Config.ARGB_8888);
        // Scrolling pagers move on as they are drawn: draw until they have come to rest.
        for (int frame = 0; frame < 40; frame++) {
            advance(16);
            root.draw(new Canvas(bitmap));
        }
        System.out.println("== " + step + ". " + name + " (" + a.getClass().getSimpleName() + ")");
        print(root, "");
        File png = new File(screens, String.format("%02d-%s.png", step, name.replace(", ", "-").replace(' ', '-')));
        try (FileOutputStream out = new FileOutputStream(png)) {
            bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        System.out.println("   screenshot: " + png.getPath());
    }

    private static void print(View v, String indent) {
        if (!v.isShown() || !v.getGlobalVisibleRect(new Rect())) {
            return;
        }
        String id = v.getId() > 0 ? idName(v) : "";
        String text = v instanceof TextView ? ((TextView) v).getText().toString().replace('\n', ' ') : "";
        if (!id.isEmpty() || !text.isEmpty()) {
            System.out.println(indent + v.getClass().getSimpleName() + (id.isEmpty() ? "" : " #" + id)
                    + (text.isEmpty() ? "" : " \"" + text + "\""));
        }
        if (v instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) v).getChildCount(); i++) {
                print(((ViewGroup) v).getChildAt(i), indent + "  ");
            }
        }
    }

    private static String idName(View v) {
        try {
            return v.getResources().getResourceEntryName(v.getId());
        } catch (RuntimeException e) {
            return "";
        }
    }
}
