/*
 * Sets up the support chat screen. The query spinner is filled from the "questions" set stored in
 * "Login" preferences, with "Select Query" added first. The request queue's disk cache is emptied,
 * and the message list is bound to an adapter that shares the items list. Selections go to
 * SpinnerSelectionListener code 2.
 */
package com.zenvetec.bbazziraaata5677;

import com.android.volley.VolleyLog;

import com.android.volley.toolbox.DiskBasedCache;

import androidx.core.view.ViewCompat;

import android.content.SharedPreferences;
import android.os.Bundle;
import android.view.View;
import android.widget.ArrayAdapter;
import android.widget.Spinner;

import androidx.activity.EdgeToEdge;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import base.BaseActivity;

import queue.QueueProvider;

import java.io.File;
import java.util.ArrayList;
import java.util.Set;

import app.ui.listeners.SpinnerSelectionListener;

import app.listeners.CallbackAdapter;

import app.market.ui.MessageAdapter;

public class Support extends BaseActivity {
    public static final int ZERO = 0;

    public RecyclerView recyclerView;
    public Spinner questionSpinner;
    public MessageAdapter adapter;
    public ArrayList items;

    @Override
    public final void onCreate(Bundle bundle) {
        super.onCreate(bundle);
        EdgeToEdge.enable(this);
        setContentView(R.layout.activity_support);
        View mainView = findViewById(R.id.main);
        CallbackAdapter insets = new CallbackAdapter(15);
        ViewCompat.setOnApplyWindowInsetsListener(mainView, insets);

        recyclerView = findViewById(R.id.chat_list);
        questionSpinner = findViewById(R.id.question_spinner);

        SharedPreferences loginPrefs = getSharedPreferences("Login", MODE_PRIVATE);
        Set<String> questionSet = loginPrefs.getStringSet("questions", null);
        // Position 0 is always the placeholder; the stored questions follow in the set's iteration
        // order, which is not guaranteed to stay the same between reads.
        ArrayList<String> questions = new ArrayList<>(questionSet.size() + 1);
        questions.add("Select Query");
        questions.addAll(questionSet);

        ArrayAdapter<String> spinnerAdapter = new ArrayAdapter<>(this, android.R.layout.simple_spinner_dropdown_item, questions);
        spinnerAdapter.setDropDownViewResource(R.layout.spinner_dropdown_item);
        questionSpinner.setAdapter(spinnerAdapter);

        // Empty the request queue's disk cache
        DiskBasedCache diskCache = QueueProvider.getInstance(this).cache;
        // Locks the cache object while files, the entry map and the size total are reset together,
        // so other cache users never see them out of step. listFiles returns null when the
        // directory does not exist, so that case deletes nothing.
        synchronized (diskCache) {
            File[] files = diskCache.mRootDirectorySupplier.get().listFiles();
            if (files != null) {
                for (File file : files) {
                    file.delete();
                }
            }
            diskCache.mEntries.clear();
            diskCache.mTotalSize = 0L;
            VolleyLog.d("Cache cleared.");
        }
        // The adapter is given this same list, not a copy, so messages added to items appear once
        // the adapter is notified.
        items = new ArrayList<>();

        questions.toString();
        questionSpinner.setOnItemSelectedListener(new SpinnerSelectionListener(2, this));

        MessageAdapter messageAdapter = new MessageAdapter();
        messageAdapter.messages = items;
        adapter = messageAdapter;
        LinearLayoutManager layoutManager = new LinearLayoutManager(1);
        // Stacking from the end keeps the newest messages at the bottom and visible, chat-style.
        layoutManager.setStackFromEnd(true);
        recyclerView.setLayoutManager(layoutManager);
        recyclerView.setAdapter(adapter);
    }
}
