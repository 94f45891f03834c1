/*
 * Turns a list of SimInfo objects into item_sim rows: a title line with the card name and one
 * multi-line text block that joins the other fields.
 */
package com.syritec.deviceinfo.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.syritec.deviceinfo.R;
import com.syritec.deviceinfo.bean.SimInfo;

import java.util.List;

/**
 * 每张 SIM 卡一项：名称、号码、运营商、国家、ICCID、MCC/MNC、漫游
 */
public class SimAdapter extends BaseAdapter {
    private final Context mContext;
    private List<SimInfo> sims;

    public SimAdapter(Context context, List<SimInfo> sims) {
        this.mContext = context;
        this.sims = sims;
    }

    /**
     * Swaps in a new list reference and refreshes. getItemId returns the position, so ids are not
     * stable across updates.
     */
    public void updateList(List<SimInfo> sims) {
        this.sims = sims;
        notifyDataSetChanged();
    }

    @Override
    public int getCount() {
        return sims.size();
    }

    @Override
    public Object getItem(int position) {
        return sims.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        // A recycled row is reused, and both texts are fully overwritten, so no stale text from an
        // earlier card remains.
        View view = convertView != null ? convertView : LayoutInflater.from(mContext).inflate(R.layout.item_sim, parent, false);
        // Fields are concatenated as they are: a null field appears as the text null, and MCC and
        // MNC are joined with a slash, e.g. 123 and 45 give 123/45.
        SimInfo sim = sims.get(position);
        ((TextView) view.findViewById(R.id.tv_sim_name)).setText(sim.getSimName());
        ((TextView) view.findViewById(R.id.tv_sim_info)).setText("号码：" + sim.getSimNumber()
                + "\n运营商：" + sim.getSimOperator() + "\n国家：" + sim.getSimIso()
                + "\nICCID：" + sim.getSimIccid() + "\nMCC/MNC：" + sim.getSimMcc() + "/" + sim.getSimMnc()
                + "\n漫游：" + sim.getSimRoam());
        return view;
    }
}
