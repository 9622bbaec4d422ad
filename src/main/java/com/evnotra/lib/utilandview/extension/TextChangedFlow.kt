package com.evnotra.lib.utilandview.extension

import android.text.Editable
import android.text.TextWatcher
import android.widget.EditText
import kotlinx.coroutines.ExperimentalCoroutinesApi
import kotlinx.coroutines.channels.ProducerScope
import kotlinx.coroutines.channels.awaitClose

@ExperimentalCoroutinesApi
suspend fun ProducerScope<String>.observeTextChanges(text: EditText) {

    val textWatcher = object : TextWatcher {
        override fun afterTextChanged(s: Editable?) {
            // Sends the whole current text, not s; trySend never suspends, so a value the channel
            // cannot take is not delivered.
            trySend(text.text.toString())
        }

        override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {}
        override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {}
    }

    text.addTextChangedListener(textWatcher)
    // Keeps the producer open; the watcher is removed on close or cancel.
    awaitClose {
        text.removeTextChangedListener(textWatcher)
    }
}
