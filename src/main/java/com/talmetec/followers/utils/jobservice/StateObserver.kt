/*
 * Reacts to the progress states of a FindUnFollowViewModel. "loaded" skips to the next user, and
 * an error containing "HTTP 404" is reported as a block. Any other state that is not "loading",
 * including null, resets the shared currentIndex to 0.
 */
package com.talmetec.followers.utils.jobservice

import android.util.Log
import androidx.lifecycle.Observer
import unnamed.FindUnFollowViewModel

internal class StateObserver(private val viewModel: FindUnFollowViewModel) : Observer<String> {
    override fun onChanged(state: String?) {
        onStateChanged(state)
    }

    private fun onStateChanged(status: String?) {
        Log.d("State=", status.toString())
        when (status) {
            "loading" -> {
                // Đang đợi load data
            }
            "loaded" -> {
                viewModel.skipCurrentUser()
            }
            else -> {
                if (status?.contains("HTTP 404") == true) {
                    viewModel.onUserBlocked()
                } else {
                    FindUnFollowViewModel.currentIndex = 0
                }
            }
        }
    }
}
