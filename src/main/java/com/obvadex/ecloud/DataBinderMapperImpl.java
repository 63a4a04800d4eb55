/*
 * Maps layout resource ids and view tags to the binding class of each of 160 layouts, and maps
 * numeric binding-property ids to their names. getDataBinder turns a resource id into a dense
 * internal id from 1 to 160 through INTERNAL_LAYOUT_ID_LOOKUP and checks that the root view has a
 * tag. It then picks one of four helper methods by (internalId - 1) / 50, and that helper compares
 * the tag with the one string its layout expects before building the binding. getLayoutId runs the
 * reverse path, from a tag string back to the resource id, through the InnerLayoutIdLookup table,
 * which is filled on first use. convertBrIdToString reads InnerBrLookup, and collectDependencies
 * returns a fresh list of ten further mapper instances.
 */
package com.obvadex.ecloud;

import android.util.SparseArray;
import android.util.SparseIntArray;
import android.view.View;

import androidx.databinding.DataBinderMapper;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.obvadex.ecloud.R;
import com.obvadex.ecloud.databinding.ActivityAboutBindingImpl;
import com.obvadex.ecloud.databinding.ActivityAccountListBindingImpl;
import com.obvadex.ecloud.databinding.ActivityAccountManagerBindingImpl;
import com.obvadex.ecloud.databinding.ActivityAlarmMessageBatchBindingImpl;
import com.obvadex.ecloud.databinding.ActivityAlarmMessageBindingImpl;
import com.obvadex.ecloud.databinding.ActivityAlarmSearchBindingImpl;
import com.obvadex.ecloud.databinding.ActivityAppControlBindingImpl;
import com.obvadex.ecloud.databinding.ActivityAuthenticationEntranceLayoutBindingImpl;
import com.obvadex.ecloud.databinding.ActivityAuthenticationInformationBindingImpl;
import com.obvadex.ecloud.databinding.ActivityAuthenticationInformationLayoutBindingImpl;
import com.obvadex.ecloud.databinding.ActivityAuthenticationLayoutBindingImpl;
import com.obvadex.ecloud.databinding.ActivityAuthenticationPersonInformationBindingImpl;
import com.obvadex.ecloud.databinding.ActivityBbsLoginBindingImpl;
import com.obvadex.ecloud.databinding.ActivityEmsLoginBindingImpl;
import com.obvadex.ecloud.databinding.ActivityForgotPasswordBindingImpl;
import com.obvadex.ecloud.databinding.ActivityForumDetailsBindingImpl;
import com.obvadex.ecloud.databinding.ActivityForumUserInfoBindingImpl;
import com.obvadex.ecloud.databinding.ActivityIkMainBindingImpl;
import com.obvadex.ecloud.databinding.ActivityLanguageBindingImpl;
import com.obvadex.ecloud.databinding.ActivityLoginBindingImpl;
import com.obvadex.ecloud.databinding.ActivityMainBindingImpl;
import com.obvadex.ecloud.databinding.ActivityMyAfterSalesBindingImpl;
import com.obvadex.ecloud.databinding.ActivityNetworkDeviceListBindingImpl;
import com.obvadex.ecloud.databinding.ActivityNewSearchBindingImpl;
import com.obvadex.ecloud.databinding.ActivityNewSearchResultBindingImpl;
import com.obvadex.ecloud.databinding.ActivityPhoneNumberAuthBindingImpl;
import com.obvadex.ecloud.databinding.ActivityReleaseForumBindingImpl;
import com.obvadex.ecloud.databinding.ActivityRevokeAccountBindingImpl;
import com.obvadex.ecloud.databinding.ActivityRouterBindBindingImpl;
import com.obvadex.ecloud.databinding.ActivitySearchBindingImpl;
import com.obvadex.ecloud.databinding.ActivitySecretFreeDialogBindingImpl;
import com.obvadex.ecloud.databinding.ActivitySecretFreeListBindingImpl;
import com.obvadex.ecloud.databinding.ActivitySecretFreeLoginListBindingImpl;
import com.obvadex.ecloud.databinding.ActivitySelectNetworkListBindingImpl;
import com.obvadex.ecloud.databinding.ActivitySettingBindingImpl;
import com.obvadex.ecloud.databinding.ActivitySmsCodeBindingImpl;
import com.obvadex.ecloud.databinding.ActivitySplashBindingImpl;
import com.obvadex.ecloud.databinding.ActivitySwitchBindBindingImpl;
import com.obvadex.ecloud.databinding.ActivityTopicBindingImpl;
import com.obvadex.ecloud.databinding.ActivityTopicListBindingImpl;
import com.obvadex.ecloud.databinding.ActivityUserMessageBindingImpl;
import com.obvadex.ecloud.databinding.ActivityVerifyCodeBindingImpl;
import com.obvadex.ecloud.databinding.ActivityWelcomeBindingImpl;
import com.obvadex.ecloud.databinding.ActivityWholeNetworkUpgradeBindingImpl;
import com.obvadex.ecloud.databinding.CustomTabItemBindingImpl;
import com.obvadex.ecloud.databinding.DialogAdminAuthorityBindingImpl;
import com.obvadex.ecloud.databinding.DialogAdminOperateBindingImpl;
import com.obvadex.ecloud.databinding.DialogApLocationBindingImpl;
import com.obvadex.ecloud.databinding.DialogCommentBindingImpl;
import com.obvadex.ecloud.databinding.DialogCustomKeyboard2BindingImpl;
import com.obvadex.ecloud.databinding.DialogCustomKeyboard3BindingImpl;
import com.obvadex.ecloud.databinding.DialogCustomKeyboardBindingImpl;
import com.obvadex.ecloud.databinding.DialogEmpowerBindingImpl;
import com.obvadex.ecloud.databinding.DialogForumAccountBindingImpl;
import com.obvadex.ecloud.databinding.DialogForumCommentsBindingImpl;
import com.obvadex.ecloud.databinding.DialogOsUpgradeReminderBindingImpl;
import com.obvadex.ecloud.databinding.DialogRouteListBindingImpl;
import com.obvadex.ecloud.databinding.DialogSharedIimageBindingImpl;
import com.obvadex.ecloud.databinding.DialogVersionUpgradeBindingImpl;
import com.obvadex.ecloud.databinding.FaceAuthLayoutBindingImpl;
import com.obvadex.ecloud.databinding.FaceRecognitionSuccessLayoutBindingImpl;
import com.obvadex.ecloud.databinding.FragmentAfterSalesBindingImpl;
import com.obvadex.ecloud.databinding.FragmentAlarmSearchHistoryBindingImpl;
import com.obvadex.ecloud.databinding.FragmentAllSrarchLayoutBindingImpl;
import com.obvadex.ecloud.databinding.FragmentAppBindingImpl;
import com.obvadex.ecloud.databinding.FragmentDeviceSrarchLayoutBindingImpl;
import com.obvadex.ecloud.databinding.FragmentDialogScheduBindingImpl;
import com.obvadex.ecloud.databinding.FragmentForumBindingImpl;
import com.obvadex.ecloud.databinding.FragmentForumUserInfoBindingImpl;
import com.obvadex.ecloud.databinding.FragmentHomeBindingImpl;
import com.obvadex.ecloud.databinding.FragmentMainBindingImpl;
import com.obvadex.ecloud.databinding.FragmentNetworkMenuListBindingImpl;
import com.obvadex.ecloud.databinding.FragmentParentalControlBindingImpl;
import com.obvadex.ecloud.databinding.FragmentRouterBindingImpl;
import com.obvadex.ecloud.databinding.FragmentRouterListBindingImpl;
import com.obvadex.ecloud.databinding.FragmentRoutersBindingImpl;
import com.obvadex.ecloud.databinding.FragmentSearchItemPostBindingImpl;
import com.obvadex.ecloud.databinding.FragmentSearchPostBindingImpl;
import com.obvadex.ecloud.databinding.FragmentSearchRouterBindingImpl;
import com.obvadex.ecloud.databinding.FragmentSharedBindingImpl;
import com.obvadex.ecloud.databinding.FragmentSharedDialogBindingImpl;
import com.obvadex.ecloud.databinding.FragmentSrarchLayoutBindingImpl;
import com.obvadex.ecloud.databinding.ItemAccountListBindingImpl;
import com.obvadex.ecloud.databinding.ItemAdminListRvBindingImpl;
import com.obvadex.ecloud.databinding.ItemAdminOperateRvBindingImpl;
import com.obvadex.ecloud.databinding.ItemAfterSalesListBindingImpl;
import com.obvadex.ecloud.databinding.ItemApBindingImpl;
import com.obvadex.ecloud.databinding.ItemAppControlBindingImpl;
import com.obvadex.ecloud.databinding.ItemCameraBindingImpl;
import com.obvadex.ecloud.databinding.ItemEmojiBindingImpl;
import com.obvadex.ecloud.databinding.ItemEmojiRecommendBindingImpl;
import com.obvadex.ecloud.databinding.ItemForumAccountBindingImpl;
import com.obvadex.ecloud.databinding.ItemForumBindingImpl;
import com.obvadex.ecloud.databinding.ItemForumClassBindingImpl;
import com.obvadex.ecloud.databinding.ItemForumCommentBindingImpl;
import com.obvadex.ecloud.databinding.ItemForumCommentFooterBindingImpl;
import com.obvadex.ecloud.databinding.ItemForumCommentTitleBindingImpl;
import com.obvadex.ecloud.databinding.ItemForumDetailsImageBindingImpl;
import com.obvadex.ecloud.databinding.ItemForumDetailsInfoFooterBindingImpl;
import com.obvadex.ecloud.databinding.ItemForumDetailsTextBindingImpl;
import com.obvadex.ecloud.databinding.ItemForumDetailsTopicBindingImpl;
import com.obvadex.ecloud.databinding.ItemForumDetailsUserBindingImpl;
import com.obvadex.ecloud.databinding.ItemForumDetailsWebviewBindingImpl;
import com.obvadex.ecloud.databinding.ItemForumGradeCommentFooterBindingImpl;
import com.obvadex.ecloud.databinding.ItemForumReceivedMsgBindingImpl;
import com.obvadex.ecloud.databinding.ItemForumTopBindingImpl;
import com.obvadex.ecloud.databinding.ItemForumTopRlvBindingImpl;
import com.obvadex.ecloud.databinding.ItemForumTopicBindingImpl;
import com.obvadex.ecloud.databinding.ItemForumUserReplyBindingImpl;
import com.obvadex.ecloud.databinding.ItemGrade2ForumCommentBindingImpl;
import com.obvadex.ecloud.databinding.ItemGradeForumCommentBindingImpl;
import com.obvadex.ecloud.databinding.ItemLanguageBindingImpl;
import com.obvadex.ecloud.databinding.ItemLossBindingImpl;
import com.obvadex.ecloud.databinding.ItemNetworkBindingImpl;
import com.obvadex.ecloud.databinding.ItemNetworkDeviceBindingImpl;
import com.obvadex.ecloud.databinding.ItemNetworkMenuIconBindingImpl;
import com.obvadex.ecloud.databinding.ItemNetworkMenuTitleBindingImpl;
import com.obvadex.ecloud.databinding.ItemPeripheryDeviceBindingImpl;
import com.obvadex.ecloud.databinding.ItemReleaseForumContentAdapterBindingImpl;
import com.obvadex.ecloud.databinding.ItemReleaseForumImageAdapterBindingImpl;
import com.obvadex.ecloud.databinding.ItemReleaseForumTitleAdapterBindingImpl;
import com.obvadex.ecloud.databinding.ItemRouteCardOfflineBindingImpl;
import com.obvadex.ecloud.databinding.ItemRouteCardOnlineBindingImpl;
import com.obvadex.ecloud.databinding.ItemRouteCardPendingBindingImpl;
import com.obvadex.ecloud.databinding.ItemRouteListPendingBindingImpl;
import com.obvadex.ecloud.databinding.ItemRouterFunctionBindingImpl;
import com.obvadex.ecloud.databinding.ItemRouterTerminalBindingImpl;
import com.obvadex.ecloud.databinding.ItemRvRouteListBindingImpl;
import com.obvadex.ecloud.databinding.ItemRvWholeNetworkUpgradeListBindingImpl;
import com.obvadex.ecloud.databinding.ItemSearchAfterSalesBindingImpl;
import com.obvadex.ecloud.databinding.ItemSearchAlarmBindingImpl;
import com.obvadex.ecloud.databinding.ItemSearchAppBindingImpl;
import com.obvadex.ecloud.databinding.ItemSearchDeviceBindingImpl;
import com.obvadex.ecloud.databinding.ItemSearchForumBindingImpl;
import com.obvadex.ecloud.databinding.ItemSearchHistoryBindingImpl;
import com.obvadex.ecloud.databinding.ItemSearchMoreBindingImpl;
import com.obvadex.ecloud.databinding.ItemSearchNetworkBindingImpl;
import com.obvadex.ecloud.databinding.ItemSearchProductBindingImpl;
import com.obvadex.ecloud.databinding.ItemSearchSolutionBindingImpl;
import com.obvadex.ecloud.databinding.ItemSearchTitleBindingImpl;
import com.obvadex.ecloud.databinding.ItemSecretFreeListBindingImpl;
import com.obvadex.ecloud.databinding.ItemSwitchBindingImpl;
import com.obvadex.ecloud.databinding.ItemTerminalBindingImpl;
import com.obvadex.ecloud.databinding.ItemUserAlarmMessageBindingImpl;
import com.obvadex.ecloud.databinding.ItemUserMessageBindingImpl;
import com.obvadex.ecloud.databinding.ItemUserMessagePopupBindingImpl;
import com.obvadex.ecloud.databinding.LayoutAccountBbsLoginBindingImpl;
import com.obvadex.ecloud.databinding.LayoutAccountEmsLoginBindingImpl;
import com.obvadex.ecloud.databinding.LayoutAccountLoginBindingImpl;
import com.obvadex.ecloud.databinding.LayoutAlarmSearchBindingImpl;
import com.obvadex.ecloud.databinding.LayoutCommentBindingImpl;
import com.obvadex.ecloud.databinding.LayoutCommentLoadMoreBindingImpl;
import com.obvadex.ecloud.databinding.LayoutDealerBindingImpl;
import com.obvadex.ecloud.databinding.LayoutFindBindingImpl;
import com.obvadex.ecloud.databinding.LayoutNetworkOptionsBindingImpl;
import com.obvadex.ecloud.databinding.LayoutPopAd2BindingImpl;
import com.obvadex.ecloud.databinding.LayoutPopAdBindingImpl;
import com.obvadex.ecloud.databinding.LayoutRefreshListBindingImpl;
import com.obvadex.ecloud.databinding.LayoutRegisterBindingImpl;
import com.obvadex.ecloud.databinding.LayoutSmsLoginBindingImpl;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

