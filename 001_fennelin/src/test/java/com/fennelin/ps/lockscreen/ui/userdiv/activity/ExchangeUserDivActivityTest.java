/*
 * Tests ExchangeUserDivActivity from the user-icon request through picking a picture to saving the
 * cropped icon. Request code 0 takes the camera path and 1 the gallery path. start() opens the
 * activity with the exact intent LockThemeCallBack builds. Results are fed back through the shadow
 * activity's receiveResult, and the saved file is decoded to check its size, shape and colours.
 * External storage is marked mounted and a stub media provider is registered before each test,
 * because the camera path writes to a fixed external-storage file.
 */
package com.fennelin.ps.lockscreen.ui.userdiv.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.ContentProvider;
import android.content.ContentValues;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Color;
import android.graphics.drawable.BitmapDrawable;
import android.database.Cursor;
import android.media.ExifInterface;
import android.net.Uri;
import android.os.Bundle;
import android.os.Environment;
import android.os.Looper;
import android.provider.MediaStore;
import android.widget.ImageView;

import com.fennelin.plugin.theme.container.callback.request.StartActRequest;
import com.fennelin.ps.lockscreen.ui.theme.plugin.LockThemeCallBack;
import com.fennelin.ps.lockscreen123.R;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowEnvironment;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;

