/*
 * Stand-in for the SiliCompressor image library, which no package registry here serves. Written for
 * this app from its calls alone: with(Context) and compress(imagePath, destDir), which really
 * decodes the image, scales it down to fit 816 x 612 pixels and writes it as a JPEG into destDir.
 */
package com.iceteck.silicompressorr;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;

public class SiliCompressor {

    private static final int MAX_WIDTH = 816;
    private static final int MAX_HEIGHT = 612;

    /**
     * Context is ignored and each call returns a new object, unlike the library's shared instance.
     */
    public static SiliCompressor with(Context context) {
        return new SiliCompressor();
    }

    /**
     * Returns the path of the compressed copy, or null when the image can't be read or written.
     */
    public String compress(String imagePath, File destDir) {
        Bitmap source = BitmapFactory.decodeFile(imagePath);
        if (source == null) {
            return null;
        }
        float scale = Math.min(1f, Math.min((float) MAX_WIDTH / Math.max(source.getWidth(), source.getHeight()),
                (float) MAX_HEIGHT / Math.min(source.getWidth(), source.getHeight())));
        Bitmap scaled = Bitmap.createScaledBitmap(source, Math.max(1, Math.round(source.getWidth() * scale)),
                Math.max(1, Math.round(source.getHeight() * scale)), true);
        destDir.mkdirs();
        File out = new File(destDir, "IMG_" + System.currentTimeMillis() + ".jpg");
        try (FileOutputStream stream = new FileOutputStream(out)) {
            scaled.compress(Bitmap.CompressFormat.JPEG, 80, stream);
        } catch (IOException e) {
            return null;
        }
        return out.getAbsolutePath();
    }
}
