/*
 * Runs the home screen, which fetches the sticker catalogue as a JSON array with Volley and routes
 * taps on its grids to SelectStickerActivity. onCreate sets the static instance and the picking
 * flag, builds an ImageLoader over a 50-entry bitmap cache, and puts the recents GridView as the
 * header row of a three-column RecyclerView. The network reply replaces the header adapter's
 * groups, and onResume reloads the recents each time the screen returns. openGroupSticker and
 * onBackPressed swap visibility between the home grid and the group grid. shareStickerToMessenger
 * writes the chosen sticker as a PNG and either hands it back to the calling app or sends it on.
 */
package com.dalvenix.stickerchatcommon;

import android.app.Activity;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.graphics.Bitmap;
import android.net.Uri;
import android.os.Bundle;
import android.os.Environment;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.util.Log;
import android.util.LruCache;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.AdapterView;
import android.widget.GridView;

import com.android.volley.RequestQueue;
import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.android.volley.toolbox.ImageLoader;
import com.android.volley.toolbox.JsonArrayRequest;
import com.android.volley.toolbox.Volley;
import com.google.android.gms.ads.AdListener;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.InterstitialAd;

import org.json.JSONArray;
import org.json.JSONObject;

import java.io.DataInputStream;
import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.util.Random;

/**
 * Home screen: the sticker groups under a header of recent stickers. A group's stickers show in
 * place of the home grid; a tapped sticker opens in SelectStickerActivity.
 */
public class MainActivity extends Activity {

    /**
     * Column count of the home grid; a header row spans all three and each group cell takes one.
     */
    private static final int SPAN_COUNT = 3;

    /**
     * Replaced by each onCreate, so it refers to the newest MainActivity; it stays null until the
     * first one is created.
     */
    private static MainActivity instance = null;
    /**
     * True when another app started this activity with ACTION_PICK to get a sticker back.
     */
    static boolean mPicking = false;
    /**
     * The recents GridView, which HeaderAdapter shows as the grid's header row; tests read it
     * directly.
     */
    View headerView;

    private ImageLoader mImageLoader;
    private HeaderAdapter mHeaderAdapter;
    private GridRecentAdapter mRecentAdapter;
    private RecyclerView mHomeGrid;
    private GridView mGroupGrid;