@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class ExchangeUserDivActivityTest {

    private Context context;

    @Before
    public void setUp() {
        context = RuntimeEnvironment.getApplication();
        // The activity writes its output to external storage, which must read as mounted.
        ShadowEnvironment.setExternalStorageState(Environment.MEDIA_MOUNTED);
        // Registers MediaScanner under MediaStore's authority so provider calls made for the
        // camera intent get an answer.
        Robolectric.buildContentProvider(MediaScanner.class).create(MediaStore.AUTHORITY);
    }

    /** The device's media provider, as far as the camera intent asks it: a scanned file keeps its file uri. */
    public static class MediaScanner extends ContentProvider {
        @Override
        public Bundle call(String method, String arg, Bundle extras) {
            Bundle out = new Bundle();
            out.putParcelable(Intent.EXTRA_STREAM, Uri.fromFile(new File(arg)));
            return out;
        }

        @Override public boolean onCreate() { return true; }
        @Override public Cursor query(Uri u, String[] p, String s, String[] a, String o) { return null; }
        @Override public String getType(Uri u) { return null; }
        @Override public Uri insert(Uri u, ContentValues v) { return null; }
        @Override public int delete(Uri u, String s, String[] a) { return 0; }
        @Override public int update(Uri u, ContentValues v, String s, String[] a) { return 0; }
    }

    private ExchangeUserDivActivity start(int code) {
        // as the theme's user-icon request opens it
        Activity lock = Robolectric.buildActivity(Activity.class).setup().get();
        LockThemeCallBack callBack = new LockThemeCallBack(lock);
        callBack.requestStartAct(StartActRequest.USER_ICON_DIV, code);
        // The callback is detached before its started intent is read; the request has already
        // started the activity by then.
        callBack.detach();
        Intent intent = shadowOf(lock).getNextStartedActivity();
        // The captured intent, extras included, is what the activity under test is built with.
        return Robolectric.buildActivity(ExchangeUserDivActivity.class, intent).setup().get();
    }

    private static File picture(int width, int height, Bitmap.CompressFormat format) throws Exception {
        // A solid blue ARGB bitmap, compressed at quality 90, so tests can check colours after
        // decoding; the ".img" suffix leaves the format to the file content.
        Bitmap bitmap = Bitmap.createBitmap(width, height, Bitmap.Config.ARGB_8888);
        bitmap.eraseColor(Color.BLUE);
        File file = File.createTempFile("pic", ".img");
        try (FileOutputStream out = new FileOutputStream(file)) {
            bitmap.compress(format, 90, out);
        }
        return file;
    }

    @Test
    public void cameraPictureIsTurnedUprightAndSavedAsCirclePng() throws Exception {
        ExchangeUserDivActivity activity = start(0);
        ShadowActivity.IntentForResult started = shadowOf(activity).getNextStartedActivityForResult();
        Intent camera = started.intent;
        assertEquals(MediaStore.ACTION_IMAGE_CAPTURE, camera.getAction());
        assertEquals(0, started.requestCode);
        File output = new File(((Uri) camera.getParcelableExtra(MediaStore.EXTRA_OUTPUT)).getPath());
        // The camera is told to write to a fixed file in external storage, which is also where the
        // crop is saved.
        assertEquals(new File(Environment.getExternalStorageDirectory(), "doraemon.png"), output);
        // Stands in for the camera: a 40 by 20 JPEG is moved to the output path, then its EXIF tag
        // is set to rotate 90 degrees.
        assertTrue(picture(40, 20, Bitmap.CompressFormat.JPEG).renameTo(output));
        ExifInterface exif = new ExifInterface(output.getPath());
        exif.setAttribute(ExifInterface.TAG_ORIENTATION, String.valueOf(ExifInterface.ORIENTATION_ROTATE_90));
        exif.saveAttributes();

        shadowOf(activity).receiveResult(camera, Activity.RESULT_OK, null);
        Bitmap shown = ((BitmapDrawable) ((ImageView) activity.findViewById(R.id.iv_photo)).getDrawable()).getBitmap();
        // Rotating 40 by 20 by 90 degrees gives 20 wide and 40 tall, which shows the EXIF
        // orientation was applied.
        assertEquals(20, shown.getWidth());
        assertEquals(40, shown.getHeight());

        // Lets posted layout work finish before the save button is pressed.
        shadowOf(Looper.getMainLooper()).idle();
        activity.findViewById(R.id.iv_crop_save).performClick();
        assertTrue(activity.isFinishing());
        Bitmap saved;
        try (FileInputStream in = new FileInputStream(output)) {
            saved = BitmapFactory.decodeStream(in);
        }
        // The saved icon is a square whose side is the distance between the crop frame's left and
        // right dimens.
        int side = activity.getResources().getDimensionPixelSize(R.dimen.crop_right)
                - activity.getResources().getDimensionPixelSize(R.dimen.crop_left);
        assertEquals(side, saved.getWidth());
        // A pixel near the corner lies outside the circle and is fully transparent, which a PNG
        // with alpha allows.
        assertEquals(0, Color.alpha(saved.getPixel(1, 1)));
        int centre = saved.getPixel(side / 2, side / 2);
        assertEquals(255, Color.alpha(centre));
        // The centre keeps the picture's blue within a small margin, since JPEG compression shifts
        // colour slightly.
        assertTrue(Color.blue(centre) > 240 && Color.red(centre) < 16);
    }

    @Test
    public void galleryPictureNotCoveringTheFrameIsNotSavedResetAsksAgainCancelCloses() throws Exception {
        ExchangeUserDivActivity activity = start(1);
        Intent gallery = shadowOf(activity).getNextStartedActivityForResult().intent;
        assertEquals(Intent.ACTION_GET_CONTENT, gallery.getAction());
        // At 400 by 40 the picture is too short to cover the square frame without zooming.
        File wide = picture(400, 40, Bitmap.CompressFormat.PNG);
        shadowOf(activity).receiveResult(gallery, Activity.RESULT_OK, new Intent().setData(Uri.fromFile(wide)));
        assertEquals(400, ((BitmapDrawable) ((ImageView) activity.findViewById(R.id.iv_photo)).getDrawable()).getBitmap().getWidth());

        shadowOf(Looper.getMainLooper()).idle();
        activity.findViewById(R.id.iv_crop_save).performClick();
        assertEquals("双指捏合或拖拽，可将图片完整覆盖到取景框", ShadowToast.getTextOfLatestToast());
        assertFalse(activity.isFinishing());
        // Saving is refused with a toast, the activity stays open, and no output file is written.
        assertFalse(new File(Environment.getExternalStorageDirectory(), "doraemon.png").exists());

        activity.findViewById(R.id.iv_reset).performClick();
        ShadowActivity.IntentForResult again = shadowOf(activity).getNextStartedActivityForResult();
        assertEquals(Intent.ACTION_GET_CONTENT, again.intent.getAction());
        // Reset reopens the gallery with the same request code 1.
        assertEquals(1, again.requestCode);
        shadowOf(activity).receiveResult(again.intent, Activity.RESULT_CANCELED, null);
        // Cancelling the picker finishes the activity.
        assertTrue(activity.isFinishing());
    }
}
