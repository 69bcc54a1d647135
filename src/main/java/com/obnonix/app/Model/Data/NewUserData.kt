/*
 * Holds the logged-in user's token, profile and flags in one process-wide singleton.
 * getUserExhibitionState derives a display tier from agentLevel, loginState, isHardFans and isVip,
 * so those fields must be set before it is called, and clearData puts most fields back to their
 * defaults.
 */
package com.obnonix.app.Model.Data

import org.json.JSONObject

//******登录用户的数据类******//
object NewUserData {
    //用户令牌
    var token = ""

    //是否绑定微信
    var wxBindState = -1

    //微信是否已经登过  1  微信没有登录过，0：微信已经登录过
    var wxlogin = 0
    //用户登录状态
    var loginState = false

    //是否需要绑定微信
    var needBind: JSONObject = JSONObject()

    //用户的展示等级
    private var userExhibitionState: Int = 1
    /**
     * Computes the tier from the current fields on each call; results range from 0 to 5.
     */
    fun getUserExhibitionState():Int
    {
        //用户级别（1，普通用户 2，黑粉 3，铜牌经销商 4，银牌经销商 5，金牌经销商）
        if (agentLevel == 1)
        {
            // A logged-out level-1 user gets 0 whatever the other flags hold.
            if (!loginState)
            {
                return 0
            }
            else
            {
                //如果登录了
                if (isHardFans == 1) {
                    // For a level-1 user, hard-fan status outranks VIP.
                    return 2
                }
                else
                {
                    if (isVip == 1)
                    {
                        return 1
                    }
                    else if (isVip == 0)
                    {
                        return 0
                    }
                }
                // Reached when isVip holds a value other than 0 or 1.
                return 0
            }
        }
        else if (agentLevel in 2..4)
        {
            // Shifted up by one, so agentLevel 2 gives 3 and 4 gives 5, sitting above the level-1
            // tiers 0 to 2.
            return agentLevel + 1
        }
        else if (agentLevel == 5)
        {
            //金牌
            return agentLevel
        }
        else
        {
            // Any agentLevel outside 1 to 5, such as 0 or a negative value, gives 0.
            return 0
        }
    }

    var agentLevel: Int = 1
    var avatar = ""
    var hardFanUpgrade: Int = 0
    var hardFansUpgradeTarget: Int = 0
    //用户的id号
    var userId = ""
    //用户唯一标识
    var identity = ""
    //用户积分
    var integral: Int = 0
    //用户状态（黑粉字段）
    @get:JvmName("getIsHardFans")
    @set:JvmName("setIsHardFans")
    var isHardFans: Int = 0
    //是否是会员（0：不是会员 1:是会员）
    @get:JvmName("getIsVip")
    @set:JvmName("setIsVip")
    var isVip: Int = 0
    var nickname: String = ""
    //手机号
    var phone: String = ""
    //用户首字符（首字母大写方便排序）
    var py: String = ""
    //会员到期时间
    var vipExpireTime: String = ""
    //Wxid（微信账号）
    var wxid: String = ""
    //wxid是否可以编辑（0是可编辑空可编辑）
    var wxidEdit: Int = 0

    //是否是黑粉升级
    @get:JvmName("getIsUpgradeHardFans")
    @set:JvmName("setIsUpgradeHardFans")
    var isUpgradeHardFans: Int = 0
    //最后一次查看广告时间
    var advertisingTime: Long = 0

    //是否离线(0:不是离线状态，1 是离线状态)
    var offline: Int = 0

    //清空数据
    fun clearData()
    {
        // wxlogin, advertisingTime and offline are left unchanged by this reset.
        token = ""
        wxBindState = -1
        loginState = false
        needBind = JSONObject()
        userExhibitionState = 1
        agentLevel = 1
        avatar = ""
        hardFanUpgrade = 0
        hardFansUpgradeTarget = 0
        userId = ""
        identity = ""
        integral = 0
        isHardFans = 0
        isVip = 0
        nickname = ""
        phone = ""
        py = ""

        vipExpireTime = ""
        wxid = ""
        wxidEdit = 0

        isUpgradeHardFans = 0
    }
}
//******登录用户的数据***//
