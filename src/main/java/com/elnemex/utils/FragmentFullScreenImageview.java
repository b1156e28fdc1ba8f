/*
 * Full-screen image viewer, added on top of the current screen with the String argument
 * "imagePath". The products screen passes a path relative to ClassGlobal.IMAGE_URL
 * ("products/<file>"); the testimonial screen passes the complete URL it already loaded, or its
 * empty value when the testimonial has no picture. Close (or Back) pops it off the back stack.
 * making.Fragment.FragmentFullScreenViewImage is the same screen under the name the products
 * screen uses.
 */
package com.elnemex.utils;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.ProgressBar;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;

import com.elnemex.ClassGlobal;
import com.elnemex.R;
import com.squareup.picasso.Picasso;

public class FragmentFullScreenImageview extends Fragment {

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View rootView = inflater.inflate(R.layout.xml_full_screen_image, container, false);
        final ImageView ivFullImage = rootView.findViewById(R.id.ivFullImage);
        final ProgressBar progressView = rootView.findViewById(R.id.progressView);
        rootView.findViewById(R.id.btnClose).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                getParentFragmentManager().popBackStack();
            }
        });

        String imagePath = getArguments().getString("imagePath");
        if (imagePath != null && !imagePath.isEmpty()) {
            String url = imagePath.startsWith("http") ? imagePath : ClassGlobal.IMAGE_URL + imagePath;
            progressView.setVisibility(View.VISIBLE);
            Picasso.get().load(url).into(ivFullImage, new com.squareup.picasso.Callback() {
                @Override
                public void onSuccess() {
                    progressView.setVisibility(View.GONE);
                }

                @Override
                public void onError(Exception e) {
                    progressView.setVisibility(View.GONE);
                    ivFullImage.setImageResource(R.mipmap.noimage);
                }
            });
        } else {
            ivFullImage.setImageResource(R.mipmap.noimage);
        }
        return rootView;
    }
}
