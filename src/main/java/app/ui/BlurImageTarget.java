/*
 * Paints images for WallpaperActivity as Glide delivers them. For type 0 it copies the bitmap,
 * runs a two-pass stack blur of radius 10 over the ARGB channels, sets the result on blurImageView
 * and fades it in over 300 ms. The blur is skipped once activity.isLoading is false, which
 * ActivityCallbackHolder sets when the full image arrives. For other types, as ImageLoadTask uses,
 * the bitmap goes straight to photoView with the same fade. Both paths hand over a DeferredAction,
 * code 22 or 23, to run when the fade ends.
 */
package app.ui;

import android.graphics.Bitmap;
import android.graphics.drawable.Drawable;
import android.util.Log;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.bumptech.glide.request.target.CustomTarget;
import com.bumptech.glide.request.transition.Transition;

import app.actions.DeferredAction;

import selriren.ghettodope.wallpapers.activities.WallpaperActivity;

/**
 * Type 0 blurs a preview bitmap into blurImageView, and any other type fades the full bitmap into
 * photoView. onLoadCleared, onLoadFailed and onLoadStarted do nothing for any type.
 */
public final class BlurImageTarget extends CustomTarget<Bitmap> {
    public final int type;
    public final WallpaperActivity activity;

    public BlurImageTarget(WallpaperActivity activity, int type) {
        this.type = type;
        this.activity = activity;
    }

    @Override
    public final void onLoadCleared(@Nullable Drawable drawable) {
    }

    @Override
    public final void onLoadFailed(@Nullable Drawable drawable) {
    }

    @Override
    public final void onLoadStarted(@Nullable Drawable drawable) {
    }

