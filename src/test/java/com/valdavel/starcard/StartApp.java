/*
 * Walks the app's start screen by screen as a runnable tour, not a check. It builds
 * LoadingActivity and waits, then prints each screen's class and visible texts and renders the
 * screen to a PNG. After that it follows whatever the screen started. The walk stops after five
 * screens or when a screen starts nothing, because follow then returns null.
 */
package com.valdavel.starcard;

import android.app.Activity;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.view.View;

import com.valdavel.starcard.activities.LoadingActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.GraphicsMode;

import java.io.File;
import java.io.FileOutputStream;

/**
 * The app's start as the README runs it (mvn test -Dtest=StartApp): the stub server, the host
 * setting, the launcher activity, then each screen it opens, printed and saved as a PNG under
 * target/screens.
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class StartApp {

    @Test
    public void start() throws Exception {
        Activity screen = Robolectric.buildActivity(LoadingActivity.class).setup().get();
        // Capped at five so screens that keep starting one another cannot loop forever.
        for (int i = 1; screen != null && i <= 5; i++) {
            // 1.5 s gives each screen's network calls time to answer before its texts and picture
            // are taken.
            AppTestSupport.settle(1500);
            System.out.println("SCREEN " + i + ": " + screen.getClass().getName());
            System.out.println("  texts: " + AppTestSupport.texts(screen));
            System.out.println("  picture: " + save(screen, i));
            screen = AppTestSupport.follow(screen);
        }
    }

    private static String save(Activity activity, int index) throws Exception {
        View root = activity.getWindow().getDecorView();
        // Clamped to at least 1 because createBitmap rejects a zero width or height, as for a view
        // that was never laid out.
        int w = Math.max(root.getWidth(), 1), h = Math.max(root.getHeight(), 1);
        Bitmap bitmap = Bitmap.createBitmap(w, h, Bitmap.Config.ARGB_8888);
        // Real pixels are drawn only because the class runs in NATIVE graphics mode.
        root.draw(new Canvas(bitmap));
        File dir = new File("target/screens");
        // The result of mkdirs is ignored: an existing folder is fine, and a real failure surfaces
        // when the stream opens.
        dir.mkdirs();
        // Example: a BeforeLoginPageActivity as the second screen is saved as
        // 2-BeforeLoginPageActivity.png, and a rerun overwrites it.
        File file = new File(dir, index + "-" + activity.getClass().getSimpleName() + ".png");
        try (FileOutputStream out = new FileOutputStream(file)) {
            bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        return file.getPath();
    }
}
