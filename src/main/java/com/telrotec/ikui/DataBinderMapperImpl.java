/*
 * Maps this module's layout resources to their binding classes. getDataBinder turns an R.layout id
 * into a small local code through INTERNAL_LAYOUT_ID_LOOKUP, checks the root view's tag against
 * the one string that layout expects, and constructs the matching binding. getLayoutId runs the
 * other way, from tag string back to R.layout id. convertBrIdToString turns a property id into its
 * name, and both of these use a lazily built table in a nested holder class. collectDependencies
 * returns mappers from five other packages, and all lookup tables are filled once and afterwards
 * only read.
 */
package com.telrotec.ikui;

import android.util.SparseArray;
import android.util.SparseIntArray;
import android.view.View;

import androidx.databinding.DataBinderMapper;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.telrotec.ikui.databinding.ActivityAlbumBindingImpl;
import com.telrotec.ikui.databinding.ActivityIkWebviewBindingImpl;
import com.telrotec.ikui.databinding.ActivityPicturesBindingImpl;
import com.telrotec.ikui.databinding.AlbumMediaSafetyBindingImpl;
import com.telrotec.ikui.databinding.DialogBottonAuthorityBindingImpl;
import com.telrotec.ikui.databinding.DialogIkBindingImpl;
import com.telrotec.ikui.databinding.DialogLoadingBindingImpl;
import com.telrotec.ikui.databinding.FragmentAlbumBindingImpl;
import com.telrotec.ikui.databinding.FragmentShowImgBindingImpl;
import com.telrotec.ikui.databinding.FragmentWebSheetDialogBindingImpl;
import com.telrotec.ikui.databinding.ItemAlbumBindingImpl;
import com.telrotec.ikui.databinding.ItemAlbumMediaBindingImpl;
import com.telrotec.ikui.databinding.ItemBottonListRvBindingImpl;
import com.telrotec.ikui.databinding.ItemIkFooterBindingImpl;
import com.telrotec.ikui.databinding.ItemPopupMenuBindingImpl;
import com.telrotec.ikui.databinding.ItemPopupMenuGridBindingImpl;
import com.telrotec.ikui.databinding.ItemSharedBindingImpl;
import com.telrotec.ikui.databinding.LayoutPopupGridMenuBindingImpl;
import com.telrotec.ikui.databinding.LayoutPopupMenuBindingImpl;
import com.telrotec.ikui.databinding.LayoutSlideWebViwBindingImpl;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

public class DataBinderMapperImpl extends DataBinderMapper {
  /**
   * Local codes run from 1 to 20 and leave 0 unused. SparseIntArray.get returns 0 for a missing
   * key, and getDataBinder treats 0 as a layout this mapper does not know.
   */
  private static final int LAYOUT_ACTIVITYALBUM = 1;

  private static final int LAYOUT_ACTIVITYIKWEBVIEW = 2;

  private static final int LAYOUT_ACTIVITYPICTURES = 3;

  private static final int LAYOUT_ALBUMMEDIASAFETY = 4;

  private static final int LAYOUT_DIALOGBOTTONAUTHORITY = 5;

  private static final int LAYOUT_DIALOGIK = 6;

  private static final int LAYOUT_DIALOGLOADING = 7;

  private static final int LAYOUT_FRAGMENTALBUM = 8;

  private static final int LAYOUT_FRAGMENTSHOWIMG = 9;

  private static final int LAYOUT_FRAGMENTWEBSHEETDIALOG = 10;

  private static final int LAYOUT_ITEMALBUM = 11;

  private static final int LAYOUT_ITEMALBUMMEDIA = 12;

  private static final int LAYOUT_ITEMBOTTONLISTRV = 13;

  private static final int LAYOUT_ITEMIKFOOTER = 14;

  private static final int LAYOUT_ITEMPOPUPMENU = 15;

  private static final int LAYOUT_ITEMPOPUPMENUGRID = 16;

  private static final int LAYOUT_ITEMSHARED = 17;

  private static final int LAYOUT_LAYOUTPOPUPGRIDMENU = 18;

  private static final int LAYOUT_LAYOUTPOPUPMENU = 19;

  private static final int LAYOUT_LAYOUTSLIDEWEBVIW = 20;

  /**
   * The capacity of 20 matches the twenty entries put below. Keys are R.layout resource ids and
   * values are the LAYOUT_ codes above, so the switch in getDataBinder branches on a compact 1 to
   * 20 range instead of on resource ids.
   */
  private static final SparseIntArray INTERNAL_LAYOUT_ID_LOOKUP = new SparseIntArray(20);

