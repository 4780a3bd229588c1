/*
 * Shared helpers for Context and View: dp/px conversion, screen size, resources, clipboard, Gson
 * parsing, coroutine thread hops and delays, debounced clicks, number formatting and OkHttp
 * plain-text bodies. saveSP and readSP form a pair: an object is Java-serialized, Base64-encoded
 * and stored under its model name in a preferences file named "base64" plus that name. clearSP
 * empties a fixed list of those files. Everything touching preferences goes through
 * BCApplication.instance, so that instance must exist before these helpers run.
 */
package com.ex.videosdk.ext.util

import android.content.ClipData
import android.content.ClipboardManager
import android.content.Context
import android.content.SharedPreferences
import android.graphics.drawable.Drawable
import android.provider.Settings
import android.text.Html
import android.text.Spanned
import android.text.TextUtils
import android.util.Base64
import android.view.View
import androidx.annotation.ColorRes
import androidx.annotation.DrawableRes
import androidx.annotation.StringRes
import androidx.core.content.ContextCompat
import com.ex.videosdk.base.BCApplication
import com.ex.videosdk.ext.view.clickNoRepeat
import com.ex.videosdk.util.ToastUtil
import com.google.gson.Gson
import java.io.ByteArrayInputStream
import java.io.ByteArrayOutputStream
import java.io.IOException
import java.io.ObjectInputStream
import java.io.ObjectOutputStream
import java.io.StreamCorruptedException
import kotlinx.coroutines.CoroutineDispatcher
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.cancel
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch
import okhttp3.MediaType
import okhttp3.RequestBody

/**
 * 检测Service是否开启了
 */
fun Context.checkAccessibilityServiceEnabled(serviceName: String): Boolean {
    // The setting holds the enabled services as one colon-separated string. When it is null the
    // splitter stays empty, so the loop never runs and the result is false.
    val accessibilityEnabled: String? = Settings.Secure.getString(
            applicationContext.contentResolver,
            Settings.Secure.ENABLED_ACCESSIBILITY_SERVICES
    )
    val stringColonSplitter = TextUtils.SimpleStringSplitter(':')
    if (accessibilityEnabled != null) {
        stringColonSplitter.setString(accessibilityEnabled)
    }
    while (stringColonSplitter.hasNext()) {
        val componentName: String = stringColonSplitter.next()
        // The match ignores case, so the caller must pass the full component name exactly as the
        // system records it, apart from case.
        if (componentName.equals(serviceName, true)) {
            return true
        }
    }
    return false
}

/**
 * 清除序列化有关的 SP
 */
fun clearSP() {
    // Each entry becomes a preferences file named "base64" plus the entry, which is the same
    // naming saveSP and readSP use.
    val arr = arrayOf("User", "shoppingcartlist-C", "shoppingcartlist-B", "shoppingcartlist-RDC", "shoppingcartlist-GroupProduct", "shoppingcartlist-GroupPart")

    for (modelname in arr) {
        val sp: SharedPreferences = BCApplication.instance.getSharedPreferences("base64$modelname",
                Context.MODE_PRIVATE)
        val editor = sp.edit()
        editor.clear()
        // apply writes asynchronously, so a read right after this call may still see the old file
        // contents.
        editor.apply()
    }
}

/**
 * ArrayList 转 String
 */
fun convertToString(selectedIds: ArrayList<String>): String {
    val temp = StringBuilder()
    for (id in selectedIds) {
        temp.append(id)
        // The separator goes after every id, including the last one, so ["a","b"] gives "a->b->"
        // and an empty list gives "".
        temp.append("->")
    }
    return temp.substring(0, temp.length)
}


/**
 * The nullable cast yields null instead of throwing when no clipboard service is returned.
 */
val Context.clipboardManager: ClipboardManager?
    get() = getSystemService(Context.CLIPBOARD_SERVICE) as ClipboardManager?

/**
 * 复制文本到剪切板
 */
fun Context.copyToClipboard(text: String, label: String = "JetpackMvvm") {
    val clipData = ClipData.newPlainText(label, text)
    clipboardManager?.run {
        setPrimaryClip(clipData)
    }
}

/**
 * dp转 px
 */
fun Context.dp2px(dp: Int): Int {
    val scale = this.resources.displayMetrics.density
    // Adding 0.5 before truncating rounds positive results to the nearest pixel. For example, 10
    // dp at density 2.75 gives 27.5 + 0.5 = 28.
    return (dp * scale + 0.5f).toInt()
}

