/*
 * Sets up the result-chart screen: a one-column grid list and a title built from the "gamename"
 * extra, with the "list" extra read from the intent's bundle.
 */
package com.zenvetec.bbazziraaata5677;

import android.os.Bundle;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import prefs.PrefsHelper;

import com.zenvetec.bbazziraaata5677.api.api;

import base.BaseActivity;

import java.util.List;

import network.RetrofitClient;

public class Chart extends BaseActivity {
    @Override
    public final void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_chart);
        api apiInterface = RetrofitClient.getRetrofit().create(api.class);
        String TOKEN = PrefsHelper.getValue(Chart.this, "TOKEN");
        String USERNAME = PrefsHelper.getValue(Chart.this, "USERNAME");

        RecyclerView chartList = findViewById(R.id.recyclerview);
        // A GridLayoutManager with span count 1 lays items out as a single vertical column.
        chartList.setLayoutManager(new GridLayoutManager(Chart.this, 1));

        //init loader
        ProgressBar loader = findViewById(R.id.loader);
        // getExtras returns null when the intent has no extras; the next lines use the bundle
        // without checking.
        Bundle b = getIntent().getExtras();

        //convert to list
        List list = (List) b.getSerializable("list");

        //set title
        TextView title = findViewById(R.id.title);
        // String concatenation turns a missing "gamename" into the text "null Result Chart".
        title.setText(getIntent().getStringExtra("gamename") + " Result Chart");

    }
}
