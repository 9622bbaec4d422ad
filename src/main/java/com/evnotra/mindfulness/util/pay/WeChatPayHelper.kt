/*
 * Builds a WeChat Pay request on the device, signs it and hands it to the WeChat SDK. The
 * constructor creates and registers the API object that sendPayRequest later uses. sendPayRequest
 * fills the request fields and copies the six signed ones into a sorted map. buildSign turns that
 * map into an uppercase MD5 signature, which is set on the request before it is sent.
 */
package com.evnotra.mindfulness.util.pay

import android.content.Context
import android.util.Log
import com.evnotra.mindfulness.entity.OrderInfoEntity
import com.tencent.mm.opensdk.modelpay.PayReq
import com.tencent.mm.opensdk.openapi.IWXAPI
import com.tencent.mm.opensdk.openapi.WXAPIFactory
import java.security.MessageDigest
import java.util.Locale
import java.util.Random
import java.util.TreeMap

/**
 * 微信支付：在客户端签名并发起支付请求
 */
class WeChatPayHelper(context: Context) {
  private var api: IWXAPI

  init {
    api = WXAPIFactory.createWXAPI(context, null)
    api.registerApp("YOUR_WX_APP_ID")
  }

  //  发起支付
  fun sendPayRequest(orderInfoEntity: OrderInfoEntity) {
    val payReq = PayReq()
    payReq.appId = "YOUR_WX_APP_ID"  // 微信开放平台审核通过的应用APPID
    payReq.partnerId = "YOUR_WX_PARTNER_ID"   // 微信支付分配的商户号
    payReq.prepayId = orderInfoEntity.prepay_id     // 预支付订单号
    payReq.packageValue = "Sign=WXPay"  // 固定值Sign=WXPay
    payReq.nonceStr = randomNonce()  // 随机字符串
    payReq.timeStamp = (System.currentTimeMillis() / 1000).toString()  // 系统当前时间戳 秒

    // TreeMap keeps keys in ascending order, so the string to sign always reads appid, noncestr,
    // package, partnerid, prepayid, timestamp.
    val packageParams = TreeMap<String, String>()
    packageParams["appid"] = payReq.appId
    packageParams["noncestr"] = payReq.nonceStr
    packageParams["package"] = payReq.packageValue
    packageParams["partnerid"] = payReq.partnerId
    packageParams["prepayid"] = payReq.prepayId
    packageParams["timestamp"] = payReq.timeStamp

    // 根据API提示签名
    // app 自己签名 很容易被获悉。
    payReq.sign = buildSign(packageParams)      // 签名，详见签名生成方法

    api.sendReq(payReq)
  }

  private fun buildSign(packageParams: TreeMap<String, String>): String {
    val sb = StringBuilder()
    // Each pair ends with '&', so the key entry below follows the last pair directly, as in
    // "timestamp=123&key=...".
    for ((key, value) in packageParams) {
      sb.append(key).append("=").append(value).append("&")
    }
    sb.append("key=").append("YOUR_WX_API_KEY")
    val appSign = md5Hex(sb.toString().toByteArray()).uppercase(Locale.getDefault())
    Log.d("appSign", appSign)
    return appSign
  }

  companion object {
    // 随机数的MD5作为随机串
    private fun randomNonce(): String {
      // nextInt(10000) gives a value from 0 to 9999, so at most 10000 distinct nonces exist, each
      // hashed to hex.
      val flag = Random().nextInt(10000)
      return md5Hex(flag.toString().toByteArray())
    }

    // 对字节数组进行md5，返回小写十六进制串，失败时返回空串
    private fun md5Hex(bs: ByteArray): String {
      val hexDigits = charArrayOf('0', '1', '2', '3', '4', '5', '6', '7', '8', '9', 'a', 'b', 'c', 'd', 'e', 'f')
      var result = ""
      try {
        val md = MessageDigest.getInstance("MD5")
        md.update(bs)
        val tmp = md.digest()
        val chars = CharArray(tmp.size * 2)
        var k = 0
        for (i in tmp.indices) {
          val b = tmp[i]
          // Kotlin infix calls evaluate left to right here. For byte 0xAB, toInt() is -85, then
          // ushr 4 followed by and 0x0f gives 0xA ('a'), and the low nibble gives 'b'.
          chars[k++] = hexDigits[b.toInt() ushr 4 and 0x0f]
          chars[k++] = hexDigits[b.toInt() and 0x0f]
        }
        result = String(chars)
      } catch (e: Exception) {
      }

      return result
    }
  }
}
