/*
 * Shows a list of image strings in a swipeable pager, opened at a chosen index. startActivity puts
 * the list and the start index into the intent. initData reads them, fills an ImagePagerAdapter
 * and moves to the start page. It keeps the "current/total" label in step as pages are selected.
 */
package cn.galvoro.zua.activites;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.widget.TextView;

import androidx.viewpager.widget.ViewPager;

import butterknife.BindView;
import butterknife.ButterKnife;

import cn.galvoro.zua.R;
import cn.galvoro.zua.adapter.ImagePagerAdapter;
import cn.galvoro.zua.library.widget.photoview.HackyViewPager;

import java.util.ArrayList;

public class ImagePagerActivity extends BaseActivity  {

    private static final String EXTRA_DATA = "data";
    private static final String EXTRA_POSITION = "index";

    public static void startActivity(Context context, ArrayList<String> data) {
        // Opens on the first image.
        startActivity(context, data, 0);
    }

    public static void startActivity(Context context, ArrayList<String> data, int index) {
        Intent intent = new Intent(context, ImagePagerActivity.class);
        intent.putExtra(EXTRA_DATA, data);
        intent.putExtra(EXTRA_POSITION, index);
        context.startActivity(intent);
    }

    @BindView(R.id.image_pager)
    HackyViewPager mImagePager;
    @BindView(R.id.pager_index)
    TextView mPagerIndex;

    private int position;

    private ArrayList<String> mImages;

    private ImagePagerAdapter mAdapter;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.zua_activity_image_pager);
        ButterKnife.bind(this);

        initData();
    }

    private void initData() {
        // updateImagePage reads this list's size, so the data extra is expected to be present.
        mImages = getIntent().getStringArrayListExtra(EXTRA_DATA);
        position = getIntent().getIntExtra(EXTRA_POSITION, 0);

        mImagePager.setOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
            }

            @Override
            public void onPageSelected(int position) {
                // Qualified with the class name because the parameter shadows the field.
                ImagePagerActivity.this.position = position;
                updateImagePage(position);
            }

            @Override
            public void onPageScrollStateChanged(int state) {
            }
        });

        mPagerIndex = (TextView) findViewById(R.id.pager_index);

        mAdapter = new ImagePagerAdapter(this);
        mAdapter.setItems(mImages);
        mImagePager.setAdapter(mAdapter);
        // Set after the adapter, so the index refers to pages the adapter holds. updateImagePage
        // is also called directly, so the label is right before any swipe.
        mImagePager.setCurrentItem(position);

        updateImagePage(position);
    }

    private void updateImagePage(int postion) {
        // Pages are zero-based and the label is one-based: index 2 of 5 images shows "3/5".
        mPagerIndex.setText((postion + 1) + "/" + mImages.size());
    }
}
