/*
 * Holds a real-name authentication status response and turns its integer codes into routing and
 * display decisions. The outer stage and is_real values pick the screen: stage 0 is the
 * in-progress screen, stage 2 splits on is_real into details (1) or failure (0), and stage -1 or 5
 * opens the authentication page. ConfigBean carries used and total quota counts. RealBean carries
 * the submitted record and masks its name and ID number for display. RealBean methods that read
 * auth_type call equals on it directly, so they need it set.
 */
package com.obvadex.ecloud.entity;

import android.content.Context;
import android.text.TextUtils;

import com.obvadex.ecloud.R;
import com.telrotec.common.IKBaseApplication;
import com.telrotec.common.entity.IKEntity;

import java.io.Serializable;
import java.util.List;

public class AuthenticationBean extends IKEntity {

    public int business_status;
    public int stage;
    public int is_real;
    public int is_display;
    public String headerPopup;
    public ConfigBean config;
    public NoticeBean notice;
    public RealBean real;
    public String end_time;
    public int closeStage;
    public List<String> remarks;

    /**
     * Returns true as soon as any one counter has reached its total. For example, person_number 3
     * with person_number_total 3 gives true even if both enterprise counters are below their
     * totals. Without config it returns false.
     */
    public boolean canContinueRealNameAuth() {
        if (config == null) {
            return false;
        }
        return config.person_number == config.person_number_total || config.ent_card_number == config.ent_card_number_total || config.ent_person_number == config.ent_person_number_total;
    }

    public boolean isHomePage() {
        // The isEmpty check runs first, so a null headerPopup returns false instead of reaching
        // equals. Only the exact string "1" counts.
        return !TextUtils.isEmpty(headerPopup) && headerPopup.equals("1");
    }

    public boolean isAccountManagementPage() {
        // Returns true for every stage and status.
        return true;
    }

    public boolean isAuthenticationPage() {
        // Stage 2 reaches this page only through isAuthenticationFailure, that is with is_real 0.
        // With is_real 1 it counts as details instead, so stage 2 never satisfies both predicates.
        return stage == -1 || stage == 5 || isAuthenticationFailure();
    }

    public boolean isAuthenticationDetails() {
        return stage == 1 || stage == 3 || stage == 4 ||
                (stage == 2 && is_real == 1);
    }

    public boolean isAuthenticationProcess() {
        return stage == 0;
    }

    public boolean isAuthenticationFailure() {
        return stage == 2 && is_real == 0;
    }

    public boolean isOverdue() {
        return stage == 3;
    }

    /**
     * Matches isAuthenticationDetails except for stage 1, so stage 1 shows details without the
     * button.
     */
    public boolean showAuthenticationBt() {
        return stage == 3 || stage == 4 ||
                (stage == 2 && is_real == 1);
    }

    public boolean showAuthenticationEntrance() {
        return is_display == 1;
    }

    public String getTextColor() {
        // Stages -1 and 2 to 5 are red and stage 0 is blue. Any other value, including stage 1,
        // falls to grey.
        switch (stage) {
            case -1:
            case 2:
            case 3:
            case 4:
            case 5:
                return "#E94F4C";
            case 0:
                return "#48A0FD";
            default:
                return "#999999";
        }
    }

    public String getMessage() {
        if (notice == null) {
            return "";
        }
        // With business_status 0 and stage -1, the message is blank even when a notice is present.
        if (business_status == 0 && stage == -1) {
            return "";
        }
        return notice.message;
    }

    public ConfigBean getConfig() {
        return config;
    }

    public void setConfig(ConfigBean config) {
        this.config = config;
    }

    public static class ConfigBean implements Serializable {

        public int person_number;
        public int person_number_total;
        public int ent_card_number;
        public int ent_card_number_total;
        public int ent_person_number;
        public int ent_person_number_total;
        public String id_card_front_example;
        public String id_card_back_example;
        public IdTypeBean id_type;

        /**
         * Remaining quota is the total minus the used count. For example, total 5 and used 2 give
         * 3. The result goes negative if used exceeds the total.
         */
        public int getPersonNumber() {
            return person_number_total - person_number;
        }

        public int getEntCardNumber() {
            return ent_card_number_total - ent_card_number;
        }

        public int getEntPersonNumber() {
            return ent_person_number_total - ent_person_number;

        }

    }

