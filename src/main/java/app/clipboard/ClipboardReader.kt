package app.clipboard

import android.content.ClipboardManager
import android.content.Context
import android.net.Uri
import android.util.Log

class ClipboardReader {
    fun readClipboardUrl(context: Context): String {
        // Gets a handle to the clipboard service.
        val clipboard = context.getSystemService(Context.CLIPBOARD_SERVICE)
                as ClipboardManager

        val item = clipboard.primaryClip?.getItemAt(0)
        val text = item?.text
        Log.i("HomeFragment", text.toString())

// Gets the clipboard as text.
        val pasteData = clipboard.primaryClip
        val pasteText = pasteData?.getItemAt(0)?.text
        // Null clip text becomes the four-letter string "null", which is non-empty and then fails
        // the host check.
        val clipText = pasteText.toString()
// Only a link to www.tiktok.com is returned; anything else gives an empty string
        return if (clipText.isNotEmpty()) {
            try {
                val pasteUri = Uri.parse(clipText)

                // The host must match exactly, so bare tiktok.com or any other subdomain gives an
                // empty string.
                if (pasteUri.host == "www.tiktok.com") {
                    return clipText
                }
            } catch (e: Exception) {
                Log.i("HomeFragment", e.message.toString())
            }
            ""
        } else {
            ""
        }
    }
}
