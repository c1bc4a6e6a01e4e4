package com.tl.mailaimai.base;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import butterknife.ButterKnife;

/**
 * A BaseFragment that runs init() once, when its view exists and it is first visible to the user
 * (at once for a fragment that is shown directly, on its first setUserVisibleHint(true) inside a
 * pager). The root view is kept and bound again if it is created anew, like CacheFragment.
 * Subclasses may override onResume() and setUserVisibleHint() but must call super.
 */
public abstract class LazyFragment extends BaseFragment {

    private boolean isPrepared;
    private boolean isLazyLoaded;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        if (mRootView == null) {
            mRootView = inflater.inflate(getLayout(), container, false);
        } else {
            ViewGroup parent = (ViewGroup) mRootView.getParent();
            if (parent != null) {
                parent.removeView(mRootView);
            }
        }
        unbinder = ButterKnife.bind(this, mRootView);
        return mRootView;
    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        isPrepared = true;
        lazyLoad();
    }

    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        super.setUserVisibleHint(isVisibleToUser);
        lazyLoad();
    }

    private void lazyLoad() {
        if (isPrepared && getUserVisibleHint() && !isLazyLoaded) {
            isLazyLoaded = true;
            init();
        }
    }
}
