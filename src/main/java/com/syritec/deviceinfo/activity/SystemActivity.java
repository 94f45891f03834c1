/*
 * Shows the device-information screens as swipeable pages under a tab strip. onCreate binds the
 * views, builds eight fragments, and hands them to ViewPagerAdapter together with the titles
 * array. It then links the TabLayout to the ViewPager, so tapping a tab or swiping keeps the two
 * in step. The back icon closes the activity.
 */
package com.syritec.deviceinfo.activity;

import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;

import androidx.appcompat.app.AppCompatActivity;
import androidx.fragment.app.Fragment;
import androidx.viewpager.widget.ViewPager;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.google.android.material.tabs.TabLayout;
import com.syritec.deviceinfo.R;
import com.syritec.deviceinfo.adapter.ViewPagerAdapter;
import com.syritec.deviceinfo.fragment.CellFragment;
import com.syritec.deviceinfo.fragment.ChipFragment;
import com.syritec.deviceinfo.fragment.DeviceFragment;
import com.syritec.deviceinfo.fragment.NetworkFragment;
import com.syritec.deviceinfo.fragment.OverviewFragment;
import com.syritec.deviceinfo.fragment.SatelliteFragment;
import com.syritec.deviceinfo.fragment.ScreenFragment;
import com.syritec.deviceinfo.fragment.SystemFragment;
import com.jalbedor.baselibrary.utils.ApiUtils;

import java.util.ArrayList;
import java.util.List;

public class SystemActivity extends AppCompatActivity {

    @BindView(R.id.iv_back)
    ImageView ivBack;
    /**
     * Paired by index with fragmentList, so any change to one must keep the other the same length
     * and order.
     */
    private String[] titles = new String[] {"概览","设备","系统","芯片","卫星定位","网络","电池","屏幕"};
    private List<Fragment> fragmentList = new ArrayList<>();
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_system);
        // Must come after setContentView, because the bindings look the views up in the inflated
        // layout.
        ButterKnife.bind(this);
        ApiUtils.report("steward_phone_info");
        fragmentList.add(new OverviewFragment());
        fragmentList.add(new DeviceFragment());
        fragmentList.add(new SystemFragment());
        fragmentList.add(new ChipFragment());
        fragmentList.add(new SatelliteFragment());
        fragmentList.add(new NetworkFragment());
        fragmentList.add(new CellFragment());
        fragmentList.add(new ScreenFragment());

        // give the TabLayout the ViewPager

        TabLayout tabLayout = findViewById(R.id.tabs);
        ViewPager viewPager = findViewById(R.id.view_pager);
        // The adapter gets both the page list and the titles, so the tabs can label each page.
        ViewPagerAdapter adapter = new ViewPagerAdapter(getSupportFragmentManager(),fragmentList,titles);
        viewPager.setAdapter(adapter);
        // keep all pages in memory
        viewPager.setOffscreenPageLimit(fragmentList.size());
        // Called after setAdapter, so the tabs are built from the pages the adapter already holds.
        tabLayout.setupWithViewPager(viewPager);
        ivBack.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
    }
}
