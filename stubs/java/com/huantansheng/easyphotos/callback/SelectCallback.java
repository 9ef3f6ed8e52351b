// Stand-in for EasyPhotos' SelectCallback: receives the photos picked in the album.
package com.huantansheng.easyphotos.callback;

import com.huantansheng.easyphotos.models.album.entity.Photo;

import java.util.ArrayList;

public abstract class SelectCallback {
    public abstract void onResult(ArrayList<Photo> photos, boolean isOriginal);

    public void onCancel() {
    }
}
