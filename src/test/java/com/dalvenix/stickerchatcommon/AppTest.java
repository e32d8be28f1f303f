/*
 * Checks app start-up and the home grid under Robolectric against the sticker host. DataManager
 * exists and Parse carries its app id, the grid lists a header plus the groups of the current
 * version, and rebinding a cell to a group without a thumbnail clears the old image and leaves the
 * group closed on a tap.
 */
package com.dalvenix.stickerchatcommon;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;

import android.graphics.Color;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import com.android.volley.toolbox.NetworkImageView;
import com.parse.ParseReset;

import org.json.JSONArray;
import org.junit.Test;

public class AppTest extends StickerTestBase {

    @Test
    public void appStartsDataManagerAndParse() {
        assertNotNull(DataManager.getManager());
        assertEquals(DataManager.getManager().getParseAppId(), ParseReset.applicationId());
    }

    @Test
    public void homeGridShowsGroupsOfTheCatalogueForThisVersion() throws Exception {
        RecyclerView grid = startHome(null).findViewById(R.id.home_grid);
        // One header row plus the two groups of the in-review catalogue; the second child is the
        // first group cell.
        assertEquals(1 + 2, grid.getAdapter().getItemCount());
        assertEquals("2", ((TextView) grid.getChildAt(1).findViewById(R.id.grid_text)).getText().toString());
        NetworkImageView thumbnail = grid.getChildAt(1).findViewById(R.id.grid_group_image);
        waitFor(() -> thumbnail.getDrawable() != null);
        // the faces thumbnail from the host, not the grey default_sticker shown on an error
        assertEquals(Color.rgb(251, 192, 45), pixel(thumbnail));

        // Approving version 1 switches the home screen to a catalogue with three groups, so the
        // count becomes 1 + 3.
        DataManager.getManager().setIsApproved(1, true);
        assertEquals(1 + 3, ((RecyclerView) startHome(null).findViewById(R.id.home_grid)).getAdapter().getItemCount());
    }

    @Test
    public void aGroupMissingItsThumbnailKeepsNothingOfTheCellsLastGroup() throws Exception {
        MainActivity main = startHome(null);
        RecyclerView grid = main.findViewById(R.id.home_grid);
        HeaderAdapter adapter = (HeaderAdapter) grid.getAdapter();
        AbstractViewHolder cell = (AbstractViewHolder) grid.getChildViewHolder(grid.getChildAt(1));
        JSONArray groups = new JSONArray("[{\"GroupId\":\"new\",\"NoStickers\":1,\"GroupName\":\"New\"}]");
        adapter.setListStickers(groups);
        // Rebinds the cell that last showed the first catalogue group, so any stale image URL
        // would still be visible.
        adapter.onBindViewHolder(cell, 1);
        assertNull(((NetworkImageView) cell.itemView.findViewById(R.id.grid_group_image)).getImageURL());
        cell.itemView.performClick();
        // Tapping the rebound cell opens nothing, so the group grid stays hidden.
        assertEquals(View.GONE, main.findViewById(R.id.group_grid).getVisibility());

        // CustomGrid counts the same one-group list.
        assertEquals(1, new CustomGrid(main, groups).getCount());
    }
}
