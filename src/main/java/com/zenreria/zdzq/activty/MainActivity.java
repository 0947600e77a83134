/*
 * Launcher list built from the launcher_rows string array. Only the tapped position picks the
 * target, so the array's order must match the branches below.
 */
package com.zenreria.zdzq.activty;

import android.app.ListActivity;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.ArrayAdapter;
import android.widget.ListView;

import com.ggkisrzuda.kmgxdk.sxxalxstyx.R;

/**
 * Launcher: rows 0 to 6 open the quiz of that type (the order picActivity.onResume switches on),
 * then the protractor and the settings.
 */
public class MainActivity extends ListActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setListAdapter(new ArrayAdapter<>(this, android.R.layout.simple_list_item_1, getResources().getStringArray(R.array.launcher_rows)));
    }

    @Override
    protected void onListItemClick(ListView list, View view, int position, long id) {
        // Positions 0 to 6 are passed on unchanged as the quiz type; AppStartTest expects row 5 to
        // start picActivity with TYPE 5.
        if (position < 7) {
            picActivity.companion.start(this, position);
        } else {
            // Row 7 opens the protractor, and every position from 8 up falls to settings.
            startActivity(new Intent(this, position == 7 ? AngleActivity.class : SettingActivity.class));
        }
    }
}
