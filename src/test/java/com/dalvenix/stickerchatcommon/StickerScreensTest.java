/*
 * Drives the home screen and the SelectStickerActivity popup through Robolectric, with images
 * downloaded from the sticker host. Helpers start the popup from the intent MainActivity recorded,
 * seed a blue recent sticker under a chosen name, or open a sticker the host lacks. Clicks are
 * followed by idling the main looper so posted work runs. Tests cover group navigation and Back,
 * downloading into the popup and the recents, closing, a recent's group, sending, picking mode,
 * save notifications, sharing and interstitial ads.
 */
package com.dalvenix.stickerchatcommon;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.content.pm.PackageInfo;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.graphics.drawable.Drawable;
import android.net.Uri;
import android.os.Environment;
import android.os.Looper;
import android.os.SystemClock;
import android.support.v7.widget.RecyclerView;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.TextView;

import com.android.volley.toolbox.NetworkImageView;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowLog;

import java.io.File;
import java.nio.file.Files;
import java.time.Duration;

public class StickerScreensTest extends StickerTestBase {

    private static void touch(RecyclerView grid, View child, int action) {
        long now = SystemClock.uptimeMillis();
        // The child's x and y are relative to the grid, so the event lands at the child's centre
        // in the grid's own coordinates.
        grid.dispatchTouchEvent(MotionEvent.obtain(now, now, action, child.getX() + child.getWidth() / 2f, child.getY() + child.getHeight() / 2f, 0));
    }

    /**
     * Starts the activity MainActivity asked for, as Android would.
     */
    private static SelectStickerActivity openPopup(MainActivity main) {
        // Takes the next recorded startActivityForResult and removes it, so each call yields the
        // next popup MainActivity asked for.
        Intent intent = shadowOf(main).getNextStartedActivityForResult().intent;
        // setup runs create, start, resume and makes the popup visible, as a real launch would.
        return Robolectric.buildActivity(SelectStickerActivity.class, intent).setup().get();
    }

    /**
     * Puts a one-colour sticker among the recents under the given name and opens it from there.
     */
    private static SelectStickerActivity openRecent(MainActivity main, String name) {
        Bitmap bitmap = Bitmap.createBitmap(16, 16, Bitmap.Config.ARGB_8888);
        // A solid colour makes the image easy to tell apart from downloaded ones; the name decides
        // which group the recent belongs to, e.g. hearts_1.png.
        bitmap.eraseColor(Color.BLUE);
        String path = DataManager.getManager().pathForRecentSticker(name);
        DataManager.getManager().addRecentSticker(bitmap, path);
        main.openRecentSticker(new File(path));
        return openPopup(main);
    }

    /**
     * Opens the popup on a sticker the host does not have, so no image is ever set.
     */
    private static SelectStickerActivity openMissing(MainActivity main) {
        // Built directly rather than through MainActivity, so it carries only a URL and the group
        // flag, without a path or bytes.
        Intent missing = new Intent(main, SelectStickerActivity.class)
                .putExtra(Constants.kSPSelectedStickerUrl, Constants.kPrefixStickerImage + "/faces/9.png")
                .putExtra(Constants.kShowStickerFromRecent, false);
        return Robolectric.buildActivity(SelectStickerActivity.class, missing).setup().get();
    }

    private static void click(Activity activity, int id) {
        activity.findViewById(id).performClick();
        // Idling runs click handlers and animations that were posted to the main looper.
        shadowOf(Looper.getMainLooper()).idle();
    }

    /**
     * The text of the notification bar shown over the popup's three views, or null when none is.
     */
    private static TextView notificationText(SelectStickerActivity popup) {
        ViewGroup layout = popup.findViewById(R.id.layout_select_sticker);
        // Index 3 is the bar added after the popup's three views, and its second child holds the
        // text; with only three children there is no bar.
        return layout.getChildCount() > 3 ? (TextView) ((ViewGroup) layout.getChildAt(3)).getChildAt(1) : null;
    }

