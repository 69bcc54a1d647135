/*
 * Pairs a question id with the chosen option ids as one comma-joined string; for example, issueId
 * 7 with "2,5" means two choices.
 */
package com.obnonix.app.Model;

/**
 * The options chosen for one reading-target question, ids joined by commas.
 */
public class AnswerModel {
    private int issueId;
    private String answerIds;

    /**
     * There is only this full constructor, so every answer is built with both values.
     */
    public AnswerModel(int issueId, String answerIds) {
        this.issueId = issueId;
        this.answerIds = answerIds;
    }

    public int getIssueId() {
        return issueId;
    }

    public void setIssueId(int issueId) {
        this.issueId = issueId;
    }

    public String getAnswerIds() {
        return answerIds;
    }

    public void setAnswerIds(String answerIds) {
        this.answerIds = answerIds;
    }
}
