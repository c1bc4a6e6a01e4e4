/*
 * Base for screens: onCreate creates the ApiHelperImp, sets the layout from getLayout(), binds
 * views through ButterKnife and sets up the toolbar and title. A bound loading frame and three
 * state views (load error, bad network, no content) work together as a small set of screen states.
 * startLoading shows the frame and hides the other three, and each show method inflates its
 * ViewStub once and caches the result for later calls. The class also pins the font scale, adjusts
 * the status bar, and wraps the soft keyboard and one reusable progress dialog.
 */
package com.tl.mailaimai.base;

import android.app.Activity;
import android.app.ProgressDialog;
import android.content.res.Configuration;
import android.content.res.Resources;
import android.graphics.Color;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.os.IBinder;
import android.support.v7.app.ActionBar;
import android.support.v7.widget.Toolbar;
import android.text.TextUtils;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewStub;
import android.view.WindowManager;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.Unbinder;

import com.bumptech.glide.Glide;
import com.tl.mailaimai.R;
import com.tl.mailaimai.net.ApiHelperImp;
import com.trello.rxlifecycle2.components.support.RxAppCompatActivity;

import java.lang.ref.WeakReference;

public abstract  class BaseActivity extends RxAppCompatActivity {
  /**
   * Set to this in onCreate, so it is null before onCreate runs.
   */
  public Activity mActivity;
  Unbinder unbinder;
  private ProgressDialog progressDialog;
  /**
   * toolbar, title and loading are filled by BaseActivity_ViewBinding when the layout has these
   * ids and are left null otherwise, so every use checks for null first.
   */
  protected Toolbar toolbar;//toolbar
  protected TextView title;//标题
  protected FrameLayout loading;
  //错误界面
  private View loadErrorView;
  /**
   * Each of these state views, together with loadErrorView above, holds the view inflated from its
   * ViewStub and stays null until the first show call finds the stub.
   */
  private View badNetView;
  private View noContentView;
  private WeakReference<Activity> weakReActivity = null;
  /**
   * Created in onCreate before the layout check, so it exists even for subclasses whose getLayout
   * returns 0.
   */
  protected ApiHelperImp mApiHelper;

  @Override
  protected void onCreate(Bundle savedInstanceState) {
    super.onCreate(savedInstanceState);
    mActivity = this;
    initNet();
    // A zero layout skips setContentView, binding and setTitleBar. unbinder then stays null, which
    // onDestroy tolerates, and toolbar, title and loading stay null.
    if (getLayout() == 0) return;
    setContentView(getLayout());
    // setTitleBar reads toolbar and title, which the binding fills, so it has to run after bind.
    unbinder = ButterKnife.bind(this);
    setTitleBar();
  }

  private void initNet() {
    mApiHelper = new ApiHelperImp();
  }

  /**
   * A null or empty result leaves the title view with whatever text its layout gives it.
   */
  protected  abstract CharSequence getTitleContent();


  /**
   * Returning 0 means onCreate sets no content view and binds nothing.
   */
  protected abstract int getLayout();


  protected void setTitleBar() {
    if (toolbar != null) {
      // The bound toolbar becomes the action bar. The up arrow is shown and the built-in title is
      // hidden because the separate title TextView shows the text.
      setSupportActionBar(toolbar);
      ActionBar actionBar = getSupportActionBar();
      if (actionBar != null) {
        actionBar.setDisplayHomeAsUpEnabled(true);
        actionBar.setDisplayShowTitleEnabled(false);
      }
    }
    // getTitleContent is called twice, once to test and once to set, so it needs to return the
    // same value both times.
    if (title != null && !TextUtils.isEmpty(getTitleContent())) {
      title.setText(getTitleContent());
    }
  }

  @Override
  protected void onDestroy() {
    super.onDestroy();
    // Null when getLayout returned 0 and nothing was bound.
    if (unbinder != null) unbinder.unbind();
  }

  @Override
  public boolean onOptionsItemSelected(MenuItem item) {
    if (item.getItemId() == android.R.id.home) {
      // The up arrow closes the screen, but the event still goes on to super, whose result is
      // returned.
      finish();
    }
    return super.onOptionsItemSelected(item);
  }

