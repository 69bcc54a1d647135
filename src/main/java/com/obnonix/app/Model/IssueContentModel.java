/*
 * Holds the questions as a list of IssueModel, each with an id, a title, an allow value and a list
 * of OptionsBean choices. The getters return the same lists that were set, so flipping checked on
 * an option obtained through them changes the stored option itself.
 */
package com.obnonix.app.Model;

import java.util.List;

/**
 * The reading-target questions (user/register/issue).
 */
public class IssueContentModel {
    private List<IssueModel> issueModels;

    public List<IssueModel> getIssueModels() {
        return issueModels;
    }

    public void setIssueModels(List<IssueModel> issueModels) {
        this.issueModels = issueModels;
    }

    public static class IssueModel {
        private int issueId;
        private String issueTitle;
        /**
         * allow is stored as given and defaults to 0 when never set. No code in this class limits
         * how many options may be checked.
         */
        private int allow;
        private List<OptionsBean> options;

        public int getIssueId() {
            return issueId;
        }

        public void setIssueId(int issueId) {
            this.issueId = issueId;
        }

        public String getIssueTitle() {
            return issueTitle;
        }

        public void setIssueTitle(String issueTitle) {
            this.issueTitle = issueTitle;
        }

        public int getAllow() {
            return allow;
        }

        public void setAllow(int allow) {
            this.allow = allow;
        }

        public List<OptionsBean> getOptions() {
            return options;
        }

        public void setOptions(List<OptionsBean> options) {
            this.options = options;
        }
    }

    /**
     * OptionsBean is nested directly in IssueContentModel, not in IssueModel, so it is referred to
     * as IssueContentModel.OptionsBean.
     */
    public static class OptionsBean {
        private String value;
        private String icon;
        /**
         * checked defaults to false, so every option starts unselected until setChecked(true) is
         * called on it.
         */
        private boolean checked;

        public String getValue() {
            return value;
        }

        public void setValue(String value) {
            this.value = value;
        }

        public String getIcon() {
            return icon;
        }

        public void setIcon(String icon) {
            this.icon = icon;
        }

        public boolean isChecked() {
            return checked;
        }

        public void setChecked(boolean checked) {
            this.checked = checked;
        }
    }
}
