/*
 * LitePal entity for the question table, saved through LitePalSupport.save. App fills it from the
 * questions asset, and the tests read it back by type.
 */
package com.zenreria.zdzq.entity;

import org.litepal.crud.LitePalSupport;

/**
 * One question of a type (a level or a subject). answer is 1 to 4 for optiona to optiond; pass
 * is 1 once the question was answered right.
 */
public class Dtmodel extends LitePalSupport {
    public String type;
    public String content;
    public String optiona;
    public String optionb;
    public String optionc;
    public String optiond;
    public int answer;
    /**
     * Every seeded row starts at 0, because App never sets this field.
     */
    public int pass;
}
