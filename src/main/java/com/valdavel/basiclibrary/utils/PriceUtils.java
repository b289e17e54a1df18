/*
 * Fills a product's price views: the main price as styled text with icons on both sides, and an
 * other-price line whose label and icon depend on a price-type code. For members it also fills up
 * to two discount labels from the membership's coupon and gold counts. bindMemberPrices delegates
 * to bindMemberPricesToGroup, which can also set a container's bottom padding from the price font.
 * bindPrices repeats the price steps without membership data. Both binders use getOtherPriceText
 * and getOtherPriceIcon to map the code to a label and icon.
 */
package com.valdavel.basiclibrary.utils;

import android.graphics.Typeface;
import android.graphics.drawable.Drawable;
import android.support.annotation.Nullable;
import android.text.SpannableStringBuilder;
import android.text.style.RelativeSizeSpan;
import android.text.style.StyleSpan;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.valdavel.basiclibrary.R;
import com.valdavel.starcard.buy.bean.MembershipVo;
import com.valdavel.basiclibrary.widgets.ScaledIconDrawable;

public final class PriceUtils {

    /**
     * Passes a null group, so no padding changes.
     */
    public static void bindMemberPrices(TextView priceText, TextView otherPriceText, TextView discountText1,
            TextView discountText2, @Nullable MembershipVo membership, double otherPrice, double price, int priceType) {

        bindMemberPricesToGroup(priceText, otherPriceText, discountText1, discountText2, null, membership, otherPrice, price, priceType);
    }

    /**
     * Everything runs inside a catch of Exception. A failure stops binding partway, leaves the
     * views partly updated and only prints a stack trace.
     */
    public static void bindMemberPricesToGroup(TextView priceText, TextView otherPriceText, TextView discountText1,
            TextView discountText2, @Nullable ViewGroup group, @Nullable MembershipVo membership, double otherPrice, double price, int priceType) {
        try {
            //优惠
            discountText1.setVisibility(View.GONE);
            // Both discount views start hidden and empty, so a second bind cannot keep labels from
            // the first. GONE also removes their layout space.
            discountText2.setVisibility(View.GONE);
            discountText1.setText("");
            discountText2.setText("");
            if (membership != null) {
                // A priceType of -1 takes the code from membership.getAppid(). With a null
                // membership the -1 goes on and the label and icon lookups fall to their defaults.
                if (priceType == -1) {
                    priceType = membership.getAppid();
                }
                MembershipVo.AclvoBean aclvo = membership.getAclvo();
                if (aclvo != null) {
                    int goldNum = (int) aclvo.getGoldNum();
                    int coupon = (int) aclvo.getCouponNum();
                    if (coupon > 0 || goldNum > 0) {
                        // Cases: coupon 3 and gold 0 show only discountText1 with the voucher
                        // text. Coupon 0 and gold 5 show only discountText1 with the gold text.
                        // Both positive fill both views, voucher first. Both zero or below leave
                        // both hidden.
                        if(coupon <= 0 || goldNum <= 0){
                            discountText1.setVisibility(View.VISIBLE);
                            if (coupon > 0) {
                                discountText1.setText(ViewUtils.getString(R.string.goods_discount_voucher_placeholder, new Object[]{String.valueOf(coupon)}));
                            } else {
                                discountText1.setText(ViewUtils.getString(R.string.goods_discount_gold_placeholder, new Object[]{String.valueOf(goldNum)}));
                            }
                        }else {
                            discountText1.setVisibility(View.VISIBLE);
                            discountText2.setVisibility(View.VISIBLE);
                            discountText1.setText(ViewUtils.getString(R.string.goods_discount_voucher_placeholder, new Object[]{String.valueOf(coupon)}));
                            discountText2.setText(ViewUtils.getString(R.string.goods_discount_gold_placeholder, new Object[]{String.valueOf(goldNum)}));
                        }
                    }
                }
            }

            // The amount is formatted by MoneyFormatter.formatCentsTwoDecimals, and the label and
            // left icon are chosen by priceType.
            otherPriceText.setText(ViewUtils.getString(R.string.goods_other_price_placeholder,
                    new Object[]{MoneyFormatter.formatCentsTwoDecimals(otherPrice), getOtherPriceText(priceType)}));
            otherPriceText.setCompoundDrawables(getOtherPriceIcon(priceType), null, null, null);

            //设置字体大小
            RelativeSizeSpan sizeSpan1 = new RelativeSizeSpan(0.7f);
            StyleSpan styleSpan = new StyleSpan(Typeface.BOLD);
            SpannableStringBuilder stringBuilder = new SpannableStringBuilder(ViewUtils.getString(R.string.goods_rmb_placeholder,
                    new Object[]{MoneyFormatter.formatCentsTwoDecimals(price)}));
            // The first character of the formatted price is drawn at 70% size and the rest in
            // bold. For a 6-character string, index 0 shrinks and indices 1 to 5 are bold.
            stringBuilder.setSpan(sizeSpan1, 0, 1, 33);
            stringBuilder.setSpan(styleSpan, 1, stringBuilder.length(), 33);
            priceText.setText(stringBuilder);
            priceText.setGravity(Gravity.BOTTOM);
            // The price icon goes on the left and the tag icon on the right, each wrapped in a
            // ScaledIconDrawable tied to priceText.
            priceText.setCompoundDrawables(new ScaledIconDrawable(priceText,
                    ViewUtils.getDrawable(R.drawable.commerce_icon_price)),
                    null,
                    new ScaledIconDrawable(priceText,
                            ViewUtils.getDrawable(R.drawable.commerce_icon_blprice_tag)),
                    null);
            if (group != null && priceText.getPaint() != null) {
                // The bottom padding is set, not added, to the paint's font bottom metric
                // truncated to int, so repeated binds do not stack padding. Left, top and right
                // padding are kept.
                group.setPadding(group.getPaddingLeft(), group.getPaddingTop(), group.getPaddingRight(), (int) priceText.getPaint().getFontMetrics().bottom);
            }
        } catch (Exception exception) {
            exception.printStackTrace();
        }
    }


