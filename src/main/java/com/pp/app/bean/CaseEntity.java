/*
 * Public-field record of one case. Gson fills it by matching each JSON key to the field of the
 * same name, unless @SerializedName gives another key. toString joins the fields into one string
 * for logging.
 */
package com.pp.app.bean;

import com.core.base.entity.base.BaseListBean;
import com.google.gson.annotations.SerializedName;

public class CaseEntity extends BaseListBean<CaseEntity> {

    public int id;
    public int aid;
    public String title;
    public String litpic;
    public String writer;
    public String click;
    public String name;
    /**
     * Gson reads the JSON key "sex" into this field, so age holds whatever the server sends under
     * sex; renaming the field does not change the key that is read.
     */
    @SerializedName("sex")
    public String age;
    public String address;
    public String bxtime;
    public String body;
    public String zjid;
    public String zhuanjia;
    public String zjlitpic;
    public String zhicheng;
    public String jingyan;
    public String redu;
    public String taidu;
    public String liaoxiao;

    @Override
    public String toString() {
        // click is printed without quotes, unlike the other String fields, and litpic is not
        // printed.
        return "CaseEntity{" +
                "id=" + id +
                ", aid=" + aid +
                ", title='" + title + '\'' +
                ", writer='" + writer + '\'' +
                ", click=" + click +
                ", name='" + name + '\'' +
                ", age='" + age + '\'' +
                ", address='" + address + '\'' +
                ", bxtime='" + bxtime + '\'' +
                ", body='" + body + '\'' +
                ", zjid='" + zjid + '\'' +
                ", zhuanjia='" + zhuanjia + '\'' +
                ", zjlitpic='" + zjlitpic + '\'' +
                ", zhicheng='" + zhicheng + '\'' +
                ", jingyan='" + jingyan + '\'' +
                ", redu='" + redu + '\'' +
                ", taidu='" + taidu + '\'' +
                ", liaoxiao='" + liaoxiao + '\'' +
                '}';
    }
}
