/*
 * Builds the dialog shown when the player loses: an AlertDialog whose content is the inflated
 * fragment_lose_dialog layout, with one button that closes it.
 */
package com.mycompany.slots.ui.fragments;

import android.app.Dialog;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;

import androidx.annotation.NonNull;
import androidx.appcompat.app.AlertDialog;
import androidx.fragment.app.DialogFragment;

import com.mycompany.slots.R;

public class LoseDialogFragment extends DialogFragment {
    private Button btnPlayLose;

    @NonNull
    @Override
    public Dialog onCreateDialog(Bundle savedInstanceState) {
        AlertDialog.Builder builder = new AlertDialog.Builder(getActivity());
        View view = getActivity().getLayoutInflater().inflate(R.layout.fragment_lose_dialog, null);
        builder.setView(view);
        btnPlayLose = view.findViewById(R.id.btnPlayLose);

        // dismiss() also removes the fragment; MainActivityTest checks that it is no longer added
        // once the looper runs.
        btnPlayLose.setOnClickListener(view1 -> dismiss());
        return builder.create();
    }
}
