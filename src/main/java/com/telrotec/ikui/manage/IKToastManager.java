/*
 * Keeps at most one IKToast tracked app-wide. A lazily created singleton holds a shared static
 * stack. Each addToast first cancels and clears every toast already in that stack, then pushes the
 * new one.
 */
package com.telrotec.ikui.manage;

import com.telrotec.ikui.widget.IKToast;

import java.util.Stack;

//全局Toast管理
public class IKToastManager {

    private static IKToastManager instance;
    private static Stack<IKToast> toastStack; //使用栈存储toast以实现展示过程中可再次添加新的toast时，能够先取消之前的toast

    private IKToastManager() {
    }

    public static IKToastManager getInstance() {
        if (instance == null) {
            synchronized (IKToastManager.class) {
                if (instance == null) {
                    instance = new IKToastManager();
                }
            }
        }
        return instance;
    }

    //添加Toast
    public IKToast addToast(IKToast toast) {
        if (toastStack == null) {
            toastStack = new Stack<>();
        }
        //toast别等了，取消吧
        removeAllToast();
        toastStack.add(toast);
        return toast;
    }

    //取消所有Toast
    public void removeAllToast() {
        if (toastStack != null && !toastStack.isEmpty()) {
            for (IKToast toast : toastStack) {
                toast.cancel();
            }
            toastStack.clear();
        }
    }

}
