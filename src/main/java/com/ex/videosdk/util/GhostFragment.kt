/*
 * Runs a single activity launch for ActivityLauncher. init must be called before the fragment is
 * added, because onAttach reads the stored intent and starts it; without init, nothing launches.
 */
package com.ex.videosdk.util

import android.app.Activity
import android.content.Context
import android.content.Intent
import androidx.activity.result.ActivityResult
import androidx.activity.result.ActivityResultLauncher
import androidx.activity.result.contract.ActivityResultContracts
import androidx.fragment.app.Fragment

/**
 * Headless fragment that launches its intent once attached and reports the result intent
 * (or null when not RESULT_OK) to the callback.
 */
class GhostFragment : Fragment() {

    var resultLauncher: ActivityResultLauncher<Intent>
    private var requestCode = -1
    private var intent: Intent? = null
    private var callback: ((Intent?) -> Unit)? = null

    fun init(requestCode: Int, intent: Intent, callback: (Intent?) -> Unit) {
        this.requestCode = requestCode
        this.intent = intent
        this.callback = callback
    }

    override fun onAttach(context: Context) {
        super.onAttach(context)
        val intent = this.intent
        if (intent != null) {
            resultLauncher.launch(intent)
        }
    }

    override fun onDetach() {
        super.onDetach()
        // Clearing the intent and callback on detach drops the reference to the caller's lambda,
        // and a later attach with no new init launches nothing.
        intent = null
        callback = null
    }

    init {
        // Registration happens in the constructor because registerForActivityResult must be called
        // before the fragment is created. A RESULT_OK that carries no data also reaches the
        // callback as null.
        resultLauncher = registerForActivityResult<Intent, ActivityResult>(
            ActivityResultContracts.StartActivityForResult()
        ) { result: ActivityResult ->
            callback?.invoke(
                if (result.resultCode == Activity.RESULT_OK && result.data != null) {
                    result.data
                } else {
                    null
                }
            )
        }
    }
}
