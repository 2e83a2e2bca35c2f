package com.fennelin.ps.common.ui.widget;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.graphics.Bitmap;
import android.graphics.drawable.BitmapDrawable;
import android.os.Looper;

import com.android.volley.RequestQueue;
import com.android.volley.VolleyError;
import com.android.volley.toolbox.BasicNetwork;
import com.android.volley.toolbox.HurlStack;
import com.android.volley.toolbox.ImageLoader;
import com.android.volley.toolbox.NoCache;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.Robolectric;

@RunWith(RobolectricTestRunner.class)
public class ImageLoadListenerTest {

    @Test
    public void showsErrorImageDefaultImageAfterThePostAndLoadedBitmap() {
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        CircleNetworkImageView view = new CircleNetworkImageView(activity, null);
        activity.setContentView(view);
        view.errorImageId = android.R.drawable.ic_delete;
        view.defaultImageId = android.R.drawable.ic_menu_gallery;
        ImageLoadListener listener = new ImageLoadListener(view);
        ImageLoader loader = new ImageLoader(new RequestQueue(new NoCache(), new BasicNetwork(new HurlStack())), null);

        listener.onErrorResponse(new VolleyError());
        assertEquals(android.R.drawable.ic_delete, shadowOf(view.getDrawable()).getCreatedFromResId());

        view.setImageDrawable(null);
        // an immediate answer is handed on through the view's queue
        listener.onResponse(loader.new ImageContainer(null, "u", "k", listener), true);
        assertNull(view.getDrawable());
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(android.R.drawable.ic_menu_gallery, shadowOf(view.getDrawable()).getCreatedFromResId());

        Bitmap bitmap = Bitmap.createBitmap(4, 4, Bitmap.Config.ARGB_8888);
        listener.onResponse(loader.new ImageContainer(bitmap, "u", "k", listener), false);
        assertSame(bitmap, ((BitmapDrawable) view.getDrawable()).getBitmap());
    }
}
