/*
 * Blurs a 40×4 bitmap with a black left half and a white right half using BlurTransformation(1,
 * 3). It then checks that the width is kept, pixels far from the edge keep their colour, and the
 * two boundary pixels become opaque greys that rise from left to right.
 */
package com.pribevan.xsb_mine.transform;

import android.graphics.Bitmap;
import android.graphics.Color;

import com.bumptech.glide.load.engine.bitmap_recycle.BitmapPoolAdapter;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

@RunWith(RobolectricTestRunner.class)
public class BlurTransformationTest {

    @Test
    public void uniformAreasStayAndTheEdgeIsSoftened() {
        // 左半黑、右半白
        Bitmap src = Bitmap.createBitmap(40, 4, Bitmap.Config.ARGB_8888);
        for (int x = 0; x < 40; x++) {
            for (int y = 0; y < 4; y++) {
                src.setPixel(x, y, x < 20 ? Color.BLACK : Color.WHITE);
            }
        }
        // BitmapPoolAdapter is Glide's pool that keeps no bitmaps, so the transform gets fresh
        // ones.
        Bitmap out = new BlurTransformation(1, 3).transform(new BitmapPoolAdapter(), src, 40, 4);
        assertEquals(40, out.getWidth());
        assertEquals(Color.BLACK, out.getPixel(2, 1));
        assertEquals(Color.WHITE, out.getPixel(37, 1));
        // In a grey pixel red equals brightness: column 19 must be darker than column 20, and
        // neither may be pure black or pure white.
        int left = Color.red(out.getPixel(19, 1)), right = Color.red(out.getPixel(20, 1));
        assertTrue(left > 0 && left < right && right < 255);
        assertEquals(0xFF, Color.alpha(out.getPixel(19, 1)));
    }
}
