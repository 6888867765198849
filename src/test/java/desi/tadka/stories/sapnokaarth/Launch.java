/*
 * Builds the launcher activity named by the package manager's launch intent and takes it through
 * setup. It then alternates real sleeps with advancing the main looper, so work on other threads
 * and the callbacks they post both make progress. Afterwards it reads the toolbar and the grid
 * adapter and paints the decor view into an ARGB bitmap, which is compressed to PNG.
 */
package desi.tadka.stories.sapnokaarth;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.os.Looper;
import android.view.View;
import android.widget.GridView;
import android.widget.TextView;

import java.io.File;
import java.io.FileOutputStream;
import java.time.Duration;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.GraphicsMode;

/**
 * The app's start under Robolectric, run by the README's start command (not a test: Surefire's
 * default patterns skip it). It starts the manifest's launcher activity as Android would, waits
 * for its background work, prints what the home screen shows and saves it to target/home.png.
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class Launch {
    @Test
    public void start() throws Exception {
        // This is null if the manifest names no launcher activity for the package, and the next
        // line would then throw.
        Intent launch = RuntimeEnvironment.getApplication().getPackageManager()
                .getLaunchIntentForPackage("desi.tadka.stories.sapnokaarth");
        Activity home = Robolectric.buildActivity(
                Class.forName(launch.getComponent().getClassName()).asSubclass(Activity.class), launch).setup().get();
        GridView grid = home.findViewById(R.id.gridView1);
        // Background work: the promoted apps (up to 10 s), then 3 s at least for their icons.
        for (int i = 0; i < 100 && (grid.getAdapter() == null || i < 30); i++) {
            Thread.sleep(100);
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
        }
        System.out.println("Title: " + ((TextView) home.findViewById(R.id.toolBarTitle)).getText());
        // With no adapter nothing is listed, and only the title is printed.
        for (int i = 0; grid.getAdapter() != null && i < grid.getAdapter().getCount(); i++) {
            // Cells come fresh from the adapter rather than from the grid's children, so items off
            // screen are printed too.
            View cell = grid.getAdapter().getView(i, null, grid);
            System.out.println("Promoted app: " + ((TextView) cell.findViewById(R.id.mytextview)).getText());
        }
        View window = home.getWindow().getDecorView();
        // The bitmap takes the decor view's laid-out size. A size of zero would make createBitmap
        // throw.
        Bitmap picture = Bitmap.createBitmap(window.getWidth(), window.getHeight(), Bitmap.Config.ARGB_8888);
        // The names' fade-in is over, but Robolectric leaves it attached at its first frame: clear it.
        for (int i = 0; i < grid.getChildCount(); i++) {
            grid.getChildAt(i).findViewById(R.id.mytextview).clearAnimation();
        }
        window.draw(new Canvas(picture));
        // FileOutputStream throws if the target folder does not exist.
        try (FileOutputStream out = new FileOutputStream(new File("target", "home.png"))) {
            // PNG is lossless, so the quality value of 100 has no effect.
            picture.compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        System.out.println("Saved the screen to target/home.png");
    }
}
