package com.lanmevex.baccaratbettip;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.view.View;

import java.io.FileOutputStream;

import org.junit.Test;
import org.robolectric.annotation.GraphicsMode;

/**
 * The start: runs the launcher against the server stand-in, follows each screen it opens until
 * the main screen stands, prints what it shows and saves it to target/main-screen.png.
 * Run with: mvn -q test -Dtest=StartApp
 */
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class StartApp extends AppTestBase {

    @Test
    public void start() throws Exception {
        MainActivity main = launch();
        System.out.println("user:   " + text(main, R.id.Tvuser));
        System.out.println("points: " + text(main, R.id.Tvpoint));
        // The same six buttons as MainScreenTest.BETS.
        int[] bets = {R.id.banker_bet1, R.id.tie_bet1, R.id.player_bet1, R.id.banker_bet2, R.id.tie_bet2, R.id.player_bet2};
        for (int id : bets) {
            System.out.println(main.getResources().getResourceEntryName(id) + ": "
                    + (main.findViewById(id).isEnabled() ? "enabled" : "disabled"));
        }
        // Needs NATIVE graphics mode, or draw leaves the bitmap without real pixels.
        View screen = main.getWindow().getDecorView();
        Bitmap bitmap = Bitmap.createBitmap(screen.getWidth(), screen.getHeight(), Bitmap.Config.ARGB_8888);
        screen.draw(new Canvas(bitmap));
        // Maven creates target/ before the tests run, so the file can be written there.
        try (FileOutputStream out = new FileOutputStream("target/main-screen.png")) {
            bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
        }
    }
}
