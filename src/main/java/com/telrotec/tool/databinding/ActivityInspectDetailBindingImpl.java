/*
 * Fills a detail screen from one WiFiTestResult. setData stores the result and raises a dirty
 * flag; the next executeBindings pass then reads every field, joins label strings from resources
 * with the values, picks one of two reference strings for each threshold check, and writes the
 * results into the text views and into one frame's visibility. The public constructor builds all
 * views as one array through mapBindings, and each view field is read from its slot. The only
 * state shared between the setters and the binding pass is mDirtyFlags, guarded by synchronizing
 * on this.
 */
package com.telrotec.tool.databinding;

import android.text.TextUtils;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.adapters.TextViewBindingAdapter;

import com.telrotec.tool.BR;
import com.telrotec.tool.R;

/**
 * Keeps the screen's views in step with one bound variable, mData. The id-named view fields and
 * mData are not declared here, so they come from ActivityInspectDetailBinding; this class adds the
 * mboundView fields for views that have binding expressions but no id.
 */
public class ActivityInspectDetailBindingImpl extends ActivityInspectDetailBinding {

    /**
     * Left null, so mapBindings has no included layouts to resolve.
     */
    @Nullable
    private static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes;
    /**
     * Maps a layout view id to the slot in the bindings array where mapBindings stores that view.
     */
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;

    static {
        // Null here tells mapBindings that the layout has no includes.
        sIncludes = null;
        // The slots 41 to 58 lie above the tagged views in 0 to 40 and below the array size of 59
        // passed in the public constructor. A view added to this map needs a free slot under that
        // size.
        sViewsWithIds = new android.util.SparseIntArray();
        sViewsWithIds.put(R.id.inspect_detail_ll_title, 41);
        sViewsWithIds.put(R.id.inspect_detail_iv_back, 42);
        sViewsWithIds.put(R.id.inspect_detail_tv_title, 43);
        sViewsWithIds.put(R.id.inspect_detail_sv, 44);
        sViewsWithIds.put(R.id.inspect_detail_ll, 45);
        sViewsWithIds.put(R.id.inspect_detail_ll2, 46);
        // Slot 47 is cast to SleepDashBoardView in the parent constructor call, so the view with
        // this id must be of that type.
        sViewsWithIds.put(R.id.sleepDashBoardView, 47);
        sViewsWithIds.put(R.id.inspect_detail_ll4, 48);
        sViewsWithIds.put(R.id.inspect_detail_ll3, 49);
        sViewsWithIds.put(R.id.inspect_detail_ll6, 50);
        sViewsWithIds.put(R.id.inspect_detail_ll5, 51);
        sViewsWithIds.put(R.id.inspect_detail_tv_interference_suggest, 52);
        sViewsWithIds.put(R.id.inspect_detail_ll8, 53);
        sViewsWithIds.put(R.id.inspect_detail_ll7, 54);
        sViewsWithIds.put(R.id.inspect_detail_ll9, 55);
        // Slots 56, 57 and 58 are cast to TextView in the parent constructor call.
        sViewsWithIds.put(R.id.phone, 56);
        sViewsWithIds.put(R.id.email, 57);
        sViewsWithIds.put(R.id.content, 58);
    }

    // views
    @NonNull
    private final androidx.constraintlayout.widget.ConstraintLayout mboundView0;
    /**
     * Each mboundViewN is read from slot N of the bindings array. It shows text built in
     * executeBindings; here that text is the score followed by a unit string.
     */
    @NonNull
    private final android.widget.TextView mboundView1;
    /**
     * Shows one of two reference strings, chosen by whether the interfere count is above 10.
     */
    @NonNull
    private final android.widget.TextView mboundView14;
    /**
     * Shows the download speed after its label; the speed string is appended as it is.
     */
    @NonNull
    private final android.widget.TextView mboundView17;
    /**
     * Shows the upload speed after its label.
     */
    @NonNull
    private final android.widget.TextView mboundView19;
    @NonNull
    private final android.widget.TextView mboundView2;
    @NonNull
    private final android.widget.TextView mboundView21;
    @NonNull
    private final android.widget.TextView mboundView22;
    @NonNull
    private final android.widget.TextView mboundView23;
    @NonNull
    private final android.widget.TextView mboundView24;
    @NonNull
    private final android.widget.TextView mboundView25;
    @NonNull
    private final android.widget.TextView mboundView26;
    @NonNull
    private final android.widget.TextView mboundView27;
    @NonNull
    private final android.widget.TextView mboundView28;
    @NonNull
    private final android.widget.TextView mboundView29;
    @NonNull
    private final android.widget.TextView mboundView3;
    @NonNull
    private final android.widget.TextView mboundView30;
    @NonNull
    private final android.widget.TextView mboundView31;
    @NonNull
    private final android.widget.TextView mboundView32;
    @NonNull
    private final android.widget.TextView mboundView33;
    @NonNull
    private final android.widget.TextView mboundView34;
    /**
     * Shows the web page access success rate followed by a percent sign.
     */
    @NonNull
    private final android.widget.TextView mboundView36;
    @NonNull
    private final android.widget.TextView mboundView37;
    @NonNull
    private final android.widget.TextView mboundView38;
    @NonNull
    private final android.widget.TextView mboundView4;
    /**
     * Shows the encryption value after its label.
     */
    @NonNull
    private final android.widget.TextView mboundView40;
    @NonNull
    private final android.widget.TextView mboundView5;
    @NonNull
    private final android.widget.TextView mboundView6;
    /**
     * Shows the signal intensity after its label, followed by "dBm".
     */
    @NonNull
    private final android.widget.TextView mboundView8;
    /**
     * Shows one of two reference strings, chosen by whether the signal is above -70.
     */
    @NonNull
    private final android.widget.TextView mboundView9;
    // dirty flags: 0x1L data changed, 0x2L full rebind
    private long mDirtyFlags = -1L;

