/*
 * Keeps the app's settings in one private preferences file and manages the folder of recently used
 * sticker images. initialize must run before getManager, which returns null until then; App does
 * this at startup. Each setting getter reads one key and falls back to a string resource or a
 * fixed number when the key is absent. getStickerUrl combines the per-version approval flag with
 * the two URL settings, and the recent-sticker methods share the directory that
 * pathForRecentSticker builds paths in.
 */
package com.dalvenix.stickerchatcommon;

import android.content.Context;
import android.content.SharedPreferences;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.graphics.Bitmap;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileOutputStream;
import java.io.FilenameFilter;
import java.io.IOException;
import java.util.Arrays;
import java.util.Comparator;

public class DataManager {

    /**
     * Replaced on every initialize call, so the last context passed wins.
     */
    private static DataManager privateSelf = null;
    /**
     * Static and opened only once; later instances reuse the file opened with the first context.
     */
    static SharedPreferences sharedPref = null;

    static DataManager getManager() {
        return privateSelf;
    }
    private Context mContext = null;

    static public void initialize(Context context) {
        privateSelf = new DataManager(context);
    }


    public DataManager(Context context) {
        this.mContext = context;
        if (sharedPref == null){
            sharedPref = this.mContext.getSharedPreferences("totalsticker", Context.MODE_PRIVATE);
        }
    }


    /**
     * False until setIsApproved stores true for that exact version.
     */
    boolean getIsApproved(int theVersion) {
        String key = Constants.kCurrentVersionIsApproved + theVersion;
        boolean isApproved = sharedPref.getBoolean(key, false);
        return isApproved;
    }


    void setIsApproved(int theVersion, boolean isApproved) {
        SharedPreferences.Editor editor = sharedPref.edit();
        String key = Constants.kCurrentVersionIsApproved + theVersion;
        editor.putBoolean(key, isApproved);
        // commit writes synchronously, so the flag is on disk before this returns.
        editor.commit();
    }

    int getVersion() {
        // Defaults to 1 when no version has been stored.
        int version = sharedPref.getInt(Constants.kDictControlTemp_Version, 1);
        return version;
    }

    boolean getAdmobBannerEnabled() {
        boolean enable = sharedPref.getBoolean(Constants.kDictControlTemp_EnableAdmobBanner, false);
        return enable;
    }

    String getAdmobBannerAdUnitId() {
        String adUnitId = sharedPref.getString(Constants.kDictControlTemp_AdmobBannerAdUnitId, mContext.getResources().getString(R.string.banner_ad_unit_id));
        return adUnitId;
    }


    boolean getAdmobInterstitialEnabled() {
        boolean enable = sharedPref.getBoolean(Constants.kDictControlTemp_EnableAdmobInterstitial, false);
        return enable;
    }

    String getAdmobInterstitialAdUnitId() {
        String adUnitId = sharedPref.getString(Constants.kDictControlTemp_AdmobInterstitialAdUnitId, mContext.getResources().getString(R.string.interstitial_ad_unit_id));
        return adUnitId;
    }

    int getRandomSeedAdmobInterstitial() {
        // Defaults to 6 when the key is absent.
        int value = sharedPref.getInt(Constants.kDictControlTemp_RandomSeedAdmobInterstitial, 6);
        return value;
    }

    String getInReviewStickerUrl() {
        String value = sharedPref.getString(Constants.kDictControlTemp_InReviewStickerUrl, mContext.getResources().getString(R.string.review_sticker_url));
        return value;
    }

    String getApprovedStickerUrl() {
        String value = sharedPref.getString(Constants.kDictControlTemp_ApprovedStickerUrl, mContext.getResources().getString(R.string.approved_sticker_url));
        return value;
    }

    /**
     * Chooses by the installed versionCode: the approved URL if that version's flag is true,
     * otherwise the in-review URL. If the package lookup fails, the in-review URL that was set
     * first is returned.
     */
    String getStickerUrl() {
        String stickerUrl = getInReviewStickerUrl();
        PackageInfo pInfo = null;
        try {
            pInfo = mContext.getPackageManager().getPackageInfo(mContext.getPackageName(), 0);
            int versionCode = pInfo.versionCode;
            if (getIsApproved(versionCode))
            {
               stickerUrl = getApprovedStickerUrl();
            }
            else
            {
                stickerUrl = getInReviewStickerUrl();
            }
        } catch (PackageManager.NameNotFoundException e) {
            e.printStackTrace();
        }

        return stickerUrl;
    }

    String getLinkAppstore() {
        String url = sharedPref.getString(Constants.kDictControlTemp_AppleStoreLink, mContext.getResources().getString(R.string.link_appstore));
        return url;
    }

    String getLinkPlayStore() {
        String url = sharedPref.getString(Constants.kDictControlTemp_PlayStoreLink, mContext.getResources().getString(R.string.link_playstore));
        return url;
    }

    String getFlurryAppKey() {
        String key = sharedPref.getString(Constants.kDictControlTemp_FlurryAppKey, mContext.getResources().getString(R.string.flurry_api_key));
        return key;
    }

    String getParseAppId() {
        String value = sharedPref.getString(Constants.kDictControlTemp_ParseAppId, mContext.getResources().getString(R.string.parse_app_id));
        return value;
    }

    String getParseClientKey() {
        String value = sharedPref.getString(Constants.kDictControlTemp_ParseClientKey, mContext.getResources().getString(R.string.parse_client_key));
        return value;
    }

    /**
     * Only builds the path inside the recent directory and does not create or check the file;
     * addRecentSticker writes to such a path.
     */
    String pathForRecentSticker(String fileStickerName)
    {
        File myDir = mContext.getDir(Constants.kDirRecentName, Context.MODE_PRIVATE);
        String fullStickerPath = myDir.getPath()+ File.separator + fileStickerName;
        return fullStickerPath;
    }
    File[] getListRecents()
    {
        File myDir = mContext.getDir(Constants.kDirRecentName, Context.MODE_PRIVATE);

        FilenameFilter  fileNameFilter = new FilenameFilter()     {
            public boolean accept(File dir, String name)            {
                // Keeps PNG files only and skips hidden names beginning with a dot.
                return name.endsWith(".png") && !name.startsWith(".");
            }
        };
        File[] filesArray = myDir.listFiles(fileNameFilter);

        // Newest first
        Arrays.sort(filesArray, new Comparator<File>() {
            @Override
            public int compare(File file1, File file2) {
                long k = file1.lastModified();
                long j = file2.lastModified();
                // Negating the ascending order puts later times first: files modified at 2000 and
                // 1000 compare as 1, which becomes -1, so the 2000 file comes first.
                return Long.valueOf(k).compareTo(j) * -1;

            }

        });
        return filesArray;
    }
    boolean addRecentSticker(Bitmap bitmap, String pathSticker)
    {
        boolean res = true;

        File newFile = new File(pathSticker);

        ByteArrayOutputStream bytes = new ByteArrayOutputStream();
        // The whole PNG is encoded in memory before any file is touched.
        bitmap.compress(Bitmap.CompressFormat.PNG, 100, bytes);

        try {
            // createNewFile does nothing if the file exists, and the stream then truncates it, so
            // saving the same path again overwrites the image and refreshes its modified time,
            // which moves it to the front of getListRecents.
            newFile.createNewFile();
            try (FileOutputStream fo = new FileOutputStream(newFile)) {
                fo.write(bytes.toByteArray());
            }

        } catch (IOException e1) {
            e1.printStackTrace();
            // Any creation or write failure is reported as false instead of being thrown.
            res = false;

        }

        return res;
    }
}
