/*
 * Models one search response: per-type category counts, a total, a type and a list of ResultList
 * rows that extend ForumItemEntity. ResultList holds flat string fields for many result kinds. Its
 * getters turn code strings into display text from app string resources via
 * IKBaseApplication.context, pick fallbacks between fields, and derive visibility flags for images
 * and price. ContactInfo is parsed on demand from a JSON string, ExtraBean holds the nested extra
 * fields, and RouterBean describes routers attached to a row.
 */
package com.obvadex.ecloud.view.search.bean;

import android.text.TextUtils;

import androidx.databinding.Bindable;

import com.obvadex.ecloud.R;
import com.obvadex.ecloud.entity.forum.ForumItemEntity;
import com.obvadex.ecloud.entity.router.network.list.CorrectBean;
import com.google.gson.Gson;
import com.telrotec.common.IKBaseApplication;
import com.telrotec.common.entity.IKBaseEntity;
import com.telrotec.common.entity.IKEntity;
import com.telrotec.common.utils.NumberUtils;

import java.util.List;

public class SearchResultListBean extends IKBaseEntity {

    /**
     * One entry per result type; SearchViewTypePagerAdapter builds one page per entry from its
     * type.
     */
    public List<CategoryBean> category;
    public int total;
    public String type;
    public List<ResultList> data;


    /**
     * Hands the raw response text to IKBaseEntity for parsing.
     */
    public SearchResultListBean(String responseStr) {
        super(responseStr);
    }

    /**
     * Leaves every field null or zero, for building a result in code.
     */
    public SearchResultListBean() {
    }

    /**
     * 搜索统计
     */
    public static class CategoryBean extends IKEntity {
        public String type;
        public String name;
        public int total;
    }

    /**
     * 论坛列表
     */
    public static class ResultList extends ForumItemEntity {
        public String type;
        public String id;
        public boolean isAll =false;
        public List<RouterBean>router;
        public String problem_type;
        public String to_do_status;
        public String updated_at;
        public String status;
        public String text;
        public String title;
        public String content;
        public String url;
        public String created_at;
        public String factory;
        public String mac;
        public String sn;
        public String customer_id;
        public String purchase_date;
        public String offline_time;
        public String repair_method;
        public String project_name;
        public String seller;
        public String purchase_channel;
        public String address;
        public String plan_id;
        public String factory_return_list_id;
        public String order_number;
        public String delivery_time;
        public ExtraBean extra;
        public String phone;
        public String after_sale_number;
        public String runtime;
        public String model;
        public String order_no;
        public String price;
        public String express_name;
        public String name;
        public String courier_number;
        public String gwid;
        public String engineering_price;
        public String dis_price;
        public String action;
        public String unique_id;
        public String return_list_id;
        public String level;
        public String contacts;
        public String offline_time_int;
        public String market_time;
        public String scene;
        public String runtime_int;
        public String image_url;
        public String comment;


        public String tag;
        public String image;
        public String group;
        public String timestamp;
        public String desc;
        public String ip;
        public String remark;
        public String cloud_id;
        public String swid;
        public String ppptype;
        public String cloud_email;
        public String isEnterprise;
        public String exchange_protocol;
        public String alarm_uuid;
        public String alarm_object;
        public String camera_id;
        public String is_read;
        public String product_label;
        public String create_time;
        public String contact_info;
        public String category;
        public String hit_field_name;
        public String hit_field_value;
        public String type_name;

        /**
         * Builds a row without a response: only title, the inherited itemType and type are set,
         * and every other field stays null.
         */
        public ResultList(String title,int itemType,String type) {
            this.title = title;
            this.itemType = itemType;
            this.type = type;
        }

        /**
         * message is inherited; true for any non-empty value.
         */
        public boolean getShowMessage(){
            return !TextUtils.isEmpty(message);
        }


        public String getDesc1(){
            return desc;
        }

        /**
         * Returns desc, the same value getDesc1 returns.
         */
        public String getNetworkName(){
            return desc;
        }

        /**
         * Needs two or more routers; null or a single router gives false.
         */
        public boolean isNeedEnterNetworkList(){
            return router!=null&&router.size()>1;
        }


        public boolean isWebClick(){
            return tag.equals("web");
        }

