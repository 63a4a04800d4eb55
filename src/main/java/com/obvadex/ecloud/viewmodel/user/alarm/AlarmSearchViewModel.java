/*
 * Empty ViewModel for the alarm search screen; it holds no state and only passes the Application
 * to AndroidViewModel.
 */
package com.obvadex.ecloud.viewmodel.user.alarm;

import android.app.Application;

import androidx.annotation.NonNull;
import androidx.lifecycle.AndroidViewModel;

public class AlarmSearchViewModel extends AndroidViewModel {
    public AlarmSearchViewModel(@NonNull Application application) {
        super(application);
    }
}
