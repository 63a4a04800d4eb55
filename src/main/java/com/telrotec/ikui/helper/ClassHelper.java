package com.telrotec.ikui.helper;

import androidx.lifecycle.ViewModel;

import java.lang.reflect.ParameterizedType;
import java.lang.reflect.Type;

public class ClassHelper {

    /**
     * The ViewModel class the object's class (or the nearest generic superclass) names among its
     * type arguments, e.g. MainViewModel for MainActivity extends IKUIActivity&lt;MainViewModel, ...&gt;;
     * null when none is given.
     */
    public static Class getViewModel(Object obj) {
        Class<?> cls = obj.getClass();
        while (cls != null && cls != Object.class) {
            Type superType = cls.getGenericSuperclass();
            if (superType instanceof ParameterizedType) {
                for (Type arg : ((ParameterizedType) superType).getActualTypeArguments()) {
                    if (arg instanceof Class && ViewModel.class.isAssignableFrom((Class<?>) arg)) {
                        return (Class) arg;
                    }
                }
            }
            cls = cls.getSuperclass();
        }
        return null;
    }
}
