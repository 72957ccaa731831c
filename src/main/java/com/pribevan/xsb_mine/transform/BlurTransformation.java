/*
 * Glide bitmap transformation that returns a downscaled, blurred copy of its input. transform
 * samples one source pixel per sampling step into a w×h array, then runs blurRowsTransposed twice.
 * The first pass blurs rows and writes them transposed, so the second pass blurs the original
 * columns and turns the image back upright. equals, hashCode and updateDiskCacheKey all depend on
 * sampling and radius, so Glide keeps a separate cache entry for each parameter pair.
 */
package com.pribevan.xsb_mine.transform;

import android.graphics.Bitmap;

import androidx.annotation.NonNull;

import com.bumptech.glide.load.engine.bitmap_recycle.BitmapPool;
import com.bumptech.glide.load.resource.bitmap.BitmapTransformation;

import java.nio.charset.Charset;
import java.security.MessageDigest;

/**
 * description: 高斯近似模糊（先按 sampling 缩小，再做两遍盒式模糊：横向、纵向）
 */
public class BlurTransformation extends BitmapTransformation {
    /**
     * This string is the prefix of both the hash and the disk cache key, so changing it stops
     * earlier cached blurs from matching.
     */
    private static final String ID = "com.pribevan.xsb_mine.transform.BlurTransformation.1";

    private final int sampling;//缩小倍数，1 为原尺寸
    private final int radius;//模糊半径（像素，按缩小后的图计）

    public BlurTransformation(int sampling, int radius) {
        this.sampling = sampling;
        this.radius = radius;
    }

    @Override
    protected Bitmap transform(@NonNull BitmapPool pool, @NonNull Bitmap toTransform, int outWidth, int outHeight) {
        int srcW = toTransform.getWidth(), srcH = toTransform.getHeight();
        // sampling is a divisor and must be at least 1. Integer division is used, and Math.max
        // keeps at least one pixel; for example, a 100×3 image with sampling 4 gives w=25 and
        // h=max(1,0)=1.
        int w = Math.max(1, srcW / sampling), h = Math.max(1, srcH / sampling);
        int[] src = new int[srcW * srcH];
        toTransform.getPixels(src, 0, srcW, 0, 0, srcW, srcH);
        int[] pixels = new int[w * h];
        for (int y = 0; y < h; y++) {
            for (int x = 0; x < w; x++) {
                // Nearest-neighbour downscale that takes the top-left pixel of each block; with
                // sampling 4, output (2,1) reads source (8,4). Math.min keeps the indices inside
                // the source.
                pixels[y * w + x] = src[Math.min(srcH - 1, y * sampling) * srcW + Math.min(srcW - 1, x * sampling)];
            }
        }
        // 每遍按行模糊并转置写出，两遍后即横纵都已模糊且方向复原
        int[] tmp = new int[w * h];
        // The first pass reads rows w wide and writes tmp as h wide and w tall; the second pass
        // swaps the sizes back, so pixels ends up w×h again.
        blurRowsTransposed(pixels, tmp, w, h, radius);
        blurRowsTransposed(tmp, pixels, h, w, radius);
        // The bitmap comes from Glide's pool. It must be ARGB_8888 because setPixels writes packed
        // ARGB ints.
        Bitmap result = pool.get(w, h, Bitmap.Config.ARGB_8888);
        result.setPixels(pixels, 0, w, 0, 0, w, h);
        return result;
    }

    /**
     * 对 in（w×h）的每一行做半径 r 的盒式模糊（边缘取边界像素），结果转置写入 out（h×w）。
     */
    private static void blurRowsTransposed(int[] in, int[] out, int w, int h, int r) {
        // Window size; r=2 averages 5 pixels. r=0 gives 1, so the pass only transposes.
        int div = 2 * r + 1;
        for (int y = 0; y < h; y++) {
            int row = y * w;
            int sa = 0, sr = 0, sg = 0, sb = 0;
            // Fills the window centred on x=0. Indices below 0 clamp to pixel 0, so with r=2 the
            // window reads pixels 0,0,0,1,2.
            for (int i = -r; i <= r; i++) {
                int c = in[row + Math.min(w - 1, Math.max(0, i))];
                // Alpha uses an unsigned shift because its top bit is the int sign bit; the other
                // channels are masked after a signed shift.
                sa += c >>> 24;
                sr += (c >> 16) & 0xFF;
                sg += (c >> 8) & 0xFF;
                sb += c & 0xFF;
            }
            for (int x = 0; x < w; x++) {
                // Writes column x of the output row as row x of out, which is the transposition.
                // Each average truncates; a sum of 1000 over 5 gives 200.
                out[x * h + y] = (sa / div) << 24 | (sr / div) << 16 | (sg / div) << 8 | (sb / div);
                // Slides the window from x to x+1 by adding pixel x+r+1 and dropping pixel x-r,
                // both clamped to the row. With r=1, w=4 and x=3 it adds index 3 and drops index
                // 2. The update after the last x is never read.
                int add = in[row + Math.min(w - 1, x + r + 1)];
                int remove = in[row + Math.max(0, x - r)];
                sa += (add >>> 24) - (remove >>> 24);
                sr += ((add >> 16) & 0xFF) - ((remove >> 16) & 0xFF);
                sg += ((add >> 8) & 0xFF) - ((remove >> 8) & 0xFF);
                sb += (add & 0xFF) - (remove & 0xFF);
            }
        }
    }

    @Override
    public boolean equals(Object o) {
        // Instances with the same sampling and radius compare equal, which lets Glide treat them
        // as the same transformation for memory caching.
        return o instanceof BlurTransformation
                && ((BlurTransformation) o).sampling == sampling
                && ((BlurTransformation) o).radius == radius;
    }

    @Override
    public int hashCode() {
        // Agrees with equals, because equal parameters always give the same sum.
        return ID.hashCode() + sampling * 1000 + radius * 10;
    }

    @Override
    public void updateDiskCacheKey(@NonNull MessageDigest messageDigest) {
        // Hashes the bytes of, for example, ID followed by "(4,10)", so each parameter pair has
        // its own disk cache entry.
        messageDigest.update((ID + "(" + sampling + "," + radius + ")").getBytes(Charset.forName("UTF-8")));
    }
}