        /**
         * Empty problem_type, or a code outside "0" to "4", returns the string_其他 resource. Each
         * code from "0" to "4" maps to its own resource; for example "2" gives string_硬件故障 and "9"
         * gives the default.
         */
        public String getProblemTitle() {
            String problem = IKBaseApplication.context.getString(R.string.string_其他);
            if (TextUtils.isEmpty(problem_type)) {
                return problem;
            }
            if (problem_type.equals("0")) {
                problem = IKBaseApplication.context.getString(R.string.string_网口问题);
            } else if (problem_type.equals("1")) {
                problem = IKBaseApplication.context.getString(R.string.string_无法开机);
            } else if (problem_type.equals("2")) {
                problem = IKBaseApplication.context.getString(R.string.string_硬件故障);
            } else if (problem_type.equals("3")) {
                problem = IKBaseApplication.context.getString(R.string.string_系统问题);
            } else if (problem_type.equals("4")) {
                problem = IKBaseApplication.context.getString(R.string.string_灯不亮或异常);
            }
            return problem;
        }

        public String getProblemType(){
            return getProblemTitle();
        }


        /**
         * Joins the status title, a space and updated_at; for example status "5" yields the
         * string_已结单 text, a space, then the update time. An empty status gives a leading space.
         */
        public String getToDoStatus(){
            return getStatusTitle()+" "+updated_at;
        }

        /**
         * Returns after_sale_number, not order_no.
         */
        public String getOrderNo() {
            return after_sale_number;
        }

        /**
         * Unlike getProblemTitle, an empty or unmatched status returns an empty string rather than
         * a resource; codes "0" to "5" each map to a resource.
         */
        public String getStatusTitle() {

            String status = "";
            if (TextUtils.isEmpty(this.status)) {
                return "";
            }
            if (this.status.equals("0")) {
                status = IKBaseApplication.context.getString(R.string.string_客户下单);
            } else if (this.status.equals("1")) {
                status = IKBaseApplication.context.getString(R.string.string_收货确认);
            } else if (this.status.equals("2")) {
                status = IKBaseApplication.context.getString(R.string.string_技术检测);
            } else if (this.status.equals("3")) {
                status = IKBaseApplication.context.getString(R.string.string_维修确认);
            } else if (this.status.equals("4")) {
                status = IKBaseApplication.context.getString(R.string.string_维修中);
            } else if (this.status.equals("5")) {
                status = IKBaseApplication.context.getString(R.string.string_已结单);
            }
            return status;
        }

        /**
         * Reads the status field, not category. Empty status returns string_其它, as do "7" and any
         * code outside "1" to "8"; for example "3" gives string_室内AP.
         */
        public String getCategoryTitle() {
            String category = IKBaseApplication.context.getString(R.string.string_其它);
            if (TextUtils.isEmpty(this.status)) {
                return category;
            }
            if (status.equals("1")) {
                category = IKBaseApplication.context.getString(R.string.string_路由);
            } else if (status.equals("2")) {
                category = IKBaseApplication.context.getString(R.string.string_网关);
            } else if (status.equals("3")) {
                category = IKBaseApplication.context.getString(R.string.string_室内AP);
            } else if (status.equals("4")) {
                category = IKBaseApplication.context.getString(R.string.string_室外AP);
            } else if (status.equals("5")) {
                category = IKBaseApplication.context.getString(R.string.string_交换机);
            } else if (status.equals("6")) {
                category = IKBaseApplication.context.getString(R.string.string_网桥);
            } else if (status.equals("7")) {
                category = IKBaseApplication.context.getString(R.string.string_其它);
            } else if (status.equals("8")) {
                category = IKBaseApplication.context.getString(R.string.string_防火墙);
            }
            return category;
        }

        /**
         * product_label when non-empty, otherwise name.
         */
        public String getDescs(){
            return !TextUtils.isEmpty(product_label)?product_label:name;
        }

        @Bindable
        public int getIcon() {
            // A null level is treated as "GENERAL". Matching is case-sensitive, so only the exact
            // values "MIDDLE" and "FATAL" get their own icons, and anything else gets the general
            // icon.
            switch (this.level == null ? "GENERAL" : this.level) {
                case "MIDDLE":
                    return R.drawable.alarm_icon_middle;
                case "FATAL":
                    return R.drawable.alarm_icon_fatal;
                default:
                    return R.drawable.alarm_icon_general;
            }
        }