    @Override
    public final void onResourceReady(@NonNull Bitmap bitmap, @Nullable Transition<? super Bitmap> transition) {
        switch (type) {
            case 0:
                // A late preview must not cover the sharp image: once isLoading is false the full
                // bitmap has already been handled, so this returns before blurring.
                if (!activity.isLoading) {
                    return;
                }
                ImageView imageView = activity.blurImageView;
                imageView.setAlpha(0f);
                // copy gives a mutable bitmap that is separate from the one Glide handed in, so
                // setPixels neither fails on an immutable bitmap nor alters Glide's resource.
                Bitmap scaledBitmap = Bitmap.createScaledBitmap(bitmap, Math.round(((float) bitmap.getWidth()) * 1.0f), Math.round(((float) bitmap.getHeight()) * 1.0f), false);
                Bitmap copy = scaledBitmap.copy(scaledBitmap.getConfig(), true);
                int width = copy.getWidth();
                int height = copy.getHeight();
                int pixelCount = width * height;
                int[] pixels = new int[pixelCount];
                Log.e("pix", width + " " + height + " " + pixelCount);
                // pixels holds ARGB ints row by row at index y * width + x. The horizontal pass
                // reads it, and the vertical pass overwrites it with the result.
                copy.getPixels(pixels, 0, width, 0, 0, width, height);
                // stack blur with a radius of 10 over all four channels
                int maxX = width - 1;
                int maxY = height - 1;
                // These per-channel arrays hold the horizontal pass's output, which the vertical
                // pass reads as its input.
                int[] reds = new int[pixelCount];
                int[] greens = new int[pixelCount];
                int[] blues = new int[pixelCount];
                int[] alphas = new int[pixelCount];
                // Sized for the longer side because the horizontal pass uses it per column and the
                // vertical pass reuses it per row.
                int[] edgeOffsets = new int[Math.max(width, height)];
                // Each output divides a weighted sum by 121, the total weight: 11 at the centre
                // plus 2 * (10 + 9 + ... + 1) = 110. The largest sum is 255 * 121 = 30855, under
                // 30976 = 256 * 121, so every lookup stays in range. Example: a run of value 200
                // gives a sum of 24200, and divTable[24200] = 200.
                int[] divTable = new int[30976];
                for (int index = 0; index < 30976; index++) {
                    divTable[index] = index / 121;
                }
                // A ring of 21 slots, one for each pixel in the window from -10 to +10, each
                // holding red, green, blue and alpha.
                int[][] stack = new int[21][4];
                int pixelIndex = 0;
                int rowStart = 0;
                for (int y = 0; y < height; y++) {
                    int redSum = 0;
                    int greenSum = 0;
                    int blueSum = 0;
                    int alphaSum = 0;
                    int redOutSum = 0;
                    int greenOutSum = 0;
                    int blueOutSum = 0;
                    int alphaOutSum = 0;
                    int redInSum = 0;
                    int greenInSum = 0;
                    int blueInSum = 0;
                    int alphaInSum = 0;
                    // Primes the window for x = 0. The clamp makes positions left of the row
                    // repeat its first pixel and positions past maxX repeat its last. Weight falls
                    // from 11 at the centre to 1 at the ends; outSum collects the centre and left
                    // half, and inSum the right half.
                    for (int offset = -10; offset <= 10; offset++) {
                        int pixel = pixels[pixelIndex + Math.min(maxX, Math.max(offset, 0))];
                        int[] stackEntry = stack[offset + 10];
                        stackEntry[0] = (16711680 & pixel) >> 16;
                        stackEntry[1] = (65280 & pixel) >> 8;
                        stackEntry[2] = pixel & 255;
                        // Shifting before masking leaves alpha in 0..255 even though the int's
                        // sign bit is set for opaque pixels.
                        stackEntry[3] = (pixel >> 24) & 255;
                        int weight = 11 - Math.abs(offset);
                        redSum += stackEntry[0] * weight;
                        greenSum += stackEntry[1] * weight;
                        blueSum += stackEntry[2] * weight;
                        alphaSum += stackEntry[3] * weight;
                        if (offset > 0) {
                            redInSum += stackEntry[0];
                            greenInSum += stackEntry[1];
                            blueInSum += stackEntry[2];
                            alphaInSum += stackEntry[3];
                        } else {
                            redOutSum += stackEntry[0];
                            greenOutSum += stackEntry[1];
                            blueOutSum += stackEntry[2];
                            alphaOutSum += stackEntry[3];
                        }
                    }
                    // Slot 10 holds the centre pixel, and the ring index moves one slot for each
                    // output pixel.
                    int stackPointer = 10;
                    for (int x = 0; x < width; x++) {
                        reds[pixelIndex] = divTable[redSum];
                        greens[pixelIndex] = divTable[greenSum];
                        blues[pixelIndex] = divTable[blueSum];
                        alphas[pixelIndex] = divTable[alphaSum];
                        // Each step right lowers every left-half weight by one, and subtracting
                        // outSum does that in one go.
                        redSum -= redOutSum;
                        greenSum -= greenOutSum;
                        blueSum -= blueOutSum;
                        alphaSum -= alphaOutSum;
                        // (stackPointer + 11) % 21 is the slot of the pixel 10 left of centre,
                        // which leaves the window. Its slot is reused for the pixel entering at x
                        // + 11.
                        int[] stackEntry = stack[(stackPointer + 11) % 21];
                        redOutSum -= stackEntry[0];
                        greenOutSum -= stackEntry[1];
                        blueOutSum -= stackEntry[2];
                        alphaOutSum -= stackEntry[3];
                        if (y == 0) {
                            // The incoming column depends only on x, so it is computed on the
                            // first row and reused for the rest. The clamp repeats the last pixel
                            // near the right edge.
                            edgeOffsets[x] = Math.min(x + 11, maxX);
                        }
                        int pixel = pixels[rowStart + edgeOffsets[x]];
                        stackEntry[0] = (16711680 & pixel) >> 16;
                        stackEntry[1] = (65280 & pixel) >> 8;
                        stackEntry[2] = pixel & 255;
                        stackEntry[3] = (pixel >> 24) & 255;
                        redInSum += stackEntry[0];
                        greenInSum += stackEntry[1];
                        blueInSum += stackEntry[2];
                        alphaInSum += stackEntry[3];
                        // Adding inSum raises every right-half weight by one, including the pixel
                        // just added, which gets weight 1.
                        redSum += redInSum;
                        greenSum += greenInSum;
                        blueSum += blueInSum;
                        alphaSum += alphaInSum;
                        // The new centre moves from the right half to the left half, so it shifts
                        // from inSum to outSum.
                        stackPointer = (stackPointer + 1) % 21;
                        stackEntry = stack[stackPointer];
                        redOutSum += stackEntry[0];
                        greenOutSum += stackEntry[1];
                        blueOutSum += stackEntry[2];
                        alphaOutSum += stackEntry[3];
                        redInSum -= stackEntry[0];
                        greenInSum -= stackEntry[1];
                        blueInSum -= stackEntry[2];
                        alphaInSum -= stackEntry[3];
                        pixelIndex++;
                    }
                    rowStart += width;
                }
                for (int x = 0; x < width; x++) {
                    // Starts ten rows above the top, and Math.max(0, rowOffset) clamps those
                    // positions to row 0.
                    int rowOffset = -10 * width;
                    int redSum = 0;
                    int greenSum = 0;
                    int blueSum = 0;
                    int alphaSum = 0;
                    int redOutSum = 0;
                    int greenOutSum = 0;
                    int blueOutSum = 0;
                    int alphaOutSum = 0;
                    int redInSum = 0;
                    int greenInSum = 0;
                    int blueInSum = 0;
                    int alphaInSum = 0;
                    for (int offset = -10; offset <= 10; offset++) {
                        int index = Math.max(0, rowOffset) + x;
                        int[] stackEntry = stack[offset + 10];
                        stackEntry[0] = reds[index];
                        stackEntry[1] = greens[index];
                        stackEntry[2] = blues[index];
                        stackEntry[3] = alphas[index];
                        int weight = 11 - Math.abs(offset);
                        redSum += reds[index] * weight;
                        greenSum += greens[index] * weight;
                        blueSum += blues[index] * weight;
                        alphaSum += alphas[index] * weight;
                        if (offset > 0) {
                            redInSum += stackEntry[0];
                            greenInSum += stackEntry[1];
                            blueInSum += stackEntry[2];
                            alphaInSum += stackEntry[3];
                        } else {
                            redOutSum += stackEntry[0];
                            greenOutSum += stackEntry[1];
                            blueOutSum += stackEntry[2];
                            alphaOutSum += stackEntry[3];
                        }
                        // rowOffset stops growing once offset reaches maxY, so in images shorter
                        // than 11 rows the lower positions repeat the last row. Example: height 4
                        // gives maxY 3, and offsets 3 through 10 all read row 3.
                        if (offset < maxY) {
                            rowOffset += width;
                        }
                    }
                    int outputIndex = x;
                    int stackPointer = 10;
                    for (int y = 0; y < height; y++) {
                        // Writes the finished ARGB pixel straight back into pixels. The channel
                        // arrays still hold the horizontal result, so this overwrite does not
                        // disturb later columns.
                        pixels[outputIndex] = (divTable[alphaSum] << 24) | (divTable[redSum] << 16) | (divTable[greenSum] << 8) | divTable[blueSum];
                        redSum -= redOutSum;
                        greenSum -= greenOutSum;
                        blueSum -= blueOutSum;
                        alphaSum -= alphaOutSum;
                        int[] stackEntry = stack[(stackPointer + 11) % 21];
                        redOutSum -= stackEntry[0];
                        greenOutSum -= stackEntry[1];
                        blueOutSum -= stackEntry[2];
                        alphaOutSum -= stackEntry[3];
                        if (x == 0) {
                            // Stored as a row start (row * width) so it indexes a whole row, with
                            // the clamp repeating the bottom row. It is computed at x = 0 and
                            // reused for every later column.
                            edgeOffsets[y] = Math.min(y + 11, maxY) * width;
                        }
                        int index = x + edgeOffsets[y];
                        stackEntry[0] = reds[index];
                        stackEntry[1] = greens[index];
                        stackEntry[2] = blues[index];
                        stackEntry[3] = alphas[index];
                        redInSum += stackEntry[0];
                        greenInSum += stackEntry[1];
                        blueInSum += stackEntry[2];
                        alphaInSum += stackEntry[3];
                        redSum += redInSum;
                        greenSum += greenInSum;
                        blueSum += blueInSum;
                        alphaSum += alphaInSum;
                        stackPointer = (stackPointer + 1) % 21;
                        stackEntry = stack[stackPointer];
                        redOutSum += stackEntry[0];
                        greenOutSum += stackEntry[1];
                        blueOutSum += stackEntry[2];
                        alphaOutSum += stackEntry[3];
                        redInSum -= stackEntry[0];
                        greenInSum -= stackEntry[1];
                        blueInSum -= stackEntry[2];
                        alphaInSum -= stackEntry[3];
                        outputIndex += width;
                    }
                }
                Log.e("pix", width + " " + height + " " + pixelCount);
                // setPixels works here only because copy is mutable.
                copy.setPixels(pixels, 0, width, 0, 0, width, height);
                imageView.setImageBitmap(copy);
                ImageView blurView = activity.blurImageView;
                DeferredAction endAction = new DeferredAction(this, 22);
                // The blur view starts at alpha 0, set above, and fades to full over 300 ms, and
                // endAction runs when the animation ends.
                blurView.animate().withEndAction(endAction).alpha(1.0f).setDuration(300).start();
                return;
            default:
                // Alpha goes to 0 first so the full image fades in instead of popping in over the
                // blur.
                activity.photoView.setAlpha(0f);
                activity.photoView.setImageBitmap(bitmap);
                DeferredAction fadeInAction = new DeferredAction(this, 23);
                activity.photoView.animate().withEndAction(fadeInAction).alpha(1.0f).setDuration(300).start();
                return;
        }

    }
}
