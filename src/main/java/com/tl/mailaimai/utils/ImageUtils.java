/*
 * Draws a share card on a new white bitmap: the images side by side and centred at the top, then
 * three text rows: the name in bold black, the "¥ " price in red and an optional last line in
 * smaller gray. The card is at least MIN_WIDTH wide and widens with the images; its height fits
 * the tallest image plus the three rows. Each row is ellipsized to the width inside the side
 * padding.
 */
package com.tl.mailaimai.utils;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Typeface;
import android.text.TextPaint;
import android.text.TextUtils;

/**
 * Builds the share card of a goods: its image(s) side by side on top, then the name, the price
 * text and a last line below. goodsType 3 (flash sale) passes the original price as the last line,
 * which is drawn struck through; other types pass an activity text or tag drawn as is.
 */
public class ImageUtils {

    /**
     * Pixels at the card edges, between images, and between the images and the text.
     */
    private static final int PADDING = 20;
    private static final int MIN_WIDTH = 440;
    private static final int TEXT_SIZE = 24;
    /**
     * Distance between the baselines of the text rows.
     */
    private static final int LINE_HEIGHT = 36;

    public static Bitmap mergeBitmap(Bitmap image, int goodsType, String name, String price, String last) {
        return merge(new Bitmap[]{image}, goodsType, name, price, last);
    }

    public static Bitmap mergeBitmap(Bitmap first, Bitmap second, int goodsType, String name, String price, String last) {
        return merge(new Bitmap[]{first, second}, goodsType, name, price, last);
    }

    private static Bitmap merge(Bitmap[] images, int goodsType, String name, String price, String last) {
        int imagesWidth = 0;
        int imagesHeight = 0;
        for (Bitmap image : images) {
            imagesWidth += image.getWidth();
            imagesHeight = Math.max(imagesHeight, image.getHeight());
        }
        // Gaps only between images: two 200-px images give 200 + 200 + 20 = 420.
        imagesWidth += PADDING * (images.length - 1);
        // Those 420 plus 40 of side padding give 460; one 200-px image gives 240, raised to 440.
        int width = Math.max(MIN_WIDTH, imagesWidth + PADDING * 2);
        // E.g. images 300 high give 20 + 300 + 20 + 108 + 20 = 468.
        int height = PADDING + imagesHeight + PADDING + LINE_HEIGHT * 3 + PADDING;

        Bitmap card = Bitmap.createBitmap(width, height, Bitmap.Config.ARGB_8888);
        Canvas canvas = new Canvas(card);
        canvas.drawColor(Color.WHITE);

        // Centres the image row: one 200-px image in a 440-wide card starts at 120.
        int left = (width - imagesWidth) / 2;
        for (Bitmap image : images) {
            canvas.drawBitmap(image, left, PADDING, null);
            left += image.getWidth() + PADDING;
        }

        float textWidth = width - PADDING * 2;
        // The first baseline lies TEXT_SIZE below the top of the text area, so the name's glyphs
        // stay under the images.
        float baseline = PADDING + imagesHeight + PADDING + TEXT_SIZE;

        TextPaint namePaint = new TextPaint(Paint.ANTI_ALIAS_FLAG);
        namePaint.setColor(Color.BLACK);
        namePaint.setTextSize(TEXT_SIZE);
        namePaint.setTypeface(Typeface.DEFAULT_BOLD);
        drawLine(canvas, name, namePaint, textWidth, baseline);

        TextPaint pricePaint = new TextPaint(Paint.ANTI_ALIAS_FLAG);
        pricePaint.setColor(Color.RED);
        pricePaint.setTextSize(TEXT_SIZE);
        drawLine(canvas, "¥ " + price, pricePaint, textWidth, baseline + LINE_HEIGHT);

        // A null or empty last leaves the third row blank; the card height does not change.
        if (!TextUtils.isEmpty(last)) {
            TextPaint lastPaint = new TextPaint(Paint.ANTI_ALIAS_FLAG);
            lastPaint.setColor(Color.GRAY);
            lastPaint.setTextSize(TEXT_SIZE - 4);
            String text = last;
            if (goodsType == 3) {
                lastPaint.setStrikeThruText(true);
                text = "¥ " + last;
            }
            drawLine(canvas, text, lastPaint, textWidth, baseline + LINE_HEIGHT * 2);
        }
        return card;
    }

    private static void drawLine(Canvas canvas, String text, TextPaint paint, float maxWidth, float baseline) {
        if (text == null) {
            return;
        }
        // Text too wide for maxWidth is cut with an ellipsis at the end, and every row starts at x
        // = PADDING, whatever the image row's offset.
        CharSequence line = TextUtils.ellipsize(text, paint, maxWidth, TextUtils.TruncateAt.END);
        canvas.drawText(line, 0, line.length(), PADDING, baseline, paint);
    }
}
