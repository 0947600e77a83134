/*
 * Supplies the mipmap ids of the qd question images, either as the full list or as one random
 * pick. The list holds 49 entries, and the random index bound is hard-coded to that same 49.
 * Adding or removing an image therefore requires changing the bound too, or some entries are never
 * picked or get() throws IndexOutOfBoundsException.
 */
package com.zenreria.zdzq.util;

import com.ggkisrzuda.kmgxdk.sxxalxstyx.R;

import java.util.ArrayList;
import java.util.Random;

public class QdImagePicker {
    /**
     * 随机题图
     */
    public static Integer randomQdImage(){
        Random random = new Random();
        // nextInt(49) yields 0 to 48, which covers every index of the 49-entry list exactly once.
        int ran = random.nextInt(49);
        return  qdImageList().get(ran);
    }

    /**
     * A fresh list is built on every call, including each random pick, so callers may modify the
     * result freely.
     */
    public static ArrayList<Integer> qdImageList(){
        ArrayList<Integer> imgList = new ArrayList<Integer>();
        imgList.add(R.mipmap.qd_01);
        imgList.add(R.mipmap.qd_02);
        imgList.add(R.mipmap.qd_03);
        imgList.add(R.mipmap.qd_04);
        imgList.add(R.mipmap.qd_05);
        imgList.add(R.mipmap.qd_06);
        imgList.add(R.mipmap.qd_07);
        imgList.add(R.mipmap.qd_08);
        imgList.add(R.mipmap.qd_09);
        imgList.add(R.mipmap.qd_10);
        imgList.add(R.mipmap.qd_11);
        imgList.add(R.mipmap.qd_12);
        imgList.add(R.mipmap.qd_13);
        imgList.add(R.mipmap.qd_14);
        imgList.add(R.mipmap.qd_15);
        imgList.add(R.mipmap.qd_16);
        imgList.add(R.mipmap.qd_17);
        imgList.add(R.mipmap.qd_18);
        imgList.add(R.mipmap.qd_19);
        // There is no qd_20, so from index 19 on, index i holds qd_(i+2); for example, index 19 is
        // qd_21.
        imgList.add(R.mipmap.qd_21);
        imgList.add(R.mipmap.qd_22);
        imgList.add(R.mipmap.qd_23);
        imgList.add(R.mipmap.qd_24);
        imgList.add(R.mipmap.qd_25);
        imgList.add(R.mipmap.qd_26);
        imgList.add(R.mipmap.qd_27);
        imgList.add(R.mipmap.qd_28);
        imgList.add(R.mipmap.qd_29);
        imgList.add(R.mipmap.qd_30);
        imgList.add(R.mipmap.qd_31);
        imgList.add(R.mipmap.qd_32);
        imgList.add(R.mipmap.qd_33);
        imgList.add(R.mipmap.qd_34);
        imgList.add(R.mipmap.qd_35);
        imgList.add(R.mipmap.qd_36);
        imgList.add(R.mipmap.qd_37);
        imgList.add(R.mipmap.qd_38);
        imgList.add(R.mipmap.qd_39);
        imgList.add(R.mipmap.qd_40);
        imgList.add(R.mipmap.qd_41);
        // qd_43 comes before qd_42, so index 40 is qd_43 and index 41 is qd_42. From index 42 the
        // i+2 pattern resumes, ending with index 48 as qd_50.
        imgList.add(R.mipmap.qd_43);
        imgList.add(R.mipmap.qd_42);
        imgList.add(R.mipmap.qd_44);
        imgList.add(R.mipmap.qd_45);
        imgList.add(R.mipmap.qd_46);
        imgList.add(R.mipmap.qd_47);
        imgList.add(R.mipmap.qd_48);
        imgList.add(R.mipmap.qd_49);
        imgList.add(R.mipmap.qd_50);
        return imgList;
    }
}
