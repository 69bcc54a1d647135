/*
 * Data holder pairing two image URLs with an image template's type and id.
 */
package com.obnonix.app.Model.SQL

data class InvitePhotoModel(
    var showphotourl:String,           //图片
    var photourl:String,        //图片
    var imgTemplateType:Int,     //图片模板类型
    var imgTemplateId:Int    //图片模板id
)
