/*
 * Shows one sticker in a popup over a blurred backdrop, with buttons to send, save, share, close
 * and, for stickers opened from the recent list, open the sticker's group. The image comes from
 * the "selectedStickerImage" byte extra when present, otherwise from "selectedStickerUrl" through
 * the shared Volley ImageLoader. Either way, a loaded bitmap is recorded as a recent sticker under
 * "selectedStickerPath". Later actions read the image back from the image view through
 * bitmap_output, so send and share do nothing until an image has arrived. Every exit goes through
 * a fade transition, and a CODE_FINISH result is passed up to the caller.
 */
package com.dalvenix.stickerchatcommon;

import android.app.Activity;
import android.content.Intent;
import android.content.res.Resources;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Color;
import android.graphics.drawable.BitmapDrawable;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.os.Environment;
import android.provider.MediaStore;
import android.util.Log;
import android.view.Gravity;
import android.view.View;
import android.view.Window;
import android.widget.Button;
import android.widget.ImageView;

import com.android.volley.VolleyError;
import com.android.volley.toolbox.ImageLoader;
import com.faradaj.blurbehind.BlurBehind;
import com.gitonway.lee.niftynotification.lib.Configuration;
import com.gitonway.lee.niftynotification.lib.Effects;
import com.gitonway.lee.niftynotification.lib.NiftyNotificationView;
import com.readystatesoftware.systembartint.SystemBarTintManager;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;

public class SelectStickerActivity extends Activity {


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // Must precede setContentView; Android throws if window features are requested after
        // content is added.
        requestWindowFeature(Window.FEATURE_NO_TITLE);

        this.setContentView(R.layout.select_sticker);

        // Status bar tinting is applied only on KitKat and newer.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT) {

            SystemBarTintManager tintManager = new SystemBarTintManager(this);

            tintManager.setStatusBarTintEnabled(true);

