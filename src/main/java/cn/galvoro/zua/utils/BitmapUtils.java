/*
 * Loads images from files scaled down for display, turns them upright using the EXIF orientation
 * tag, and re-encodes them as JPEG toward a 100 KB size. getBitmap reads only the bounds first,
 * sizes inSampleSize with calculateInSampleSize, then decodes the pixels. getSmallBitmap chains
 * that with compressBitmap, and decodeScaleImage adds readPictureDegree and rotateBitmap.
 */
package cn.galvoro.zua.utils;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Matrix;
import android.media.ExifInterface;

import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;

/**
 *
 * bitmap辅助类
 */

public class BitmapUtils {

    /**
     * Default size target for getSmallBitmap, and for getBitmap when a requested side is zero or
     * negative.
     */
    public static final int MAX_HEIGHT = 1280;
    public static final int MAX_WIDTH = 720;

    /**
     * 旋转图片
     * @param bmp 要旋转的图片
     * @param degree 角度
     * @return 旋转后的图片
     */
    public static Bitmap rotateBitmap(Bitmap bmp, int degree){
        if(bmp == null){
            return null;
        }
        int w = bmp.getWidth();
        int h = bmp.getHeight();
        Matrix m =new Matrix();
        m.postRotate(degree);
        // The matrix rotates about the origin and createBitmap sizes the result to the rotated
        // bounds, so 90 or 270 degrees swap width and height; true turns on filtering.
        return Bitmap.createBitmap(bmp, 0, 0, w, h,m,true);
    }

    /**
     * 读取照片旋转角度
     * @param path
     * @return
     */
    public static int readPictureDegree(String path){
        int degree = 0;

        try{
            ExifInterface exifInterface = new ExifInterface(path);
            // A missing tag reads as ORIENTATION_NORMAL; flipped or transposed orientations fall
            // through the switch and give 0, as a read failure does.
            int orientation = exifInterface.getAttributeInt(ExifInterface.TAG_ORIENTATION,
                    ExifInterface.ORIENTATION_NORMAL);
            switch (orientation){
                case ExifInterface.ORIENTATION_ROTATE_90:
                    degree = 90;
                    break;

                case ExifInterface.ORIENTATION_ROTATE_180:
                    degree =180;
                    break;

                case ExifInterface.ORIENTATION_ROTATE_270:
                    degree = 270;
                    break;
            }

        }catch (Exception e){
            e.printStackTrace();
        }

        return degree;
    }

    /**
     * 获取压缩后图片
     * @param filePath
     */
    public static Bitmap getSmallBitmap(String filePath){
        // Returns null for a blank file or a failed decode; otherwise a new bitmap decoded from
        // the compressed JPEG bytes.
        if(IOUtils.isBlankFile(filePath)){
            return null;
        }
        Bitmap bitmap = getBitmap(filePath, MAX_WIDTH, MAX_HEIGHT);
        Bitmap bitmap1 = null;
        if(bitmap != null) {
            bitmap1 = compressBitmap(bitmap);
        }

        return bitmap1;
    }

    /**
     * 得到符合标准大小的Bitmap
     * @param filePath 文件路径
     * @param reqWidth 指定宽
     * @param reqHeight 指定高
     * @return  Bitmap
     */
    public static Bitmap getBitmap(String filePath, int reqWidth, int reqHeight){
        if(IOUtils.isBlankFile(filePath)){
            return null;
        }
        // A zero or negative side replaces both sides with the 720 by 1280 default.
        if(reqWidth <= 0 || reqHeight <= 0){
            reqWidth = MAX_WIDTH;
            reqHeight = MAX_HEIGHT;
        }

        BitmapFactory.Options options = new BitmapFactory.Options();
        options.inJustDecodeBounds = true; //不生成实际的bitmap,只是把尺寸设定好

        // With inJustDecodeBounds set, this call only fills outWidth and outHeight and allocates
        // no pixels.
        BitmapFactory.decodeFile(filePath, options);
        options.inSampleSize = calculateInSampleSize(options, reqWidth, reqHeight);
        options.inJustDecodeBounds = false; //true,不可以rotate，不会生成bitmap对象

        return BitmapFactory.decodeFile(filePath, options);
    }

