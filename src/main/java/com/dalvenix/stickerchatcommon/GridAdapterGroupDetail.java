/*
 * Adapts one sticker group to a grid of its stickers. The group's ListStickers array holds numeric
 * sticker ids, and each cell loads prefix/groupId/id.png through MainActivity's shared image
 * loader. The group can be replaced with setParentGroup.
 */
package com.dalvenix.stickerchatcommon;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;

import com.android.volley.toolbox.ImageLoader;
import com.android.volley.toolbox.NetworkImageView;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class GridAdapterGroupDetail extends BaseAdapter {
    private Context mContext;
    /**
     * Package-visible and read on every call, so changing it takes effect at the next count or
     * redraw.
     */
    JSONObject parentGroup;

    public GridAdapterGroupDetail(Context c, JSONObject group) {
        mContext = c;
        parentGroup = group;
    }

    public void setParentGroup(JSONObject group) {
        this.parentGroup = group;
    }

    @Override
    public int getCount()
    {
        // A group without a ListStickers array counts as empty rather than failing.
        int output = 0;
        try {
            JSONArray listStickers = parentGroup.getJSONArray(Constants.kDictTheme_ListStickers);
            output = listStickers.length();
        } catch (JSONException e) {
            e.printStackTrace();
        }
        return output;
    }

    @Override
    public Object getItem(int position) {
        // Returns the raw id entry, or null when the array is missing or the position is out of
        // range.
        Object output = null;
        try {
            JSONArray listStickers = parentGroup.getJSONArray(Constants.kDictTheme_ListStickers);
            output = listStickers.get(position);
        } catch (JSONException e) {
            e.printStackTrace();
        }
        return output;
    }


    @Override
    public long getItemId(int i) {
        // All positions share id 0.
        return 0;
    }

    @Override
    public View getView(int i, View convertView, ViewGroup parent)
    {
        LayoutInflater li = (LayoutInflater) mContext.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        View grid;
        if (convertView == null) {
            grid = li.inflate(R.layout.grid_detail_single, null);
        } else {
            grid = convertView;
        }

        // Cells are recycled, so the image is either pointed at a new URL or cleared below.
        NetworkImageView stickerImageView = (NetworkImageView) grid.findViewById(R.id.grid_detail_imageview);
        // This image is shown if the network load fails.
        stickerImageView.setErrorImageResId(R.drawable.default_sticker);
        try {
            // The list is read again for each cell instead of being cached, so it reflects the
            // current parentGroup.
            JSONArray listStickers = parentGroup.getJSONArray(Constants.kDictTheme_ListStickers);
            int stickerId = listStickers.getInt(i);
            String groupId = parentGroup.getString(Constants.kDictTheme_GroupId);
            // Sticker id 5 in group "7" loads <prefix>/7/5.png; a non-numeric id skips loading and
            // the cell is left empty.
            String tmpStickerUrl = Constants.kPrefixStickerImage+"/"+groupId+"/"+stickerId+".png";

            boolean canRenderImage = true;
            if (canRenderImage) {
                ImageLoader imageLoader = MainActivity.getInstance().getImageLoader();
                stickerImageView.setAdjustViewBounds(true);
                stickerImageView.setImageUrl(tmpStickerUrl, imageLoader);
            }

        } catch (JSONException e) {
            e.printStackTrace();
            // A recycled cell must not keep the previous sticker.
            stickerImageView.setImageUrl(null, null);
        }

        return grid;
    }
}
