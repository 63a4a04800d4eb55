/*
 * Integer ids for data-binding property names, listed in name order by character code and numbered
 * from 0 to 83 without gaps. Data binding passes ids of this kind to name the property whose value
 * changed.
 */
package com.telrotec.tracklib;

/**
 * Every field is a compile-time constant, so code that reads one gets the number inlined, and
 * changing a value needs a rebuild of the code that uses it.
 */
public class BR {
  /**
   * Id 0 stands for all properties at once: a change reported under it makes bindings refresh
   * every bound value.
   */
  public static final int _all = 0;

  public static final int accountInfo = 1;

  public static final int alarmInfo = 2;

  public static final int alarmTotalText = 3;

  public static final int alarm_unread_total = 4;

  /**
   * album is 5 here but 1 in the local id table of DataBinderMapperImpl in this package, so ids
   * from the two tables cannot stand in for each other.
   */
  public static final int album = 5;

  public static final int allCount = 6;

  public static final int allMessageTotal = 7;

  public static final int apInfo = 8;

  public static final int appConfig = 9;

  public static final int attitude = 10;

  public static final int authActivity = 11;

  public static final int checkCommentText = 12;

  public static final int comment = 13;

  public static final int commentCounts = 14;

  public static final int commentInfo = 15;

  public static final int commentTitleInfo = 16;

  public static final int containTag = 17;

  public static final int data = 18;

  public static final int deviceInfo = 19;

  public static final int email = 20;

  public static final int emailShow = 21;

  public static final int existNetworks = 22;

  public static final int existRouter = 23;

  public static final int favorite = 24;

  public static final int filterBtnE = 25;

  public static final int firstTime = 26;

  public static final int forumCountInfo = 27;

  public static final int forumInfo = 28;

  public static final int frequencies = 29;

  public static final int hotreply = 30;

  public static final int icon = 31;

  public static final int iconInfo = 32;

  public static final int isGrad = 33;

  public static final int isLogin = 34;

  public static final int isOsVersion = 35;

  public static final int isSelect = 36;

  public static final int isShowForceUpgrade = 37;

  public static final int item = 38;

  public static final int like = 39;

  public static final int likeCounts = 40;

  public static final int menuInfo = 41;

  public static final int messageTotalText = 42;

  public static final int message_unread_total = 43;

  public static final int model = 44;

  public static final int msgInfo = 45;

  public static final int networkInfo = 46;

  public static final int networkItemInfo = 47;

  public static final int newprompt = 48;

  public static final int nvrCameraInfo = 49;

  public static final int phone = 50;

  public static final int select = 51;

  public static final int selected = 52;

  public static final int show = 53;

  public static final int showCommentCount = 54;

  public static final int showEmpty = 55;

  public static final int showExpand = 56;

  public static final int showFrequencies = 57;

  public static final int showImage = 58;

  public static final int showImageMore = 59;

  public static final int showLikeCount = 60;

  public static final int showRemove = 61;

  public static final int showSearch = 62;

  public static final int showSecondImage = 63;

  public static final int showSignal = 64;

  public static final int showTabs = 65;

  public static final int showThirdImage = 66;

  public static final int sortText = 67;

  public static final int status = 68;

  public static final int support = 69;

  public static final int switchInfo = 70;

  public static final int tabMinWidth = 71;

  public static final int tagname = 72;

  public static final int terminalInfo = 73;

  public static final int text = 74;

  public static final int time = 75;

  public static final int title = 76;

  public static final int titleInfo = 77;

  public static final int type = 78;

  public static final int unRead = 79;

  public static final int unreadMsgInfo = 80;

  public static final int upgrade = 81;

  public static final int userInfo = 82;

  /**
   * Last id, so 84 properties are declared, numbered 0 through 83.
   */
  public static final int viewModel = 83;
}
