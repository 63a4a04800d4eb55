/*
 * Serializable record of one after-sale repair order, with nested records for each stage: receipt,
 * technical inspection, repair confirmation, return delivery and return list. Helper methods turn
 * numeric codes into display text, either from fixed tables or by matching against label lists
 * passed in. They also pick the timestamp for the order's current stage. getStatusTime allows a
 * null nested record, while getDetectionResult and getExpressName need theirs set whenever the
 * list passed in is non-empty.
 */
package com.obvadex.ecloud.model;

import android.text.TextUtils;

import java.io.Serializable;
import java.util.List;

public class AfterSaleNewBean implements Serializable {

    public long id;



    /**
     * Stage code 0 to 5, read by getStatusStr and getStatusTime; any other value gives empty text
     * from both.
     */
    public int status;

    public int type;


    public String contacts;
    public String phone;
    public String mac;

    public String remark;

    public String address;
    public String created_at;
    public String sn;
    public String after_sale_number;
    public String image;
    public String model;

    public String courier_number;
    public String express_name;

    /**
     * Decoded by the fixed table in getProblem_type or by a label list passed to getQType.
     */
    public int problem_type;

    public int category;



    public ReceivingList receivingList;

    public TechnicalDetection technicalDetection;

    public MaintenanceConfirmation maintenanceConfirmation;

    public AfterSalesMaintenanceDeliveryRecord afterSalesMaintenanceDeliveryRecord;

    public ReturnList returnList;


    /**
     * Inner (non-static) classes, so each instance holds a reference to its outer order, and
     * serializing one also serializes that order.
     */
    public class ReceivingList implements Serializable {


        public String created_at;

        public String sn;
        public String mac;
        public String model;
        public String item_details;
        public String updated_at;
        public int severe_damage;       //是否严重磕碰


    }


    /**
     * Prefers the serial number and falls back to the MAC when sn is null or empty.
     */
    public String getMacOrSn(){
        return TextUtils.isEmpty(sn)?mac:sn;
    }

    public class TechnicalDetection implements Serializable {

        public String created_at;
        public int detection_result;
        public String money;
        public List<String> maintenance_suggestions_massage;
        public String updated_at;
        public String remark;
        public int status;

    }

    public class MaintenanceConfirmation implements Serializable {

        public String created_at;
        public String updated_at;

    }

    /**
     * Narrowing drops the upper 32 bits of the long id, so ids above 2147483647 come back changed.
     */
    public int getId() {
        return (int) id;
    }

    public class AfterSalesMaintenanceDeliveryRecord implements Serializable {

        public String created_at;
        public String updated_at;
        /**
         * Carrier code matched by getExpressName; unlike the outer express_name, this one is an
         * int.
         */
        public int express_name;
        public String return_results;
        public String courier_number;


    }

    public class ReturnList implements Serializable {
        public String created_at;
        public String updated_at;
    }


    public String getImage() {
        return image;
    }


    public String getModel() {
        return model;
    }

    public String getCreated_at() {
        return created_at;
    }

    /**
     * Maps stages 0 to 5 to these labels: order placed, receipt confirmed, technical inspection,
     * repair confirmation, under repair, closed.
     */
    public String getStatusStr() {
        String str = "";
        switch (status) {
            case 0:
                str = "客户下单";
                break;
            case 1:
                str = "收货确认";
                break;
            case 2:
                str = "技术检测";
                break;
            case 3:
                str = "维修确认";
                break;
            case 4:
                str = "维修中";
                break;
            case 5:
                str = "已结单";
                break;
        }
        return str;

    }

    /**
     * 获取检测结果
     */
    public String getDetectionResult(List<CategoriesBean> categoriesResults){
        // Linear search that returns the first label whose value equals the detection result, or
        // an empty string when no entry matches or the list is empty.
        for(int i = 0;i < categoriesResults.size();i++){
            if (categoriesResults.get(i).value == technicalDetection.detection_result){
                return categoriesResults.get(i).label;
            }
        }
        return "";
    }

    /**
     * 获取快递名称
     */
    public String getExpressName(List<CategoriesBean> categoriesCarrier){
        for(int i = 0;i < categoriesCarrier.size();i++){
            if (categoriesCarrier.get(i).value == afterSalesMaintenanceDeliveryRecord.express_name){
                return categoriesCarrier.get(i).label;
            }
        }
        return "";
    }
    /**
     * 问题类型
     */
    public String getQType(List<CategoriesBean> issueTypenss){
        for(int i = 0;i < issueTypenss.size();i++){
            if (issueTypenss.get(i).value == problem_type){
                return issueTypenss.get(i).label;
            }
        }
        return "";
    }

    /**
     * 获取机型
     */
    public String getModelType(List<CategoriesBean> categoriesModelType){
        for(int i = 0;i < categoriesModelType.size();i++){
            if (categoriesModelType.get(i).value == category){
                // A match on label "X1" yields "X1/", while no match yields an empty string with
                // no slash.
                return categoriesModelType.get(i).label+"/";
            }
        }
        return "";
    }

    /**
     * Picks the current stage's timestamp: stage 4 uses the repair confirmation's update time and
     * stage 5 the delivery record's creation time. A missing nested record gives an empty string.
     */
    public String getStatusTime() {
        String str = "";
        switch (status) {
            case 0:
                str = created_at;
                break;
            case 1:
                str = receivingList == null?"":receivingList.created_at;
                break;
            case 2:
                str = technicalDetection == null?"":technicalDetection.created_at;
                break;
            case 3:
                str =  maintenanceConfirmation == null?"":maintenanceConfirmation.created_at;
                break;
            case 4:
                str =  maintenanceConfirmation == null?"":maintenanceConfirmation.updated_at;
                break;
            case 5:
                str =  afterSalesMaintenanceDeliveryRecord == null?"":afterSalesMaintenanceDeliveryRecord.created_at;
                break;
        }
        return str;
    }

    public int getStatus() {
        return status;
    }

    /**
     * Fixed table for codes 0 to 4: network port, won't power on, hardware fault, system problem,
     * light off or abnormal. Any other code gives the label for "other".
     */
    public String getProblem_type() {
        String str = "";
        switch (problem_type) {
            case 0:
                str = "网口问题";
                break;
            case 1:
                str = "无法开机";
                break;
            case 2:
                str = "硬件故障";
                break;
            case 3:
                str = "系统问题";
                break;
            case 4:
                str = "灯不亮或异常";
                break;
            default:
                str = "其他";
        }
        return str;
    }

    public String getAfter_sale_number() {
        return after_sale_number;
    }
}
