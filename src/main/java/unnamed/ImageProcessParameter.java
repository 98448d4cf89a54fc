/*
 * Validated settings for mirroring, cropping and rotating preview frames before detection. The
 * values are fixed at construction and exposed only through getters. The constructor throws for
 * out-of-range values, but only logs a warning when the face box would extend past the image.
 */
package unnamed;

public class ImageProcessParameter {
    private boolean mirrored;

    private float cropWidthPercent;

    /**
     * cropWidthPercent的值应该满足, (1-cropWidthPercent)/2 >= verticalOffsetPercent/2
     */
    private float verticalOffsetPercent;
    private int   preRotationDegree; //0, 90, 180, 270

    public boolean isMirrored() {
        return mirrored;
    }

    public float getCropWidthPercent() {
        return cropWidthPercent;
    }

    public float getVerticalOffsetPercent() {
        return verticalOffsetPercent;
    }

    public int getPreRotationDegree() {
        return preRotationDegree;
    }

    /**
     * 预处理剪切图片参数构造函数
     * @param mirrored 是否需要翻转图片
     * @param cropWidthPercent 人脸框 宽/图片宽 的比值 必须在(0,1]区间
     * @param verticalOffsetPercent 人脸框从图片顶上到人脸框上边沿的留空,占图片高的比值 必须在[0,1)区间
     * @param preRotationDegree 图片顺时针旋转角度 必须是0/90/180/270
     */
    public ImageProcessParameter(boolean mirrored, float cropWidthPercent, float verticalOffsetPercent,
                          int preRotationDegree)
    {
        // Crop width must lie in (0, 1]: 1.0 is accepted, while 0 or 1.01 throw.
        if((cropWidthPercent <= 0) || (cropWidthPercent > 1 )) {
            throw new IllegalArgumentException("cropWidthPercent应当在[0,1)区间");
        }

        // Offset must lie in [0, 1), so 0 is valid and 1 throws.
        if((verticalOffsetPercent < 0)||(verticalOffsetPercent >= 1)) {
            throw new IllegalArgumentException("verticalOffsetPercent应当在(0,1]区间");
        }

        if(preRotationDegree != 0 && preRotationDegree != 90 &&
                preRotationDegree != 180 && preRotationDegree != 270) {
            throw new IllegalArgumentException("preRotationDegree 应当是 0 90 180 270");
        }

        // This is a soft check, not an exception. With cropWidthPercent 0.9 the side margin is
        // (1-0.9)/2 = 0.05, so any verticalOffsetPercent above 0.1 only triggers the warning.
        if((1-cropWidthPercent)/2 < (verticalOffsetPercent/2)) {
            Logger.warn("ImageProcessParameter ", "verticalOffsetPercent太大，人脸框超出图片范围");
        }

        this.mirrored = mirrored;
        this.cropWidthPercent = cropWidthPercent;
        this.verticalOffsetPercent = verticalOffsetPercent;
        this.preRotationDegree = preRotationDegree;
    }
}