        /**
         * For nvr, camera, switch and ap rows an empty comment falls back to model; every other
         * type returns comment unchanged, even when empty.
         */
        public String getComment(){
            switch (type){
                case "nvr":
                case "camera":
                case "switch":
                case "ap":
                    return !TextUtils.isEmpty(comment)?comment:model;
                default:
                    return comment;
            }
        }

        /**
         * images is inherited; the four flags need at least 1, 2 and 3 images and more than 3, so
         * three images show three slots and no overflow marker.
         */
        public boolean showImage(){
            return images!=null&&images.size()>0;
        }

        public boolean showSecondImage(){
            return images!=null&&images.size()>1;
        }

        public boolean showThirdImage(){
            return images!=null&&images.size()>2;
        }

        public boolean showImageMore(){
            return images!=null&&images.size()>3;
        }

        @Override
        public String getRepliesCount() {
            // replies is inherited and formatted through NumberUtils.formatNumber.
            return NumberUtils.formatNumber(replies);
        }


        /**
         * Reads ppptype from extra, not from this row's own ppptype field. Empty gives true,
         * "ovpn" or "l2tp" gives false, and any other value gives true.
         */
        public boolean isCanEnterDetails(){
            if(TextUtils.isEmpty(extra.ppptype))return true;
            return !"ovpn".equals(extra.ppptype)&&!"l2tp".equals(extra.ppptype);
        }



        /**
         * Parses contact_info again on every call and returns a new object; Gson returns null when
         * the string is null.
         */
        public ContactInfo getContact_info(){
            return new Gson().fromJson(contact_info,ContactInfo.class);
        }

        /**
         * comment when non-empty, else name, for every type; getComment instead falls back to
         * model for device types.
         */
        public String getTitle(){
            return TextUtils.isEmpty(comment)?name:comment;
        }


        public boolean isLightSwitch(){
            // TextUtils.equals handles nulls, so a missing protocol is simply false; only an exact
            // "mqtt" gives true.
            return TextUtils.equals("mqtt",extra.exchange_protocol);
        }


        public String getPrice(){
            // Prefixes the currency sign to the raw string, so "99" becomes "¥99".
            return "¥"+price;
        }

        public boolean showPrice(){
            // Hidden when empty or exactly "0"; a value such as "0.00" still shows.
            return !TextUtils.isEmpty(price)&&!"0".equals(price);
        }

        public boolean isEnterprise(){
            // Reads this row's own field; ExtraBean.isEnterprise reads the separate extra field,
            // and the two can disagree.
            return "1".equals(isEnterprise);
        }

        public boolean isOnline(){
            // Only "1" counts as online.
            return  status.equals("1");
        }

        public String getTag1(){
            // Online rows join a resource prefix with runtime, offline rows join another prefix
            // with offline_time.
            return isOnline()? IKBaseApplication.context.getString(R.string.string_在线_)+this.runtime:IKBaseApplication.context.getString(R.string.string_离线_)+offline_time;
        }

        public String getTags(){
            // Same online test as getTag1, but it returns only the xml_ label resource with no
            // time.
            return isOnline()?IKBaseApplication.context.getString(R.string.xml_在线):IKBaseApplication.context.getString(R.string.xml_离线);
        }


    }

    public static class ContactInfo extends IKEntity{
        public String name;
        public String phone;
        public String id;
        public String account;
        public String company_info;
        public String company_name;

        public String getNamePhone(){
            // Joins name and phone with one space.
            return name+" "+phone;
        }
    }

    public static class ExtraBean extends IKEntity{
        public String ppptype;
        public String exchange_protocol;
        public String isEnterprise;
        public String swid;
        public String camera_id;
        public String ip_addr;
        public String method;
        public String segment_image2;
        public String segment_image1;
        public String mac;
        public String port;
        public String status;
        public String username;
        public CorrectBean correct;

        public boolean isEnterprise(){
            return "1".equals(isEnterprise);
        }
    }


    /**
     * Routers attached to a row; isNeedEnterNetworkList counts these entries.
     */
    public static class RouterBean extends IKEntity{
        public String remark;
        public String gwid;
        public String router_ip;
        public String firmware;
        public String img_path;
        public String product_image;
    }
}
