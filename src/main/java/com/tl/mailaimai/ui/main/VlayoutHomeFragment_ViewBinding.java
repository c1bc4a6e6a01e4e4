/*
 * Attaches the home fragment's title-bar and list views to its fields with Butter Knife lookups in
 * the constructor, and detaches them again in unbind. The location text, search frame and message
 * icon are the clickable ones. Each gets a debounced listener that forwards to the fragment's
 * onViewClicked with the tapped view. Each is also kept in a field here so that unbind can remove
 * its listener. unbind may run only once, and after it the fragment's view fields are null.
 */
package com.tl.mailaimai.ui.main;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.tl.mailaimai.R;
import com.tl.mailaimai.base.BaseFragment_ViewBinding;

public class VlayoutHomeFragment_ViewBinding extends BaseFragment_ViewBinding {
  /**
   * Held only between construction and unbind; a null value marks the bindings as already cleared.
   */
  private VlayoutHomeFragment target;

  private View tvLocationView;

  private View flSearchView;

  private View ivMessageView;

  public VlayoutHomeFragment_ViewBinding(final VlayoutHomeFragment target, View source) {
    super(target, source);

    this.target = target;

    View view;
    // The lookup throws if the layout has no view with this id, and castView then checks that the
    // view has the expected type.
    view = Utils.findRequiredView(source, R.id.tv_location, "field 'tvLocation' and method 'onViewClicked'");
    target.tvLocation = Utils.castView(view, R.id.tv_location, "field 'tvLocation'", TextView.class);
    tvLocationView = view;
    // All three listeners call the same onViewClicked and pass the tapped view, which is the only
    // thing that tells the three sources apart.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.fl_search, "field 'flSearch' and method 'onViewClicked'");
    target.flSearch = Utils.castView(view, R.id.fl_search, "field 'flSearch'", FrameLayout.class);
    flSearchView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.iv_message, "field 'ivMessage' and method 'onViewClicked'");
    target.ivMessage = Utils.castView(view, R.id.iv_message, "field 'ivMessage'", ImageView.class);
    ivMessageView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // These views are bound by id and type only, with no listener, so unbind just nulls their
    // fields.
    target.ivMessageUnit = Utils.findRequiredViewAsType(source, R.id.iv_message_unit, "field 'ivMessageUnit'", ImageView.class);
    target.llTitleBar = Utils.findRequiredViewAsType(source, R.id.ll_title_bar, "field 'llTitleBar'", LinearLayout.class);
    target.homepageRecycler = Utils.findRequiredViewAsType(source, R.id.homepage_recycler, "field 'homepageRecycler'", RecyclerView.class);
  }

  @Override
  public void unbind() {
    VlayoutHomeFragment target = this.target;
    // A second call finds target already null and throws instead of clearing twice.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tvLocation = null;
    target.flSearch = null;
    target.ivMessage = null;
    target.ivMessageUnit = null;
    target.llTitleBar = null;
    target.homepageRecycler = null;

    // Removing the listeners drops the anonymous instances, which capture target, so the views no
    // longer reach the fragment through them.
    tvLocationView.setOnClickListener(null);
    tvLocationView = null;
    flSearchView.setOnClickListener(null);
    flSearchView = null;
    ivMessageView.setOnClickListener(null);
    ivMessageView = null;

    super.unbind();
  }
}
