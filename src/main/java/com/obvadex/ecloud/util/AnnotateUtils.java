package com.obvadex.ecloud.util;

import android.app.Activity;
import android.view.View;

import java.lang.reflect.Field;

public class AnnotateUtils {

    public static void injectViews(Activity activity) {
        injectViews(activity, activity.getWindow().getDecorView());
    }

    /**
     * Sets every @BindView field of the target (its own class and superclasses) to the view with
     * that id under root; a missing id leaves the field null.
     */
    public static void injectViews(Object target, View root) {
        for (Class<?> c = target.getClass(); c != null && c != Object.class; c = c.getSuperclass()) {
            for (Field field : c.getDeclaredFields()) {
                BindView bindView = field.getAnnotation(BindView.class);
                if (bindView == null) continue;
                try {
                    field.setAccessible(true);
                    field.set(target, root.findViewById(bindView.value()));
                } catch (IllegalAccessException e) {
                    throw new IllegalStateException(field.toString(), e);
                }
            }
        }
    }
}