            Resources res = getResources();
            int actionBarColor = res.getColor(R.color.app_tint_color);
            tintManager.setStatusBarTintColor(actionBarColor);
        }

        BlurBehind.getInstance()
                .withAlpha(97) //0-255
                .withFilterColor(Color.WHITE)
                .setBackground(this);

        String selectedStickerPath = getIntent().getStringExtra("selectedStickerPath");

        Bitmap bitmap = null;
        BitmapFactory.Options options = new BitmapFactory.Options();
        // Decodes at the image's own pixel size, with no density scaling.
        options.inScaled = false;


        byte[] bytes = getIntent().getByteArrayExtra("selectedStickerImage");
        // A missing extra leaves bitmap null, and the sticker is downloaded instead.
        if (bytes != null) {
            bitmap = BitmapFactory.decodeByteArray(bytes, 0, bytes.length, options);
        }


        final ImageView imageViewSticker = (ImageView) this.findViewById(R.id.imageViewSticker);
        if (bitmap != null) {
            // Recorded as recent only when the bytes decoded to a bitmap.
            DataManager.getManager().addRecentSticker(bitmap, selectedStickerPath);
            imageViewSticker.setImageBitmap(bitmap);


        } else {
            // No image was passed in, so download the sticker instead
            String selectedStickerUrl = getIntent().getStringExtra("selectedStickerUrl");

            ImageLoader mImageLoader = MainActivity.getInstance().getImageLoader();

            // Volley's ImageLoader can call onResponse immediately with a null bitmap on a cache
            // miss; the null check skips that call, so the sticker is shown and recorded only when
            // real pixels arrive.
            mImageLoader.get(selectedStickerUrl, new ImageLoader.ImageListener() {

                @Override
                public void onErrorResponse(VolleyError error) {
                    // On error the view stays empty, so bitmap_output returns null and send and
                    // share return early.
                    Log.e("TAG", "Image Load Error: " + error.getMessage());

                }

                @Override
                public void onResponse(ImageLoader.ImageContainer response, boolean isImmediate) {

                    if (response.getBitmap() != null) {

                        Bitmap responseBitmap = response.getBitmap();

                        ImageView imageViewSticker = (ImageView) findViewById(R.id.imageViewSticker);
                        imageViewSticker.setImageBitmap(responseBitmap);

                        String path = getIntent().getStringExtra("selectedStickerPath");
                        DataManager.getManager().addRecentSticker(responseBitmap, path);

                    }


                }

            });

        }


        MainActivity.getInstance().showInterstitialAd();

        Button button_close = (Button) this.findViewById(R.id.button_close);
        button_close.setOnClickListener(new View.OnClickListener() {
            public void onClick(View v) {

                closePopUp();

            }
        });

        Button button_send = (Button) this.findViewById(R.id.button_send);
        button_send.setOnClickListener(new View.OnClickListener() {
            public void onClick(View v) {


                sendSticker();

            }
        });

        Button button_save = (Button) this.findViewById(R.id.button_save);
        button_save.setOnClickListener(new View.OnClickListener() {
            public void onClick(View v) {

                saveSticker();

            }
        });


        Button button_group = (Button) this.findViewById(R.id.button_open_group);
        button_group.setOnClickListener(new View.OnClickListener() {
            public void onClick(View v) {

                openGroupSticker();

            }
        });

        // The group button appears only for stickers opened from the recent list, whose saved path
        // is parsed for a group id.
        boolean isFromRecent = getIntent().getExtras().getBoolean("ShowStickerFromRecent");
        if (isFromRecent) {
            button_group.setVisibility(View.VISIBLE);
        } else {
            button_group.setVisibility(View.GONE);
        }

        Button button_share = (Button) this.findViewById(R.id.button_share);
        button_share.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                shareSticker();
            }
        });

        // Tapping the backdrop closes the popup, like the close button.
        Button button_background = (Button) this.findViewById(R.id.button_background);
        button_background.setOnClickListener(new View.OnClickListener() {
            public void onClick(View v) {

                closePopUp();

            }
        });

    }

    /**
     * Returns the bitmap behind the image view's drawable, or null while none is set; both loading
     * paths use setImageBitmap, which places a BitmapDrawable for the cast.
     */
    Bitmap bitmap_output() {
        ImageView imageViewSticker = (ImageView) this.findViewById(R.id.imageViewSticker);

        if (imageViewSticker.getDrawable() != null) {

            BitmapDrawable bitmapDrawable = (BitmapDrawable) imageViewSticker.getDrawable();
            return bitmapDrawable.getBitmap();

        }

        return null;

    }

    void sendSticker() {

        Bitmap bitmap = this.bitmap_output();
        // Nothing is sent while no image is set; the popup stays open.
        if (bitmap == null) {
            return;
        }

        MainActivity.getInstance().shareStickerToMessenger(bitmap);

        // While MainActivity is in picking mode, CODE_FINISH tells the caller to finish as well.
        if (MainActivity.mPicking) {
            setResult(Constants.CODE_FINISH);
        }

        closePopUp();

    }

    void openGroupSticker() {

        String selectedStickerPath = getIntent().getStringExtra("selectedStickerPath");

        try {
            File selectedStickerFile = new File(selectedStickerPath);

            String currentSelectedFileName = selectedStickerFile.getName();

            // file names start with the group id followed by '_'
            String[] separated = currentSelectedFileName.split("_");

            boolean isGoodFileName = (separated != null) & (separated.length >= 2);


            if (isGoodFileName) {

                String currentGroupId = separated[0];
                this.closePopUp();

                MainActivity.getInstance().openGroupSticker(currentGroupId, -1);

            }

        } catch (Exception e) {
            // A null path extra makes the File constructor throw, landing here; the popup closes
            // and MainActivity is asked to open a group with a null id and -1.
            e.printStackTrace();

            this.closePopUp();
            MainActivity.getInstance().openGroupSticker(null, -1);
        }

    }

    void saveSticker() {

        // insertImage returns the new image's URL string, or null on failure; the two branches
        // build the same notification and differ only in colours, text and icon.
        String urlFileOutput = MediaStore.Images.Media.insertImage(this.getContentResolver(), this.bitmap_output(), this.getString(R.string.text_save_title), this.getString(R.string.text_save_description));

        if (urlFileOutput != null) {

            ImageView imageViewSticker = (ImageView) this.findViewById(R.id.imageViewSticker);
            Configuration cfg = new Configuration.Builder()
                    .setAnimDuration(this.getResources().getInteger(R.integer.duration_animate_notification_save))
                    .setDispalyDuration(this.getResources().getInteger(R.integer.duration_display_notification_save))
                    .setBackgroundColor(this.getResources().getString(R.string.notif_save_success_bg_color))
                    .setTextColor(this.getResources().getString(R.string.notif_save_success_text_color))
                    .setIconBackgroundColor("#00ffffff")
                    .setTextPadding(5) //dp
                    .setViewHeight(48) // dp
                    .setTextLines(2)
                    .setTextGravity(Gravity.CENTER)
                    .build();

            NiftyNotificationView notification = NiftyNotificationView.build(this, this.getString(R.string.text_save_success), Effects.flip, R.id.layout_select_sticker, cfg);
            // On success, the notification icon reuses the sticker currently displayed.
            notification.setIcon(imageViewSticker.getDrawable());
            notification.show();


        } else {


            Configuration cfg = new Configuration.Builder()
                    .setAnimDuration(this.getResources().getInteger(R.integer.duration_animate_notification_save))
                    .setDispalyDuration(this.getResources().getInteger(R.integer.duration_display_notification_save))
                    .setBackgroundColor(this.getResources().getString(R.string.notif_save_fail_bg_color))
                    .setTextColor(this.getResources().getString(R.string.notif_save_fail_text_color))
                    .setIconBackgroundColor("#00ffffff")
                    .setTextPadding(5) //dp
                    .setViewHeight(48) // dp
                    .setTextLines(2)
                    .setTextGravity(Gravity.CENTER)
                    .build();

            NiftyNotificationView notification = NiftyNotificationView.build(this, this.getString(R.string.text_save_fail), Effects.flip, R.id.layout_select_sticker, cfg);
            notification.setIcon(R.drawable.default_sticker);
            notification.show();

        }

    }

    void shareSticker() {

        Intent sharingIntent = new Intent(android.content.Intent.ACTION_SEND);
        sharingIntent.setType("image/png");

        String linkPlayStore = DataManager.getManager().getLinkPlayStore();
        sharingIntent.putExtra(Intent.EXTRA_TEXT, linkPlayStore);

        // A folder named after the package under the public Pictures directory; a failed mkdirs is
        // only logged, and the write below then fails into the IOException catch.
        File mediaStorageDir = new File(Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_PICTURES), this.getPackageName());

        if (!mediaStorageDir.exists()) {
            if (!mediaStorageDir.mkdirs()) {
                Log.d(this.getPackageName(), "failed to create directory");
            }
        }

        // Uses a fixed name, so each share overwrites the previous sticker.png.
        File newFile = new File(mediaStorageDir.getPath() + File.separator + "sticker.png");
        ByteArrayOutputStream bytes = new ByteArrayOutputStream();
        // Nothing to share while no image is set, e.g. during a pending or failed download.
        if (this.bitmap_output() == null) {
            return;
        }
        // PNG is lossless, so the quality value 100 has no effect.
        this.bitmap_output().compress(Bitmap.CompressFormat.PNG, 100, bytes);

        try {
            newFile.createNewFile();
            try (FileOutputStream fo = new FileOutputStream(newFile)) {
                fo.write(bytes.toByteArray());
            }


            sharingIntent.putExtra(Intent.EXTRA_STREAM, Uri.fromFile(newFile));
            startActivity(Intent.createChooser(sharingIntent, this.getResources().getString(R.string.text_share_title)));

        } catch (IOException e) {
            e.printStackTrace();
        }

    }

    void closePopUp() {

        this.finish();
        // Called after finish so that the fade applies to this exit.
        overridePendingTransition(R.anim.animation_fade_in, R.anim.animation_fade_out);

    }

    @Override
    public void onBackPressed() {
        super.onBackPressed();

        overridePendingTransition(R.anim.animation_fade_in, R.anim.animation_fade_out);
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        // Only CODE_FINISH is acted on: it is passed up and the popup closes. Other result codes
        // fall through to the superclass.
        switch (resultCode) {
            case Constants.CODE_FINISH:
                setResult(Constants.CODE_FINISH);
                closePopUp();
                break;
        }
        super.onActivityResult(requestCode, resultCode, data);
    }

}
