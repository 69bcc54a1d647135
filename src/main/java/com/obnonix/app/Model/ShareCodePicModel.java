package com.obnonix.app.Model;

/**
 * A card picture offered on the card picture page; checked is the selection on screen.
 */
public class ShareCodePicModel {
    private String cardPic;
    private boolean checked;

    public String getCardPic() {
        return cardPic;
    }

    public void setCardPic(String cardPic) {
        this.cardPic = cardPic;
    }

    public boolean isChecked() {
        return checked;
    }

    public void setChecked(boolean checked) {
        this.checked = checked;
    }
}
