/*
 * A Glide transformation that center-crops the image to the requested size, then repaints it
 * through a rounded-rectangle path so the chosen corners become transparent arcs. The radius and
 * the four corner flags form one key that drives equals, hashCode and the disk cache key, so Glide
 * keeps each configuration apart.
 */
package transformations;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapShader;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Path;
import android.graphics.RectF;
import android.graphics.Shader;

import androidx.annotation.NonNull;

import com.bumptech.glide.load.engine.bitmap_recycle.BitmapPool;
import com.bumptech.glide.load.resource.bitmap.BitmapTransformation;
import com.bumptech.glide.load.resource.bitmap.TransformationUtils;

import java.nio.charset.Charset;
import java.security.MessageDigest;

/**
 * describe：居中裁剪后把选中的角切成圆角（默认四个角）
 */
public class CornerTransformation extends BitmapTransformation {
    private static final String ID = "transformations.CornerTransformation";
    private final float radius;
    /**
     * Changing these after the instance is handed to Glide changes its key, so set them before
     * use.
     */
    private boolean topLeft = true, topRight = true, bottomLeft = true, bottomRight = true;

    public CornerTransformation(Context context, int radiusPx) {
        this.radius = radiusPx;
    }

    /**
     * 选择要圆的角：左上、右上、左下、右下
     */
    public void setCorners(boolean topLeft, boolean topRight, boolean bottomLeft, boolean bottomRight) {
        this.topLeft = topLeft;
        this.topRight = topRight;
        this.bottomLeft = bottomLeft;
        this.bottomRight = bottomRight;
    }

    @Override
    protected Bitmap transform(@NonNull BitmapPool pool, @NonNull Bitmap toTransform, int outWidth, int outHeight) {
        Bitmap source = TransformationUtils.centerCrop(pool, toTransform, outWidth, outHeight);
        Bitmap result = pool.get(source.getWidth(), source.getHeight(), Bitmap.Config.ARGB_8888);
        // The corners outside the path stay transparent only because the bitmap keeps an alpha
        // channel.
        result.setHasAlpha(true);
        Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
        paint.setShader(new BitmapShader(source, Shader.TileMode.CLAMP, Shader.TileMode.CLAMP));
        float r = radius;
        // addRoundRect takes an x and y radius for each corner, clockwise from the top left: top
        // left, top right, bottom right, bottom left. A cleared flag gives that corner a square
        // edge.
        float[] radii = {topLeft ? r : 0, topLeft ? r : 0, topRight ? r : 0, topRight ? r : 0,
                bottomRight ? r : 0, bottomRight ? r : 0, bottomLeft ? r : 0, bottomLeft ? r : 0};
        Path path = new Path();
        path.addRoundRect(new RectF(0, 0, source.getWidth(), source.getHeight()), radii, Path.Direction.CW);
        new Canvas(result).drawPath(path, paint);
        return result;
    }

    private String key() {
        // Radius 8 with all corners on gives the ID followed by 8.0truetruetruetrue, because the
        // int radius is stored as a float.
        return ID + radius + topLeft + topRight + bottomLeft + bottomRight;
    }

    @Override
    public boolean equals(Object o) {
        return o instanceof CornerTransformation && ((CornerTransformation) o).key().equals(key());
    }

    @Override
    public int hashCode() {
        return key().hashCode();
    }

    @Override
    public void updateDiskCacheKey(@NonNull MessageDigest messageDigest) {
        messageDigest.update(key().getBytes(Charset.forName("UTF-8")));
    }
}
