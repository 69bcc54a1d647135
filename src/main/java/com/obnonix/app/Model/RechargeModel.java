/*
 * Holds one recharge option: a label, an int amount and a selected flag, all mutable.
 */
package com.obnonix.app.Model;

/**
 * An amount offered on the recharge page.
 */
public class RechargeModel {
    private String label;
    private int money;
    private boolean selected;

    /**
     * The only constructor, so every option must be built with all three values; Java supplies no
     * no-argument constructor here.
     */
    public RechargeModel(String label, int money, boolean selected) {
        this.label = label;
        this.money = money;
        this.selected = selected;
    }

    public String getLabel() {
        return label;
    }

    public void setLabel(String label) {
        this.label = label;
    }

    public int getMoney() {
        return money;
    }

    public void setMoney(int money) {
        this.money = money;
    }

    public boolean isSelected() {
        return selected;
    }

    public void setSelected(boolean selected) {
        this.selected = selected;
    }
}