  @Override
  public Resources getResources() {
    // 禁止app字体大小跟随系统字体大小调节
    Resources resources = super.getResources();
    // setToDefaults gives a font scale of 1.0, and this runs on every getResources call, so sp
    // text sizes ignore the system font setting. The updated resources are then fetched again from
    // super and returned.
    Configuration configuration = new Configuration();
    configuration.setToDefaults();
    resources.updateConfiguration(configuration, resources.getDisplayMetrics());
    return super.getResources();
  }

  /**
   * 设置透明状态栏
   */
  protected void transparentStatusBar() {
    // Runs only on API 21 and above; older versions keep their status bar unchanged. The layout
    // flags let content draw behind the status bar, so layouts must leave room at the top
    // themselves.
    if (android.os.Build.VERSION.SDK_INT >= 21) {
      getWindow().getDecorView().setSystemUiVisibility(
          View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN | View.SYSTEM_UI_FLAG_LAYOUT_STABLE);
      getWindow().setStatusBarColor(Color.TRANSPARENT);
    }
  }

  /**
   * 改变状态栏颜色
   *
   * @param statusBarColor color
   */
  protected void updateStatus(int statusBarColor) {
    // Uses the same layout flags as transparentStatusBar, so content still extends under the now
    // coloured bar.
    if (android.os.Build.VERSION.SDK_INT >= 21) {
      getWindow().getDecorView().setSystemUiVisibility(
          View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN | View.SYSTEM_UI_FLAG_LAYOUT_STABLE);
      getWindow().setStatusBarColor(statusBarColor);
    }
  }

