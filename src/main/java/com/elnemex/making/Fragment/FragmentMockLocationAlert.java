/*
 * Shows a non-cancelable, full-width alert about mock locations. It offers a button that opens the
 * system developer settings, a Continue action that closes the alert, and a checkbox whose state
 * is saved at once in SharedPref under "is_mock_loc_alert_shown". Callers open it through
 * showAsDialog, which attaches the given bundle and a fixed tag.
 */
package com.elnemex.making.Fragment;

import android.app.Dialog;
import android.content.Intent;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.provider.Settings;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.DialogFragment;
import androidx.fragment.app.FragmentManager;

import com.elnemex.ClassGlobal;
import com.elnemex.databinding.XmlMockLocationAlertBinding;
import com.elnemex.utils.SharedPref;

public class FragmentMockLocationAlert extends DialogFragment {

    XmlMockLocationAlertBinding binding;

    public static void showAsDialog(FragmentManager fragmentManager, Bundle bundle){
        FragmentMockLocationAlert dialog = new FragmentMockLocationAlert();
        dialog.setArguments(bundle);
        // The fixed tag lets the FragmentManager find an open instance by name.
        dialog.show(fragmentManager, "FragmentMockLocationAlert");
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {

        // The binding is inflated here and wired in onViewCreated, so init runs only after the
        // views exist.
        binding = XmlMockLocationAlertBinding.inflate(inflater, container, false);
        return binding.getRoot();
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);

        init();

    }

    private void init() {

        binding.cbDontShowAgain.setOnCheckedChangeListener((compoundButton, isChecked) -> {
            // Every toggle is written immediately, so unchecking the box stores false again.
            SharedPref.getInstance(getContext()).saveBoolean("is_mock_loc_alert_shown", isChecked);
        });

        binding.btnSettings.setOnClickListener(v -> {
            Intent intent = new Intent(Settings.ACTION_APPLICATION_DEVELOPMENT_SETTINGS);
            startActivity(intent);
        });

        binding.tvContinue.setOnClickListener(v -> {
            dismiss();
        });

    }

    @Override
    public void onStart() {
        super.onStart();

        // getDialog returns null when the fragment is not shown as a dialog, hence the check. The
        // transparent window background lets the layout's own background show.
        Dialog dialog = getDialog();
        if (dialog !=null){
            dialog.setCancelable(false);
            dialog.getWindow().setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
            getDialog().getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        }

    }

    @Override
    public void onResume() {

        ClassGlobal.getOnResumeBackground(getActivity());
        super.onResume();
    }

    @Override
    public void onPause() {

        ClassGlobal.getOnPouseBackground();
        super.onPause();
    }
}
