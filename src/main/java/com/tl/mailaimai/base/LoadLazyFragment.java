/*
 * Delays the subclass's init() until the fragment is both prepared and visible to the user.
 * onCreateView inflates and binds the root once and calls initView each time. onActivityCreated
 * marks the fragment prepared, and onResume and setUserVisibleHint both lead to lazyLoad.
 */
package com.tl.mailaimai.base;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import butterknife.ButterKnife;

public abstract class LoadLazyFragment extends BaseFragment {
  //标志位，标志已经初始化完成
  private boolean isPrepared;
  //是否加载过了
  private boolean isLazyLoaded;

  @Override
  public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
    // Does not call BaseFragment.onCreateView, so the root is reused when the view is recreated,
    // init() is not called here and unbinder stays null.
    if (mRootView == null) {
      mRootView = inflater.inflate(getLayout(), container, false);
      ButterKnife.bind(this, mRootView);
    }
    initView();
    return mRootView;
  }


  public void initView() {
  }

  @Override
  public void onActivityCreated(Bundle savedInstanceState) {
    super.onActivityCreated(savedInstanceState);
    isPrepared = true;
  }

  @Override
  public void onResume() {
    super.onResume();
    // Replaying the hint sends a resumed, visible fragment through lazyLoad.
    if (getUserVisibleHint()) {
      setUserVisibleHint(true);
    }

  }

  @Override
  public void onPause() {
    super.onPause();
    // isPrepared is set only in onActivityCreated, so after a pause lazyLoad does nothing until
    // that runs again.
    isPrepared = false;
  }

  @Override
  public void setUserVisibleHint(boolean isVisibleToUser) {

    super.setUserVisibleHint(isVisibleToUser);
    lazyLoad();
  }

  protected void lazyLoad() {
    if (!isPrepared || !getUserVisibleHint() || isLazyLoaded) {
      // A call that finds isLazyLoaded true also clears it, so the next qualifying call runs
      // init() again. For example: load, one skipped call, then a second load.
      isLazyLoaded = false;
      return;
    }
    init();
    isLazyLoaded = true;
  }
}