  /**
   * Static, so any activity can use it. The window's soft input mode is set to always visible, and
   * that setting stays on the window after this call.
   */
  public static void showSoftInputFromWindow(Activity activity, EditText editText) {
    editText.setFocusable(true);
    editText.setFocusableInTouchMode(true);
    editText.requestFocus();
    activity.getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_STATE_ALWAYS_VISIBLE);
  }


  public void hideSoftKeyboard() {
    try {
      // Without a focused view there is no window token, so nothing happens. Any failure is logged
      // as a warning rather than thrown.
      View view = getCurrentFocus();
      if (view != null) {
        IBinder binder = view.getWindowToken();
        InputMethodManager imm = (InputMethodManager) getSystemService(INPUT_METHOD_SERVICE);
        // HIDE_NOT_ALWAYS leaves a keyboard open if it was shown with SHOW_FORCED.
        imm.hideSoftInputFromWindow(binder, InputMethodManager.HIDE_NOT_ALWAYS);
      }
    } catch (Exception e) {
      Log.w(BaseActivity.class.getSimpleName(), "hideSoftKeyboard: ", e);
    }
  }

  public void showSoftKeyboard(EditText editText) {
    // A null EditText is ignored. Focus is requested first because showSoftInput acts on the view
    // that is currently focused.
    if (editText != null) {
      try {
        editText.requestFocus();
        InputMethodManager imm = (InputMethodManager) getSystemService(INPUT_METHOD_SERVICE);
        imm.showSoftInput(editText, 0);
      } catch (Exception e) {
        Log.w(BaseActivity.class.getSimpleName(), "showSoftKeyboard: ", e);
      }
    }
  }

  protected void showProgressDialog(String msg) {
    // One dialog is created lazily and reused. A null message keeps the text from the previous
    // call, and the user may cancel the dialog with back.
    if (progressDialog == null) {
      progressDialog = new ProgressDialog(this);
    }
    if (msg != null) progressDialog.setMessage(msg);
    progressDialog.setCancelable(true);
    progressDialog.show();
  }

  protected void closeProgressDialog() {
    // Does nothing if the dialog was never created or is already hidden.
    if (progressDialog != null && progressDialog.isShowing()) {
      progressDialog.dismiss();
    }
  }

  /**
   * 进入页面加载loading状态
   */

  protected void startLoading() {
    // Without a bound loading frame nothing happens, so the state views are not hidden either.
    if (loading != null) {
      loading.setVisibility(View.VISIBLE);
      hindLoadErrorView();
      hindBadNetworkView();
      hindNoContentView();
    }
  }


  /**
   * 停止loading
   */
  protected void stopLoading() {
    if (loading != null) {
      loading.setVisibility(View.GONE);
    }

  }


  /**
   * 显示加载错误界面
   */

  protected void showLoadErrorView(View.OnClickListener onClickListener) {

    // A ViewStub can be inflated only once, so the inflated view is cached. Later calls just make
    // it visible again and ignore their listener, keeping the one from the first call.
    if (loadErrorView != null) {
      loadErrorView.setVisibility(View.VISIBLE);
      return;
    }

    // Null when the layout has no stub with this id, and then nothing is shown.
    ViewStub viewStub = (ViewStub) findViewById(R.id.loadErrorView);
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
    // Inflates once in the same way as showLoadErrorView, so the first listener stays.
    if (badNetView != null) {
      badNetView.setVisibility(View.VISIBLE);
      return;
    }
    ViewStub mBadNetWorkView = (ViewStub) findViewById(R.id.badNetworkView);
    if (mBadNetWorkView != null) {
      badNetView = mBadNetWorkView.inflate();
      if (badNetView != null) {
        View loadErrorRootView = badNetView.findViewById(R.id.badNetworkRootView);
        loadErrorRootView.setOnClickListener(onClickListener);
      }
    }
  }


  /**
   * 显示无内容界面
   */

  protected void showNoContentView(View.OnClickListener onClickListener) {
    // All three showNoContentView overloads share noContentView, so whichever runs first fixes the
    // text, icon and listener; later calls of any overload only make it visible.
    if (noContentView != null) {
      noContentView.setVisibility(View.VISIBLE);
      return;
    }
    ViewStub mNoContentView = (ViewStub) findViewById(R.id.noContentView);
    if (mNoContentView != null) {
      noContentView = mNoContentView.inflate();
      if (noContentView != null) {
        View loadErrorRootView = noContentView.findViewById(R.id.noContentRootView);
        TextView textView = (TextView) noContentView.findViewById(R.id.content);
        // The message is fixed here, while the other overloads take it as an argument.
        textView.setText("还没有添加商品，点击可重新加载~");
        loadErrorRootView.setOnClickListener(onClickListener);
      }
    }
  }


  /**
   * 支持自定义图标
   */

  protected void showNoContentView(String message, Drawable drawable, View.OnClickListener onClickListener) {
    if (noContentView != null) {
      noContentView.setVisibility(View.VISIBLE);
      return;
    }
    ViewStub mNoContentView = (ViewStub) findViewById(R.id.noContentView);
    if (mNoContentView != null) {
      noContentView = mNoContentView.inflate();
      if (noContentView != null) {
        ImageView imageView = (ImageView) noContentView.findViewById(R.id.image);
        TextView textView = (TextView) noContentView.findViewById(R.id.content);
        if (drawable != null) {
          // With a null drawable the image from the layout stays in place.
          Glide.with(this).load(drawable).into(imageView);
        }
        textView.setText(message);
        noContentView.findViewById(R.id.noContentRootView).setOnClickListener(onClickListener);
      }
    }
  }


  /**
   * 支持自定义图标
   */

  protected void showNoContentView(String message, Drawable drawable) {
    // This overload attaches no click listener, and if another overload inflated the view first,
    // its listener stays.
    if (noContentView != null) {
      noContentView.setVisibility(View.VISIBLE);
      return;
    }
    ViewStub mNoContentView = (ViewStub) findViewById(R.id.noContentView);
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
   * 获取没有网络view
   */

  protected View getNoNetWorkView(View.OnClickListener onClickListener) {

    // Inflates a fresh view on every call without a parent, so the caller must add it and the
    // layout root's own layout params are not applied.
    View noNetView = LayoutInflater.from(this).inflate(R.layout.bad_network_view, null);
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

    View noContentView = LayoutInflater.from(this).inflate(R.layout.no_content_view, null);
    ImageView imageView = (ImageView) noContentView.findViewById(R.id.image);
    TextView textView = (TextView) noContentView.findViewById(R.id.content);
    textView.setText(message);
    // A null drawable clears the image.
    imageView.setImageDrawable(drawable);
    return noContentView;
  }


  /**
   * The hind methods set their inflated view GONE and do nothing if it was never inflated.
   */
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


}
