package com.dalvevia.android;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.view.View;

import com.dalvevia.android.ui.activity.FirstStartActivity;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.GraphicsMode;

import java.io.FileOutputStream;
import java.io.OutputStream;

/**
 * The start (README): Robolectric hosts the app. Starts stubs/server and the launcher, prints what the
 * first screen shows and writes a PNG of it (-Dstart.png=file, default target/start.png).
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class Start {
    @Rule public Host host = new Host();

    @Test
    public void start() throws Exception {
        FirstStartActivity activity = Robolectric.setupActivity(FirstStartActivity.class);
        Host.await(() -> true);
        System.out.println("stubs/server at " + host.server.url() + "\n--- screen ---\n" + Screen.text(activity));
        View root = activity.getWindow().getDecorView();
        Bitmap bitmap = Bitmap.createBitmap(root.getWidth(), root.getHeight(), Bitmap.Config.ARGB_8888);
        root.draw(new Canvas(bitmap));
        try (OutputStream out = new FileOutputStream(System.getProperty("start.png", "target/start.png"))) {
            bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
        }
    }
}
