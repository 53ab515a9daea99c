/*
 * Holds shared constants: HTML font templates and labels for showing scores and spins, the
 * preferences file name and keys, the win message format, a resource type name and dialog fragment
 * tags.
 */
package com.mycompany.slots.utils;

public class ConstantsUtil {
    public static final String SPINS_SCORE_TITLE_HTML = "<font color=" + "#FFFFFF" + ">" + "SCORES AND " +
            "</font>" + "<font color=" + "#000000" + ">" + "SPINS " + "</font>" + "<font color="  + "#FFFFFF" + ">" + "REWARDS" + "</font>";
    public static final String SCORE = "SCORE: ";
    public static final String BEST = "BEST: ";
    public static final String SPINS = "SPINS: ";
    /**
     * The two %d slots are filled in order, the first inside the first font block and the second,
     * after a space, inside the second.
     */
    public static final String SPINS_SCORE_HTML = "<font color=" + "#FFFFFF" + ">" + "%d" + "</font>" + "<font color="  + "#000000" + ">" + " %d" + "</font>";
    /**
     * A literal 0 comes before the first number, so the values 7 and 2 show as "07" and " 2".
     */
    public static final String SPINS_SCORE_HTML_FOR_SMALL_NUMBERS = "<font color=" + "#FFFFFF" + ">" + "0%d" + "</font>" + "<font color="  + "#000000" + ">" + " %d" + "</font>";
    public static final int SPIN_TIME = 1200;
    public static final String APP_PREFERENCES = "settings";
    public static final String APP_PREFERENCES_SCORE = "score";
    public static final String APP_PREFERENCES_BEST = "best";
    public static final String APP_PREFERENCES_SPINS = "spins";
    public static final String WINNING_MESSAGE = "You won %d scores and %d spins";
    public static final String DEF_TYPE = "drawable";
    public static final String WIN_DIALOG_TAG = "winDialogFragment";
    public static final String LOSE_DIALOG_TAG = "loseDialogFragment";
}
