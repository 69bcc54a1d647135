/*
 * Pairs an integer id with a title in a mutable data class.
 */
package com.obnonix.app.Model

data class MomentsSelectData(var id:Int,var title:String)