    /**
     * Gives other screens the running activity; returns null before any onCreate.
     */
    static MainActivity getInstance() {
        return instance;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        instance = this;
        // Picking mode depends only on the start intent's action, and a later plain launch resets
        // the static flag to false; an intent without an action also yields false.
        mPicking = Intent.ACTION_PICK.equals(getIntent().getAction());

        this.setContentView(R.layout.activity_main);

        RequestQueue requestQueue = Volley.newRequestQueue(this);
        // sizeOf is not overridden, so the cache counts entries, not bytes: it keeps at most 50
        // bitmaps and drops the least recently used first.
        final LruCache<String, Bitmap> bitmapCache = new LruCache<String, Bitmap>(50);
        // ImageLoader checks getBitmap before it makes a network request and hands each decoded
        // bitmap to putBitmap, so the cache is keyed by the image URL.
        mImageLoader = new ImageLoader(requestQueue, new ImageLoader.ImageCache() {
            public Bitmap getBitmap(String url) {
                return bitmapCache.get(url);
            }

            public void putBitmap(String url, Bitmap bitmap) {
                bitmapCache.put(url, bitmap);
            }
        });

        mHomeGrid = (RecyclerView) this.findViewById(R.id.home_grid);
        GridLayoutManager layoutManager = new GridLayoutManager(this, SPAN_COUNT);
        layoutManager.setSpanSizeLookup(new GridLayoutManager.SpanSizeLookup() {
            @Override
            public int getSpanSize(int position) {
                // mHeaderAdapter is only assigned further down; this lookup is reached at layout
                // time, after it is set.
                return mHeaderAdapter.isHeader(position) ? SPAN_COUNT : 1;
            }
        });
        mHomeGrid.setLayoutManager(layoutManager);

        // Passing the grid gives the header its layout params, while false keeps it unattached so
        // that HeaderAdapter can place it.
        headerView = LayoutInflater.from(this).inflate(R.layout.header_recents, mHomeGrid, false);
        // Starts with no stickers; onResume fills it from DataManager.
        mRecentAdapter = new GridRecentAdapter(this, null);
        GridView recentGrid = (GridView) headerView;
        recentGrid.setAdapter(mRecentAdapter);
        recentGrid.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                // The recents adapter's items are File objects, and the cast relies on that.
                openRecentSticker((File) parent.getItemAtPosition(position));
            }
        });

        // Starts with an empty group list so that the header can show before the catalogue reply
        // arrives.
        mHeaderAdapter = new HeaderAdapter(headerView, new JSONArray());
        mHomeGrid.setAdapter(mHeaderAdapter);
        // Only for the pressed highlight: each group cell opens its group with its own click
        // listener (HeaderAdapter), so a tap opens it once.
        mHomeGrid.addOnItemTouchListener(new RecyclerItemClickListener(mHomeGrid, new AdapterView.OnItemClickListener() {
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
            }
        }));

        mGroupGrid = (GridView) this.findViewById(R.id.group_grid);
        mGroupGrid.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                // The open group's JSON rides on its adapter; its id forms both the download URL
                // and the recents file name.
                JSONObject group = ((GridAdapterGroupDetail) parent.getAdapter()).parentGroup;
                String groupId = group.optString(Constants.kDictTheme_GroupId);
                Object stickerId = parent.getItemAtPosition(position);

                Intent intent = new Intent(MainActivity.this, SelectStickerActivity.class);
                // For group faces and sticker 1, the URL ends in /faces/1.png and the recents path
                // ends in faces_1.png, where the popup stores the downloaded copy.
                intent.putExtra(Constants.kSPSelectedStickerUrl, Constants.kPrefixStickerImage + "/" + groupId + "/" + stickerId + ".png");
                intent.putExtra(Constants.kSPSelectedStickerPath, DataManager.getManager().pathForRecentSticker(groupId + "_" + stickerId + ".png"));
                // Marks the sticker as coming from a group rather than from the saved recents.
                intent.putExtra(Constants.kShowStickerFromRecent, false);
                // Request code 0; onActivityResult looks only at the result code.
                startActivityForResult(intent, 0);
            }
        });

        // Asynchronous: the reply replaces the whole group list and redraws the grid on the main
        // thread.
        JsonArrayRequest request = new JsonArrayRequest(DataManager.getManager().getStickerUrl(), new Response.Listener<JSONArray>() {
            @Override
            public void onResponse(JSONArray response) {
                mHeaderAdapter.setListStickers(response);
                mHeaderAdapter.notifyDataSetChanged();
            }
        }, new Response.ErrorListener() {
            @Override
            public void onErrorResponse(VolleyError error) {
                // On failure the grid keeps its empty group list and only the header shows.
                Log.e("TAG", "Sticker list load error: " + error);
            }
        });
        requestQueue.add(request);
    }

    @Override
    protected void onResume() {
        super.onResume();

        // Runs after onCreate and on every return from the popup, so a sticker the popup added to
        // the recents appears on coming back.
        mRecentAdapter.setListStickers(DataManager.getManager().getListRecents());
        mRecentAdapter.notifyDataSetChanged();
    }

    ImageLoader getImageLoader() {
        return mImageLoader;
    }

    void openRecentSticker(File fileSticker) {
        // The buffer is exactly the file's length, and readFully fills all of it, so the whole
        // image travels in the intent.
        byte[] bytes = new byte[(int) fileSticker.length()];
        try {
            DataInputStream input = new DataInputStream(new FileInputStream(fileSticker));
            input.readFully(bytes);
            input.close();
        } catch (IOException e) {
            e.printStackTrace();
            // If the read fails, no popup opens.
            return;
        }

        Intent intent = new Intent(this, SelectStickerActivity.class);
        intent.putExtra(Constants.kSPSelectedStickerImage, bytes);
        intent.putExtra(Constants.kSPSelectedStickerPath, fileSticker.getPath());
        // Marks a saved sticker; the popup gets its bytes and path rather than a URL.
        intent.putExtra(Constants.kShowStickerFromRecent, true);
        startActivityForResult(intent, 0);
    }

    /**
     * Shows a group's stickers in place of the home grid. The group is found by id when groupId is
     * not null, else by its index in the list; when none is found nothing changes.
     */
    void openGroupSticker(String groupId, int position) {
        // A non-null id takes priority, so the position is ignored; callers pass -1 then. A null
        // lookup, for example an unknown id or position 5 beyond the list, leaves the home grid
        // showing.
        Object group = (groupId != null) ? mHeaderAdapter.getGroup(groupId) : mHeaderAdapter.getGroup(position);
        if (group == null) {
            return;
        }

        // A new adapter on each opening, so the grid shows only this group's stickers and
        // onItemClick can read the group back from it.
        mGroupGrid.setAdapter(new GridAdapterGroupDetail(this, (JSONObject) group));
        mHomeGrid.setVisibility(View.GONE);
        mGroupGrid.setVisibility(View.VISIBLE);
    }

    @Override
    public void onBackPressed() {
        // The group grid's visibility is the only record of which grid is showing, so Back first
        // returns home and only then leaves the activity.
        if (mGroupGrid.getVisibility() == View.VISIBLE) {
            mGroupGrid.setVisibility(View.GONE);
            mHomeGrid.setVisibility(View.VISIBLE);
        } else {
            super.onBackPressed();
        }
    }

    /**
     * When interstitials are enabled, one shows with a chance of 1 in the random seed.
     */
    void showInterstitialAd() {
        DataManager manager = DataManager.getManager();
        // The enabled flag is checked first. nextInt(seed) is 0 with a chance of 1 in seed, so a
        // seed of 1 always shows and 4 shows about once in four; a seed of 0 or less makes nextInt
        // throw IllegalArgumentException.
        if (manager.getAdmobInterstitialEnabled() && new Random().nextInt(manager.getRandomSeedAdmobInterstitial()) == 0) {
            final InterstitialAd interstitialAd = new InterstitialAd(this);
            interstitialAd.setAdUnitId(manager.getAdmobInterstitialAdUnitId());
            interstitialAd.setAdListener(new AdListener() {
                @Override
                public void onAdLoaded() {
                    // Shown as soon as it loads; if loading fails, the listener never runs and
                    // nothing appears.
                    interstitialAd.show();
                }
            });
            interstitialAd.loadAd(new AdRequest.Builder().build());
        }
    }

    /**
     * Writes the sticker to Pictures/<package>/sticker.png. In picking mode its Uri becomes this
     * activity's result; otherwise it is sent to the messenger app, or, where that app is missing,
     * the app's store page opens.
     */
    void shareStickerToMessenger(Bitmap bitmap) {
        File mediaStorageDir = new File(Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_PICTURES), this.getPackageName());
        mediaStorageDir.mkdirs();
        // The file name is fixed, so each share overwrites the previous sticker.
        File newFile = new File(mediaStorageDir, "sticker.png");
        try {
            FileOutputStream fo = new FileOutputStream(newFile);
            // PNG is lossless, so the quality value of 100 has no effect.
            bitmap.compress(Bitmap.CompressFormat.PNG, 100, fo);
            fo.close();
        } catch (IOException e) {
            e.printStackTrace();
            // If the write fails, nothing is returned or sent.
            return;
        }
        Uri stickerUri = Uri.fromFile(newFile);

        if (mPicking) {
            // Sets the result without finishing; the activity finishes in onActivityResult when
            // the popup reports CODE_FINISH.
            setResult(RESULT_OK, new Intent().setData(stickerUri));
            return;
        }

        try {
            // Only a presence check: a NameNotFoundException leads to the store branch.
            getPackageManager().getPackageInfo(Constants.kPackageNameMessengerApp, 0);
            Intent sendIntent = new Intent(Intent.ACTION_SEND);
            sendIntent.setType("image/png");
            sendIntent.putExtra(Intent.EXTRA_STREAM, stickerUri);
            // Limiting the intent to that package sends it straight there, with no chooser.
            sendIntent.setPackage(Constants.kPackageNameMessengerApp);
            startActivity(sendIntent);
        } catch (PackageManager.NameNotFoundException e) {
            // The market: scheme opens the store listing for the messenger package.
            startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse("market://details?id=" + Constants.kPackageNameMessengerApp)));
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        // The popup returns CODE_FINISH after a send in picking mode, so the caller gets the sticker.
        if (resultCode == Constants.CODE_FINISH) {
            finish();
        }
        super.onActivityResult(requestCode, resultCode, data);
    }
}
