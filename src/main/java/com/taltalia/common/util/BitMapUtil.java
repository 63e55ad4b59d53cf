/*
 * Decodes a photo at a reduced power-of-two sample size, scales it to at most 1280 pixels on its
 * longer side, rotates it by its EXIF orientation and writes it as JPEG. saveBitmapToFile drives
 * these steps: rotation reads the orientation, and scaleAndRotate applies scaling and turning in
 * one createBitmap call.
 */
package com.taltalia.common.util;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Matrix;
import android.media.ExifInterface;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.OutputStream;

/**
 * Shrinks photos before they are uploaded.
 */
public class BitMapUtil {

    /** The longer side of a saved photo is at most this many pixels. */
    private static final int MAX_SIDE = 1280;
    /**
     * JPEG quality from 0 to 100, passed to Bitmap.compress.
     */
    private static final int JPEG_QUALITY = 80;

    /**
     * Saves the photo in file as a JPEG at newPath, scaled down so its longer side is at most
     * 1280 pixels and turned upright as its camera data says. Returns newPath, or file's own path
     * when it can't be decoded or written.
     */
    public static String saveBitmapToFile(File file, String newPath) {
        // A missing file comes back as its own path (null for null), so callers fall back to the
        // original.
        if (file == null || !file.exists()) {
            return file == null ? null : file.getAbsolutePath();
        }
        BitmapFactory.Options bounds = new BitmapFactory.Options();
        // First pass reads only the dimensions and allocates no pixels.
        bounds.inJustDecodeBounds = true;
        BitmapFactory.decodeFile(file.getAbsolutePath(), bounds);
        int sample = 1;
        // Halves while the decoded side stays at least MAX_SIDE, so the later scale only shrinks.
        // Example: 4000x3000 gives sample 2 (decoded 2000x1500), since 4000/4 = 1000 is under
        // 1280. An undecodable file reports -1 and keeps sample 1.
        while (Math.max(bounds.outWidth, bounds.outHeight) / (sample * 2) >= MAX_SIDE) {
            sample *= 2;
        }
        BitmapFactory.Options options = new BitmapFactory.Options();
        options.inSampleSize = sample;
        Bitmap bitmap = BitmapFactory.decodeFile(file.getAbsolutePath(), options);
        // Null when the decoder cannot read the file as an image.
        if (bitmap == null) {
            return file.getAbsolutePath();
        }
        // Continuing the example, 2000x1500 is scaled by 0.64 to 1280x960.
        bitmap = scaleAndRotate(bitmap, rotation(file));
        try {
            File out = new File(newPath);
            File parent = out.getParentFile();
            // Creates the target's folders so the stream can open.
            if (parent != null && !parent.exists()) {
                parent.mkdirs();
            }
            OutputStream os = new FileOutputStream(out);
            try {
                bitmap.compress(Bitmap.CompressFormat.JPEG, JPEG_QUALITY, os);
            } finally {
                os.close();
            }
            return newPath;
        } catch (IOException e) {
            return file.getAbsolutePath();
        } finally {
            // Recycled on every path after writing, freeing pixel memory at once; only a path is
            // returned, so no caller holds the bitmap.
            bitmap.recycle();
        }
    }

    private static int rotation(File file) {
        try {
            int orientation = new ExifInterface(file.getAbsolutePath())
                    .getAttributeInt(ExifInterface.TAG_ORIENTATION, ExifInterface.ORIENTATION_NORMAL);
            // Only plain rotations are mapped; mirrored orientations and a missing tag give 0.
            switch (orientation) {
                case ExifInterface.ORIENTATION_ROTATE_90:
                    return 90;
                case ExifInterface.ORIENTATION_ROTATE_180:
                    return 180;
                case ExifInterface.ORIENTATION_ROTATE_270:
                    return 270;
                default:
                    return 0;
            }
        } catch (IOException e) {
            // An unreadable EXIF header leaves the photo as decoded.
            return 0;
        }
    }

    private static Bitmap scaleAndRotate(Bitmap bitmap, int degrees) {
        int longer = Math.max(bitmap.getWidth(), bitmap.getHeight());
        float scale = longer > MAX_SIDE ? (float) MAX_SIDE / longer : 1f;
        // With nothing to change, the input itself is returned, not a copy.
        if (scale == 1f && degrees == 0) {
            return bitmap;
        }
        Matrix matrix = new Matrix();
        // Scale first, then rotation; createBitmap moves the transformed result so it starts at
        // 0,0. Filtering is turned on for the scaled pixels.
        matrix.postScale(scale, scale);
        matrix.postRotate(degrees);
        Bitmap result = Bitmap.createBitmap(bitmap, 0, 0, bitmap.getWidth(), bitmap.getHeight(), matrix, true);
        // createBitmap can return the same object, and recycling it then would destroy the result.
        if (result != bitmap) {
            bitmap.recycle();
        }
        return result;
    }
}
