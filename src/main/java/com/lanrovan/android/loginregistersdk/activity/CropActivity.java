/*
 * Shows the image stored at the path given in the extras inside a CropGallery, using the ratio
 * given in the extras, and on the OK action calls the gallery's crop with that same path and
 * returns RESULT_OK. If the bitmap cannot be loaded or the ratio is not positive, it shows a toast
 * and finishes without setting a result.
 */
package com.lanrovan.android.loginregistersdk.activity;

import android.app.Activity;
import android.graphics.Bitmap;
import android.os.Bundle;
import android.view.View;
import android.widget.Toast;

import com.jalvotra.point.page.PageName;
import com.lanrovan.android.loginregistersdk.widget.CropGallery;

import unnamed.AppResources;
import unnamed.MultimediaRepository;

@PageName(value = "LrHeadCropActivity")
public class CropActivity extends LrBaseActivity{

    private CropGallery gallery;
    private String bitmapPath;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        setContentView(AppResources.Layouts.lr_crop_activity);

        bitmapPath = getIntent().getStringExtra("extra_bitmap_path");
        // The default is 0, which the check below rejects, so callers must pass a positive ratio;
        // EditHeadPic passes 1.0.
        final float ratio = getIntent().getFloatExtra("extra_ratio_of_width", 0f);

        final Bitmap bitmap = MultimediaRepository.getInstance().getBitmap(bitmapPath, true);
        if (bitmap == null || ratio <=0){
            Toast.makeText(this, AppResources.Strings.lr_getPhotoFailed, Toast.LENGTH_SHORT).show();
            finish();
            return;
        }
        gallery = (CropGallery) findViewById(AppResources.Ids.cropGallery);
        gallery.setAdapter(new CropGallery.Adapter() {
            @Override
            public Bitmap getBitmap() {
                return bitmap;
            }

            @Override
            public float getRatio() {
                return ratio;
            }
        });
        // The OK button sits in the title bar area of LrBaseActivity's base layout, so it is found
        // with findActionViewById, not findViewById.
        findActionViewById(AppResources.Ids.imgOK).setVisibility(View.VISIBLE);
        findActionViewById(AppResources.Ids.imgOK).setOnClickListener(this);
    }

    @Override
    public void onClick(View v) {
        super.onClick(v);
        // The back arrow and menu are already handled by the base onClick above; only OK is
        // handled here.
        if (v.getId() == AppResources.Ids.imgOK){
            MultimediaRepository.getInstance().removeBitmap(bitmapPath);
            gallery.crop(bitmapPath);
            setResult(Activity.RESULT_OK);
            finish();
        }
    }



}
