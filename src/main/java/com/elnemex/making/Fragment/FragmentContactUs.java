/*
 * Contact-us page (drawer): the organization's name, address, e-mail and phone that
 * getOrganizationDetails stored in the "ideal_agri" preferences, above its cached contact-us HTML
 * (SharedPreferencesGlobal), which is loaded like the about-us page.
 */
package com.elnemex.making.Fragment;

import android.content.SharedPreferences;
import android.os.Bundle;
import android.util.Base64;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;

import com.elnemex.R;
import com.elnemex.utils.SharedPreferencesGlobal;

public class FragmentContactUs extends Fragment {

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View rootView = inflater.inflate(R.layout.xml_contact_us, container, false);
        SharedPreferences sf = getActivity().getSharedPreferences("ideal_agri", 0);
        ((TextView) rootView.findViewById(R.id.tvOrganizationName)).setText(sf.getString("organizationName", ""));
        ((TextView) rootView.findViewById(R.id.tvOrganizationAddress)).setText(sf.getString("organizationAddress", ""));
        ((TextView) rootView.findViewById(R.id.tvOrganizationEmail)).setText(sf.getString("organizationEmail", ""));
        ((TextView) rootView.findViewById(R.id.tvOrganizationContact)).setText(sf.getString("organizationContact", ""));

        WebView webview = rootView.findViewById(R.id.webview);
        WebSettings settings = webview.getSettings();
        settings.setJavaScriptEnabled(true);
        settings.setDefaultFontSize((int) getResources().getDimension(R.dimen.webview_text_size));
        String contactUsData = SharedPreferencesGlobal.getInstance(getActivity()).getContactUsData();
        if (contactUsData != null && !contactUsData.isEmpty()) {
            webview.loadData(Base64.encodeToString(contactUsData.getBytes(), Base64.NO_PADDING), "text/html", "base64");
        }
        return rootView;
    }
}
