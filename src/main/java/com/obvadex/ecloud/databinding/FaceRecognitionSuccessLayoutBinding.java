/*
 * Base binding for the face recognition success layout, exposing one text view and no variables.
 * The inflate and bind overloads without a component fill in DataBindingUtil's default component.
 * They then forward to deprecated overloads that pass this layout's id to the base class. The view
 * field is final and set only through the protected constructor.
 */
package com.obvadex.ecloud.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.obvadex.ecloud.R;

public abstract class FaceRecognitionSuccessLayoutBinding extends ViewDataBinding {
    @NonNull
    public final TextView faceAuthCodeBt;

    /**
     * Sets up the base class first, then keeps the text view passed in by the subclass.
     */
    protected FaceRecognitionSuccessLayoutBinding(Object _bindingComponent, View _root, int _localFieldCount, TextView faceAuthCodeBt) {
        super(_bindingComponent, _root, _localFieldCount);
        this.faceAuthCodeBt = faceAuthCodeBt;
    }

    @NonNull
    public static FaceRecognitionSuccessLayoutBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
            boolean attachToRoot) {
        // Keeps the caller's parent and attach choice and adds only the default component.
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    @Deprecated
    public static FaceRecognitionSuccessLayoutBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
            boolean attachToRoot, @Nullable Object component) {
        // Inflates this layout under the given parent and attach flag.
        return ViewDataBinding.<FaceRecognitionSuccessLayoutBinding>inflateInternal(inflater, R.layout.face_recognition_success_layout, root, attachToRoot, component);
    }

    @NonNull
    public static FaceRecognitionSuccessLayoutBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    @Deprecated
    public static FaceRecognitionSuccessLayoutBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object component) {
        // A null parent and false mean the root comes back detached for the caller to place.
        return ViewDataBinding.<FaceRecognitionSuccessLayoutBinding>inflateInternal(inflater, R.layout.face_recognition_success_layout, null, false, component);
    }

    public static FaceRecognitionSuccessLayoutBinding bind(@NonNull View view) {
        // Binds to an existing view tree using the default component.
        return bind(view, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    public static FaceRecognitionSuccessLayoutBinding bind(@NonNull View view, @Nullable Object component) {
        // Casts the result of the base bind for this layout's id.
        return (FaceRecognitionSuccessLayoutBinding)bind(component, view, R.layout.face_recognition_success_layout);
    }
}
