/*
 * Keeps the alarm search history as a list of up to 20 keywords, newest first, persisted as a JSON
 * string array in the private "alarm_history" preferences. The list is loaded once in the
 * constructor and shown through AlarmHistoryLayoutAdapter. Every add rewrites the stored JSON.
 * addHistory and clearHistory call the adapter field directly, so getAdapter must have run first.
 */
package com.obvadex.ecloud.viewmodel.user.alarm;

import android.app.Application;
import android.content.Context;
import android.content.SharedPreferences;
import android.text.TextUtils;

import androidx.annotation.NonNull;
import androidx.lifecycle.AndroidViewModel;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;

import java.lang.reflect.Type;
import java.util.ArrayList;
import java.util.List;

public class AlarmSearchHistoryViewModel extends AndroidViewModel {

    private static final String SHARED_ALARM_HISTORY = "alarm_history";
    private static final String HISTORY = "history";
    private AlarmHistoryLayoutAdapter adapter;
    private List<String> historyList;

    private SharedPreferences mPreferences;
    private SharedPreferences.Editor mEditor;

    public AlarmSearchHistoryViewModel(@NonNull Application application) {
        super(application);
        mPreferences = application.getSharedPreferences(SHARED_ALARM_HISTORY, Context.MODE_PRIVATE);
        mEditor = mPreferences.edit();
        initHistory();
    }

    private void initHistory() {
        String json = mPreferences.getString(HISTORY, null);
        // A missing or empty stored value starts an empty history, and unparsable JSON below also
        // falls back to an empty list.
        if (TextUtils.isEmpty(json)) {
            historyList = new ArrayList<>();
            return;
        }
        Type listType = new TypeToken<ArrayList<String>>() {}.getType();
        try {
            historyList = new Gson().fromJson(json, listType);
        } catch (Exception e) {
            historyList = new ArrayList<>();
        }
    }

    public AlarmHistoryLayoutAdapter getAdapter(AlarmHistoryLayoutAdapter.OnItemClickListener listener) {
        if (adapter == null) {
            adapter = new AlarmHistoryLayoutAdapter(listener);
            // The adapter is created only once; later calls return it even if they pass a
            // different listener.
            adapter.setListBean(historyList);
        }
        return adapter;
    }

    public boolean hasHistory() {
        return historyList != null && !historyList.isEmpty();
    }

    public void addHistory(String keyword) {
        // An existing keyword is moved to the front instead of being duplicated. A new keyword
        // evicts the last entry when 20 are stored, so 20 entries plus a new keyword drops the
        // last one and still leaves 20.
        int index = isContainsHistory(keyword);
        if (index != -1) {
            historyList.remove(index);
        } else {
            if (historyList.size() >= 20) {
                historyList.remove(historyList.size() - 1);
            }
        }
        historyList.add(0, keyword);
        adapter.notifyDataSetChanged();
        updateHistory();
    }

    public void clearHistory() {
        historyList.clear();
        adapter.notifyDataSetChanged();
        // Clears every key in the alarm_history preferences, not only HISTORY.
        mEditor.clear();
        mEditor.apply();
    }

    private void updateHistory() {
        Gson gson = new Gson();
        String json = gson.toJson(historyList);
        mEditor.putString(HISTORY, json);
        mEditor.apply();
    }


    /**
     * Uses an exact, case-sensitive match and returns the first matching index, or -1 if there is
     * none.
     */
    public int isContainsHistory(String keyword) {
        for (int i = 0; i < historyList.size(); i++) {
            if (historyList.get(i).equals(keyword)) {
                return i;
            }
        }
        return -1;
    }
}
