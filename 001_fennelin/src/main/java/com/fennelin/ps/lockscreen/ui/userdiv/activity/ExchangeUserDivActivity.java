/*
 * Lets the user take a camera photo or pick a gallery image, position it under a cover mask, and
 * save the part inside the crop area as an oval PNG on external storage, named from the theme's
 * subtitle. init reads the source (0 camera, 1 gallery) and launches the picker once. The
 * initialized flag, kept across recreation by onSaveInstanceState, stops a relaunch on rotation.
 * onActivityResult hands the result to loadImage, or closes the screen on cancel. onClick either
 * crops, writes the file and closes through onAfterBack, or reopens the same picker.
 */
package com.fennelin.ps.lockscreen.ui.userdiv.activity;

import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Matrix;
import android.graphics.Paint;
import android.graphics.PorterDuff;
import android.graphics.PorterDuffXfermode;
import android.graphics.Rect;
import android.graphics.RectF;
import android.graphics.drawable.BitmapDrawable;
import android.net.Uri;
import android.os.Bundle;
import android.os.Environment;
import android.provider.MediaStore;
import android.util.DisplayMetrics;
import android.view.View;
import android.widget.ImageView;
import android.widget.Toast;

import com.fennelin.ps.AppConstants;
import com.fennelin.ps.common.BaseActivity;
import com.fennelin.ps.lockscreen123.R;
import com.fennelin.ps.lockscreen.service.data.theme.ThemeManager;
import com.fennelin.ps.lockscreen.service.data.theme.model.ThemeTexts;
import com.fennelin.util.image.ImageUtil;

import java.io.File;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.IOException;

