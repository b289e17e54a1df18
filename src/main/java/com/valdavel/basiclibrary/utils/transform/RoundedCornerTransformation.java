/*
 * Glide bitmap transformation that redraws the source into an ARGB_8888 bitmap of the same size,
 * with its corners rounded by a fixed radius. The area outside the rounded rectangle is left
 * transparent. The requested output width and height are not used, and the cache id combines the
 * class name with the radius.
 */
package com.valdavel.basiclibrary.utils.transform;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapShader;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.RectF;
import android.graphics.Shader;

import com.bumptech.glide.load.engine.bitmap_recycle.BitmapPool;
import com.bumptech.glide.load.resource.bitmap.BitmapTransformation;

/**
 * 圆角转换器，生成的 Bitmap 保留透明通道
 */
public class RoundedCornerTransformation extends BitmapTransformation {
    private float radius;//圆角半径
    private boolean keepAlpha = false;

    public RoundedCornerTransformation(Context context, float radius) {
        super(context);
        this.radius = radius;
    }

    public RoundedCornerTransformation(Context context, float radius, boolean keepAlpha) {
        super(context);
        this.radius = radius;
        this.keepAlpha = keepAlpha;
    }

    @Override
    protected Bitmap transform(BitmapPool pool, Bitmap toTransform, int outWidth, int outHeight) {
        // outWidth and outHeight are ignored, so the result keeps the source dimensions.
        Bitmap readyRoundBitmap = roundBitmap(pool, toTransform);
        return readyRoundBitmap;

    }

    /**
     * 在支持透明的画布上用 BitmapShader 绘制圆角矩形，生成圆角 Bitmap
     */
    private Bitmap roundBitmap(BitmapPool pool, Bitmap source) {
        if (source == null) {
            return null;
        }
        // Reuses a pooled bitmap of the exact size when one exists and allocates a new one
        // otherwise. ARGB_8888 is needed so the corners can be transparent.
        Bitmap result = pool.get(source.getWidth(), source.getHeight(), Bitmap.Config.ARGB_8888);
        if (result == null) {
            result = Bitmap.createBitmap(source.getWidth(), source.getHeight(), Bitmap.Config.ARGB_8888);
        }
        result.setHasAlpha(true);
        Canvas canvas = new Canvas(result);
        Paint paint = new Paint();
        // CLAMP would repeat edge pixels if the shape went past the source, but the rectangle
        // matches the source size exactly.
        BitmapShader shader = new BitmapShader(source, Shader.TileMode.CLAMP, Shader.TileMode.CLAMP);
        paint.setShader(shader);
        paint.setAntiAlias(true);
        RectF rectF = new RectF(0f, 0f, source.getWidth(), source.getHeight());
        // Only pixels inside the rounded rectangle are painted. With radius 16, for example, the
        // area outside each corner's quarter circle of radius 16 stays unpainted.
        canvas.drawRoundRect(rectF, radius, radius, paint);

        return result;
    }

    @Override
    public String getId() {
        // The radius is part of the id so different radii get separate cache entries; radius 8
        // yields the class name followed by 8.0.
        return getClass().getName() + radius;
    }
}
