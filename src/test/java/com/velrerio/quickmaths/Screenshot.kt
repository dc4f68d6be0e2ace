/*
 * Captures the window into an ARGB_8888 bitmap with PixelCopy, writes it as a PNG and returns it
 * so tests can also read pixels. The main looper is idled before the request so pending drawing
 * runs, and after it so the result callback runs.
 */
package com.velrerio.quickmaths

import android.app.Activity
import android.graphics.Bitmap
import android.graphics.Rect
import android.os.Handler
import android.os.Looper
import android.view.PixelCopy
import org.junit.Assert.assertEquals
import org.robolectric.Shadows.shadowOf
import java.io.File

/** Saves what the activity's window shows as target/screenshots/NAME.png (needs GraphicsMode NATIVE). */
fun saveScreenshot(activity: Activity, name: String): Bitmap {
    shadowOf(Looper.getMainLooper()).idle()
    val view = activity.window.decorView
    val bitmap = Bitmap.createBitmap(view.width, view.height, Bitmap.Config.ARGB_8888)
    // -1 is not SUCCESS, so the assertion fails if the callback never ran.
    var result = -1
    PixelCopy.request(activity.window, Rect(0, 0, view.width, view.height), bitmap, { result = it }, Handler(Looper.getMainLooper()))
    shadowOf(Looper.getMainLooper()).idle()
    assertEquals(PixelCopy.SUCCESS, result)
    File("target/screenshots").mkdirs()
    File("target/screenshots/$name.png").outputStream().use { bitmap.compress(Bitmap.CompressFormat.PNG, 100, it) }
    return bitmap
}
