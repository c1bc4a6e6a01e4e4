package com.tl.mailaimai.ui.main;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.tl.mailaimai.R;
import com.tl.mailaimai.base.BaseFragment;

/**
 * Alternative home page: a title bar over one RecyclerView. Only its views are bound; nothing is
 * loaded and the title bar clicks do nothing.
 */
public class VlayoutHomeFragment extends BaseFragment {

    @BindView(R.id.iv_message_unit)
    ImageView ivMessageUnit;
    @BindView(R.id.ll_title_bar)
    LinearLayout llTitleBar;
    @BindView(R.id.homepage_recycler)
    RecyclerView homepageRecycler;
    @BindView(R.id.tv_location)
    TextView tvLocation;
    @BindView(R.id.fl_search)
    FrameLayout flSearch;
    @BindView(R.id.iv_message)
    ImageView ivMessage;

    @Override
    protected int getLayout() {
        return R.layout.fragment_vlayout_home;
    }

    @Override
    protected void init() {
    }

    @OnClick({R.id.tv_location, R.id.fl_search, R.id.iv_message})
    public void onViewClicked(View view) {
    }
}
