/*
 * Upload payload with public fields, where tag is marked transient and avatar and data are not.
 */
package cn.galvoro.zua.body;

public class UploadBody {
    public transient String tag;
    public String avatar;
    public String data;
}
