// Stand-in for EasyPhotos (com.github.HuanTanSheng:EasyPhotos, JitPack only): an album over the
// MediaStore's pictures, and the puzzle that joins pictures into one long image. Only the members
// the app calls.
package com.huantansheng.easyphotos;

import android.content.Intent;

import androidx.fragment.app.FragmentActivity;

import com.huantansheng.easyphotos.builder.AlbumBuilder;
import com.huantansheng.easyphotos.engine.ImageEngine;
import com.huantansheng.easyphotos.models.album.entity.Photo;
import com.huantansheng.easyphotos.ui.PuzzleActivity;

import java.util.ArrayList;

public class EasyPhotos {
    /** Result extra of the puzzle: the saved image as a Photo. */
    public static final String RESULT_PHOTOS = "keyOfEasyPhotosResult";

    /** The engine the album loads its thumbnails with. */
    public static ImageEngine imageEngine;

    public static AlbumBuilder createAlbum(FragmentActivity activity, boolean isShowCamera, ImageEngine imageEngine) {
        return new AlbumBuilder(activity, isShowCamera, imageEngine);
    }

    /**
     * Draws the photos one under the other into one image, saves it in folderPath as
     * namePrefix + time + ".jpg" and returns it to activity.onActivityResult(requestCode) as a
     * Photo under RESULT_PHOTOS.
     */
    public static void startPuzzleWithPhotos(FragmentActivity activity, ArrayList<Photo> photos, String folderPath,
                                             String namePrefix, int requestCode, boolean replaceCustom,
                                             ImageEngine imageEngine) {
        EasyPhotos.imageEngine = imageEngine;
        Intent intent = new Intent(activity, PuzzleActivity.class)
                .putParcelableArrayListExtra(PuzzleActivity.EXTRA_PHOTOS, photos)
                .putExtra(PuzzleActivity.EXTRA_FOLDER, folderPath)
                .putExtra(PuzzleActivity.EXTRA_PREFIX, namePrefix);
        activity.startActivityForResult(intent, requestCode);
    }
}
