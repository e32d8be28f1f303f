/*
 * Common RecyclerView holder base that only hands its item view to the superclass; GroupViewHolder
 * builds on it.
 */
package com.dalvenix.stickerchatcommon;

import android.support.v7.widget.RecyclerView;
import android.view.View;

public class AbstractViewHolder extends RecyclerView.ViewHolder {

    public AbstractViewHolder(View itemView) {
        super(itemView);
    }
}
