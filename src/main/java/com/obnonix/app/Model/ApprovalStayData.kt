package com.obnonix.app.Model

/**
 * 用于批核待批核返回展示
 */
data class ApprovalStayData(var icon:String,var username:String,var id:String ,var phone: String,var wx:String,var Applytime:String,var Agreetime:String)