    @Test
    public void tappingAGroupShowsItsStickersAndBackReturnsHome() throws Exception {
        MainActivity main = startHome(null);
        RecyclerView home = main.findViewById(R.id.home_grid);
        View header = home.getChildAt(0);
        // Child 0 is the recents header and child 2 the second group cell, which is hearts.
        View cell = home.getChildAt(2);
        Drawable headerBackground = header.getBackground();

        touch(home, header, MotionEvent.ACTION_DOWN);
        touch(home, header, MotionEvent.ACTION_UP);
        // Touching the header changes nothing, because only group cells get the pressed highlight.
        assertEquals(headerBackground, header.getBackground());
        touch(home, cell, MotionEvent.ACTION_DOWN);
        assertEquals(R.drawable.selector_grid_highlight, shadowOf(cell.getBackground()).getCreatedFromResId());
        touch(home, cell, MotionEvent.ACTION_UP);
        // The cell's click opens the group in a posted step, which idling runs.
        shadowOf(Looper.getMainLooper()).idle();

        GridView stickers = main.findViewById(R.id.group_grid);
        assertEquals(View.VISIBLE, stickers.getVisibility());
        assertEquals(View.GONE, home.getVisibility());
        // The hearts group has two stickers; this waits until the second one's download is drawn.
        waitFor(() -> stickers.getChildCount() == 2 && ((ImageView) stickers.getChildAt(1)).getDrawable() != null);
        NetworkImageView sticker = (NetworkImageView) stickers.getChildAt(1);
        assertEquals(Constants.kPrefixStickerImage + "/hearts/2.png", sticker.getImageURL());
        assertEquals(Color.rgb(142, 36, 170), pixel(sticker));

        main.onBackPressed();
        assertEquals(View.VISIBLE, home.getVisibility());
        assertEquals(View.GONE, stickers.getVisibility());
        // Back from a group only returns to the home grid; the activity stays open.
        assertFalse(main.isFinishing());
    }

    @Test
    public void stickerOfAGroupDownloadsIntoThePopupAndJoinsTheRecents() throws Exception {
        MainActivity main = startHome(null);
        // A non-null id takes priority, so -1 is never used as a position.
        main.openGroupSticker("faces", -1);
        GridView stickers = main.findViewById(R.id.group_grid);
        shadowOf(Looper.getMainLooper()).idle();
        // Taps sticker 1 of faces, whose path in the recents becomes faces_1.png.
        stickers.performItemClick(stickers.getChildAt(0), 0, 0);

        SelectStickerActivity popup = openPopup(main);
        ImageView image = popup.findViewById(R.id.imageViewSticker);
        waitFor(() -> image.getDrawable() != null);
        assertEquals(Color.rgb(255, 143, 0), pixel(image));
        assertTrue(new File(DataManager.getManager().pathForRecentSticker("faces_1.png")).exists());
        // The open-group button is hidden for a sticker that came from a group.
        assertEquals(View.GONE, popup.findViewById(R.id.button_open_group).getVisibility());

        // the BlurBehind backdrop and the status-bar tint
        assertEquals(Color.argb(97, 255, 255, 255), ((ColorDrawable) popup.getWindow().getDecorView().getBackground()).getColor());
        ViewGroup decor = (ViewGroup) popup.getWindow().getDecorView();
        boolean tinted = false;
        // Searches the decor's children for one whose background is the app tint colour.
        for (int i = 0; i < decor.getChildCount(); i++) {
            Drawable background = decor.getChildAt(i).getBackground();
            tinted |= background instanceof ColorDrawable && ((ColorDrawable) background).getColor() == popup.getResources().getColor(R.color.app_tint_color);
        }
        assertTrue(tinted);
    }

    @Test
    public void popupClosesByCloseBackdropAndBack() throws Exception {
        MainActivity main = startHome(null);
        SelectStickerActivity popup = openRecent(main, "faces_1.png");
        // Close, backdrop and Back each finish the popup; a new recent popup is opened for each
        // case.
        click(popup, R.id.button_close);
        assertTrue(popup.isFinishing());

        popup = openRecent(main, "faces_1.png");
        click(popup, R.id.button_background);
        assertTrue(popup.isFinishing());

        popup = openRecent(main, "faces_1.png");
        popup.onBackPressed();
        assertTrue(popup.isFinishing());
    }

