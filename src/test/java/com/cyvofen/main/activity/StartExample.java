/*
 * Runs the start path once and reports on it: starts the server, signs in, switches off the guide
 * flags, launches MainTabActivity, waits for the book name, and turns the pager to the book card.
 * It then prints the learn tab's texts and saves the drawn screen as a PNG. Native graphics mode
 * and the fixed 360x640dp xhdpi qualifier make the decor view draw real pixels at a known size.
 * The colour check and the PNG depend on that. The server is stopped in finally, so a failed
 * assertion or file write still shuts it down.
 */
package com.cyvofen.main.activity;

import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.os.Looper;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.widget.TextView;

import com.cyvofen.main.utils.GuideFlags;
import com.jiqianciji.andriod.ard.R;

import java.io.File;
import java.io.FileOutputStream;
import java.io.OutputStream;
import java.util.HashSet;
import java.util.Set;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;

import standin.server.ServerStandIn;
import standin.signin.SignInStandIn;

/**
 * The start, as the README's start command runs it (mvn -q test -Dtest=StartExample; the normal
 * test run skips it): the server stand-in, the stand-in account signed in, MainTabActivity
 * launched; prints what the learn tab shows and writes the screen to target/start-screen.png.
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@Config(qualifiers = "w360dp-h640dp-xhdpi")
public class StartExample {

    @Test
    public void start() throws Exception {
        ServerStandIn server = ServerStandIn.start();
        try {
            SignInStandIn.signIn(RuntimeEnvironment.getApplication(), server);
            // A user who has seen the first-run guides, so that none covers the screen.
            for (int flag = 4; flag <= 4096; flag <<= 1) {
                GuideFlags.disableGuide(flag);
            }
            MainTabActivity activity = Robolectric.buildActivity(MainTabActivity.class).setup().get();
            TextView bookName = (TextView) activity.findViewById(R.id.book_name);
            // Polls at most 1500 times, 20 ms apart (about 30 s), idling the main looper each time
            // so posted results are delivered. The loop stops early once the name is set. If it
            // times out nothing fails here; the printed book name is just empty.
            for (int i = 0; i < 1500 && bookName.getText().length() == 0; i++) {
                Thread.sleep(20);
                shadowOf(Looper.getMainLooper()).idle();
            }
            // The book card is the pager's second page, after the calendar.
            ((ViewPager) activity.findViewById(R.id.left_switcher)).setCurrentItem(1, false);
            // Idling lets the page switch lay out before the texts are read and the screen is
            // drawn.
            shadowOf(Looper.getMainLooper()).idle();

            System.out.println("book:        " + bookName.getText());
            System.out.println("daily count: " + ((TextView) activity.findViewById(R.id.daily_new_count)).getText());
            System.out.println("remain days: " + ((TextView) activity.findViewById(R.id.remain_days)).getText());
            System.out.println("today:       " + ((TextView) activity.findViewById(R.id.schedule_instruction)).getText());

            View screen = activity.getWindow().getDecorView();
            // The bitmap matches the decor view's laid-out size. Bitmap.createBitmap rejects a
            // zero width or height, so this needs a completed layout.
            Bitmap bitmap = Bitmap.createBitmap(screen.getWidth(), screen.getHeight(), Bitmap.Config.ARGB_8888);
            screen.draw(new Canvas(bitmap));
            Set<Integer> colors = new HashSet<>();
            // Samples every fourth pixel in each direction, one pixel in sixteen, and collects the
            // distinct ARGB values. More than 10 distinct colours shows the screen has real
            // content, not a blank or single-colour fill.
            for (int y = 0; y < bitmap.getHeight(); y += 4) {
                for (int x = 0; x < bitmap.getWidth(); x += 4) {
                    colors.add(bitmap.getPixel(x, y));
                }
            }
            assertTrue("the screen drew nothing", colors.size() > 10);
            // The relative path resolves against the working directory. FileOutputStream throws if
            // the target directory does not exist.
            File png = new File("target/start-screen.png");
            try (OutputStream out = new FileOutputStream(png)) {
                // PNG is lossless, so the quality argument of 100 has no effect on the output.
                bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
            }
            System.out.println("screen:      " + png.getAbsolutePath() + " (" + bitmap.getWidth() + "x" + bitmap.getHeight() + ")");
        } finally {
            server.stop();
        }
    }
}
