/*
 * An AndroidViewModel with no state or logic beyond its Application.
 */
package com.telrotec.ikui;

import android.app.Application;

import androidx.lifecycle.AndroidViewModel;

public class NullViewModel extends AndroidViewModel {
    public NullViewModel(Application application) {
        super(application);
    }
}
