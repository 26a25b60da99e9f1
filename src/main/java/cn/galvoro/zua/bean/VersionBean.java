/*
 * Holds three strings that Gson fills from the update reply. No parsing or comparison happens in
 * this class.
 */
package cn.galvoro.zua.bean;

import com.google.gson.annotations.SerializedName;

/**
 * Data of checkUpdate: the newest version code (as text), its download link and its notes.
 */
public class VersionBean {

    /**
     * Compared with the installed versionCode after MathUtils.parseInt; unparsable means no update.
     */
    @SerializedName("versionCode")
    private String mVersionCode;
    /**
     * Kept as text; it is null when the key is absent.
     */
    @SerializedName("versionLink")
    private String mVersionLink;
    /**
     * Notes text returned as sent, with no formatting applied.
     */
    @SerializedName("versionSummary")
    private String mVersionSummary;

    public String getVersionCode() {
        return mVersionCode;
    }

    public String getVersionLink() {
        return mVersionLink;
    }

    public String getVersionSummary() {
        return mVersionSummary;
    }
}
