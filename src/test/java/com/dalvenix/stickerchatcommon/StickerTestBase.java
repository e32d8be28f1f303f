package com.dalvenix.stickerchatcommon;

import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.drawable.BitmapDrawable;
import android.os.Looper;
import android.support.v7.widget.RecyclerView;
import android.widget.ImageView;

import com.parse.ParseReset;

import org.junit.After;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.time.Duration;
import java.util.function.BooleanSupplier;

/**
 * Robolectric runs every test in one process, where the app keeps Parse and DataManager's
 * preferences handle in statics; they are cleared after each test, as a new process would.
 */
@RunWith(RobolectricTestRunner.class)
public abstract class StickerTestBase {

    @After
    public void resetStatics() {
        ParseReset.reset();
        DataManager.sharedPref = null;
    }

    /**
     * Starts the home screen (with the given start intent, or as the launcher) and waits until the
     * catalogue's groups are laid out under the header.
     */
    static MainActivity startHome(Intent intent) throws InterruptedException {
        MainActivity main = Robolectric.buildActivity(MainActivity.class, intent).setup().get();
        RecyclerView grid = main.findViewById(R.id.home_grid);
        waitFor(() -> grid.getAdapter().getItemCount() > 1 && grid.getChildCount() == grid.getAdapter().getItemCount());
        return main;
    }

    /**
     * The colour at the middle of the bitmap an ImageView shows.
     */
    static int pixel(ImageView view) {
        Bitmap bitmap = ((BitmapDrawable) view.getDrawable()).getBitmap();
        return bitmap.getPixel(bitmap.getWidth() / 2, bitmap.getHeight() / 2);
    }

    /**
     * Runs the main looper while the sticker host stand-in answers, until the condition holds.
     */
    static void waitFor(BooleanSupplier condition) throws InterruptedException {
        long end = System.currentTimeMillis() + 10000;
        while (!condition.getAsBoolean()) {
            if (System.currentTimeMillis() > end) {
                throw new AssertionError("timed out");
            }
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(10));
            Thread.sleep(10);
        }
    }
}
