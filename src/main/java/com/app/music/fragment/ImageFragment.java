/*
 * Shows a bitmap handed in from outside through setImage; the lifecycle hooks do nothing.
 */
package com.app.music.fragment;

import android.graphics.Bitmap;
import android.os.Bundle;

import androidx.fragment.app.FragmentActivity;

import com.app.niu666.base.BaseFragment;
import com.app.niu666.databinding.FragmentImageBinding;

public class ImageFragment extends BaseFragment<FragmentImageBinding> {
    @Override
    public void onInitView(Bundle savedInstanceState, FragmentImageBinding binding, FragmentActivity activity) {

    }
    /**
     * Uses the binding, so call it only once the view exists.
     */
    public void setImage(Bitmap bitmap){
        binding.image.setImageBitmap(bitmap);
    }
    @Override
    public void lazyLoad() {

    }
}
