/*
 * Holds the long-image output path; AGBase.mContext must be assigned before Constant is first
 * touched, since that lateinit is read when the object initializes.
 */
package com.norbelia.camera.common

import com.norbelia.total.AGBase
import com.norbelia.total.plat.plat11.TargetElevenFile

object Constant {
    // 长图输出路径
    var LONG_PIC_PATH = TargetElevenFile.getFilesPath(AGBase.mContext) + "/anguo/camera/pic"
}
