package com.obnonix.app.Model

//消息中心，集合数据
data class NewNoticeModel(
    var notifyContentId: Int,
    var notifyId: String,
    var notifyIntroduction: String,
    var notifyPushTime: String,
    var notifyTitle: String,
    var notifyType: Int,
    var notifyUrl: String,
    var readId: String,
    var isReadStatus: Boolean
)
