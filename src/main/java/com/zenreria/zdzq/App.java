/*
 * Application start for the quiz app: it prepares Utils and LitePal, seeds the database, then sets
 * up HTTP. The seeding runs only when the question table has no Dtmodel rows, so a later start
 * keeps the pass flags already saved. fillDatabase saves every question line first and the four
 * dmodel level rows after them, so the level rows get ids 1 to 4 in save order.
 */
package com.zenreria.zdzq;

import android.app.Application;

import com.blankj.utilcode.util.Utils;
import com.zenreria.zdzq.entity.Dtmodel;
import com.zenreria.zdzq.entity.dmodel;
import com.zenreria.zdzq.util.HttpInitializer;

import java.io.BufferedReader;
import java.io.IOException;
import java.io.InputStreamReader;
import java.nio.charset.StandardCharsets;

import org.litepal.LitePal;

/**
 * Opens the database, fills the question bank and the four level rows on first start, and sets up
 * HTTP.
 */
public class App extends Application {

    @Override
    public void onCreate() {
        super.onCreate();
        Utils.init(this);
        // LitePal needs the context from initialize before any query, so this call must come
        // before the count below.
        LitePal.initialize(this);
        if (LitePal.where().count(Dtmodel.class) == 0) {
            fillDatabase();
        }
        HttpInitializer.init(this);
    }

    /**
     * assets/questions.txt holds a question a line: type|content|optiona|optionb|optionc|optiond|answer.
     * Level 1 starts open, the others locked.
     */
    private void fillDatabase() {
        try (BufferedReader reader = new BufferedReader(new InputStreamReader(getAssets().open("questions.txt"), StandardCharsets.UTF_8))) {
            for (String line; (line = reader.readLine()) != null; ) {
                // split takes a regular expression, so the pipe is escaped. split also drops
                // trailing empty fields, so a line with fewer than seven non-empty-ended fields
                // throws ArrayIndexOutOfBoundsException and stops the start.
                String[] fields = line.split("\\|");
                Dtmodel model = new Dtmodel();
                model.type = fields[0];
                model.content = fields[1];
                model.optiona = fields[2];
                model.optionb = fields[3];
                model.optionc = fields[4];
                model.optiond = fields[5];
                // A non-numeric answer field throws NumberFormatException, which nothing here
                // catches.
                model.answer = Integer.parseInt(fields[6]);
                model.save();
            }
        } catch (IOException e) {
            // Question rows saved before the failure stay in the table, so the next start sees a
            // nonzero count and does not seed again.
            throw new IllegalStateException("questions.txt", e);
        }
        // The level rows are written only after every question line was read, so an IOException
        // leaves no level rows.
        for (int level = 1; level <= 4; level++) {
            dmodel row = new dmodel();
            row.islock = level == 1 ? 1 : 0;
            row.save();
        }
    }
}
