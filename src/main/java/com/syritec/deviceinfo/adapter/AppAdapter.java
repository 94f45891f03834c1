/*
 * Binds a list of AppInfo entries into RecyclerView rows built from item_app, showing icon, name,
 * formatted size and a checked or unchecked mark. The adapter keeps the caller's list itself, so
 * new state reaches the screen only through updateList, or through a change to that list followed
 * by a notify call. Row clicks go by adapter position to the hosting activity, which owns the
 * selection logic.
 */
package com.syritec.deviceinfo.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.syritec.deviceinfo.R;
import com.syritec.deviceinfo.activity.AppManageActivity;
import com.syritec.deviceinfo.bean.AppInfo;
import com.syritec.deviceinfo.utils.FileSizeUtils;

import java.util.List;

/**
 * 应用列表：图标、名称、大小与勾选；点击一行交给 AppManageActivity 勾选或取消
 */
public class AppAdapter extends RecyclerView.Adapter<AppAdapter.ViewHolder> {
    private final Context mContext;
    /**
     * Not copied: it is the same list object the caller passed, and updateList replaces it as a
     * whole.
     */
    private List<AppInfo> apps;

    public AppAdapter(Context context, List<AppInfo> apps) {
        this.mContext = context;
        this.apps = apps;
    }

    public void updateList(List<AppInfo> apps) {
        this.apps = apps;
        // Rebinds every visible row, since the new list may differ from the old one in size and
        // order.
        notifyDataSetChanged();
    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return new ViewHolder(LayoutInflater.from(mContext).inflate(R.layout.item_app, parent, false));
    }

    @Override
    public void onBindViewHolder(final ViewHolder holder, int position) {
        AppInfo info = apps.get(position);
        holder.ivIcon.setImageDrawable(info.getIcon());
        holder.tvName.setText(info.getName());
        holder.tvSize.setText(FileSizeUtils.formatFileSize(info.getAppSize(), false));
        // The mark is redrawn from isCheck on every bind, so toggling a row needs both the item's
        // flag changed and the row rebound.
        holder.ivCheck.setImageResource(info.isCheck() ? R.mipmap.icon_checked : R.mipmap.icon_unchecked);
        // The listener is set again on each bind because holders are recycled between positions.
        // getAdapterPosition is read at click time rather than using the bind-time position, so a
        // row that has moved still reports its current index. The cast requires mContext to be an
        // AppManageActivity; any other context throws ClassCastException on click.
        holder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                ((AppManageActivity) mContext).selectedAppItem(holder.getAdapterPosition());
            }
        });
    }

    @Override
    public int getItemCount() {
        return apps.size();
    }

    static class ViewHolder extends RecyclerView.ViewHolder {
        final ImageView ivIcon;
        final TextView tvName;
        final TextView tvSize;
        final ImageView ivCheck;

        ViewHolder(View view) {
            super(view);
            ivIcon = view.findViewById(R.id.iv_icon);
            tvName = view.findViewById(R.id.tv_name);
            tvSize = view.findViewById(R.id.tv_size);
            ivCheck = view.findViewById(R.id.iv_check);
        }
    }
}
