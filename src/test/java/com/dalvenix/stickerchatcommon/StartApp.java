package com.dalvenix.stickerchatcommon;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import com.android.volley.toolbox.NetworkImageView;

import org.junit.Test;
import org.robolectric.annotation.GraphicsMode;

import java.io.File;
import java.io.FileOutputStream;

/**
 * Starts the app as Android would (App from the manifest, then the launcher activity), waits for
 * the catalogue and its thumbnails, and writes the screen to target/home.png. Not part of the test
 * run: mvn -q test -Dtest=StartApp, with the sticker host stand-in serving.
 */
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class StartApp extends StickerTestBase {

    @Test
    public void start() throws Exception {
        MainActivity activity = startHome(null);
        RecyclerView grid = activity.findViewById(R.id.home_grid);
        waitFor(() -> ((NetworkImageView) grid.getChildAt(1).findViewById(R.id.grid_group_image)).getDrawable() != null);

        View screen = activity.getWindow().getDecorView();
        Bitmap bitmap = Bitmap.createBitmap(screen.getWidth(), screen.getHeight(), Bitmap.Config.ARGB_8888);
        screen.draw(new Canvas(bitmap));
        File file = new File("target/home.png").getAbsoluteFile();
        FileOutputStream out = new FileOutputStream(file);
        bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
        out.close();
        System.out.println("Home screen written to " + file);
    }
}
