/*
 * Shows the models' card pictures decoded from Base64 text, plus one extra tile after them, so the
 * count is always the list size plus one: with 3 pictures, positions 0 to 2 are pictures and
 * position 3 is the add tile. Selection is stored in each model's checked flag; a tap rewrites
 * every flag, redraws the whole strip and passes the chosen picture's string on. The add listener
 * is set after construction through its own setter and may be absent.
 */
package com.obnonix.app.View.My.Adapter;

import android.app.Activity;
import android.content.Context;
import android.support.v4.app.FragmentManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.obnonix.app.Common.Base64PicUtil;
import com.obnonix.app.Model.ShareCodePicModel;
import com.obnonix.app.R;

import java.util.List;

/**
 * Horizontal strip of card pictures (Base64 strings) with one checked, followed by a tile that asks
 * for a picture of the user's own. Tapping a picture checks it alone and reports it through
 * OnPicSelectedListener; tapping the last tile calls OnAddCustomPicListener.
 */
public class CardPictureEditAdapter extends RecyclerView.Adapter<CardPictureEditAdapter.CardPicHolder> {

    private Activity activity;
    private Context context;
    private List<ShareCodePicModel> mList;
    private FragmentManager fragmentManager;
    /**
     * Optional; a tap still updates the checked flags when it is null.
     */
    private OnPicSelectedListener onPicSelectedListener;
    private OnAddCustomPicListener onAddCustomPicListener;

    public CardPictureEditAdapter(Activity activity, Context context, List<ShareCodePicModel> mList,
                                  FragmentManager fragmentManager, OnPicSelectedListener onPicSelectedListener) {
        this.activity = activity;
        this.context = context;
        this.mList = mList;
        this.fragmentManager = fragmentManager;
        this.onPicSelectedListener = onPicSelectedListener;
    }

    /**
     * Can be called at any time; the add tile reads the field at click time, so a listener set
     * after binding still takes effect.
     */
    public void setOnAddCustomPicListener(OnAddCustomPicListener onAddCustomPicListener) {
        this.onAddCustomPicListener = onAddCustomPicListener;
    }

    @Override
    public CardPicHolder onCreateViewHolder(ViewGroup viewGroup, int viewType) {
        View view = LayoutInflater.from(context).inflate(R.layout.item_card_picture_edit, viewGroup, false);
        return new CardPicHolder(view);
    }

    @Override
    public void onBindViewHolder(CardPicHolder holder, int position) {
        // The tile after the last picture adds a picture of the user's own.
        if (position == mList.size()) {
            // Holders are reused, so the add tile must clear any picture, hide the check mark and
            // replace the click listener left by a picture row; a picture row undoes each of these
            // in turn.
            holder.iv_card_pic.setImageDrawable(null);
            holder.tv_card_add.setVisibility(View.VISIBLE);
            holder.iv_card_checked.setVisibility(View.GONE);
            holder.itemView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (onAddCustomPicListener != null) {
                        onAddCustomPicListener.onAdd();
                    }
                }
            });
            return;
        }
        final ShareCodePicModel model = mList.get(position);
        holder.tv_card_add.setVisibility(View.GONE);
        holder.iv_card_checked.setVisibility(View.VISIBLE);
        // The picture is decoded from its Base64 string on every bind, so scrolling back to a row
        // decodes it again.
        holder.iv_card_pic.setImageBitmap(Base64PicUtil.stringToBitmap(model.getCardPic()));
        holder.iv_card_checked.setImageResource(model.isChecked() ? R.drawable.ic_card_text_selected : R.drawable.ic_card_text_unselected);
        holder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                for (ShareCodePicModel m : mList) {
                    // Reference comparison leaves only the tapped model checked;
                    // notifyDataSetChanged then rebinds all rows, the add tile included, so the
                    // old check mark is redrawn as unselected.
                    m.setChecked(m == model);
                }
                notifyDataSetChanged();
                if (onPicSelectedListener != null) {
                    onPicSelectedListener.onSelect(model.getCardPic());
                }
            }
        });
    }

    @Override
    public int getItemCount() {
        // One more than the pictures for the add tile; an empty list still shows that tile alone.
        return mList.size() + 1;
    }

    static class CardPicHolder extends RecyclerView.ViewHolder {
        ImageView iv_card_pic;
        TextView tv_card_add;
        ImageView iv_card_checked;

        CardPicHolder(View itemView) {
            super(itemView);
            iv_card_pic = itemView.findViewById(R.id.iv_card_pic);
            tv_card_add = itemView.findViewById(R.id.tv_card_add);
            iv_card_checked = itemView.findViewById(R.id.iv_card_checked);
        }
    }

    public interface OnPicSelectedListener {
        void onSelect(String cardPicStr);
    }

    public interface OnAddCustomPicListener {
        void onAdd();
    }
}
