package com.alratec.zjhj.withdrawal.event

/** Posted once WeChat sign-in and the bind succeeded; data = the raw bind answer {"code":200,"data":{"openid":…}}. */
class WxLoginSuccessEvent(val data: String = "")