    public static class NoticeBean implements Serializable {

        public String notice;
        public String message;
        public String button;
        public String bottom;
    }

    public static class IdTypeBean implements Serializable {
        public List<IdTypeBeanItem> person;
        public List<IdTypeBeanItem> enterprise;

        public List<IdTypeBeanItem> getPerson() {
            return person;
        }

        public void setPerson(List<IdTypeBeanItem> person) {
            this.person = person;
        }

        public List<IdTypeBeanItem> getEnterprise() {
            return enterprise;
        }

        public void setEnterprise(List<IdTypeBeanItem> enterprise) {
            this.enterprise = enterprise;
        }

    }

    public static class IdTypeBeanItem implements Serializable {

        public String name;
        public String image;

    }

    public static class CommitJsonBean implements Serializable {
        public int stage;
        public String certificate_image;
        public String id_card_end_time;
        public String certificate_end_time;
        public String id_card_front;
        public String id_card_back;
        public String number;
        public String auth_type;
        public String id_card_start_time;
        public String enterprise_name;
        public String enterprise_type;
        public String real_name;
        public String id_card;
        public String certificate_start_time;
        public String id_type;
    }

    public static class RealBean implements Serializable {

        public int stage;
        public String auth_type;
        public String type;
        public String end_time;
        public String start_time;
        public int id;
        public int user_id;
        public String is_real;
        public CommitJsonBean commit_json;
        public String qrcode;

        /**
         * Unlike the outer isOverdue, which accepts only stage 3, this one also treats stage 4 as
         * overdue.
         */
        public boolean isOverdue() {
            return stage == 3 || stage == 4;
        }

        public String getAuthTypeString() {
            // Any auth_type other than "person" is labelled as an enterprise.
            if(auth_type.equals("person")){
                return IKBaseApplication.context.getString(R.string.string_个人);
            }
            return IKBaseApplication.context.getString(R.string.string_企业);
        }

        public boolean isPerson() {
            return auth_type.equals("person");
        }

        public String getNameTitle() {
            if (isPerson()) {
                return IKBaseApplication.context.getString(R.string.string_姓名);
            } else {
                return IKBaseApplication.context.getString(R.string.string_企业名称);
            }
        }

        public String formatName() {
            // The guard checks only real_name, so even the enterprise branch returns "" unless
            // real_name is non-empty.
            if (commit_json == null || commit_json.real_name == null || commit_json.real_name.isEmpty()) {
                return "";
            }
            if (this.isPerson()) {
                // Keeps the first character and stars the rest. For example, "abcde" becomes
                // "a****".
                return commit_json.real_name.charAt(0) + "*".repeat(commit_json.real_name.length() - 1);
            } else {
                int length = commit_json.enterprise_name.length();
                // Enterprise names of six or fewer characters are returned unmasked, because the
                // mask below needs at least three characters on each side.
                if (length <= 6) {
                    return commit_json.enterprise_name;
                }
                // Keeps three characters at each end. For example, the 10-character "abcdefghij"
                // becomes "abc" + 4 stars + "hij", which is "abc****hij".
                return commit_json.enterprise_name.substring(0, 3) + "*".repeat(commit_json.enterprise_name.length() - 6) + commit_json.enterprise_name.substring(length - 3);
            }
        }

        public String formatType() {
            String type;

            // The emptiness test is on id_type even when the enterprise branch returns
            // enterprise_type. An enterprise type is therefore returned only when id_type is also
            // present, and it may itself be null.
            if (commit_json == null || commit_json.id_type == null || commit_json.id_type.isEmpty()) {
                return "";
            }
            if (this.isPerson()) {
                type = commit_json.id_type;
            } else {
                type = commit_json.enterprise_type;
            }
            return type;
        }


        public String formatIdNumber() {
            if (commit_json == null || commit_json.id_card == null) {
                return "";
            }
            // IDs of six or fewer characters, including empty ones, are returned as they are.
            if (commit_json.id_card.isEmpty() || commit_json.id_card.length() <= 6) {
                return commit_json.id_card;
            }
            String id;
            // An 18-character ID keeps its first 3 and last 3 characters, with 12 stars between
            // them.
            id = commit_json.id_card.substring(0, 3) + "*".repeat(commit_json.id_card.length() - 6) + commit_json.id_card.substring(commit_json.id_card.length() - 3);
            return id;
        }
    }
}
