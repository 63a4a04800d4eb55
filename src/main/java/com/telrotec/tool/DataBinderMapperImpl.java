/*
 * Maps Android layout resource ids to data-binding classes for this module, and gives the
 * data-binding library a list of further mappers to consult. A layout id first goes through
 * INTERNAL_LAYOUT_ID_LOOKUP to a dense local index from 1 to 43. The switch in getDataBinder then
 * picks the binding class for that index, and the root view's tag must match the expected
 * "layout/<name>_0" string before the binding is built. getLayoutId runs the reverse path, from
 * that tag string back to the resource id, through InnerLayoutIdLookup, and convertBrIdToString
 * turns a small binding-variable id into its name through InnerBrLookup. All lookup tables are
 * static, filled once in static initializers and only read afterwards, so instances share them and
 * carry no state of their own.
 */
package com.telrotec.tool;

import android.util.SparseArray;
import android.util.SparseIntArray;
import android.view.View;

import androidx.databinding.DataBinderMapper;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.telrotec.tool.databinding.ActivityChannelGraphBindingImpl;
import com.telrotec.tool.databinding.ActivityCustomizeTachometerBindingImpl;
import com.telrotec.tool.databinding.ActivityFindTerminalBindingImpl;
import com.telrotec.tool.databinding.ActivityInspectBindingImpl;
import com.telrotec.tool.databinding.ActivityInspectDetailBindingImpl;
import com.telrotec.tool.databinding.ActivityInspectHistoryBindingImpl;
import com.telrotec.tool.databinding.ActivityInternetTachometerBindingImpl;
import com.telrotec.tool.databinding.ActivityPingBindingImpl;
import com.telrotec.tool.databinding.ActivityPingTracertEditBindingImpl;
import com.telrotec.tool.databinding.ActivityPingTracertHistoryBindingImpl;
import com.telrotec.tool.databinding.ActivityRemoteConnectionBindingImpl;
import com.telrotec.tool.databinding.ActivityRemoteConnectionEditBindingImpl;
import com.telrotec.tool.databinding.ActivityRemoteConnectionListBindingImpl;
import com.telrotec.tool.databinding.ActivityRoamingBindingImpl;
import com.telrotec.tool.databinding.ActivitySelectServerBindingImpl;
import com.telrotec.tool.databinding.ActivitySubnetConversionBindingImpl;
import com.telrotec.tool.databinding.ActivityTachometerBindingImpl;
import com.telrotec.tool.databinding.ActivityTachometerHistoryBindingImpl;
import com.telrotec.tool.databinding.ActivityTachometerHistoryDetailsBindingImpl;
import com.telrotec.tool.databinding.ActivityTracertBindingImpl;
import com.telrotec.tool.databinding.ActivityWifiLocationBindingImpl;
import com.telrotec.tool.databinding.ActivityWifiLocationDetailsBindingImpl;
import com.telrotec.tool.databinding.ActivityWifiLocationPingApListBindingImpl;
import com.telrotec.tool.databinding.FragmentChannelBindingImpl;
import com.telrotec.tool.databinding.FragmentChannelGradeBindingImpl;
import com.telrotec.tool.databinding.FragmentHz5BindingImpl;
import com.telrotec.tool.databinding.FragmentSignalStrengthBindingImpl;
import com.telrotec.tool.databinding.FragmentToolBindingImpl;
import com.telrotec.tool.databinding.IncKeyboardBindingImpl;
import com.telrotec.tool.databinding.ItemFindTerminalBindingImpl;
import com.telrotec.tool.databinding.ItemInspectHistoryBindingImpl;
import com.telrotec.tool.databinding.ItemPingTracertEditBindingImpl;
import com.telrotec.tool.databinding.ItemPingTracertHistoryBindingImpl;
import com.telrotec.tool.databinding.ItemRemoteConnectionListBindingImpl;
import com.telrotec.tool.databinding.ItemRoamingListBindingImpl;
import com.telrotec.tool.databinding.ItemSelectServerBindingImpl;
import com.telrotec.tool.databinding.ItemTachometerHistoryBindingImpl;
import com.telrotec.tool.databinding.ItemToolBindingImpl;
import com.telrotec.tool.databinding.ItemTracertEditBindingImpl;
import com.telrotec.tool.databinding.ItemTracertPromptBindingImpl;
import com.telrotec.tool.databinding.ItemWifiLocationInnerListBindingImpl;
import com.telrotec.tool.databinding.ItemWifiLocationListBindingImpl;
import com.telrotec.tool.databinding.ItemWifiLocationPingApListBindingImpl;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

