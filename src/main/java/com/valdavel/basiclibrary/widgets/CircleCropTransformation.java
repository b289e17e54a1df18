/*
 * Glide bitmap transformation that cuts the largest centred square from the source and paints it
 * into a circle on a square bitmap, reusing one from Glide's pool when it can. The output is sized
 * by the source's shorter side.
 */
package com.valdavel.basiclibrary.widgets;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapShader;
import android.graphics.Canvas;
import android.graphics.Matrix;
import android.graphics.Paint;
import android.graphics.Shader;

import com.bumptech.glide.load.engine.bitmap_recycle.BitmapPool;
import com.bumptech.glide.load.resource.bitmap.BitmapTransformation;

/**
 * Crops the centre square of the image into a circle. 用法：
 * Glide.with(context).load(url).transform(new CircleCropTransformation(context)).into(imageView)
 */
public class CircleCropTransformation extends BitmapTransformation {

    public CircleCropTransformation(Context context) {
        super(context);
    }

    @Override
    protected Bitmap transform(BitmapPool pool, Bitmap toTransform, int outWidth, int outHeight) {
        if (toTransform == null) {
            return null;
        }
        // For a 200x100 source the side is 100, so the output is a 100x100 square.
        int size = Math.min(toTransform.getWidth(), toTransform.getHeight());
        // The pool may hand back a bitmap of the right size; a new bitmap is created only when it
        // has none.
        Bitmap result = pool.get(size, size, Bitmap.Config.ARGB_8888);
        if (result == null) {
            result = Bitmap.createBitmap(size, size, Bitmap.Config.ARGB_8888);
        }
        // CLAMP repeats the edge pixels, so no area outside the source is left empty; the
        // translation keeps the circle inside the source anyway.
        BitmapShader shader = new BitmapShader(toTransform, Shader.TileMode.CLAMP, Shader.TileMode.CLAMP);
        // Moves the source so its centre square lands on the output.
        Matrix matrix = new Matrix();
        // For 200x100 the offset is (-50, 0), so source columns 50 to 149 fill the output.
        matrix.setTranslate(-(toTransform.getWidth() - size) / 2f, -(toTransform.getHeight() - size) / 2f);
        shader.setLocalMatrix(matrix);
        Paint paint = new Paint();
        paint.setShader(shader);
        paint.setAntiAlias(true);
        // The radius is half the side, so the circle touches all four edges of the square.
        float r = size / 2f;
        new Canvas(result).drawCircle(r, r, r, paint);
        return result;
    }

    @Override
    public String getId() {
        // Glide uses this id in its cache key; every instance returns the class name, so they all
        // share cached results.
        return getClass().getName();
    }
}
