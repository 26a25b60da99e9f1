package cn.galvoro.zua.library.db.dao;

import android.os.Parcel;
import android.os.Parcelable;

import org.greenrobot.greendao.annotation.Entity;
import org.greenrobot.greendao.annotation.Generated;
import org.greenrobot.greendao.annotation.Id;
import org.greenrobot.greendao.annotation.Keep;

/**
 * A chat user's profile: the IM id, the nick and the avatar address. Parcelable so that it can
 * travel in an Intent to the chat screen.
 * Written by hand in the form of greenDAO 3's generated entities; the key is the IM id (text).
 */
@Entity
public class User implements Parcelable {

    @Id
    private String id;
    private String nick;
    private String avatar;

    @Generated
    public User(String id, String nick, String avatar) {
        this.id = id;
        this.nick = nick;
        this.avatar = avatar;
    }

    @Generated
    public User() {
    }

    public String getId() {
        return this.id;
    }

    public void setId(String id) {
        this.id = id;
    }

    public String getNick() {
        return this.nick;
    }

    public void setNick(String nick) {
        this.nick = nick;
    }

    public String getAvatar() {
        return this.avatar;
    }

    public void setAvatar(String avatar) {
        this.avatar = avatar;
    }

    @Keep
    protected User(Parcel in) {
        this.id = in.readString();
        this.nick = in.readString();
        this.avatar = in.readString();
    }

    @Keep
    @Override
    public int describeContents() {
        return 0;
    }

    @Keep
    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(this.id);
        dest.writeString(this.nick);
        dest.writeString(this.avatar);
    }

    @Keep
    public static final Creator<User> CREATOR = new Creator<User>() {
        @Override
        public User createFromParcel(Parcel source) {
            return new User(source);
        }

        @Override
        public User[] newArray(int size) {
            return new User[size];
        }
    };
}
