/*
 * Tests DataManager's settings, version approval and recents folder. A stored preference overrides
 * the string resource, and approving some other version keeps the in-review catalogue URL. The
 * recents list holds only visible .png files, and a write into a missing folder returns false.
 */
package com.dalvenix.stickerchatcommon;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.graphics.Bitmap;

import org.junit.Test;
import org.robolectric.RuntimeEnvironment;

import java.io.File;

public class DataManagerTest extends StickerTestBase {

    @Test
    public void settingsReadTheStoredPreferenceElseTheResource() {
        DataManager manager = DataManager.getManager();
        assertEquals(RuntimeEnvironment.getApplication().getString(R.string.link_playstore), manager.getLinkPlayStore());

        // commit writes synchronously, so the next read sees the new link.
        DataManager.sharedPref.edit().putString(Constants.kDictControlTemp_PlayStoreLink, "https://store.example/sticker").commit();
        assertEquals("https://store.example/sticker", manager.getLinkPlayStore());
    }

    @Test
    public void approvalOfAnotherVersionKeepsTheInReviewUrl() {
        DataManager manager = DataManager.getManager();
        manager.setIsApproved(2, true);
        assertTrue(manager.getIsApproved(2));
        assertFalse(manager.getIsApproved(1));
        // Version 1 is still unapproved, so the catalogue URL stays the in-review one.
        assertEquals(manager.getInReviewStickerUrl(), manager.getStickerUrl());
    }

    @Test
    public void recentsListOnlyVisiblePngsAndAFailedWriteIsReported() throws Exception {
        DataManager manager = DataManager.getManager();
        Bitmap bitmap = Bitmap.createBitmap(16, 16, Bitmap.Config.ARGB_8888);
        File sticker = new File(manager.pathForRecentSticker("faces_1.png"));
        assertTrue(manager.addRecentSticker(bitmap, sticker.getPath()));
        new File(manager.pathForRecentSticker("notes.txt")).createNewFile();
        new File(manager.pathForRecentSticker(".hidden.png")).createNewFile();
        // Of the three files, only faces_1.png is listed: notes.txt is not a PNG and .hidden.png
        // starts with a dot.
        assertArrayEquals(new File[] {sticker}, manager.getListRecents());

        // The missing folder makes the write fail, which shows as false rather than an exception.
        assertFalse(manager.addRecentSticker(bitmap, manager.pathForRecentSticker("missing/faces_2.png")));
    }
}
