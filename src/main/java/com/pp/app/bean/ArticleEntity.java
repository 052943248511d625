/*
 * Plain article record for a multi-type list adapter; the item type depends on how many images
 * litpic names.
 */
package com.pp.app.bean;

import com.chad.library.adapter.base.entity.MultiItemEntity;

import java.util.Arrays;
import java.util.List;

public class ArticleEntity implements MultiItemEntity {

    public int id;
    public String title;
    public String litpic;
    public String click;
    public String source;
    public String writer;
    public String body;
    public String shorttitle;
    public String zhuzhi;

    @Override
    public int getItemType() {
        // Counts the comma-separated entries: "a.jpg,b.jpg" gives 2 and type 0, while "a.jpg" or
        // an empty string gives 1 and type 1. A null litpic makes split throw
        // NullPointerException.
        List<String> images = Arrays.asList(litpic.split(","));
        return images.size() > 1 ? 0 : 1;
    }

    @Override
    public String toString() {
        return "ArticleEntity{" +
                "id=" + id +
                ", title='" + title + '\'' +
                ", litpic='" + litpic + '\'' +
                ", click='" + click + '\'' +
                ", source='" + source + '\'' +
                ", writer='" + writer + '\'' +
                ", body='" + body + '\'' +
                ", shorttitle='" + shorttitle + '\'' +
                ", zhuzhi='" + zhuzhi + '\'' +
                '}';
    }
}
