package com.elnemex.adapters;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.Toast;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.elnemex.R;
import com.elnemex.making.Activity.GallerynewActivity;
import com.elnemex.model.Imageselector;
import com.squareup.picasso.Picasso;

import java.io.File;
import java.util.ArrayList;

/**
 * Image grid of GallerynewActivity. A tap toggles an image (Checkstatus "true"/"false"); the
 * picked images are kept in the static finallist and their number in countIs, which the caller
 * reads after the screen closes. At most maxCount - 1 images can be picked, the limit the screen's
 * counter shows.
 */
public class GalleryCategorynewAdapter extends RecyclerView.Adapter<GalleryCategorynewAdapter.ImageViewHolder> {

    public static ArrayList<Imageselector> finallist = new ArrayList<>();
    public static int countIs = 0;

    private final Context mContext;
    private final ArrayList<Imageselector> imageList;
    private final int maxCount;

    public GalleryCategorynewAdapter(Context context, ArrayList<Imageselector> imageList, int maxCount) {
        this.mContext = context;
        this.imageList = imageList;
        this.maxCount = maxCount;
    }

    @NonNull
    @Override
    public ImageViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(mContext).inflate(R.layout.list_item_gallery_select, parent, false);
        return new ImageViewHolder(view);
    }

    @Override
    public void onBindViewHolder(@NonNull ImageViewHolder holder, int position) {
        Imageselector image = imageList.get(position);
        Picasso.get().load(new File(image.getStrImagepath())).resize(300, 300).centerCrop().into(holder.ivImage);
        holder.ivCheck.setVisibility("true".equals(image.getCheckstatus()) ? View.VISIBLE : View.GONE);
        holder.itemView.setOnClickListener(v -> {
            int adapterPosition = holder.getAdapterPosition();
            if (adapterPosition == RecyclerView.NO_POSITION) {
                return;
            }
            Imageselector item = imageList.get(adapterPosition);
            if ("true".equals(item.getCheckstatus())) {
                item.setCheckstatus("false");
                finallist.remove(item);
            } else if (countIs < maxCount - 1) {
                item.setCheckstatus("true");
                item.setPosition(adapterPosition);
                finallist.add(item);
            } else {
                Toast.makeText(mContext, "You can select up to " + (maxCount - 1) + " images", Toast.LENGTH_SHORT).show();
                return;
            }
            countIs = finallist.size();
            notifyItemChanged(adapterPosition);
            GallerynewActivity.handlernew.sendEmptyMessage(0);
        });
    }

    @Override
    public int getItemCount() {
        return imageList.size();
    }

    static class ImageViewHolder extends RecyclerView.ViewHolder {
        ImageView ivImage, ivCheck;

        ImageViewHolder(View itemView) {
            super(itemView);
            ivImage = itemView.findViewById(R.id.ivGalleryImage);
            ivCheck = itemView.findViewById(R.id.ivGalleryCheck);
        }
    }
}