/**
 * Answers only for the layouts listed here. For a layout id or tag it does not know, getDataBinder
 * returns null and getLayoutId returns 0, which is how it signals that a layout is not one of its
 * own.
 */
public class DataBinderMapperImpl extends DataBinderMapper {
  /**
   * Local layout indexes start at 1, not 0, because SparseIntArray.get returns 0 for a missing
   * key. getDataBinder treats 0 as not found, so no real layout may use index 0, and each index
   * must be unique and match exactly one case in the switch below.
   */
  private static final int LAYOUT_ACTIVITYCHANNELGRAPH = 1;

  private static final int LAYOUT_ACTIVITYCUSTOMIZETACHOMETER = 2;

  private static final int LAYOUT_ACTIVITYFINDTERMINAL = 3;

  private static final int LAYOUT_ACTIVITYINSPECT = 4;

  private static final int LAYOUT_ACTIVITYINSPECTDETAIL = 5;

  private static final int LAYOUT_ACTIVITYINSPECTHISTORY = 6;

  private static final int LAYOUT_ACTIVITYINTERNETTACHOMETER = 7;

  private static final int LAYOUT_ACTIVITYPING = 8;

  private static final int LAYOUT_ACTIVITYPINGTRACERTEDIT = 9;

  private static final int LAYOUT_ACTIVITYPINGTRACERTHISTORY = 10;

  private static final int LAYOUT_ACTIVITYREMOTECONNECTION = 11;

  private static final int LAYOUT_ACTIVITYREMOTECONNECTIONEDIT = 12;

  private static final int LAYOUT_ACTIVITYREMOTECONNECTIONLIST = 13;

  private static final int LAYOUT_ACTIVITYROAMING = 14;

  private static final int LAYOUT_ACTIVITYSELECTSERVER = 15;

  private static final int LAYOUT_ACTIVITYSUBNETCONVERSION = 16;

  private static final int LAYOUT_ACTIVITYTACHOMETER = 17;

  private static final int LAYOUT_ACTIVITYTACHOMETERHISTORY = 18;

  private static final int LAYOUT_ACTIVITYTACHOMETERHISTORYDETAILS = 19;

  private static final int LAYOUT_ACTIVITYTRACERT = 20;

  private static final int LAYOUT_ACTIVITYWIFILOCATION = 21;

  private static final int LAYOUT_ACTIVITYWIFILOCATIONDETAILS = 22;

  private static final int LAYOUT_ACTIVITYWIFILOCATIONPINGAPLIST = 23;

  /**
   * Indexes follow the alphabetical order of layout names: activity_ layouts take 1 to 23,
   * fragment_ layouts 24 to 28, inc_keyboard 29, and item_ layouts 30 to 43. The order means
   * nothing to the lookups; only uniqueness matters.
   */
  private static final int LAYOUT_FRAGMENTCHANNEL = 24;

  private static final int LAYOUT_FRAGMENTCHANNELGRADE = 25;

  private static final int LAYOUT_FRAGMENTHZ5 = 26;

  private static final int LAYOUT_FRAGMENTSIGNALSTRENGTH = 27;

  private static final int LAYOUT_FRAGMENTTOOL = 28;

  private static final int LAYOUT_INCKEYBOARD = 29;

  private static final int LAYOUT_ITEMFINDTERMINAL = 30;

  private static final int LAYOUT_ITEMINSPECTHISTORY = 31;

  private static final int LAYOUT_ITEMPINGTRACERTEDIT = 32;

  private static final int LAYOUT_ITEMPINGTRACERTHISTORY = 33;

  private static final int LAYOUT_ITEMREMOTECONNECTIONLIST = 34;

  private static final int LAYOUT_ITEMROAMINGLIST = 35;

  private static final int LAYOUT_ITEMSELECTSERVER = 36;

  private static final int LAYOUT_ITEMTACHOMETERHISTORY = 37;

  private static final int LAYOUT_ITEMTOOL = 38;

  private static final int LAYOUT_ITEMTRACERTEDIT = 39;

  private static final int LAYOUT_ITEMTRACERTPROMPT = 40;

  private static final int LAYOUT_ITEMWIFILOCATIONINNERLIST = 41;

  private static final int LAYOUT_ITEMWIFILOCATIONLIST = 42;