  static {
    // Each layout must appear here, have a case in getDataBinder, and have its tag in
    // InnerLayoutIdLookup. A layout left out of any one of the three makes the mapper answer null
    // or 0 for it.
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_album, LAYOUT_ACTIVITYALBUM);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_ik_webview, LAYOUT_ACTIVITYIKWEBVIEW);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_pictures, LAYOUT_ACTIVITYPICTURES);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.album_media_safety, LAYOUT_ALBUMMEDIASAFETY);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.dialog_botton_authority, LAYOUT_DIALOGBOTTONAUTHORITY);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.dialog_ik, LAYOUT_DIALOGIK);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.dialog_loading, LAYOUT_DIALOGLOADING);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_album, LAYOUT_FRAGMENTALBUM);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_show_img, LAYOUT_FRAGMENTSHOWIMG);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_web_sheet_dialog, LAYOUT_FRAGMENTWEBSHEETDIALOG);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.item_album, LAYOUT_ITEMALBUM);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.item_album_media, LAYOUT_ITEMALBUMMEDIA);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.item_botton_list_rv, LAYOUT_ITEMBOTTONLISTRV);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.item_ik_footer, LAYOUT_ITEMIKFOOTER);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.item_popup_menu, LAYOUT_ITEMPOPUPMENU);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.item_popup_menu_grid, LAYOUT_ITEMPOPUPMENUGRID);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.item_shared, LAYOUT_ITEMSHARED);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.layout_popup_grid_menu, LAYOUT_LAYOUTPOPUPGRIDMENU);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.layout_popup_menu, LAYOUT_LAYOUTPOPUPMENU);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.layout_slide_web_viw, LAYOUT_LAYOUTSLIDEWEBVIW);
  }

  /**
   * Builds the binding for a single inflated root view. It returns null when layoutId is not one
   * of the twenty layouts listed here, so a null result means this mapper has no binding for it.
   */
  @Override
  public ViewDataBinding getDataBinder(DataBindingComponent component, View view, int layoutId) {
    // For example, R.layout.dialog_ik yields code 6, while any resource id absent from the table
    // yields 0.
    int localizedLayoutId = INTERNAL_LAYOUT_ID_LOOKUP.get(layoutId);
    if(localizedLayoutId > 0) {
      final Object tag = view.getTag();
      // A known layout whose root has no tag cannot be checked against its expected string, so it
      // fails with an exception. Null is kept only for layouts this mapper does not know.
      if(tag == null) {
        throw new RuntimeException("view must have a tag");
      }
      // Every code the table can yield, 1 to 20, has a case that either returns a binding or
      // throws, so no default branch is needed.
      switch(localizedLayoutId) {
        case  LAYOUT_ACTIVITYALBUM: {
          // The constant string is compared by equals, so a tag of any other type fails without
          // throwing. A string meant for another layout or another suffix, such as
          // layout/activity_album_1, also fails and leads to an IllegalArgumentException that
          // includes the received tag.
          if("layout/activity_album_0".equals(tag)) {
            return new ActivityAlbumBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for activity_album is invalid. Received: " + tag);
        }
        case  LAYOUT_ACTIVITYIKWEBVIEW: {
          if("layout/activity_ik_webview_0".equals(tag)) {
            return new ActivityIkWebviewBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for activity_ik_webview is invalid. Received: " + tag);
        }
        case  LAYOUT_ACTIVITYPICTURES: {
          if("layout/activity_pictures_0".equals(tag)) {
            return new ActivityPicturesBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for activity_pictures is invalid. Received: " + tag);
        }
        case  LAYOUT_ALBUMMEDIASAFETY: {
          if("layout/album_media_safety_0".equals(tag)) {
            return new AlbumMediaSafetyBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for album_media_safety is invalid. Received: " + tag);
        }
        case  LAYOUT_DIALOGBOTTONAUTHORITY: {
          if("layout/dialog_botton_authority_0".equals(tag)) {
            return new DialogBottonAuthorityBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for dialog_botton_authority is invalid. Received: " + tag);
        }
        case  LAYOUT_DIALOGIK: {
          if("layout/dialog_ik_0".equals(tag)) {
            return new DialogIkBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for dialog_ik is invalid. Received: " + tag);
        }
        case  LAYOUT_DIALOGLOADING: {
          if("layout/dialog_loading_0".equals(tag)) {
            return new DialogLoadingBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for dialog_loading is invalid. Received: " + tag);
        }
        case  LAYOUT_FRAGMENTALBUM: {
          if("layout/fragment_album_0".equals(tag)) {
            return new FragmentAlbumBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for fragment_album is invalid. Received: " + tag);
        }
        case  LAYOUT_FRAGMENTSHOWIMG: {
          if("layout/fragment_show_img_0".equals(tag)) {
            return new FragmentShowImgBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for fragment_show_img is invalid. Received: " + tag);
        }
        case  LAYOUT_FRAGMENTWEBSHEETDIALOG: {
          if("layout/fragment_web_sheet_dialog_0".equals(tag)) {
            return new FragmentWebSheetDialogBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for fragment_web_sheet_dialog is invalid. Received: " + tag);
        }
        case  LAYOUT_ITEMALBUM: {
          if("layout/item_album_0".equals(tag)) {
            return new ItemAlbumBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for item_album is invalid. Received: " + tag);
        }
        case  LAYOUT_ITEMALBUMMEDIA: {
          if("layout/item_album_media_0".equals(tag)) {
            return new ItemAlbumMediaBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for item_album_media is invalid. Received: " + tag);
        }
        case  LAYOUT_ITEMBOTTONLISTRV: {
          if("layout/item_botton_list_rv_0".equals(tag)) {
            return new ItemBottonListRvBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for item_botton_list_rv is invalid. Received: " + tag);
        }
        case  LAYOUT_ITEMIKFOOTER: {
          if("layout/item_ik_footer_0".equals(tag)) {
            return new ItemIkFooterBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for item_ik_footer is invalid. Received: " + tag);
        }
        case  LAYOUT_ITEMPOPUPMENU: {
          if("layout/item_popup_menu_0".equals(tag)) {
            return new ItemPopupMenuBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for item_popup_menu is invalid. Received: " + tag);
        }
        case  LAYOUT_ITEMPOPUPMENUGRID: {
          if("layout/item_popup_menu_grid_0".equals(tag)) {
            return new ItemPopupMenuGridBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for item_popup_menu_grid is invalid. Received: " + tag);
        }
        case  LAYOUT_ITEMSHARED: {
          if("layout/item_shared_0".equals(tag)) {
            return new ItemSharedBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for item_shared is invalid. Received: " + tag);
        }
        case  LAYOUT_LAYOUTPOPUPGRIDMENU: {
          if("layout/layout_popup_grid_menu_0".equals(tag)) {
            return new LayoutPopupGridMenuBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for layout_popup_grid_menu is invalid. Received: " + tag);
        }
        case  LAYOUT_LAYOUTPOPUPMENU: {
          if("layout/layout_popup_menu_0".equals(tag)) {
            return new LayoutPopupMenuBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for layout_popup_menu is invalid. Received: " + tag);
        }
        case  LAYOUT_LAYOUTSLIDEWEBVIW: {
          if("layout/layout_slide_web_viw_0".equals(tag)) {
            return new LayoutSlideWebViwBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for layout_slide_web_viw is invalid. Received: " + tag);
        }
      }
    }
    // Reached only when layoutId was not in the table, because every matched code returns or
    // throws.
    return null;
  }

  /**
   * Handles layouts given as several root views. Null or empty input gives null, and for a known
   * layout the first view must carry a tag or a RuntimeException is thrown. Every call that passes
   * the check also returns null, so none of the twenty layouts here is built from an array.
   */
  @Override
  public ViewDataBinding getDataBinder(DataBindingComponent component, View[] views, int layoutId) {
    if(views == null || views.length == 0) {
      return null;
    }
    int localizedLayoutId = INTERNAL_LAYOUT_ID_LOOKUP.get(layoutId);
    if(localizedLayoutId > 0) {
      // Only views[0] is inspected; the tags of the other views are never read.
      final Object tag = views[0].getTag();
      if(tag == null) {
        throw new RuntimeException("view must have a tag");
      }
    }
    return null;
  }

  @Override
  public int getLayoutId(String tag) {
    // A null tag returns 0 before the HashMap is touched. 0 is also the answer for any unknown
    // tag, so callers cannot tell the two cases apart.
    if (tag == null) {
      return 0;
    }
    final Integer tmpVal = InnerLayoutIdLookup.sKeys.get(tag);
    // The null check comes before unboxing, because unboxing the null Integer of a missing entry
    // would throw NullPointerException. For example, "layout/dialog_ik_0" returns
    // R.layout.dialog_ik, while "layout/dialog_ik_1" returns 0.
    return tmpVal == null ? 0 : tmpVal;
  }

  /**
   * Looks a property id up in InnerBrLookup, which knows ids 0 to 6 only. SparseArray.get returns
   * null for any other key, so 4 gives "model" and 7 gives null.
   */
  @Override
  public String convertBrIdToString(int localId) {
    String tmpVal = InnerBrLookup.sKeys.get(localId);
    return tmpVal;
  }

  /**
   * Builds a new list of five new mapper instances on every call, one from each of five packages,
   * starting with the base data binding adapters. The list order is the order of the adds below.
   */
  @Override
  public List<DataBinderMapper> collectDependencies() {
    // The initial capacity of 5 equals the number of adds, so the list never has to grow.
    ArrayList<DataBinderMapper> result = new ArrayList<DataBinderMapper>(5);
    result.add(new androidx.databinding.library.baseAdapters.DataBinderMapperImpl());
    result.add(new com.chad.library.DataBinderMapperImpl());
    result.add(new com.telrotec.common.DataBinderMapperImpl());
    result.add(new com.dorbetra.album.DataBinderMapperImpl());
    result.add(new top.zibin.luban.DataBinderMapperImpl());
    return result;
  }

  /**
   * Java initialises a nested holder class only on its first use. This table is therefore built
   * when convertBrIdToString is first called, not when the mapper class loads.
   */
  private static class InnerBrLookup {
    static final SparseArray<String> sKeys = new SparseArray<String>(7);

    static {
      // These ids form their own dense range from 0 to 6 over seven names in ASCII order, with 0
      // again standing for all properties.
      sKeys.put(0, "_all");
      sKeys.put(1, "album");
      sKeys.put(2, "isSelect");
      sKeys.put(3, "menuInfo");
      sKeys.put(4, "model");
      sKeys.put(5, "selected");
      sKeys.put(6, "title");
    }
  }

  /**
   * This uses the same lazy holder pattern. The tag table is built on the first getLayoutId call
   * with a non-null tag, since a null tag returns before reaching it.
   */
  private static class InnerLayoutIdLookup {
    static final HashMap<String, Integer> sKeys = new HashMap<String, Integer>(20);

    static {
      // Keys must be exactly the strings getDataBinder compares against, so that getLayoutId of a
      // tag and getDataBinder of the returned id agree. A typo in either place breaks only one
      // direction of the mapping.
      sKeys.put("layout/activity_album_0", R.layout.activity_album);
      sKeys.put("layout/activity_ik_webview_0", R.layout.activity_ik_webview);
      sKeys.put("layout/activity_pictures_0", R.layout.activity_pictures);
      sKeys.put("layout/album_media_safety_0", R.layout.album_media_safety);
      sKeys.put("layout/dialog_botton_authority_0", R.layout.dialog_botton_authority);
      sKeys.put("layout/dialog_ik_0", R.layout.dialog_ik);
      sKeys.put("layout/dialog_loading_0", R.layout.dialog_loading);
      sKeys.put("layout/fragment_album_0", R.layout.fragment_album);
      sKeys.put("layout/fragment_show_img_0", R.layout.fragment_show_img);
      sKeys.put("layout/fragment_web_sheet_dialog_0", R.layout.fragment_web_sheet_dialog);
      sKeys.put("layout/item_album_0", R.layout.item_album);
      sKeys.put("layout/item_album_media_0", R.layout.item_album_media);
      sKeys.put("layout/item_botton_list_rv_0", R.layout.item_botton_list_rv);
      sKeys.put("layout/item_ik_footer_0", R.layout.item_ik_footer);
      sKeys.put("layout/item_popup_menu_0", R.layout.item_popup_menu);
      sKeys.put("layout/item_popup_menu_grid_0", R.layout.item_popup_menu_grid);
      sKeys.put("layout/item_shared_0", R.layout.item_shared);
      sKeys.put("layout/layout_popup_grid_menu_0", R.layout.layout_popup_grid_menu);
      sKeys.put("layout/layout_popup_menu_0", R.layout.layout_popup_menu);
      sKeys.put("layout/layout_slide_web_viw_0", R.layout.layout_slide_web_viw);
    }
  }
}
