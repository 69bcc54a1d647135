/*
 * Holds one help line as three Strings, with getters and setters that store and return values
 * unchanged. Fields that are never set read null.
 */
package com.obnonix.app.Model;

/**
 * A help line of the invite page (public/inviteHelper).
 */
public class InviteHelperModel {
    /**
     * inviteHelperId is text, so comparing ids follows String rules, under which "10" orders
     * before "2".
     */
    private String inviteHelperId;
    private String inviteHelperTitle;
    private String inviteHelperValue;

    public String getInviteHelperId() {
        return inviteHelperId;
    }

    public void setInviteHelperId(String inviteHelperId) {
        this.inviteHelperId = inviteHelperId;
    }

    public String getInviteHelperTitle() {
        return inviteHelperTitle;
    }

    public void setInviteHelperTitle(String inviteHelperTitle) {
        this.inviteHelperTitle = inviteHelperTitle;
    }

    public String getInviteHelperValue() {
        return inviteHelperValue;
    }

    public void setInviteHelperValue(String inviteHelperValue) {
        this.inviteHelperValue = inviteHelperValue;
    }
}
