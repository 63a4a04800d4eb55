/*
 * Android view model bound to the application context with no state or behaviour of its own.
 */
package com.telrotec.ikui.viewmodel;

import android.app.Application;

import androidx.annotation.NonNull;
import androidx.lifecycle.AndroidViewModel;

public class IKViewModel extends AndroidViewModel {

    public IKViewModel(@NonNull Application application) {
        super(application);
    }
}
