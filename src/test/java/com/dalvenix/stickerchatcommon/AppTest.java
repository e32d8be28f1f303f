package com.dalvenix.stickerchatcommon;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;

import android.graphics.Color;
import android.support.v7.widget.RecyclerView;
import android.widget.TextView;

import com.android.volley.toolbox.NetworkImageView;
import com.parse.ParseReset;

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
        assertEquals(1 + 2, grid.getAdapter().getItemCount());
        assertEquals("2", ((TextView) grid.getChildAt(1).findViewById(R.id.grid_text)).getText().toString());
        NetworkImageView thumbnail = grid.getChildAt(1).findViewById(R.id.grid_group_image);
        waitFor(() -> thumbnail.getDrawable() != null);
        // the faces thumbnail from the host, not the grey default_sticker shown on an error
        assertEquals(Color.rgb(251, 192, 45), pixel(thumbnail));

        DataManager.getManager().setIsApproved(1, true);
        assertEquals(1 + 3, ((RecyclerView) startHome(null).findViewById(R.id.home_grid)).getAdapter().getItemCount());
    }
}
