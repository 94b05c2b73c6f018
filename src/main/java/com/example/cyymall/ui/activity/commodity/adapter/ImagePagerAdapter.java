/*
 * Feeds a pager with zoomable full-size images, one PhotoView per string path. status decides
 * whether each path gets the fixed image-server prefix or is loaded as given. Tapping any image
 * finishes the hosting activity with a fade.
 */
package com.example.cyymall.ui.activity.commodity.adapter;

import android.app.Activity;
import android.content.Context;
import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.Glide;
import com.example.cyymall.R;
import com.github.chrisbanes.photoview.PhotoView;

import java.util.List;

public class ImagePagerAdapter extends RecyclerView.Adapter<ImagePagerAdapter.ViewHolder> {

    private final List<String> imageResIds;
    private Context myContext;
    private int status;

    /**
     * This form leaves status at 0, so every path gets the server prefix.
     */
    public ImagePagerAdapter(List<String> imageResIds, Context myContext) {
        this.imageResIds = imageResIds;
        this.myContext = myContext;
    }

    public ImagePagerAdapter(List<String> imageResIds, Context myContext, int status) {
        this.imageResIds = imageResIds;
        this.myContext = myContext;
        this.status = status;
    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        PhotoView photoView = new PhotoView(parent.getContext());
        // ViewPager2 requires each page to match its parent in both directions, so the PhotoView
        // fills the whole page.
        photoView.setLayoutParams(new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
        return new ViewHolder(photoView);
    }

    @Override
    public void onBindViewHolder(ViewHolder holder, int position) {
        if (status == 0) {
            String url = "https://images.shop.example/";
            Glide.with(myContext).load(url + imageResIds.get(position)).placeholder(R.mipmap.store_default).into(holder.photoView);
        } else {
            Glide.with(myContext).load(imageResIds.get(position)).placeholder(R.mipmap.store_default).into(holder.photoView);
        }
        holder.photoView.setOnPhotoTapListener((view, x, y) -> {
            // Only an Activity context can be closed; with any other context a tap does nothing.
            if (myContext instanceof Activity) {
                ((Activity) myContext).finish();
                ((Activity) myContext).overridePendingTransition(android.R.anim.fade_in, android.R.anim.fade_out);
            }
        });

        // 其他缩放相关的设置，如 setMaximumScale 和 setMediumScale
        holder.photoView.setMaximumScale(5.0f);
        // The maximum is raised to 5 before the medium is set to 3 because PhotoView requires
        // medium to stay below maximum, and its default maximum is 3.
        holder.photoView.setMediumScale(3.0f);
    }

    @Override
    public int getItemCount() {
        return imageResIds.size();
    }

    static class ViewHolder extends RecyclerView.ViewHolder {
        PhotoView photoView;

        public ViewHolder(PhotoView itemView) {
            super(itemView);
            photoView = itemView;
        }
    }
}
