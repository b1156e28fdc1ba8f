package com.elnemex.making.Fragment;

import android.app.ProgressDialog;
import android.content.ActivityNotFoundException;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.net.Uri;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;
import android.widget.Toast;

import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.elnemex.ClassGlobal;
import com.elnemex.R;
import com.elnemex.model.BaseRetroResponse;
import com.elnemex.model.Gallery;
import com.elnemex.utils.ClassConnectionDetector;
import com.elnemex.utils.FragmentFullScreenImageview;
import com.elnemex.utils.MyRetrofit;
import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.squareup.picasso.Picasso;

import java.util.ArrayList;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

/**
 * Gallery of images ("gallery/" + fld_gallery_path under ClassGlobal.IMAGE_URL, a tap shows one
 * full screen) and videos (fld_gallery_path is the link, opened by the phone). The list is kept in
 * the preferences as galleryData and fetched again from getGallery only when App's getUpdatedDate
 * raised isGetGallery or isGetVideo, or nothing is kept yet.
 */
public class FragmentGallery extends Fragment {
    View rootView;
    RecyclerView rvGallery;
    ClassConnectionDetector cd;
    SharedPreferences prefs;
    ArrayList<Gallery> galleryArrayList = new ArrayList<>();

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        rootView = inflater.inflate(R.layout.xml_gallery, container, false);
        cd = new ClassConnectionDetector(getActivity());
        prefs = getActivity().getSharedPreferences("ideal_agri", Context.MODE_PRIVATE);
        rvGallery = rootView.findViewById(R.id.rvGallery);
        rvGallery.setLayoutManager(new GridLayoutManager(getActivity(), 2));
        rvGallery.setAdapter(new GalleryAdapter());

        String galleryData = prefs.getString("galleryData", "");
        if (!galleryData.isEmpty()) {
            galleryArrayList = new Gson().fromJson(galleryData, new TypeToken<ArrayList<Gallery>>() {
            }.getType());
        }
        if (cd.isConnectingToInternet() && (galleryData.isEmpty() || prefs.getBoolean("isGetGallery", false) || prefs.getBoolean("isGetVideo", false))) {
            getGallery();
        }
        return rootView;
    }

    private void getGallery() {
        final ProgressDialog dialog = ClassGlobal.showProgressDialog(getActivity(), "Loading gallery..!");
        MyRetrofit.getRetrofitAPI().getGallery().enqueue(new Callback<BaseRetroResponse<ArrayList<Gallery>>>() {
            @Override
            public void onResponse(Call<BaseRetroResponse<ArrayList<Gallery>>> call, Response<BaseRetroResponse<ArrayList<Gallery>>> response) {
                dialog.dismiss();
                if (getActivity() == null)
                    return;
                if (response.body() != null && response.body().getStatus() && response.body().getResult() != null) {
                    galleryArrayList = response.body().getResult();
                    prefs.edit().putString("galleryData", new Gson().toJson(galleryArrayList))
                            .putBoolean("isGetGallery", false).putBoolean("isGetVideo", false).apply();
                    rvGallery.getAdapter().notifyDataSetChanged();
                } else {
                    String message = response.body() == null || response.body().getMessage() == null ?
                            getString(R.string.msg_something_wrong_exclamation) : response.body().getMessage();
                    Toast.makeText(getActivity(), message, Toast.LENGTH_SHORT).show();
                }
            }

            @Override
            public void onFailure(Call<BaseRetroResponse<ArrayList<Gallery>>> call, Throwable t) {
                dialog.dismiss();
                if (getActivity() == null)
                    return;
                ClassGlobal.showResponseError(getActivity(), t, null);
            }
        });
    }

    class GalleryAdapter extends RecyclerView.Adapter<GalleryViewHolder> {
        @Override
        public GalleryViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
            return new GalleryViewHolder(LayoutInflater.from(parent.getContext()).inflate(R.layout.list_item_gallery, parent, false));
        }

        @Override
        public void onBindViewHolder(GalleryViewHolder holder, int position) {
            Gallery gallery = galleryArrayList.get(position);
            holder.tvGalleryTitle.setText(gallery.getFld_gallery_title());
            holder.tvGalleryDescription.setText(gallery.getFld_gallery_description());
            if ("Video".equals(gallery.getFld_gallery_type())) {
                Picasso.get().cancelRequest(holder.ivGallery);
                holder.ivGallery.setImageDrawable(null);
                holder.progressView.setVisibility(View.GONE);
                holder.tvPlayVideo.setVisibility(View.VISIBLE);
                holder.llGallery.setOnClickListener(v -> {
                    try {
                        startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse(gallery.getFld_gallery_path())));
                    } catch (ActivityNotFoundException e) {
                        Toast.makeText(getActivity(), " Unable To Open Link.....!", Toast.LENGTH_SHORT).show();
                    }
                });
            } else {
                holder.tvPlayVideo.setVisibility(View.GONE);
                holder.progressView.setVisibility(View.VISIBLE);
                holder.llGallery.setOnClickListener(v -> {
                    Bundle bundle = new Bundle();
                    bundle.putString("imagePath", "gallery/" + gallery.getFld_gallery_path());
                    FragmentFullScreenImageview fragment = new FragmentFullScreenImageview();
                    fragment.setArguments(bundle);
                    getActivity().getSupportFragmentManager().beginTransaction().add(R.id.content_frame, fragment)
                            .addToBackStack(null).commit();
                });
                Picasso.get().load(ClassGlobal.IMAGE_URL + "gallery/" + gallery.getFld_gallery_path()).error(R.mipmap.noimage)
                        .into(holder.ivGallery, new com.squareup.picasso.Callback() {
                            @Override
                            public void onSuccess() {
                                holder.progressView.setVisibility(View.GONE);
                            }

                            @Override
                            public void onError(Exception e) {
                                holder.progressView.setVisibility(View.GONE);
                            }
                        });
            }
        }

        @Override
        public int getItemCount() {
            return galleryArrayList.size();
        }
    }

    static class GalleryViewHolder extends RecyclerView.ViewHolder {
        LinearLayout llGallery;
        ImageView ivGallery;
        ProgressBar progressView;
        TextView tvPlayVideo, tvGalleryTitle, tvGalleryDescription;

        GalleryViewHolder(View itemView) {
            super(itemView);
            llGallery = itemView.findViewById(R.id.llGallery);
            ivGallery = itemView.findViewById(R.id.ivGallery);
            progressView = itemView.findViewById(R.id.progressView);
            tvPlayVideo = itemView.findViewById(R.id.tvPlayVideo);
            tvGalleryTitle = itemView.findViewById(R.id.tvGalleryTitle);
            tvGalleryDescription = itemView.findViewById(R.id.tvGalleryDescription);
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
