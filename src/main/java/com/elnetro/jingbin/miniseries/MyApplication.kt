/*
 * Runs once per process start, sets up WebView for secondary processes, and creates, starts and
 * caches the shared FlutterEngine if no engine is cached under the id yet.
 */
package com.elnetro.jingbin.miniseries

import android.app.Application
import android.os.Build
import android.webkit.WebView
import com.ex.videosdk.base.BCApplication
import io.flutter.embedding.engine.FlutterEngine
import io.flutter.embedding.engine.FlutterEngineCache
import io.flutter.embedding.engine.dart.DartExecutor

class MyApplication : BCApplication() {
    companion object {
        private const val FLUTTER_ENGINE_ID = "default_engine"
    }
    override fun onCreate() {
        super.onCreate()
        System.loadLibrary("msaoaidsec");
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.P) {
            val processName = getProcessName()
            // On Android P and later, a process whose name differs from the package name gets its
            // own WebView data directory suffix.
            if (packageName != processName) {
                WebView.setDataDirectorySuffix(processName)
            }
        }

        // 检查是否已存在预热的引擎，避免重复创建
        if (!FlutterEngineCache.getInstance().contains(FLUTTER_ENGINE_ID)) {

            // 创建并配置 FlutterEngine
            val flutterEngine = FlutterEngine(this)

            // 预加载 Dart 代码
            flutterEngine.dartExecutor.executeDartEntrypoint(
                DartExecutor.DartEntrypoint.createDefault()
            )

            // 缓存引擎实例
            FlutterEngineCache.getInstance().put(FLUTTER_ENGINE_ID, flutterEngine)

        }
    }
}
