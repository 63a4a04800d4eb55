/*
 * Observable model for a list-page filter or sort button, whose label and visibility follow its
 * type.
 */
package com.obvadex.ecloud.entity.list;

import androidx.databinding.BaseObservable;
import androidx.databinding.Bindable;

import com.obvadex.ecloud.R;
import com.telrotec.common.IKBaseApplication;

public class FilterBtnEntity extends BaseObservable {
  public static final int TYPE_DEFAULT = 0x100;
  public static final int TYPE_FILTER = 0x101;
  public static final int TYPE_SORT = 0x102;

  private String text = "";
  private int icon;
  private int type = TYPE_DEFAULT;
  private String key;

  public void setKey(String key) {
    this.key = key;
  }

  /**
   * Any type other than TYPE_FILTER, including TYPE_DEFAULT, gets the sort label. The label is
   * read from the application context's resources, so that context must exist before this is
   * called.
   */
  public void setType(int type) {
    this.type = type;
    if (type == TYPE_FILTER) {
      this.text = IKBaseApplication.context.getResources().getString(R.string.filter);
    } else {
      this.text = IKBaseApplication.context.getResources().getString(R.string.sort);
    }
    notifyPropertyChanged(74);
    notifyPropertyChanged(53);
  }

  @Bindable
  public String getText() {
    return text;
  }

  /**
   * Unlike setType, this fires no change notification.
   */
  public void setText(String text) {
    this.text = text;
  }

  @Bindable
  public boolean isShow() {
    // The button is hidden only for TYPE_DEFAULT; filter and sort types are shown.
    return type != TYPE_DEFAULT;
  }
}
