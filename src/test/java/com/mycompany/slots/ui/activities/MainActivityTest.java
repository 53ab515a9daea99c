/*
 * Robolectric tests of the game screen: each starts MainActivity, may swap in a SlotMachine whose
 * wheels roll fixed indexes, clicks spin and advances the main looper, then checks the counters,
 * the saved settings, the reel images and the win or lose dialog.
 */
package com.mycompany.slots.ui.activities;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.content.SharedPreferences;
import android.graphics.drawable.AnimationDrawable;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.fragment.app.DialogFragment;

import com.mycompany.slots.R;
import com.mycompany.slots.data.SlotMachine;
import com.mycompany.slots.data.Wheel;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowLooper;

import java.lang.reflect.Field;
import java.util.concurrent.TimeUnit;

@RunWith(RobolectricTestRunner.class)
public class MainActivityTest {

    /**
     * setup() drives the activity through create, start and resume, so its views and the user
     * loaded from settings are ready.
     */
    private static MainActivity start() {
        return Robolectric.buildActivity(MainActivity.class).setup().get();
    }

    private static SharedPreferences settings() {
        return RuntimeEnvironment.getApplication().getSharedPreferences("settings", Context.MODE_PRIVATE);
    }

    private static String text(MainActivity game, int id) {
        return ((TextView) game.findViewById(id)).getText().toString();
    }

    private static String shown(MainActivity game) {
        return text(game, R.id.tvSpins) + ", " + text(game, R.id.tvBest) + ", " + text(game, R.id.tvScore);
    }

    /** Has each wheel roll the item at the given index of SlotItems, in the wheels' order. */
    private static void rig(MainActivity game, int... indexes) throws Exception {
        SlotMachine slotMachine = new SlotMachine();
        for (int i = 0; i < indexes.length; i++) {
            // Copied into a local because the anonymous Wheel can only capture an effectively
            // final variable, and i changes.
            int index = indexes[i];
            slotMachine.getWheels().set(i, new Wheel() {
                // randomNumber ignores maxIndex and always returns index, so this wheel always
                // lands on that item.
                @Override
                public int randomNumber(int maxIndex) {
                    return index;
                }
            });
        }
        // Reflection reaches the field by name, so renaming slotMachine in MainActivity breaks
        // these tests only when they run.
        Field field = MainActivity.class.getDeclaredField("slotMachine");
        field.setAccessible(true);
        field.set(game, slotMachine);
    }

    private static void spin(MainActivity game) {
        game.findViewById(R.id.btnSpin).performClick();
        // Long enough in these tests for the spin to finish and any dialog to show.
        ShadowLooper.idleMainLooper(1200, TimeUnit.MILLISECONDS);
    }

    private static DialogFragment dialog(MainActivity game, String tag) {
        return (DialogFragment) game.getSupportFragmentManager().findFragmentByTag(tag);
    }

    private static int image(MainActivity game, int id) {
        return shadowOf(((ImageView) game.findViewById(id)).getDrawable()).getCreatedFromResId();
    }

    @Test
    public void firstStartShowsANewPlayerAndTheNextWhatTheLastLeft() {
        MainActivity first = start();
        assertEquals("SPINS: 20, BEST: 0, SCORE: 0", shown(first));
        spin(first);
        // The spin was saved, so a second activity shows what the first left.
        assertEquals(shown(first), shown(start()));
    }

