/*
 * Shows a router's connected devices of mixed kinds in one recycler list, choosing a row layout by
 * the runtime class of each entry. getIKItemViewType maps an entry to one of five type codes, and
 * onMQCreateViewHolder turns that code into the matching holder, passing in the listener and
 * OS-version flag stored at that moment. Listeners and the flag are read only when a holder is
 * created, so the setters should be called before rows are first built. Holders that already exist
 * keep what they were given.
 */
package com.obvadex.ecloud.view.network.list;

import android.view.ViewGroup;

import com.obvadex.ecloud.entity.router.network.list.APListEntity;
import com.obvadex.ecloud.entity.router.network.list.DeviceItemEntity;
import com.obvadex.ecloud.entity.router.network.list.NvrCameraEntity;
import com.obvadex.ecloud.entity.router.network.list.PeripheryDeviceEntity;
import com.obvadex.ecloud.entity.router.network.list.SwitchEntity;
import com.obvadex.ecloud.entity.router.network.list.TerminalEntity;
import com.obvadex.ecloud.view.network.list.listener.OnApClickListener;
import com.obvadex.ecloud.view.network.list.listener.OnNvrCameraClickListener;
import com.obvadex.ecloud.view.network.list.listener.OnPeripheryDeviceClickListener;
import com.obvadex.ecloud.view.network.list.listener.OnSwitchClickListener;
import com.telrotec.ikui.widget.recyclerview.adapter.IKAdapter;
import com.telrotec.ikui.widget.recyclerview.adapter.IKViewHolder;

/**
 * <p>
 * 路由器连接设备列表adapter
 */

public class NetworkDeviceAdapter<E extends DeviceItemEntity> extends IKAdapter<E, IKViewHolder> {
    private static final String TAG = "NetworkDeviceAdapter";

    /**
     * Each code appears once in getIKItemViewType and once in the switch of onMQCreateViewHolder,
     * so a new device kind needs an entry in both.
     */
    private static final int NVR_OR_CAMERA = 1;
    private static final int PERIPHERY_DEVICE = 2;
    private static final int AP_LIST = 3;
    private static final int SWITCH_LIST = 4;
    private static final int TERMINAL_LIST = 5;


    /**
     * Each listener is optional. ApVH and CameraViewHolder attach no click handlers when given
     * null.
     */
    private OnApClickListener onApClickL;
    private OnSwitchClickListener onSwitchClickL;
    private OnNvrCameraClickListener onNvrCameraClickL;
    private OnPeripheryDeviceClickListener onPeripheryDeviceClickListener;

    private TerminalVH.OnTerminalClickListener onTerminalClickListener;

    @Override
    public int getIKItemViewType(int position) {
        // The checks run in this order, so an entry that is an instance of more than one of these
        // classes gets the first matching code, with NvrCameraEntity checked first.
        if (mqData.get(position) instanceof NvrCameraEntity) {
            return NVR_OR_CAMERA;
        } else if (mqData.get(position) instanceof PeripheryDeviceEntity) {
            return PERIPHERY_DEVICE;
        } else if (mqData.get(position) instanceof APListEntity) {
            return AP_LIST;
        } else if (mqData.get(position) instanceof SwitchEntity) {
            return SWITCH_LIST;
        } else if (mqData.get(position) instanceof TerminalEntity) {
            return TERMINAL_LIST;
        }
        // Any other entry falls back to the base class's type, and the switch below has no case
        // for it.
        return super.getIKItemViewType(position);
    }

    @Override
    protected IKViewHolder onMQCreateViewHolder(ViewGroup parent, int viewType) {
        // Stays null for any view type outside the five codes, because the switch has no default
        // branch.
        IKViewHolder holder = null;

        switch (viewType) {
            case NVR_OR_CAMERA: {
                //NVR或者摄像头
                holder = new CameraViewHolder(parent, onNvrCameraClickL);
                break;
            }
            case PERIPHERY_DEVICE: {
                //其他设备
                holder = new PeripheryDeviceVH(parent, onPeripheryDeviceClickListener);
                break;
            }
            case AP_LIST: {
                //ap列表
                holder = new ApVH(parent, onApClickL, mOsVersion);
                break;
            }
            case SWITCH_LIST: {
                //交换机列表
                holder = new SwitchVH(parent, onSwitchClickL);
                break;
            }
            case TERMINAL_LIST: {
                //终端列表
                holder = new TerminalVH(parent, onTerminalClickListener, mOsVersion);
                break;
            }
        }

        return holder;
    }

    public void setOnApClickListener(OnApClickListener onApClickL) {
        this.onApClickL = onApClickL;
    }

    public void setOnSwitchClickListener(OnSwitchClickListener onSwitchClickL) {
        this.onSwitchClickL = onSwitchClickL;
    }

    public void setOnNvrCameraClickListener(OnNvrCameraClickListener onNvrCameraClickL) {
        this.onNvrCameraClickL = onNvrCameraClickL;
    }

    public void setOnTerminalClickListener(TerminalVH.OnTerminalClickListener onTerminalClickListener) {
        this.onTerminalClickListener = onTerminalClickListener;
    }

    public void setOnPeripheryDeviceClickListener(OnPeripheryDeviceClickListener onPeripheryDeviceClickListener) {
        this.onPeripheryDeviceClickListener = onPeripheryDeviceClickListener;
    }

    //当前路由的os版本是否为os版本
    private boolean mOsVersion;

    /**
     * Only holders created after this call see the new value. AP rows built earlier keep the flag
     * they were constructed with.
     */
    public void setOsVersion(boolean osVersion) {
        mOsVersion = osVersion;
    }
}
