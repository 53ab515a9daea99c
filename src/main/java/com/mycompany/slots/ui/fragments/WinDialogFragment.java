/*
 * Builds a win dialog that inflates a custom layout, fills its message with the score and spin
 * counts passed in as arguments, and closes when the play button is tapped.
 */
package com.mycompany.slots.ui.fragments;

import static com.mycompany.slots.utils.ConstantsUtil.WINNING_MESSAGE;

import android.app.Dialog;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.appcompat.app.AlertDialog;
import androidx.fragment.app.DialogFragment;

import com.mycompany.slots.R;

public class WinDialogFragment extends DialogFragment {
    private int score;
    private int spins;
    private Button btnPlayWin;
    private TextView tvWin;

    @NonNull
    @Override
    public Dialog onCreateDialog(Bundle savedInstanceState) {
        AlertDialog.Builder builder = new AlertDialog.Builder(getActivity());
        View view = getActivity().getLayoutInflater().inflate(R.layout.fragment_win_dialog, null);
        builder.setView(view);
        // Arguments must be set before the dialog is created, because getArguments is used without
        // a null check; a missing key reads as 0.
        score = getArguments().getInt("score");
        spins = getArguments().getInt("spins");
        btnPlayWin = view.findViewById(R.id.btnPlayWin);

        tvWin = view.findViewById(R.id.tvWin);
        // With a score of 50 and 3 spins, the text becomes "You won 50 scores and 3 spins".
        tvWin.setText(String.format(WINNING_MESSAGE, score, spins));

        btnPlayWin.setOnClickListener(view1 -> dismiss());
        return builder.create();
    }
}
