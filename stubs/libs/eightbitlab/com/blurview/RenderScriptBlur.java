// Stand-in for the BlurView library (no registry serves it): its default blur, done here in plain
// Java (two box-blur passes each way, close to a Gaussian) instead of with RenderScript.
package eightbitlab.com.blurview;

import android.content.Context;
import android.graphics.Bitmap;

public class RenderScriptBlur implements BlurAlgorithm {
    /**
     * The context is unused in this stub; the library builds its RenderScript from it.
     */
    public RenderScriptBlur(Context context) {
    }

    @Override
    public Bitmap blur(Bitmap bitmap, float blurRadius) {
        int w = bitmap.getWidth();
        int h = bitmap.getHeight();
        // This stub takes any radius, rounded and at least 1, while RenderScript's
        // ScriptIntrinsicBlur rejects a radius outside 0 to 25.
        int r = Math.max(1, Math.round(blurRadius));
        int[] pixels = new int[w * h];
        int[] temp = new int[w * h];
        bitmap.getPixels(pixels, 0, w, 0, 0, w, h);
        for (int i = 0; i < 2; i++) {
            pass(pixels, temp, h, w, w, 1, r);
            pass(temp, pixels, w, h, 1, w, r);
        }
        Bitmap out = bitmap.isMutable() ? bitmap : bitmap.copy(Bitmap.Config.ARGB_8888, true);
        out.setPixels(pixels, 0, w, 0, 0, w, h);
        return out;
    }

    /**
     * One box pass along lines: line i starts at i * lineStep, its length pixels lie step apart;
     * each pixel becomes the mean of the 2r + 1 around it (edges repeat the end pixel).
     */
    private static void pass(int[] src, int[] dst, int lines, int length, int lineStep, int step, int r) {
        int n = 2 * r + 1;
        for (int line = 0; line < lines; line++) {
            int start = line * lineStep;
            int a = 0, red = 0, green = 0, blue = 0;
            for (int k = -r; k <= r; k++) {
                int p = src[start + clamp(k, length) * step];
                a += p >>> 24; red += (p >> 16) & 255; green += (p >> 8) & 255; blue += p & 255;
            }
            for (int i = 0; i < length; i++) {
                dst[start + i * step] = (a / n) << 24 | (red / n) << 16 | (green / n) << 8 | blue / n;
                int out = src[start + clamp(i - r, length) * step];
                int in = src[start + clamp(i + r + 1, length) * step];
                a += (in >>> 24) - (out >>> 24);
                red += ((in >> 16) & 255) - ((out >> 16) & 255);
                green += ((in >> 8) & 255) - ((out >> 8) & 255);
                blue += (in & 255) - (out & 255);
            }
        }
    }

    private static int clamp(int i, int length) {
        return Math.max(0, Math.min(length - 1, i));
    }
}
