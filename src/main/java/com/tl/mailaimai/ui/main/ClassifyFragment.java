/*
 * Shows the category screen: a vertical tab strip paired with a pager, with one page for each
 * product type fetched for the current town. init registers with EventBus and starts the first
 * load, a location change event repeats the load, and onDestroy unregisters. Each load shows the
 * loading state and requests the type list off the main thread. Back on the main thread, it either
 * rebuilds the tabs and pages or shows an empty or error view whose click reloads. Integer events
 * toggle the unread-message badge, and the title bar opens search, messages or login.
 */
package com.tl.mailaimai.ui.main;

import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;

import butterknife.BindView;
import butterknife.OnClick;

import com.tl.mailaimai.GlobalFun;
import com.tl.mailaimai.R;
import com.tl.mailaimai.adapter.viewpager.VerticalPagerAdapter;
import com.tl.mailaimai.base.BaseFragment;
import com.tl.mailaimai.base.LazyFragment;
import com.tl.mailaimai.bean.PfgTypeListBean;
import com.tl.mailaimai.event.LocationChangeEvent;
import com.tl.mailaimai.net.exception.ApiException;
import com.tl.mailaimai.rx.BaseObserver;
import com.tl.mailaimai.ui.activity.MessageActivity;
import com.tl.mailaimai.ui.classify.TabClassifyFragment;
import com.tl.mailaimai.ui.login.LoginActivity;
import com.tl.mailaimai.ui.search.SearchActivity;
import com.tl.mailaimai.utils.ActivityUtils;
import com.tl.mailaimai.utils.GlobalUtils;
import com.tl.mailaimai.utils.ListUtil;
import com.tl.mailaimai.view.NoSlideViewPager;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

import q.rorbin.verticaltablayout.VerticalTabLayout;

/**
 * Description: 分类
 */
public class ClassifyFragment extends LazyFragment {


	@BindView(R.id.fl_search)
	FrameLayout flSearch;
	@BindView(R.id.iv_message)
	ImageView ivMessage;
	@BindView(R.id.iv_message_unit)
	ImageView ivMessageUnit;
	@BindView(R.id.fl_message)
	FrameLayout flMessage;
	@BindView(R.id.fl_titlebar)
	LinearLayout flTitlebar;
	@BindView(R.id.tab_layout)
	VerticalTabLayout tabLayout;
	@BindView(R.id.view_pager)
	NoSlideViewPager viewPager;

	/**
	 * Tab titles, rebuilt on each successful load in the same order as the pages.
	 */
	private List<String> tabList; //标题

	public static Fragment createInstance() {
		Fragment fragment = new ClassifyFragment();
		return fragment;
	}

	@Override
	protected void init() {
		EventBus.getDefault().register(this);
		loadData();
	}

	/**
	 * Shared entry point for the first load, location changes, the error-view retry and the
	 * empty-view click; each call shows the loading state and starts a fresh request.
	 */
	final void loadData() {
		startLoading();
		getPfgTypeList();
	}

	@Subscribe(threadMode = ThreadMode.MAIN)
	public void onLocationChange(LocationChangeEvent event) {
		loadData();
	}

	@Subscribe(threadMode = ThreadMode.MAIN)
	public void updateUnreadEvent(Integer count) {
		if (count > 0) {
			ivMessageUnit.setVisibility(View.VISIBLE);
		} else {
			ivMessageUnit.setVisibility(View.GONE);
		}
	}

	@Override
	public void onDestroy() {
		super.onDestroy();
		EventBus.getDefault().unregister(this);
	}

	@Override
	protected int getLayout() {
		return R.layout.fragment_classify;
	}


	private void getPfgTypeList() {
		// Asks for the types of the town given by GlobalFun.getTownId(); the request runs on the
		// IO scheduler and results arrive on the main thread, so the callbacks may change views
		// directly.
		mApiHelper
				.getPfgTypeList(0, null, null, GlobalFun.getTownId(), null, null, null)
				.compose(bindToLifecycle())
				.subscribeOn(Schedulers.io())
				.observeOn(AndroidSchedulers.mainThread())
				.subscribe(new BaseObserver<PfgTypeListBean>() {
					@Override
					public void onSuccess(PfgTypeListBean listBeanBaseEntity) {
						setTabViewPager(listBeanBaseEntity.getPfgTypeList());
					}

					@Override
					public void onFailed(ApiException e) {
						// Loading is stopped before the error view appears; a click on that view
						// waits 300 ms on the shared handler before reloading.
						stopLoading();
						showLoadErrorView(v -> GlobalFun.getHandler().postDelayed(new Runnable() {
							@Override
							public void run() {
								loadData();
							}
						}, 300));
					}

					@Override
					public void onFinish() {
						stopLoading();
					}
				});
	}

	/**
	 * 填充分类列表数据
	 */
	final  void setTabViewPager(List<PfgTypeListBean.PfgType> data) {
		// When ListUtil reports no types, both widgets are cleared and hidden so categories from
		// an earlier location are not left on screen, and the empty view's click reloads.
		if (ListUtil.isEmpty(data)) {
			tabLayout.removeAllTabs();
			viewPager.removeAllViews();
			tabLayout.setVisibility(View.GONE);
			viewPager.setVisibility(View.GONE);
			showNoContentView("当前位置没有任何商品", GlobalUtils.getDrawable(R.drawable.ic_empty_goods_1), v -> loadData());
			return;
		} else {
			tabLayout.setVisibility(View.VISIBLE);
			viewPager.setVisibility(View.VISIBLE);
		}
		// Titles and pages are built index for index; for three types, the tabs show their three
		// getPfgTypeName1 values and three TabClassifyFragment pages each receive their own
		// PfgType under the key pfgTypeList.
		tabList = new ArrayList<>();
		for (int i = 0; i < data.size(); i++) {
			tabList.add(data.get(i).getPfgTypeName1());
		}

		List<Fragment> fragments = new ArrayList<>();
		for (int i = 0; i < data.size(); i++) {
			BaseFragment fragment = new TabClassifyFragment();
			Bundle bundle = new Bundle();
			bundle.putSerializable("pfgTypeList", data.get(i));
			fragment.setArguments(bundle);
			fragments.add(fragment);
		}
		// A new adapter on the child fragment manager replaces any earlier one, so a reload swaps
		// the whole set of pages; the tab strip is then linked to the pager and the first page is
		// selected.
		VerticalPagerAdapter mAdapter = new VerticalPagerAdapter(getChildFragmentManager());
		mAdapter.setTitles(tabList);
		mAdapter.setFragments(fragments);
		viewPager.setAdapter(mAdapter);
		tabLayout.setupWithViewPager(viewPager);
		viewPager.setCurrentItem(0);
	}

	@OnClick({R.id.fl_search, R.id.fl_message})
	public void onViewClicked(View view) {
		switch (view.getId()) {
			case R.id.fl_search:
				Bundle bundle = new Bundle();
				bundle.putInt("searchType", 11);
				ActivityUtils.startActivity(SearchActivity.class, bundle);
				break;
			case R.id.fl_message:
				// Messages need a signed-in user; otherwise the login screen opens instead.
				if (GlobalFun.isLogin()) {
					ActivityUtils.startActivity(MessageActivity.class);
				} else {
					ActivityUtils.startActivity(LoginActivity.class);
				}
				break;
		}
	}
}
