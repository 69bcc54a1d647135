/*
 * Mutable record for one moment: id, texts, share count, type and status codes, and a URL list.
 */
package com.obnonix.app.Model

data class MomentsData(var id:String,var icon:String,var title:String,var text:String,var sharenumber:Int,var type:Int,var urlList: List<String>,var time:String,var comment:String,var status:Int,var Typename:String)