  /**
   * The highest index, 43, equals the number of layouts, and the capacity hints of
   * INTERNAL_LAYOUT_ID_LOOKUP and InnerLayoutIdLookup.sKeys use the same count. Adding a layout
   * therefore means adding a new constant, a put in both static blocks and a new switch case.
   */
  private static final int LAYOUT_ITEMWIFILOCATIONPINGAPLIST = 43;

  /**
   * Maps resource id to local index, so the R.layout values, which are large ints, become the
   * small fixed constants the switch cases name. The initial capacity of 43 is only a size hint
   * for the array.
   */
  private static final SparseIntArray INTERNAL_LAYOUT_ID_LOOKUP = new SparseIntArray(43);

  static {
    // Runs once when the class is initialized, before any method can read the table.
    // SparseIntArray.put replaces an existing value, so a layout id put twice would keep only its
    // last index; each R.layout entry must appear once.
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_channel_graph, LAYOUT_ACTIVITYCHANNELGRAPH);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_customize_tachometer, LAYOUT_ACTIVITYCUSTOMIZETACHOMETER);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_find_terminal, LAYOUT_ACTIVITYFINDTERMINAL);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_inspect, LAYOUT_ACTIVITYINSPECT);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_inspect_detail, LAYOUT_ACTIVITYINSPECTDETAIL);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_inspect_history, LAYOUT_ACTIVITYINSPECTHISTORY);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_internet_tachometer, LAYOUT_ACTIVITYINTERNETTACHOMETER);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_ping, LAYOUT_ACTIVITYPING);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_ping_tracert_edit, LAYOUT_ACTIVITYPINGTRACERTEDIT);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_ping_tracert_history, LAYOUT_ACTIVITYPINGTRACERTHISTORY);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_remote_connection, LAYOUT_ACTIVITYREMOTECONNECTION);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_remote_connection_edit, LAYOUT_ACTIVITYREMOTECONNECTIONEDIT);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_remote_connection_list, LAYOUT_ACTIVITYREMOTECONNECTIONLIST);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_roaming, LAYOUT_ACTIVITYROAMING);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_select_server, LAYOUT_ACTIVITYSELECTSERVER);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_subnet_conversion, LAYOUT_ACTIVITYSUBNETCONVERSION);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_tachometer, LAYOUT_ACTIVITYTACHOMETER);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_tachometer_history, LAYOUT_ACTIVITYTACHOMETERHISTORY);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_tachometer_history_details, LAYOUT_ACTIVITYTACHOMETERHISTORYDETAILS);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_tracert, LAYOUT_ACTIVITYTRACERT);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_wifi_location, LAYOUT_ACTIVITYWIFILOCATION);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_wifi_location_details, LAYOUT_ACTIVITYWIFILOCATIONDETAILS);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_wifi_location_ping_ap_list, LAYOUT_ACTIVITYWIFILOCATIONPINGAPLIST);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_channel, LAYOUT_FRAGMENTCHANNEL);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_channel_grade, LAYOUT_FRAGMENTCHANNELGRADE);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_hz_5, LAYOUT_FRAGMENTHZ5);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_signal_strength, LAYOUT_FRAGMENTSIGNALSTRENGTH);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_tool, LAYOUT_FRAGMENTTOOL);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.inc_keyboard, LAYOUT_INCKEYBOARD);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.item_find_terminal, LAYOUT_ITEMFINDTERMINAL);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.item_inspect_history, LAYOUT_ITEMINSPECTHISTORY);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.item_ping_tracert_edit, LAYOUT_ITEMPINGTRACERTEDIT);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.item_ping_tracert_history, LAYOUT_ITEMPINGTRACERTHISTORY);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.item_remote_connection_list, LAYOUT_ITEMREMOTECONNECTIONLIST);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.item_roaming_list, LAYOUT_ITEMROAMINGLIST);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.item_select_server, LAYOUT_ITEMSELECTSERVER);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.item_tachometer_history, LAYOUT_ITEMTACHOMETERHISTORY);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.item_tool, LAYOUT_ITEMTOOL);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.item_tracert_edit, LAYOUT_ITEMTRACERTEDIT);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.item_tracert_prompt, LAYOUT_ITEMTRACERTPROMPT);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.item_wifi_location_inner_list, LAYOUT_ITEMWIFILOCATIONINNERLIST);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.item_wifi_location_list, LAYOUT_ITEMWIFILOCATIONLIST);
    // After this block the table holds 43 entries, all with values between 1 and 43, so the check
    // localizedLayoutId > 0 in both getDataBinder methods is true exactly for these layout ids.
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.item_wifi_location_ping_ap_list, LAYOUT_ITEMWIFILOCATIONPINGAPLIST);
  }

  /**
   * Builds the binding for a single root view. The layoutId is first mapped to a local index. For
   * a known layout, the view's tag must be exactly the string the matching case expects, and that
   * case constructs its BindingImpl with the given component and view. Unknown layout ids return
   * null without the tag being read.
   */
  @Override
  public ViewDataBinding getDataBinder(DataBindingComponent component, View view, int layoutId) {
    // For example, R.layout.activity_ping maps to 8, so the switch reaches the LAYOUT_ACTIVITYPING
    // case, while a resource id absent from the table yields 0 and skips straight to the final
    // return.
    int localizedLayoutId = INTERNAL_LAYOUT_ID_LOOKUP.get(layoutId);
    if(localizedLayoutId > 0) {
      // The tag is read only after the layout is known to belong here, so views of layouts this
      // mapper does not handle may be untagged without error.
      final Object tag = view.getTag();
      // A null tag on a known layout is a hard failure rather than a null return: the layout id is
      // recognized, but the view lacks the marker string that every case compares against.
      if(tag == null) {
        throw new RuntimeException("view must have a tag");
      }
      // Each case compares the tag to one literal and either builds a binding or throws, so no
      // case falls through. Because the literal is on the left of equals, a tag of any non-String
      // type simply fails the comparison instead of throwing a cast error.
      switch(localizedLayoutId) {
        case  LAYOUT_ACTIVITYCHANNELGRAPH: {
          // The tag format is "layout/" plus the layout name plus "_0". For activity_channel_graph
          // that gives "layout/activity_channel_graph_0", the same key that InnerLayoutIdLookup
          // maps back to this layout.
          if ("layout/activity_channel_graph_0".equals(tag)) {
            // The component is passed through unchanged; this mapper never reads it itself.
            return new ActivityChannelGraphBindingImpl(component, view);
          }
          // A mismatched tag, such as one belonging to a different layout, ends here, with the
          // received tag in the message to show which view was passed.
          throw new IllegalArgumentException("The tag for activity_channel_graph is invalid. Received: " + tag);
        }
        case  LAYOUT_ACTIVITYCUSTOMIZETACHOMETER: {
          if ("layout/activity_customize_tachometer_0".equals(tag)) {
            return new ActivityCustomizeTachometerBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for activity_customize_tachometer is invalid. Received: " + tag);
        }
        case  LAYOUT_ACTIVITYFINDTERMINAL: {
          if ("layout/activity_find_terminal_0".equals(tag)) {
            return new ActivityFindTerminalBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for activity_find_terminal is invalid. Received: " + tag);
        }
        case  LAYOUT_ACTIVITYINSPECT: {
          if ("layout/activity_inspect_0".equals(tag)) {
            return new ActivityInspectBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for activity_inspect is invalid. Received: " + tag);
        }
        case  LAYOUT_ACTIVITYINSPECTDETAIL: {
          if ("layout/activity_inspect_detail_0".equals(tag)) {
            return new ActivityInspectDetailBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for activity_inspect_detail is invalid. Received: " + tag);
        }
        case  LAYOUT_ACTIVITYINSPECTHISTORY: {
          if ("layout/activity_inspect_history_0".equals(tag)) {
            return new ActivityInspectHistoryBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for activity_inspect_history is invalid. Received: " + tag);
        }
        case  LAYOUT_ACTIVITYINTERNETTACHOMETER: {
          if ("layout/activity_internet_tachometer_0".equals(tag)) {
            return new ActivityInternetTachometerBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for activity_internet_tachometer is invalid. Received: " + tag);
        }
        // With layoutId R.layout.activity_ping and tag "layout/activity_ping_0", this returns an
        // ActivityPingBindingImpl. The same layoutId with tag "layout/activity_tracert_0" throws
        // IllegalArgumentException rather than building a tracert binding, because each case
        // accepts only its own tag.
        case  LAYOUT_ACTIVITYPING: {
          if ("layout/activity_ping_0".equals(tag)) {
            return new ActivityPingBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for activity_ping is invalid. Received: " + tag);
        }
        case  LAYOUT_ACTIVITYPINGTRACERTEDIT: {
          if ("layout/activity_ping_tracert_edit_0".equals(tag)) {
            return new ActivityPingTracertEditBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for activity_ping_tracert_edit is invalid. Received: " + tag);
        }
        case  LAYOUT_ACTIVITYPINGTRACERTHISTORY: {
          if ("layout/activity_ping_tracert_history_0".equals(tag)) {
            return new ActivityPingTracertHistoryBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for activity_ping_tracert_history is invalid. Received: " + tag);
        }
        case  LAYOUT_ACTIVITYREMOTECONNECTION: {
          if ("layout/activity_remote_connection_0".equals(tag)) {
            return new ActivityRemoteConnectionBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for activity_remote_connection is invalid. Received: " + tag);
        }
        case  LAYOUT_ACTIVITYREMOTECONNECTIONEDIT: {
          if ("layout/activity_remote_connection_edit_0".equals(tag)) {
            return new ActivityRemoteConnectionEditBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for activity_remote_connection_edit is invalid. Received: " + tag);
        }
        case  LAYOUT_ACTIVITYREMOTECONNECTIONLIST: {
          if ("layout/activity_remote_connection_list_0".equals(tag)) {
            return new ActivityRemoteConnectionListBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for activity_remote_connection_list is invalid. Received: " + tag);
        }
        case  LAYOUT_ACTIVITYROAMING: {
          if ("layout/activity_roaming_0".equals(tag)) {
            return new ActivityRoamingBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for activity_roaming is invalid. Received: " + tag);
        }
        case  LAYOUT_ACTIVITYSELECTSERVER: {
          if ("layout/activity_select_server_0".equals(tag)) {
            return new ActivitySelectServerBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for activity_select_server is invalid. Received: " + tag);
        }
        case  LAYOUT_ACTIVITYSUBNETCONVERSION: {
          if ("layout/activity_subnet_conversion_0".equals(tag)) {
            return new ActivitySubnetConversionBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for activity_subnet_conversion is invalid. Received: " + tag);
        }
        case  LAYOUT_ACTIVITYTACHOMETER: {
          if ("layout/activity_tachometer_0".equals(tag)) {
            return new ActivityTachometerBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for activity_tachometer is invalid. Received: " + tag);
        }
        case  LAYOUT_ACTIVITYTACHOMETERHISTORY: {
          if ("layout/activity_tachometer_history_0".equals(tag)) {
            return new ActivityTachometerHistoryBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for activity_tachometer_history is invalid. Received: " + tag);
        }
        case  LAYOUT_ACTIVITYTACHOMETERHISTORYDETAILS: {
          if ("layout/activity_tachometer_history_details_0".equals(tag)) {
            return new ActivityTachometerHistoryDetailsBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for activity_tachometer_history_details is invalid. Received: " + tag);
        }
        case  LAYOUT_ACTIVITYTRACERT: {
          if ("layout/activity_tracert_0".equals(tag)) {
            return new ActivityTracertBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for activity_tracert is invalid. Received: " + tag);
        }
        case  LAYOUT_ACTIVITYWIFILOCATION: {
          if ("layout/activity_wifi_location_0".equals(tag)) {
            return new ActivityWifiLocationBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for activity_wifi_location is invalid. Received: " + tag);
        }
        case  LAYOUT_ACTIVITYWIFILOCATIONDETAILS: {
          if ("layout/activity_wifi_location_details_0".equals(tag)) {
            return new ActivityWifiLocationDetailsBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for activity_wifi_location_details is invalid. Received: " + tag);
        }
        case  LAYOUT_ACTIVITYWIFILOCATIONPINGAPLIST: {
          if ("layout/activity_wifi_location_ping_ap_list_0".equals(tag)) {
            return new ActivityWifiLocationPingApListBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for activity_wifi_location_ping_ap_list is invalid. Received: " + tag);
        }
        case  LAYOUT_FRAGMENTCHANNEL: {
          if ("layout/fragment_channel_0".equals(tag)) {
            return new FragmentChannelBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for fragment_channel is invalid. Received: " + tag);
        }
        case  LAYOUT_FRAGMENTCHANNELGRADE: {
          if ("layout/fragment_channel_grade_0".equals(tag)) {
            return new FragmentChannelGradeBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for fragment_channel_grade is invalid. Received: " + tag);
        }
        // A layout name ending in a digit keeps that digit before the suffix, so fragment_hz_5 is
        // tagged "layout/fragment_hz_5_0"; only the trailing "_0" is added.
        case  LAYOUT_FRAGMENTHZ5: {
          if ("layout/fragment_hz_5_0".equals(tag)) {
            return new FragmentHz5BindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for fragment_hz_5 is invalid. Received: " + tag);
        }
        case  LAYOUT_FRAGMENTSIGNALSTRENGTH: {
          if ("layout/fragment_signal_strength_0".equals(tag)) {
            return new FragmentSignalStrengthBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for fragment_signal_strength is invalid. Received: " + tag);
        }
        case  LAYOUT_FRAGMENTTOOL: {
          if ("layout/fragment_tool_0".equals(tag)) {
            return new FragmentToolBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for fragment_tool is invalid. Received: " + tag);
        }
        // inc_keyboard is bound in the same way as the activity and fragment layouts, matched on
        // its own tag in this case.
        case  LAYOUT_INCKEYBOARD: {
          if ("layout/inc_keyboard_0".equals(tag)) {
            return new IncKeyboardBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for inc_keyboard is invalid. Received: " + tag);
        }
        // Item layouts from here on follow the same rule. Each call constructs a new BindingImpl,
        // so binding the same view twice yields two separate binding objects.
        case  LAYOUT_ITEMFINDTERMINAL: {
          if ("layout/item_find_terminal_0".equals(tag)) {
            return new ItemFindTerminalBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for item_find_terminal is invalid. Received: " + tag);
        }
        case  LAYOUT_ITEMINSPECTHISTORY: {
          if ("layout/item_inspect_history_0".equals(tag)) {
            return new ItemInspectHistoryBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for item_inspect_history is invalid. Received: " + tag);
        }
        case  LAYOUT_ITEMPINGTRACERTEDIT: {
          if ("layout/item_ping_tracert_edit_0".equals(tag)) {
            return new ItemPingTracertEditBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for item_ping_tracert_edit is invalid. Received: " + tag);
        }
        case  LAYOUT_ITEMPINGTRACERTHISTORY: {
          if ("layout/item_ping_tracert_history_0".equals(tag)) {
            return new ItemPingTracertHistoryBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for item_ping_tracert_history is invalid. Received: " + tag);
        }
        case  LAYOUT_ITEMREMOTECONNECTIONLIST: {
          if ("layout/item_remote_connection_list_0".equals(tag)) {
            return new ItemRemoteConnectionListBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for item_remote_connection_list is invalid. Received: " + tag);
        }
        case  LAYOUT_ITEMROAMINGLIST: {
          if ("layout/item_roaming_list_0".equals(tag)) {
            return new ItemRoamingListBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for item_roaming_list is invalid. Received: " + tag);
        }
        case  LAYOUT_ITEMSELECTSERVER: {
          if ("layout/item_select_server_0".equals(tag)) {
            return new ItemSelectServerBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for item_select_server is invalid. Received: " + tag);
        }
        case  LAYOUT_ITEMTACHOMETERHISTORY: {
          if ("layout/item_tachometer_history_0".equals(tag)) {
            return new ItemTachometerHistoryBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for item_tachometer_history is invalid. Received: " + tag);
        }
        case  LAYOUT_ITEMTOOL: {
          if ("layout/item_tool_0".equals(tag)) {
            return new ItemToolBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for item_tool is invalid. Received: " + tag);
        }
        case  LAYOUT_ITEMTRACERTEDIT: {
          if ("layout/item_tracert_edit_0".equals(tag)) {
            return new ItemTracertEditBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for item_tracert_edit is invalid. Received: " + tag);
        }
        case  LAYOUT_ITEMTRACERTPROMPT: {
          if ("layout/item_tracert_prompt_0".equals(tag)) {
            return new ItemTracertPromptBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for item_tracert_prompt is invalid. Received: " + tag);
        }
        case  LAYOUT_ITEMWIFILOCATIONINNERLIST: {
          if ("layout/item_wifi_location_inner_list_0".equals(tag)) {
            return new ItemWifiLocationInnerListBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for item_wifi_location_inner_list is invalid. Received: " + tag);
        }
        case  LAYOUT_ITEMWIFILOCATIONLIST: {
          if ("layout/item_wifi_location_list_0".equals(tag)) {
            return new ItemWifiLocationListBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for item_wifi_location_list is invalid. Received: " + tag);
        }
        // This is the last case. A local index with no case here would skip the switch and reach
        // the null return below, so every constant above needs a matching case.
        case  LAYOUT_ITEMWIFILOCATIONPINGAPLIST: {
          if ("layout/item_wifi_location_ping_ap_list_0".equals(tag)) {
            return new ItemWifiLocationPingApListBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for item_wifi_location_ping_ap_list is invalid. Received: " + tag);
        }
      }
    }
    // Reached only for layout ids not in INTERNAL_LAYOUT_ID_LOOKUP, since every case inside the
    // switch either returns or throws.
    return null;
  }

  /**
   * Handles layouts inflated into several root views. Every path returns null: for a known layout
   * it only checks that the first view has a tag, and it repeats none of the cases from the
   * single-view method.
   */
  @Override
  public ViewDataBinding getDataBinder(DataBindingComponent component, View[] views,
      int layoutId) {
    // Same lookup as the single-view method; unknown layout ids skip the checks and fall to the
    // final null.
    int localizedLayoutId = INTERNAL_LAYOUT_ID_LOOKUP.get(layoutId);
    if(localizedLayoutId > 0) {
      // A null or empty array returns here, before views[0] is read, because that read would
      // otherwise throw.
      if(views == null || views.length == 0) {
        return null;
      }
      final Object tag = views[0].getTag();
      // Same tag rule as the single-view method, so an untagged first view of a known layout still
      // throws RuntimeException.
      if(tag == null) {
        throw new RuntimeException("view must have a tag");
      }
    }
    // Reached for unknown layouts and also for known ones once the tag check has passed.
    return null;
  }

  /**
   * Reverses the tag check: returns the resource id for a tag such as "layout/item_tool_0", or 0
   * for a null or unknown tag.
   */
  @Override
  public int getLayoutId(String tag) {
    if (tag == null) {
      return 0;
    }
    // HashMap.get returns null for unknown keys, and checking tmpVal before unboxing avoids a
    // NullPointerException when the Integer is converted to int.
    Integer tmpVal = InnerLayoutIdLookup.sKeys.get(tag);
    return tmpVal == null ? 0 : tmpVal;
  }

  /**
   * Looks up the name of a binding-variable id. Ids 0 through 8 are mapped, and SparseArray.get
   * returns null for any other id, which is passed straight back to the caller.
   */
  @Override
  public String convertBrIdToString(int localId) {
    String tmpVal = InnerBrLookup.sKeys.get(localId);
    return tmpVal;
  }

  /**
   * Lists the mappers of the libraries and modules whose bindings this module's layouts may use. A
   * new instance of each is created on every call, and the capacity of 7 matches the seven adds
   * below, in the order they are returned.
   */
  @Override
  public List<DataBinderMapper> collectDependencies() {
    ArrayList<DataBinderMapper> result = new ArrayList<DataBinderMapper>(7);
    result.add(new androidx.databinding.library.baseAdapters.DataBinderMapperImpl());
    result.add(new com.chad.library.DataBinderMapperImpl());
    result.add(new com.telrotec.common.DataBinderMapperImpl());
    result.add(new com.telrotec.ikui.DataBinderMapperImpl());
    result.add(new com.telrotec.tracklib.DataBinderMapperImpl());
    result.add(new com.dorbetra.album.DataBinderMapperImpl());
    result.add(new top.zibin.luban.DataBinderMapperImpl());
    return result;
  }

  /**
   * Holds the variable-name table in a nested class, which Java initializes on first access to
   * sKeys. The table is therefore built only when convertBrIdToString is first called, not when
   * the outer class loads.
   */
  private static class InnerBrLookup {
    static final SparseArray<String> sKeys = new SparseArray<String>(9);

    static {
      // Id 0 holds "_all", the data binding name that refers to every variable at once; the other
      // names follow in alphabetical order from 1 to 8.
      sKeys.put(0, "_all");
      sKeys.put(1, "album");
      sKeys.put(2, "data");
      sKeys.put(3, "isSelect");
      sKeys.put(4, "menuInfo");
      sKeys.put(5, "model");
      sKeys.put(6, "selected");
      sKeys.put(7, "title");
      sKeys.put(8, "viewModel");
    }
  }

  /**
   * Holds the tag-to-layout table used by getLayoutId; like InnerBrLookup, it is built on first
   * access. Its keys must match the literals in getDataBinder's cases exactly, or getLayoutId and
   * getDataBinder would disagree about a layout's tag.
   */
  private static class InnerLayoutIdLookup {
    static final HashMap<String, Integer> sKeys = new HashMap<String, Integer>(43);

    static {
      // "layout/activity_channel_graph_0" maps to R.layout.activity_channel_graph, which
      // INTERNAL_LAYOUT_ID_LOOKUP maps to 1, so a tag can be followed through both tables to the
      // LAYOUT_ACTIVITYCHANNELGRAPH case.
      sKeys.put("layout/activity_channel_graph_0", R.layout.activity_channel_graph);
      sKeys.put("layout/activity_customize_tachometer_0", R.layout.activity_customize_tachometer);
      sKeys.put("layout/activity_find_terminal_0", R.layout.activity_find_terminal);
      sKeys.put("layout/activity_inspect_0", R.layout.activity_inspect);
      sKeys.put("layout/activity_inspect_detail_0", R.layout.activity_inspect_detail);
      sKeys.put("layout/activity_inspect_history_0", R.layout.activity_inspect_history);
      sKeys.put("layout/activity_internet_tachometer_0", R.layout.activity_internet_tachometer);
      sKeys.put("layout/activity_ping_0", R.layout.activity_ping);
      sKeys.put("layout/activity_ping_tracert_edit_0", R.layout.activity_ping_tracert_edit);
      sKeys.put("layout/activity_ping_tracert_history_0", R.layout.activity_ping_tracert_history);
      sKeys.put("layout/activity_remote_connection_0", R.layout.activity_remote_connection);
      sKeys.put("layout/activity_remote_connection_edit_0", R.layout.activity_remote_connection_edit);
      sKeys.put("layout/activity_remote_connection_list_0", R.layout.activity_remote_connection_list);
      sKeys.put("layout/activity_roaming_0", R.layout.activity_roaming);
      sKeys.put("layout/activity_select_server_0", R.layout.activity_select_server);
      sKeys.put("layout/activity_subnet_conversion_0", R.layout.activity_subnet_conversion);
      sKeys.put("layout/activity_tachometer_0", R.layout.activity_tachometer);
      sKeys.put("layout/activity_tachometer_history_0", R.layout.activity_tachometer_history);
      sKeys.put("layout/activity_tachometer_history_details_0", R.layout.activity_tachometer_history_details);
      sKeys.put("layout/activity_tracert_0", R.layout.activity_tracert);
      sKeys.put("layout/activity_wifi_location_0", R.layout.activity_wifi_location);
      sKeys.put("layout/activity_wifi_location_details_0", R.layout.activity_wifi_location_details);
      sKeys.put("layout/activity_wifi_location_ping_ap_list_0", R.layout.activity_wifi_location_ping_ap_list);
      sKeys.put("layout/fragment_channel_0", R.layout.fragment_channel);
      sKeys.put("layout/fragment_channel_grade_0", R.layout.fragment_channel_grade);
      sKeys.put("layout/fragment_hz_5_0", R.layout.fragment_hz_5);
      sKeys.put("layout/fragment_signal_strength_0", R.layout.fragment_signal_strength);
      sKeys.put("layout/fragment_tool_0", R.layout.fragment_tool);
      sKeys.put("layout/inc_keyboard_0", R.layout.inc_keyboard);
      sKeys.put("layout/item_find_terminal_0", R.layout.item_find_terminal);
      sKeys.put("layout/item_inspect_history_0", R.layout.item_inspect_history);
      sKeys.put("layout/item_ping_tracert_edit_0", R.layout.item_ping_tracert_edit);
      sKeys.put("layout/item_ping_tracert_history_0", R.layout.item_ping_tracert_history);
      sKeys.put("layout/item_remote_connection_list_0", R.layout.item_remote_connection_list);
      sKeys.put("layout/item_roaming_list_0", R.layout.item_roaming_list);
      sKeys.put("layout/item_select_server_0", R.layout.item_select_server);
      sKeys.put("layout/item_tachometer_history_0", R.layout.item_tachometer_history);
      sKeys.put("layout/item_tool_0", R.layout.item_tool);
      sKeys.put("layout/item_tracert_edit_0", R.layout.item_tracert_edit);
      sKeys.put("layout/item_tracert_prompt_0", R.layout.item_tracert_prompt);
      sKeys.put("layout/item_wifi_location_inner_list_0", R.layout.item_wifi_location_inner_list);
      sKeys.put("layout/item_wifi_location_list_0", R.layout.item_wifi_location_list);
      // This is the final entry. The map holds 43 keys, one for each local index, and no two tags
      // point to the same layout.
      sKeys.put("layout/item_wifi_location_ping_ap_list_0", R.layout.item_wifi_location_ping_ap_list);
    }
  }
}
