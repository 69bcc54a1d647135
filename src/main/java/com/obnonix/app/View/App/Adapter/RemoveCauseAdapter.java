/*
 * Lists removal causes with a single-choice checkbox. Each row shows a cause name, and tapping a
 * row reports it to the listener, records it as the choice and redraws every row so only that one
 * is checked. Until the first tap, row 0 is shown as checked.
 */
package com.obnonix.app.View.App.Adapter;

import android.content.Context;
import android.support.annotation.NonNull;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.obnonix.app.Model.CauseModel;
import com.obnonix.app.R;

import java.util.List;

public class RemoveCauseAdapter extends RecyclerView.Adapter<RemoveCauseAdapter.ViewHolder>{
    private Context context;
    private List<CauseModel> mList;
    /**
     * Holds only the most recently inflated row view.
     */
    private View inflater;
    /**
     * clickNum is the chosen position, and it counts only once clickListen is true.
     */
    private int clickNum=0;
    private boolean clickListen=false;

    public RemoveCauseAdapter(Context context, List<CauseModel> mList) {
        this.context=context;
        this.mList=mList;
    }

    @NonNull
    @Override
    public ViewHolder onCreateViewHolder(@NonNull ViewGroup viewGroup, int i) {
        inflater = LayoutInflater.from(context).inflate(R.layout.item_remove_cause, viewGroup, false);
        return new ViewHolder(inflater);
    }

    @Override
    public void onBindViewHolder(@NonNull final ViewHolder holder, final int position) {
        holder.tv_cause.setText(mList.get(position).getDictionaryName());
        // Before any tap, clickListen is false, so every row gets the empty box and then row 0 is
        // set to checked. After a tap on row 2, clickNum is 2 and only row 2 matches.
        if(clickListen&&clickNum==position){
            holder.iv_cause.setImageResource(R.drawable.icon_checkbox_true);
        }else{
            holder.iv_cause.setImageResource(R.drawable.icon_checkbox_false);
        }
        if(position==0&&!clickListen){
            holder.iv_cause.setImageResource(R.drawable.icon_checkbox_true);
        }
        holder.v_cause.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // onItemClickListener is called without a null check, so setOnItemClickListener
                // must be called before any row can be tapped.
                onItemClickListener.onItemClick(holder.v_cause,position);
                holder.iv_cause.setImageResource(R.drawable.icon_checkbox_true);
                clickNum=position;
                clickListen=true;
                // Rebinding every row clears the check from the previously chosen one.
                notifyDataSetChanged();
            }
        });
    }

    @Override
    public int getItemCount() {
        return mList.size();
    }

    class ViewHolder extends RecyclerView.ViewHolder {
        // 原因
        TextView tv_cause;
        // 是否选中图标
        ImageView iv_cause;
        // 可点击的原因布局
        View v_cause;

        public ViewHolder(@NonNull View itemView) {
            super(itemView);

            tv_cause = itemView.findViewById(R.id.tv_cause);
            iv_cause = itemView.findViewById(R.id.iv_select);
            v_cause = itemView.findViewById(R.id.v_cause);
        }
    }

    public interface OnItemClickListener {

        void onItemClick(View connectView, int position);
    }

    private OnItemClickListener onItemClickListener = null;

    public void setOnItemClickListener(OnItemClickListener onItemClickListener) {
        this.onItemClickListener = onItemClickListener;
    }
}
