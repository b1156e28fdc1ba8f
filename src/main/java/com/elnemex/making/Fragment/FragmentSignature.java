/*
 * Signature pad for the stock entry: FragmentStock adds it on top of itself. Save writes the
 * drawing as a PNG to <external Pictures>/ideal_agri/<name>, sets ClassGlobal.SIGNATURE_IMAGE_NAME
 * to that name and calls back sendMessageToParent(true), which reloads the signature image there
 * from that very path; then this screen closes.
 */
package com.elnemex.making.Fragment;

import android.graphics.Bitmap;
import android.os.Bundle;
import android.os.Environment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Toast;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;

import com.elnemex.ClassGlobal;
import com.elnemex.R;
import com.elnemex.databinding.XmlCanvasBinding;
import com.elnemex.utils.FragmentCalback;

import java.io.File;
import java.io.FileOutputStream;

public class FragmentSignature extends Fragment {

    XmlCanvasBinding binding;
    FragmentCalback fragmentCalback;

    public void setFragmentCalback(FragmentCalback fragmentCalback) {
        this.fragmentCalback = fragmentCalback;
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        binding = XmlCanvasBinding.inflate(inflater, container, false);
        binding.btnReset.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                binding.drawingView.clear();
            }
        });
        binding.btnSave.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                saveSignature();
            }
        });
        return binding.getRoot();
    }

    private void saveSignature() {
        try {
            File folder = new File(getActivity().getExternalFilesDir(Environment.DIRECTORY_PICTURES), "ideal_agri");
            folder.mkdirs();
            String name = "signature_" + System.currentTimeMillis() + ".png";
            FileOutputStream out = new FileOutputStream(new File(folder, name));
            try {
                binding.drawingView.getBitmap().compress(Bitmap.CompressFormat.PNG, 100, out);
            } finally {
                out.close();
            }
            ClassGlobal.SIGNATURE_IMAGE_NAME = name;
            fragmentCalback.sendMessageToParent(true);
            getParentFragmentManager().popBackStack();
        } catch (Exception e) {
            e.printStackTrace();
            Toast.makeText(getActivity(), R.string.error_message, Toast.LENGTH_SHORT).show();
        }
    }
}
