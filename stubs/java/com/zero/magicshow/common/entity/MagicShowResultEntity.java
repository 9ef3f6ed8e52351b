// Stand-in for MagicShow's MagicShowResultEntity: the picture the camera or the editor produced.
package com.zero.magicshow.common.entity;

public class MagicShowResultEntity {
    private final String filePath;
    private final int angle;

    public MagicShowResultEntity(String filePath, int angle) {
        this.filePath = filePath;
        this.angle = angle;
    }

    public String getFilePath() {
        return filePath;
    }

    public int getAngle() {
        return angle;
    }
}