public class ExchangeUserDivActivity extends BaseActivity implements
        View.OnClickListener {

    private ImageView photoView;
    /**
     * File name in the external storage root. The camera writes its shot here and the saved crop
     * is written to the same path, replacing it.
     */
    private String photoFileName;
    // 0: 相机, 1: 相册
    private int pickSource = 0;
    /**
     * Set after the first picker launch and restored from "init_key", so a recreated activity does
     * not reopen the camera or gallery; onAfterBack clears it.
     */
    private boolean initialized = false;

    // 显示切入区域的遮罩
    private ImageView coverView;

    // 显示大小
    private DisplayMetrics displayMetrics;

    // 实际大小
    private Rect cropRect;

    // 定义的截取区域
    private Rect cropArea;

    // 截取区域得到的边界
    private RectF cropBounds;

    @Override
    public final void init(Bundle savedInstanceState) {
        // The flag must be restored before the launch check below, or a recreated instance would
        // start a second picker.
        if (savedInstanceState != null) {
            initialized = savedInstanceState.getBoolean("init_key");
        }
        ThemeTexts info = ThemeManager.getInstance().loadThemeInfo();
        // When loadThemeInfo returns null, no view is bound, no listener is set and no picker
        // starts.
        if (info != null) {
            Bundle extras = getIntent().getExtras();
            // A missing extra defaults to 0, the camera.
            pickSource = extras.getInt(AppConstants.userDefDivCode, 0);
            photoView = (ImageView) findViewById(R.id.iv_photo);
            coverView = (ImageView) findViewById(R.id.iv_cover);
            photoFileName = info.subtitle + ".png";
            // 点击事件
            findViewById(R.id.iv_reset).setOnClickListener(this);
            findViewById(R.id.iv_crop_save).setOnClickListener(this);
            // 初始化数值
            displayMetrics = getResources().getDisplayMetrics();
            cropRect = new Rect();
            // 裁剪过程中应该要得到遮罩显示的宽高
            cropArea = new Rect(
                    getResources().getDimensionPixelSize(R.dimen.crop_left),
                    getResources().getDimensionPixelSize(R.dimen.crop_top),
                    getResources().getDimensionPixelSize(R.dimen.crop_right),
                    getResources().getDimensionPixelSize(R.dimen.crop_bottom));
            // Same size as cropArea but placed at the origin. It is the target rectangle in the
            // output bitmap, and the oval drawn in onClick fills it.
            cropBounds = new RectF(0, 0, cropArea.width(), cropArea.height());
            // 为了防止转屏重新打开相机和相册
            if (!initialized
                    && pickSource == 0) {
                launchCamera();
            } else if (!initialized && pickSource ==
                    1) {
                launchGallery();
            }
            // Set even when neither branch ran, for example on a restored instance, so later
            // recreations also skip the launch.
            initialized = true;
        }
    }

    @Override
    public final int getLayoutId() {
        return R.layout.exchange_user_div;
    }

    @Override
    public final void onAfterBack() {
        finish();
        overridePendingTransition(0, R.anim.large_img_zoom_in);
        initialized = false;
    }

    private void launchCamera() {
        // pickSource doubles as the request code, so onActivityResult can tell the camera (0) from
        // the gallery (1), and reset reopens the same source.
        pickSource = 0;
        Intent intent = new Intent(MediaStore.ACTION_IMAGE_CAPTURE);
        // The camera writes the full image to this file instead of returning it in the intent;
        // onActivityResult reads back the same path.
        intent.putExtra(MediaStore.EXTRA_OUTPUT, Uri.fromFile(new File(
                Environment.getExternalStorageDirectory(), photoFileName)));
        startActivityForResult(intent, pickSource);
    }

    private void launchGallery() {
        pickSource = 1;
        Intent intent = new Intent(Intent.ACTION_GET_CONTENT);
        intent.setDataAndType(MediaStore.Images.Media.EXTERNAL_CONTENT_URI,
                "image/*");
        startActivityForResult(intent, pickSource);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode,
                                    Intent intent) {
        super.onActivityResult(requestCode, resultCode, intent);
        // Any non-OK result, including a cancelled picker, closes the screen.
        if (resultCode == RESULT_OK) {
            switch (requestCode) {
                case 0: {
                    Uri uri = Uri.fromFile(new File(Environment.getExternalStorageDirectory() + "/"
                            + photoFileName));
                    loadImage(uri, true);
                    break;
                }
                case 1:
                    // The gallery returns a URI in the result intent rather than writing to
                    // photoFileName.
                    Uri uri = intent.getData();
                    loadImage(uri, false);
                    break;
                default:
                    break;
            }
        } else {
            onAfterBack();
        }
    }

    private void loadImage(final Uri uri, final boolean isCamera) {
        try {
            Bitmap bitmap;
            if (isCamera) {
                bitmap = ImageUtil.loadBitmap(this, uri);
                final String filePath = uri.getPath();
                if (bitmap != null && !bitmap.isRecycled()) {
                    // Only camera shots are rotated, by the angle ImageUtil.readPictureDegree
                    // reports for the file.
                    int degree = ImageUtil.readPictureDegree(filePath);
                    if (degree != 0) {
                        Matrix rotateMatrix = new Matrix();
                        int bitmapWidth = bitmap.getWidth();
                        int bitmapHeight = bitmap.getHeight();
                        rotateMatrix.setRotate(degree);
                        // The source bitmap is recycled only after the rotated copy exists, and
                        // the copy then replaces it.
                        final Bitmap rotatedBitmap = Bitmap.createBitmap(bitmap, 0, 0, bitmapWidth, bitmapHeight, rotateMatrix, true);
                        if (bitmap != null && !bitmap.isRecycled()) {
                            bitmap.recycle();
                            System.gc();
                        }
                        bitmap = rotatedBitmap;
                    }
                } else {
                    bitmap = null;
                }
            } else {
                bitmap = ImageUtil.loadBitmap(this, uri);
            }
            if (bitmap != null) {
                photoView.setImageDrawable(new BitmapDrawable(getResources(), bitmap));
            }
        } catch (Exception e) {
            // Failures are only printed, and photoView keeps its previous drawable.
            e.printStackTrace();
        }
    }

    @Override
    public void onClick(View v) {
        // 保存按钮，进行切图，否则就是重置按钮
        if (v.getId() == R.id.iv_crop_save) {
            // 裁剪边
            Rect coverBounds = coverView.getDrawable().getBounds();
            int canvasHeight = coverBounds.height();
            int canvasWidth = coverBounds.width();
            // The cover drawable may be larger than the screen and centred on it, so dHeight and
            // dWidth are the overhang on each side. For a 2000 px tall cover on a 1920 px screen,
            // dHeight is 40, so a cropArea.top of 300 becomes cropRect.top 260 in view
            // coordinates.
            int dHeight = (int) ((canvasHeight - displayMetrics.heightPixels) / 2F);
            int dWidth = (int) ((canvasWidth - displayMetrics.widthPixels) / 2F);
            cropRect.left = cropArea.left - dWidth;
            cropRect.right = cropArea.right - dWidth;
            cropRect.top = cropArea.top - dHeight;
            cropRect.bottom = cropArea.bottom - dHeight;
            // 得到用户拖动之后的边界
            Matrix matrix = photoView.getImageMatrix();
            Rect bounds = photoView.getDrawable().getBounds();
            float[] values = new float[9];
            // Only the translation (values[2], values[5]) and scale (values[0], values[4]) entries
            // are read. With translation (10, 20), scale 1.5 and a 400x600 drawable, photoRect is
            // (10, 20, 610, 920).
            matrix.getValues(values);
            Rect photoRect = new Rect();
            photoRect.left = (int) values[2];
            photoRect.top = (int) values[5];
            photoRect.right = (int) (photoRect.left + bounds.width() * values[0]);
            photoRect.bottom = (int) (photoRect.top + bounds.height() * values[4]);
            // The photo must cover the whole crop rectangle, or the saved oval would contain empty
            // areas; the toast asks the user to pinch or drag.
            if (!photoRect.contains(cropRect)) {
                Toast.makeText(this, "双指捏合或拖拽，可将图片完整覆盖到取景框", Toast.LENGTH_SHORT).show();
                return;
            }
            photoView.setDrawingCacheEnabled(true);
            // The drawing cache holds the view as shown, with the user's scale and offset applied,
            // so cropRect can index it directly.
            Bitmap cropped = photoView.getDrawingCache();
            // cropRect is cropArea shifted by the overhang, so it has the same size as cropBounds
            // and the copy below draws without scaling.
            Bitmap bitmap = Bitmap.createBitmap(cropRect.width(), cropRect.height(), Bitmap.Config.ARGB_8888);
            Canvas canvas = new Canvas(bitmap);
            Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
            // The colour only serves as an opaque mask. With SRC_IN, the image is kept only where
            // the oval was drawn, and everything outside it stays transparent.
            paint.setColor(Color.RED);
            paint.setDither(true);
            paint.setFilterBitmap(true);
            //首先绘制一个圆形
            canvas.drawOval(cropBounds, paint);
            //然后设置混合模式
            paint.setXfermode(new PorterDuffXfermode(PorterDuff.Mode.SRC_IN));
            //绘制截取的图片
            canvas.drawBitmap(cropped, cropRect, cropBounds, paint);
            photoView.setDrawingCacheEnabled(false);
            // 存储bitmap
            String filePath = Environment.getExternalStorageDirectory().getAbsolutePath();
            // If storage is not mounted nothing is written, but the screen still closes below.
            if (android.os.Environment.getExternalStorageState().equals(android.os.Environment.MEDIA_MOUNTED)) {
                File file = new File(filePath);
                if (!file.exists()) {
                    file.mkdirs();
                }
                File photoFile = new File(filePath, photoFileName);
                FileOutputStream fos = null;
                try {
                    fos = new FileOutputStream(photoFile);
                    if (bitmap != null) {
                        if (bitmap.compress(Bitmap.CompressFormat.PNG, 100, fos))
                            fos.flush();
                    }
                } catch (FileNotFoundException e) {
                    // A partly written file is deleted, so no truncated PNG is left under the
                    // name.
                    photoFile.delete();
                    e.printStackTrace();
                } catch (IOException e) {
                    photoFile.delete();
                    e.printStackTrace();
                } finally {
                    try {
                        if (fos != null) {
                            fos.close();
                        }
                    } catch (IOException e) {
                        e.printStackTrace();
                    }
                }
            }
            onAfterBack();
        } else if (v.getId() == R.id.iv_reset) {
            // Reset reopens whichever source was last used.
            if (pickSource == 0) {
                launchCamera();
            } else {
                launchGallery();
            }
        }
    }

    @Override
    protected void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        // Saved so that init can skip launching the picker again after recreation.
        outState.putBoolean("init_key", initialized);
    }
}
