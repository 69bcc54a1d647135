/*
 * Holds a URL string with an integer state in a mutable data class.
 */
package com.obnonix.app.Model

data class FeedbackModel(var url:String,var state:Int)