/**
 * Extends the androidx DataBinderMapper and overrides five of its public methods. All lookup state
 * lives in static tables that are filled once, when this class or one of its nested holders is
 * first initialised, and no code here writes to them again. Instances therefore carry no state of
 * their own, and any instance answers every call the same way.
 */
public class DataBinderMapperImpl extends DataBinderMapper {

  /**
   * Internal ids start at 1, not 0, because SparseIntArray.get returns 0 for a resource id it does
   * not hold, and getDataBinder reads 0 as "not a layout of this mapper"; no constant may take the
   * value 0. With id 1, (1 - 1) / 50 = 0 sends this layout to internalGetViewDataBinding0.
   */
  private static final int LAYOUT_ACTIVITYABOUT = 1;

  /**
   * The ids run 1, 2, 3 up to 160 with no gaps, and they rise in the same order in which the
   * layout names sort character by character. Inserting a layout therefore renumbers every
   * constant after it. Each renumbered case must then move into the helper that (id - 1) / 50
   * selects for its new value, or dispatch sends its id to a helper that has no case for it.
   */
  private static final int LAYOUT_ACTIVITYACCOUNTLIST = 2;

  private static final int LAYOUT_ACTIVITYACCOUNTMANAGER = 3;

  private static final int LAYOUT_ACTIVITYALARMMESSAGE = 4;

  private static final int LAYOUT_ACTIVITYALARMMESSAGEBATCH = 5;

  private static final int LAYOUT_ACTIVITYALARMSEARCH = 6;

  private static final int LAYOUT_ACTIVITYAPPCONTROL = 7;

  private static final int LAYOUT_ACTIVITYAUTHENTICATIONENTRANCELAYOUT = 8;

  private static final int LAYOUT_ACTIVITYAUTHENTICATIONINFORMATION = 9;

  /**
   * Takes 10, between activity_authentication_information (9) and activity_authentication_layout
   * (11): "information" is a prefix of "information_layout", so it sorts first, and
   * "information_layout" sorts before "layout" at the first differing letter.
   */
  private static final int LAYOUT_ACTIVITYAUTHENTICATIONINFORMATIONLAYOUT = 10;

  private static final int LAYOUT_ACTIVITYAUTHENTICATIONLAYOUT = 11;

  private static final int LAYOUT_ACTIVITYAUTHENTICATIONPERSONINFORMATION = 12;

  private static final int LAYOUT_ACTIVITYBBSLOGIN = 13;

  private static final int LAYOUT_ACTIVITYEMSLOGIN = 14;

  private static final int LAYOUT_ACTIVITYFORGOTPASSWORD = 15;

  private static final int LAYOUT_ACTIVITYFORUMDETAILS = 16;

  private static final int LAYOUT_ACTIVITYFORUMUSERINFO = 17;

  private static final int LAYOUT_ACTIVITYIKMAIN = 18;

  private static final int LAYOUT_ACTIVITYLANGUAGE = 19;

  private static final int LAYOUT_ACTIVITYLOGIN = 20;

  private static final int LAYOUT_ACTIVITYMAIN = 21;

  private static final int LAYOUT_ACTIVITYMYAFTERSALES = 22;

  private static final int LAYOUT_ACTIVITYNETWORKDEVICELIST = 23;

  private static final int LAYOUT_ACTIVITYNEWSEARCH = 24;

  private static final int LAYOUT_ACTIVITYNEWSEARCHRESULT = 25;

  private static final int LAYOUT_ACTIVITYPHONENUMBERAUTH = 26;

  private static final int LAYOUT_ACTIVITYRELEASEFORUM = 27;

  private static final int LAYOUT_ACTIVITYREVOKEACCOUNT = 28;

  private static final int LAYOUT_ACTIVITYROUTERBIND = 29;

  private static final int LAYOUT_ACTIVITYSEARCH = 30;

  private static final int LAYOUT_ACTIVITYSECRETFREEDIALOG = 31;

  private static final int LAYOUT_ACTIVITYSECRETFREELIST = 32;

  /**
   * Gets 33 while activity_secret_free_list gets 32, because after the shared "l" the letter "i"
   * of "list" sorts before the "o" of "login".
   */
  private static final int LAYOUT_ACTIVITYSECRETFREELOGINLIST = 33;

  private static final int LAYOUT_ACTIVITYSELECTNETWORKLIST = 34;

  private static final int LAYOUT_ACTIVITYSETTING = 35;

  private static final int LAYOUT_ACTIVITYSMSCODE = 36;

  private static final int LAYOUT_ACTIVITYSPLASH = 37;

  private static final int LAYOUT_ACTIVITYSWITCHBIND = 38;

  private static final int LAYOUT_ACTIVITYTOPIC = 39;

  private static final int LAYOUT_ACTIVITYTOPICLIST = 40;

  private static final int LAYOUT_ACTIVITYUSERMESSAGE = 41;

  private static final int LAYOUT_ACTIVITYVERIFYCODE = 42;

  private static final int LAYOUT_ACTIVITYWELCOME = 43;

  /**
   * Last of the activity layouts. Its id of 44 is still below 51, so it shares
   * internalGetViewDataBinding0 with the six layouts that follow it, up to id 50.
   */
  private static final int LAYOUT_ACTIVITYWHOLENETWORKUPGRADE = 44;

  /**
   * custom_tab_item sorts between the activity_ and dialog_ names and takes 45. Name prefixes do
   * not form separate id ranges, and no code here relies on such a range; only the numeric value
   * decides the helper.
   */
  private static final int LAYOUT_CUSTOMTABITEM = 45;

  private static final int LAYOUT_DIALOGADMINAUTHORITY = 46;

  private static final int LAYOUT_DIALOGADMINOPERATE = 47;

  private static final int LAYOUT_DIALOGAPLOCATION = 48;

  private static final int LAYOUT_DIALOGCOMMENT = 49;

  /**
   * Boundary id: (50 - 1) / 50 = 49 / 50 = 0 in integer division, so this is the last case handled
   * by internalGetViewDataBinding0. It comes before the keyboard2 and keyboard3 layouts because a
   * name that is a prefix of another sorts first.
   */
  private static final int LAYOUT_DIALOGCUSTOMKEYBOARD = 50;

  /**
   * First id of the second block: (51 - 1) / 50 = 1 selects internalGetViewDataBinding1. That is
   * why this case sits in that helper and not next to dialog_custom_keyboard (50), which stays in
   * the first one.
   */
  private static final int LAYOUT_DIALOGCUSTOMKEYBOARD2 = 51;

  private static final int LAYOUT_DIALOGCUSTOMKEYBOARD3 = 52;

  private static final int LAYOUT_DIALOGEMPOWER = 53;

  private static final int LAYOUT_DIALOGFORUMACCOUNT = 54;

  private static final int LAYOUT_DIALOGFORUMCOMMENTS = 55;

  private static final int LAYOUT_DIALOGOSUPGRADEREMINDER = 56;

  private static final int LAYOUT_DIALOGROUTELIST = 57;

  private static final int LAYOUT_DIALOGSHAREDIIMAGE = 58;

  private static final int LAYOUT_DIALOGVERSIONUPGRADE = 59;

  private static final int LAYOUT_FACEAUTHLAYOUT = 60;

  private static final int LAYOUT_FACERECOGNITIONSUCCESSLAYOUT = 61;

  private static final int LAYOUT_FRAGMENTAFTERSALES = 62;

  private static final int LAYOUT_FRAGMENTALARMSEARCHHISTORY = 63;

  /**
   * Takes 64, after fragment_alarm_search_history at 63, because "alarm" sorts before "all" at the
   * third letter. The same spelling appears in the layout name, the tag string, the error message
   * and the binding class name, and all of them must agree.
   */
  private static final int LAYOUT_FRAGMENTALLSRARCHLAYOUT = 64;

  private static final int LAYOUT_FRAGMENTAPP = 65;

  private static final int LAYOUT_FRAGMENTDEVICESRARCHLAYOUT = 66;

  private static final int LAYOUT_FRAGMENTDIALOGSCHEDU = 67;

  private static final int LAYOUT_FRAGMENTFORUM = 68;

  private static final int LAYOUT_FRAGMENTFORUMUSERINFO = 69;

  private static final int LAYOUT_FRAGMENTHOME = 70;

  private static final int LAYOUT_FRAGMENTMAIN = 71;

  private static final int LAYOUT_FRAGMENTNETWORKMENULIST = 72;

  private static final int LAYOUT_FRAGMENTPARENTALCONTROL = 73;

  private static final int LAYOUT_FRAGMENTROUTER = 74;

  private static final int LAYOUT_FRAGMENTROUTERLIST = 75;

  /**
   * Comes after fragment_router (74) and fragment_router_list (75) because "_" sorts before "s".
   * Names that share a long prefix are where an insertion most easily shifts ids by one.
   */
  private static final int LAYOUT_FRAGMENTROUTERS = 76;

  private static final int LAYOUT_FRAGMENTSEARCHITEMPOST = 77;

  private static final int LAYOUT_FRAGMENTSEARCHPOST = 78;

  private static final int LAYOUT_FRAGMENTSEARCHROUTER = 79;

  private static final int LAYOUT_FRAGMENTSHARED = 80;

  private static final int LAYOUT_FRAGMENTSHAREDDIALOG = 81;

  private static final int LAYOUT_FRAGMENTSRARCHLAYOUT = 82;

  private static final int LAYOUT_ITEMACCOUNTLIST = 83;

  private static final int LAYOUT_ITEMADMINLISTRV = 84;

  private static final int LAYOUT_ITEMADMINOPERATERV = 85;

  private static final int LAYOUT_ITEMAFTERSALESLIST = 86;

  private static final int LAYOUT_ITEMAP = 87;

  private static final int LAYOUT_ITEMAPPCONTROL = 88;

  private static final int LAYOUT_ITEMCAMERA = 89;

  private static final int LAYOUT_ITEMEMOJI = 90;

  private static final int LAYOUT_ITEMEMOJIRECOMMEND = 91;

  /**
   * item_forum takes 92, ahead of item_forum_account at 93, since a name that is a prefix of
   * another sorts first. The import list orders the binding class names differently
   * (ItemForumAccount before ItemForum), so ids cannot be read off the imports.
   */
  private static final int LAYOUT_ITEMFORUM = 92;

  private static final int LAYOUT_ITEMFORUMACCOUNT = 93;

  private static final int LAYOUT_ITEMFORUMCLASS = 94;

  private static final int LAYOUT_ITEMFORUMCOMMENT = 95;

  private static final int LAYOUT_ITEMFORUMCOMMENTFOOTER = 96;

  private static final int LAYOUT_ITEMFORUMCOMMENTTITLE = 97;

  private static final int LAYOUT_ITEMFORUMDETAILSIMAGE = 98;

  private static final int LAYOUT_ITEMFORUMDETAILSINFOFOOTER = 99;

  /**
   * Boundary id: (100 - 1) / 50 = 99 / 50 = 1, so item_forum_details_text is the last case of
   * internalGetViewDataBinding1.
   */
  private static final int LAYOUT_ITEMFORUMDETAILSTEXT = 100;

  /**
   * Id 101 gives (101 - 1) / 50 = 2, so item_forum_details_topic opens the third block, even
   * though its name sits right next to item_forum_details_text.
   */
  private static final int LAYOUT_ITEMFORUMDETAILSTOPIC = 101;

  private static final int LAYOUT_ITEMFORUMDETAILSUSER = 102;

  private static final int LAYOUT_ITEMFORUMDETAILSWEBVIEW = 103;

  private static final int LAYOUT_ITEMFORUMGRADECOMMENTFOOTER = 104;

  private static final int LAYOUT_ITEMFORUMRECEIVEDMSG = 105;

  private static final int LAYOUT_ITEMFORUMTOP = 106;

  private static final int LAYOUT_ITEMFORUMTOPRLV = 107;

  private static final int LAYOUT_ITEMFORUMTOPIC = 108;

  private static final int LAYOUT_ITEMFORUMUSERREPLY = 109;

  /**
   * item_grade2_forum_comment (110) sorts before item_grade_forum_comment (111) because the digit
   * "2" has a lower character code than "_".
   */
  private static final int LAYOUT_ITEMGRADE2FORUMCOMMENT = 110;

  private static final int LAYOUT_ITEMGRADEFORUMCOMMENT = 111;

  private static final int LAYOUT_ITEMLANGUAGE = 112;

  private static final int LAYOUT_ITEMLOSS = 113;

  private static final int LAYOUT_ITEMNETWORK = 114;

  private static final int LAYOUT_ITEMNETWORKDEVICE = 115;

  private static final int LAYOUT_ITEMNETWORKMENUICON = 116;

  private static final int LAYOUT_ITEMNETWORKMENUTITLE = 117;

  private static final int LAYOUT_ITEMPERIPHERYDEVICE = 118;

  private static final int LAYOUT_ITEMRELEASEFORUMCONTENTADAPTER = 119;

  private static final int LAYOUT_ITEMRELEASEFORUMIMAGEADAPTER = 120;

  private static final int LAYOUT_ITEMRELEASEFORUMTITLEADAPTER = 121;

  private static final int LAYOUT_ITEMROUTECARDOFFLINE = 122;

  private static final int LAYOUT_ITEMROUTECARDONLINE = 123;

  private static final int LAYOUT_ITEMROUTECARDPENDING = 124;

  private static final int LAYOUT_ITEMROUTELISTPENDING = 125;

  private static final int LAYOUT_ITEMROUTERFUNCTION = 126;

  private static final int LAYOUT_ITEMROUTERTERMINAL = 127;

  private static final int LAYOUT_ITEMRVROUTELIST = 128;

  private static final int LAYOUT_ITEMRVWHOLENETWORKUPGRADELIST = 129;

  private static final int LAYOUT_ITEMSEARCHAFTERSALES = 130;

  private static final int LAYOUT_ITEMSEARCHALARM = 131;

  private static final int LAYOUT_ITEMSEARCHAPP = 132;

  private static final int LAYOUT_ITEMSEARCHDEVICE = 133;

  private static final int LAYOUT_ITEMSEARCHFORUM = 134;

  private static final int LAYOUT_ITEMSEARCHHISTORY = 135;

  private static final int LAYOUT_ITEMSEARCHMORE = 136;

  private static final int LAYOUT_ITEMSEARCHNETWORK = 137;

  private static final int LAYOUT_ITEMSEARCHPRODUCT = 138;

  private static final int LAYOUT_ITEMSEARCHSOLUTION = 139;

  private static final int LAYOUT_ITEMSEARCHTITLE = 140;

  private static final int LAYOUT_ITEMSECRETFREELIST = 141;

  private static final int LAYOUT_ITEMSWITCH = 142;

  private static final int LAYOUT_ITEMTERMINAL = 143;

  private static final int LAYOUT_ITEMUSERALARMMESSAGE = 144;

  private static final int LAYOUT_ITEMUSERMESSAGE = 145;

  private static final int LAYOUT_ITEMUSERMESSAGEPOPUP = 146;

