/*
 * Renders each ApkInfo as a row with its name, its formatted size followed by 已安装 or 未安装, and a
 * delete view. The delete view opens DeleteApkDialog for that file's path. The adapter holds the
 * list by reference: updateList swaps the list and redraws every row, while changes made to the
 * same list elsewhere appear only after a notify.
 */
package com.syritec.deviceinfo.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.syritec.deviceinfo.R;
import com.syritec.deviceinfo.bean.ApkInfo;
import com.syritec.deviceinfo.dialog.DeleteApkDialog;
import com.syritec.deviceinfo.utils.FileSizeUtils;

import java.util.List;

/**
 * 安装包列表：文件名、大小、是否已安装；删除先弹出确认框
 */
public class ApkAdapter extends RecyclerView.Adapter<ApkAdapter.ViewHolder> {
    private final Context mContext;
    private List<ApkInfo> apks;

    public ApkAdapter(Context context, List<ApkInfo> apks) {
        this.mContext = context;
        this.apks = apks;
    }

    public void updateList(List<ApkInfo> apks) {
        this.apks = apks;
        // notifyDataSetChanged rebinds every row, because no per-item difference is computed.
        notifyDataSetChanged();
    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return new ViewHolder(LayoutInflater.from(mContext).inflate(R.layout.item_apk, parent, false));
    }

    @Override
    public void onBindViewHolder(ViewHolder holder, int position) {
        final ApkInfo info = apks.get(position);
        holder.tvName.setText(info.getName());
        holder.tvSize.setText(FileSizeUtils.formatFileSize(info.getSize(), false)
                + (info.isInstalled() ? "  已安装" : "  未安装"));
        // Set again on every bind because holders are reused; it captures this row's ApkInfo, so a
        // recycled view never deletes the file it showed before.
        holder.tvDelete.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                new DeleteApkDialog(mContext, info.getPath()).show();
            }
        });
    }

    @Override
    public int getItemCount() {
        return apks.size();
    }

    /**
     * Looks up the three views once per inflated row, so binding does not repeat findViewById.
     */
    static class ViewHolder extends RecyclerView.ViewHolder {
        final TextView tvName;
        final TextView tvSize;
        final TextView tvDelete;

        ViewHolder(View view) {
            super(view);
            tvName = view.findViewById(R.id.tv_name);
            tvSize = view.findViewById(R.id.tv_size);
            tvDelete = view.findViewById(R.id.tv_delete);
        }
    }
}
