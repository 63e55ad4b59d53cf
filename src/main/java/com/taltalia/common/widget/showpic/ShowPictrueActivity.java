/*
 * Full-screen picture viewer. It reads a serialized picture list and a start index from the
 * Intent, pages through them in a HackyViewPager using PicViewShowAdapter, and keeps an "n/total"
 * counter up to date. The back image calls onBackPressed.
 */
package com.taltalia.common.widget.showpic;

import android.os.Bundle;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.taltalia.R;
import com.taltalia.base.BaseActivity;
import com.taltalia.common.adapter.HackyViewPager;
import com.taltalia.vehiclemanager.modle.Pictrue;

import java.util.ArrayList;

public class ShowPictrueActivity extends BaseActivity {
    private HackyViewPager hackyViewPager;
    private TextView mtvPicCount;
    private ArrayList<Pictrue> tempPicList;
    private ImageView btnBack;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.pop_view_showphoto);
        hackyViewPager = (HackyViewPager) findViewById(R.id.hackyViewPager);
        mtvPicCount = (TextView) findViewById(R.id.tvPicCount);
        btnBack = (ImageView) findViewById(R.id.btn_img_left);
        btnBack.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                ShowPictrueActivity.this.onBackPressed();
            }
        });

        // This is an unchecked cast, and it yields null when there is no "piclist" extra; the
        // counter checks below then leave the text unchanged.
        tempPicList = (ArrayList<Pictrue>) getIntent().getSerializableExtra("piclist");
        final int currentpositon = getIntent().getIntExtra("position", 0);

        // The listener is added before setCurrentItem, so jumping to the start index also updates
        // the counter.
        hackyViewPager.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int i, float v, int i1) {

            }

            @Override
            public void onPageSelected(int i) {
                if (tempPicList != null && tempPicList.size() > 0) {
                    // i is zero-based, so page 2 of 5 shows "3/5".
                    mtvPicCount.setText((i + 1) + "/" + tempPicList.size());
                }
            }

            @Override
            public void onPageScrollStateChanged(int i) {

            }
        });

        if (tempPicList != null && tempPicList.size() > 0) {
            // The first text is always "1/total". For a start position of 3 in 5 pictures,
            // setCurrentItem then fires onPageSelected and the text becomes "4/5". For position 0
            // nothing changes and "1/5" stays correct.
            mtvPicCount.setText("1" + "/" + tempPicList.size());
        }
        hackyViewPager.setAdapter(new PicViewShowAdapter(tempPicList));
        hackyViewPager.setCurrentItem(currentpositon);
    }

}
