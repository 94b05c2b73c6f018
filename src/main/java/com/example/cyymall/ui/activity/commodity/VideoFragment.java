/*
 * Plays one video from a URL passed in the fragment arguments and offers a mute toggle. initData
 * copies the arguments into ImageViewModel, then passes the URL through the application's proxy
 * and starts playback at once. Mute state lives only in viewModel.isMute. A tap on the volume
 * button flips it and a sticky VideoRefreshEvent overwrites it, while the observer registered in
 * startObserver applies the volume and swaps the icon. Resume and pause are forwarded to the
 * player class, and destroy releases every video the player library holds.
 */
package com.example.cyymall.ui.activity.commodity;

import android.content.Context;
import android.graphics.Bitmap;
import android.media.MediaMetadataRetriever;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.ViewGroup;

import cn.jzvd.JZMediaManager;
import cn.jzvd.JZVideoPlayer;

import com.bumptech.glide.load.engine.bitmap_recycle.BitmapPool;
import com.bumptech.glide.load.resource.bitmap.BitmapTransformation;
import com.bumptech.glide.load.resource.bitmap.VideoDecoder;
import com.bumptech.glide.request.RequestOptions;
import com.example.cyymall.R;
import com.example.cyymall.databinding.FragmentVideoBinding;
import com.example.cyymall.mvvm.fragment.CyyBaseVMFragment;
import com.example.cyymall.ui.MyApplication;
import com.example.cyymall.ui.activity.message.play.JzvdStdVolumeAfterFullscreen;
import com.example.cyymall.ui.event.VideoRefreshEvent;

import java.security.MessageDigest;
import java.util.LinkedHashMap;
import java.util.Map;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class VideoFragment extends CyyBaseVMFragment<FragmentVideoBinding, ImageViewModel> {

    /**
     * Only "url" goes into the arguments, so in the view model markUrl and list become null and
     * position becomes 0.
     */
    public static VideoFragment newInstance(String url) {
        VideoFragment fragment = new VideoFragment();
        Bundle bundle = new Bundle();
        bundle.putString("url", url);
        fragment.setArguments(bundle);
        return fragment;
    }

    @Override
    public FragmentVideoBinding getViewBinding(LayoutInflater inflater, ViewGroup container) {
        return FragmentVideoBinding.inflate(inflater,container,false);
    }

    public void loadVideoScreenshot(final Context context, String uri, long frameTimeMicros) {
        RequestOptions requestOptions = RequestOptions.frameOf(frameTimeMicros);
        // OPTION_CLOSEST asks the retriever for the frame nearest the given time, not the nearest
        // sync frame.
        requestOptions.set(VideoDecoder.FRAME_OPTION, MediaMetadataRetriever.OPTION_CLOSEST);
        requestOptions.transform(new BitmapTransformation() {
            @Override
            protected Bitmap transform(BitmapPool pool, Bitmap toTransform, int outWidth, int outHeight) {
                return toTransform;
            }

            @Override
            public void updateDiskCacheKey(MessageDigest messageDigest) {
                try {
                    messageDigest.update((context.getPackageName() + "RotateTransform").getBytes("utf-8"));
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        });
    }


    @Override
    public void initData() {
        viewModel.initFragmentData(getArguments());
        initPlay();
    }

    private void initPlay() {
        Map<String, String> headers = new LinkedHashMap<>();
        String proxyUrl = MyApplication.getProxy(getActivity()).getProxyUrl(viewModel.url);
        // The player gets the proxied URL, while viewModel.url keeps the original one.
        binding.jzVideo.setUp(proxyUrl, 0,"");
        binding.jzVideo.startVideo();
        loadVideoScreenshot(getActivity(), viewModel.url, 1);
        // Posts the inverse of the current value. postValue is delivered later on the main thread,
        // where the observer applies it. Since isMute starts true, the first tap unmutes.
        binding.volume.setOnClickListener(v -> {
            if (viewModel.isMute == null) {
                return;
            } else {
                boolean mute = viewModel.isMute.getValue();
                viewModel.isMute.postValue(!mute);
            }
        });
    }

    /**
     * Being sticky, it also receives the last VideoRefreshEvent posted before this fragment
     * subscribed, so a newly created page picks up the current mute state.
     */
    @Subscribe(threadMode = ThreadMode.MAIN, sticky = true)
    public void refreshEvent(VideoRefreshEvent event) {
        viewModel.isMute.postValue(event.isMute());
    }

    @Override
    public boolean valveEventBus() {
        // refreshEvent only receives events while this fragment is registered with EventBus.
        return true;
    }

    @Override
    public void onResume() {
        super.onResume();
        try {
            // Exceptions from the player are swallowed so the fragment lifecycle still completes.
            JzvdStdVolumeAfterFullscreen.goOnPlayOnResume();
        } catch (Exception ex) {

        }

    }

    @Override
    public void onPause() {
        super.onPause();
        try {
            JzvdStdVolumeAfterFullscreen.goOnPlayOnPause();
        } catch (Exception ex) {

        }

    }

    @Override
    public void onDestroy() {
        // These static calls act on the player library as a whole, not just on this fragment's
        // view.
        JZVideoPlayer.releaseAllVideos();
        JZVideoPlayer.backPress();
        super.onDestroy();
    }

    @androidx.annotation.NonNull
    @Override
    protected Class<ImageViewModel> getViewModelClass() {
        return ImageViewModel.class;
    }

    @Override
    public void startObserver() {
        // Bound to this fragment's lifecycle. A null value is ignored, true sets the volume to 0
        // and shows the muted icon, and false sets it to 1. If setVolume throws, for example
        // before the media interface exists, the icon still changes.
        viewModel.isMute.observe(this, b -> {
            if (b == null) {
                return;
            }
            if (b) {
                try {
                    JZMediaManager.instance().jzMediaInterface.setVolume(0.0f, 0.0f);
                } catch (Exception ex) {
                }
                binding.volume.setImageResource(R.mipmap.ic_volume_no);
            } else {
                binding.volume.setImageResource(R.mipmap.ic_volume_yes);
                try {
                    JZMediaManager.instance().jzMediaInterface.setVolume(1.0f, 1.0f);
                } catch (Exception ex) {

                }
            }
        });
    }
}
