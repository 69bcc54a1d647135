/*
 * name and intro are stored exactly as given, while checked is local state that defaults to false.
 */
package com.obnonix.app.Model;

/**
 * A card sentence (user/selectPayInvite); checked is the selection on screen.
 */
public class InviteChargeSentenceModel {
    private String name;
    private String intro;
    /**
     * setChecked changes only this object; it does not clear checked on any other sentence.
     */
    private boolean checked;

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getIntro() {
        return intro;
    }

    public void setIntro(String intro) {
        this.intro = intro;
    }

    public boolean isChecked() {
        return checked;
    }

    public void setChecked(boolean checked) {
        this.checked = checked;
    }
}
