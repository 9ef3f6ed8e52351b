// Stand-in for MagicShow's CameraActivity: a plain screen that "takes" a placeholder picture
// (see MagicShowManager) and shows it with its path.
package com.zero.magicshow.activity;

import android.app.Activity;
import android.graphics.BitmapFactory;
import android.os.Bundle;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.zero.magicshow.MagicShowManager;

public class CameraActivity extends Activity {
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        LinearLayout root = new LinearLayout(this);
        root.setOrientation(LinearLayout.VERTICAL);
        TextView pathView = new TextView(this);
        ImageView imageView = new ImageView(this);
        root.addView(pathView);
        root.addView(imageView, new LinearLayout.LayoutParams(
                LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.MATCH_PARENT));
        setContentView(root);
        MagicShowManager.getInstance().openCameraAndEdit(this, entity -> {
            pathView.setText(entity.getFilePath());
            imageView.setImageBitmap(BitmapFactory.decodeFile(entity.getFilePath()));
        });
    }
}
