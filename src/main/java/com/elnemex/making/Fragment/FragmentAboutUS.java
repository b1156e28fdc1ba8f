/*
 * About-us page (drawer, and "read_more" links of the home page): shows the organization's about-us
 * HTML that getOrganizationDetails cached through SharedPreferencesGlobal, loaded the way ActHome
 * loads the home HTML (Base64, JavaScript on, the app's web text size).
 */
package com.elnemex.making.Fragment;

import android.os.Bundle;
import android.util.Base64;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebSettings;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;

import com.elnemex.R;
import com.elnemex.databinding.XmlAboutUsBinding;
import com.elnemex.utils.SharedPreferencesGlobal;

public class FragmentAboutUS extends Fragment {

    XmlAboutUsBinding binding;

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        binding = XmlAboutUsBinding.inflate(inflater, container, false);
        WebSettings settings = binding.webview.getSettings();
        settings.setJavaScriptEnabled(true);
        settings.setDefaultFontSize((int) getResources().getDimension(R.dimen.webview_text_size));
        String aboutUsData = SharedPreferencesGlobal.getInstance(getActivity()).getAboutUsData();
        if (aboutUsData != null && !aboutUsData.isEmpty()) {
            binding.webview.loadData(Base64.encodeToString(aboutUsData.getBytes(), Base64.NO_PADDING), "text/html", "base64");
        }
        return binding.getRoot();
    }
}
