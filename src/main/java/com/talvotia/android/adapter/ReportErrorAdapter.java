/*
 * Shows a checkable list of ReportErrorBean titles and keeps each bean's canRemove flag in step
 * with its row's checkbox, so whoever holds the list can later read which entries are ticked.
 * onCreateViewHolder inflates item_report_error, and MyViewHolder looks up its three views once.
 * onBindViewHolder fills those views from the bean at that position and wires both the checkbox
 * and the row click back to the same bean. The beans are changed in place, so the list passed to
 * the constructor or to setReportErrorBeanList is shared with the caller.
 */
package com.talvotia.android.adapter;

import android.content.Context;
import android.util.TypedValue;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import cn.eastday.android.R;

import com.talvotia.android.bean.ReportErrorBean;
import com.talvotia.android.utils.SpUtils;
import com.talvotia.productFlavors.app.Constants;

import java.util.List;

public class ReportErrorAdapter extends RecyclerView.Adapter<ReportErrorAdapter.MyViewHolder> {
    private Context context;
    private List<ReportErrorBean> reportErrorBeanList;
    private View inflater;

    public List<ReportErrorBean> getReportErrorBeanList() {
        return reportErrorBeanList;
    }

    public void setReportErrorBeanList(List<ReportErrorBean> reportErrorBeanList) {
        this.reportErrorBeanList = reportErrorBeanList;
    }

    public ReportErrorAdapter(Context context, List<ReportErrorBean> reportErrorBeanList) {
        this.context = context;
        this.reportErrorBeanList = reportErrorBeanList;
    }

    @Override
    public ReportErrorAdapter.MyViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        inflater = LayoutInflater.from(context).inflate(R.layout.item_report_error, parent, false);
        return new ReportErrorAdapter.MyViewHolder(inflater);
    }

    @Override
    public void onBindViewHolder(final ReportErrorAdapter.MyViewHolder holder, final int position) {
        holder.tvTitle.setText(reportErrorBeanList.get(position).getTitle());
        float fontSize = SpUtils.getFloat(context, "fontSize", Constants.fontSizePercent2);
        // Title size is 16 dp scaled by the stored "fontSize" factor, falling back to
        // Constants.fontSizePercent2; a stored 1.25 gives 20 dp.
        holder.tvTitle.setTextSize(TypedValue.COMPLEX_UNIT_DIP, 16 * fontSize);

        // A recycled holder still carries the listener bound for its previous position, so it is
        // cleared before setChecked restores this bean's state; otherwise restoring would write
        // that value into the old position's bean.
        holder.cbCheckBox.setOnCheckedChangeListener(null);
        holder.cbCheckBox.setChecked(reportErrorBeanList.get(position).isCanRemove());
        holder.cbCheckBox.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                reportErrorBeanList.get(position).setCanRemove(isChecked);
            }
        });
        // Tapping anywhere on the row flips the checkbox; setChecked also fires the listener
        // above, which records the same value, so the bean matches the box either way.
        holder.ll_item_report_error.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (holder.cbCheckBox.isChecked()) {
                    holder.cbCheckBox.setChecked(false);
                    reportErrorBeanList.get(position).setCanRemove(false);
                } else {
                    holder.cbCheckBox.setChecked(true);
                    reportErrorBeanList.get(position).setCanRemove(true);
                }
            }
        });
    }

    @Override
    public int getItemCount() {
        // A null list shows as an empty list rather than failing.
        if (null == reportErrorBeanList) {
            return 0;
        } else {
            return reportErrorBeanList.size();
        }
    }


    class MyViewHolder extends RecyclerView.ViewHolder {

        LinearLayout ll_item_report_error;
        TextView tvTitle;
        CheckBox cbCheckBox;

        public MyViewHolder(final View itemView) {
            super(itemView);
            ll_item_report_error = (LinearLayout) itemView.findViewById(R.id.ll_item_report_error);
            cbCheckBox = (CheckBox) itemView.findViewById(R.id.cbCheckBox);
            tvTitle = (TextView) itemView.findViewById(R.id.tvTitle);
        }
    }

}