    @Test
    public void headerShowsRecentsNewestFirstAndOpensThemFromTheirBytes() throws Exception {
        Bitmap bitmap = Bitmap.createBitmap(16, 16, Bitmap.Config.ARGB_8888);
        File older = new File(DataManager.getManager().pathForRecentSticker("faces_1.png"));
        File newer = new File(DataManager.getManager().pathForRecentSticker("hearts_2.png"));
        DataManager.getManager().addRecentSticker(bitmap, older.getPath());
        DataManager.getManager().addRecentSticker(bitmap, newer.getPath());
        // Puts the older file's modification time far before the newer one's, so the order does
        // not depend on how fast the two writes ran.
        older.setLastModified(1000000);

        MainActivity main = startHome(null);
        GridView recents = (GridView) main.headerView;
        assertEquals(2, recents.getAdapter().getCount());
        // Newest first: hearts_2.png, modified later, is item 0.
        assertEquals(newer, recents.getAdapter().getItem(0));

        recents.performItemClick(recents.getChildAt(0), 0, 0);
        Intent intent = shadowOf(main).peekNextStartedActivityForResult().intent;
        // The popup receives the file's exact bytes, not a URL.
        assertArrayEquals(Files.readAllBytes(newer.toPath()), intent.getByteArrayExtra(Constants.kSPSelectedStickerImage));
        SelectStickerActivity popup = openPopup(main);
        assertNotNull(((ImageView) popup.findViewById(R.id.imageViewSticker)).getDrawable());
        // The open-group button shows only for stickers opened from the recents.
        assertEquals(View.VISIBLE, popup.findViewById(R.id.button_open_group).getVisibility());
    }

    @Test
    public void openGroupOnARecentShowsItsGroupUnlessTheNameHasNoGroup() throws Exception {
        MainActivity main = startHome(null);
        SelectStickerActivity popup = openRecent(main, "nogroup.png");
        click(popup, R.id.button_open_group);
        // A name with no group opens nothing, so the popup stays.
        assertFalse(popup.isFinishing());

        popup = openRecent(main, "hearts_1.png");
        click(popup, R.id.button_open_group);
        // hearts_1.png opens the hearts group in MainActivity and closes the popup.
        assertTrue(popup.isFinishing());
        GridView stickers = main.findViewById(R.id.group_grid);
        assertEquals(View.VISIBLE, stickers.getVisibility());
        assertEquals("hearts", ((GridAdapterGroupDetail) stickers.getAdapter()).parentGroup.getString(Constants.kDictTheme_GroupId));
    }

    @Test
    public void unknownGroupLeavesTheHomeGrid() throws Exception {
        MainActivity main = startHome(null);
        main.openGroupSticker("unknown", -1);
        // Position 5 lies past the catalogue's groups, so this also leaves the home grid showing.
        main.openGroupSticker(null, 5);
        assertEquals(View.VISIBLE, main.findViewById(R.id.home_grid).getVisibility());
        assertEquals(View.GONE, main.findViewById(R.id.group_grid).getVisibility());
    }

    @Test
    public void sendHandsThePngToTheMessengerOrOpensItsStorePage() throws Exception {
        MainActivity main = startHome(null);
        SelectStickerActivity popup = openRecent(main, "faces_1.png");
        click(popup, R.id.button_send);
        assertTrue(popup.isFinishing());
        // No messenger is installed yet, so the send falls back to the store page.
        Intent store = shadowOf(main).getNextStartedActivity();
        assertEquals(Intent.ACTION_VIEW, store.getAction());
        assertEquals(Uri.parse("market://details?id=" + Constants.kPackageNameMessengerApp), store.getData());

        PackageInfo messenger = new PackageInfo();
        messenger.packageName = Constants.kPackageNameMessengerApp;
        // Registers the package so that getPackageInfo succeeds and the direct send is taken.
        shadowOf(main.getPackageManager()).installPackage(messenger);
        click(openRecent(main, "faces_1.png"), R.id.button_send);
        Intent send = shadowOf(main).getNextStartedActivity();
        assertEquals(Intent.ACTION_SEND, send.getAction());
        assertEquals("image/png", send.getType());
        assertEquals(Constants.kPackageNameMessengerApp, send.getPackage());
        // The stream Uri points at the PNG written to the Pictures folder.
        assertTrue(new File(((Uri) send.getParcelableExtra(Intent.EXTRA_STREAM)).getPath()).exists());

        // with no sticker shown yet nothing is sent and the popup stays
        popup = openMissing(main);
        // Clears earlier starts so that the null check below concerns only this click.
        shadowOf(main).clearNextStartedActivities();
        click(popup, R.id.button_send);
        assertFalse(popup.isFinishing());
        assertNull(shadowOf(main).getNextStartedActivity());
    }

