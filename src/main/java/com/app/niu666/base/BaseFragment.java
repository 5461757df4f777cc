package com.app.niu666.base;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;
import androidx.viewbinding.ViewBinding;

/**
 * Subclasses get the binding and host activity in onInitView, then exactly one lazyLoad call per
 * instance on the first resume.
 */
public abstract class BaseFragment<VB extends ViewBinding> extends Fragment {
    public VB binding;
    public FragmentActivity context;
    private boolean loaded;

    public abstract void onInitView(Bundle savedInstanceState, VB binding, FragmentActivity activity);

    // Called once, on the first onResume (the page is shown).
    public abstract void lazyLoad();

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        // Passes false so nothing is attached here; the fragment manager adds the returned root
        // itself.
        binding = BaseActivity.inflateBinding(getClass(), inflater, container, false);
        return binding.getRoot();
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // Set before onInitView so subclasses can use context there; requireActivity throws if the
        // fragment is not attached.
        context = requireActivity();
        onInitView(savedInstanceState, binding, context);
    }

    @Override
    public void onResume() {
        super.onResume();
        // loaded is an unsaved field, so a recreated fragment instance calls lazyLoad again.
        if (!loaded) {
            loaded = true;
            lazyLoad();
        }
    }
}
