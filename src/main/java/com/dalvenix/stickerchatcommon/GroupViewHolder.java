/*
 * Holds the count text and network thumbnail of one group cell, found once by the same view ids
 * that CustomGrid's getView looks up.
 */
package com.dalvenix.stickerchatcommon;

import android.view.View;
import android.widget.TextView;

import com.android.volley.toolbox.NetworkImageView;

public class GroupViewHolder extends AbstractViewHolder{
    public NetworkImageView imageView;
    public TextView textView;
    public GroupViewHolder(View itemView) {
        super(itemView);

        textView = (TextView) itemView.findViewById(R.id.grid_text);
        imageView = (NetworkImageView) itemView.findViewById(R.id.grid_group_image);

    }
}
