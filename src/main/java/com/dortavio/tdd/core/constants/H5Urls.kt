package com.dortavio.tdd.core.constants

/**
 * H5 页面 URL 常量
 */
object H5Urls {

    /** H5 基础地址 */
    private const val BASE_URL = "https://h5.app.example/#/"

    /** 用户协议 */
    const val TERMS_OF_SERVICE = "${BASE_URL}terms-of-service"

    /** 隐私协议 */
    const val PRIVACY_POLICY = "${BASE_URL}privacy-policy"

    /** 儿童隐私协议 */
    const val CHILD_PRIVACY_POLICY = "${BASE_URL}children-privacy-policy"

    /** 关于我们 */
    const val ABOUT_US = "${BASE_URL}about-us"

    /** 投屏能力引导 */
    const val SCREEN_CAST_GUIDE = "${BASE_URL}screen-cast-guide"

    /** 中国移动认证服务协议目标链接。 */
    const val CMCC_AUTH_SERVICE = "https://wap.cmpassport.com/resources/html/contract2.html"

    /** 中国联通认证服务协议目标链接。 */
    const val CUCC_AUTH_SERVICE = "https://msv6.wosms.cn/html/oauth/protocol2.html"

    /** 中国电信认证服务协议目标链接。 */
    const val CTCC_AUTH_SERVICE = "https://e.189.cn/sdk/agreement/detail.do"
}
