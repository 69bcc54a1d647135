/*
 * Holds one process-wide list of InviteChargeSentenceModel. The setter stores the given reference
 * and the getter returns it, or null before any set.
 */
package com.obnonix.app.View.My.InviteFriends;

import com.obnonix.app.Model.InviteChargeSentenceModel;

import java.util.List;

public class SentenceHelper {

    private List<InviteChargeSentenceModel> inviteChargeSentenceModels;

    static SentenceHelper sentenceHelper;

    /**
     * Builds the instance on first call, checking again under the class lock.
     */
    public static SentenceHelper getInstance(){
        if (sentenceHelper==null){
            synchronized (SentenceHelper.class){
                if (sentenceHelper==null){
                    sentenceHelper = new SentenceHelper();
                }
            }
        }
        return sentenceHelper;
    }

    public void setSentenceModels(List<InviteChargeSentenceModel> inviteChargeSentenceModels){
        this.inviteChargeSentenceModels = inviteChargeSentenceModels;
    }

    public List<InviteChargeSentenceModel> getInviteChargeSentenceModels(){
        return inviteChargeSentenceModels;
    }
}
