// Stand-in for MagicShow's MagicShowManager (zerochl/MagicShow, not published on Maven). The camera
// is a device and the filter editor would outgrow its callers, so this is plain: the camera writes
// a placeholder picture into PathConfig's temp cache and reports it; the editor copies the picture
// it is given there and reports that file.
package com.zero.magicshow;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;

import com.zero.magicshow.common.config.PathConfig;
import com.zero.magicshow.common.entity.MagicShowResultEntity;
import com.zero.magicshow.common.iface.ImageEditCallBack;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;

public class MagicShowManager {

    private static final MagicShowManager INSTANCE = new MagicShowManager();

    private MagicShowManager() {
    }

    public static MagicShowManager getInstance() {
        return INSTANCE;
    }

    /** "Takes" a picture: a plain grey placeholder, saved as a JPEG in the temp cache. */
    public void openCameraAndEdit(Context context, ImageEditCallBack callBack) {
        File out = newFile(context, ".jpg");
        Bitmap bitmap = Bitmap.createBitmap(480, 640, Bitmap.Config.ARGB_8888);
        new Canvas(bitmap).drawColor(Color.GRAY);
        try (OutputStream os = new FileOutputStream(out)) {
            bitmap.compress(Bitmap.CompressFormat.JPEG, 90, os);
        } catch (IOException e) {
            throw new IllegalStateException("cannot write " + out, e);
        } finally {
            bitmap.recycle();
        }
        callBack.onCompentFinished(new MagicShowResultEntity(out.getAbsolutePath(), 0));
    }

    /** "Edits" the picture at path: copies it into the temp cache and reports the copy. */
    public void openEdit(Context context, String path, ImageEditCallBack callBack) {
        String name = new File(path).getName();
        int dot = name.lastIndexOf('.');
        File out = newFile(context, dot >= 0 ? name.substring(dot) : ".jpg");
        try (InputStream in = new FileInputStream(path); OutputStream os = new FileOutputStream(out)) {
            byte[] buffer = new byte[8192];
            int n;
            while ((n = in.read(buffer)) > 0) {
                os.write(buffer, 0, n);
            }
        } catch (IOException e) {
            throw new IllegalStateException("cannot copy " + path, e);
        }
        callBack.onCompentFinished(new MagicShowResultEntity(out.getAbsolutePath(), 0));
    }

    private static File newFile(Context context, String ext) {
        String dir = PathConfig.getTempCache();
        File folder = dir != null ? new File(dir) : context.getCacheDir();
        folder.mkdirs();
        return new File(folder, "magicshow_" + System.currentTimeMillis() + ext);
    }
}