/**
 * 获取ColorRes
 */
fun Context.getResourcesColor(@ColorRes res: Int) = this.getColor(res)

/**
 * 获取drawable
 */
fun Context.getResourcesDra(@DrawableRes res: Int): Drawable? = ContextCompat.getDrawable(
        this,
        res
)

/**
 * 获取String
 */
fun Context.getResourcesString(@StringRes res: Int):String = this.getString(res)

/**
 * 获取屏幕高度
 */
val Context.screenHeight: Int
    get() {
        return this.resources.displayMetrics.heightPixels
    }

/**
 * 获取屏幕宽度
 */
val Context.screenWidth: Int
    get() {
        return this.resources.displayMetrics.widthPixels
    }

/**
 * json转为bean
 */
fun <T> jsonToBean(json: String, classOf: Class<T>): T {
    // A new Gson instance is created on every call.
    return Gson().fromJson(json, classOf)
}

/**
 * On the JVM this extension compiles to the same static signature as jsonToBean(String, Class), so
 * it needs its own JVM name.
 */
@JvmName("jsonToBeanOf")
fun <T> String.jsonToBean(classOf: Class<T>): T = jsonToBean(this, classOf)

inline fun <reified T> String.jsonToBean(): T = jsonToBean(this, T::class.java)

/**
 * 在子线程执行代码并最终在主线程中执行onSuccess，或onError
 */
fun loadingChildThread(
        dispatcher: CoroutineDispatcher = Dispatchers.IO,
        onDoing: () -> Unit,
        onSuccess: () -> Unit,
        onError: (Throwable) -> Unit
) {
    // 协程指定子线程中执行
    CoroutineScope(dispatcher).launch {
        // runCatching turns any exception thrown by onDoing into the failure branch, so exactly
        // one of onSuccess or onError is scheduled on Main.
        runCatching {
            onDoing()
            // 协程返回主线程，执行onSuccess
        }.onSuccess {
            launch(Dispatchers.Main) {
                onSuccess()
            }
            // 协程返回主线程，执行onError
        }.onFailure { exception ->
            launch(Dispatchers.Main) {
                onError(exception)
            }
        }
    }
}

/**
 * 延时
 */
fun loadingDelay(times: Long = 300L, action: () -> Unit) {
    //创建作用域协程
    CoroutineScope(Dispatchers.Default).launch {
        //时长
        delay(times)
        //在主线程启动子协程
        launch(Dispatchers.Main) {
            //再切换到主线程
            action()
            //取消该协程
            this.cancel()
        }
    }
}

/**
 * Renamed for the JVM because it has the same static signature as loadingDelay(Long, () -> Unit).
 */
@JvmName("loadingDelayOf")
fun Long.loadingDelay(action: () -> Unit) = loadingDelay(this, action)

/**
 *  优化写法
 */
fun <T : Any> T?.notNull(notNullAction: (T) -> Unit, nullAction: () -> Unit = {}) {
    if (this != null) {
        notNullAction(this)
    } else {
        nullAction()
    }
}

/**
 * px转dp
 */
fun Context.px2dp(px: Int): Int {
    val scale = this.resources.displayMetrics.density
    return (px / scale + 0.5f).toInt()
}

/**
 * 取出序列化存储的 数据
 *
 * @param modelname
 */
fun readSP(modelname: String): Any? {
    val sp = BCApplication.instance.getSharedPreferences("base64$modelname", Context.MODE_PRIVATE)
    // A missing key falls back to the empty default, which skips decoding and returns null.
    val product_base64: String? = sp.getString(modelname, "")

    //读取
    if (!product_base64.isNullOrEmpty()) {
        val base64Bytes = product_base64.toByteArray()
        val serializedData: ByteArray = android.util.Base64.decode(base64Bytes, android.util.Base64.DEFAULT)
        val bais = ByteArrayInputStream(serializedData)
        try {
            val ois = ObjectInputStream(bais)
            try {
                // ClassNotFoundException, a corrupted stream and other IO errors are printed and
                // then end in a null result.
                return ois.readObject()
            } catch (e: ClassNotFoundException) {
                e.printStackTrace()
            }
        } catch (e: StreamCorruptedException) {
            e.printStackTrace()
        } catch (e: IOException) {
            e.printStackTrace()
        }
    }
    return null
}

