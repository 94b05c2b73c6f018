/*
 * Shows one product image, with an optional overlay mark, as a page. Tapping the image opens a
 * full-screen image pager over the whole list. newInstance packs the URLs, the list and the page
 * position into arguments. initData hands those arguments to ImageViewModel.initFragmentData and
 * then loads the images with Glide from the view model's fields.
 */
package com.example.cyymall.ui.activity.commodity;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.bumptech.glide.Glide;
import com.example.cyymall.R;
import com.example.cyymall.databinding.FragmentImageBinding;
import com.example.cyymall.mvvm.fragment.CyyBaseVMFragment;
import com.example.cyymall.nets.retrofit.bean.ImgBean;
import com.example.cyymall.ui.activity.commodity.image.ImagePagerActivity;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

public class ImageFragment extends CyyBaseVMFragment<FragmentImageBinding, ImageViewModel> {

    public static ImageFragment newInstance(String url, String markUrl, List<ImgBean> list, int position) {
        ImageFragment fragment = new ImageFragment();
        Bundle bundle = new Bundle();
        bundle.putString("url", url);
        bundle.putString("markUrl", markUrl);
        bundle.putInt("position", position);
        // The cast requires a Serializable list, such as an ArrayList. Any other list type throws
        // ClassCastException here.
        bundle.putSerializable("list", (Serializable) list);
        fragment.setArguments(bundle);
        return fragment;
    }


    @Override
    public FragmentImageBinding getViewBinding(LayoutInflater inflater, ViewGroup container) {
        return FragmentImageBinding.inflate(inflater, container, false);
    }

    @Override
    protected Class<ImageViewModel> getViewModelClass() {
        return ImageViewModel.class;
    }

    @Override
    public void startObserver() {}

    @Override
    public void initData() {
        // This must run before the Glide calls, which read url, markUrl, position and list from
        // the view model.
        viewModel.initFragmentData(getArguments());
        Glide.with(getActivity())
                .load(viewModel.url)
                .placeholder(R.mipmap.occupy_shop)
                .centerCrop()
                .into(binding.image);

        // The overlay is loaded only for a non-empty markUrl. Otherwise markImage is left as the
        // layout sets it.
        if (!TextUtils.isEmpty(viewModel.markUrl)) {
            Glide.with(getActivity())
                    .load(viewModel.markUrl)
                    .centerCrop()
                    .into(binding.markImage);
        }

        binding.image.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                // Only non-empty URLs are handed to the pager, and position is shifted back by
                // the empty entries before it.
                List<String> list = new ArrayList<>();
                // Example: the list holds [a, "", b, c] and position is 2, which points at b. The
                // empty entry at index 1 is before 2, so position becomes 1, and index 1 of [a, b,
                // c] is still b. Empty entries after the position do not shift it.
                int position = viewModel.position;
                int i = 0;
                for (ImgBean bean : viewModel.list) {
                    if (!TextUtils.isEmpty(bean.getImgUrl())) {
                        list.add(bean.getImgUrl());
                    } else if (i < viewModel.position) {
                        position--;
                    }
                    i++;
                }
                ImagePagerActivity.IntoImagePagerActivity(requireActivity(), true, list, position);
            }
        });

    }
}
