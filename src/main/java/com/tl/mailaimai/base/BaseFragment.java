/*
 * Base for fragments: onAttach keeps the context, onCreate creates the ApiHelperImp, and
 * onCreateView inflates getLayout(), binds views and then calls the subclass's init(). Like the
 * activity base, it manages a loading frame and three state views inflated from ViewStubs under
 * the root view and cached per root. It also keeps one progress dialog, which is dropped along
 * with the view. Unlike the activity, the no-content methods update the text and image of a view
 * that is already inflated.
 */
package com.tl.mailaimai.base;

import android.app.ProgressDialog;
import android.content.Context;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewStub;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.Unbinder;

import com.bumptech.glide.Glide;
import com.tl.mailaimai.R;
import com.tl.mailaimai.net.ApiHelperImp;
import com.trello.rxlifecycle2.components.support.RxFragment;

public abstract class BaseFragment extends RxFragment {
  protected View mRootView;
  Unbinder unbinder;
  protected ApiHelperImp mApiHelper;
  private ProgressDialog mProgressDialog;
  /**
   * Starts as an empty string, not null.
   */
  public String userId = "";
  /**
   * Package-private so BaseFragment_ViewBinding can assign it. It is null when the layout has no
   * loading id.
   */
  FrameLayout loading;
  //错误界面
  private View loadErrorView;
  private View badNetView;
  private View noContentView;
  /**
   * Set in onAttach. The dialog and the inflation below use it, so they need the fragment to be
   * attached.
   */
  protected Context mContext;

  /**
   * Called at the end of onCreateView, after binding, so the bound fields are ready.
   */
  protected abstract void init();

  @Override
  public void onAttach(Context context) {
    super.onAttach(context);
    mContext = context;

  }

  @Override
  public void onCreate(Bundle savedInstanceState) {
    super.onCreate(savedInstanceState);
    initNet();
  }

  @Override
  public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {

    mRootView = inflater.inflate(getLayout(), container, false);
    // A new root has its own stubs, not yet inflated.
    loadErrorView = null;
    badNetView = null;
    noContentView = null;
    // Binds against the new root and keeps the Unbinder so onDestroyView can release it.
    unbinder = ButterKnife.bind(this, mRootView);
    init();
    return mRootView;
  }


  @Override
  public void onDestroyView() {
    super.onDestroyView();
    if (unbinder != null) unbinder.unbind();
    // The dialog is dismissed and dropped with the view, so the next showProgressDialog builds a
    // new one.
    closeProgressDialog();
    mProgressDialog = null;
  }

  private void initNet() {
    mApiHelper = new ApiHelperImp();
  }


  protected void showProgressDialog(String msg) {
    if (mProgressDialog == null) {
      mProgressDialog = new ProgressDialog(mContext);
    }
    if (msg != null) mProgressDialog.setMessage(msg);
    // Unlike the activity version, back cannot dismiss it, so closeProgressDialog must be called.
    mProgressDialog.setCancelable(false);
    mProgressDialog.show();
  }

  protected void closeProgressDialog() {
    if (mProgressDialog != null && mProgressDialog.isShowing()) {
      mProgressDialog.dismiss();
    }
  }

  /**
   * 进入页面加载loading状态
   */

  protected void startLoading() {
    // Skipped when the frame is already visible, so a repeated call does not hide the state views
    // again.
    if (loading != null && loading.getVisibility() != View.VISIBLE) {
      loading.setVisibility(View.VISIBLE);
      hindLoadErrorView();
      hindBadNetworkView();
      hindNoContentView();
    }
  }


  /**
   * 停止loading
   */
  public void stopLoading() {
    if (loading != null) {
      loading.setVisibility(View.GONE);
    }
  }


  /**
   * 显示加载错误界面
   */

  public void showLoadErrorView(View.OnClickListener onClickListener) {

    if (loadErrorView != null) {
      loadErrorView.setVisibility(View.VISIBLE);
      return;
    }

    // Searches the fragment's root view, so onCreateView must already have run. After the first
    // inflation the cached view is reused.
    ViewStub viewStub = (ViewStub) mRootView.findViewById(R.id.loadErrorView);
    if (viewStub != null) {
      loadErrorView = viewStub.inflate();
      if (loadErrorView != null) {
        View loadErrorRootView = loadErrorView.findViewById(R.id.loadErrorRootView);
        loadErrorRootView.setOnClickListener(onClickListener);
      }
    }
  }

