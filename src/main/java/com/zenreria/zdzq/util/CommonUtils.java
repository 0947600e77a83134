/*
 * Static helpers for random integers, choosing a string resource from AdPolicy, and counting
 * Dtmodel rows in LitePal by type. A row counts as passed when its pass column equals "1". The
 * percentage and "pass/total" texts run two count queries per call.
 */
package com.zenreria.zdzq.util;

import com.ggkisrzuda.kmgxdk.sxxalxstyx.R;
import com.zenreria.zdzq.ad.AdPolicy;
import com.zenreria.zdzq.entity.Dtmodel;

import java.util.ArrayList;
import java.util.Random;

import org.litepal.LitePal;

public class CommonUtils {
    public static int randomInt(int min,int max){
        Random random = new Random();
        // The range is min inclusive to max exclusive; for example, min 3 and max 7 gives 3 to 6.
        // If max is not greater than min, Random.nextInt throws IllegalArgumentException.
        int i=random.nextInt(max-min)+min;
        return  i;
    }

    public static int getBeianResId() {
        if(AdPolicy.usePrimaryBeian()) {
            return R.string.beianhao;
        } else {
            return R.string.beianhao1;
        }
    }
    /*
    * 统计通过数量和总数量
    * */
    public static String getPassAndTotalText(String type){
        int pass = LitePal.where("type = ? and pass = ?",type,"1").count(Dtmodel.class);
        int total = LitePal.where("type = ?", type).count(Dtmodel.class);
        return pass+"/"+total;
    }
    public static int countTotal(String type){
        int total = LitePal.where("type = ?", type).count(Dtmodel.class);
        return total;
    }
    public static int countPassed(String type){
        int pass = LitePal.where("type = ? and pass = ?",type,"1").count(Dtmodel.class);
        return pass;
    }
    /*
       * 统计通过百分比
       * */
    public static String getPassPercentText(String type){
        int pass = LitePal.where("type = ? and pass = ?",type,"1").count(Dtmodel.class);
        int total = LitePal.where("type = ?", type).count(Dtmodel.class);
        // The double division keeps the fraction, so 2 passed of 3 gives 66.67, which rounds to
        // "67". With no rows, 0.0/0 is NaN and Math.round returns 0.
        int percent=(int) Math.round((double) pass/total*100);
        return  percent+"";
    }
    /*
    *
    * 图标列表
    * */
    public static ArrayList<Integer> tabIcons(){
        // A new list of four tab icon ids is built on every call, in a fixed order.
        ArrayList<Integer> icons=new ArrayList<Integer>();
        icons.add(R.mipmap.tab1_ic3);
        icons.add(R.mipmap.tab1_ic4);
        icons.add(R.mipmap.tab1_ic5);
        icons.add(R.mipmap.tab1_ic6);
        return icons;
    }
}
