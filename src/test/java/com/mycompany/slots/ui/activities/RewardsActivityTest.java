/*
 * Robolectric tests of the rewards screen: every text cell of the tlSlotItems table is read in row
 * order and checked against each item's scores and spins in SlotItems order and against the
 * layout's text size, play must start MainActivity, and a taller screen configuration must give a
 * larger size.
 */
package com.mycompany.slots.ui.activities;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.widget.TableLayout;
import android.widget.TableRow;
import android.widget.TextView;

import com.mycompany.slots.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

@RunWith(RobolectricTestRunner.class)
public class RewardsActivityTest {

    /**
     * Rows then columns, keeping only TextViews, so the list follows the table's reading order.
     */
    private static List<TextView> cells(RewardsActivity rewards) {
        List<TextView> cells = new ArrayList<>();
        TableLayout table = rewards.findViewById(R.id.tlSlotItems);
        for (int r = 0; r < table.getChildCount(); r++) {
            TableRow row = (TableRow) table.getChildAt(r);
            for (int c = 0; c < row.getChildCount(); c++)
                if (row.getChildAt(c) instanceof TextView)
                    cells.add((TextView) row.getChildAt(c));
        }
        return cells;
    }

    @Test
    public void showsEveryItemsRewardInEnumOrderAndPlayOpensTheGame() {
        RewardsActivity rewards = Robolectric.buildActivity(RewardsActivity.class).setup().get();
        assertEquals("SCORES AND SPINS REWARDS",
                ((TextView) rewards.findViewById(R.id.tvTitle)).getText().toString());

        List<String> texts = new ArrayList<>();
        for (TextView cell : cells(rewards)) {
            texts.add(cell.getText().toString());
            assertEquals(14f, cell.getTextSize(), 0f);
        }
        // Each cell reads scores then spins, padded to two digits: the eighth, PLUM's "06 11",
        // matches the reward the game tests rig for.
        assertEquals(Arrays.asList("30 30", "15 15", "10 15", "07 12", "25 25", "15 15",
                "15 15", "06 11", "20 15", "10 15", "08 13", "05 10"), texts);

        rewards.findViewById(R.id.btnPlay).performClick();
        assertEquals(MainActivity.class.getName(),
                shadowOf(rewards).getNextStartedActivity().getComponent().getClassName());
    }

    @Test
    @Config(qualifiers = "h640dp")
    public void keepsTheLayoutsTextSizeOnATallScreen() {
        RewardsActivity rewards = Robolectric.buildActivity(RewardsActivity.class).setup().get();
        assertEquals(18f, cells(rewards).get(0).getTextSize(), 0f);
    }
}
