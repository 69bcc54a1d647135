/*
 * Holds one help line as three Strings, each stored and returned unchanged with no checks. Any of
 * them is null until it is set.
 */
package com.obnonix.app.Model;

/**
 * A help line of the sign-in rules (public/integralHelper).
 */
public class IntegralHelperModel {
    /**
     * integralHelperId is a String, not a number, so ordering by it follows text rules, under
     * which "10" sorts before "9".
     */
    private String integralHelperId;
    private String integralHelperTitle;
    private String integralHelperDescription;

    public String getIntegralHelperId() {
        return integralHelperId;
    }

    public void setIntegralHelperId(String integralHelperId) {
        this.integralHelperId = integralHelperId;
    }

    public String getIntegralHelperTitle() {
        return integralHelperTitle;
    }

    public void setIntegralHelperTitle(String integralHelperTitle) {
        this.integralHelperTitle = integralHelperTitle;
    }

    public String getIntegralHelperDescription() {
        return integralHelperDescription;
    }

    public void setIntegralHelperDescription(String integralHelperDescription) {
        this.integralHelperDescription = integralHelperDescription;
    }
}
