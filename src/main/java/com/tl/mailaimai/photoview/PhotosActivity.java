/*
 * Full-screen image viewer. It reads a list of image strings that Glide can load, plus a start
 * index, from the intent extras "images" and "position". A ViewPager pages through the images: its
 * adapter inflates one PhotoView per page and loads it with Glide. A "n / total" indicator is
 * shown, and onPageSelected keeps it in step with mCurPosition. Tapping any photo closes the
 * activity.
 */
package com.tl.mailaimai.photoview;

import android.graphics.Color;
import android.graphics.Matrix;
import android.os.Bundle;
import android.support.v4.view.PagerAdapter;
import android.support.v4.view.ViewPager;
import android.support.v7.app.AppCompatActivity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.bumptech.glide.Glide;
import com.github.chrisbanes.photoview.OnPhotoTapListener;
import com.github.chrisbanes.photoview.PhotoView;
import com.github.chrisbanes.photoview.PhotoViewAttacher;
import com.tl.mailaimai.R;
import com.tl.mailaimai.utils.BarUtils;
import com.tl.mailaimai.utils.ListUtil;
import com.tl.mailaimai.view.PhotoViewPager;

import java.util.ArrayList;

public class PhotosActivity extends AppCompatActivity implements ViewPager.OnPageChangeListener, OnPhotoTapListener {
    @BindView(R.id.viewPager)
    PhotoViewPager viewPager;
    @BindView(R.id.tv_indicator)
    TextView tvIndicator;
    private ArrayList<String> mList;
    private int mCurPosition;
    private PhotoViewAttacher mAttacher;
    /**
     * initPhotoView replaces this on every page, so it only ever holds the matrix of the most
     * recently instantiated page.
     */
    private Matrix mCurrentDisplayMatrix = null;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        BarUtils.setStatusBarColor(this, Color.BLACK);
        BarUtils.setStatusBarLightMode(this,false);
        setContentView(R.layout.activity_photo);
        ButterKnife.bind(this);
        // Without extras, mList stays null and the emptiness check below ends setup.
        if (null != getIntent().getExtras()) {
            mList = getIntent().getExtras().getStringArrayList("images");
            mCurPosition = getIntent().getExtras().getInt("position");
        }
        // Returning here skips setAdapter, so getCount, which dereferences mList, is never called
        // with a null list. The screen stays blank.
        if (ListUtil.isEmpty(mList)) {
            return;
        }
        // A single image needs no "1 / 1" indicator, so the text view is hidden.
        if (mList.size() == 1) {
            tvIndicator.setVisibility(View.GONE);
        } else {
            setIndicator();
        }
        viewPager.addOnPageChangeListener(this);
        viewPager.setAdapter(mPagerAdapter);
        viewPager.setCurrentItem(mCurPosition);
    }

    private void setIndicator() {
        // Converts the zero-based index to a one-based label: position 2 of 5 images shows "3 /
        // 5".
        tvIndicator.setText((mCurPosition + 1) + " / " + mList.size());
    }

    @Override
    public void onPageScrolled(int i, float v, int i1) {

    }

    @Override
    public void onPageSelected(int i) {
        // Stores the new page so the indicator and any later reads use it.
        mCurPosition = i;
        setIndicator();
    }

    @Override
    public void onPageScrollStateChanged(int i) {

    }

    @Override
    public void onPhotoTap(ImageView view, float x, float y) {
        // Any tap on a photo closes the viewer.
        finish();
    }

    /**
     * A new Matrix is the identity, so every page starts without zoom or pan. Each page also
     * reports taps to this activity.
     */
    private void initPhotoView(PhotoView photoView) {
        photoView.isZoomEnabled();
        mCurrentDisplayMatrix = new Matrix();
        photoView.setDisplayMatrix(mCurrentDisplayMatrix);
        photoView.setOnPhotoTapListener(this);
    }

    /**
     * Created when the activity is constructed, but only attached once mList is known to be
     * non-empty.
     */
    PagerAdapter mPagerAdapter = new PagerAdapter() {
        @Override
        public int getCount() {
            return mList.size();
        }

        @Override
        public void destroyItem(ViewGroup container, int position, Object object) {
            container.removeView((View) object);
        }

        @Override
        public Object instantiateItem(ViewGroup container, final int position) {
            // Inflated without a parent, so the page only joins the pager through addView below.
            // destroyItem removes it again.
            View inflate = LayoutInflater.from(PhotosActivity.this).inflate(R.layout.vp_item_photo, null, false);
            PhotoView photoView = (PhotoView) inflate.findViewById(R.id.photoView);
            initPhotoView(photoView);
            Glide.with(PhotosActivity.this).load(mList.get(position)).into(photoView);
            container.addView(inflate);
            return inflate;
        }

        @Override
        public boolean isViewFromObject(View view, Object o) {
            // instantiateItem returns the page view itself as its key, so identity comparison is
            // enough here.
            return view == o;
        }
    };
}