    @Test
    public void spinCostsOneSpinAndShowsTheRolledItemsAndTheirNeighbours() throws Exception {
        MainActivity game = start();
        rig(game, 0, 11, 5); // DIAMOND, CHERRY and BELL on the right, left and centre reels
        game.findViewById(R.id.btnSpin).performClick();
        assertEquals(19, game.user.getSpins());
        assertFalse(game.findViewById(R.id.btnSpin).isClickable());
        ImageView reel = game.findViewById(R.id.imageCenter);
        assertTrue(((AnimationDrawable) reel.getBackground()).isRunning());

        ShadowLooper.idleMainLooper(1200, TimeUnit.MILLISECONDS);
        assertEquals(R.drawable.icon_diamond, image(game, R.id.imageRight));
        assertEquals(R.drawable.icon_cherry, image(game, R.id.imageLeft));
        assertEquals(R.drawable.icon_bell, image(game, R.id.imageCenter));
        // DIAMOND is index 0, so its top wraps to CHERRY, the last item, and its bottom is
        // HORSESHOE, index 1; CHERRY at 11 shows WATERMELON above and DIAMOND, wrapped, below;
        // BELL at 5 has GOLD at 4 and ORANGE at 6.
        assertEquals(R.drawable.icon_cherry, image(game, R.id.wheelRightTopImage));
        assertEquals(R.drawable.icon_horseshoe, image(game, R.id.wheelRightBottomImage));
        assertEquals(R.drawable.icon_watermelon, image(game, R.id.wheelLeftTopImage));
        assertEquals(R.drawable.icon_diamond, image(game, R.id.wheelLeftBottomImage));
        assertEquals(R.drawable.icon_gold, image(game, R.id.wheelCenterTopImage));
        assertEquals(R.drawable.icon_orange, image(game, R.id.wheelCenterBottomImage));
        assertTrue(game.findViewById(R.id.btnSpin).isClickable());
    }

    @Test
    public void threeAlikeAddTheItemsRewardAndShowTheWinDialog() throws Exception {
        MainActivity game = start();
        rig(game, 7, 7, 7); // PLUM: 6 scores and 11 spins
        spin(game);
        // Spins: 20 minus the one paid is 19, plus PLUM's 11 is 30; score 0 plus 6 is 6, which
        // also becomes best.
        assertEquals("SPINS: 30, BEST: 6, SCORE: 6", shown(game));
        assertEquals(30, settings().getInt("spins", 0));
        assertTrue(game.konfettiView.isActive());

        DialogFragment win = dialog(game, "winDialogFragment");
        assertEquals("You won 6 scores and 11 spins",
                ((TextView) win.getDialog().findViewById(R.id.tvWin)).getText().toString());
        win.getDialog().findViewById(R.id.btnPlayWin).performClick();
        // dismiss() commits the fragment's removal for later, so the looper must run before
        // isAdded turns false.
        ShadowLooper.idleMainLooper();
        assertFalse(win.isAdded());
    }

    @Test
    public void theLastSpinLostStartsThePlayerAgain() throws Exception {
        // commit() writes before start() reads, so the activity opens with one spin left.
        settings().edit().putInt("score", 9).putInt("best", 9).putInt("spins", 1).commit();
        MainActivity game = start();
        rig(game, 0, 1, 2);
        spin(game);
        // Losing the last spin resets score to 0 and spins to 20, while best keeps 9.
        assertEquals("SPINS: 20, BEST: 9, SCORE: 0", shown(game));
        assertEquals(0, settings().getInt("score", -1));
        assertEquals(20, settings().getInt("spins", -1));

        DialogFragment lose = dialog(game, "loseDialogFragment");
        lose.getDialog().findViewById(R.id.btnPlayLose).performClick();
        ShadowLooper.idleMainLooper();
        assertFalse(lose.isAdded());
    }

    @Test
    public void spinWithNoneLeftLosesAtOnce() {
        settings().edit().putInt("score", 9).putInt("best", 9).putInt("spins", 0).commit();
        MainActivity game = start();
        // No rig and no 1200 ms wait: with 0 spins the lose dialog shows once the looper idles,
        // and the player is reset as after a lost spin.
        game.findViewById(R.id.btnSpin).performClick();
        ShadowLooper.idleMainLooper();
        assertTrue(dialog(game, "loseDialogFragment").getDialog().isShowing());
        assertEquals("SPINS: 20, BEST: 9, SCORE: 0", shown(game));
    }
}