    /**
     * 压缩Bitmap
     * @param bitmap
     * @return
     */
    public static Bitmap compressBitmap(Bitmap bitmap){
        ByteArrayOutputStream output = new ByteArrayOutputStream();
        ByteArrayInputStream inputStream = null;
        int options = 100;
        bitmap.compress(Bitmap.CompressFormat.JPEG, options, output);

        // Quality drops by 10 from 100 until the JPEG is at most 100 KB by integer division, i.e.
        // below 103424 bytes, or quality reaches 0. That allows at most ten re-encodes.
        while (output.toByteArray().length / 1024 > 100 && options > 0){//循环判断如果压缩后图片是否大于100kb
            output.reset();
            options -= 10;
            bitmap.compress(Bitmap.CompressFormat.JPEG, options, output);
        }

        inputStream = new ByteArrayInputStream(output.toByteArray());
        // Decodes the compressed bytes into a new bitmap; the input bitmap is not recycled.
        return BitmapFactory.decodeStream(inputStream, null, null);
    }

    /**
     * @param options
     * @param reqWidth
     * @param reqHeight
     * @return 计算图片缩放比例
     */
    public static int calculateInSampleSize(BitmapFactory.Options options, int reqWidth, int reqHeight) {
        int inSampleSize = 1;

        final int height = options.outHeight;
        final int width = options.outWidth;
        // Picks the larger of the rounded height and width ratios, and keeps 1 when the image
        // already fits; e.g. 3000x4000 against 720x1280 gives round(3.125)=3 and round(4.17)=4, so
        // 4.
        if (height > reqHeight || width > reqWidth) {

            final int heightRatio = Math.round((float) height
                    / (float) reqHeight);
            final int widthRatio = Math.round((float) width / (float) reqWidth);

            if (heightRatio > widthRatio) {
                inSampleSize = heightRatio;
            } else {
                inSampleSize = widthRatio;
            }
        }
        return inSampleSize;
    }

    /**
     * Returns options whose outWidth, outHeight and outMimeType describe the file with no pixels
     * decoded; inJustDecodeBounds is still true on return.
     */
    public static BitmapFactory.Options getBitmapOptions(String filePath) {
        BitmapFactory.Options newOpts = new BitmapFactory.Options();
        newOpts.inJustDecodeBounds = true; //不生成实际的bitmap,只是把尺寸设定好
        BitmapFactory.decodeFile(filePath, newOpts);

        return newOpts;
    }

    /**
     * 缩放并旋转图片
     *
     * @param filePath
     * @param reqWidth
     * @param reqHeight
     * @return
     */
    public static Bitmap decodeScaleImage(String filePath, int reqWidth,
                                          int reqHeight) {
        Bitmap bitmap;

        BitmapFactory.Options newOpts = getBitmapOptions(filePath);
        newOpts.inSampleSize = calculateInSampleSize(newOpts, reqWidth,
                reqHeight);
        newOpts.inJustDecodeBounds = false; //true,不可以rotate，不会生成bitmap对象
        bitmap = BitmapFactory.decodeFile(filePath, newOpts);

        // The angle is read from the file itself, since the decoded bitmap carries no EXIF
        // orientation.
        final int angle = readPictureDegree(filePath);

        if (bitmap != null) {
            if (angle != 0) {
                final Bitmap rotateBitmap = rotateBitmap(bitmap, angle);
                // The unrotated bitmap is recycled once the rotated copy exists, so the caller
                // holds only one.
                bitmap.recycle();
                bitmap = rotateBitmap;
            }
        }

        return bitmap;
    }
}
