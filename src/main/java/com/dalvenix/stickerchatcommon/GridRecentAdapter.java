/*
 * Shows an array of sticker image files in a grid, decoding each file from disk into a full-color
 * bitmap each time its cell is drawn. The array may be null, and setListStickers can swap it.
 */
package com.dalvenix.stickerchatcommon;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;

import java.io.File;

public class GridRecentAdapter extends BaseAdapter {
    private Context mContext;
    private File[] listStickers;

    public GridRecentAdapter(Context c, File[] list) {
        mContext = c;
        listStickers = list;
    }

    public void setListStickers(File[] list) {
        this.listStickers = list;
    }

    @Override
    public int getCount()
    {
        if(listStickers == null)
            return 0;
        return  listStickers.length;
    }

    @Override
    public Object getItem(int position) {
        Object object = null;
        try {
            // Catching every exception turns an out-of-range position or a null array into a null
            // result.
            object = listStickers[position];
        } catch (Exception e) {
            e.printStackTrace();
        }
        return object;
    }


    @Override
    public long getItemId(int i) {
        // Every position reports id 0.
        return 0;
    }

    @Override
    public View getView(int i, View convertView, ViewGroup parent)
    {
        LayoutInflater li = (LayoutInflater) mContext.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        View grid;
        if (convertView == null) {
            grid = li.inflate(R.layout.grid_recent_single, null);
        } else {
            grid = convertView;
        }

        ImageView imageView = (ImageView) grid.findViewById(R.id.grid_recent_imageview);

        try {
            File fileSticker = listStickers[i];
            String photoPath = fileSticker.getPath();
            BitmapFactory.Options options = new BitmapFactory.Options();
            // ARGB_8888 keeps full color with transparency for each pixel.
            options.inPreferredConfig = Bitmap.Config.ARGB_8888;
            // decodeFile returns null for a missing or unreadable file, and setting null clears
            // the cell's previous image.
            Bitmap bitmap = BitmapFactory.decodeFile(photoPath, options);
            imageView.setImageBitmap(bitmap);
        } catch (Exception e) {
            e.printStackTrace();
        }

        return grid;
    }
}