    /**
     * Discount views are made INVISIBLE rather than GONE, so they keep their layout space.
     * priceType is used as given, with no -1 lookup.
     */
    public static void bindPrices(TextView priceText, TextView otherPriceText, TextView discountText1,
            TextView discountText2, @Nullable ViewGroup group, double otherPrice, double price, int priceType) {
        try {
            //优惠
            discountText1.setVisibility(View.INVISIBLE);
            discountText2.setVisibility(View.INVISIBLE);
            discountText1.setText("");
            discountText2.setText("");


            otherPriceText.setText(ViewUtils.getString(R.string.goods_other_price_placeholder,
                    new Object[]{MoneyFormatter.formatCentsTwoDecimals(otherPrice), getOtherPriceText(priceType)}));
            otherPriceText.setCompoundDrawables(getOtherPriceIcon(priceType), null, null, null);

            //设置字体大小
            RelativeSizeSpan sizeSpan1 = new RelativeSizeSpan(0.7f);
            StyleSpan styleSpan = new StyleSpan(Typeface.BOLD);
            SpannableStringBuilder stringBuilder = new SpannableStringBuilder(ViewUtils.getString(R.string.goods_rmb_placeholder,
                    new Object[]{MoneyFormatter.formatCentsTwoDecimals(price)}));
            stringBuilder.setSpan(sizeSpan1, 0, 1, 33);
            stringBuilder.setSpan(styleSpan, 1, stringBuilder.length(), 33);
            priceText.setText(stringBuilder);
            priceText.setGravity(Gravity.BOTTOM);
            priceText.setCompoundDrawables(new ScaledIconDrawable(priceText,
                            ViewUtils.getDrawable(R.drawable.commerce_icon_price)),
                    null,
                    new ScaledIconDrawable(priceText,
                            ViewUtils.getDrawable(R.drawable.commerce_icon_blprice_tag)),
                    null);
            if (group != null && priceText.getPaint() != null) {
                group.setPadding(group.getPaddingLeft(), group.getPaddingTop(), group.getPaddingRight(), (int) priceText.getPaint().getFontMetrics().bottom);
            }
        } catch (Exception exception) {
            exception.printStackTrace();
        }
    }

    /**
     * Codes 1, 3 and 4 get their own label string. Every other value, -1 included, gets the
     * market-price label.
     */
    public static String getOtherPriceText(int priceType) {
        switch (priceType) {
            case 1: //你163
                return ViewUtils.getString(R.string.goods_you163_price);
            case 4:
                return ViewUtils.getString(R.string.goods_kl_price);
            case 3: // 京东
                return ViewUtils.getString(R.string.goods_jd_price);
            default:
                return ViewUtils.getString(R.string.goods_market_price);
        }
    }

    /**
     * Uses the same codes as getOtherPriceText, so the label and icon always match. Code 4 loads a
     * mipmap resource and the others load drawables.
     */
    public static Drawable getOtherPriceIcon(int priceType) {
        switch (priceType) {
            case 1: //你163
                return ViewUtils.getDrawable(R.drawable.commerce_icon_you163);
            case 4:
                return ViewUtils.getDrawable(R.mipmap.kaola);
            case 3: // 京东
                return ViewUtils.getDrawable(R.drawable.commerce_icon_jd);
            default:
                return ViewUtils.getDrawable(R.drawable.commerce_icon_market);
        }
    }


}