  private static final int LAYOUT_LAYOUTACCOUNTBBSLOGIN = 147;

  private static final int LAYOUT_LAYOUTACCOUNTEMSLOGIN = 148;

  private static final int LAYOUT_LAYOUTACCOUNTLOGIN = 149;

  /**
   * Boundary id: (150 - 1) / 50 = 149 / 50 = 2, so layout_alarm_search closes the block handled by
   * internalGetViewDataBinding2.
   */
  private static final int LAYOUT_LAYOUTALARMSEARCH = 150;

  /**
   * (151 - 1) / 50 = 3 opens the fourth and last block, which holds only the ten ids 151 to 160.
   */
  private static final int LAYOUT_LAYOUTCOMMENT = 151;

  private static final int LAYOUT_LAYOUTCOMMENTLOADMORE = 152;

  private static final int LAYOUT_LAYOUTDEALER = 153;

  private static final int LAYOUT_LAYOUTFIND = 154;

  private static final int LAYOUT_LAYOUTNETWORKOPTIONS = 155;

  private static final int LAYOUT_LAYOUTPOPAD = 156;

  private static final int LAYOUT_LAYOUTPOPAD2 = 157;

  private static final int LAYOUT_LAYOUTREFRESHLIST = 158;

  private static final int LAYOUT_LAYOUTREGISTER = 159;

  /**
   * Highest id, and the capacity given to both layout tables. A layout added after it would get
   * 161, and (161 - 1) / 50 = 3 still lands in the fourth helper; that holds up to id 200. Id 201
   * gives 4, which needs a fifth helper and a new case 4 in getDataBinder.
   */
  private static final int LAYOUT_LAYOUTSMSLOGIN = 160;

  /**
   * Maps R.layout resource ids, whose values come from the resource build and are not small
   * consecutive numbers, to the dense ids above. The 160 is the initial capacity and matches the
   * number of put calls, so the array does not grow while the static block runs. A resource id
   * that was never put yields 0 from get.
   */
  private static final SparseIntArray INTERNAL_LAYOUT_ID_LOOKUP = new SparseIntArray(160);

