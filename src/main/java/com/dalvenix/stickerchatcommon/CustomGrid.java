/*
 * Adapts a JSON array of sticker groups to a grid in which each cell shows the group's sticker
 * count and its thumbnail. Thumbnails are fetched over the network through MainActivity's shared
 * image loader. The array can be swapped with setListStickers, and getGroup finds a group by its
 * id. Each group object is read for GroupId, NoStickers and ThumbnailUrl.
 */
package com.dalvenix.stickerchatcommon;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.android.volley.toolbox.ImageLoader;
import com.android.volley.toolbox.NetworkImageView;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class CustomGrid extends BaseAdapter {
    private Context mContext;
    /**
     * May be null, in which case the grid is empty; setListStickers replaces the reference.
     */
    private JSONArray listStickers;

    public CustomGrid(Context c, JSONArray list) {
        mContext = c;
        listStickers = list;
    }

    /**
     * Only the reference changes; the grid redraws with it after notifyDataSetChanged is called on
     * this adapter.
     */
    public void setListStickers(JSONArray list) {
        this.listStickers = list;
    }

    @Override
    public int getCount()
    {
        if(listStickers == null)
            return 0;
        return  listStickers.length();
    }

    @Override
    public Object getItem(int position) {
        Object object = null;
        // JSONArray.get throws for an index outside the array, so an invalid position yields null
        // rather than an exception.
        try {
            object = listStickers.get(position);
        } catch (JSONException e) {
            e.printStackTrace();
        }
        return object;
    }

    /**
     * Linear scan that returns the first group whose GroupId equals the given id exactly, or null
     * if none matches or a read fails.
     */
    public Object getGroup(String theGroupId) {
        Object object = null;
        try {
            for (int i=0;i<listStickers.length();i++)
            {
                JSONObject currentGroup = (JSONObject) listStickers.get(i);
                String currentId = currentGroup.getString(Constants.kDictTheme_GroupId);
                if (currentId.compareTo(theGroupId) == 0)
                {
                    object = currentGroup;
                    break;
                }
            }
        } catch (JSONException e) {
            e.printStackTrace();
        }
        return object;
    }

    @Override
    public long getItemId(int i) {
        // Every position reports id 0, so item ids cannot tell cells apart.
        return 0;
    }

    @Override
    public View getView(int i, View convertView, ViewGroup parent)
    {
        LayoutInflater li = (LayoutInflater) mContext.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        View grid;
        // A recycled cell is reused as it is, so its text and image are overwritten below for the
        // new position.
        if (convertView == null) {
            grid = li.inflate(R.layout.grid_single, null);
        } else {
            grid = convertView;
        }
            TextView textView = (TextView) grid.findViewById(R.id.grid_text);
            NetworkImageView imageView = (NetworkImageView) grid.findViewById(R.id.grid_group_image);
            imageView.setErrorImageResId(R.drawable.default_sticker);

            String text ="";
            try {
            // Fields are read in order: if NoStickers is missing the count stays empty, but if
            // only ThumbnailUrl is missing the count is already set and is still shown.
            JSONObject currentGroup = (JSONObject)listStickers.get(i);
            String groupId = currentGroup.getString(Constants.kDictTheme_GroupId);
            int noStickers = currentGroup.getInt(Constants.kDictTheme_NoStickers);
            String groupName = currentGroup.getString(Constants.kDictTheme_GroupName);
            text = ""+noStickers;

            String tmpImageStickerName = currentGroup.getString(Constants.kDictTheme_ThumbnailUrl);
            // Group 7 with thumbnail a.png gives prefix/7/a.png.
            String tmpStickerUrl = Constants.kPrefixStickerImage+"/"+groupId+"/"+tmpImageStickerName;

            boolean canRenderImage = true;
            if (canRenderImage) {
                ImageLoader imageLoader = MainActivity.getInstance().getImageLoader();
                imageView.setAdjustViewBounds(true);
                imageView.setImageUrl(tmpStickerUrl, imageLoader);
            }
            } catch (JSONException e) {
                e.printStackTrace();
                // A recycled cell must not keep the previous group's thumbnail.
                imageView.setImageUrl(null, null);
            }
            textView.setText(text);

        return grid;
    }
}
