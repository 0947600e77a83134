/*
 * Returns a newly built list of the eight img mipmap ids, img1 to img8, in order, on every call.
 */
package com.zenreria.zdzq.util;

import com.ggkisrzuda.kmgxdk.sxxalxstyx.R;

import java.util.ArrayList;
import java.util.List;

public class ImagePresets {
    public static List<Integer> imageList(){
        List<Integer> imgList = new ArrayList<>();
        imgList.add(R.mipmap.img1);
        imgList.add(R.mipmap.img2);
        imgList.add(R.mipmap.img3);
        imgList.add(R.mipmap.img4);
        imgList.add(R.mipmap.img5);
        imgList.add(R.mipmap.img6);
        imgList.add(R.mipmap.img7);
        imgList.add(R.mipmap.img8);
        return imgList;
    }
}
