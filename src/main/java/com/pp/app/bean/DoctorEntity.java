/*
 * Public-field record of one expert that Android can pass between components as a Parcelable.
 * writeToParcel writes the fields in a fixed order. The Parcel constructor, reached through
 * CREATOR, reads them back in that same order, so the two lists must stay aligned field for field.
 */
package com.pp.app.bean;

import android.os.Parcel;
import android.os.Parcelable;

import com.core.base.entity.base.BaseListBean;

public class DoctorEntity extends BaseListBean<DoctorEntity> implements Parcelable {

    public int id;
    public String title;
    public String litpic;
    public int aid;
    public String zhicheng;
    public String jingyan;
    public String redu;
    public String taidu;
    public String liaoxiao;
    public String tiwen;
    public String shanchang;
    public String rongyu;
    public String body;

    @Override
    public String toString() {
        return "DoctorEntity{" +
                "id=" + id +
                ", title='" + title + '\'' +
                ", litpic='" + litpic + '\'' +
                ", aid=" + aid +
                ", zhicheng='" + zhicheng + '\'' +
                ", jingyan='" + jingyan + '\'' +
                ", redu='" + redu + '\'' +
                ", taidu='" + taidu + '\'' +
                ", liaoxiao='" + liaoxiao + '\'' +
                ", tiwen='" + tiwen + '\'' +
                ", shanchang='" + shanchang + '\'' +
                ", rongyu='" + rongyu + '\'' +
                ", body='" + body + '\'' +
                '}';
    }

    /**
     * No file descriptors are written, so no content flags are reported.
     */
    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // The order is the wire format: ints and strings are written by position with no keys. A
        // new field must be added here and in the Parcel constructor at the same position.
        dest.writeInt(this.id);
        dest.writeString(this.title);
        dest.writeString(this.litpic);
        dest.writeInt(this.aid);
        dest.writeString(this.zhicheng);
        dest.writeString(this.jingyan);
        dest.writeString(this.redu);
        dest.writeString(this.taidu);
        dest.writeString(this.liaoxiao);
        dest.writeString(this.tiwen);
        dest.writeString(this.shanchang);
        dest.writeString(this.rongyu);
        dest.writeString(this.body);
    }

    public DoctorEntity() {
    }

    /**
     * Reads with the same calls in the same order as writeToParcel; swapping two reads would
     * silently put one field's value into another, or read an int as a string.
     */
    protected DoctorEntity(Parcel in) {
        this.id = in.readInt();
        this.title = in.readString();
        this.litpic = in.readString();
        this.aid = in.readInt();
        this.zhicheng = in.readString();
        this.jingyan = in.readString();
        this.redu = in.readString();
        this.taidu = in.readString();
        this.liaoxiao = in.readString();
        this.tiwen = in.readString();
        this.shanchang = in.readString();
        this.rongyu = in.readString();
        this.body = in.readString();
    }

    /**
     * Android looks up this static field by the name CREATOR to rebuild single instances and
     * arrays from a Parcel.
     */
    public static final Parcelable.Creator<DoctorEntity> CREATOR = new Parcelable
            .Creator<DoctorEntity>() {
        @Override
        public DoctorEntity createFromParcel(Parcel source) {
            return new DoctorEntity(source);
        }

        @Override
        public DoctorEntity[] newArray(int size) {
            return new DoctorEntity[size];
        }
    };
}
