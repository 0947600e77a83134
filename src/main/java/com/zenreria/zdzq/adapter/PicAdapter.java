/*
 * RecyclerView adapter over plain strings with the item_option row layout. convert puts each
 * string into the option view, and rows follow the list's order, which QuizTest expects to be
 * optiona to optiond.
 */
package com.zenreria.zdzq.adapter;

import androidx.annotation.NonNull;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.ggkisrzuda.kmgxdk.sxxalxstyx.R;

/**
 * One row per answer option, showing its text.
 */
public class PicAdapter extends BaseQuickAdapter<String, BaseViewHolder> {
    public PicAdapter() {
        super(R.layout.item_option);
    }

    @Override
    protected void convert(@NonNull BaseViewHolder holder, String item) {
        holder.setText(R.id.option, item);
    }
}