    /**
     * mapBindings walks root and fills a 59-slot array, using the layout's binding tags and the
     * sViewsWithIds map. 59 must stay larger than every index read below, and the highest is 58.
     */
    public ActivityInspectDetailBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 59, sIncludes, sViewsWithIds));
    }

    /**
     * Each slot is cast to the type the layout declares. If a layout change moves a view to
     * another slot or gives it another class, these casts throw ClassCastException when the
     * binding is created.
     */
    private ActivityInspectDetailBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The 0 is the number of observable fields the parent tracks, which matches onFieldChange
        // handling none. The remaining arguments fill the parent's view fields in the order its
        // constructor declares, so that order must not change.
        super(bindingComponent, root, 0
                , (android.widget.TextView) bindings[58]
                , (android.widget.TextView) bindings[57]
                , (android.widget.FrameLayout) bindings[15]
                , (android.widget.ImageView) bindings[42]
                , (androidx.appcompat.widget.LinearLayoutCompat) bindings[45]
                , (android.widget.LinearLayout) bindings[46]
                , (com.telrotec.ikui.widget.IKLinearLayout) bindings[49]
                , (com.telrotec.ikui.widget.IKConstraintLayout) bindings[48]
                , (com.telrotec.ikui.widget.IKLinearLayout) bindings[51]
                , (com.telrotec.ikui.widget.IKConstraintLayout) bindings[50]
                , (android.widget.TextView) bindings[13]
                , (com.telrotec.ikui.widget.IKLinearLayout) bindings[54]
                , (com.telrotec.ikui.widget.IKConstraintLayout) bindings[53]
                , (android.widget.LinearLayout) bindings[55]
                , (android.widget.LinearLayout) bindings[41]
                , (androidx.core.widget.NestedScrollView) bindings[44]
                , (android.widget.TextView) bindings[10]
                , (android.widget.TextView) bindings[11]
                , (android.widget.TextView) bindings[12]
                , (android.widget.TextView) bindings[18]
                , (android.widget.TextView) bindings[52]
                , (android.widget.TextView) bindings[20]
                , (android.widget.TextView) bindings[39]
                , (android.widget.TextView) bindings[7]
                , (android.widget.TextView) bindings[16]
                , (android.widget.TextView) bindings[43]
                , (android.widget.TextView) bindings[35]
                , (android.widget.TextView) bindings[56]
                , (com.telrotec.tool.widget.SleepDashBoardView) bindings[47]
        );
        // Clears the binding tags that mapBindings has already read from the views, so those tags
        // no longer sit on the views.
        this.inspectDetailFl.setTag(null);
        this.inspectDetailLl6Tv.setTag(null);
        this.inspectDetailTvInterference.setTag(null);
        this.inspectDetailTvInterferenceDetail.setTag(null);
        this.inspectDetailTvInterferenceDetail2.setTag(null);
        this.inspectDetailTvInterferenceDetail3.setTag(null);
        this.inspectDetailTvNetwork.setTag(null);
        this.inspectDetailTvSafety.setTag(null);
        this.inspectDetailTvSignal.setTag(null);
        this.inspectDetailTvSpeed.setTag(null);
        this.inspectDetailTvWeb.setTag(null);
        // Slot 0 is the layout's root ConstraintLayout. Its tag is cleared like the others before
        // setRootTag sets a tag on root.
        this.mboundView0 = (androidx.constraintlayout.widget.ConstraintLayout) bindings[0];
        this.mboundView0.setTag(null);
        this.mboundView1 = (android.widget.TextView) bindings[1];
        this.mboundView1.setTag(null);
        this.mboundView14 = (android.widget.TextView) bindings[14];
        this.mboundView14.setTag(null);
        this.mboundView17 = (android.widget.TextView) bindings[17];
        this.mboundView17.setTag(null);
        this.mboundView19 = (android.widget.TextView) bindings[19];
        this.mboundView19.setTag(null);
        this.mboundView2 = (android.widget.TextView) bindings[2];
        this.mboundView2.setTag(null);
        this.mboundView21 = (android.widget.TextView) bindings[21];
        this.mboundView21.setTag(null);
        this.mboundView22 = (android.widget.TextView) bindings[22];
        this.mboundView22.setTag(null);
        this.mboundView23 = (android.widget.TextView) bindings[23];
        this.mboundView23.setTag(null);
        this.mboundView24 = (android.widget.TextView) bindings[24];
        this.mboundView24.setTag(null);
        this.mboundView25 = (android.widget.TextView) bindings[25];
        this.mboundView25.setTag(null);
        this.mboundView26 = (android.widget.TextView) bindings[26];
        this.mboundView26.setTag(null);
        this.mboundView27 = (android.widget.TextView) bindings[27];
        this.mboundView27.setTag(null);
        this.mboundView28 = (android.widget.TextView) bindings[28];
        this.mboundView28.setTag(null);
        this.mboundView29 = (android.widget.TextView) bindings[29];
        this.mboundView29.setTag(null);
        this.mboundView3 = (android.widget.TextView) bindings[3];
        this.mboundView3.setTag(null);
        this.mboundView30 = (android.widget.TextView) bindings[30];
        this.mboundView30.setTag(null);
        this.mboundView31 = (android.widget.TextView) bindings[31];
        this.mboundView31.setTag(null);
        this.mboundView32 = (android.widget.TextView) bindings[32];
        this.mboundView32.setTag(null);
        this.mboundView33 = (android.widget.TextView) bindings[33];
        this.mboundView33.setTag(null);
        this.mboundView34 = (android.widget.TextView) bindings[34];
        this.mboundView34.setTag(null);
        this.mboundView36 = (android.widget.TextView) bindings[36];
        this.mboundView36.setTag(null);
        this.mboundView37 = (android.widget.TextView) bindings[37];
        this.mboundView37.setTag(null);
        this.mboundView38 = (android.widget.TextView) bindings[38];
        this.mboundView38.setTag(null);
        this.mboundView4 = (android.widget.TextView) bindings[4];
        this.mboundView4.setTag(null);
        this.mboundView40 = (android.widget.TextView) bindings[40];
        this.mboundView40.setTag(null);
        this.mboundView5 = (android.widget.TextView) bindings[5];
        this.mboundView5.setTag(null);
        this.mboundView6 = (android.widget.TextView) bindings[6];
        this.mboundView6.setTag(null);
        this.mboundView8 = (android.widget.TextView) bindings[8];
        this.mboundView8.setTag(null);
        this.mboundView9 = (android.widget.TextView) bindings[9];
        this.mboundView9.setTag(null);
        // Attaches this binding to the root view so it can be looked up again from that view.
        setRootTag(root);
        // Sets the full-rebind flag and schedules a pass, so every view is filled once even before
        // setData is called.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        // Uses the same lock as executeBindings, so this write cannot fall between that method's
        // read and its clear of the flags.
        synchronized (this) {
            // Assigns rather than ORs, so a pending 0x1 is dropped. That does not matter, because
            // executeBindings treats 0x1 and 0x2 the same through its 0x3 mask.
            mDirtyFlags = 0x2L;
        }
        // Schedules executeBindings instead of running it at once.
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            // Any set bit counts as pending. There are no child bindings to check as well.
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable) {
        // Stays true only when the id matches BR.data. Any other id returns false and leaves the
        // binding unchanged.
        boolean variableSet = true;
        if (BR.data == variableId) {
            // A value that is not a WiFiTestResult makes this cast throw ClassCastException. A
            // null value passes the cast and is stored as no data.
            setData((com.telrotec.common.daodata.WiFiTestResult) variable);
        } else {
            variableSet = false;
        }
        return variableSet;
    }

    @Override
    public void setData(@Nullable com.telrotec.common.daodata.WiFiTestResult Data) {
        // Stored before the flag is raised, so the pass that sees 0x1 reads this value.
        this.mData = Data;
        synchronized (this) {
            // ORs in 0x1, so a pending full-rebind bit is kept.
            mDirtyFlags |= 0x1L;
        }
        // Tells listeners registered for the data property that it changed.
        notifyPropertyChanged(BR.data);
        // Only schedules the pass; the views change later, when executeBindings runs.
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // No observable fields were registered (the parent was given 0), so no id matches and a
        // field change never triggers a rebind from here.
        switch (localFieldId) {
            default:
                return false;
        }
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        // Copies and clears the flags in one locked step. A setData that runs during the pass sets
        // 0x1 again and schedules another pass instead of being lost.
        synchronized (this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        // mData is read once, so every value in this pass comes from the same object even if
        // setData runs meanwhile.
        com.telrotec.common.daodata.WiFiTestResult data = mData;
        // These defaults of null strings and zero numbers are what the views receive when data is
        // null.
        java.lang.String dataExtranetIp = null;
        java.lang.String dataIntranetIp = null;
        int dataDNSPacketLoss = 0;
        java.lang.String dataDownSpeed = null;
        java.lang.String dataEncryption = null;
        int dataGatewayAverageDelay = 0;
        int dataWebPageAccess = 0;
        int dataSeriousInterfere = 0;
        java.lang.String dataScore = null;
        java.lang.String dataSignalIntensityResult = null;
        java.lang.String dataSpeedResult = null;
        java.lang.String dataDns = null;
        java.lang.String dataGateway = null;
        int dataBaiduPacketLoss = 0;
        long dataWebPageAllTime = 0L;
        int dataGatewayPacketLoss = 0;
        java.lang.String dataUpSpeed = null;
        java.lang.String dataNetworkConnResult = null;
        java.lang.String dataInterfereData = null;
        int dataSignalIntensity = 0;
        java.lang.String dataSafetyDetectionResult = null;
        java.lang.String dataInterfereResult = null;
        int dataBaiduAverageDelay = 0;
        java.lang.String dataTerminalType = null;
        java.lang.String dataWifiName = null;
        java.lang.String dataSpeedResultDesc = null;
        int dataInterfere = 0;
        java.lang.String dataWebPageResult = null;
        int dataDNSAverageDelay = 0;
        java.lang.String extranetIpText = null;
        java.lang.String intranetIpText = null;
        java.lang.String dnsPacketLossText = null;
        java.lang.String dnsPacketLossRefText = null;
        java.lang.String downSpeedText = null;
        java.lang.String encryptionText = null;
        java.lang.String gatewayDelayText = null;
        java.lang.String gatewayDelayRefText = null;
        java.lang.String webPageAccessText = null;
        java.lang.String seriousInterfereText = null;
        java.lang.String seriousInterfereRefText = null;
        java.lang.String scoreText = null;
        java.lang.String dnsText = null;
        java.lang.String gatewayText = null;
        java.lang.String baiduPacketLossText = null;
        java.lang.String baiduPacketLossRefText = null;
        java.lang.String webPageAllTimeText = null;
        java.lang.String webPageAllTimeRefText = null;
        java.lang.String gatewayPacketLossText = null;
        java.lang.String gatewayPacketLossRefText = null;
        java.lang.String upSpeedText = null;
        java.lang.String signalIntensityText = null;
        java.lang.String signalIntensityRefText = null;
        java.lang.String baiduDelayText = null;
        java.lang.String baiduDelayRefText = null;
        java.lang.String terminalTypeText = null;
        java.lang.String wifiNameText = null;
        java.lang.String interfereText = null;
        java.lang.String interfereRefText = null;
        java.lang.String dnsDelayText = null;
        java.lang.String dnsDelayRefText = null;
        int interfereDataVisibility = 0;

        // True for either a data change or a full rebind. Views are rebuilt only when one of these
        // bits is set.
        if ((dirtyFlags & 0x3L) != 0) {

            // With null data, the getters are skipped, and string concatenation turns each null
            // into the text "null". For example, the extranet IP text becomes its label followed
            // by "null", and the gateway delay text becomes its label followed by "0ms".
            if (data != null) {
                // read data.extranetIp
                dataExtranetIp = data.getExtranetIp();
                // read data.intranetIp
                dataIntranetIp = data.getIntranetIp();
                // read data.DNSPacketLoss
                dataDNSPacketLoss = data.getDNSPacketLoss();
                // read data.downSpeed
                dataDownSpeed = data.getDownSpeed();
                // read data.encryption
                dataEncryption = data.getEncryption();
                // read data.gatewayAverageDelay
                dataGatewayAverageDelay = data.getGatewayAverageDelay();
                // read data.webPageAccess
                dataWebPageAccess = data.getWebPageAccess();
                // read data.seriousInterfere
                dataSeriousInterfere = data.getSeriousInterfere();
                // read data.score
                dataScore = data.getScore();
                // read data.signalIntensityResult
                dataSignalIntensityResult = data.getSignalIntensityResult();
                // read data.speedResult
                dataSpeedResult = data.getSpeedResult();
                // read data.dns
                dataDns = data.getDns();
                // read data.gateway
                dataGateway = data.getGateway();
                // read data.baiduPacketLoss
                dataBaiduPacketLoss = data.getBaiduPacketLoss();
                // read data.webPageAllTime
                dataWebPageAllTime = data.getWebPageAllTime();
                // read data.gatewayPacketLoss
                dataGatewayPacketLoss = data.getGatewayPacketLoss();
                // read data.upSpeed
                dataUpSpeed = data.getUpSpeed();
                // read data.networkConnResult
                dataNetworkConnResult = data.getNetworkConnResult();
                // read data.interfereData
                dataInterfereData = data.getInterfereData();
                // read data.signalIntensity
                dataSignalIntensity = data.getSignalIntensity();
                // read data.safetyDetectionResult
                dataSafetyDetectionResult = data.getSafetyDetectionResult();
                // read data.interfereResult
                dataInterfereResult = data.getInterfereResult();
                // read data.baiduAverageDelay
                dataBaiduAverageDelay = data.getBaiduAverageDelay();
                // read data.terminalType
                dataTerminalType = data.getTerminalType();
                // read data.wifiName
                dataWifiName = data.getWifiName();
                // read data.speedResultDesc
                dataSpeedResultDesc = data.getSpeedResultDesc();
                // read data.interfere
                dataInterfere = data.getInterfere();
                // read data.webPageResult
                dataWebPageResult = data.getWebPageResult();
                // read data.DNSAverageDelay
                dataDNSAverageDelay = data.getDNSAverageDelay();
            }

            // read @string/xml_外网IP_@{data.extranetIp}
            extranetIpText = mboundView4.getResources().getString(R.string.xml_外网IP_) + dataExtranetIp;
            // read @string/xml_内网IP_@{data.intranetIp}
            intranetIpText = mboundView5.getResources().getString(R.string.xml_内网IP_) + dataIntranetIp;
            // read @string/xml_丢包率_@{data.DNSPacketLoss}%
            dnsPacketLossText = mboundView26.getResources().getString(R.string.xml_丢包率_) + dataDNSPacketLoss + "%";
            // read @string/xml_下载速度_@{data.downSpeed}
            downSpeedText = mboundView17.getResources().getString(R.string.xml_下载速度_) + dataDownSpeed;
            // read @string/xml_是否加密_@{data.encryption}
            encryptionText = mboundView40.getResources().getString(R.string.xml_是否加密_) + dataEncryption;

            // read data.gatewayAverageDelay > 100
            boolean gatewayDelayHigh = dataGatewayAverageDelay > 100;
            // The branch bits are ORed only into the local dirtyFlags copy. They never reach
            // mDirtyFlags, so they do not make hasPendingBindings true. The same holds for each
            // such block below.
            if ((dirtyFlags & 0x3L) != 0) {
                if (gatewayDelayHigh) {
                    dirtyFlags |= 0x200L;
                } else {
                    dirtyFlags |= 0x100L;
                }
            }
            // A strict greater-than is used: a gateway delay of 100 gives the second string and
            // 101 gives the first. With null data the delay is 0, so the second string is shown.
            gatewayDelayRefText = gatewayDelayHigh ? mboundView34.getResources().getString(R.string.xml__高于参考值100ms_) : mboundView34.getResources().getString(R.string.xml__低于参考值100ms_);
            // read @string/xml_平均时延_@{data.gatewayAverageDelay}ms
            gatewayDelayText = mboundView33.getResources().getString(R.string.xml_平均时延_) + dataGatewayAverageDelay + "ms";
            // read @string/xml_成功率_@{data.webPageAccess}%
            webPageAccessText = mboundView36.getResources().getString(R.string.xml_成功率_) + dataWebPageAccess + "%";

            // read data.seriousInterfere > 2
            boolean seriousInterfereHigh = dataSeriousInterfere > 2;
            // Same local branch marking for the serious-interfere check.
            if ((dirtyFlags & 0x3L) != 0) {
                if (seriousInterfereHigh) {
                    dirtyFlags |= 0x200000L;
                } else {
                    dirtyFlags |= 0x100000L;
                }
            }
            // A count of 2 gives the second string and 3 gives the first.
            seriousInterfereRefText = seriousInterfereHigh ? inspectDetailTvInterferenceDetail2.getResources().getString(R.string.xml__差于参考值2个_) : inspectDetailTvInterferenceDetail2.getResources().getString(R.string.xml__优于参考值2个_);
            // read @string/xml_同频严重干扰@{data.seriousInterfere}@string/xml_个
            seriousInterfereText = inspectDetailTvInterferenceDetail.getResources().getString(R.string.xml_同频严重干扰) + dataSeriousInterfere + inspectDetailTvInterferenceDetail.getResources().getString(R.string.xml_个);
            // read @{data.score}@string/xml_分
            scoreText = dataScore + mboundView1.getResources().getString(R.string.xml_分);
            // read DNS：@{data.dns}
            dnsText = "DNS\uff1a" + dataDns;
            // read @string/xml_网关_@{data.gateway}
            gatewayText = mboundView30.getResources().getString(R.string.xml_网关_) + dataGateway;
            // read @string/xml_丢包率_@{data.baiduPacketLoss}%
            baiduPacketLossText = mboundView21.getResources().getString(R.string.xml_丢包率_) + dataBaiduPacketLoss + "%";
            // read @string/xml_加载总耗时_@{data.webPageAllTime}ms
            webPageAllTimeText = mboundView37.getResources().getString(R.string.xml_加载总耗时_) + dataWebPageAllTime + "ms";

            // read data.webPageAllTime > 6000
            boolean webPageAllTimeHigh = dataWebPageAllTime > 6000L;
            // Same local branch marking for the page-load-time check.
            if ((dirtyFlags & 0x3L) != 0) {
                if (webPageAllTimeHigh) {
                    dirtyFlags |= 0x20000L;
                } else {
                    dirtyFlags |= 0x10000L;
                }
            }
            // Compared as a long: a total time of 6000 gives the second string and 6001 gives the
            // first.
            webPageAllTimeRefText = webPageAllTimeHigh ? mboundView38.getResources().getString(R.string.xml__高于参考值6000ms_) : mboundView38.getResources().getString(R.string.xml__低于参考值6000ms_);
            // read @string/xml_丢包率_@{data.gatewayPacketLoss}%
            gatewayPacketLossText = mboundView31.getResources().getString(R.string.xml_丢包率_) + dataGatewayPacketLoss + "%";
            // read @string/xml_上传速度_@{data.upSpeed}
            upSpeedText = mboundView19.getResources().getString(R.string.xml_上传速度_) + dataUpSpeed;
            // read @string/xml_平均信号强度@{data.signalIntensity}dBm
            signalIntensityText = mboundView8.getResources().getString(R.string.xml_平均信号强度) + dataSignalIntensity + "dBm";

            // read data.signalIntensity > -70
            boolean signalIntensityGood = dataSignalIntensity > -70;
            // Same local branch marking for the signal check.
            if ((dirtyFlags & 0x3L) != 0) {
                if (signalIntensityGood) {
                    dirtyFlags |= 0x8000L;
                } else {
                    dirtyFlags |= 0x4000L;
                }
            }
            // The comparison is against a negative value: -70 is not above -70, so it gives the
            // second string, while -69 gives the first. With null data the signal is 0, which is
            // above -70, so the first string is shown.
            signalIntensityRefText = signalIntensityGood ? mboundView9.getResources().getString(R.string.xml__优于参考值_70dBm_) : mboundView9.getResources().getString(R.string.xml__差于参考值_70dBm_);

            // read data.baiduAverageDelay > 100
            boolean baiduDelayHigh = dataBaiduAverageDelay > 100;
            // Same local branch marking for this delay check.
            if ((dirtyFlags & 0x3L) != 0) {
                if (baiduDelayHigh) {
                    dirtyFlags |= 0x80000L;
                } else {
                    dirtyFlags |= 0x40000L;
                }
            }
            // Uses the same 100 threshold and the same pair of strings as the gateway delay, so
            // 100 maps to the second string and 101 to the first.
            baiduDelayRefText = baiduDelayHigh ? mboundView24.getResources().getString(R.string.xml__高于参考值100ms_) : mboundView24.getResources().getString(R.string.xml__低于参考值100ms_);
            // read @string/xml_平均时延_@{data.baiduAverageDelay}ms
            baiduDelayText = mboundView23.getResources().getString(R.string.xml_平均时延_) + dataBaiduAverageDelay + "ms";
            // read @string/xml_终端型号_@{data.terminalType}
            terminalTypeText = mboundView3.getResources().getString(R.string.xml_终端型号_) + dataTerminalType;
            // read @string/xml_Wi_Fi名称_@{data.wifiName}
            wifiNameText = mboundView2.getResources().getString(R.string.xml_Wi_Fi名称_) + dataWifiName;
            // read @string/xml_同频干扰@{data.interfere}@string/xml_个
            interfereText = inspectDetailLl6Tv.getResources().getString(R.string.xml_同频干扰) + dataInterfere + inspectDetailLl6Tv.getResources().getString(R.string.xml_个);

            // read data.interfere > 10
            boolean interfereHigh = dataInterfere > 10;
            // Same local branch marking for the interfere-count check.
            if ((dirtyFlags & 0x3L) != 0) {
                if (interfereHigh) {
                    dirtyFlags |= 0x800L;
                } else {
                    dirtyFlags |= 0x400L;
                }
            }
            // A count of 10 gives the second string and 11 gives the first. The threshold differs
            // from the serious-interfere check, which uses 2.
            interfereRefText = interfereHigh ? mboundView14.getResources().getString(R.string.xml__差于参考值10个_) : mboundView14.getResources().getString(R.string.xml__优于参考值10个_);

            // read data.DNSAverageDelay > 100
            boolean dnsDelayHigh = dataDNSAverageDelay > 100;
            // Same local branch marking for the DNS delay check.
            if ((dirtyFlags & 0x3L) != 0) {
                if (dnsDelayHigh) {
                    dirtyFlags |= 0x80L;
                } else {
                    dirtyFlags |= 0x40L;
                }
            }
            // A DNS delay of 100 gives the second string and 101 gives the first.
            dnsDelayRefText = dnsDelayHigh ? mboundView29.getResources().getString(R.string.xml__高于参考值100ms_) : mboundView29.getResources().getString(R.string.xml__低于参考值100ms_);
            // read @string/xml_平均时延_@{data.DNSAverageDelay}ms
            dnsDelayText = mboundView28.getResources().getString(R.string.xml_平均时延_) + dataDNSAverageDelay + "ms";

            // read !TextUtils.isEmpty(data.interfereData)
            boolean hasInterfereData = !TextUtils.isEmpty(dataInterfereData);
            // TextUtils.isEmpty returns true for both null and "", so either one hides the frame.
            if ((dirtyFlags & 0x3L) != 0) {
                if (hasInterfereData) {
                    dirtyFlags |= 0x800000L;
                } else {
                    dirtyFlags |= 0x400000L;
                }
            }
            // GONE removes the frame from layout entirely rather than leaving a blank gap. Any
            // non-empty interfereData, even a single space, makes it VISIBLE.
            interfereDataVisibility = hasInterfereData ? View.VISIBLE : View.GONE;

            // read data.DNSPacketLoss > 3
            boolean dnsPacketLossHigh = dataDNSPacketLoss > 3;
            // read data.baiduPacketLoss > 3
            boolean baiduPacketLossHigh = dataBaiduPacketLoss > 3;
            // read data.gatewayPacketLoss > 3
            boolean gatewayPacketLossHigh = dataGatewayPacketLoss > 3;
            // All three packet-loss checks share a threshold of 3: a loss of 3 gives the second
            // string and 4 gives the first. The values are read as int percentages.
            if ((dirtyFlags & 0x3L) != 0) {
                if (dnsPacketLossHigh) {
                    dirtyFlags |= 0x8L;
                } else {
                    dirtyFlags |= 0x4L;
                }
            }
            if ((dirtyFlags & 0x3L) != 0) {
                if (baiduPacketLossHigh) {
                    dirtyFlags |= 0x20L;
                } else {
                    dirtyFlags |= 0x10L;
                }
            }
            if ((dirtyFlags & 0x3L) != 0) {
                if (gatewayPacketLossHigh) {
                    dirtyFlags |= 0x2000L;
                } else {
                    dirtyFlags |= 0x1000L;
                }
            }
            // Each packet-loss view uses the same pair of strings, looked up through the view that
            // will show them.
            dnsPacketLossRefText = dnsPacketLossHigh ? mboundView27.getResources().getString(R.string.xml__高于参考值3_) : mboundView27.getResources().getString(R.string.xml__低于参考值3_);
            baiduPacketLossRefText = baiduPacketLossHigh ? mboundView22.getResources().getString(R.string.xml__高于参考值3_) : mboundView22.getResources().getString(R.string.xml__低于参考值3_);
            gatewayPacketLossRefText = gatewayPacketLossHigh ? mboundView32.getResources().getString(R.string.xml__高于参考值3_) : mboundView32.getResources().getString(R.string.xml__低于参考值3_);
        }

        // Every view is written whenever either flag is set. TextViewBindingAdapter.setText skips
        // a view whose current text already equals the new text, so an unchanged result does not
        // reset it.
        if ((dirtyFlags & 0x3L) != 0) {
            // Only inspectDetailFl changes visibility; all other views keep whatever visibility
            // the layout gives them.
            this.inspectDetailFl.setVisibility(interfereDataVisibility);
            TextViewBindingAdapter.setText(this.inspectDetailLl6Tv, interfereText);
            // The result and description strings from data are shown without a label. Null clears
            // the text instead of showing "null", unlike the joined strings.
            TextViewBindingAdapter.setText(this.inspectDetailTvInterference, dataInterfereResult);
            TextViewBindingAdapter.setText(this.inspectDetailTvInterferenceDetail, seriousInterfereText);
            TextViewBindingAdapter.setText(this.inspectDetailTvInterferenceDetail2, seriousInterfereRefText);
            TextViewBindingAdapter.setText(this.inspectDetailTvInterferenceDetail3, dataSpeedResultDesc);
            TextViewBindingAdapter.setText(this.inspectDetailTvNetwork, dataNetworkConnResult);
            TextViewBindingAdapter.setText(this.inspectDetailTvSafety, dataSafetyDetectionResult);
            TextViewBindingAdapter.setText(this.inspectDetailTvSignal, dataSignalIntensityResult);
            TextViewBindingAdapter.setText(this.inspectDetailTvSpeed, dataSpeedResult);
            TextViewBindingAdapter.setText(this.inspectDetailTvWeb, dataWebPageResult);
            // The score is joined before its unit string; with null data this view shows "null"
            // followed by the unit.
            TextViewBindingAdapter.setText(this.mboundView1, scoreText);
            TextViewBindingAdapter.setText(this.mboundView14, interfereRefText);
            TextViewBindingAdapter.setText(this.mboundView17, downSpeedText);
            TextViewBindingAdapter.setText(this.mboundView19, upSpeedText);
            TextViewBindingAdapter.setText(this.mboundView2, wifiNameText);
            TextViewBindingAdapter.setText(this.mboundView21, baiduPacketLossText);
            TextViewBindingAdapter.setText(this.mboundView22, baiduPacketLossRefText);
            TextViewBindingAdapter.setText(this.mboundView23, baiduDelayText);
            TextViewBindingAdapter.setText(this.mboundView24, baiduDelayRefText);
            // dnsText is written to two views, slot 25 and slot 6, so both always show the same
            // DNS text.
            TextViewBindingAdapter.setText(this.mboundView25, dnsText);
            TextViewBindingAdapter.setText(this.mboundView26, dnsPacketLossText);
            TextViewBindingAdapter.setText(this.mboundView27, dnsPacketLossRefText);
            TextViewBindingAdapter.setText(this.mboundView28, dnsDelayText);
            TextViewBindingAdapter.setText(this.mboundView29, dnsDelayRefText);
            TextViewBindingAdapter.setText(this.mboundView3, terminalTypeText);
            TextViewBindingAdapter.setText(this.mboundView30, gatewayText);
            TextViewBindingAdapter.setText(this.mboundView31, gatewayPacketLossText);
            TextViewBindingAdapter.setText(this.mboundView32, gatewayPacketLossRefText);
            TextViewBindingAdapter.setText(this.mboundView33, gatewayDelayText);
            TextViewBindingAdapter.setText(this.mboundView34, gatewayDelayRefText);
            TextViewBindingAdapter.setText(this.mboundView36, webPageAccessText);
            TextViewBindingAdapter.setText(this.mboundView37, webPageAllTimeText);
            TextViewBindingAdapter.setText(this.mboundView38, webPageAllTimeRefText);
            // The joined strings built above go to their views here. With null data these views
            // show the label followed by "null".
            TextViewBindingAdapter.setText(this.mboundView4, extranetIpText);
            TextViewBindingAdapter.setText(this.mboundView40, encryptionText);
            TextViewBindingAdapter.setText(this.mboundView5, intranetIpText);
            // This is the second view that receives dnsText, after slot 25.
            TextViewBindingAdapter.setText(this.mboundView6, dnsText);
            TextViewBindingAdapter.setText(this.mboundView8, signalIntensityText);
            // The last write is the signal reference string. The view in slot 9 gets the choice
            // made by the -70 check.
            TextViewBindingAdapter.setText(this.mboundView9, signalIntensityRefText);
        }
    }
}
