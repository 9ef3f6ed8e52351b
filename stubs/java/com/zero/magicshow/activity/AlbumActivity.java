// Stand-in for MagicShow's AlbumActivity: a plain screen listing the pictures in PathConfig's temp
// cache (what the camera and the editor have produced).
package com.zero.magicshow.activity;

import android.app.Activity;
import android.os.Bundle;
import android.widget.ArrayAdapter;
import android.widget.ListView;

import com.zero.magicshow.common.config.PathConfig;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

public class AlbumActivity extends Activity {
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        List<String> names = new ArrayList<>();
        String dir = PathConfig.getTempCache();
        File[] files = new File(dir != null ? dir : getCacheDir().getPath()).listFiles();
        if (files != null) {
            for (File f : files) {
                if (f.isFile()) {
                    names.add(f.getName());
                }
            }
        }
        ListView listView = new ListView(this);
        listView.setAdapter(new ArrayAdapter<>(this, android.R.layout.simple_list_item_1, names));
        setContentView(listView);
    }
}
