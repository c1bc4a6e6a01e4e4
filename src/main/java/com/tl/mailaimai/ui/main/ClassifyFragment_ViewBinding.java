/*
 * Connects ClassifyFragment's annotated fields to the views in its inflated layout and wires the
 * search and message containers to its click handler. The constructor looks up each view by id,
 * fails if a view is missing or of the wrong type, and keeps the two clickable views. unbind later
 * clears the fragment's fields and those listeners, and it may run only once.
 */
package com.tl.mailaimai.ui.main;

import android.support.annotation.UiThread;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.tl.mailaimai.R;
import com.tl.mailaimai.base.BaseFragment_ViewBinding;
import com.tl.mailaimai.view.NoSlideViewPager;

import q.rorbin.verticaltablayout.VerticalTabLayout;

public class ClassifyFragment_ViewBinding extends BaseFragment_ViewBinding {
	/**
	 * Set to null by unbind, and that null is how a second unbind is detected.
	 */
	private ClassifyFragment target;

	/**
	 * Kept only so unbind can remove the click listeners set in the constructor.
	 */
	private View flSearchView;
	private View flMessageView;

	@UiThread
	public ClassifyFragment_ViewBinding(final ClassifyFragment target, View source) {
		super(target, source);

		this.target = target;

		View view;
		// The quoted text names the field and method in the error raised when the id is absent
		// from the layout.
		view = Utils.findRequiredView(source, R.id.fl_search, "field 'flSearch' and method 'onViewClicked'");
		target.flSearch = Utils.castView(view, R.id.fl_search, "field 'flSearch'", FrameLayout.class);
		flSearchView = view;
		// The debounced listener forwards to onViewClicked, which switches on the view id, so both
		// containers share one handler.
		view.setOnClickListener(new DebouncingOnClickListener() {
			@Override
			public void doClick(View clicked) {
				target.onViewClicked(clicked);
			}
		});
		target.ivMessage = Utils.findRequiredViewAsType(source, R.id.iv_message, "field 'ivMessage'", ImageView.class);
		target.ivMessageUnit = Utils.findRequiredViewAsType(source, R.id.iv_message_unit, "field 'ivMessageUnit'", ImageView.class);
		view = Utils.findRequiredView(source, R.id.fl_message, "field 'flMessage' and method 'onViewClicked'");
		target.flMessage = Utils.castView(view, R.id.fl_message, "field 'flMessage'", FrameLayout.class);
		flMessageView = view;
		view.setOnClickListener(new DebouncingOnClickListener() {
			@Override
			public void doClick(View clicked) {
				target.onViewClicked(clicked);
			}
		});
		target.flTitlebar = Utils.findRequiredViewAsType(source, R.id.fl_titlebar, "field 'flTitlebar'", LinearLayout.class);
		target.tabLayout = Utils.findRequiredViewAsType(source, R.id.tab_layout, "field 'tabLayout'", VerticalTabLayout.class);
		target.viewPager = Utils.findRequiredViewAsType(source, R.id.view_pager, "field 'viewPager'", NoSlideViewPager.class);
	}

	@Override
	public void unbind() {
		ClassifyFragment target = this.target;
		// A second call fails fast instead of silently clearing fields that are already null.
		if (target == null) throw new IllegalStateException("Bindings already cleared.");
		this.target = null;

		target.flSearch = null;
		target.ivMessage = null;
		target.ivMessageUnit = null;
		target.flMessage = null;
		target.flTitlebar = null;
		target.tabLayout = null;
		target.viewPager = null;

		// Removing the listeners drops their references to the fragment, so its views no longer
		// hold it.
		flSearchView.setOnClickListener(null);
		flSearchView = null;
		flMessageView.setOnClickListener(null);
		flMessageView = null;

		// The base binding is released last, after this class's own fields.
		super.unbind();
	}
}
