// Stand-in for MagicShow's ImageEditCallBack: told when the camera or the editor has its picture.
package com.zero.magicshow.common.iface;

import com.zero.magicshow.common.entity.MagicShowResultEntity;

public interface ImageEditCallBack {
    void onCompentFinished(MagicShowResultEntity entity);
}
