/*
 * Rounds the corners of each bitmap Glide loads, using a pixel radius worked out once from a dp
 * value. transform passes the pool and the source to roundBitmap, which draws into a bitmap of the
 * same size. getId gives Glide a key that changes with the radius.
 */
package com.valdavel.basiclibrary.widgets;

import android.content.Context;
import android.content.res.Resources;
import android.graphics.Bitmap;
import android.graphics.BitmapShader;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.RectF;
import android.graphics.Shader;

import com.bumptech.glide.load.engine.bitmap_recycle.BitmapPool;
import com.bumptech.glide.load.resource.bitmap.BitmapTransformation;

/**
 * 用法： Glide.with(context).load(url).bitmapTransform(new RoundedCornersTransformation(context)).into(imageView)
 */
public class RoundedCornersTransformation extends BitmapTransformation {
    private float radius = 0f; // px

    /**
     * Instantiates a new Rounded corners transformation.
     *
     * @param context the context
     */
    public RoundedCornersTransformation(Context context) {
        // Default radius is 4 dp.
        this(context, 4);

    }

    /**
     * Instantiates a new Rounded corners transformation.
     *
     * @param context  the context
     * @param dp radius
     */
    public RoundedCornersTransformation(Context context, int dp) {
        super(context);
        // Uses the system display density rather than the given context's; density 3.0 with 4 dp
        // gives 12 px.
        radius = Resources.getSystem().getDisplayMetrics().density * dp;
    }

    @Override protected Bitmap transform(BitmapPool pool, Bitmap toTransform, int outWidth, int outHeight) {
        // outWidth and outHeight are ignored, so the result keeps the source bitmap's size.
        return roundBitmap(pool, toTransform);
    }

    private Bitmap roundBitmap(BitmapPool pool, Bitmap bitmap) {
        if (bitmap == null) return null;

        // Reuses a pooled ARGB_8888 bitmap of that size when one is free, otherwise allocates a
        // new one.
        Bitmap result = pool.get(bitmap.getWidth(), bitmap.getHeight(), Bitmap.Config.ARGB_8888);
        if (result == null) {
            result = Bitmap.createBitmap(bitmap.getWidth(), bitmap.getHeight(), Bitmap.Config.ARGB_8888);
        }

        Canvas canvas = new Canvas(result);
        Paint paint = new Paint();
        // The clamped shader paints the source pixels inside the rounded rectangle, and the
        // corners outside it are not drawn.
        paint.setShader(new BitmapShader(bitmap, Shader.TileMode.CLAMP, Shader.TileMode.CLAMP));
        paint.setAntiAlias(true);
        RectF rectF = new RectF(0f, 0f, bitmap.getWidth(), bitmap.getHeight());
        canvas.drawRoundRect(rectF, radius, radius, paint);
        return result;
    }

    @Override public String getId() {
        // Appends the rounded radius, so a 12 px radius adds 12 to the class name and different
        // radii get separate cache keys.
        return getClass().getName() + Math.round(radius);
    }

}
