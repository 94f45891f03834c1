/*
 * Feeds a grid or list of per-core frequency readings, one cell per list element, where an
 * element's position is the core number and its value is the frequency in MHz.
 */
package com.syritec.deviceinfo.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.syritec.deviceinfo.R;

import java.util.List;

/**
 * 每个 CPU 核心一格，显示核心序号与当前频率（MHz）
 */
public class CpuAdapter extends BaseAdapter {
    private final Context mContext;
    private List<Integer> cpus;

    public CpuAdapter(Context context, List<Integer> cpus) {
        this.mContext = context;
        this.cpus = cpus;
    }

    public void updateList(List<Integer> cpus) {
        this.cpus = cpus;
        notifyDataSetChanged();
    }

    @Override
    public int getCount() {
        return cpus.size();
    }

    @Override
    public Object getItem(int position) {
        return cpus.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        // A recycled row is reused when one is given; both TextViews are looked up again on each
        // call because no holder is cached.
        View view = convertView != null ? convertView : LayoutInflater.from(mContext).inflate(R.layout.item_cpu, parent, false);
        ((TextView) view.findViewById(R.id.tv_cpu_index)).setText("CPU" + position);
        // A value of 0 or less shows 未知. For example, 1800 at position 2 gives CPU2 and 1800 MHz.
        int mhz = cpus.get(position);
        ((TextView) view.findViewById(R.id.tv_cpu_freq)).setText(mhz > 0 ? mhz + " MHz" : "未知");
        return view;
    }
}
