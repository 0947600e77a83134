/*
 * LitePal entity for the level table; App saves four rows, and only the first has islock 1.
 */
package com.zenreria.zdzq.entity;

import org.litepal.crud.LitePalSupport;

/**
 * One level; rows 1 to 4 are 第一关 to 第四关. islock is 1 once the level is open, ispass 1 once
 * it is passed.
 */
public class dmodel extends LitePalSupport {
    public int islock;
    public int ispass;
}
