/*
 * Declares FeedbackFragment as an empty class with no members or behaviour.
 */
package com.obnonix.app.View.My.Feedback

class FeedbackFragment {
}