    @Test
    public void sendInPickingModeReturnsTheStickerToTheCaller() throws Exception {
        MainActivity main = startHome(new Intent(Intent.ACTION_PICK));
        SelectStickerActivity popup = openRecent(main, "faces_1.png");
        click(popup, R.id.button_send);
        // In picking mode, the popup reports CODE_FINISH instead of sending.
        assertEquals(Constants.CODE_FINISH, shadowOf(popup).getResultCode());

        // Feeds the popup's result back as Android would; MainActivity then finishes with
        // RESULT_OK and the sticker's file Uri.
        shadowOf(main).receiveResult(popup.getIntent(), shadowOf(popup).getResultCode(), shadowOf(popup).getResultIntent());
        assertTrue(main.isFinishing());
        assertEquals(Activity.RESULT_OK, shadowOf(main).getResultCode());
        assertTrue(new File(shadowOf(main).getResultIntent().getData().getPath()).exists());
    }

    @Test
    public void saveShowsTheSuccessOrFailureNotificationForItsTime() throws Exception {
        MainActivity main = startHome(null);
        SelectStickerActivity popup = openRecent(main, "faces_1.png");
        click(popup, R.id.button_save);
        assertEquals(popup.getString(R.string.text_save_success), notificationText(popup).getText().toString());
        // Idles for the animation plus the display time, after which the bar is removed.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(popup.getResources().getInteger(R.integer.duration_animate_notification_save)
                + popup.getResources().getInteger(R.integer.duration_display_notification_save)));
        assertNull(notificationText(popup));

        // a sticker that never loaded leaves no bitmap to insert
        popup = openMissing(main);
        click(popup, R.id.button_save);
        // The failure text appears instead of the success text.
        assertEquals(popup.getString(R.string.text_save_fail), notificationText(popup).getText().toString());
    }

    @Test
    public void shareOffersThePngWithTheStoreLink() throws Exception {
        MainActivity main = startHome(null);
        SelectStickerActivity popup = openRecent(main, "faces_1.png");
        click(popup, R.id.button_share);

        Intent chooser = shadowOf(popup).getNextStartedActivity();
        assertEquals(Intent.ACTION_CHOOSER, chooser.getAction());
        assertEquals(popup.getString(R.string.text_share_title), chooser.getStringExtra(Intent.EXTRA_TITLE));
        Intent share = chooser.getParcelableExtra(Intent.EXTRA_INTENT);
        assertEquals("image/png", share.getType());
        // The share text is the store link from DataManager.
        assertEquals(DataManager.getManager().getLinkPlayStore(), share.getStringExtra(Intent.EXTRA_TEXT));
        File file = new File(new File(Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_PICTURES), popup.getPackageName()), "sticker.png");
        // The same Pictures/<package>/sticker.png that shareStickerToMessenger writes, as a file
        // Uri.
        assertEquals(Uri.fromFile(file), share.getParcelableExtra(Intent.EXTRA_STREAM));
        assertTrue(file.exists());

        // with no sticker shown yet there is nothing to share
        popup = openMissing(main);
        shadowOf(main).clearNextStartedActivities();
        click(popup, R.id.button_share);
        assertNull(shadowOf(popup).getNextStartedActivity());
    }

    @Test
    public void popupShowsAnInterstitialOnlyWhenEnabled() throws Exception {
        MainActivity main = startHome(null);
        openRecent(main, "faces_1.png");
        // Interstitials are off by default, so opening a popup logs nothing.
        assertTrue(ShadowLog.getLogsForTag("InterstitialAd").isEmpty());

        DataManager.sharedPref.edit()
                .putBoolean(Constants.kDictControlTemp_EnableAdmobInterstitial, true)
                .putInt(Constants.kDictControlTemp_RandomSeedAdmobInterstitial, 1)
                .commit();
        openRecent(main, "faces_1.png");
        // The first log line names the ad unit from the string resource.
        assertEquals("Interstitial ad shown for " + main.getString(R.string.interstitial_ad_unit_id),
                ShadowLog.getLogsForTag("InterstitialAd").get(0).msg);
    }
}
