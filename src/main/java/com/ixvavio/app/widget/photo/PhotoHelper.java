package com.ixvavio.app.widget.photo;

import android.net.Uri;
import android.os.Environment;

import com.ixvavio.app.R;
import com.jph.takephoto.app.TakePhoto;

import java.io.File;

/**
 * 按所选来源取图：头像弹窗里“拍照”（R.id.tv_avatar_camera）打开相机，“从相册选择”（R.id.tv_avatar_album）打开相册。
 */
public class PhotoHelper {

    private static final PhotoHelper INSTANCE = new PhotoHelper();

    private PhotoHelper() {
    }

    public static PhotoHelper getInstance() {
        return INSTANCE;
    }

    public void takePhoto(int source, TakePhoto takePhoto) {
        if (source == R.id.tv_avatar_camera) {
            File file = new File(Environment.getExternalStorageDirectory(),
                    "/temp/" + System.currentTimeMillis() + ".jpg");
            if (!file.getParentFile().exists()) {
                file.getParentFile().mkdirs();
            }
            takePhoto.onPickFromCapture(Uri.fromFile(file));
        } else if (source == R.id.tv_avatar_album) {
            takePhoto.onPickFromGallery();
        }
    }
}
