/*
 * Plain JUnit checks of the game's rules: a line wins only when all three items match, wheel
 * neighbours wrap around the SlotItems order, and a user's best score follows the score up but not
 * down.
 */
package com.mycompany.slots.data;

import static com.mycompany.slots.data.SlotItems.CHERRY;
import static com.mycompany.slots.data.SlotItems.DIAMOND;
import static com.mycompany.slots.data.SlotItems.HORSESHOE;
import static com.mycompany.slots.data.SlotItems.PLUM;
import static com.mycompany.slots.data.SlotItems.WATERMELON;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import com.mycompany.slots.models.User;

import org.junit.Test;

import java.util.ArrayList;
import java.util.Arrays;

public class RulesTest {

    /**
     * Copies into a java.util.ArrayList, because Arrays.asList returns a fixed-size list of
     * another type.
     */
    private static ArrayList<SlotItems> line(SlotItems... items) {
        return new ArrayList<>(Arrays.asList(items));
    }

    @Test
    public void onlyThreeAlikeWin() {
        SlotMachine slotMachine = new SlotMachine();
        assertTrue(slotMachine.isWin(line(PLUM, PLUM, PLUM)));
        assertFalse(slotMachine.isWin(line(PLUM, PLUM, CHERRY)));
        assertFalse(slotMachine.isWin(line(CHERRY, PLUM, PLUM)));
    }

    /**
     * DIAMOND is first in SlotItems and CHERRY last, so stepping past either end wraps to the
     * other.
     */
    @Test
    public void wheelNeighboursWrapAtBothEnds() {
        Wheel wheel = new Wheel();
        wheel.setCurrentSlotItem(DIAMOND);
        assertEquals(CHERRY, wheel.getTopSlotItem());
        assertEquals(HORSESHOE, wheel.getBottomSlotItem());
        wheel.setCurrentSlotItem(CHERRY);
        assertEquals(WATERMELON, wheel.getTopSlotItem());
        assertEquals(DIAMOND, wheel.getBottomSlotItem());
    }

    @Test
    public void bestFollowsTheScoreUpOnly() {
        User user = new User(0, 10, 20);
        user.setScore(15);
        assertEquals(15, user.getBest());
        // Best stays at 15, the highest score set so far.
        user.setScore(0);
        assertEquals(15, user.getBest());
    }
}