  static {
    // The static block must stay below the field declaration: Java runs static initialisers in
    // textual order, and naming the field in an initialiser before it is declared is a compile
    // error. SparseIntArray keeps its keys sorted itself, so the order of these puts does not
    // change later lookups.
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_about, LAYOUT_ACTIVITYABOUT);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_account_list, LAYOUT_ACTIVITYACCOUNTLIST);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_account_manager, LAYOUT_ACTIVITYACCOUNTMANAGER);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_alarm_message, LAYOUT_ACTIVITYALARMMESSAGE);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_alarm_message_batch, LAYOUT_ACTIVITYALARMMESSAGEBATCH);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_alarm_search, LAYOUT_ACTIVITYALARMSEARCH);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_app_control, LAYOUT_ACTIVITYAPPCONTROL);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_authentication_entrance_layout, LAYOUT_ACTIVITYAUTHENTICATIONENTRANCELAYOUT);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_authentication_information, LAYOUT_ACTIVITYAUTHENTICATIONINFORMATION);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_authentication_information_layout, LAYOUT_ACTIVITYAUTHENTICATIONINFORMATIONLAYOUT);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_authentication_layout, LAYOUT_ACTIVITYAUTHENTICATIONLAYOUT);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_authentication_person_information, LAYOUT_ACTIVITYAUTHENTICATIONPERSONINFORMATION);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_bbs_login, LAYOUT_ACTIVITYBBSLOGIN);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_ems_login, LAYOUT_ACTIVITYEMSLOGIN);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_forgot_password, LAYOUT_ACTIVITYFORGOTPASSWORD);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_forum_details, LAYOUT_ACTIVITYFORUMDETAILS);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_forum_user_info, LAYOUT_ACTIVITYFORUMUSERINFO);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_ik_main, LAYOUT_ACTIVITYIKMAIN);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_language, LAYOUT_ACTIVITYLANGUAGE);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_login, LAYOUT_ACTIVITYLOGIN);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_main, LAYOUT_ACTIVITYMAIN);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_my_after_sales, LAYOUT_ACTIVITYMYAFTERSALES);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_network_device_list, LAYOUT_ACTIVITYNETWORKDEVICELIST);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_new_search, LAYOUT_ACTIVITYNEWSEARCH);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_new_search_result, LAYOUT_ACTIVITYNEWSEARCHRESULT);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_phone_number_auth, LAYOUT_ACTIVITYPHONENUMBERAUTH);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_release_forum, LAYOUT_ACTIVITYRELEASEFORUM);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_revoke_account, LAYOUT_ACTIVITYREVOKEACCOUNT);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_router_bind, LAYOUT_ACTIVITYROUTERBIND);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_search, LAYOUT_ACTIVITYSEARCH);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_secret_free_dialog, LAYOUT_ACTIVITYSECRETFREEDIALOG);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_secret_free_list, LAYOUT_ACTIVITYSECRETFREELIST);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_secret_free_login_list, LAYOUT_ACTIVITYSECRETFREELOGINLIST);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_select_network_list, LAYOUT_ACTIVITYSELECTNETWORKLIST);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_setting, LAYOUT_ACTIVITYSETTING);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_sms_code, LAYOUT_ACTIVITYSMSCODE);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_splash, LAYOUT_ACTIVITYSPLASH);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_switch_bind, LAYOUT_ACTIVITYSWITCHBIND);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_topic, LAYOUT_ACTIVITYTOPIC);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_topic_list, LAYOUT_ACTIVITYTOPICLIST);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_user_message, LAYOUT_ACTIVITYUSERMESSAGE);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_verify_code, LAYOUT_ACTIVITYVERIFYCODE);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_welcome, LAYOUT_ACTIVITYWELCOME);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_whole_network_upgrade, LAYOUT_ACTIVITYWHOLENETWORKUPGRADE);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.custom_tab_item, LAYOUT_CUSTOMTABITEM);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.dialog_admin_authority, LAYOUT_DIALOGADMINAUTHORITY);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.dialog_admin_operate, LAYOUT_DIALOGADMINOPERATE);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.dialog_ap_location, LAYOUT_DIALOGAPLOCATION);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.dialog_comment, LAYOUT_DIALOGCOMMENT);
    // dialog_custom_keyboard maps to 50 and its two numbered variants to 51 and 52, so these three
    // neighbouring layouts are split across two helpers. Changing any of them means checking both
    // internalGetViewDataBinding0 and internalGetViewDataBinding1.
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.dialog_custom_keyboard, LAYOUT_DIALOGCUSTOMKEYBOARD);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.dialog_custom_keyboard2, LAYOUT_DIALOGCUSTOMKEYBOARD2);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.dialog_custom_keyboard3, LAYOUT_DIALOGCUSTOMKEYBOARD3);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.dialog_empower, LAYOUT_DIALOGEMPOWER);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.dialog_forum_account, LAYOUT_DIALOGFORUMACCOUNT);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.dialog_forum_comments, LAYOUT_DIALOGFORUMCOMMENTS);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.dialog_os_upgrade_reminder, LAYOUT_DIALOGOSUPGRADEREMINDER);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.dialog_route_list, LAYOUT_DIALOGROUTELIST);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.dialog_shared_iimage, LAYOUT_DIALOGSHAREDIIMAGE);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.dialog_version_upgrade, LAYOUT_DIALOGVERSIONUPGRADE);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.face_auth_layout, LAYOUT_FACEAUTHLAYOUT);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.face_recognition_success_layout, LAYOUT_FACERECOGNITIONSUCCESSLAYOUT);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_after_sales, LAYOUT_FRAGMENTAFTERSALES);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_alarm_search_history, LAYOUT_FRAGMENTALARMSEARCHHISTORY);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_all_srarch_layout, LAYOUT_FRAGMENTALLSRARCHLAYOUT);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_app, LAYOUT_FRAGMENTAPP);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_device_srarch_layout, LAYOUT_FRAGMENTDEVICESRARCHLAYOUT);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_dialog_schedu, LAYOUT_FRAGMENTDIALOGSCHEDU);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_forum, LAYOUT_FRAGMENTFORUM);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_forum_user_info, LAYOUT_FRAGMENTFORUMUSERINFO);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_home, LAYOUT_FRAGMENTHOME);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_main, LAYOUT_FRAGMENTMAIN);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_network_menu_list, LAYOUT_FRAGMENTNETWORKMENULIST);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_parental_control, LAYOUT_FRAGMENTPARENTALCONTROL);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_router, LAYOUT_FRAGMENTROUTER);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_router_list, LAYOUT_FRAGMENTROUTERLIST);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_routers, LAYOUT_FRAGMENTROUTERS);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_search_item_post, LAYOUT_FRAGMENTSEARCHITEMPOST);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_search_post, LAYOUT_FRAGMENTSEARCHPOST);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_search_router, LAYOUT_FRAGMENTSEARCHROUTER);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_shared, LAYOUT_FRAGMENTSHARED);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_shared_dialog, LAYOUT_FRAGMENTSHAREDDIALOG);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_srarch_layout, LAYOUT_FRAGMENTSRARCHLAYOUT);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.item_account_list, LAYOUT_ITEMACCOUNTLIST);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.item_admin_list_rv, LAYOUT_ITEMADMINLISTRV);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.item_admin_operate_rv, LAYOUT_ITEMADMINOPERATERV);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.item_after_sales_list, LAYOUT_ITEMAFTERSALESLIST);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.item_ap, LAYOUT_ITEMAP);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.item_app_control, LAYOUT_ITEMAPPCONTROL);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.item_camera, LAYOUT_ITEMCAMERA);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.item_emoji, LAYOUT_ITEMEMOJI);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.item_emoji_recommend, LAYOUT_ITEMEMOJIRECOMMEND);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.item_forum, LAYOUT_ITEMFORUM);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.item_forum_account, LAYOUT_ITEMFORUMACCOUNT);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.item_forum_class, LAYOUT_ITEMFORUMCLASS);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.item_forum_comment, LAYOUT_ITEMFORUMCOMMENT);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.item_forum_comment_footer, LAYOUT_ITEMFORUMCOMMENTFOOTER);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.item_forum_comment_title, LAYOUT_ITEMFORUMCOMMENTTITLE);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.item_forum_details_image, LAYOUT_ITEMFORUMDETAILSIMAGE);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.item_forum_details_info_footer, LAYOUT_ITEMFORUMDETAILSINFOFOOTER);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.item_forum_details_text, LAYOUT_ITEMFORUMDETAILSTEXT);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.item_forum_details_topic, LAYOUT_ITEMFORUMDETAILSTOPIC);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.item_forum_details_user, LAYOUT_ITEMFORUMDETAILSUSER);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.item_forum_details_webview, LAYOUT_ITEMFORUMDETAILSWEBVIEW);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.item_forum_grade_comment_footer, LAYOUT_ITEMFORUMGRADECOMMENTFOOTER);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.item_forum_received_msg, LAYOUT_ITEMFORUMRECEIVEDMSG);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.item_forum_top, LAYOUT_ITEMFORUMTOP);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.item_forum_top_rlv, LAYOUT_ITEMFORUMTOPRLV);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.item_forum_topic, LAYOUT_ITEMFORUMTOPIC);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.item_forum_user_reply, LAYOUT_ITEMFORUMUSERREPLY);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.item_grade2_forum_comment, LAYOUT_ITEMGRADE2FORUMCOMMENT);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.item_grade_forum_comment, LAYOUT_ITEMGRADEFORUMCOMMENT);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.item_language, LAYOUT_ITEMLANGUAGE);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.item_loss, LAYOUT_ITEMLOSS);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.item_network, LAYOUT_ITEMNETWORK);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.item_network_device, LAYOUT_ITEMNETWORKDEVICE);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.item_network_menu_icon, LAYOUT_ITEMNETWORKMENUICON);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.item_network_menu_title, LAYOUT_ITEMNETWORKMENUTITLE);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.item_periphery_device, LAYOUT_ITEMPERIPHERYDEVICE);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.item_release_forum_content_adapter, LAYOUT_ITEMRELEASEFORUMCONTENTADAPTER);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.item_release_forum_image_adapter, LAYOUT_ITEMRELEASEFORUMIMAGEADAPTER);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.item_release_forum_title_adapter, LAYOUT_ITEMRELEASEFORUMTITLEADAPTER);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.item_route_card_offline, LAYOUT_ITEMROUTECARDOFFLINE);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.item_route_card_online, LAYOUT_ITEMROUTECARDONLINE);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.item_route_card_pending, LAYOUT_ITEMROUTECARDPENDING);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.item_route_list_pending, LAYOUT_ITEMROUTELISTPENDING);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.item_router_function, LAYOUT_ITEMROUTERFUNCTION);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.item_router_terminal, LAYOUT_ITEMROUTERTERMINAL);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.item_rv_route_list, LAYOUT_ITEMRVROUTELIST);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.item_rv_whole_network_upgrade_list, LAYOUT_ITEMRVWHOLENETWORKUPGRADELIST);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.item_search_after_sales, LAYOUT_ITEMSEARCHAFTERSALES);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.item_search_alarm, LAYOUT_ITEMSEARCHALARM);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.item_search_app, LAYOUT_ITEMSEARCHAPP);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.item_search_device, LAYOUT_ITEMSEARCHDEVICE);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.item_search_forum, LAYOUT_ITEMSEARCHFORUM);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.item_search_history, LAYOUT_ITEMSEARCHHISTORY);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.item_search_more, LAYOUT_ITEMSEARCHMORE);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.item_search_network, LAYOUT_ITEMSEARCHNETWORK);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.item_search_product, LAYOUT_ITEMSEARCHPRODUCT);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.item_search_solution, LAYOUT_ITEMSEARCHSOLUTION);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.item_search_title, LAYOUT_ITEMSEARCHTITLE);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.item_secret_free_list, LAYOUT_ITEMSECRETFREELIST);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.item_switch, LAYOUT_ITEMSWITCH);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.item_terminal, LAYOUT_ITEMTERMINAL);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.item_user_alarm_message, LAYOUT_ITEMUSERALARMMESSAGE);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.item_user_message, LAYOUT_ITEMUSERMESSAGE);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.item_user_message_popup, LAYOUT_ITEMUSERMESSAGEPOPUP);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.layout_account_bbs_login, LAYOUT_LAYOUTACCOUNTBBSLOGIN);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.layout_account_ems_login, LAYOUT_LAYOUTACCOUNTEMSLOGIN);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.layout_account_login, LAYOUT_LAYOUTACCOUNTLOGIN);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.layout_alarm_search, LAYOUT_LAYOUTALARMSEARCH);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.layout_comment, LAYOUT_LAYOUTCOMMENT);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.layout_comment_load_more, LAYOUT_LAYOUTCOMMENTLOADMORE);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.layout_dealer, LAYOUT_LAYOUTDEALER);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.layout_find, LAYOUT_LAYOUTFIND);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.layout_network_options, LAYOUT_LAYOUTNETWORKOPTIONS);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.layout_pop_ad, LAYOUT_LAYOUTPOPAD);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.layout_pop_ad2, LAYOUT_LAYOUTPOPAD2);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.layout_refresh_list, LAYOUT_LAYOUTREFRESHLIST);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.layout_register, LAYOUT_LAYOUTREGISTER);
    // Last of the 160 puts. Each R.layout key appears once here, so no put overwrites an earlier
    // one; a repeated key would silently replace the earlier mapping, and the case for the lost id
    // could no longer be reached.
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.layout_sms_login, LAYOUT_LAYOUTSMSLOGIN);
  }

  /**
   * Handles internal ids 1 to 50, the range that getDataBinder sends here. For the given id it
   * compares the view's tag with the one string that layout expects, then builds a new binding for
   * the view with the given component; a wrong tag throws instead. The component is passed on
   * unchanged and nothing is cached, so each call creates a fresh binding object.
   */
  private final ViewDataBinding internalGetViewDataBinding0(DataBindingComponent component,
      View view, int internalId, Object tag) {
    // Each case body ends in return or throw, so no case falls through to the next one even though
    // there are no break statements. The switch has no default; an id without a case leaves it and
    // reaches the final return null.
    switch(internalId) {
      case LAYOUT_ACTIVITYABOUT: {
        // equals is called on the literal, so a tag that is not a String, or the string of another
        // layout, just fails the comparison instead of throwing. Example: a view tagged
        // "layout/activity_account_list_0" passed with the activity_about id fails here and
        // reaches the throw below.
        if ("layout/activity_about_0".equals(tag)) {
          return new ActivityAboutBindingImpl(component, view);
        }
        // tag cannot be null here because getDataBinder rejects a null tag before dispatching, so
        // the message always shows the tag's toString text through string concatenation.
        throw new IllegalArgumentException("The tag for activity_about is invalid. Received: " + tag);
      }
      case LAYOUT_ACTIVITYACCOUNTLIST: {
        if ("layout/activity_account_list_0".equals(tag)) {
          return new ActivityAccountListBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for activity_account_list is invalid. Received: " + tag);
      }
      case LAYOUT_ACTIVITYACCOUNTMANAGER: {
        if ("layout/activity_account_manager_0".equals(tag)) {
          return new ActivityAccountManagerBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for activity_account_manager is invalid. Received: " + tag);
      }
      case LAYOUT_ACTIVITYALARMMESSAGE: {
        if ("layout/activity_alarm_message_0".equals(tag)) {
          return new ActivityAlarmMessageBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for activity_alarm_message is invalid. Received: " + tag);
      }
      case LAYOUT_ACTIVITYALARMMESSAGEBATCH: {
        if ("layout/activity_alarm_message_batch_0".equals(tag)) {
          return new ActivityAlarmMessageBatchBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for activity_alarm_message_batch is invalid. Received: " + tag);
      }
      case LAYOUT_ACTIVITYALARMSEARCH: {
        if ("layout/activity_alarm_search_0".equals(tag)) {
          return new ActivityAlarmSearchBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for activity_alarm_search is invalid. Received: " + tag);
      }
      case LAYOUT_ACTIVITYAPPCONTROL: {
        if ("layout/activity_app_control_0".equals(tag)) {
          return new ActivityAppControlBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for activity_app_control is invalid. Received: " + tag);
      }
      case LAYOUT_ACTIVITYAUTHENTICATIONENTRANCELAYOUT: {
        if ("layout/activity_authentication_entrance_layout_0".equals(tag)) {
          return new ActivityAuthenticationEntranceLayoutBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for activity_authentication_entrance_layout is invalid. Received: " + tag);
      }
      case LAYOUT_ACTIVITYAUTHENTICATIONINFORMATION: {
        if ("layout/activity_authentication_information_0".equals(tag)) {
          return new ActivityAuthenticationInformationBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for activity_authentication_information is invalid. Received: " + tag);
      }
      case LAYOUT_ACTIVITYAUTHENTICATIONINFORMATIONLAYOUT: {
        if ("layout/activity_authentication_information_layout_0".equals(tag)) {
          return new ActivityAuthenticationInformationLayoutBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for activity_authentication_information_layout is invalid. Received: " + tag);
      }
      case LAYOUT_ACTIVITYAUTHENTICATIONLAYOUT: {
        if ("layout/activity_authentication_layout_0".equals(tag)) {
          return new ActivityAuthenticationLayoutBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for activity_authentication_layout is invalid. Received: " + tag);
      }
      case LAYOUT_ACTIVITYAUTHENTICATIONPERSONINFORMATION: {
        if ("layout/activity_authentication_person_information_0".equals(tag)) {
          return new ActivityAuthenticationPersonInformationBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for activity_authentication_person_information is invalid. Received: " + tag);
      }
      // This case and activity_ems_login (14) build different binding classes. For a given id, the
      // tag check decides whether the view is accepted; the view's own type plays no part.
      case LAYOUT_ACTIVITYBBSLOGIN: {
        if ("layout/activity_bbs_login_0".equals(tag)) {
          return new ActivityBbsLoginBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for activity_bbs_login is invalid. Received: " + tag);
      }
      case LAYOUT_ACTIVITYEMSLOGIN: {
        if ("layout/activity_ems_login_0".equals(tag)) {
          return new ActivityEmsLoginBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for activity_ems_login is invalid. Received: " + tag);
      }
      case LAYOUT_ACTIVITYFORGOTPASSWORD: {
        if ("layout/activity_forgot_password_0".equals(tag)) {
          return new ActivityForgotPasswordBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for activity_forgot_password is invalid. Received: " + tag);
      }
      case LAYOUT_ACTIVITYFORUMDETAILS: {
        if ("layout/activity_forum_details_0".equals(tag)) {
          return new ActivityForumDetailsBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for activity_forum_details is invalid. Received: " + tag);
      }
      case LAYOUT_ACTIVITYFORUMUSERINFO: {
        if ("layout/activity_forum_user_info_0".equals(tag)) {
          return new ActivityForumUserInfoBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for activity_forum_user_info is invalid. Received: " + tag);
      }
      case LAYOUT_ACTIVITYIKMAIN: {
        if ("layout/activity_ik_main_0".equals(tag)) {
          return new ActivityIkMainBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for activity_ik_main is invalid. Received: " + tag);
      }
      case LAYOUT_ACTIVITYLANGUAGE: {
        if ("layout/activity_language_0".equals(tag)) {
          return new ActivityLanguageBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for activity_language is invalid. Received: " + tag);
      }
      case LAYOUT_ACTIVITYLOGIN: {
        if ("layout/activity_login_0".equals(tag)) {
          return new ActivityLoginBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for activity_login is invalid. Received: " + tag);
      }
      // Round trip example: getLayoutId("layout/activity_main_0") returns R.layout.activity_main
      // through InnerLayoutIdLookup. getDataBinder with that id reads 21 from
      // INTERNAL_LAYOUT_ID_LOOKUP, computes (21 - 1) / 50 = 0 and arrives at this case, where the
      // same string must match the view's tag.
      case LAYOUT_ACTIVITYMAIN: {
        if ("layout/activity_main_0".equals(tag)) {
          return new ActivityMainBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for activity_main is invalid. Received: " + tag);
      }
      case LAYOUT_ACTIVITYMYAFTERSALES: {
        if ("layout/activity_my_after_sales_0".equals(tag)) {
          return new ActivityMyAfterSalesBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for activity_my_after_sales is invalid. Received: " + tag);
      }
      case LAYOUT_ACTIVITYNETWORKDEVICELIST: {
        if ("layout/activity_network_device_list_0".equals(tag)) {
          return new ActivityNetworkDeviceListBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for activity_network_device_list is invalid. Received: " + tag);
      }
      case LAYOUT_ACTIVITYNEWSEARCH: {
        if ("layout/activity_new_search_0".equals(tag)) {
          return new ActivityNewSearchBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for activity_new_search is invalid. Received: " + tag);
      }
      case LAYOUT_ACTIVITYNEWSEARCHRESULT: {
        if ("layout/activity_new_search_result_0".equals(tag)) {
          return new ActivityNewSearchResultBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for activity_new_search_result is invalid. Received: " + tag);
      }
      case LAYOUT_ACTIVITYPHONENUMBERAUTH: {
        if ("layout/activity_phone_number_auth_0".equals(tag)) {
          return new ActivityPhoneNumberAuthBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for activity_phone_number_auth is invalid. Received: " + tag);
      }
      case LAYOUT_ACTIVITYRELEASEFORUM: {
        if ("layout/activity_release_forum_0".equals(tag)) {
          return new ActivityReleaseForumBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for activity_release_forum is invalid. Received: " + tag);
      }
      case LAYOUT_ACTIVITYREVOKEACCOUNT: {
        if ("layout/activity_revoke_account_0".equals(tag)) {
          return new ActivityRevokeAccountBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for activity_revoke_account is invalid. Received: " + tag);
      }
      case LAYOUT_ACTIVITYROUTERBIND: {
        if ("layout/activity_router_bind_0".equals(tag)) {
          return new ActivityRouterBindBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for activity_router_bind is invalid. Received: " + tag);
      }
      case LAYOUT_ACTIVITYSEARCH: {
        if ("layout/activity_search_0".equals(tag)) {
          return new ActivitySearchBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for activity_search is invalid. Received: " + tag);
      }
      case LAYOUT_ACTIVITYSECRETFREEDIALOG: {
        if ("layout/activity_secret_free_dialog_0".equals(tag)) {
          return new ActivitySecretFreeDialogBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for activity_secret_free_dialog is invalid. Received: " + tag);
      }
      case LAYOUT_ACTIVITYSECRETFREELIST: {
        if ("layout/activity_secret_free_list_0".equals(tag)) {
          return new ActivitySecretFreeListBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for activity_secret_free_list is invalid. Received: " + tag);
      }
      case LAYOUT_ACTIVITYSECRETFREELOGINLIST: {
        if ("layout/activity_secret_free_login_list_0".equals(tag)) {
          return new ActivitySecretFreeLoginListBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for activity_secret_free_login_list is invalid. Received: " + tag);
      }
      case LAYOUT_ACTIVITYSELECTNETWORKLIST: {
        if ("layout/activity_select_network_list_0".equals(tag)) {
          return new ActivitySelectNetworkListBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for activity_select_network_list is invalid. Received: " + tag);
      }
      case LAYOUT_ACTIVITYSETTING: {
        if ("layout/activity_setting_0".equals(tag)) {
          return new ActivitySettingBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for activity_setting is invalid. Received: " + tag);
      }
      case LAYOUT_ACTIVITYSMSCODE: {
        if ("layout/activity_sms_code_0".equals(tag)) {
          return new ActivitySmsCodeBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for activity_sms_code is invalid. Received: " + tag);
      }
      case LAYOUT_ACTIVITYSPLASH: {
        if ("layout/activity_splash_0".equals(tag)) {
          return new ActivitySplashBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for activity_splash is invalid. Received: " + tag);
      }
      case LAYOUT_ACTIVITYSWITCHBIND: {
        if ("layout/activity_switch_bind_0".equals(tag)) {
          return new ActivitySwitchBindBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for activity_switch_bind is invalid. Received: " + tag);
      }
      case LAYOUT_ACTIVITYTOPIC: {
        if ("layout/activity_topic_0".equals(tag)) {
          return new ActivityTopicBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for activity_topic is invalid. Received: " + tag);
      }
      case LAYOUT_ACTIVITYTOPICLIST: {
        if ("layout/activity_topic_list_0".equals(tag)) {
          return new ActivityTopicListBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for activity_topic_list is invalid. Received: " + tag);
      }
      case LAYOUT_ACTIVITYUSERMESSAGE: {
        if ("layout/activity_user_message_0".equals(tag)) {
          return new ActivityUserMessageBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for activity_user_message is invalid. Received: " + tag);
      }
      case LAYOUT_ACTIVITYVERIFYCODE: {
        if ("layout/activity_verify_code_0".equals(tag)) {
          return new ActivityVerifyCodeBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for activity_verify_code is invalid. Received: " + tag);
      }
      case LAYOUT_ACTIVITYWELCOME: {
        if ("layout/activity_welcome_0".equals(tag)) {
          return new ActivityWelcomeBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for activity_welcome is invalid. Received: " + tag);
      }
      case LAYOUT_ACTIVITYWHOLENETWORKUPGRADE: {
        if ("layout/activity_whole_network_upgrade_0".equals(tag)) {
          return new ActivityWholeNetworkUpgradeBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for activity_whole_network_upgrade is invalid. Received: " + tag);
      }
      // (45 - 1) / 50 = 0 keeps custom_tab_item in the first helper alongside the activity
      // layouts, even though its name has no activity_ prefix.
      case LAYOUT_CUSTOMTABITEM: {
        if ("layout/custom_tab_item_0".equals(tag)) {
          return new CustomTabItemBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for custom_tab_item is invalid. Received: " + tag);
      }
      case LAYOUT_DIALOGADMINAUTHORITY: {
        if ("layout/dialog_admin_authority_0".equals(tag)) {
          return new DialogAdminAuthorityBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for dialog_admin_authority is invalid. Received: " + tag);
      }
      case LAYOUT_DIALOGADMINOPERATE: {
        if ("layout/dialog_admin_operate_0".equals(tag)) {
          return new DialogAdminOperateBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for dialog_admin_operate is invalid. Received: " + tag);
      }
      case LAYOUT_DIALOGAPLOCATION: {
        if ("layout/dialog_ap_location_0".equals(tag)) {
          return new DialogApLocationBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for dialog_ap_location is invalid. Received: " + tag);
      }
      case LAYOUT_DIALOGCOMMENT: {
        if ("layout/dialog_comment_0".equals(tag)) {
          return new DialogCommentBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for dialog_comment is invalid. Received: " + tag);
      }
      // Last case of this helper. A view tagged for dialog_custom_keyboard2 but passed with this
      // layout's resource id fails the equals check and throws, although both tags begin with
      // "layout/dialog_custom_keyboard".
      case LAYOUT_DIALOGCUSTOMKEYBOARD: {
        if ("layout/dialog_custom_keyboard_0".equals(tag)) {
          return new DialogCustomKeyboardBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for dialog_custom_keyboard is invalid. Received: " + tag);
      }
    }
    // Reached only when internalId matches none of the cases above. getDataBinder sends ids 1 to
    // 50 here and each of them has a case, so on that path null comes back only if the constants
    // and the cases get out of step.
    return null;
  }

  /**
   * Same tag check and construction as the first helper, for internal ids 51 to 100, where (id -
   * 1) / 50 = 1. Dispatch depends only on each constant's value, so a case put into the wrong
   * helper still compiles but is never reached: its id is routed to another helper, which finds no
   * case and returns null.
   */
  private final ViewDataBinding internalGetViewDataBinding1(DataBindingComponent component,
      View view, int internalId, Object tag) {
    switch(internalId) {
      // dialog_custom_keyboard2 is id 51, the first of this block. Its tag differs from the plain
      // keyboard layout's tag only by the digit, and the exact equals check is what keeps the two
      // apart.
      case LAYOUT_DIALOGCUSTOMKEYBOARD2: {
        if ("layout/dialog_custom_keyboard2_0".equals(tag)) {
          return new DialogCustomKeyboard2BindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for dialog_custom_keyboard2 is invalid. Received: " + tag);
      }
      case LAYOUT_DIALOGCUSTOMKEYBOARD3: {
        if ("layout/dialog_custom_keyboard3_0".equals(tag)) {
          return new DialogCustomKeyboard3BindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for dialog_custom_keyboard3 is invalid. Received: " + tag);
      }
      case LAYOUT_DIALOGEMPOWER: {
        if ("layout/dialog_empower_0".equals(tag)) {
          return new DialogEmpowerBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for dialog_empower is invalid. Received: " + tag);
      }
      case LAYOUT_DIALOGFORUMACCOUNT: {
        if ("layout/dialog_forum_account_0".equals(tag)) {
          return new DialogForumAccountBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for dialog_forum_account is invalid. Received: " + tag);
      }
      case LAYOUT_DIALOGFORUMCOMMENTS: {
        if ("layout/dialog_forum_comments_0".equals(tag)) {
          return new DialogForumCommentsBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for dialog_forum_comments is invalid. Received: " + tag);
      }
      case LAYOUT_DIALOGOSUPGRADEREMINDER: {
        if ("layout/dialog_os_upgrade_reminder_0".equals(tag)) {
          return new DialogOsUpgradeReminderBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for dialog_os_upgrade_reminder is invalid. Received: " + tag);
      }
      case LAYOUT_DIALOGROUTELIST: {
        if ("layout/dialog_route_list_0".equals(tag)) {
          return new DialogRouteListBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for dialog_route_list is invalid. Received: " + tag);
      }
      case LAYOUT_DIALOGSHAREDIIMAGE: {
        if ("layout/dialog_shared_iimage_0".equals(tag)) {
          return new DialogSharedIimageBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for dialog_shared_iimage is invalid. Received: " + tag);
      }
      case LAYOUT_DIALOGVERSIONUPGRADE: {
        if ("layout/dialog_version_upgrade_0".equals(tag)) {
          return new DialogVersionUpgradeBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for dialog_version_upgrade is invalid. Received: " + tag);
      }
      // Id 60 gives (60 - 1) / 50 = 1. The message names face_auth_layout, the text between the
      // "layout/" prefix and the "_0" suffix of the expected tag, so the thrown text shows both
      // the expected layout and the tag that actually arrived.
      case LAYOUT_FACEAUTHLAYOUT: {
        if ("layout/face_auth_layout_0".equals(tag)) {
          return new FaceAuthLayoutBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for face_auth_layout is invalid. Received: " + tag);
      }
      case LAYOUT_FACERECOGNITIONSUCCESSLAYOUT: {
        if ("layout/face_recognition_success_layout_0".equals(tag)) {
          return new FaceRecognitionSuccessLayoutBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for face_recognition_success_layout is invalid. Received: " + tag);
      }
      case LAYOUT_FRAGMENTAFTERSALES: {
        if ("layout/fragment_after_sales_0".equals(tag)) {
          return new FragmentAfterSalesBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for fragment_after_sales is invalid. Received: " + tag);
      }
      case LAYOUT_FRAGMENTALARMSEARCHHISTORY: {
        if ("layout/fragment_alarm_search_history_0".equals(tag)) {
          return new FragmentAlarmSearchHistoryBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for fragment_alarm_search_history is invalid. Received: " + tag);
      }
      case LAYOUT_FRAGMENTALLSRARCHLAYOUT: {
        if ("layout/fragment_all_srarch_layout_0".equals(tag)) {
          return new FragmentAllSrarchLayoutBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for fragment_all_srarch_layout is invalid. Received: " + tag);
      }
      case LAYOUT_FRAGMENTAPP: {
        if ("layout/fragment_app_0".equals(tag)) {
          return new FragmentAppBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for fragment_app is invalid. Received: " + tag);
      }
      case LAYOUT_FRAGMENTDEVICESRARCHLAYOUT: {
        if ("layout/fragment_device_srarch_layout_0".equals(tag)) {
          return new FragmentDeviceSrarchLayoutBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for fragment_device_srarch_layout is invalid. Received: " + tag);
      }
      case LAYOUT_FRAGMENTDIALOGSCHEDU: {
        if ("layout/fragment_dialog_schedu_0".equals(tag)) {
          return new FragmentDialogScheduBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for fragment_dialog_schedu is invalid. Received: " + tag);
      }
      case LAYOUT_FRAGMENTFORUM: {
        if ("layout/fragment_forum_0".equals(tag)) {
          return new FragmentForumBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for fragment_forum is invalid. Received: " + tag);
      }
      case LAYOUT_FRAGMENTFORUMUSERINFO: {
        if ("layout/fragment_forum_user_info_0".equals(tag)) {
          return new FragmentForumUserInfoBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for fragment_forum_user_info is invalid. Received: " + tag);
      }
      case LAYOUT_FRAGMENTHOME: {
        if ("layout/fragment_home_0".equals(tag)) {
          return new FragmentHomeBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for fragment_home is invalid. Received: " + tag);
      }
      case LAYOUT_FRAGMENTMAIN: {
        if ("layout/fragment_main_0".equals(tag)) {
          return new FragmentMainBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for fragment_main is invalid. Received: " + tag);
      }
      case LAYOUT_FRAGMENTNETWORKMENULIST: {
        if ("layout/fragment_network_menu_list_0".equals(tag)) {
          return new FragmentNetworkMenuListBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for fragment_network_menu_list is invalid. Received: " + tag);
      }
      case LAYOUT_FRAGMENTPARENTALCONTROL: {
        if ("layout/fragment_parental_control_0".equals(tag)) {
          return new FragmentParentalControlBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for fragment_parental_control is invalid. Received: " + tag);
      }
      case LAYOUT_FRAGMENTROUTER: {
        if ("layout/fragment_router_0".equals(tag)) {
          return new FragmentRouterBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for fragment_router is invalid. Received: " + tag);
      }
      case LAYOUT_FRAGMENTROUTERLIST: {
        if ("layout/fragment_router_list_0".equals(tag)) {
          return new FragmentRouterListBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for fragment_router_list is invalid. Received: " + tag);
      }
      case LAYOUT_FRAGMENTROUTERS: {
        if ("layout/fragment_routers_0".equals(tag)) {
          return new FragmentRoutersBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for fragment_routers is invalid. Received: " + tag);
      }
      case LAYOUT_FRAGMENTSEARCHITEMPOST: {
        if ("layout/fragment_search_item_post_0".equals(tag)) {
          return new FragmentSearchItemPostBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for fragment_search_item_post is invalid. Received: " + tag);
      }
      case LAYOUT_FRAGMENTSEARCHPOST: {
        if ("layout/fragment_search_post_0".equals(tag)) {
          return new FragmentSearchPostBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for fragment_search_post is invalid. Received: " + tag);
      }
      case LAYOUT_FRAGMENTSEARCHROUTER: {
        if ("layout/fragment_search_router_0".equals(tag)) {
          return new FragmentSearchRouterBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for fragment_search_router is invalid. Received: " + tag);
      }
      case LAYOUT_FRAGMENTSHARED: {
        if ("layout/fragment_shared_0".equals(tag)) {
          return new FragmentSharedBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for fragment_shared is invalid. Received: " + tag);
      }
      case LAYOUT_FRAGMENTSHAREDDIALOG: {
        if ("layout/fragment_shared_dialog_0".equals(tag)) {
          return new FragmentSharedDialogBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for fragment_shared_dialog is invalid. Received: " + tag);
      }
      // The spelling "srarch" is shared by the layout name, the constant, the tag literal, the
      // message, the binding class and the InnerLayoutIdLookup key. Renaming the layout means
      // changing all of them, plus the R.layout reference, together.
      case LAYOUT_FRAGMENTSRARCHLAYOUT: {
        if ("layout/fragment_srarch_layout_0".equals(tag)) {
          return new FragmentSrarchLayoutBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for fragment_srarch_layout is invalid. Received: " + tag);
      }
      case LAYOUT_ITEMACCOUNTLIST: {
        if ("layout/item_account_list_0".equals(tag)) {
          return new ItemAccountListBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for item_account_list is invalid. Received: " + tag);
      }
      case LAYOUT_ITEMADMINLISTRV: {
        if ("layout/item_admin_list_rv_0".equals(tag)) {
          return new ItemAdminListRvBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for item_admin_list_rv is invalid. Received: " + tag);
      }
      case LAYOUT_ITEMADMINOPERATERV: {
        if ("layout/item_admin_operate_rv_0".equals(tag)) {
          return new ItemAdminOperateRvBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for item_admin_operate_rv is invalid. Received: " + tag);
      }
      case LAYOUT_ITEMAFTERSALESLIST: {
        if ("layout/item_after_sales_list_0".equals(tag)) {
          return new ItemAfterSalesListBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for item_after_sales_list is invalid. Received: " + tag);
      }
      case LAYOUT_ITEMAP: {
        if ("layout/item_ap_0".equals(tag)) {
          return new ItemApBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for item_ap is invalid. Received: " + tag);
      }
      case LAYOUT_ITEMAPPCONTROL: {
        if ("layout/item_app_control_0".equals(tag)) {
          return new ItemAppControlBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for item_app_control is invalid. Received: " + tag);
      }
      case LAYOUT_ITEMCAMERA: {
        if ("layout/item_camera_0".equals(tag)) {
          return new ItemCameraBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for item_camera is invalid. Received: " + tag);
      }
      case LAYOUT_ITEMEMOJI: {
        if ("layout/item_emoji_0".equals(tag)) {
          return new ItemEmojiBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for item_emoji is invalid. Received: " + tag);
      }
      case LAYOUT_ITEMEMOJIRECOMMEND: {
        if ("layout/item_emoji_recommend_0".equals(tag)) {
          return new ItemEmojiRecommendBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for item_emoji_recommend is invalid. Received: " + tag);
      }
      // Built from the view that was passed to getDataBinder. This class does not check that the
      // view hierarchy fits the binding and keeps no reference to the result; the caller owns the
      // returned binding.
      case LAYOUT_ITEMFORUM: {
        if ("layout/item_forum_0".equals(tag)) {
          return new ItemForumBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for item_forum is invalid. Received: " + tag);
      }
      case LAYOUT_ITEMFORUMACCOUNT: {
        if ("layout/item_forum_account_0".equals(tag)) {
          return new ItemForumAccountBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for item_forum_account is invalid. Received: " + tag);
      }
      case LAYOUT_ITEMFORUMCLASS: {
        if ("layout/item_forum_class_0".equals(tag)) {
          return new ItemForumClassBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for item_forum_class is invalid. Received: " + tag);
      }
      case LAYOUT_ITEMFORUMCOMMENT: {
        if ("layout/item_forum_comment_0".equals(tag)) {
          return new ItemForumCommentBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for item_forum_comment is invalid. Received: " + tag);
      }
      case LAYOUT_ITEMFORUMCOMMENTFOOTER: {
        if ("layout/item_forum_comment_footer_0".equals(tag)) {
          return new ItemForumCommentFooterBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for item_forum_comment_footer is invalid. Received: " + tag);
      }
      case LAYOUT_ITEMFORUMCOMMENTTITLE: {
        if ("layout/item_forum_comment_title_0".equals(tag)) {
          return new ItemForumCommentTitleBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for item_forum_comment_title is invalid. Received: " + tag);
      }
      case LAYOUT_ITEMFORUMDETAILSIMAGE: {
        if ("layout/item_forum_details_image_0".equals(tag)) {
          return new ItemForumDetailsImageBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for item_forum_details_image is invalid. Received: " + tag);
      }
      case LAYOUT_ITEMFORUMDETAILSINFOFOOTER: {
        if ("layout/item_forum_details_info_footer_0".equals(tag)) {
          return new ItemForumDetailsInfoFooterBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for item_forum_details_info_footer is invalid. Received: " + tag);
      }
      case LAYOUT_ITEMFORUMDETAILSTEXT: {
        if ("layout/item_forum_details_text_0".equals(tag)) {
          return new ItemForumDetailsTextBindingImpl(component, view);
        }
        // Id 100 is the last one here, since (100 - 1) / 50 = 1 while 101 gives 2.
        throw new IllegalArgumentException("The tag for item_forum_details_text is invalid. Received: " + tag);
      }
    }
    // As in the first helper, this is reached only for an id without a case; ids 51 to 100 each
    // have one.
    return null;
  }

  /**
   * Covers internal ids 101 to 150, chosen when (internalId - 1) / 50 equals 2. The pattern is the
   * same: an exact tag match builds a new binding, and any other tag throws
   * IllegalArgumentException naming the expected layout.
   */
  private final ViewDataBinding internalGetViewDataBinding2(DataBindingComponent component,
      View view, int internalId, Object tag) {
    switch(internalId) {
      // Id 101: (101 - 1) / 50 = 100 / 50 = 2, the first case of this block.
      case LAYOUT_ITEMFORUMDETAILSTOPIC: {
        if ("layout/item_forum_details_topic_0".equals(tag)) {
          return new ItemForumDetailsTopicBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for item_forum_details_topic is invalid. Received: " + tag);
      }
      case LAYOUT_ITEMFORUMDETAILSUSER: {
        if ("layout/item_forum_details_user_0".equals(tag)) {
          return new ItemForumDetailsUserBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for item_forum_details_user is invalid. Received: " + tag);
      }
      case LAYOUT_ITEMFORUMDETAILSWEBVIEW: {
        if ("layout/item_forum_details_webview_0".equals(tag)) {
          return new ItemForumDetailsWebviewBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for item_forum_details_webview is invalid. Received: " + tag);
      }
      case LAYOUT_ITEMFORUMGRADECOMMENTFOOTER: {
        if ("layout/item_forum_grade_comment_footer_0".equals(tag)) {
          return new ItemForumGradeCommentFooterBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for item_forum_grade_comment_footer is invalid. Received: " + tag);
      }
      case LAYOUT_ITEMFORUMRECEIVEDMSG: {
        if ("layout/item_forum_received_msg_0".equals(tag)) {
          return new ItemForumReceivedMsgBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for item_forum_received_msg is invalid. Received: " + tag);
      }
      case LAYOUT_ITEMFORUMTOP: {
        if ("layout/item_forum_top_0".equals(tag)) {
          return new ItemForumTopBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for item_forum_top is invalid. Received: " + tag);
      }
      case LAYOUT_ITEMFORUMTOPRLV: {
        if ("layout/item_forum_top_rlv_0".equals(tag)) {
          return new ItemForumTopRlvBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for item_forum_top_rlv is invalid. Received: " + tag);
      }
      case LAYOUT_ITEMFORUMTOPIC: {
        if ("layout/item_forum_topic_0".equals(tag)) {
          return new ItemForumTopicBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for item_forum_topic is invalid. Received: " + tag);
      }
      case LAYOUT_ITEMFORUMUSERREPLY: {
        if ("layout/item_forum_user_reply_0".equals(tag)) {
          return new ItemForumUserReplyBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for item_forum_user_reply is invalid. Received: " + tag);
      }
      // "layout/item_grade2_forum_comment_0" and "layout/item_grade_forum_comment_0" differ by one
      // character. Each case accepts only its own tag, so a view inflated from one layout cannot
      // be bound with the other's resource id.
      case LAYOUT_ITEMGRADE2FORUMCOMMENT: {
        if ("layout/item_grade2_forum_comment_0".equals(tag)) {
          return new ItemGrade2ForumCommentBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for item_grade2_forum_comment is invalid. Received: " + tag);
      }
      case LAYOUT_ITEMGRADEFORUMCOMMENT: {
        if ("layout/item_grade_forum_comment_0".equals(tag)) {
          return new ItemGradeForumCommentBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for item_grade_forum_comment is invalid. Received: " + tag);
      }
      case LAYOUT_ITEMLANGUAGE: {
        if ("layout/item_language_0".equals(tag)) {
          return new ItemLanguageBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for item_language is invalid. Received: " + tag);
      }
      case LAYOUT_ITEMLOSS: {
        if ("layout/item_loss_0".equals(tag)) {
          return new ItemLossBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for item_loss is invalid. Received: " + tag);
      }
      case LAYOUT_ITEMNETWORK: {
        if ("layout/item_network_0".equals(tag)) {
          return new ItemNetworkBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for item_network is invalid. Received: " + tag);
      }
      case LAYOUT_ITEMNETWORKDEVICE: {
        if ("layout/item_network_device_0".equals(tag)) {
          return new ItemNetworkDeviceBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for item_network_device is invalid. Received: " + tag);
      }
      case LAYOUT_ITEMNETWORKMENUICON: {
        if ("layout/item_network_menu_icon_0".equals(tag)) {
          return new ItemNetworkMenuIconBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for item_network_menu_icon is invalid. Received: " + tag);
      }
      case LAYOUT_ITEMNETWORKMENUTITLE: {
        if ("layout/item_network_menu_title_0".equals(tag)) {
          return new ItemNetworkMenuTitleBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for item_network_menu_title is invalid. Received: " + tag);
      }
      case LAYOUT_ITEMPERIPHERYDEVICE: {
        if ("layout/item_periphery_device_0".equals(tag)) {
          return new ItemPeripheryDeviceBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for item_periphery_device is invalid. Received: " + tag);
      }
      case LAYOUT_ITEMRELEASEFORUMCONTENTADAPTER: {
        if ("layout/item_release_forum_content_adapter_0".equals(tag)) {
          return new ItemReleaseForumContentAdapterBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for item_release_forum_content_adapter is invalid. Received: " + tag);
      }
      case LAYOUT_ITEMRELEASEFORUMIMAGEADAPTER: {
        if ("layout/item_release_forum_image_adapter_0".equals(tag)) {
          return new ItemReleaseForumImageAdapterBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for item_release_forum_image_adapter is invalid. Received: " + tag);
      }
      case LAYOUT_ITEMRELEASEFORUMTITLEADAPTER: {
        if ("layout/item_release_forum_title_adapter_0".equals(tag)) {
          return new ItemReleaseForumTitleAdapterBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for item_release_forum_title_adapter is invalid. Received: " + tag);
      }
      // The offline, online and pending cards are separate layouts with ids 122, 123 and 124. A
      // holder that switches between them must pass the resource id of the layout it actually
      // inflated, or the tag check here throws.
      case LAYOUT_ITEMROUTECARDOFFLINE: {
        if ("layout/item_route_card_offline_0".equals(tag)) {
          return new ItemRouteCardOfflineBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for item_route_card_offline is invalid. Received: " + tag);
      }
      case LAYOUT_ITEMROUTECARDONLINE: {
        if ("layout/item_route_card_online_0".equals(tag)) {
          return new ItemRouteCardOnlineBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for item_route_card_online is invalid. Received: " + tag);
      }
      case LAYOUT_ITEMROUTECARDPENDING: {
        if ("layout/item_route_card_pending_0".equals(tag)) {
          return new ItemRouteCardPendingBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for item_route_card_pending is invalid. Received: " + tag);
      }
      case LAYOUT_ITEMROUTELISTPENDING: {
        if ("layout/item_route_list_pending_0".equals(tag)) {
          return new ItemRouteListPendingBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for item_route_list_pending is invalid. Received: " + tag);
      }
      case LAYOUT_ITEMROUTERFUNCTION: {
        if ("layout/item_router_function_0".equals(tag)) {
          return new ItemRouterFunctionBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for item_router_function is invalid. Received: " + tag);
      }
      case LAYOUT_ITEMROUTERTERMINAL: {
        if ("layout/item_router_terminal_0".equals(tag)) {
          return new ItemRouterTerminalBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for item_router_terminal is invalid. Received: " + tag);
      }
      // item_rv_route_list (128) and dialog_route_list (57) are handled by different helpers, the
      // third and the second, because only the numeric id decides the helper and names play no
      // part.
      case LAYOUT_ITEMRVROUTELIST: {
        if ("layout/item_rv_route_list_0".equals(tag)) {
          return new ItemRvRouteListBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for item_rv_route_list is invalid. Received: " + tag);
      }
      case LAYOUT_ITEMRVWHOLENETWORKUPGRADELIST: {
        if ("layout/item_rv_whole_network_upgrade_list_0".equals(tag)) {
          return new ItemRvWholeNetworkUpgradeListBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for item_rv_whole_network_upgrade_list is invalid. Received: " + tag);
      }
      case LAYOUT_ITEMSEARCHAFTERSALES: {
        if ("layout/item_search_after_sales_0".equals(tag)) {
          return new ItemSearchAfterSalesBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for item_search_after_sales is invalid. Received: " + tag);
      }
      case LAYOUT_ITEMSEARCHALARM: {
        if ("layout/item_search_alarm_0".equals(tag)) {
          return new ItemSearchAlarmBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for item_search_alarm is invalid. Received: " + tag);
      }
      case LAYOUT_ITEMSEARCHAPP: {
        if ("layout/item_search_app_0".equals(tag)) {
          return new ItemSearchAppBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for item_search_app is invalid. Received: " + tag);
      }
      case LAYOUT_ITEMSEARCHDEVICE: {
        if ("layout/item_search_device_0".equals(tag)) {
          return new ItemSearchDeviceBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for item_search_device is invalid. Received: " + tag);
      }
      case LAYOUT_ITEMSEARCHFORUM: {
        if ("layout/item_search_forum_0".equals(tag)) {
          return new ItemSearchForumBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for item_search_forum is invalid. Received: " + tag);
      }
      case LAYOUT_ITEMSEARCHHISTORY: {
        if ("layout/item_search_history_0".equals(tag)) {
          return new ItemSearchHistoryBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for item_search_history is invalid. Received: " + tag);
      }
      case LAYOUT_ITEMSEARCHMORE: {
        if ("layout/item_search_more_0".equals(tag)) {
          return new ItemSearchMoreBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for item_search_more is invalid. Received: " + tag);
      }
      case LAYOUT_ITEMSEARCHNETWORK: {
        if ("layout/item_search_network_0".equals(tag)) {
          return new ItemSearchNetworkBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for item_search_network is invalid. Received: " + tag);
      }
      case LAYOUT_ITEMSEARCHPRODUCT: {
        if ("layout/item_search_product_0".equals(tag)) {
          return new ItemSearchProductBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for item_search_product is invalid. Received: " + tag);
      }
      case LAYOUT_ITEMSEARCHSOLUTION: {
        if ("layout/item_search_solution_0".equals(tag)) {
          return new ItemSearchSolutionBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for item_search_solution is invalid. Received: " + tag);
      }
      case LAYOUT_ITEMSEARCHTITLE: {
        if ("layout/item_search_title_0".equals(tag)) {
          return new ItemSearchTitleBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for item_search_title is invalid. Received: " + tag);
      }
      case LAYOUT_ITEMSECRETFREELIST: {
        if ("layout/item_secret_free_list_0".equals(tag)) {
          return new ItemSecretFreeListBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for item_secret_free_list is invalid. Received: " + tag);
      }
      case LAYOUT_ITEMSWITCH: {
        if ("layout/item_switch_0".equals(tag)) {
          return new ItemSwitchBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for item_switch is invalid. Received: " + tag);
      }
      case LAYOUT_ITEMTERMINAL: {
        if ("layout/item_terminal_0".equals(tag)) {
          return new ItemTerminalBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for item_terminal is invalid. Received: " + tag);
      }
      case LAYOUT_ITEMUSERALARMMESSAGE: {
        if ("layout/item_user_alarm_message_0".equals(tag)) {
          return new ItemUserAlarmMessageBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for item_user_alarm_message is invalid. Received: " + tag);
      }
      case LAYOUT_ITEMUSERMESSAGE: {
        if ("layout/item_user_message_0".equals(tag)) {
          return new ItemUserMessageBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for item_user_message is invalid. Received: " + tag);
      }
      case LAYOUT_ITEMUSERMESSAGEPOPUP: {
        if ("layout/item_user_message_popup_0".equals(tag)) {
          return new ItemUserMessagePopupBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for item_user_message_popup is invalid. Received: " + tag);
      }
      // The layout_account_ login layouts (147 to 149) and the activity_ login layouts (13, 14,
      // 20) each have their own case and binding class. A view inflated from one must be paired
      // with that same layout's resource id.
      case LAYOUT_LAYOUTACCOUNTBBSLOGIN: {
        if ("layout/layout_account_bbs_login_0".equals(tag)) {
          return new LayoutAccountBbsLoginBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for layout_account_bbs_login is invalid. Received: " + tag);
      }
      case LAYOUT_LAYOUTACCOUNTEMSLOGIN: {
        if ("layout/layout_account_ems_login_0".equals(tag)) {
          return new LayoutAccountEmsLoginBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for layout_account_ems_login is invalid. Received: " + tag);
      }
      case LAYOUT_LAYOUTACCOUNTLOGIN: {
        if ("layout/layout_account_login_0".equals(tag)) {
          return new LayoutAccountLoginBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for layout_account_login is invalid. Received: " + tag);
      }
      // Id 150 gives (150 - 1) / 50 = 2 and closes this block; the next id, 151, moves to the
      // fourth helper.
      case LAYOUT_LAYOUTALARMSEARCH: {
        if ("layout/layout_alarm_search_0".equals(tag)) {
          return new LayoutAlarmSearchBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for layout_alarm_search is invalid. Received: " + tag);
      }
    }
    // Reached only for an id outside this helper's cases; ids 101 to 150 each have one.
    return null;
  }

  /**
   * Handles the last ten ids, 151 to 160, for which (internalId - 1) / 50 = 3. A new layout whose
   * id falls between 151 and 200 belongs here. Beyond 200, the dispatch switch in getDataBinder
   * has no matching case and returns null.
   */
  private final ViewDataBinding internalGetViewDataBinding3(DataBindingComponent component,
      View view, int internalId, Object tag) {
    switch(internalId) {
      // Id 151: (151 - 1) / 50 = 150 / 50 = 3, the first case of the fourth block.
      case LAYOUT_LAYOUTCOMMENT: {
        if ("layout/layout_comment_0".equals(tag)) {
          return new LayoutCommentBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for layout_comment is invalid. Received: " + tag);
      }
      case LAYOUT_LAYOUTCOMMENTLOADMORE: {
        if ("layout/layout_comment_load_more_0".equals(tag)) {
          return new LayoutCommentLoadMoreBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for layout_comment_load_more is invalid. Received: " + tag);
      }
      case LAYOUT_LAYOUTDEALER: {
        if ("layout/layout_dealer_0".equals(tag)) {
          return new LayoutDealerBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for layout_dealer is invalid. Received: " + tag);
      }
      case LAYOUT_LAYOUTFIND: {
        if ("layout/layout_find_0".equals(tag)) {
          return new LayoutFindBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for layout_find is invalid. Received: " + tag);
      }
      case LAYOUT_LAYOUTNETWORKOPTIONS: {
        if ("layout/layout_network_options_0".equals(tag)) {
          return new LayoutNetworkOptionsBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for layout_network_options is invalid. Received: " + tag);
      }
      case LAYOUT_LAYOUTPOPAD: {
        if ("layout/layout_pop_ad_0".equals(tag)) {
          return new LayoutPopAdBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for layout_pop_ad is invalid. Received: " + tag);
      }
      // layout_pop_ad2 (157) follows layout_pop_ad (156). Their tags differ only by the digit
      // before "_0", so the exact match keeps the two bindings apart.
      case LAYOUT_LAYOUTPOPAD2: {
        if ("layout/layout_pop_ad2_0".equals(tag)) {
          return new LayoutPopAd2BindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for layout_pop_ad2 is invalid. Received: " + tag);
      }
      case LAYOUT_LAYOUTREFRESHLIST: {
        if ("layout/layout_refresh_list_0".equals(tag)) {
          return new LayoutRefreshListBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for layout_refresh_list is invalid. Received: " + tag);
      }
      case LAYOUT_LAYOUTREGISTER: {
        if ("layout/layout_register_0".equals(tag)) {
          return new LayoutRegisterBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for layout_register is invalid. Received: " + tag);
      }
      // Id 160 is the highest. Its tag string is also the last key in InnerLayoutIdLookup, so the
      // two tables list the same layouts through to the end.
      case LAYOUT_LAYOUTSMSLOGIN: {
        if ("layout/layout_sms_login_0".equals(tag)) {
          return new LayoutSmsLoginBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for layout_sms_login is invalid. Received: " + tag);
      }
    }
    // Reached only for an id outside ids 151 to 160, which this helper does not handle.
    return null;
  }

  /**
   * Resolves one root view to a binding for a layout of this mapper. It returns null when layoutId
   * is not one of the 160 resource ids in INTERNAL_LAYOUT_ID_LOOKUP, and throws RuntimeException
   * when the view has no tag. A helper throws IllegalArgumentException when the tag belongs to
   * another layout. A known id with a matching tag yields a new binding instance on each call.
   */
  @Override
  public ViewDataBinding getDataBinder(DataBindingComponent component, View view, int layoutId) {
    // get returns 0 for a resource id that was never put, which is why the internal ids start at
    // 1.
    int internalId = INTERNAL_LAYOUT_ID_LOOKUP.get(layoutId);
    // The tag is read only for layouts this mapper owns. A foreign layoutId reaches return null
    // below even when the view has no tag, so views of other layouts are not rejected here.
    if(internalId > 0) {
      // getTag reads the view's single untyped tag, not a keyed one; whatever is stored there is
      // what the helpers compare with their expected strings.
      Object tag = view.getTag();
      // A null tag is rejected before dispatch, so the helpers never receive null, and their
      // messages never print "null" as the received tag.
      if(tag == null) {
        throw new RuntimeException("view must have a tag");
      }
      // Integer division splits the ids into blocks of 50: id 1 gives 0/50 = 0, id 50 gives 49/50
      // = 0, id 51 gives 50/50 = 1, id 100 gives 1, id 101 gives 2, id 150 gives 2, id 151 gives 3
      // and id 160 gives 159/50 = 3. Subtracting 1 first keeps each multiple of 50 in the block
      // below it. Without that, id 50 would give 1 and be sent to a helper that has no case for
      // it.
      switch((internalId - 1) / 50) {
        case 0: {
          return internalGetViewDataBinding0(component, view, internalId, tag);
        }
        case 1: {
          return internalGetViewDataBinding1(component, view, internalId, tag);
        }
        case 2: {
          return internalGetViewDataBinding2(component, view, internalId, tag);
        }
        case 3: {
          return internalGetViewDataBinding3(component, view, internalId, tag);
        }
      }
    }
    // Reached for an unknown layoutId, or for a quotient outside 0 to 3, which none of the ids 1
    // to 160 produce.
    return null;
  }

  /**
   * Handles the form that receives several root views for one layout. For a layout of this mapper
   * it checks only that the first view has a tag. No path in this method builds a binding, so each
   * call either returns null or throws.
   */
  @Override
  public ViewDataBinding getDataBinder(DataBindingComponent component, View[] views, int layoutId) {
    // A null or empty array returns null before any lookup, so views[0] below is read only when at
    // least one element exists.
    if(views == null || views.length == 0) {
      return null;
    }
    // Same resource-id lookup as the single-view form; here its result decides only whether the
    // tag check runs.
    int internalId = INTERNAL_LAYOUT_ID_LOOKUP.get(layoutId);
    if(internalId > 0) {
      // Only the first element's tag is examined; the other views in the array are not read.
      if(views[0].getTag() == null) {
        throw new RuntimeException("view must have a tag");
      }
    }
    // A known layout whose first view has a tag and an unknown layout both end here with null.
    return null;
  }

  /**
   * Inverse of the tag check in the helpers: it turns a tag string such as "layout/item_ap_0" into
   * R.layout.item_ap. It returns 0 for null and for any string that is not one of the 160 keys, so
   * callers must treat 0 as "not found".
   */
  @Override
  public int getLayoutId(String tag) {
    // Returns before touching InnerLayoutIdLookup, so a null tag does not cause that holder class
    // to be initialised.
    if (tag == null) {
      return 0;
    }
    // The first access to InnerLayoutIdLookup.sKeys initialises the nested class, which fills the
    // map once; later calls read the filled map. Keys are matched exactly, including case, prefix
    // and suffix.
    Integer tmpVal = InnerLayoutIdLookup.sKeys.get(tag);
    // The null check must come before unboxing: returning tmpVal directly for a missing key would
    // throw NullPointerException during the Integer-to-int conversion.
    return tmpVal == null ? 0 : tmpVal;
  }

  /**
   * Turns a numeric binding-property id into its name through InnerBrLookup. Ids 0 to 83 each have
   * a name. Any other id, whether negative or 84 and up, yields null, which is returned as is
   * rather than replaced by a default.
   */
  @Override
  public String convertBrIdToString(int localId) {
    // SparseArray.get returns null for a key it does not hold; for example, localId 83 gives
    // "viewModel" and 84 gives null.
    String tmpVal = InnerBrLookup.sKeys.get(localId);
    return tmpVal;
  }

  /**
   * Lists the mapper instances of other modules. The list is built anew on each call with new
   * instances, ten in all, in a fixed order: the androidx base adapters mapper comes first, then
   * nine mappers from other packages.
   */
  @Override
  public List<DataBinderMapper> collectDependencies() {
    // An initial capacity of 10 equals the number of add calls below, so the list does not resize
    // while it is filled; adding an eleventh entry only costs one resize.
    ArrayList<DataBinderMapper> result = new ArrayList<DataBinderMapper>(10);
    // Each entry is a new object, so callers cannot rely on mapper identity being kept between
    // calls.
    result.add(new androidx.databinding.library.baseAdapters.DataBinderMapperImpl());
    // Every entry is written with its fully qualified name because each class has the same simple
    // name, DataBinderMapperImpl, as this class, and an import of any of them would clash with it.
    result.add(new com.chad.library.DataBinderMapperImpl());
    result.add(new com.telrotec.common.DataBinderMapperImpl());
    result.add(new com.telrotec.ikui.DataBinderMapperImpl());
    result.add(new com.telrotec.pay.DataBinderMapperImpl());
    result.add(new com.telrotec.tool.DataBinderMapperImpl());
    result.add(new com.telrotec.tracklib.DataBinderMapperImpl());
    result.add(new com.dorbetra.album.DataBinderMapperImpl());
    result.add(new me.minetsh.imaging.DataBinderMapperImpl());
    result.add(new top.zibin.luban.DataBinderMapperImpl());
    return result;
  }

  /**
   * Holder for the id-to-name table used by convertBrIdToString. As a nested static class, it is
   * initialised on the first use of sKeys rather than when the outer class loads, so the 84 names
   * are filled in only when a name is first requested.
   */
  private static class InnerBrLookup {
    /**
     * 84 is both the initial capacity and the number of entries: ids 0 through 83, with no gaps.
     */
    static final SparseArray<String> sKeys = new SparseArray<String>(84);

    static {
      // Id 0 holds "_all". It sorts first because "_" has a lower character code than any
      // lowercase letter, and the remaining ids rise in the same character order of their names.
      sKeys.put(0, "_all");
      sKeys.put(1, "accountInfo");
      sKeys.put(2, "alarmInfo");
      // alarmTotalText (3) sorts before alarm_unread_total (4) because uppercase "T" has a lower
      // character code than "_". The same rule puts messageTotalText (42) before
      // message_unread_total (43).
      sKeys.put(3, "alarmTotalText");
      sKeys.put(4, "alarm_unread_total");
      sKeys.put(5, "album");
      sKeys.put(6, "allCount");
      sKeys.put(7, "allMessageTotal");
      sKeys.put(8, "apInfo");
      sKeys.put(9, "appConfig");
      sKeys.put(10, "attitude");
      sKeys.put(11, "authActivity");
      sKeys.put(12, "checkCommentText");
      sKeys.put(13, "comment");
      sKeys.put(14, "commentCounts");
      sKeys.put(15, "commentInfo");
      sKeys.put(16, "commentTitleInfo");
      sKeys.put(17, "containTag");
      sKeys.put(18, "data");
      sKeys.put(19, "deviceInfo");
      sKeys.put(20, "email");
      sKeys.put(21, "emailShow");
      sKeys.put(22, "existNetworks");
      sKeys.put(23, "existRouter");
      sKeys.put(24, "favorite");
      sKeys.put(25, "filterBtnE");
      sKeys.put(26, "firstTime");
      sKeys.put(27, "forumCountInfo");
      sKeys.put(28, "forumInfo");
      sKeys.put(29, "frequencies");
      sKeys.put(30, "hotreply");
      sKeys.put(31, "icon");
      sKeys.put(32, "iconInfo");
      sKeys.put(33, "isGrad");
      sKeys.put(34, "isLogin");
      sKeys.put(35, "isOsVersion");
      sKeys.put(36, "isSelect");
      sKeys.put(37, "isShowForceUpgrade");
      sKeys.put(38, "item");
      sKeys.put(39, "like");
      sKeys.put(40, "likeCounts");
      sKeys.put(41, "menuInfo");
      sKeys.put(42, "messageTotalText");
      sKeys.put(43, "message_unread_total");
      sKeys.put(44, "model");
      sKeys.put(45, "msgInfo");
      sKeys.put(46, "networkInfo");
      sKeys.put(47, "networkItemInfo");
      sKeys.put(48, "newprompt");
      sKeys.put(49, "nvrCameraInfo");
      sKeys.put(50, "phone");
      sKeys.put(51, "select");
      sKeys.put(52, "selected");
      sKeys.put(53, "show");
      sKeys.put(54, "showCommentCount");
      sKeys.put(55, "showEmpty");
      sKeys.put(56, "showExpand");
      sKeys.put(57, "showFrequencies");
      sKeys.put(58, "showImage");
      sKeys.put(59, "showImageMore");
      sKeys.put(60, "showLikeCount");
      sKeys.put(61, "showRemove");
      sKeys.put(62, "showSearch");
      sKeys.put(63, "showSecondImage");
      sKeys.put(64, "showSignal");
      sKeys.put(65, "showTabs");
      sKeys.put(66, "showThirdImage");
      sKeys.put(67, "sortText");
      sKeys.put(68, "status");
      sKeys.put(69, "support");
      sKeys.put(70, "switchInfo");
      sKeys.put(71, "tabMinWidth");
      sKeys.put(72, "tagname");
      sKeys.put(73, "terminalInfo");
      sKeys.put(74, "text");
      sKeys.put(75, "time");
      sKeys.put(76, "title");
      sKeys.put(77, "titleInfo");
      sKeys.put(78, "type");
      sKeys.put(79, "unRead");
      sKeys.put(80, "unreadMsgInfo");
      sKeys.put(81, "upgrade");
      sKeys.put(82, "userInfo");
      // 83 is the highest id, so convertBrIdToString(83) returns "viewModel" and any larger id
      // returns null.
      sKeys.put(83, "viewModel");
    }
  }

  /**
   * Holder for the tag-to-resource-id map read by getLayoutId, initialised on first access in the
   * same way as InnerBrLookup. Its keys are the strings the helpers compare against view tags, and
   * its values are the R.layout ids that key INTERNAL_LAYOUT_ID_LOOKUP, so the two tables must
   * list the same 160 layouts.
   */
  private static class InnerLayoutIdLookup {
    /**
     * With a capacity of 160, a HashMap allocates 256 buckets and resizes only above 192 entries
     * under the default 0.75 load factor, so the 160 puts below fit without rehashing.
     */
    static final HashMap<String, Integer> sKeys = new HashMap<String, Integer>(160);

    static {
      // Each key is the layout name wrapped in "layout/" and "_0". Each value is written with the
      // fully qualified R class, which is the same class as the imported R used in the other
      // table.
      sKeys.put("layout/activity_about_0", com.obvadex.ecloud.R.layout.activity_about);
      sKeys.put("layout/activity_account_list_0", com.obvadex.ecloud.R.layout.activity_account_list);
      sKeys.put("layout/activity_account_manager_0", com.obvadex.ecloud.R.layout.activity_account_manager);
      sKeys.put("layout/activity_alarm_message_0", com.obvadex.ecloud.R.layout.activity_alarm_message);
      sKeys.put("layout/activity_alarm_message_batch_0", com.obvadex.ecloud.R.layout.activity_alarm_message_batch);
      sKeys.put("layout/activity_alarm_search_0", com.obvadex.ecloud.R.layout.activity_alarm_search);
      sKeys.put("layout/activity_app_control_0", com.obvadex.ecloud.R.layout.activity_app_control);
      sKeys.put("layout/activity_authentication_entrance_layout_0", com.obvadex.ecloud.R.layout.activity_authentication_entrance_layout);
      sKeys.put("layout/activity_authentication_information_0", com.obvadex.ecloud.R.layout.activity_authentication_information);
      sKeys.put("layout/activity_authentication_information_layout_0", com.obvadex.ecloud.R.layout.activity_authentication_information_layout);
      sKeys.put("layout/activity_authentication_layout_0", com.obvadex.ecloud.R.layout.activity_authentication_layout);
      sKeys.put("layout/activity_authentication_person_information_0", com.obvadex.ecloud.R.layout.activity_authentication_person_information);
      sKeys.put("layout/activity_bbs_login_0", com.obvadex.ecloud.R.layout.activity_bbs_login);
      sKeys.put("layout/activity_ems_login_0", com.obvadex.ecloud.R.layout.activity_ems_login);
      sKeys.put("layout/activity_forgot_password_0", com.obvadex.ecloud.R.layout.activity_forgot_password);
      sKeys.put("layout/activity_forum_details_0", com.obvadex.ecloud.R.layout.activity_forum_details);
      sKeys.put("layout/activity_forum_user_info_0", com.obvadex.ecloud.R.layout.activity_forum_user_info);
      sKeys.put("layout/activity_ik_main_0", com.obvadex.ecloud.R.layout.activity_ik_main);
      sKeys.put("layout/activity_language_0", com.obvadex.ecloud.R.layout.activity_language);
      sKeys.put("layout/activity_login_0", com.obvadex.ecloud.R.layout.activity_login);
      sKeys.put("layout/activity_main_0", com.obvadex.ecloud.R.layout.activity_main);
      sKeys.put("layout/activity_my_after_sales_0", com.obvadex.ecloud.R.layout.activity_my_after_sales);
      sKeys.put("layout/activity_network_device_list_0", com.obvadex.ecloud.R.layout.activity_network_device_list);
      sKeys.put("layout/activity_new_search_0", com.obvadex.ecloud.R.layout.activity_new_search);
      sKeys.put("layout/activity_new_search_result_0", com.obvadex.ecloud.R.layout.activity_new_search_result);
      sKeys.put("layout/activity_phone_number_auth_0", com.obvadex.ecloud.R.layout.activity_phone_number_auth);
      sKeys.put("layout/activity_release_forum_0", com.obvadex.ecloud.R.layout.activity_release_forum);
      sKeys.put("layout/activity_revoke_account_0", com.obvadex.ecloud.R.layout.activity_revoke_account);
      sKeys.put("layout/activity_router_bind_0", com.obvadex.ecloud.R.layout.activity_router_bind);
      sKeys.put("layout/activity_search_0", com.obvadex.ecloud.R.layout.activity_search);
      sKeys.put("layout/activity_secret_free_dialog_0", com.obvadex.ecloud.R.layout.activity_secret_free_dialog);
      sKeys.put("layout/activity_secret_free_list_0", com.obvadex.ecloud.R.layout.activity_secret_free_list);
      sKeys.put("layout/activity_secret_free_login_list_0", com.obvadex.ecloud.R.layout.activity_secret_free_login_list);
      sKeys.put("layout/activity_select_network_list_0", com.obvadex.ecloud.R.layout.activity_select_network_list);
      sKeys.put("layout/activity_setting_0", com.obvadex.ecloud.R.layout.activity_setting);
      sKeys.put("layout/activity_sms_code_0", com.obvadex.ecloud.R.layout.activity_sms_code);
      sKeys.put("layout/activity_splash_0", com.obvadex.ecloud.R.layout.activity_splash);
      sKeys.put("layout/activity_switch_bind_0", com.obvadex.ecloud.R.layout.activity_switch_bind);
      sKeys.put("layout/activity_topic_0", com.obvadex.ecloud.R.layout.activity_topic);
      sKeys.put("layout/activity_topic_list_0", com.obvadex.ecloud.R.layout.activity_topic_list);
      sKeys.put("layout/activity_user_message_0", com.obvadex.ecloud.R.layout.activity_user_message);
      sKeys.put("layout/activity_verify_code_0", com.obvadex.ecloud.R.layout.activity_verify_code);
      sKeys.put("layout/activity_welcome_0", com.obvadex.ecloud.R.layout.activity_welcome);
      sKeys.put("layout/activity_whole_network_upgrade_0", com.obvadex.ecloud.R.layout.activity_whole_network_upgrade);
      sKeys.put("layout/custom_tab_item_0", com.obvadex.ecloud.R.layout.custom_tab_item);
      sKeys.put("layout/dialog_admin_authority_0", com.obvadex.ecloud.R.layout.dialog_admin_authority);
      sKeys.put("layout/dialog_admin_operate_0", com.obvadex.ecloud.R.layout.dialog_admin_operate);
      sKeys.put("layout/dialog_ap_location_0", com.obvadex.ecloud.R.layout.dialog_ap_location);
      sKeys.put("layout/dialog_comment_0", com.obvadex.ecloud.R.layout.dialog_comment);
      sKeys.put("layout/dialog_custom_keyboard_0", com.obvadex.ecloud.R.layout.dialog_custom_keyboard);
      sKeys.put("layout/dialog_custom_keyboard2_0", com.obvadex.ecloud.R.layout.dialog_custom_keyboard2);
      sKeys.put("layout/dialog_custom_keyboard3_0", com.obvadex.ecloud.R.layout.dialog_custom_keyboard3);
      sKeys.put("layout/dialog_empower_0", com.obvadex.ecloud.R.layout.dialog_empower);
      sKeys.put("layout/dialog_forum_account_0", com.obvadex.ecloud.R.layout.dialog_forum_account);
      sKeys.put("layout/dialog_forum_comments_0", com.obvadex.ecloud.R.layout.dialog_forum_comments);
      sKeys.put("layout/dialog_os_upgrade_reminder_0", com.obvadex.ecloud.R.layout.dialog_os_upgrade_reminder);
      sKeys.put("layout/dialog_route_list_0", com.obvadex.ecloud.R.layout.dialog_route_list);
      sKeys.put("layout/dialog_shared_iimage_0", com.obvadex.ecloud.R.layout.dialog_shared_iimage);
      sKeys.put("layout/dialog_version_upgrade_0", com.obvadex.ecloud.R.layout.dialog_version_upgrade);
      sKeys.put("layout/face_auth_layout_0", com.obvadex.ecloud.R.layout.face_auth_layout);
      sKeys.put("layout/face_recognition_success_layout_0", com.obvadex.ecloud.R.layout.face_recognition_success_layout);
      sKeys.put("layout/fragment_after_sales_0", com.obvadex.ecloud.R.layout.fragment_after_sales);
      sKeys.put("layout/fragment_alarm_search_history_0", com.obvadex.ecloud.R.layout.fragment_alarm_search_history);
      sKeys.put("layout/fragment_all_srarch_layout_0", com.obvadex.ecloud.R.layout.fragment_all_srarch_layout);
      sKeys.put("layout/fragment_app_0", com.obvadex.ecloud.R.layout.fragment_app);
      sKeys.put("layout/fragment_device_srarch_layout_0", com.obvadex.ecloud.R.layout.fragment_device_srarch_layout);
      sKeys.put("layout/fragment_dialog_schedu_0", com.obvadex.ecloud.R.layout.fragment_dialog_schedu);
      sKeys.put("layout/fragment_forum_0", com.obvadex.ecloud.R.layout.fragment_forum);
      sKeys.put("layout/fragment_forum_user_info_0", com.obvadex.ecloud.R.layout.fragment_forum_user_info);
      sKeys.put("layout/fragment_home_0", com.obvadex.ecloud.R.layout.fragment_home);
      sKeys.put("layout/fragment_main_0", com.obvadex.ecloud.R.layout.fragment_main);
      sKeys.put("layout/fragment_network_menu_list_0", com.obvadex.ecloud.R.layout.fragment_network_menu_list);
      sKeys.put("layout/fragment_parental_control_0", com.obvadex.ecloud.R.layout.fragment_parental_control);
      sKeys.put("layout/fragment_router_0", com.obvadex.ecloud.R.layout.fragment_router);
      sKeys.put("layout/fragment_router_list_0", com.obvadex.ecloud.R.layout.fragment_router_list);
      sKeys.put("layout/fragment_routers_0", com.obvadex.ecloud.R.layout.fragment_routers);
      sKeys.put("layout/fragment_search_item_post_0", com.obvadex.ecloud.R.layout.fragment_search_item_post);
      sKeys.put("layout/fragment_search_post_0", com.obvadex.ecloud.R.layout.fragment_search_post);
      sKeys.put("layout/fragment_search_router_0", com.obvadex.ecloud.R.layout.fragment_search_router);
      sKeys.put("layout/fragment_shared_0", com.obvadex.ecloud.R.layout.fragment_shared);
      sKeys.put("layout/fragment_shared_dialog_0", com.obvadex.ecloud.R.layout.fragment_shared_dialog);
      sKeys.put("layout/fragment_srarch_layout_0", com.obvadex.ecloud.R.layout.fragment_srarch_layout);
      sKeys.put("layout/item_account_list_0", com.obvadex.ecloud.R.layout.item_account_list);
      sKeys.put("layout/item_admin_list_rv_0", com.obvadex.ecloud.R.layout.item_admin_list_rv);
      sKeys.put("layout/item_admin_operate_rv_0", com.obvadex.ecloud.R.layout.item_admin_operate_rv);
      sKeys.put("layout/item_after_sales_list_0", com.obvadex.ecloud.R.layout.item_after_sales_list);
      sKeys.put("layout/item_ap_0", com.obvadex.ecloud.R.layout.item_ap);
      sKeys.put("layout/item_app_control_0", com.obvadex.ecloud.R.layout.item_app_control);
      sKeys.put("layout/item_camera_0", com.obvadex.ecloud.R.layout.item_camera);
      sKeys.put("layout/item_emoji_0", com.obvadex.ecloud.R.layout.item_emoji);
      sKeys.put("layout/item_emoji_recommend_0", com.obvadex.ecloud.R.layout.item_emoji_recommend);
      sKeys.put("layout/item_forum_0", com.obvadex.ecloud.R.layout.item_forum);
      sKeys.put("layout/item_forum_account_0", com.obvadex.ecloud.R.layout.item_forum_account);
      sKeys.put("layout/item_forum_class_0", com.obvadex.ecloud.R.layout.item_forum_class);
      sKeys.put("layout/item_forum_comment_0", com.obvadex.ecloud.R.layout.item_forum_comment);
      sKeys.put("layout/item_forum_comment_footer_0", com.obvadex.ecloud.R.layout.item_forum_comment_footer);
      sKeys.put("layout/item_forum_comment_title_0", com.obvadex.ecloud.R.layout.item_forum_comment_title);
      sKeys.put("layout/item_forum_details_image_0", com.obvadex.ecloud.R.layout.item_forum_details_image);
      sKeys.put("layout/item_forum_details_info_footer_0", com.obvadex.ecloud.R.layout.item_forum_details_info_footer);
      sKeys.put("layout/item_forum_details_text_0", com.obvadex.ecloud.R.layout.item_forum_details_text);
      sKeys.put("layout/item_forum_details_topic_0", com.obvadex.ecloud.R.layout.item_forum_details_topic);
      sKeys.put("layout/item_forum_details_user_0", com.obvadex.ecloud.R.layout.item_forum_details_user);
      sKeys.put("layout/item_forum_details_webview_0", com.obvadex.ecloud.R.layout.item_forum_details_webview);
      sKeys.put("layout/item_forum_grade_comment_footer_0", com.obvadex.ecloud.R.layout.item_forum_grade_comment_footer);
      sKeys.put("layout/item_forum_received_msg_0", com.obvadex.ecloud.R.layout.item_forum_received_msg);
      sKeys.put("layout/item_forum_top_0", com.obvadex.ecloud.R.layout.item_forum_top);
      sKeys.put("layout/item_forum_top_rlv_0", com.obvadex.ecloud.R.layout.item_forum_top_rlv);
      sKeys.put("layout/item_forum_topic_0", com.obvadex.ecloud.R.layout.item_forum_topic);
      sKeys.put("layout/item_forum_user_reply_0", com.obvadex.ecloud.R.layout.item_forum_user_reply);
      sKeys.put("layout/item_grade2_forum_comment_0", com.obvadex.ecloud.R.layout.item_grade2_forum_comment);
      sKeys.put("layout/item_grade_forum_comment_0", com.obvadex.ecloud.R.layout.item_grade_forum_comment);
      sKeys.put("layout/item_language_0", com.obvadex.ecloud.R.layout.item_language);
      sKeys.put("layout/item_loss_0", com.obvadex.ecloud.R.layout.item_loss);
      sKeys.put("layout/item_network_0", com.obvadex.ecloud.R.layout.item_network);
      sKeys.put("layout/item_network_device_0", com.obvadex.ecloud.R.layout.item_network_device);
      sKeys.put("layout/item_network_menu_icon_0", com.obvadex.ecloud.R.layout.item_network_menu_icon);
      sKeys.put("layout/item_network_menu_title_0", com.obvadex.ecloud.R.layout.item_network_menu_title);
      sKeys.put("layout/item_periphery_device_0", com.obvadex.ecloud.R.layout.item_periphery_device);
      sKeys.put("layout/item_release_forum_content_adapter_0", com.obvadex.ecloud.R.layout.item_release_forum_content_adapter);
      sKeys.put("layout/item_release_forum_image_adapter_0", com.obvadex.ecloud.R.layout.item_release_forum_image_adapter);
      sKeys.put("layout/item_release_forum_title_adapter_0", com.obvadex.ecloud.R.layout.item_release_forum_title_adapter);
      sKeys.put("layout/item_route_card_offline_0", com.obvadex.ecloud.R.layout.item_route_card_offline);
      sKeys.put("layout/item_route_card_online_0", com.obvadex.ecloud.R.layout.item_route_card_online);
      sKeys.put("layout/item_route_card_pending_0", com.obvadex.ecloud.R.layout.item_route_card_pending);
      sKeys.put("layout/item_route_list_pending_0", com.obvadex.ecloud.R.layout.item_route_list_pending);
      sKeys.put("layout/item_router_function_0", com.obvadex.ecloud.R.layout.item_router_function);
      sKeys.put("layout/item_router_terminal_0", com.obvadex.ecloud.R.layout.item_router_terminal);
      sKeys.put("layout/item_rv_route_list_0", com.obvadex.ecloud.R.layout.item_rv_route_list);
      sKeys.put("layout/item_rv_whole_network_upgrade_list_0", com.obvadex.ecloud.R.layout.item_rv_whole_network_upgrade_list);
      sKeys.put("layout/item_search_after_sales_0", com.obvadex.ecloud.R.layout.item_search_after_sales);
      sKeys.put("layout/item_search_alarm_0", com.obvadex.ecloud.R.layout.item_search_alarm);
      sKeys.put("layout/item_search_app_0", com.obvadex.ecloud.R.layout.item_search_app);
      sKeys.put("layout/item_search_device_0", com.obvadex.ecloud.R.layout.item_search_device);
      sKeys.put("layout/item_search_forum_0", com.obvadex.ecloud.R.layout.item_search_forum);
      sKeys.put("layout/item_search_history_0", com.obvadex.ecloud.R.layout.item_search_history);
      sKeys.put("layout/item_search_more_0", com.obvadex.ecloud.R.layout.item_search_more);
      sKeys.put("layout/item_search_network_0", com.obvadex.ecloud.R.layout.item_search_network);
      sKeys.put("layout/item_search_product_0", com.obvadex.ecloud.R.layout.item_search_product);
      sKeys.put("layout/item_search_solution_0", com.obvadex.ecloud.R.layout.item_search_solution);
      sKeys.put("layout/item_search_title_0", com.obvadex.ecloud.R.layout.item_search_title);
      sKeys.put("layout/item_secret_free_list_0", com.obvadex.ecloud.R.layout.item_secret_free_list);
      sKeys.put("layout/item_switch_0", com.obvadex.ecloud.R.layout.item_switch);
      sKeys.put("layout/item_terminal_0", com.obvadex.ecloud.R.layout.item_terminal);
      sKeys.put("layout/item_user_alarm_message_0", com.obvadex.ecloud.R.layout.item_user_alarm_message);
      sKeys.put("layout/item_user_message_0", com.obvadex.ecloud.R.layout.item_user_message);
      sKeys.put("layout/item_user_message_popup_0", com.obvadex.ecloud.R.layout.item_user_message_popup);
      sKeys.put("layout/layout_account_bbs_login_0", com.obvadex.ecloud.R.layout.layout_account_bbs_login);
      sKeys.put("layout/layout_account_ems_login_0", com.obvadex.ecloud.R.layout.layout_account_ems_login);
      sKeys.put("layout/layout_account_login_0", com.obvadex.ecloud.R.layout.layout_account_login);
      sKeys.put("layout/layout_alarm_search_0", com.obvadex.ecloud.R.layout.layout_alarm_search);
      sKeys.put("layout/layout_comment_0", com.obvadex.ecloud.R.layout.layout_comment);
      sKeys.put("layout/layout_comment_load_more_0", com.obvadex.ecloud.R.layout.layout_comment_load_more);
      sKeys.put("layout/layout_dealer_0", com.obvadex.ecloud.R.layout.layout_dealer);
      sKeys.put("layout/layout_find_0", com.obvadex.ecloud.R.layout.layout_find);
      sKeys.put("layout/layout_network_options_0", com.obvadex.ecloud.R.layout.layout_network_options);
      sKeys.put("layout/layout_pop_ad_0", com.obvadex.ecloud.R.layout.layout_pop_ad);
      sKeys.put("layout/layout_pop_ad2_0", com.obvadex.ecloud.R.layout.layout_pop_ad2);
      sKeys.put("layout/layout_refresh_list_0", com.obvadex.ecloud.R.layout.layout_refresh_list);
      sKeys.put("layout/layout_register_0", com.obvadex.ecloud.R.layout.layout_register);
      // Last of the 160 entries, matching LAYOUT_LAYOUTSMSLOGIN = 160 in the other table. A layout
      // present in only one table would make getLayoutId and getDataBinder disagree about it: one
      // call would find it and the other would return 0 or null.
      sKeys.put("layout/layout_sms_login_0", com.obvadex.ecloud.R.layout.layout_sms_login);
    }
  }
}
