/*
 * Holds the result of one file upload: the server's src and name values read by Gson, plus a local
 * file path set in code.
 */
package cn.galvoro.zua.bean;

import com.google.gson.annotations.SerializedName;

public class UploadResultBean {
    @SerializedName("src")
    private String mUploadFilePath;
    @SerializedName("name")
    private String mUploadFileName;
    /**
     * Marked transient, so Gson neither reads nor writes it; it only carries the local path
     * alongside the server result.
     */
    private transient String mUploadLocalPath;

    public String getUploadFilePath() {
        return mUploadFilePath;
    }

    public void setUploadFilePath(String uploadFilePath) {
        this.mUploadFilePath = uploadFilePath;
    }

    public String getUploadFileName() {
        return mUploadFileName;
    }

    public void setUploadFileName(String uploadFileName) {
        this.mUploadFileName = uploadFileName;
    }

    public String getUploadLocalPath() {
        return mUploadLocalPath;
    }

    public void setUploadLocalPath(String uploadLocalPath) {
        this.mUploadLocalPath = uploadLocalPath;
    }

    @Override
    public String toString() {
        // Leaves out the local path.
        return "UploadResultBean{" +
                "mUploadFileName='" + mUploadFileName + '\'' +
                ", mUploadFilePath='" + mUploadFilePath + '\'' +
                '}';
    }
}