/**
 * 保存 Model类实现了 Serializable 接口的类到存储（目前有购物车等）
 *
 * @param data      数据对象，可以是 ArrayList类型
 * @param modelname 存到sp的名称
 */
fun saveSP(data: Any?, modelname: String) {
    val sp: SharedPreferences =
        BCApplication.instance.getSharedPreferences("base64$modelname", Context.MODE_PRIVATE)

    //将Product中的对象转换成 Byte 字节流
    val baos = ByteArrayOutputStream()
    try {
        val oos = ObjectOutputStream(baos)
        // Data that is not Serializable throws NotSerializableException, which is an IOException.
        // It is caught below, so nothing is stored in that case.
        oos.writeObject(data)

        //再进行 base64 位编码
        val product_base64 = String(
            android.util.Base64.encode(
                baos.toByteArray(),
                android.util.Base64.DEFAULT
            )
        )
        val editor = sp.edit()
        editor.putString(modelname, product_base64)
        editor.apply()
    } catch (e: IOException) {
        print(e.toString())
    }

}

/**
 * 点击事件的防抖动延时1000ms, 优化写法
 */
fun setOnclick(vararg views: View?, onClick: (View) -> Unit) {
    // One timestamp is shared by all views given in a single call. A click on any of them blocks
    // clicks on the others for more than 1000 ms.
    var lastClickTime = 0L
    views.forEach {
        it?.setOnClickListener { view ->
            val currentTime = System.currentTimeMillis()
            if (currentTime - lastClickTime > 1000.toLong()) {
                lastClickTime = currentTime
                onClick(view)
            }
        }
    }
}

inline fun setOnclickNoRepeat(
    vararg views: View?,
    interval: Long = 1000,
    crossinline onClick: (View) -> Unit
) {
    views.forEach {
        // Each non-null view receives the same interval and callback. The clicked view is passed
        // to onClick.
        it?.clickNoRepeat(interval) {
            onClick.invoke(it)
        }
    }
}

/**
 * 弹出提示
 *
 * @param message
 */
fun showToast(message: String) {
    ToastUtil.show(message)
}

/**
 * 获取两位double数字
 */
fun Double.to2Double(): String {
    // Formatting uses the default locale and rounds to two decimals, so 3.14159 becomes "3.14".
    return String.format("%.2f", this)
}

fun String?.toDoubleSafe(): Double {
    return if (this != null && this.trim().isNotEmpty()) this.trim().toDouble() else 0.0
}

fun String?.to2Double(): String {
    return String.format("%.2f", this.toDoubleSafe())
}

fun String.toHtml(flag: Int = 0): Spanned {
    return Html.fromHtml(this, flag)
}

fun Double.toPercent(): String {
    // The value is scaled before formatting, so 0.1234 becomes "12.34%".
    return (this * 100).to2Double() + "%"
}

fun toRequestBody(data: Any): RequestBody {
    return if (data is String) {
        // A String is sent as is. Any other value is converted with its toString through the
        // template.
        data.toRequestBody(MediaType.parse("text/plain;charset=UTF-8"))
    } else {
        "$data".toRequestBody(MediaType.parse("text/plain;charset=UTF-8"))
    }
}

fun Double.toWan(): Spanned {
    // Magnitudes of 10000 or more are shown in units of 万. For example, 25000.0 becomes "2.50"
    // followed by a small 万 in HTML markup.
    return if (this >= 10000 || this <= -10000) {
        val str = if (this >= 10000000 || this <= -10000000) {
            (this / 10000).to2Double()
        } else {
            (this / 10000).to2Double()
        }
        "$str<font><small>万</small></font>".toHtml()
    } else {
        // Smaller values only get two-decimal formatting, so 123.456 becomes "123.46".
        this.to2Double().toHtml()
    }
}

/**
 * 将dp值转换成px值，保证尺寸大小不变
 */
fun View.dp2px(dp: Int): Int {
    val scale = resources.displayMetrics.density
    return (dp * scale + 0.5f).toInt()
}

/**
 * 将px值转换成dp值，保证尺寸大小不变
 */
fun View.px2dp(px: Int): Int {
    val scale = resources.displayMetrics.density
    // The result is truncated after adding 0.5, so 30 px at density 3.0 gives 10.5, which becomes
    // 10.
    return (px / scale + 0.5f).toInt()
}

fun String.toRequestBody(type: MediaType?): RequestBody {
    // OkHttp encodes the string with the charset from the media type, and falls back to UTF-8 when
    // the type names none.
    return RequestBody.create(type, this)
}
