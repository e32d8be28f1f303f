/*
 * Shared keys and fixed values: preference keys for remotely set options that DataManager reads,
 * the directory for saved recent stickers, the base URL for sticker images, and the field names of
 * a sticker group's JSON.
 */
package com.dalvenix.stickerchatcommon;

public interface Constants {

    // Variables for saved data
    int CODE_FINISH = 900;
    /**
     * DataManager appends the app version code, so version 3 is stored under
     * CurrentVersionIsApproved3 and each version keeps its own flag.
     */
    String kCurrentVersionIsApproved = "CurrentVersionIsApproved";
    String kDictControlTemp_IsApproved = "IsApproved";
    /**
     * Looked up in the totalsticker preferences; when a key is absent, DataManager falls back to a
     * string resource or a fixed default.
     */
    String kDictControlTemp_Version = "Version";
    String kDictControlTemp_EnableAdmobBanner = "EnableAdmobBanner";
    String kDictControlTemp_AdmobBannerAdUnitId = "AdmobBannerAdUnitId";
    String kDictControlTemp_EnableAdmobInterstitial = "EnableAdmobInterstitial";

    String kDictControlTemp_AdmobInterstitialAdUnitId = "AdmobInterstitialAdUnitId";
    String kDictControlTemp_RandomSeedAdmobInterstitial = "RandomSeedAdmobInterstitial";
    String kDictControlTemp_InReviewStickerUrl = "InReviewStickerUrl";
    String kDictControlTemp_ApprovedStickerUrl = "ApprovedStickerUrl";
    String kDictControlTemp_AppleStoreLink = "AppleStoreLink";
    String kDictControlTemp_PlayStoreLink = "PlayStoreLink";
    String kDictControlTemp_FlurryAppKey = "FlurryAppKey";
    String kDictControlTemp_ParseAppId = "ParseAppId";

    String kDictControlTemp_ParseClientKey = "ParseClientKey";
    String kDictControlTemp_AppstoreArtistUrl = "AppstoreArtistUrl";
    String kDictControlTemp_PackageName = "PackageName";
    String kSPSelectedStickerUrl = "selectedStickerUrl";
    String kSPSelectedStickerPath = "selectedStickerPath";
    String kSPSelectedGroup = "selectedGroup";
    String kSPSelectedStickerImage = "selectedStickerImage";
    /**
     * Passed to Context.getDir, which creates the private directory where recent stickers are
     * saved as PNG files.
     */
    String kDirRecentName = "recentstickers";
    String kShowStickerFromRecent = "ShowStickerFromRecent";
    String kFlagHomeIconDidInstall = "didInstallHomeIcon";

    String kPackageNameMessengerApp = "com.facebook.orca";
    /**
     * Image URLs are built as this prefix, a slash, the group id, a slash, then the file name.
     */
    String kPrefixStickerImage = "http://sticker-host.example/apps/stickerultimate/data";

    //Group Info
    String kDictTheme_ListStickers = "ListStickers";
    String kDictTheme_GroupId = "GroupId";
    String kDictTheme_GroupName = "GroupName";
    String kDictTheme_NoStickers = "NoStickers";
    String kDictTheme_ThumbnailUrl = "ThumbnailUrl";
    String kDictTheme_ProductId = "ProductId";

}
