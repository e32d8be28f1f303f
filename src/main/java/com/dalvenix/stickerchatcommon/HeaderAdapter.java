/*
 * Adapts a JSON array of sticker groups for a RecyclerView, with one fixed header view at adapter
 * position 0 and group `i` at position `i + 1`. getItemViewType uses isHeader to pick a type.
 * onCreateViewHolder then wraps the supplied header in a RecentViewHolder, or inflates a
 * grid_single cell into a GroupViewHolder. onBindViewHolder shifts the position back by one to
 * read that group's JSON fields, and getItemCount adds one for the header. The backing array is
 * shared with the getGroup lookups and can be replaced through setListStickers.
 */
package com.dalvenix.stickerchatcommon;

import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.android.volley.toolbox.ImageLoader;

import java.util.ArrayList;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class HeaderAdapter extends RecyclerView.Adapter<AbstractViewHolder> {
    /**
     * Each entry is read as a JSONObject with the keys GroupId, NoStickers, GroupName and
     * ThumbnailUrl; a missing key makes binding fall into the JSONException branch.
     */
    private JSONArray listStickers;
    private static final int ITEM_VIEW_TYPE_HEADER = 0;
    private static final int ITEM_VIEW_TYPE_ITEM = 1;
    private ArrayList<Integer> selectedItems;
    /**
     * Non-null once constructed; every header holder wraps this same View instance.
     */
    private View header = null;

    @Override
    public int getItemViewType(int position) {
        // Position 0 gives type 0 and every other position gives type 1; onCreateViewHolder
        // branches on exactly these two values.
        return isHeader(position)
                ? ITEM_VIEW_TYPE_HEADER
                : ITEM_VIEW_TYPE_ITEM;
    }

    public HeaderAdapter(View header, JSONArray listStickers) {

        // Rejected up front because onCreateViewHolder hands this view straight to a holder.
        if (header == null) {
            throw new IllegalArgumentException("header may not be null");
        }

        this.header = header;

        this.listStickers = listStickers;

    }

    public void setListStickers(JSONArray listStickers) {
        this.listStickers = listStickers;
    }

    /**
     * Indexes the raw array with no header offset, so index 2 is adapter position 3; it returns
     * null when the index is outside the checked range or when get throws, which is caught and
     * printed.
     */
    public Object getGroup(int groupPosition) {
        Object resultObject = null;
        if ((groupPosition >= 0) &&
                (groupPosition <= listStickers.length())) {
            try {
                JSONObject itemObject = (JSONObject) listStickers.get(groupPosition);
                resultObject = itemObject;
            } catch (Exception e) {
                e.printStackTrace();
            }
        }

        return resultObject;
    }

    /**
     * Linear scan that returns the first entry whose GroupId equals groupId exactly (compareTo
     * gives 0), or null. An entry without GroupId throws and ends the whole scan with null, even
     * if a later entry would match.
     */
    public Object getGroup(String groupId) {
        Object result = null;

        try {


            for (int index = 0; index < listStickers.length(); index++) {
                JSONObject itemObject = (JSONObject) listStickers.get(index);
                String currentGroupId = itemObject.getString("GroupId");

                int compareResult = currentGroupId.compareTo(groupId);
                if (compareResult == 0) {
                    result = itemObject;
                    break;
                }
            }


        } catch (JSONException e) {
            e.printStackTrace();
        }


        return result;
    }


    public boolean isHeader(int position) {
        return position == 0;
    }

    @Override
    public AbstractViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {

        AbstractViewHolder result;

        if (viewType == ITEM_VIEW_TYPE_HEADER) {
            // No inflation here: the header's layout and content come entirely from the view given
            // to the constructor.
            result = new RecentViewHolder(header);
        } else {
            View v = LayoutInflater.from(parent.getContext()).inflate(R.layout.grid_single, parent, false);
            // Gives the cell a pressed-state background; RecyclerItemClickListener swaps in its
            // own highlight drawable on touch.
            v.setBackgroundResource(android.R.drawable.list_selector_background);
            result = new GroupViewHolder(v);
        }

        return result;
    }


    @Override
    public void onBindViewHolder(AbstractViewHolder holder, int position) {

        if (!isHeader(position)) {


            // the header occupies position 0
            final int newPosition = position - 1;

            // This cast holds because every non-header position received a GroupViewHolder from
            // onCreateViewHolder.
            GroupViewHolder vh = (GroupViewHolder) holder;
            // A recycled cell can still carry the pressed state from an earlier touch.
            vh.itemView.setPressed(false);

            // Set before the URL so that a failed download shows the default sticker.
            vh.imageView.setErrorImageResId(R.drawable.default_sticker);

            String textDisplay = "";
            String thumbUrl = "";

            try {
                JSONObject itemObject = (JSONObject) listStickers.get(newPosition);

                String groupId = itemObject.getString("GroupId");
                int noStickers = itemObject.getInt("NoStickers");
                String groupName = itemObject.getString("GroupName");
                // The label shows the sticker count, e.g. NoStickers 12 gives "12".
                textDisplay = "" + noStickers;

                String thumbUrlImage = itemObject.getString("ThumbnailUrl");

                // For example, GroupId "g7" and ThumbnailUrl "t.png" give prefix + "/g7/t.png".
                thumbUrl = Constants.kPrefixStickerImage + "/" + groupId + "/" + thumbUrlImage;


                boolean shouldLoadImage = true;

                if (shouldLoadImage) {
                    ImageLoader mImageLoader = MainActivity.getInstance().getImageLoader();

                    vh.imageView.setAdjustViewBounds(true);
                    vh.imageView.setImageUrl(thumbUrl, mImageLoader);
                }


                // newPosition is captured per bind, so binding position 3 makes this cell open
                // group index 2; the group id is passed as null.
                vh.itemView.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {

                        MainActivity.getInstance().openGroupSticker(null, newPosition);
                    }
                });
            } catch (JSONException e) {
                e.printStackTrace();
                // A recycled holder must not keep the previous group's thumbnail or click.
                vh.imageView.setImageUrl(null, null);
                vh.itemView.setOnClickListener(null);
            }

            // Runs after a JSON failure too, and then clears the label to an empty string.
            vh.textView.setText(textDisplay);


        }


    }

    @Override
    public int getItemCount() {
        // The +1 is the header, so an empty array still yields one row.
        int result = listStickers.length() + 1;
        return result;
    }

}
