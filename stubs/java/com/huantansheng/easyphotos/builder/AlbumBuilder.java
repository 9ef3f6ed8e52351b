// Stand-in for EasyPhotos' AlbumBuilder: the album's settings; start() opens the album screen.
package com.huantansheng.easyphotos.builder;

import android.content.Intent;

import androidx.fragment.app.FragmentActivity;

import com.huantansheng.easyphotos.EasyPhotos;
import com.huantansheng.easyphotos.callback.SelectCallback;
import com.huantansheng.easyphotos.engine.ImageEngine;
import com.huantansheng.easyphotos.ui.EasyPhotosActivity;

public class AlbumBuilder {
    private final FragmentActivity activity;
    private final boolean showCamera;
    private final ImageEngine engine;
    private String fileProviderAuthority;
    private int count = 1;
    private boolean puzzleMenu = true;

    public AlbumBuilder(FragmentActivity activity, boolean showCamera, ImageEngine engine) {
        this.activity = activity;
        this.showCamera = showCamera;
        this.engine = engine;
    }

    public AlbumBuilder setFileProviderAuthority(String authority) {
        this.fileProviderAuthority = authority;
        return this;
    }

    public AlbumBuilder setCount(int count) {
        this.count = count;
        return this;
    }

    public AlbumBuilder setPuzzleMenu(boolean show) {
        this.puzzleMenu = show;
        return this;
    }

    public void start(SelectCallback callback) {
        EasyPhotos.imageEngine = engine;
        EasyPhotosActivity.pendingCallback = callback;
        Intent intent = new Intent(activity, EasyPhotosActivity.class)
                .putExtra(EasyPhotosActivity.EXTRA_COUNT, count);
        activity.startActivity(intent);
    }
}