  /**
   * 显示无网络的界面
   */
  protected void showBadNetWorkView(View.OnClickListener onClickListener) {
    if (badNetView != null) {
      badNetView.setVisibility(View.VISIBLE);
      return;
    }
    ViewStub mBadNetWorkView = (ViewStub) mRootView.findViewById(R.id.badNetworkView);
    if (mBadNetWorkView != null) {
      badNetView = mBadNetWorkView.inflate();
      if (badNetView != null) {
        View loadErrorRootView = badNetView.findViewById(R.id.badNetworkRootView);
        loadErrorRootView.setOnClickListener(onClickListener);
      }
    }
  }


  /**
   * 支持自定义图标
   */

  protected void showNoContentView(String message, Drawable drawable) {
    // If the view is already inflated, this overload updates the message and, when a drawable is
    // given, the icon before showing the view again.
    if (noContentView != null) {
      if (drawable != null) {
        Glide.with(this).load(drawable).into((ImageView) noContentView.findViewById(R.id.image));
      }
      ((TextView) noContentView.findViewById(R.id.content)).setText(message);
      noContentView.setVisibility(View.VISIBLE);
      return;
    }
    ViewStub mNoContentView = (ViewStub) mRootView.findViewById(R.id.noContentView);
    if (mNoContentView != null) {
      noContentView = mNoContentView.inflate();
      if (noContentView != null) {
        ImageView imageView = (ImageView) noContentView.findViewById(R.id.image);
        TextView textView = (TextView) noContentView.findViewById(R.id.content);
        if (drawable != null) {
          Glide.with(this).load(drawable).into(imageView);
        }
        textView.setText(message);
      }
    }
  }



  /**
   * 支持自定义图标
   */

  protected void showNoContentView(String message, Drawable drawable, View.OnClickListener listener) {
    if (noContentView != null) {
      if (drawable != null) {
        ((ImageView) noContentView.findViewById(R.id.image)).setImageDrawable(drawable);
      }
      ((TextView) noContentView.findViewById(R.id.content)).setText(message);
      // The listener goes on the inflated view itself, not on its noContentRootView child.
      noContentView.setOnClickListener(listener);
      noContentView.setVisibility(View.VISIBLE);
      return;
    }
    ViewStub mNoContentView = (ViewStub) mRootView.findViewById(R.id.noContentView);
    if (mNoContentView != null) {
      noContentView = mNoContentView.inflate();
      if (noContentView != null) {
        ImageView imageView = (ImageView) noContentView.findViewById(R.id.image);
        TextView textView = (TextView) noContentView.findViewById(R.id.content);
        if (drawable != null) {
          // The drawable is set directly here, while the two-argument overload loads it through
          // Glide.
          imageView.setImageDrawable(drawable);
        }
        textView.setText(message);
         noContentView.setOnClickListener(listener);
      }
    }
  }



  /**
   * 获取没有网络view
   */

  protected View getNoNetWorkView(View.OnClickListener onClickListener) {

    // Returns a new, unattached view on every call, built from mContext.
    View noNetView = LayoutInflater.from(mContext).inflate(R.layout.bad_network_view, null);
    ImageView imageView = (ImageView) noNetView.findViewById(R.id.image);
    TextView textView = (TextView) noNetView.findViewById(R.id.content);
    noNetView.findViewById(R.id.badNetworkRootView).setOnClickListener(onClickListener);
    textView.setText(R.string.no_network_tip);
    imageView.setImageResource(R.drawable.ic_empty_net_error);
    return noNetView;
  }


  /**
   * 获取没有内容view
   */

  protected View getNoContentView(String message, Drawable drawable) {

    View noContentView = LayoutInflater.from(mContext).inflate(R.layout.no_content_view, null);
    ImageView imageView = (ImageView) noContentView.findViewById(R.id.image);
    TextView textView = (TextView) noContentView.findViewById(R.id.content);
    textView.setText(message);
    imageView.setImageDrawable(drawable);
    return noContentView;
  }


  protected void hindLoadErrorView() {
    if (loadErrorView != null) {
      loadErrorView.setVisibility(View.GONE);
    }

  }

  protected void hindBadNetworkView() {
    if (badNetView != null) {
      badNetView.setVisibility(View.GONE);
    }
  }

  protected void hindNoContentView() {
    if (noContentView != null) {
      noContentView.setVisibility(View.GONE);
    }
  }

  protected abstract int getLayout();



}
