/*
 * Plays a five-frame burst from a horizontal sprite strip at a fixed spot. Each bombSprite call
 * may advance the frame on updating frames, cuts that frame out of the strip and stretches it over
 * a square two block heights wide.
 */
package com.telrolor.bubblecracker;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Rect;

public class BubbleBrustAnimation {

    float x_cor;
    float y_cor;
    Bitmap img;
    int framecount = 0;
    private int delay = 0;


    /**
     * Both constructors start at frame 0, the field default.
     */
    public BubbleBrustAnimation(Bitmap img, float x_cor, float y_cor, int framecount) {
        this.img = img;
        this.x_cor = x_cor;
        this.y_cor = y_cor;
    }

    public BubbleBrustAnimation(Bitmap img, float x_cor, float y_cor) {
        this.img = img;
        this.x_cor = x_cor;
        this.y_cor = y_cor;
    }

    void bombSprite(Canvas c) {
        //.................................Animated Sprite................................

        if (ApplicationView.isUpdate) {
            // The frame advances on every second updating call: delay 1 keeps frame 0, and delay 2
            // moves to frame 1. Delay is reset to 0 when the frame reaches 5.
            delay++;
            if (delay % 2 == 0) {
                framecount++;

            }
            if (framecount == 5) {
                delay = 0;
            }
        }

        // The source is column framecount of a strip split into fifths; a 500-px strip at frame 2
        // reads x 200 to 300. The destination runs from half a block height before the point to
        // 1.5 after, so it is centred half a block down and right of it.
        c.drawBitmap(img, new Rect(framecount * (img.getWidth() / 5), 0, (framecount * (img.getWidth() / 5)) + (img.getWidth() / 5), img.getHeight()),
                new Rect((int) (x_cor - (ApplicationView.blockH * 0.5f)), (int) (y_cor - (ApplicationView.blockH * 0.5f)),
                        (int) (x_cor + (ApplicationView.blockH * 1.5)), (int) (y_cor + (ApplicationView.blockH * 1.5))), null);

        //.................................Animated Sprite Ends..........................
    }

}
