// Stand-in for EasyPhotos' puzzle screen: joins the given photos one under the other (all scaled
// to the narrowest width), saves the image and finishes with it as the result.
package com.huantansheng.easyphotos.ui;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Rect;
import android.net.Uri;
import android.os.Bundle;

import com.huantansheng.easyphotos.EasyPhotos;
import com.huantansheng.easyphotos.models.album.entity.Photo;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.OutputStream;
import java.util.ArrayList;
import java.util.List;

/**
 * Unlike EasyPhotos' puzzle screen, which shows the photos in a template the user can pick and
 * adjust before saving, this stub shows no screen and finishes inside onCreate; any failure, such
 * as no readable picture or no photo list, ends it with RESULT_CANCELED and no data.
 */
public class PuzzleActivity extends Activity {
    public static final String EXTRA_PHOTOS = "easyphotos_puzzle_photos";
    public static final String EXTRA_FOLDER = "easyphotos_puzzle_folder";
    public static final String EXTRA_PREFIX = "easyphotos_puzzle_prefix";

    private static final int MAX_WIDTH = 1080;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        ArrayList<Photo> photos = getIntent().getParcelableArrayListExtra(EXTRA_PHOTOS);
        String folder = getIntent().getStringExtra(EXTRA_FOLDER);
        String prefix = getIntent().getStringExtra(EXTRA_PREFIX);
        try {
            File out = puzzle(photos, folder, prefix != null ? prefix : "");
            Photo result = new Photo(out.getName(), Uri.fromFile(out), out.getAbsolutePath());
            setResult(RESULT_OK, new Intent().putExtra(EasyPhotos.RESULT_PHOTOS, result));
        } catch (IOException | RuntimeException e) {
            setResult(RESULT_CANCELED);
        }
        finish();
    }

    private static File puzzle(List<Photo> photos, String folder, String prefix) throws IOException {
        List<Bitmap> bitmaps = new ArrayList<>();
        int width = MAX_WIDTH;
        for (Photo photo : photos) {
            Bitmap bitmap = BitmapFactory.decodeFile(photo.path);
            if (bitmap != null) {
                bitmaps.add(bitmap);
                width = Math.min(width, bitmap.getWidth());
            }
        }
        if (bitmaps.isEmpty()) {
            throw new IOException("no readable picture");
        }
        int height = 0;
        for (Bitmap b : bitmaps) {
            height += Math.max(1, Math.round(b.getHeight() * (float) width / b.getWidth()));
        }
        Bitmap joined = Bitmap.createBitmap(width, height, Bitmap.Config.ARGB_8888);
        Canvas canvas = new Canvas(joined);
        canvas.drawColor(Color.WHITE);
        int top = 0;
        for (Bitmap b : bitmaps) {
            int h = Math.max(1, Math.round(b.getHeight() * (float) width / b.getWidth()));
            canvas.drawBitmap(b, null, new Rect(0, top, width, top + h), null);
            top += h;
            b.recycle();
        }
        File dir = new File(folder);
        dir.mkdirs();
        File out = new File(dir, prefix + System.currentTimeMillis() + ".jpg");
        try (OutputStream os = new FileOutputStream(out)) {
            joined.compress(Bitmap.CompressFormat.JPEG, 90, os);
        } finally {
            joined.recycle();
        }
        return out;
    }
}
