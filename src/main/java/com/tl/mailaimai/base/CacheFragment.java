package com.tl.mailaimai.base;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import butterknife.ButterKnife;

/**
 * A BaseFragment that keeps its root view. The first onCreateView inflates, binds and runs init()
 * as BaseFragment does; later ones (e.g. after a pager destroyed the view) return the same view,
 * bound again, so init() runs once and the loaded content stays.
 */
public abstract class CacheFragment extends BaseFragment {

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        if (mRootView == null) {
            return super.onCreateView(inflater, container, savedInstanceState);
        }
        ViewGroup parent = (ViewGroup) mRootView.getParent();
        if (parent != null) {
            parent.removeView(mRootView);
        }
        // onDestroyView released the binding, so the kept view is bound again.
        unbinder = ButterKnife.bind(this, mRootView);
        return mRootView;
    }
}
