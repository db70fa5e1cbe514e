/*
 * Draws the decor view, the window's root, into an ARGB bitmap of its own size with native
 * graphics, so the image holds what every view paints. The text then lists each grid row with its
 * letters spaced out, followed by the listed words.
 */
package com.braroro.wordsearch.game;

import static org.robolectric.Shadows.shadowOf;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.os.Looper;
import android.view.View;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowView;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.OutputStream;
import java.time.Duration;

/**
 * The start: Robolectric, the Android host here, launches GameActivity; once the board is shown
 * the screen goes to target/screenshot.png and the board and its words are printed. Run it with
 * the README's start command; its name keeps it out of the normal test run.
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class StartGame {

    @Test
    public void start() throws IOException {
        // Frames are drawn as on a device, so the word list's layout animation runs to its end.
        ShadowView.setUseRealDrawTraversals(true);
        GameActivity activity = Games.launch().get();
        // Five simulated seconds let the main looper run posted work and animations before the
        // capture.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(5));

        View screen = activity.getWindow().getDecorView();
        Bitmap bitmap = Bitmap.createBitmap(screen.getWidth(), screen.getHeight(), Bitmap.Config.ARGB_8888);
        screen.draw(new Canvas(bitmap));
        // A relative path, resolved against the working directory; the target folder must exist or
        // the stream throws FileNotFoundException.
        File file = new File("target/screenshot.png");
        try (OutputStream out = new FileOutputStream(file)) {
            // PNG is lossless, so the quality of 100 is ignored.
            bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
        }

        StringBuilder text = new StringBuilder("Board:\n");
        for (char[] row : activity.gameBoard.grid) {
            // Each row prints as its letters separated by single spaces, e.g. ABC as A B C.
            text.append(new String(row).replace("", " ").trim()).append('\n');
        }
        text.append("Words to find:\n");
        for (Word word : Games.listedWords(activity)) {
            text.append(word.getText()).append('\n');
        }
        text.append("Screenshot: ").append(file.getAbsolutePath());
        System.out.println(text);
    }

}
