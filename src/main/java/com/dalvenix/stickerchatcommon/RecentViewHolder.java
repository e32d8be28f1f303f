/*
 * Holds the header row's view and looks up its grid_group_image NetworkImageView once, at
 * construction, so binders reach it without searching again.
 */
package com.dalvenix.stickerchatcommon;

import android.view.View;
import android.widget.TextView;

import com.android.volley.toolbox.NetworkImageView;

public class RecentViewHolder extends AbstractViewHolder {

    public NetworkImageView imageView;
    public TextView textView;

    public RecentViewHolder(View itemView) {
        super(itemView);

        imageView = (NetworkImageView) itemView.findViewById(R.id.grid_group_image);

    }
}
