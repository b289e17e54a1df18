/*
 * Supplies banner slides as images. createView builds a plain ImageView, or a RoundedImageView
 * when a corner radius was given, and keeps it in imageView. displayImage turns a path into a URL
 * and has Glide load it into that kept view, so each call fills whichever view createView built
 * last.
 */
package com.valdavel.basiclibrary.widgets;

import android.content.Context;
import android.view.View;
import android.widget.ImageView;

import com.bumptech.glide.Glide;
import com.makeramen.roundedimageview.RoundedImageView;
import com.valdavel.basiclibrary.utils.AppUtils2;
import com.valdavel.basiclibrary.utils.DisplayUtils;
import com.valdavel.basiclibrary.widgets.banner.loader.ImageLoader;

public class BannerImageLoader implements ImageLoader<String> {
    protected ImageView imageView;
    ImageView.ScaleType scaleType = ImageView.ScaleType.CENTER_CROP;
    /**
     * -1 means square corners; any other value is a radius in dp, converted to pixels with
     * DisplayUtils.dp2px in createView.
     */
    private int cornerRadius = -1;

    public BannerImageLoader() {
    }

    public BannerImageLoader(ImageView.ScaleType scaleType) {
        this.scaleType = scaleType;
    }

    public BannerImageLoader(ImageView.ScaleType scaleType, int corner) {
        this.scaleType = scaleType;
        this.cornerRadius = corner;
    }

    @Override
    public View createView(Context context) {
        if (cornerRadius == -1) {
            imageView = new ImageView(context);
            imageView.setScaleType(scaleType);
        } else {
            imageView = new RoundedImageView(context);
            ((RoundedImageView) imageView).setCornerRadius(DisplayUtils.dp2px(cornerRadius));
            imageView.setScaleType(scaleType);
        }

        return imageView;
    }

    @Override
    public void displayImage(Context context, int posotion, String path) {
        // The position argument is not used; only the path decides what is loaded.
        String url = AppUtils2.getImageUrl(path);
        Glide.with(context).load(url).into(imageView);
    }
}
